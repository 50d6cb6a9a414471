/*
 * Opens a recommended scene for preview from the item tagged on the tapped view. It closes the
 * dialog, reports a preview event, then queues a scene-loading runnable on the GL thread. Items
 * with resourceType 100 load through PresetSceneRunnable. Zip resources load through
 * CachedZipRunnable only when the cached file exists, matches the item's MD5 and ends in .zip;
 * otherwise nothing loads.
 */
package com.xw.wallpaper.free;

import android.view.View;
import android.view.View.OnClickListener;

import com.idddx.sdk.dynamic.service.thrift.ActionType;
import com.idddx.sdk.dynamic.service.thrift.ItemType;
import com.idddx.sdk.dynamic.service.thrift.PageType;
import com.idddx.sdk.dynamic.service.thrift.ResourceType;
import com.idddx.sdk.dynamic.service.thrift.SourceType;
import com.myshare.dynamic.sdk.utils.MD54File;
import com.xw.statistics.StatisticsReporter;
import com.xw.wallpaper.model.RecommendItem;

import java.io.File;

/**
 * 试用预览，立刻打开此动态
 */
class RecommendPreviewClickListener implements OnClickListener
{
    final RecommendDialog dialog;
    
    RecommendPreviewClickListener(RecommendDialog dialog)
    {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
        final RecommendItem item = (RecommendItem) v.getTag();
        
        StatisticsReporter.getInstance(dialog.context).reportRecommendEvent(
                item.productId,
                SourceType.MYSHARE.getValue(),
                ItemType.PRODUCT.getValue(),
                PageType.POPUP_RECOMMEND_PAGE.getValue(), 0, item.position, 0,
                ActionType.OPEN_DYNAMIC_PREVIEW.getValue(), item.packageName);
        
        // 立即打开该预览效果
        if (item.resourceType == 100)
        {
            // 预置场景
            dialog.owner.sceneEngine.getGLSurfaceView().queueEvent(
                    new PresetSceneRunnable(this, item));
        }
        else if (item.resourceType == ResourceType.RT_ZIP.getValue())
        {
            // A null filePath is swapped for an empty path so the File constructor never receives
            // null.
            File file = new File(item.filePath == null ? "" : item.filePath);
            // Items with a resourceType other than 100 or RT_ZIP get only the report, with no
            // scene change.
            if (file.exists() && MD54File.checkMD5(item.md5, file))
            {
                if (item.filePath != null)
                {
                    if (item.filePath.endsWith(".zip"))
                    {
                        dialog.owner.sceneEngine.getGLSurfaceView().queueEvent(
                                new CachedZipRunnable(this, item));
                    }
                }
            }
        }
    }
}
