// Stand-in for the download manager of the xckevin download library, which no registry serves:
// downloads a task's URL to its path on a background thread and tells the listener on the main thread.
package com.xckevin.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager
{
    private final Handler main = new Handler(Looper.getMainLooper());
    
    public void a(final q download, final a_2 listener)
    {
        new Thread()
        {
            @Override
            public void run()
            {
                try
                {
                    HttpURLConnection connection = (HttpURLConnection) new URL(download.url).openConnection();
                    download.total = connection.getContentLength();
                    new File(download.path).getParentFile().mkdirs();
                    try (InputStream in = connection.getInputStream();
                            OutputStream out = new FileOutputStream(download.path))
                    {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0;)
                        {
                            out.write(buffer, 0, n);
                            download.done += n;
                            final long done = download.done;
                            main.post(() -> listener.onDownloadUpdated(download, done, download.total));
                        }
                    }
                    main.post(() -> listener.onDownloadSuccessed(download));
                }
                catch (Exception e)
                {
                    main.post(() -> listener.onDownloadFailed(download));
                }
            }
        }.start();
    }
}
