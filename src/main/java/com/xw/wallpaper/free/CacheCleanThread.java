/*
 * Runs off the main thread to trim a folder named 3Dstore at the root of external storage. When
 * the folder holds more than 30 entries, it sorts them oldest first with FileModifiedComparator
 * and deletes the first 16.
 */
package com.xw.wallpaper.free;

import android.os.Environment;

import java.io.File;
import java.util.Arrays;

/**
 * 缓存清理线程
 */
class CacheCleanThread extends Thread
{
    final SplashActivity activity;
    
    CacheCleanThread(SplashActivity activity)
    {
        this.activity = activity;
    }
    
    
    @Override
    public void run()
    {
        super.run();
        
        // The whole cleanup is skipped unless external storage is mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            String dir = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/3Dstore";
            // 如果文件多于30个，则删除最老的16个
            File rootFile = new File(dir);
            File[] wallpapers = rootFile.listFiles();
            // listFiles gives null if the folder is missing or unreadable; with 31 entries, 16 are
            // deleted and 15 remain.
            if (wallpapers != null && wallpapers.length > 30)
            {
                // 按照修改时间排序
                Arrays.sort(wallpapers, new FileModifiedComparator(this));
                
                // 删除前16个文件
                for (int i = 0; i <= 15; i++)
                {
                    File file = wallpapers[i];
                    if (file.exists())
                    {
                        file.delete();
                    }
                }
            }
        }
    }
}
