/*
 * Starts cache cleaning on its own thread and goes straight to the main screen, finishing without
 * waiting for the cleaning to end.
 */
package com.xw.wallpaper.free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 启动页：清理缓存并进入主界面
 */
public class SplashActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        new CacheCleanThread(this).start();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
