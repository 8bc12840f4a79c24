/*
 * Application that lazily holds one analytics Tracker and registers itself for activity lifecycle
 * callbacks. Only onActivityCreated does any work: it rewrites each new activity's resource
 * configuration to the locale tag stored in the app's shared preferences. The static startMainMenu
 * restarts navigation at the main menu.
 */
package dav.monirapps.codeword;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import com.google.android.gms.analytics.Tracker;

import java.util.Locale;

import dav.monirapps.codeword.activities.MainMenu;

public class CodeWordApplication extends Application implements Application.ActivityLifecycleCallbacks {
    private Tracker tracker;

    /**
     * Opens the main menu as a new task, closing the screens that were open.
     */
    public static void startMainMenu(Activity activity) {
        Intent intent = new Intent(activity, MainMenu.class);
        // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK, so both
        // are set.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /**
     * Synchronized so that two callers racing on first use still share one Tracker.
     */
    public synchronized Tracker getTracker() {
        if (tracker == null)
            tracker = new Tracker();
        return tracker;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Without this registration the locale below is never applied and screens keep the device
        // locale.
        registerActivityLifecycleCallbacks(this);
    }

    /**
     * Each screen takes the stored locale ("en-US" or "fr-FR") before it reads its resources.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // When no tag has been stored, "en" is used.
        String tag = getSharedPreferences(getString(R.string.sharedPrefs), Context.MODE_PRIVATE)
                .getString(getString(R.string.locale), "en");
        Resources resources = activity.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(Locale.forLanguageTag(tag));
        // The configuration object belongs to these resources and is changed in place before being
        // pushed back.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * The remaining callbacks are required by the interface and do nothing.
     */
    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
