/*
 * Queued on the GL thread by RecommendPreviewClickListener for items with resourceType 100. It
 * reloads the owner's scene from the asset directory given by ScenePaths, passing the item's
 * filePath as the third loadScene argument.
 */
package com.xw.wallpaper.free;

import com.xw.wallpaper.model.RecommendItem;

/**
 * 打开预置数据中的动态
 */
class PresetSceneRunnable implements Runnable
{
    final RecommendItem item;
    final RecommendPreviewClickListener clickListener;
    
    PresetSceneRunnable(RecommendPreviewClickListener clickListener,
            RecommendItem item)
    {
        this.clickListener = clickListener;
        this.item = item;
    }
    
    @Override
    public void run()
    {
        clickListener.dialog.owner.sceneEngine.releaseAllResources();
        clickListener.dialog.owner.sceneEngine.loadScene("Zip",
                com.easy3d.core.util.ScenePaths.getAssetDir(clickListener.dialog.context),
                item.filePath);
        clickListener.dialog.owner.sceneEngine.onSurfaceChanged();
        
        // isExternalScene is cleared here, unlike in the cached and downloaded zip runnables,
        // while currentScenePath still takes the item's filePath.
        clickListener.dialog.owner.isExternalScene = false;
        clickListener.dialog.owner.currentScenePath = item.filePath;
    }
}
