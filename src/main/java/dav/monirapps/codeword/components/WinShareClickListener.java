/*
 * Share button listener for the win dialog: records a share event with the app tracker, then
 * builds link content describing the finished level and shows it through the Facebook share
 * dialog.
 */
package dav.monirapps.codeword.components;

import android.net.Uri;
import android.view.View;

import com.facebook.share.model.ShareLinkContent;
import com.google.android.gms.analytics.HitBuilders;

import dav.monirapps.codeword.CodeWordApplication;
import dav.monirapps.codeword.R;

class WinShareClickListener implements View.OnClickListener {
    /**
     * seconds and hintsUsed are captured when WinDialog.show runs, so the shared numbers match
     * what the dialog displayed.
     */
    final int seconds;
    final WinDialog dialog;
    final int hintsUsed;

    WinShareClickListener(WinDialog dialog, int seconds, int hintsUsed) {
        this.dialog = dialog;
        this.seconds = seconds;
        this.hintsUsed = hintsUsed;
    }

    @Override
    public void onClick(View view) {
        ((CodeWordApplication)dialog.game.getApplication()).getTracker()
                .send(new HitBuilders.EventBuilder().setCategory("Action")
                .setAction("Share")
                .build());
        // Example: rank 3, 45 seconds and 2 hints give the url resource followed by
        // share-fb.php?niveau=3&temps=45&indice=2.
        String link = dialog.game.getString(R.string.url) + "share-fb.php?niveau=" + dialog.state.getRank() +
                "&temps=" + seconds + "&indice=" + hintsUsed;

        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentDescription(dialog.game.getString(R.string.level_finished) + seconds + dialog.game.getString(R.string.seconds))
                .setContentTitle(dialog.game.getString(R.string.level) + dialog.state.getRank() + dialog.game.getString(R.string.finished))
                .setImageUrl(Uri.parse(dialog.game.getString(R.string.image)))
                .setContentUrl(Uri.parse(link))
                .build();


        // With no share dialog, the tap only logs the event.
        if(dialog.shareDialog != null)
            dialog.shareDialog.show(content);
    }
}
