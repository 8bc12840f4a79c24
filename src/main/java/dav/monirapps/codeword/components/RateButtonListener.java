/*
 * Opens the app's own page, whose address is read from a string resource, through an ACTION_VIEW
 * intent started from the menu's activity, then dismisses the menu dialog.
 */
package dav.monirapps.codeword.components;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import dav.monirapps.codeword.R;

class RateButtonListener implements View.OnClickListener {
    final MenuDialog menu;

    RateButtonListener(MenuDialog menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        // ouvre la page de l’application
        menu.activity.startActivity(new Intent(
                Intent.ACTION_VIEW,
                Uri.parse(menu.activity.getString(R.string.app_url))
        ));
        menu.dialog.dismiss();
    }
}
