/*
 * Opens the worlds screen for one grid language. Each button gets a listener bound to its
 * language, which is stored in the shared AppSettings instance before the Worlds activity starts.
 */
package dav.monirapps.codeword.activities;

import android.content.Intent;
import android.view.View;

import dav.monirapps.codeword.R;
import dav.monirapps.codeword.data.AppSettings;
import dav.monirapps.codeword.data.GridLanguage;

class WorldSelectClickListener implements View.OnClickListener {
    final MainMenu menu;
    private GridLanguage world;

    WorldSelectClickListener(MainMenu menu, GridLanguage world) {
        this.menu = menu;
        this.world = world;
    }

    @Override
    public void onClick(View v) {
        // Saved before startActivity so that the language is already in AppSettings when the next
        // screen is created.
        AppSettings.getInstance(menu).setLanguage(world);
        Intent toWorlds = new Intent(menu, Worlds.class);
        menu.startActivity(toWorlds);
        // Called right after startActivity so that the fade animations apply to this transition.
        menu.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
