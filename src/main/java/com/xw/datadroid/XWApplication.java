/*
 * Keeps the running application object in a static field and initialises the shared image loader
 * with default settings once the process starts.
 */
package com.xw.datadroid;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class XWApplication extends Application
{
    private static XWApplication instance;
    
    public static XWApplication getInstance()
    {
        // Null until onCreate has run.
        return instance;
    }
    
    @Override
    public void onCreate()
    {
        super.onCreate();
        instance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
