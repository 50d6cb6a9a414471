/*
 * Checks the other screens under Robolectric: splash cache pruning, the power-saving dialog, the
 * author button and the click targets of the author grid, and the web page's clients, share and
 * close buttons and download handling. next reads started activities one by one from the
 * application's queue, and list screens are reached as the only child of a window's content frame.
 */
package com.xw.wallpaper.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;

import com.xckevin.download.q;
import com.xw.wallpaper.model.AppInfoItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest
{
    private static final String URL = "http://127.0.0.1/page";
    
    private static Intent next()
    {
        // Returns null once no further activity has been started, which the tests use to show that
        // nothing launched.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
    
    private static AdapterView<?> content(Window window)
    {
        // The only child of the content frame, cast to AdapterView so items can be clicked by
        // position.
        return (AdapterView<?>) ((ViewGroup) window.findViewById(android.R.id.content)).getChildAt(0);
    }
    
    /**
     * Creates count empty zips in 3Dstore where lower numbers are newer: file i gets the time
     * 1,000,000 × (count − i) ms, so with 31 files 0.zip is the newest and 30.zip the oldest.
     */
    private File fill(int count) throws Exception
    {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File store = new File(Environment.getExternalStorageDirectory(), "3Dstore");
        store.mkdirs();
        for (int i = 0; i < count; i++)
        {
            File file = new File(store, i + ".zip");
            file.createNewFile();
            file.setLastModified(1000000L * (count - i));
        }
        return store;
    }
    
    @Test
    public void splashDeletesOldestFilesAndOpensMainScreen() throws Exception
    {
        // With 31 files the splash must finish, start the main screen, and have the cleaner cut
        // the folder to 15; 14.zip, the oldest of the 15 newest, must stay, so the 16 oldest go.
        File store = fill(31);
        assertTrue(Robolectric.setupActivity(SplashActivity.class).isFinishing());
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        RecommendTest.await(() -> store.list().length == 15);
        assertTrue(new File(store, "14.zip").exists());
    }
    
    @Test
    public void thirtyFilesAreKept() throws Exception
    {
        File store = fill(30);
        // Run directly on the test thread with a null context; at 30 files nothing is deleted, so
        // pruning starts only above 30.
        new CacheCleanThread(null).run();
        assertEquals(30, store.list().length);
    }
    
    @Test
    public void powerSavingPickIsStoredMarkedAndShown()
    {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.buttonPowerSaving).performClick();
        PowerSavingDialog dialog = (PowerSavingDialog) ShadowDialog.getLatestDialog();
        AdapterView<?> list = content(dialog.getWindow());
        // Clicking position 2 must store index 2 under key_power_saving, check row 2, copy its
        // text to the main button and close the dialog.
        list.performItemClick(null, 2, 2);
        assertEquals(2, main.getSharedPreferences(main.getPackageName(), 0).getInt("key_power_saving", 0));
        assertTrue(((CheckedTextView) dialog.adapter.getView(2, null, list)).isChecked());
        assertEquals(dialog.options[2], ((Button) main.findViewById(R.id.buttonPowerSaving)).getText().toString());
        assertFalse(dialog.isShowing());
    }
    
    @Test
    public void authorPageClicksOpenTheirTargets()
    {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The engine's GL surface must be the first child of the scene container.
        assertSame(main.sceneEngine.getGLSurfaceView(), ((ViewGroup) main.findViewById(R.id.scene)).getChildAt(0));
        main.findViewById(R.id.buttonAuthor).performClick();
        // The author page is built from the intent the main screen started, with an intentAction
        // extra added.
        AuthorInfoActivity author = Robolectric.buildActivity(AuthorInfoActivity.class,
                next().putExtra("intentAction", "com.xw.DETAIL")).setup().get();
        AdapterView<?> grid = content(author.getWindow());
        // Clicks the first four cells in order; the four intents they start are read back in the
        // same order.
        for (int i = 0; i < 4; i++)
        {
            grid.performItemClick(null, i, i);
        }
        Intent detail = next();
        // Cell 0 must open a detail intent with that action, carrying the item in a bundle with
        // column 4 and an index extra of 3.
        assertEquals("com.xw.DETAIL", detail.getAction());
        Bundle bundle = detail.getBundleExtra("BUNDLE");
        assertEquals("Details", ((AppInfoItem) bundle.getParcelable("APP_INFO")).title);
        assertEquals(4, bundle.getInt("COL"));
        assertEquals(3, detail.getIntExtra(author.getPackageName() + ".Index", -1));
        // Cell 1 must open the in-app web page with the item's title, cell 2 a plain view of its
        // web URL and cell 3 its market link.
        Intent browse = next();
        assertEquals(WebActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals("Browse", browse.getStringExtra("title"));
        assertEquals("http://localhost:8000/", next().getDataString());
        assertEquals("market://details?id=com.xw.store.demo", next().getDataString());
        // The fourth logged event, from cell 3, must report row 2, column 1: with three columns,
        // cell 3 is the first cell of the second row, counting from 1.
        assertTrue(ShadowLog.getLogsForTag("StatisticsReporter").get(3).msg.contains("row=2 col=1"));
    }
    
    private WebActivity web()
    {
        // Starts the web page directly with url and title extras.
        return Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("url", URL).putExtra("title", "Page")).setup().get();
    }
    
    @Test
    public void webPageFollowsItsClients()
    {
        WebActivity web = web();
        assertEquals(URL, shadowOf(web.webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(web.webView).getWebViewClient();
        // Page start must show the progress bar; page finish must hide it and copy the page title
        // into the title bar, here supplied by a WebView subclass.
        client.onPageStarted(web.webView, URL, null);
        assertEquals(View.VISIBLE, web.progressBar.getVisibility());
        client.onPageFinished(new WebView(web)
        {
            @Override
            public String getTitle()
            {
                return "Loaded";
            }
        }, URL);
        assertEquals(View.GONE, web.progressBar.getVisibility());
        assertEquals("Loaded", web.titleView.getText().toString());
        // A loading error must show the no-internet toast.
        client.onReceivedError(web.webView, -2, "", URL);
        assertEquals(web.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        
        Intent mail = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:a@b.c"));
        // A non-web URL that no activity handles starts nothing; once an activity resolves it, the
        // client hands it off with the same data.
        client.shouldOverrideUrlLoading(web.webView, mail.getDataString());
        assertNull(next());
        shadowOf(web.getPackageManager()).addResolveInfoForIntent(mail, new ResolveInfo());
        client.shouldOverrideUrlLoading(web.webView, mail.getDataString());
        assertEquals(mail.getData(), next().getData());
        
        // Share must open a chooser whose text is the current title, a space and the URL; close
        // must finish the page.
        web.findViewById(R.id.imageShare).performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Loaded " + URL, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT))
                .getStringExtra(Intent.EXTRA_TEXT));
        web.findViewById(R.id.imageClose).performClick();
        assertTrue(web.isFinishing());
    }
    
    @Test
    public void webDownloadInstallsOnlyApks() throws Exception
    {
        WebActivity web = web();
        q text = new q();
        // A finished download that is not an apk must start nothing.
        text.e(new File(web.getCacheDir(), "a.txt").getPath());
        Files.write(Paths.get(text.e()), RecommendTest.BODY);
        new WebFileDownloadListener(web).onDownloadSuccessed(text);
        assertNull(next());
        
        // A real apk from the stubs folder, served locally and started through the WebView's
        // download listener, must end in an installer intent with the package-archive type.
        byte[] apk = Files.readAllBytes(Paths.get("stubs/store/demo.apk"));
        String url = RecommendTest.serve(200, apk, apk.length) + "/demo.apk";
        shadowOf(web.webView).getDownloadListener().onDownloadStart(url, "", "", "", apk.length);
        RecommendTest.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("application/vnd.android.package-archive", next().getType());
        // Stopped here because this class has no @After method for the shared server.
        RecommendTest.server.stop(0);
    }
}
