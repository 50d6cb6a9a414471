package com.xw.wallpaper.free;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;
import com.xw.view.XWProgressBar;
import com.xw.wallpaper.model.RecommendItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class RecommendTest
{
    static final byte[] BODY = "abc".getBytes();
    static final String BODY_MD5 = "900150983cd24fb0d6963f7d28e17f72";
    
    static HttpServer server;
    private MainActivity main;
    private RecommendDialog dialog;
    private ListView list;
    
    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void await(BooleanSupplier condition) throws InterruptedException
    {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++)
        {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
    
    /** Serves BODY (with a length, or chunked when length is 0) or only the status, at any path. */
    static String serve(int status, long length) throws Exception
    {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(status, length);
            if (length >= 0)
            {
                exchange.getResponseBody().write(BODY);
            }
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }
    
    @Before
    public void openDialog()
    {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.buttonRecommend).performClick();
        dialog = (RecommendDialog) ShadowDialog.getLatestDialog();
        list = (ListView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }
    
    @After
    public void stopServer()
    {
        if (server != null)
        {
            server.stop(0);
        }
    }
    
    private XWProgressBar bar(int position)
    {
        return (XWProgressBar) list.getAdapter().getView(position, null, list).findViewById(R.id.dialog_progress);
    }
    
    private void assertRow(int position, String label, View.OnClickListener listener)
    {
        XWProgressBar bar = bar(position);
        assertEquals(label, bar.getContentDescription());
        assertSame(listener, shadowOf(bar).getOnClickListener());
    }
    
    private RecommendItem cache(int position, String md5) throws Exception
    {
        RecommendItem item = dialog.items.get(position);
        new File(item.filePath).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(item.filePath))
        {
            out.write(BODY);
        }
        item.md5 = md5;
        return item;
    }
    
    private ComponentName installLauncher(String packageName)
    {
        ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        return launcher;
    }
    
    @Test
    public void rowLabelFollowsItemState() throws Exception
    {
        String preview = "\u9884\u89c8", download = "\u4e0b\u8f7d";
        assertRow(0, preview, dialog.previewListener);
        assertRow(1, download, dialog.downloadListener);
        cache(1, BODY_MD5);
        assertRow(1, preview, dialog.previewListener);
        cache(2, BODY_MD5);
        assertRow(2, "\u5b89\u88c5", dialog.installListener);
        installLauncher(dialog.items.get(2).packageName);
        assertRow(2, "\u6253\u5f00", dialog.openListener);
        cache(2, "0");
        assertRow(2, download, dialog.downloadListener);
        
        assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.dialog_item_desc)
                .getVisibility());
        assertEquals(View.GONE, list.getAdapter().getView(2, null, list).findViewById(R.id.dialog_item_desc)
                .getVisibility());
    }
    
    @Test
    public void previewLoadsPresetAndCachedZipIntoEngine() throws Exception
    {
        bar(0).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("data2", main.sceneEngine.sceneName);
        assertFalse(main.isExternalScene);
        assertEquals("data2", main.currentScenePath);
        assertTrue(ShadowLog.getLogsForTag("StatisticsReporter").get(0).msg.contains("action=4"));
        
        String path = cache(1, BODY_MD5).filePath;
        bar(1).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(path, main.sceneEngine.scenePath);
        assertTrue(main.isExternalScene);
        assertEquals(path, main.currentScenePath);
    }
    
    private void download(int status, long length, String md5) throws Exception
    {
        RecommendItem zip = dialog.items.get(1);
        zip.downloadUrl = serve(status, length) + "/scene.zip";
        zip.md5 = md5;
        bar(1).performClick();
    }
    
    @Test
    public void downloadedZipIsLoadedIntoEngine() throws Exception
    {
        download(200, BODY.length, BODY_MD5);
        await(() -> !dialog.isShowing());
        assertEquals("100%", dialog.progressBars.get(1).getContentDescription());
        assertEquals(dialog.items.get(1).filePath, main.sceneEngine.scenePath);
        assertEquals(dialog.items.get(1).filePath, main.currentScenePath);
        assertTrue(main.isExternalScene);
    }
    
    @Test
    public void unknownSizeShowsDownloadingLabel() throws Exception
    {
        download(200, 0, BODY_MD5);
        await(() -> !dialog.isShowing());
        assertEquals(main.getString(R.string.indownload), dialog.progressBars.get(1).getContentDescription());
    }
    
    @Test
    public void mismatchedOrFailedDownloadLeavesNoFile() throws Exception
    {
        File file = new File(dialog.items.get(1).filePath);
        download(200, BODY.length, "0");
        await(() -> !dialog.isShowing());
        assertFalse(file.exists());
        assertEquals(null, main.currentScenePath);
        
        server.stop(0);
        cache(1, "0");
        download(404, -1, "0");
        await(() -> !file.exists());
    }
    
    @Test
    public void installAndOpenStartTheirIntents() throws Exception
    {
        RecommendItem apk = cache(2, BODY_MD5);
        bar(2).performClick();
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Uri.fromFile(new File(apk.filePath)), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        
        ComponentName launcher = installLauncher(apk.packageName);
        bar(2).performClick();
        assertEquals(launcher, shadowOf(main).getNextStartedActivity().getComponent());
    }
}
