/*
 * Holds app-wide settings in a lazily created singleton. Clues, app width, the facebook flag and
 * the last ad time are stored in SharedPreferences, so they survive restarts. Screen height, title
 * sizes, bitmap, ad time and language live only in fields and start at their defaults in each new
 * process. Both fonts are loaded from assets once, when the instance is built.
 */
package dav.monirapps.codeword.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;

import dav.monirapps.codeword.R;

public class AppSettings {
    /**
     * Created by the first getInstance call, so only that call's context is used to open
     * preferences and assets.
     */
    private static AppSettings instance;
    private Typeface iconFont,
            textFont;
    private int screenHeight,
            titleMargin,
            titleHeight,
            titleWidth;
    private Bitmap bitmap;
    private long adTime = 0;
    private GridLanguage language;
    private SharedPreferences preferences;
    private int clues;

    private AppSettings(Context context) {
        preferences = context.getSharedPreferences(context.getString(R.string.sharedPrefs), Context.MODE_PRIVATE);
        iconFont = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        textFont = Typeface.createFromAsset(context.getAssets(), "men_nefer.ttf");

        // A first run with no saved value starts with 10 clues.
        clues = preferences.getInt("clues", 10);
    }

    public static AppSettings getInstance(Context context) {
        // Not synchronized; callers are expected to use it from one thread.
        return instance == null ? (instance = new AppSettings(context)) : instance;
    }

    public Typeface getIconFont() {
        return iconFont;
    }

    public void addClues(int clues) {
        this.clues += clues;
        // apply() writes to disk asynchronously while the in-memory count is already updated.
        preferences.edit().putInt("clues", this.clues).apply();
    }

    public void setAdTime(long adTime) {
        this.adTime = adTime;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setLanguage(GridLanguage language) {
        this.language = language;
    }

    public void setFacebookDone(boolean done) {
        preferences.edit().putBoolean("facebook_done", done).apply();
    }

    public Typeface getTextFont() {
        return textFont;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setLastAdShowed(long lastAdShowed) {
        preferences.edit().putLong("last_ad_showed", lastAdShowed).apply();
    }

    public int getClues() {
        return clues;
    }

    public void setAppWidth(int width) {
        // Persisted only; getAppWidth reads it back from preferences rather than from a field.
        preferences.edit().putInt("app_width", width).apply();
    }

    /**
     * Decrements and saves without checking the current count, and returns the new value, so
     * callers must check availability first.
     */
    public int useClue() {
        this.clues--;
        preferences.edit().putInt("clues", this.clues).apply();

        return this.clues;
    }

    public void setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
    }

    public long getAdTime() {
        return adTime;
    }

    public void setTitleWidth(int titleWidth) {
        this.titleWidth = titleWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setTitleMargin(int titleMargin) {
        this.titleMargin = titleMargin;
    }

    public int getAppWidth() {
        // Returns 0 until setAppWidth has been called at least once.
        return preferences.getInt("app_width", 0);
    }

    public boolean isFacebookDone() {
        return preferences.getBoolean("facebook_done", false);
    }

    public GridLanguage getLanguage() {
        return language;
    }

    public int getTitleHeight() {
        return titleHeight;
    }

    public int getTitleWidth() {
        return titleWidth;
    }

    public int getTitleMargin() {
        return titleMargin;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public long getLastAdShowed() {
        return preferences.getLong("last_ad_showed", 0);
    }


}
