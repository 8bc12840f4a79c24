/*
 * Robolectric tests for the AppUtils helpers and RateDialog, each starting from
 * TestSupport.resetApp. The billing test covers an int and a long response code, a null intent, a
 * missing code, a missing token and a body that is not JSON. The dictionary test checks that case
 * is ignored but letter order is not, and that blank and space-only lines are dropped. The rate
 * dialog test plays one preferences file through "later", "now" and a silent round, and a second
 * file through "never". It uses opensAfter to pin the exact call that opens the dialog.
 */
package dav.monirapps.codeword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Looper;

import dav.monirapps.rate.RateDialog;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The rules that billing, the dictionary, image decoding and the rate dialog rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    private static final String PURCHASE = "{\"productId\":\"clue.25\",\"purchaseToken\":\"t\"}";

    @Before
    public void setUp() throws Exception {
        TestSupport.resetApp();
    }

    @Test
    public void billingResultReadersHandleDataNoDataAndNoCode() {
        Intent paid = new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", PURCHASE);
        assertEquals(0, AppUtils.getResponseCode(paid));
        assertEquals("t", AppUtils.getPurchaseToken(paid));
        assertEquals("clue.25", AppUtils.getProductId(paid));
        // Passing a long sends the value through the Long branch.
        assertEquals(7, AppUtils.getResponseCode(new Intent().putExtra("RESPONSE_CODE", 7L)));

        assertEquals(-1, AppUtils.getResponseCode(null));
        assertNull(AppUtils.getPurchaseToken(null));
        assertNull(AppUtils.getProductId(null));

        // Purchase data with no RESPONSE_CODE extra and no purchaseToken field.
        Intent noCode = new Intent().putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"clue.25\"}");
        assertEquals(-1, AppUtils.getResponseCode(noCode));
        assertEquals(-1, AppUtils.getResponseCode(new Intent()));
        assertNull(AppUtils.getPurchaseToken(noCode));
        // Unparseable data makes the JSON reader return null.
        assertNull(AppUtils.getProductId(new Intent().putExtra("INAPP_PURCHASE_DATA", "not json")));
    }

    @Test
    public void wordsHashAlikeInAnyCaseAndLoadOneALine() {
        assertEquals(AppUtils.hashWord("COW", 31), AppUtils.hashWord("cow", 31));
        assertEquals(AppUtils.hashWord("COW", 31), AppUtils.hashWord("cOw", 31));
        assertNotEquals(AppUtils.hashWord("COW", 31), AppUtils.hashWord("COX", 31));
        // The same letters in another order hash differently, because the hash weighs each
        // position.
        assertNotEquals(AppUtils.hashWord("COW", 31), AppUtils.hashWord("OWC", 31));

        // The blank line, the spaces-only line and the CRLF ending leave just two words.
        Set<?> words = AppUtils.loadHashedWords(new ByteArrayInputStream(
                "cow\n\n  \nHAT\r\n".getBytes(StandardCharsets.UTF_8)), 31);
        assertEquals(Set.of(AppUtils.hashWord("COW", 31), AppUtils.hashWord("HAT", 31)), words);
    }

    @Test
    public void sizeZeroDecodesTheWholeImage() {
        // A size of 0 skips the halving loop, so the drawable comes back at its full 64 by 64.
        Bitmap image = AppUtils.decodeSampledBitmap(RuntimeEnvironment.getApplication().getResources(), R.drawable.check, 0, 0);
        assertEquals(64, image.getWidth());
        assertEquals(64, image.getHeight());
    }

    @Test
    public void rateDialogCountsToTenLaterRestartsNowAndNeverStop() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RateDialog rate = new RateDialog(activity, Typeface.DEFAULT, "rate_prefs", "https://rate.example/");
        // "Later" resets the count, so the second round again opens on the tenth call.
        answer(opensAfter(rate, 10), DialogInterface.BUTTON_NEUTRAL);
        answer(opensAfter(rate, 10), DialogInterface.BUTTON_POSITIVE);
        assertEquals("https://rate.example/", shadowOf(activity).getNextStartedActivity().getDataString());
        // After "now" the flag is set, so twenty more openings show nothing.
        opensAfter(rate, 0);

        RateDialog other = new RateDialog(activity, Typeface.DEFAULT, "other_prefs", "https://rate.example/");
        answer(opensAfter(other, 10), DialogInterface.BUTTON_NEGATIVE);
        opensAfter(other, 0);
        // The link intent was already taken by the earlier check, so null here shows that "never"
        // started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Calls onAppOpened(10) twenty times at most; the dialog must open on the given call (0: never). */
    private static AlertDialog opensAfter(RateDialog rate, int call) {
        // Shown dialogs pile up across the test, so only growth over this baseline marks a new
        // one.
        int shown = ShadowDialog.getShownDialogs().size();
        for (int i = 1; i <= 20; i++) {
            rate.onAppOpened(10);
            if (ShadowDialog.getShownDialogs().size() > shown) {
                assertEquals(call, i);
                return ShadowAlertDialog.getLatestAlertDialog();
            }
        }
        assertEquals(call, 0);
        return null;
    }

    private static void answer(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Runs the work the click posted on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
