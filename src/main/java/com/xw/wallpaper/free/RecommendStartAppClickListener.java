/*
 * Launches the installed app of a recommended item. It closes the dialog, starts the app by the
 * package name of the item tagged on the tapped view, and reports a start-app event at the item's
 * position in the recommend popup.
 */
package com.xw.wallpaper.free;

import android.view.View;
import android.view.View.OnClickListener;

import com.idddx.sdk.dynamic.service.thrift.ActionType;
import com.idddx.sdk.dynamic.service.thrift.ItemType;
import com.idddx.sdk.dynamic.service.thrift.PageType;
import com.idddx.sdk.dynamic.service.thrift.SourceType;
import com.xw.statistics.StatisticsReporter;
import com.xw.utils.AppUtils;
import com.xw.wallpaper.model.RecommendItem;

class RecommendStartAppClickListener implements OnClickListener
{
    final RecommendDialog dialog;
    
    RecommendStartAppClickListener(RecommendDialog dialog)
    {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
        // The tag is the RecommendItem the adapter sets on bars whose package it found installed.
        RecommendItem item = (RecommendItem) v.getTag();
        
        // 启动应用
        AppUtils.startApp(dialog.context, item.packageName);
        
        StatisticsReporter.getInstance(dialog.context).reportRecommendEvent(
                item.productId,
                SourceType.MYSHARE.getValue(),
                ItemType.PRODUCT.getValue(),
                PageType.POPUP_RECOMMEND_PAGE.getValue(), 0, item.position, 0,
                ActionType.START_APP.getValue(), item.packageName);
    }
}
