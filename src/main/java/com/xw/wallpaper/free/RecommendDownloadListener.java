/*
 * Receives download callbacks for downloads started from RecommendDialog. Progress updates go to
 * the progress bar whose key is parsed from b() of the download, and a cancelled or failed
 * download has the file at e() deleted. On success the dialog closes and the file is checked
 * against the item's MD5. A passing zip is queued on the GL thread as DownloadedZipRunnable unless
 * the owner's skipSceneLoad is set; any other file goes to the APK installer.
 */
package com.xw.wallpaper.free;

import com.xckevin.download.a_2;
import com.myshare.dynamic.sdk.utils.MD54File;
import com.xckevin.download.q;
import com.xw.utils.FileUtils;
import com.xw.view.XWProgressBar;
import com.xw.wallpaper.model.RecommendItem;

import java.io.File;

class RecommendDownloadListener extends a_2
{
    final RecommendDialog dialog;
    
    RecommendDownloadListener(RecommendDialog dialog)
    {
        this.dialog = dialog;
    }
    
    @Override
    public void onDownloadCanceled(q download)
    {
        super.onDownloadCanceled(download);
        File file = new File(download.e());
        file.delete();
    }
    
    @Override
    public void onDownloadFailed(q download)
    {
        super.onDownloadFailed(download);
        File file = new File(download.e());
        file.delete();
    }
    
    @Override
    public void onDownloadSuccessed(q download)
    {
        super.onDownloadSuccessed(download);
        // The dialog is dismissed before any check, so it closes even when the file is then
        // rejected.
        dialog.dismiss();
        String path = download.e();
        if (path != null)
        {
            File file = new File(path);
            if (!matchesExpectedMd5(download, file))
            {
                file.delete();
                return;
            }
            
            if (path.endsWith(".zip"))
            {
                if (!dialog.owner.skipSceneLoad)
                {
                    dialog.owner.sceneEngine.getGLSurfaceView().queueEvent(
                            new DownloadedZipRunnable(this, path));
                }
            }
            else
            {
                // 进行安装
                FileUtils.installApk(dialog.context, path);
            }
        }
    }
    
    /**
     * Finds the item through the index parsed from b(). A non-numeric value, a null item, or an
     * exception from the lookup or the check all count as a mismatch.
     */
    private boolean matchesExpectedMd5(q download, File file)
    {
        try
        {
            RecommendItem item = dialog.items.get(Integer.parseInt(download.b()));
            return item != null && MD54File.checkMD5(item.md5, file);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }
    
    @Override
    public void onDownloadUpdated(q download, long currentSize,
            long totalSize)
    {
        super.onDownloadUpdated(download, currentSize, totalSize);
        // The percentage comes from f() and g() of the download, not from the callback's size
        // arguments; 25 of 200 gives 12 by integer division.
        int progress = (int) (download.f() * 100 / download.g());
        
        try
        {
            XWProgressBar bar = dialog.progressBars.get(Integer.parseInt(download.b()));
            
            // A g() of -1 switches the bar to full with a fixed text label instead of a
            // percentage.
            if (download.g() == -1)
            {
                bar.updateProgress(100);
                bar.setLabelSize(28);
                bar.setLabel(dialog.context.getResources().getString(
                        dialog.resources.getStringId("indownload")));
            }
            else
            {
                bar.updateProgress(progress);
                bar.setLabel(progress + "%");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
