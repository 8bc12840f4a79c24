/*
 * Keeps two values in a preferences file named by the caller: a count of openings and a flag that
 * ends the prompting. onAppOpened raises the count and shows an alert once it reaches the
 * threshold. The same object handles the alert's three buttons: rating or declining sets the flag,
 * and "later" resets the count. Once the flag is set, onAppOpened returns before counting.
 */
package dav.monirapps.rate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;

import dav.monirapps.codeword.R;

/**
 * Asks the player to rate the app once it has been opened a given number of times, until the
 * player rates it or declines for good.
 */
public class RateDialog implements DialogInterface.OnClickListener {
    private static final String COUNT = "rate_count";
    private static final String DONE = "rate_done";

    private final Activity activity;
    private final Typeface typeface;
    private final SharedPreferences preferences;
    private final String url;

    public RateDialog(Activity activity, Typeface typeface, String prefsName, String url) {
        this.activity = activity;
        this.typeface = typeface;
        // Different file names keep separate counts, so two instances can prompt independently.
        this.preferences = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        this.url = url;
    }

    /**
     * Counts this call and shows the dialog when the count reaches times.
     */
    public void onAppOpened(int times) {
        if (preferences.getBoolean(DONE, false))
            return;

        // The count is not reset when the dialog is cancelled without pressing a button, so every
        // later call shows it again.
        int count = preferences.getInt(COUNT, 0) + 1;
        preferences.edit().putInt(COUNT, count).apply();

        // With times 10, calls one to nine only count and the tenth shows the dialog.
        if (count >= times)
            show();
    }

    private void show() {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, this)
                .setNeutralButton(R.string.rate_later, this)
                .setNegativeButton(R.string.rate_never, this)
                .show();

        // The buttons exist only after show(), so the typeface is set afterwards.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(typeface);
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTypeface(typeface);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTypeface(typeface);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            preferences.edit().putBoolean(DONE, true).apply();
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else if (which == DialogInterface.BUTTON_NEUTRAL) {
            // Back to zero, so the dialog returns after another times openings.
            preferences.edit().putInt(COUNT, 0).apply();
        } else {
            // Any other value, including the negative button, ends the prompting without opening
            // the link.
            preferences.edit().putBoolean(DONE, true).apply();
        }
        dialog.dismiss();
    }
}
