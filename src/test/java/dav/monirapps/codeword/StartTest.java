/*
 * Runs the app's start under Robolectric. setUp clears the app's static state, then startSplash
 * creates SplashScreen, gives it window focus and runs the main looper's queued work. The test
 * reads the MainMenu that the splash starts and checks that both language panels show "0 / 9". It
 * then resets and starts the splash a second time, checking the title's scale and the menu launch
 * again.
 */
package dav.monirapps.codeword;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import dav.monirapps.codeword.activities.MainMenu;
import dav.monirapps.codeword.activities.SplashScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The app's start, as the README runs it: the splash screen gets focus and opens the main menu.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        // Without this, settings or stores left by an earlier test in the same JVM could change
        // the counts read below.
        TestSupport.resetApp();
    }

    @Test
    public void splashOpensMainMenuWithBothCounts() throws Exception {
        Intent next = startSplash().getNextStartedActivity();
        assertEquals(MainMenu.class.getName(), next.getComponent().getClassName());

        // The menu is built from the intent the splash started, so it gets whatever extras the
        // splash put there.
        MainMenu menu = Robolectric.buildActivity(MainMenu.class, next).setup().get();
        String french = ((TextView) menu.findViewById(R.id.french_version).findViewById(R.id.level_number)).getText().toString();
        String english = ((TextView) menu.findViewById(R.id.english_version).findViewById(R.id.level_number)).getText().toString();
        System.out.println("MainMenu: French " + french + ", English " + english);

        // A fresh app shows the same count, 0 / 9, for each language.
        assertEquals("0 / 9", french);
        assertEquals("0 / 9", english);

        // A later start, with the width stored, animates the title before it opens the menu.
        TestSupport.resetApp();
        ShadowActivity again = startSplash();
        // Checked with a 0.001 tolerance, since the scale is a float.
        assertEquals(0.55f, again.getContentView().findViewById(R.id.app_title).getScaleX(), 0.001f);
        assertEquals(MainMenu.class.getName(), again.getNextStartedActivity().getComponent().getClassName());
    }

    private static ShadowActivity startSplash() {
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        // Window focus is what sets the splash going; setup() alone does not give it.
        splash.windowFocusChanged(true);
        // Runs work the splash posted to the main looper, so the next started activity is recorded
        // before the shadow is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(splash.get());
    }
}
