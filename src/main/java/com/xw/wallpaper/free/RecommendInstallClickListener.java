/*
 * Handles the install action for a recommended item whose file is already downloaded. It closes
 * the dialog, passes the item's filePath to the APK installer, and reports an install event at the
 * item's position in the recommend popup.
 */
package com.xw.wallpaper.free;

import android.view.View;
import android.view.View.OnClickListener;

import com.idddx.sdk.dynamic.service.thrift.ActionType;
import com.idddx.sdk.dynamic.service.thrift.ItemType;
import com.idddx.sdk.dynamic.service.thrift.PageType;
import com.idddx.sdk.dynamic.service.thrift.SourceType;
import com.xw.statistics.StatisticsReporter;
import com.xw.utils.FileUtils;
import com.xw.wallpaper.model.RecommendItem;

class RecommendInstallClickListener implements OnClickListener
{
    final RecommendDialog dialog;
    
    RecommendInstallClickListener(RecommendDialog dialog)
    {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
        // The tag is the RecommendItem that RecommendWallpaperAdapter sets on each progress bar.
        RecommendItem item = (RecommendItem) v.getTag();
        
        // 安装APK
        FileUtils.installApk(dialog.context, item.filePath);
        
        StatisticsReporter.getInstance(dialog.context).reportRecommendEvent(
                item.productId,
                SourceType.MYSHARE.getValue(),
                ItemType.PRODUCT.getValue(),
                PageType.POPUP_RECOMMEND_PAGE.getValue(), 0, item.position, 0,
                ActionType.INSTALL.getValue(), item.packageName);
    }
}
