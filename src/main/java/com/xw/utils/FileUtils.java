/*
 * Handles files on the device: it gives an APK to the system installer, maps a download URL to a
 * file under the 3Dstore folder of external storage, and fills plain objects from JSON arrays in
 * assets by reflection.
 */
package com.xw.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class FileUtils
{
    /** 交给系统安装程序 */
    public static void installApk(Context context, String path)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        // The context may not be an activity, and starting an activity from any other context
        // requires the new-task flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    
    /** 下载文件在 SD 卡 3Dstore 目录中的路径 */
    public static String getStorePath(String url)
    {
        // Only the last path segment is kept, so a URL ending in scene.zip maps to
        // 3Dstore/scene.zip, and two URLs with the same last segment share one file.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/3Dstore/"
                + Uri.parse(url).getLastPathSegment();
    }
    
    /** 读取 assets 中的 JSON 数组，每个对象按同名的公有字段填入一项 */
    public static <T> List<T> readAssetItems(Context context, String name, Class<T> type)
    {
        List<T> items = new ArrayList<T>();
        try
        {
            // The \A delimiter makes next() return the whole stream as one token; an empty asset
            // makes next() throw, which the catch turns into an empty list.
            JSONArray array = new JSONArray(new Scanner(context.getAssets().open(name), "UTF-8")
                    .useDelimiter("\\A").next());
            for (int i = 0; i < array.length(); i++)
            {
                JSONObject json = array.getJSONObject(i);
                // The type needs a public no-argument constructor; otherwise nothing is read.
                T item = type.newInstance();
                for (Field field : type.getFields())
                {
                    if (json.has(field.getName()))
                    {
                        // Values go in as their JSON types, so a mismatched field, such as a long
                        // into an int field, throws and stops the loop; items added before that
                        // point are kept.
                        field.set(item, json.get(field.getName()));
                    }
                }
                items.add(item);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return items;
    }
}
