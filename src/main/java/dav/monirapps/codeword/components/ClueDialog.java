/*
 * Builds and shows a dialog that lists clues through a ClueAdapter, with an optional ad row and an
 * optional Facebook share button. The constructor sets up the window, binds the views and records
 * the layout's minimum height. The ad and Facebook setup then shrink that height when their rows
 * are hidden. The dismiss and cancel listeners hold this object so they can reach the activity.
 */
package dav.monirapps.codeword.components;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.share.widget.ShareDialog;

import dav.monirapps.codeword.R;
import dav.monirapps.codeword.activities.BaseActivity;
import dav.monirapps.codeword.adapters.ClueAdapter;
import dav.monirapps.codeword.data.AppSettings;

public class ClueDialog {
    final Dialog dialog;
    ShareDialog shareDialog;
    final BaseActivity activity;
    private Button facebookButton;
    private final Typeface typeface;
    private ListView cluesList;
    private LinearLayout dialogLayout;
    private RelativeLayout adRow;
    private CodeWordTextView facebookText;
    private int minimumHeight;
    AppSettings settings;
    private boolean hideFacebook = true;

    public ClueDialog(BaseActivity activity) {
        this.activity = activity;
        dialog = new Dialog(this.activity, R.style.WinDialog);
        dialog.setOnDismissListener(new ClueDismissListener(this));
        dialog.setOnCancelListener(new GameCancelListener(this));
        settings = AppSettings.getInstance(activity);
        typeface = settings.getIconFont();

        // Once Facebook is marked done in the settings, the share button and its text stay hidden.
        hideFacebook = settings.isFacebookDone();
        // setupWindow must run before bindViews, because the views are looked up in the content
        // view it sets.
        setupWindow();
        bindViews();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // The base height is read only on Jelly Bean or later, so it stays zero on older
            // versions.
            minimumHeight = dialogLayout.getMinimumHeight();
        }
        // On Jelly Bean or later, configureFacebook runs after configureAdRow and sets the minimum
        // height again, so its value is the one left in place.
        configureAdRow();
        configureFacebook();

    }

    private void bindViews() {
        cluesList = (ListView)dialog.findViewById(R.id.clues);
        facebookButton = (Button)dialog.findViewById(R.id.facebook);
        facebookText = (CodeWordTextView)dialog.findViewById(R.id.facebook_text);
        adRow = (RelativeLayout)dialog.findViewById(R.id.ad_row);
        facebookButton.setTypeface(typeface);
        dialogLayout = (LinearLayout)dialog.findViewById(R.id.dialog_layout);
    }

    private void configureFacebook() {
        if (hideFacebook) {
            facebookButton.setVisibility(View.GONE);
            facebookText.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // With a base of 500 pixels, hiding the share row leaves 360.
                dialogLayout.setMinimumHeight((int)(minimumHeight * 0.72));
            }
        } else {
            dialogLayout.setMinimumHeight(minimumHeight);
            // This is null when the Facebook SDK is not yet initialized.
            shareDialog = createShareDialog();
            facebookButton.setOnClickListener(new ShareClickListener(this));
        }
    }

    private ShareDialog createShareDialog()
    {
        if (!FacebookSdk.isInitialized()) {
            return null;
        }

        CallbackManager callbackManager = activity.createCallbackManager();
        ShareDialog shareDialog = new ShareDialog(activity);
        shareDialog.setShouldFailOnDataError(true);

        shareDialog.registerCallback(
                callbackManager,
                new ShareCallback(this));

        return shareDialog;
    }

    private void setupWindow() {
        // Setup the window
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.clue_dialog);
        // Alpha 100 of 255 gives a partly see-through black backdrop.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.argb(100, 0, 0, 0)));
        dialog.getWindow().getAttributes().windowAnimations = R.style.WinDialogAnimation;
    }

    public void configureAdRow() {
        if (activity.shouldShowAd()) {
            adRow.setVisibility(View.VISIBLE);
            adRow.setOnClickListener(new ClueAdClickListener(this));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // With a base of 500 pixels, having no ad shrinks the layout to 325.
            dialogLayout.setMinimumHeight((int) (minimumHeight * 0.65));
        }
    }

    public void show() {
        // A new adapter bound to this dialog is created on every show.
        ClueAdapter adapter = new ClueAdapter(activity, dialog);
        cluesList.setAdapter(adapter);
        dialog.show();
    }
}
