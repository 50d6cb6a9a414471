/*
 * Handles completion of downloads started from WebActivity. The file at e() is installed only if
 * AppUtils can read APK info from it, and an exception during that check or the install deletes
 * the file. Progress updates only pass through to the base class.
 */
package com.xw.wallpaper.free;

import com.xckevin.download.a_2;
import com.xckevin.download.q;
import com.xw.datadroid.XWApplication;
import com.xw.utils.AppUtils;
import com.xw.utils.FileUtils;

import java.io.File;

class WebFileDownloadListener extends a_2
{
    final WebActivity activity;
    
    WebFileDownloadListener(WebActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onDownloadSuccessed(q download)
    {
        try
        {
            // 下载的安装包可解析时才进行安装
            if (AppUtils.getApkInfo(activity.context,
                    download.e()) != null)
            {
                FileUtils.installApk(XWApplication.getInstance(),
                        download.e());
            }
        }
        catch (Exception e)
        {
            File file = new File(download.e());
            file.delete();
            e.printStackTrace();
        }
    }
    
    @Override
    public void onDownloadUpdated(q download, long currentSize,
            long totalSize)
    {
        super.onDownloadUpdated(download, currentSize, totalSize);
    }
}
