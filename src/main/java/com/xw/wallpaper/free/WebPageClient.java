/*
 * Drives WebActivity's page chrome from WebView events. The progress bar shows when a page starts
 * and hides when it finishes, the title view takes the page title, and load errors show a
 * no-internet toast. Every URL load is intercepted: http and https pages stay in this WebView, and
 * other schemes go to an app that can handle them.
 */
package com.xw.wallpaper.free;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.xw.utils.AppUtils;

class WebPageClient extends WebViewClient
{
    final WebActivity activity;
    
    WebPageClient(WebActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
        activity.progressBar.setVisibility(View.GONE);
        
        // A null page title keeps the activity's previous title, which is still pushed to the
        // title view.
        if (view.getTitle() != null)
        {
            activity.title = view.getTitle();
        }
        
        activity.titleView.setText(activity.title);
    }
    
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        super.onPageStarted(view, url, favicon);
        activity.progressBar.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
            String failingUrl)
    {
        super.onReceivedError(view, errorCode, description, failingUrl);
        AppUtils.showToast(activity.context,
                WebActivity.resources.getStringId("no_internet"));
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        if (!url.startsWith("http:") && !url.startsWith("https:"))
        {
            // 其他协议交给系统处理
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            
            if (AppUtils.canHandleIntent(activity, intent))
            {
                activity.startActivity(intent);
            }
        }
        else
        {
            view.loadUrl(url);
        }
        
        // Returning true tells the WebView this method handled the load, so a non-web URL that no
        // app can handle is dropped without notice.
        return true;
    }
}
