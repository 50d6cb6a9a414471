/*
 * Backs the recommend dialog's list with dialog.items, building one row per item with an icon, a
 * name, an optional description and a progress bar. Each bar is tagged with its item and stored in
 * dialog.progressBars by position so download callbacks can update it. It is also given one of the
 * dialog's listeners: preview, download, open or install. The choice depends on resourceType, on
 * whether the cached file exists and matches the item's MD5, and on whether the package is
 * installed.
 */
package com.xw.wallpaper.free;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.idddx.sdk.dynamic.service.thrift.ResourceType;
import com.myshare.dynamic.sdk.utils.MD54File;
import com.xw.utils.AppUtils;
import com.xw.view.XWProgressBar;
import com.xw.wallpaper.model.RecommendItem;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

class RecommendWallpaperAdapter extends BaseAdapter
{
    final RecommendDialog dialog;
    
    public RecommendWallpaperAdapter(RecommendDialog dialog)
    {
        this.dialog = dialog;
        // Construction replaces the dialog's progressBars map, sized to the item count, so bars
        // stored by an earlier adapter are dropped.
        dialog.progressBars = new HashMap<Integer, XWProgressBar>(
                dialog.items.size());
    }
    
    @Override
    public int getCount()
    {
        return dialog.items.size();
    }
    
    @Override
    public Object getItem(int position)
    {
        return dialog.items.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        
        RecommendItem item = dialog.items.get(position);
        // The position is written back into the item so the click and download listeners can read
        // it from the bar's tag.
        item.position = position;
        // A new row is inflated on every call and convertView is not reused, so each call also
        // replaces the bar stored for this position.
        View view = View.inflate(
                dialog.context,
                dialog.resources.getLayoutId("recommend_wallpaper_dialog_item"),
                null);
        ImageView icon = (ImageView) view.findViewById(dialog.resources
                .getId("dialog_item_icon"));
        TextView textView = (TextView) view.findViewById(dialog.resources
                .getId("dialog_item_textView"));
        TextView descView = (TextView) view.findViewById(dialog.resources
                .getId("dialog_item_desc"));
        XWProgressBar bar = (XWProgressBar) view.findViewById(dialog.resources
                .getId("dialog_progress"));
        // 如果是预置场景，则直接设置预览图
        if (item.resourceType == 100)
        {
            // 预览图
            InputStream is = null;
            // Items with resourceType 100 show a fixed preview image from the app's assets; if
            // opening it throws IOException, the icon stays as inflated.
            try
            {
                is = dialog.context.getResources().getAssets()
                        .open("data2/preview.jpg");
                icon.setImageBitmap(BitmapFactory.decodeStream(is));
                is.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            finally
            {
                if (is != null)
                {
                    try
                    {
                        is.close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            
        }
        else
        {
            // 从网络加载图标
            dialog.imageLoader.displayImage(item.iconUrl, icon);
        }
        
        // 在文字描述中，使用名称和描述
        textView.setText(item.name);
        // An empty description hides the view with GONE so the row keeps no blank space for it.
        if (!TextUtils.isEmpty(item.description))
        {
            descView.setText(item.description);
        }
        else
        {
            descView.setVisibility(View.GONE);
        }
        
        // 进度条的内容和事件响应需要根据下载或打开时的状态来判定
        bar.setTag(item);
        dialog.progressBars.put(position, bar);
        
        // 预置场景优先
        File file = new File(item.filePath == null ? "" : item.filePath);
        // Order of checks: resourceType 100 first; then a missing file, or an existing file with a
        // bad MD5, means download. A verified file is previewed if it is a zip resource; otherwise
        // it is opened when its package is installed and installed when it is not.
        if (item.resourceType == 100)
        {
            // 预览
            bar.setLabel("\u9884\u89c8");
            bar.setOnClickListener(dialog.previewListener);
        }
        else if (!file.exists())
        {
            // 下载
            bar.setLabel("\u4e0b\u8f7d");
            bar.setOnClickListener(dialog.downloadListener);
        }
        else if (MD54File.checkMD5(item.md5, file))
        {
            if (item.resourceType == ResourceType.RT_ZIP.getValue())
            {
                // 预览
                bar.setLabel("\u9884\u89c8");
                bar.setOnClickListener(dialog.previewListener);
            }
            else
            {
                // 安装包
                if (AppUtils.getInstalledPackage(dialog.context, item.packageName) != null)
                {
                    // 打开
                    bar.setLabel("\u6253\u5f00");
                    bar.setOnClickListener(dialog.openListener);
                }
                else
                {
                    // 安装
                    bar.setLabel("\u5b89\u88c5");
                    bar.setOnClickListener(dialog.installListener);
                }
            }
        }
        else
        {
            // 下载
            bar.setLabel("\u4e0b\u8f7d");
            bar.setOnClickListener(dialog.downloadListener);
        }
        
        return view;
    }
    
}
