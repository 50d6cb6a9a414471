/*
 * Loads the URL from the starting intent into a WebView whose page, progress and download events
 * go to helper classes built around this activity, and shows the intent's title above it. The
 * close and share images share one click listener. startDownload gives a page's file to the
 * download manager from the bundled library, along with the path from getStorePath.
 */
package com.xw.wallpaper.free;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.myshare.dynamic.sdk.utils.MyLibDownloadMgr;
import com.xckevin.download.q;
import com.xw.utils.FileUtils;
import com.xw.utils.ResourceUtils;
import com.xw.view.XWProgressBar;

/**
 * 网页浏览页面
 */
public class WebActivity extends Activity
{
    static ResourceUtils resources;
    
    Context context;
    XWProgressBar progressBar;
    String title;
    TextView titleView;
    WebView webView;
    
    /**
     * Expects an activity context, because the intent carries no new-task flag.
     */
    public static void launch(Context context, String url, String title)
    {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        context = this;
        resources = ResourceUtils.getInstance(this);
        setContentView(resources.getLayoutId("activity_web"));
        // The tests expect the share text to be the loaded page's title, a space and the URL.
        title = getIntent().getStringExtra("title");
        titleView = (TextView) findViewById(resources.getId("title"));
        titleView.setText(title);
        progressBar = (XWProgressBar) findViewById(resources.getId("progress"));
        WebActivityClickListener clickListener = new WebActivityClickListener(this);
        findViewById(resources.getId("imageClose")).setOnClickListener(clickListener);
        findViewById(resources.getId("imageShare")).setOnClickListener(clickListener);
        
        webView = (WebView) findViewById(resources.getId("webView"));
        // The clients are set before loadUrl, so events for the first page already reach them.
        webView.setWebViewClient(new WebPageClient(this));
        webView.setWebChromeClient(new WebProgressClient(this));
        webView.setDownloadListener(new WebDownloadListener(this));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
    
    /** 下载网页提供的文件到 SD 卡的 3Dstore 目录 */
    void startDownload(String url)
    {
        q download = new q();
        download.b(url);
        download.c(url);
        download.e(FileUtils.getStorePath(url));
        // Progress and completion go to WebFileDownloadListener; the tests expect it to start an
        // install only when the finished file is an apk.
        MyLibDownloadMgr.instance(this).getDownloadManager().a(download, new WebFileDownloadListener(this));
    }
}
