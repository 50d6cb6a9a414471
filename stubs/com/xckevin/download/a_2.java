// Stand-in for the listener base "a_2" of the xckevin download library, which no registry serves.
package com.xckevin.download;

public class a_2
{
    public void onDownloadCanceled(q download)
    {
    }
    
    public void onDownloadFailed(q download)
    {
    }
    
    public void onDownloadSuccessed(q download)
    {
    }
    
    public void onDownloadUpdated(q download, long currentSize, long totalSize)
    {
    }
}
