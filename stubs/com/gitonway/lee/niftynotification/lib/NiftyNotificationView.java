// Stand-in for the banner-notification library's banner: a TextView added at the top of the view
// group with the given id, in the configuration's look; it scales in, and is removed after the
// display time or when tapped. A new banner replaces the one already shown in that group.
package com.gitonway.lee.niftynotification.lib;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NiftyNotificationView {

    private static final String TAG = "banner-notification";

    private final Activity activity;
    private final String text;
    private final Effects effect;
    private final int viewGroupId;
    private final Configuration config;

    private NiftyNotificationView(Activity activity, String text, Effects effect, int viewGroupId,
                                  Configuration config) {
        this.activity = activity;
        this.text = text;
        this.effect = effect;
        this.viewGroupId = viewGroupId;
        this.config = config;
    }

    /** Makes a banner with the text, shown inside the view group with the given id. */
    public static NiftyNotificationView build(Activity activity, String text, Effects effect, int viewGroupId,
                                              Configuration config) {
        return new NiftyNotificationView(activity, text, effect, viewGroupId, config);
    }

    /** Shows the banner; when sticky it stays until tapped instead of leaving after the display time. */
    public void show(boolean sticky) {
        View found = activity.findViewById(viewGroupId);
        if (!(found instanceof ViewGroup)) {
            return;
        }
        final ViewGroup group = (ViewGroup) found;
        View previous = group.findViewWithTag(TAG);
        if (previous != null) {
            group.removeView(previous);
        }

        float density = activity.getResources().getDisplayMetrics().density;
        final TextView banner = new TextView(activity);
        banner.setTag(TAG);
        banner.setText(text);
        banner.setTextColor(Color.parseColor(config.textColor));
        banner.setBackgroundColor(Color.parseColor(config.backgroundColor));
        int padding = Math.round(config.textPadding * density);
        banner.setPadding(padding, padding, padding, padding);
        banner.setGravity(config.gravity);
        banner.setMaxLines(config.textLines);
        banner.setEllipsize(TextUtils.TruncateAt.END);
        banner.setElevation(8 * density);

        final Runnable remove = () -> group.removeView(banner);
        banner.setOnClickListener(view -> {
            banner.removeCallbacks(remove);
            group.removeView(banner);
        });

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, Math.round(config.height * density));
        if (group instanceof LinearLayout) {
            group.addView(banner, 0, params);
        } else {
            group.addView(banner, params);
        }

        if (effect == Effects.scale) {
            banner.setScaleX(0f);
            banner.setScaleY(0f);
            banner.animate().scaleX(1f).scaleY(1f).setDuration(config.animationMillis);
        }
        if (!sticky) {
            banner.postDelayed(remove, config.animationMillis + config.displayMillis);
        }
    }
}
