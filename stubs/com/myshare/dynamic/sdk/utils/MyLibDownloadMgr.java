// Stand-in for MyLibDownloadMgr of the myshare dynamic SDK, which no registry serves: hands out the download manager.
package com.myshare.dynamic.sdk.utils;

import android.content.Context;

import com.xckevin.download.DownloadManager;

public class MyLibDownloadMgr
{
    private static final MyLibDownloadMgr INSTANCE = new MyLibDownloadMgr();
    private final DownloadManager manager = new DownloadManager();
    
    public static MyLibDownloadMgr instance(Context context)
    {
        return INSTANCE;
    }
    
    public DownloadManager getDownloadManager()
    {
        return manager;
    }
}
