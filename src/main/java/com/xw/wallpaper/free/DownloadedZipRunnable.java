/*
 * Queued on the GL thread by RecommendDownloadListener once a zip download passes its MD5 check.
 * It swaps the owner's scene to the zip at path in the same steps as CachedZipRunnable and flags
 * it as external.
 */
package com.xw.wallpaper.free;

/**
 * 下载完成后立刻打开此动态
 */
class DownloadedZipRunnable implements Runnable
{
    final String path;
    final RecommendDownloadListener listener;
    
    DownloadedZipRunnable(RecommendDownloadListener listener, String path)
    {
        this.listener = listener;
        this.path = path;
    }
    
    @Override
    public void run()
    {
        listener.dialog.owner.sceneEngine.releaseAllResources();
        listener.dialog.owner.sceneEngine.loadScene("Zip", path, "");
        listener.dialog.owner.sceneEngine.onSurfaceChanged();
        
        listener.dialog.owner.isExternalScene = true;
        listener.dialog.owner.currentScenePath = path;
    }
}
