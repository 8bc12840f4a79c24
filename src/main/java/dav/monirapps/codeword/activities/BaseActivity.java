/*
 * Shared base for the game's screens. Creation registers for preference changes, builds the
 * billing client and configures AdColony. Each resume binds the Play Store billing service and
 * each pause unbinds it. onActivityResult forwards results to Facebook when a callback manager
 * exists, and hands purchase results to the billing client for consumption. Rewarded video ads are
 * gated by shouldShowAd and played by showVideoAd. A change to the locale preference restarts the
 * current screen, and the options menu and hardware menu key lead to the app's other screens and
 * dialogs.
 */
package dav.monirapps.codeword.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.facebook.CallbackManager;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyVideoAd;

import dav.monirapps.codeword.AppUtils;
import dav.monirapps.codeword.R;
import dav.monirapps.codeword.activities.settings.Settings;
import dav.monirapps.codeword.activities.tutorial.Tutorial;
import dav.monirapps.codeword.billing.BillingClient;
import dav.monirapps.codeword.components.ClueDialog;
import dav.monirapps.codeword.components.CodeWordButton;
import dav.monirapps.codeword.components.MenuDialog;
import dav.monirapps.codeword.data.AppSettings;
import dav.monirapps.codeword.data.ClueAmount;

public class BaseActivity extends AppCompatActivity
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    private CodeWordButton menuButton;
    private BillingClient serviceConnection;

    /**
     * Relaunches with the same intent, so extras such as the level number survive the restart;
     * finish runs before startActivity.
     */
    public void restartActivity() {
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    public BillingClient getServiceConnection() {
        return serviceConnection;
    }

    /**
     * Set only through createCallbackManager; while it is null, onActivityResult skips the
     * Facebook forwarding.
     */
    protected CallbackManager callbackManager;

    // Ad code
    AdColonyVideoAd videoAd;

    /**
     * True only when an ad object exists, reports ready, and more than 420000 ms (7 minutes) have
     * passed since the stored time. Returning true also stores now as the last shown time, so a
     * caller that gets true should show the ad. Example: last shown 400000 ms ago gives false,
     * 430000 ms ago gives true.
     */
    public boolean shouldShowAd() {
        AppSettings settings = AppSettings.getInstance(this);

        boolean adOnTime = false;
        if (videoAd != null && videoAd.isReady()
                && System.currentTimeMillis() - settings.getLastAdShowed() > 7 * 60 * 1000) {
            adOnTime = true;
            settings.setLastAdShowed(System.currentTimeMillis());
        }
        return adOnTime;
    }

    /**
     * Expects videoAd to be non-null, as shouldShowAd checks; the listener rewards a clue and
     * swaps in a new ad once the attempt ends.
     */
    public void showVideoAd() {
        videoAd.withListener(new ActivityAdListener(this));
        videoAd.show();
    }

    public CallbackManager createCallbackManager() {
        callbackManager = CallbackManager.Factory.create();
        return callbackManager;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Read before the request-code check, so it runs for every result, Facebook ones included.
        int responseCode = AppUtils.getResponseCode(data);
        if (callbackManager != null) callbackManager.onActivityResult(requestCode, resultCode, data);

        // A response code of 0 means the purchase went through
        if (requestCode == 15564 && resultCode == Activity.RESULT_OK && responseCode == 0) {
            String token = AppUtils.getPurchaseToken(data);
            String sku    = AppUtils.getProductId(data);

            // The SKU is turned into a ClueAmount and passed with the purchase token to the
            // billing client for consumption.
            serviceConnection.consumePurchase(token, ClueAmount.fromKey(sku));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Register with the shared preferences manager
        SharedPreferences prefs = getSharedPreferences(getString(R.string.sharedPrefs), Context.MODE_PRIVATE);
        prefs.registerOnSharedPreferenceChangeListener(this);

        // Bind to the payment service
        serviceConnection = new BillingClient(this);

        // Fallback used when the package lookup fails; otherwise the installed versionName goes
        // into the AdColony client options.
        String version = "1.1.2";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // pass
        }

        // Configure ad controller
        AdColony.configure(this, "version:" + version + ",store:google",
                "YOUR_ADCOLONY_APP_ID", "YOUR_ADCOLONY_ZONE_ID");
        // videoAd stays null when configuration did not succeed, which shouldShowAd treats as no
        // ad available.
        if (AdColony.isConfigured()) videoAd = new AdColonyVideoAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware menu key opens the custom MenuDialog instead of the action bar menu and
        // consumes the event.
        if(keyCode == KeyEvent.KEYCODE_MENU){
            MenuDialog menuDialog = new MenuDialog(this);
            menuDialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_settings:
                startActivity(new Intent(this, Settings.class));
                return true;
            case R.id.action_rate:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url))));
                return true;
            case R.id.action_clue:
                new ClueDialog(this).show();
                return true;
            case R.id.action_tutorial:
                startActivity(new Intent(this, Tutorial.class));
                return true;
            case R.id.action_monirapps:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.apps))));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        // Unbind the billing service
        unbindService(serviceConnection);

        // Pause the ad controller
        AdColony.pause();

        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();

        // Resume the ad controller with this activity
        AdColony.resume(this);

        // Bind the billing service
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Only the locale key triggers a restart, so the screen is recreated with the new language
        // resources.
        if (key.equals(getString(R.string.locale))) {
            restartActivity();
        }
    }

    @Override
    protected void onStart() {
        // Dynamically bind menu button
        super.onStart();

        // A layout may have no menu button, in which case the lookup returns null and setup is
        // skipped.
        menuButton = (CodeWordButton) findViewById(R.id.menu);
        if (menuButton != null) {
            menuButton.setTypeface(AppSettings.getInstance(this).getIconFont());
            menuButton.setOnClickListener(new MenuButtonClickListener(this));
        }
    }
}
