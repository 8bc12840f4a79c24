/*
 * Builds a title-less dialog with a transparent window that shows an owl picture and one ad button
 * for the given activity. The constructor does all the setup, so callers only need show().
 * Dismiss, cancel and click handling go to listener objects that receive this instance and use its
 * package-visible activity and dialog fields.
 */
package dav.monirapps.codeword.components;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import dav.monirapps.codeword.AppUtils;
import dav.monirapps.codeword.R;
import dav.monirapps.codeword.activities.BaseActivity;
import dav.monirapps.codeword.data.AppSettings;

public class AdDialog {

    private final Typeface typeface;
    private Button adButton;
    private LinearLayout layout;
    private ImageView owlFace;
    private boolean ready = true;

    final BaseActivity activity;
    final Dialog dialog;
    private AppSettings settings;

    public AdDialog(BaseActivity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);

        dialog.setOnDismissListener(new DismissGameListener(this));
        dialog.setOnCancelListener(new CancelGameListener(this));

        settings = AppSettings.getInstance(activity);
        typeface = settings.getIconFont();

        // setupWindow must run before bindViews, because findViewById only finds these views once
        // setContentView has installed the layout.
        setupWindow();
        bindViews();
        setListeners();
    }

    private void bindViews() {
        adButton = (Button) dialog.findViewById(R.id.ad_clue);
        adButton.setTypeface(typeface);

        layout = (LinearLayout) dialog.findViewById(R.id.dialog_layout);
        owlFace = (ImageView) dialog.findViewById(R.id.owl_face);
        // The owl bitmap is decoded at a sampled size bounded by the app width in both directions,
        // not at the resource's full resolution.
        owlFace.setImageDrawable(new BitmapDrawable(
                AppUtils.decodeSampledBitmap(
                        activity.getResources(),
                        R.drawable.owl,
                        settings.getAppWidth(),
                        settings.getAppWidth()
                )
        ));
    }

    private void setListeners() {
        adButton.setOnClickListener(new AdVideoClickListener(this));
    }

    private void setupWindow() {
        // Android requires feature requests before setContentView, so this call must stay first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.show_ad_dialog);
    }

    public void show() {
        dialog.show();
    }

}
