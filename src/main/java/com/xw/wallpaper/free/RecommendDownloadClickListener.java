/*
 * Starts a download for the recommended item tagged on the tapped view, resets that item's
 * progress bar to zero, and reports a download event. The download goes to the shared download
 * manager together with the dialog's download listener, which receives its callbacks.
 */
package com.xw.wallpaper.free;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.idddx.sdk.dynamic.service.thrift.ActionType;
import com.idddx.sdk.dynamic.service.thrift.ItemType;
import com.idddx.sdk.dynamic.service.thrift.PageType;
import com.idddx.sdk.dynamic.service.thrift.SourceType;
import com.myshare.dynamic.sdk.utils.MyLibDownloadMgr;
import com.xckevin.download.q;
import com.xw.statistics.StatisticsReporter;
import com.xw.view.XWProgressBar;
import com.xw.wallpaper.model.RecommendItem;

/**
 * 点击后直接开始下载
 */
class RecommendDownloadClickListener implements OnClickListener
{
    final RecommendDialog dialog;
    
    RecommendDownloadClickListener(RecommendDialog dialog)
    {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v)
    {
        RecommendItem item = (RecommendItem) v.getTag();
        // The bar is looked up by item.position, the key RecommendWallpaperAdapter uses when it
        // stores bars in progressBars.
        XWProgressBar bar = dialog.progressBars.get(item.position);
        bar.setLabel("0%");
        bar.updateProgress(0);
        bar.setBarColor(dialog.resources.getColor("progress_bg_color"));
        
        // An empty download URL skips the download, but the bar is still reset and the event is
        // still reported.
        if (!TextUtils.isEmpty(item.downloadUrl))
        {
            q download = new q();
            download.a(item.packageName);
            download.c(item.downloadUrl);
            download.e(item.filePath);
            // RecommendDownloadListener parses b() of the download as an integer index into
            // dialog.items and progressBars, so the position goes in as a decimal string.
            download.b("" + item.position);
            MyLibDownloadMgr.instance(dialog.context).getDownloadManager()
                    .a(download, dialog.getDownloadListener());
        }
        
        StatisticsReporter.getInstance(dialog.context).reportRecommendEvent(
                item.productId,
                SourceType.MYSHARE.getValue(),
                ItemType.PRODUCT.getValue(),
                PageType.POPUP_RECOMMEND_PAGE.getValue(), 0, item.position, 0,
                ActionType.DOWNLOAD.getValue(), item.packageName);
    }
}
