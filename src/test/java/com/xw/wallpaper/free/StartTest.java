package com.xw.wallpaper.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
    private File store;
    
    @Before
    public void mountStorage()
    {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        store = new File(Environment.getExternalStorageDirectory(), "3Dstore");
        store.mkdirs();
    }
    
    private void fill(int count) throws Exception
    {
        for (int i = 0; i < count; i++)
        {
            File file = new File(store, i + ".zip");
            file.createNewFile();
            file.setLastModified(1000000L * (count - i));
        }
    }
    
    @Test
    public void splashDeletesOldestFilesAndOpensMainScreen() throws Exception
    {
        fill(31);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        RecommendTest.await(() -> store.list().length == 15);
        assertTrue(new File(store, "14.zip").exists());
        assertFalse(new File(store, "15.zip").exists());
    }
    
    @Test
    public void thirtyFilesAreKept() throws Exception
    {
        fill(30);
        new CacheCleanThread(null).run();
        assertEquals(30, store.list().length);
    }
}
