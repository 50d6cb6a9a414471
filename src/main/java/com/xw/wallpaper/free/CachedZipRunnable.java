/*
 * Queued onto the GL thread by RecommendPreviewClickListener, it replaces the owner's current
 * scene with the zip scene cached at the item's filePath. It then marks the scene as external and
 * records its path.
 */
package com.xw.wallpaper.free;

import com.xw.wallpaper.model.RecommendItem;

/**
 * 打开SD上缓存的动态
 */
class CachedZipRunnable implements Runnable
{
    final RecommendItem item;
    final RecommendPreviewClickListener clickListener;
    
    CachedZipRunnable(RecommendPreviewClickListener clickListener,
            RecommendItem item)
    {
        this.clickListener = clickListener;
        this.item = item;
    }
    
    @Override
    public void run()
    {
        // All resources are released before the load so nothing of the old scene stays, and
        // onSurfaceChanged follows the load.
        clickListener.dialog.owner.sceneEngine.releaseAllResources();
        clickListener.dialog.owner.sceneEngine.loadScene("Zip", item.filePath, "");
        clickListener.dialog.owner.sceneEngine.onSurfaceChanged();
        
        clickListener.dialog.owner.isExternalScene = true;
        clickListener.dialog.owner.currentScenePath = item.filePath;
    }
}
