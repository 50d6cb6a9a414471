/*
 * Drives the recommend dialog under Robolectric. It checks which label and shared listener each
 * row's progress bar gets as cache and install state change, then runs previews, downloads from a
 * local HTTP server, installs and launches end to end. Rows 0, 1 and 2 serve as a preset scene, a
 * downloadable zip and an apk respectively. await polls asynchronous results and drains the main
 * looper so that posted callbacks run.
 */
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
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;
import com.xw.wallpaper.model.RecommendItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class RecommendTest
{
    /**
     * BODY_MD5 is passed wherever a checksum matching BODY is needed; "0" is passed where a
     * mismatch is wanted.
     */
    static final byte[] BODY = "abc".getBytes();
    static final String BODY_MD5 = "900150983cd24fb0d6963f7d28e17f72";
    /**
     * Static so that serve, also called from ScreensTest, can record the server for stopServer.
     */
    static HttpServer server;
    private MainActivity main;
    private RecommendDialog dialog;
    private ListView list;
    
    static void await(BooleanSupplier condition) throws InterruptedException
    {
        // Polls up to 500 times at 20 ms, about 10 seconds, idling the main looper after each
        // sleep so that callbacks posted from worker threads are delivered; the final assert turns
        // a timeout into a failure.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++)
        {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
    
    /** Serves the body (chunked when length is 0, none when -1) at any path. */
    static String serve(int status, byte[] body, long length) throws Exception
    {
        // Port 0 lets the system choose a free port, which is read back for the returned URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Every request, whatever its path, gets the same status and body.
            exchange.sendResponseHeaders(status, length);
            if (length >= 0)
            {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }
    
    @Before
    public void openDialog()
    {
        // Marked mounted before the activity starts, so the tests can write files under external
        // storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.buttonRecommend).performClick();
        // The dialog is the latest one shown, and its list is the only child of its content frame.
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
    
    private View row(int position)
    {
        // Builds a new row without a recycled view, so each assertion sees the adapter's current
        // decision for the item's state.
        return list.getAdapter().getView(position, null, list);
    }
    
    private void click(int position)
    {
        // Clicks go to the row's progress bar, which carries the action listener.
        row(position).findViewById(R.id.dialog_progress).performClick();
        shadowOf(getMainLooper()).idle();
    }
    
    private void assertRow(int position, String label, View.OnClickListener listener)
    {
        View bar = row(position).findViewById(R.id.dialog_progress);
        assertEquals(label, bar.getContentDescription());
        // An identity check: rows must reuse the dialog's listener objects.
        assertSame(listener, shadowOf(bar).getOnClickListener());
    }
    
    private RecommendItem cache(int position, String md5) throws Exception
    {
        RecommendItem item = dialog.items.get(position);
        // Writes BODY at the item's derived path, creating 3Dstore first, and sets the checksum
        // that the file is compared against.
        new File(item.filePath).getParentFile().mkdirs();
        Files.write(new File(item.filePath).toPath(), BODY);
        item.md5 = md5;
        return item;
    }
    
    private ComponentName installLauncher(String packageName)
    {
        // Registers a launcher activity for the package so that getLaunchIntentForPackage, and
        // with it AppUtils.startApp, finds it.
        ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        return launcher;
    }
    
    @Test
    public void rowLabelFollowsItemState() throws Exception
    {
        // Labels are checked together with their listeners: row 0 starts on preview and row 1,
        // with no file, on download; once row 1's file exists with a matching checksum it moves to
        // preview.
        assertRow(0, "\u9884\u89c8", dialog.previewListener);
        assertRow(1, "\u4e0b\u8f7d", dialog.downloadListener);
        cache(1, BODY_MD5);
        assertRow(1, "\u9884\u89c8", dialog.previewListener);
        // A cached apk with a matching checksum offers install, and a launcher registered for its
        // package then changes it to open.
        cache(2, BODY_MD5);
        assertRow(2, "\u5b89\u88c5", dialog.installListener);
        installLauncher(dialog.items.get(2).packageName);
        assertRow(2, "\u6253\u5f00", dialog.openListener);
        // A checksum mismatch sends row 2 back to download even though its launcher is still
        // registered.
        cache(2, "0");
        assertRow(2, "\u4e0b\u8f7d", dialog.downloadListener);
        // Only row 1 shows its description line; row 2's is hidden.
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.dialog_item_desc).getVisibility());
        assertEquals(View.GONE, row(2).findViewById(R.id.dialog_item_desc).getVisibility());
        // A null filePath sends the row back to download even though the file is still on disk.
        dialog.items.get(1).filePath = null;
        assertRow(1, "\u4e0b\u8f7d", dialog.downloadListener);
    }
    
    @Test
    public void previewLoadsPresetAndCachedZipIntoEngine() throws Exception
    {
        // Previewing closes the dialog; the preset is loaded by scene name and marked as internal.
        click(0);
        assertFalse(dialog.isShowing());
        assertEquals("data2", main.sceneEngine.sceneName);
        assertEquals("data2", main.currentScenePath);
        assertFalse(main.isExternalScene);
        String path = cache(1, BODY_MD5).filePath;
        // A cached zip is loaded by file path and marked as external.
        click(1);
        assertEquals(path, main.sceneEngine.scenePath);
        assertEquals(path, main.currentScenePath);
        assertTrue(main.isExternalScene);
        dialog.items.get(1).filePath = null;
        // The listener finds the row from its bar; with filePath now null, the engine stays on the
        // previous path.
        dialog.previewListener.onClick(dialog.progressBars.get(1));
        assertEquals(path, main.sceneEngine.scenePath);
    }
    
    private void download(int status, long length, String md5) throws Exception
    {
        // Only the URL changes: filePath keeps the path derived from recommend.json when the
        // dialog opened.
        dialog.items.get(1).downloadUrl = serve(status, BODY, length) + "/scene.zip";
        dialog.items.get(1).md5 = md5;
        click(1);
    }
    
    @Test
    public void downloadedZipIsLoadedIntoEngine() throws Exception
    {
        // With a known length the label ends at a percentage, and on success the file is loaded
        // like a cached zip and the dialog closes.
        download(200, BODY.length, BODY_MD5);
        await(() -> !dialog.isShowing());
        assertEquals("100%", dialog.progressBars.get(1).getContentDescription());
        assertEquals(dialog.items.get(1).filePath, main.sceneEngine.scenePath);
        assertEquals(dialog.items.get(1).filePath, main.currentScenePath);
    }
    
    @Test
    public void unknownSizeLabelAndBadDownloadsLeaveNoFile() throws Exception
    {
        File file = new File(dialog.items.get(1).filePath);
        // Length 0 makes the server send chunked data with no size, so the label stays on the
        // in-download string; the "0" checksum fails and the file is removed.
        download(200, 0, "0");
        await(() -> !dialog.isShowing());
        assertEquals(main.getString(R.string.indownload), dialog.progressBars.get(1).getContentDescription());
        assertFalse(file.exists());
        // The old server is stopped before serve replaces it.
        server.stop(0);
        // An existing cached file is also deleted when a later download gets a 404.
        cache(1, "0");
        download(404, -1, "0");
        await(() -> !file.exists());
    }
    
    @Test
    public void installAndOpenStartTheirIntents() throws Exception
    {
        // With a matching cached apk, the click starts the installer with the file's path and the
        // package-archive type.
        RecommendItem apk = cache(2, BODY_MD5);
        click(2);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(apk.filePath, install.getData().getPath());
        assertEquals("application/vnd.android.package-archive", install.getType());
        ComponentName launcher = installLauncher(apk.packageName);
        // After a launcher is registered, the same row launches it instead.
        click(2);
        assertEquals(launcher, shadowOf(main).getNextStartedActivity().getComponent());
    }
}
