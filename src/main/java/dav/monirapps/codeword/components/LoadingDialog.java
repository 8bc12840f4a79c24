/*
 * Wraps a loading dialog built from the load_dialog layout in the LoadDialog style, with no title,
 * a white window and a custom window animation. The constructor reads the icon font and the
 * Facebook-share flag from the app settings, sets up the window before looking up the root layout,
 * and records that layout's minimum height. Callers then use show() and dismiss(), and a dismissal
 * refreshes the game's clue count through LoadingDismissListener.
 */
package dav.monirapps.codeword.components;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Window;
import android.widget.LinearLayout;

import dav.monirapps.codeword.R;
import dav.monirapps.codeword.data.AppSettings;

public class LoadingDialog {

    private final Typeface typeface;
    private LinearLayout layout;
    private int minHeight;
    private boolean facebookDone = true;

    final Context context;
    private final Dialog dialog;
    private AppSettings settings;

    public LoadingDialog(Context context) {
        this.context = context;

        dialog = new Dialog(this.context, R.style.LoadDialog);
        dialog.setOnDismissListener(new LoadingDismissListener(this));

        settings = AppSettings.getInstance(context);
        typeface = settings.getIconFont();
        facebookDone = settings.isFacebookDone();

        setupDialog();
        findViews();

        // View.getMinimumHeight exists only from API 16, hence the version check; on older devices
        // minHeight stays 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            minHeight = layout.getMinimumHeight();
        }
    }

    private void findViews() {
        layout = (LinearLayout) dialog.findViewById(R.id.dialog_layout);
    }

    private void setupDialog() {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.load_dialog);
        // Back presses and outside taps cannot close it, so only dismiss() ends it.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.rgb(255, 255, 255)));
        dialog.getWindow().getAttributes().windowAnimations = R.style.LoadDialogAnimation;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
