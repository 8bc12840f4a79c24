/*
 * Exercises the paid and rewarded features through the screens that reach them: buying and
 * consuming clue packs through a billing service bound in the test, video ad rewards, the share
 * reward and the share link after a win, the rate prompt on the tenth win, and the stats post
 * after a first solve. Clue counts start at 10 after reset, as the sums here show: 110 after an
 * owned pack of 100, 11 after one ad, 22 after a share. Background AsyncTask work is held in
 * backgroundTasks instead of running. Billing replies come from other threads, which await polls
 * for.
 */
package dav.monirapps.codeword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.billing.UnpaidBillingService;
import com.facebook.FacebookSdk;
import com.facebook.share.widget.ShareDialog;

import dav.monirapps.codeword.activities.BaseActivity;
import dav.monirapps.codeword.activities.Game;
import dav.monirapps.codeword.activities.MainMenu;
import dav.monirapps.codeword.components.SpecialKey;
import dav.monirapps.codeword.data.AppSettings;
import dav.monirapps.codeword.data.GridLanguage;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/**
 * Billing, ads, sharing, the rate dialog and stats, reached from the screens the player uses.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * SKUs passed to the billing service's a, in call order.
     */
    private final List<String> skusAsked = new ArrayList<>();
    private final List<Runnable> backgroundTasks = new ArrayList<>();
    /**
     * Records each SKU, then passes the call on to UnpaidBillingService. setUp binds it as the
     * answer to the billing bind intent, so the app's billing connection talks to this object.
     */
    private final UnpaidBillingService billing = new UnpaidBillingService() {
        @Override
        public synchronized Bundle a(int version, String pkg, String sku, String type, String payload) {
            skusAsked.add(sku);
            return super.a(version, pkg, sku, type, payload);
        }
    };

    @Before
    public void setUp() throws Exception {
        TestSupport.resetApp();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(250, 0));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "Billing"), billing);
        // Stats posts from a win wait here; only the stats test runs them.
        ShadowPausedAsyncTask.overrideExecutor(backgroundTasks::add);
    }

    @Test
    public void clueDialogShowsPricesAndConsumesPurchases() {
        // Prices are given in millionths: 990_000 shows as 0.99 €. Only clue.12 gets a price, so
        // the price map is awaited at size 1. The owned clue.100 is consumed on start, and 10 +
        // 100 gives the 110 awaited.
        billing.setPrice("clue.12", 990_000);
        billing.addOwnedPurchase("clue.100", "owned-before");
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        idle();
        await(() -> clues() == 110);
        await(() -> menu.getServiceConnection().getPrices().size() == 1);

        ListView rows = openClueDialog(menu).findViewById(R.id.clues);
        // Four packs are listed. The row at index 1 is clue.25; tapping it asks billing for that
        // SKU and launches no activity.
        assertEquals(4, rows.getChildCount());
        assertEquals("12 clues", text(rows.getChildAt(0), R.id.number_clues));
        assertEquals("0.99 \u20ac", text(rows.getChildAt(0), R.id.price));
        assertEquals("100 clues", text(rows.getChildAt(3), R.id.number_clues));

        rows.getChildAt(1).performClick();
        assertEquals(List.of("clue.25"), skusAsked);
        assertNull(shadowOf(menu).getNextStartedActivity());

        billing.addOwnedPurchase("clue.25", "t");
        // The purchase result is passed straight to onActivityResult with the JSON the app reads.
        // Consuming clue.25 adds 25 to 110, and the total is also stored under clues.
        Intent result = new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"clue.25\",\"purchaseToken\":\"t\"}");
        menu.onActivityResult(15564, Activity.RESULT_OK, result);
        assertEquals(135, clues());
        assertEquals(135, prefs().getInt("clues", 0));
    }

    @Test
    public void videoAdFromAdDialogAndClueDialogAddsOneClueEach() {
        // With no ad ready, the 30 s prompt shows nothing and keeps the time of the last ad.
        ReflectionHelpers.setField(openLevelOne(), "videoAd", null);
        // idleFor advances the main looper's clock, so the prompt's 30 s delay runs without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(prefs().contains("last_ad_showed"));

        // A second game keeps its ad: there is no prompt at 29 s, and the prompt appears at 30 s.
        Game game = openLevelOne();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog adDialog = ShadowDialog.getLatestDialog();
        // Watching the ad from the prompt closes it and adds one clue, 10 to 11, and the clue key
        // shows the new count.
        adDialog.findViewById(R.id.ad_clue).performClick();
        idle();
        assertFalse(adDialog.isShowing());
        assertEquals(11, clues());
        assertEquals(11, ((SpecialKey) game.findViewById(R.id.clue)).getCodedCharacter());

        // Right after an ad, the clue dialog hides its ad row. Backdating last_ad_showed by 7
        // minutes and 1 second shows the row again, and its ad adds one more clue.
        assertEquals(View.GONE, openClueDialog(game).findViewById(R.id.ad_row).getVisibility());
        prefs().edit().putLong("last_ad_showed", System.currentTimeMillis() - 7 * 60 * 1000 - 1000).commit();
        View adRow = openClueDialog(game).findViewById(R.id.ad_row);
        assertEquals(View.VISIBLE, adRow.getVisibility());
        adRow.performClick();
        idle();
        assertEquals(12, clues());
    }

    @Test
    public void facebookShareGivesTwelveCluesOnceAndWinSharesTheLevelLink() {
        FacebookSdk.sdkInitialize(app);
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        Dialog clueDialog = openClueDialog(menu);
        clueDialog.findViewById(R.id.facebook).performClick();
        // Sharing from the clue dialog starts a chooser for result with ShareDialog's request
        // code.
        IntentForResult share = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(ShareDialog.REQUEST_CODE, share.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, share.intent.getAction());

        // A successful result adds 12 clues, 10 to 22, and closes the dialog. The next clue dialog
        // no longer offers the share button.
        shadowOf(menu).receiveResult(share.intent, Activity.RESULT_OK, new Intent());
        idle();
        assertEquals(22, clues());
        assertFalse(clueDialog.isShowing());
        assertEquals(View.GONE, openClueDialog(menu).findViewById(R.id.facebook).getVisibility());

        Game game = winLevelOne();
        // The win dialog's share button sends a text that starts with the level 1 share link built
        // from R.string.url.
        ShadowDialog.getLatestDialog().findViewById(R.id.facebook).performClick();
        IntentForResult winShare = shadowOf(game).getNextStartedActivityForResult();
        Intent send = winShare.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT),
                send.getStringExtra(Intent.EXTRA_TEXT).startsWith(app.getString(R.string.url) + "share-fb.php?niveau=1&"));
    }

    @Test
    public void tenthWinShowsRateDialogWhoseRateNowOpensTheStore() {
        // A stored rate_count of 9 makes this win the tenth, which shows the rate dialog.
        prefs().edit().putInt("rate_count", 9).commit();
        Game game = winLevelOne();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.rate_title), shadowOf(rate).getTitle().toString());

        // Rate now opens the store page from R.string.url and records rate_done.
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(app.getString(R.string.url), store.getDataString());
        assertTrue(prefs().getBoolean("rate_done", false));
    }

    @Test
    public void firstSolvePostsItsStatsToTheStatsServer() throws Exception {
        winLevelOne();
        // The win queued exactly one background task, held back by the executor set in setUp.
        assertEquals(1, backgroundTasks.size());
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            server.setSoTimeout(5000);
            FutureTask<String> request = new FutureTask<>(() -> readRequest(server));
            new Thread(request).start();
            // The HTTP proxy properties send the task's request to the local socket, where it is
            // captured. The old values are put back in finally so later tests are unaffected.
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", Integer.toString(server.getLocalPort()));
            backgroundTasks.get(0).run();
            String seen = request.get(5, TimeUnit.SECONDS);
            assertTrue(seen, seen.startsWith("POST http://stats-server.example/api/log_stat_grille.php "));
            // The body carries level 1, the grid with '@' form-encoded as %40, version 1.6, six
            // clues used and an elapsed time. The six clues are one for each hidden cell of
            // COWA@EBED, whose two E cells start shown.
            String body = seen.substring(seen.indexOf("\r\n\r\n") + 4);
            assertTrue(body, body.matches("niveau=1&grille=COWA%40EBED&version=1\\.6&indice_used=6&time=\\d+"));
        } finally {
            restore("http.proxyHost", host);
            restore("http.proxyPort", port);
        }
    }

    /**
     * Reads one request byte by byte. Once the blank line ending the headers arrives, the total
     * length is the header length plus Content-Length: 200 header bytes and a 60-byte body stop
     * reading at 260. Reading also stops at end of stream. It then answers 200 with an empty body
     * and closes, so the client's call returns.
     */
    private static String readRequest(ServerSocket server) throws Exception {
        try (Socket socket = server.accept()) {
            socket.setSoTimeout(5000);
            InputStream in = socket.getInputStream();
            ByteArrayOutputStream seen = new ByteArrayOutputStream();
            int length = -1;
            while (length < 0 || seen.size() < length) {
                int b = in.read();
                if (b < 0) {
                    break;
                }
                seen.write(b);
                String text = seen.toString(StandardCharsets.US_ASCII);
                if (length < 0 && text.endsWith("\r\n\r\n")) {
                    String lower = text.toLowerCase();
                    int at = lower.indexOf("content-length:") + 15;
                    length = text.length() + Integer.parseInt(text.substring(at, text.indexOf("\r\n", at)).trim());
                }
            }
            socket.getOutputStream().write(
                    "HTTP/1.1 200 OK\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            return seen.toString(StandardCharsets.US_ASCII);
        }
    }

    private static void restore(String key, String value) {
        // Puts a system property back to its earlier value, clearing it if it was unset before.
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }

    private Game openLevelOne() {
        AppSettings.getInstance(app).setLanguage(GridLanguage.ENGLISH);
        return Robolectric.buildActivity(Game.class, new Intent(app, Game.class).putExtra("level", 1)).setup().get();
    }

    /** Solves level 1 with the clue key and lets the win complete. */
    private Game winLevelOne() {
        Game game = openLevelOne();
        View check = game.findViewById(R.id.check_win);
        // Presses the clue key at most nine times, one for each cell of the 3 x 3 grid, stopping
        // as soon as the win check shows.
        for (int i = 0; i < 9 && check.getVisibility() != View.VISIBLE; i++) {
            game.findViewById(R.id.clue).performClick();
        }
        // 600 ms of looper time lets the delayed win steps run, which bring up the win dialog and
        // queue the stats task.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return game;
    }

    private Dialog openClueDialog(BaseActivity activity) {
        // Opens the menu dialog and taps its clues button; the clue dialog is then the latest
        // dialog.
        activity.findViewById(R.id.menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.clues).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private int clues() {
        // Read from AppSettings, which the purchase, ad and share rewards update.
        return AppSettings.getInstance(app).getClues();
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences(app.getString(R.string.sharedPrefs), Context.MODE_PRIVATE);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits, at most five seconds, for the billing threads to bring the condition about. */
    private static void await(BooleanSupplier condition) {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(5);
        // Yields so billing threads can run, and idles the main looper so results they post are
        // delivered. The final assert fails the test if five seconds pass first.
        while (!condition.getAsBoolean() && System.nanoTime() < end) {
            Thread.yield();
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
