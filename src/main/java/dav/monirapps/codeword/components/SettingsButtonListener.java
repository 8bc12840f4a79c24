/*
 * Starts the Settings activity from the menu's activity through an explicit intent, and dismisses
 * the menu dialog right after starting it.
 */
package dav.monirapps.codeword.components;

import android.content.Intent;
import android.view.View;

import dav.monirapps.codeword.activities.settings.Settings;

class SettingsButtonListener implements View.OnClickListener {
    final MenuDialog menu;

    SettingsButtonListener(MenuDialog menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        menu.activity.startActivity(new Intent(menu.activity, Settings.class));
        menu.dialog.dismiss();
    }
}
