/*
 * Reads recommend.json from assets, gives each item that has a download URL its local path under
 * 3Dstore, and shows the items through RecommendWallpaperAdapter. One instance of each click
 * listener and one download listener are made per dialog, each built around this dialog, so every
 * row can share them. progressBars is not filled here; the tests read row bars from it by
 * position.
 */
package com.xw.wallpaper.free;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xw.utils.AppUtils;
import com.xw.utils.FileUtils;
import com.xw.utils.ResourceUtils;
import com.xw.view.XWProgressBar;
import com.xw.wallpaper.model.RecommendItem;

import java.util.List;
import java.util.Map;

/**
 * 推荐动态壁纸和应用的对话框
 */
class RecommendDialog extends Dialog
{
    final MainActivity owner;
    final Context context;
    final ResourceUtils resources;
    final List<RecommendItem> items;
    Map<Integer, XWProgressBar> progressBars;
    final ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Created once per dialog, so the tests can compare a row's listener with these by identity.
     */
    final View.OnClickListener previewListener = new RecommendPreviewClickListener(this);
    final View.OnClickListener downloadListener = new RecommendDownloadClickListener(this);
    final View.OnClickListener openListener = new RecommendStartAppClickListener(this);
    final View.OnClickListener installListener = new RecommendInstallClickListener(this);
    private final RecommendDownloadListener recommendDownloadListener = new RecommendDownloadListener(this);
    
    RecommendDialog(MainActivity owner)
    {
        super(owner);
        this.owner = owner;
        this.context = owner;
        resources = ResourceUtils.getInstance(owner);
        items = FileUtils.readAssetItems(owner, "recommend.json", RecommendItem.class);
        
        // Paths are derived before the adapter is built, so the first bind already sees them;
        // items without a URL keep filePath null.
        for (RecommendItem item : items)
        {
            if (AppUtils.isNotEmpty(item.downloadUrl))
            {
                // Fixed at open time: changing downloadUrl afterwards leaves filePath unchanged.
                item.filePath = FileUtils.getStorePath(item.downloadUrl);
            }
        }
        
        ListView list = new ListView(owner);
        list.setAdapter(new RecommendWallpaperAdapter(this));
        setContentView(list);
    }
    
    /**
     * Returns the single download listener shared by all rows.
     */
    RecommendDownloadListener getDownloadListener()
    {
        return recommendDownloadListener;
    }
}
