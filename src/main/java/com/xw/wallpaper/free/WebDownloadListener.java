/*
 * Forwards each download the WebActivity's WebView asks for to the activity's startDownload. It
 * passes only the URL and ignores the user agent, content disposition, MIME type and length.
 */
package com.xw.wallpaper.free;

import android.webkit.DownloadListener;

class WebDownloadListener implements DownloadListener
{
    final WebActivity activity;
    
    WebDownloadListener(WebActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onDownloadStart(String url, String userAgent,
            String contentDisposition, String mimetype, long contentLength)
    {
        activity.startDownload(url);
    }
}
