/*
 * Opens the apps page, whose address is held in a string resource, through an ACTION_VIEW intent
 * started from the menu's activity, then dismisses the menu dialog.
 */
package dav.monirapps.codeword.components;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import dav.monirapps.codeword.R;

class AppsButtonListener implements View.OnClickListener {
    final MenuDialog menu;

    AppsButtonListener(MenuDialog menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        // ouvre la page des applis
        menu.activity.startActivity(new Intent(
                Intent.ACTION_VIEW,
                Uri.parse(menu.activity.getString(R.string.apps))
        ));
        menu.dialog.dismiss();
    }
}
