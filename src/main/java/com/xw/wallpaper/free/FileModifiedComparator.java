/*
 * Raw Comparator used by CacheCleanThread to sort files by last-modified time, oldest first.
 */
package com.xw.wallpaper.free;

import java.io.File;
import java.util.Comparator;

/**
 * 清理缓存时的文件最后修改时间排序算法
 */
class FileModifiedComparator implements Comparator
{
    final CacheCleanThread thread;
    
    FileModifiedComparator(CacheCleanThread thread)
    {
        this.thread = thread;
    }
    
    
    public int compareModified(File o1, File o2)
    {
        // Uses only the sign of the difference rather than casting the long difference to int,
        // which could overflow; times 5 and 9 give -1.
        return (o1.lastModified() - o2.lastModified() > 0) ? 1 : ((o1.lastModified() - o2
                .lastModified() < 0) ? -1 : 0);
    }
    

    @Override
    public int compare(Object object1, Object object2)
    {
        return this.compareModified((File)object1, (File)object2);
    }
}
