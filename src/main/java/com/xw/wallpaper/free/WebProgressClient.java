/*
 * Feeds the WebView's loading progress, 0 to 100, into WebActivity's progress bar. Received titles
 * are left to the base class, since WebPageClient sets the title when a page finishes.
 */
package com.xw.wallpaper.free;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebProgressClient extends WebChromeClient
{
    final WebActivity activity;
    
    WebProgressClient(WebActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onProgressChanged(WebView view, int newProgress)
    {
        activity.progressBar.updateProgress(newProgress);
    }
    
    @Override
    public void onReceivedTitle(WebView view, String title)
    {
        super.onReceivedTitle(view, title);
    }
}
