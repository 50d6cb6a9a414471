/*
 * Static helpers over Context and PackageManager: they start view intents, look up installed or
 * archived packages, check whether any activity resolves an intent and show short toasts.
 */
package com.xw.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

public class AppUtils
{
    public static boolean isNotEmpty(String text)
    {
        return text != null && text.length() > 0;
    }
    
    /** 由外部市场应用打开 market: 链接 */
    public static void openMarket(Context context, String link)
    {
        // Behaves exactly like openLink; whichever app handles the market scheme receives the
        // intent.
        openLink(context, link);
    }
    
    /** 由浏览器打开链接 */
    public static void openLink(Context context, String link)
    {
        // startActivity throws ActivityNotFoundException when nothing handles the URI, so callers
        // can check canHandleIntent first.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
    
    public static void startApp(Context context, String packageName)
    {
        // Null when the package is not installed or has no launcher activity; in that case nothing
        // starts and no error is raised.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null)
        {
            context.startActivity(intent);
        }
    }
    
    public static PackageInfo getInstalledPackage(Context context, String packageName)
    {
        try
        {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // A missing package yields null instead of an exception.
            return null;
        }
    }
    
    /** 安装包无法解析时返回 null */
    public static PackageInfo getApkInfo(Context context, String path)
    {
        return context.getPackageManager().getPackageArchiveInfo(path, 0);
    }
    
    public static boolean canHandleIntent(Context context, Intent intent)
    {
        // True when at least one activity resolves the intent, with no match flags.
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
    
    public static void showToast(Context context, int stringId)
    {
        Toast.makeText(context, stringId, Toast.LENGTH_SHORT).show();
    }
}
