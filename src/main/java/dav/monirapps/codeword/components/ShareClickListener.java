/*
 * Builds a Facebook link share from string resources (description, title, image and page address)
 * and shows it through the clue dialog's share dialog.
 */
package dav.monirapps.codeword.components;

import android.net.Uri;
import android.view.View;

import com.facebook.share.model.ShareLinkContent;

import dav.monirapps.codeword.R;

class ShareClickListener implements View.OnClickListener {
    final ClueDialog holder;

    ShareClickListener(ClueDialog holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // on lance la fenêtre de distribution Facebook
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentDescription(holder.activity.getString(R.string.come_try))
                .setContentTitle(holder.activity.getString(R.string.app_name))
                .setImageUrl(Uri.parse(holder.activity.getString(R.string.image)))
                .setContentUrl(Uri.parse(holder.activity.getString(R.string.url)))
                .build();
        // When the clue dialog has no share dialog the click has no visible effect, although the
        // content has already been built.
        if (holder.shareDialog != null) {
            holder.shareDialog.show(content);
        }
    }
}
