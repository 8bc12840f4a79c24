/*
 * Starts the Tutorial activity from the menu's activity through an explicit intent, then dismisses
 * the menu dialog.
 */
package dav.monirapps.codeword.components;

import android.content.Intent;
import android.view.View;

import dav.monirapps.codeword.activities.tutorial.Tutorial;

class TutorialButtonListener implements View.OnClickListener {
    final MenuDialog menu;

    TutorialButtonListener(MenuDialog menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        // lance tout simplement l’activité
        menu.activity.startActivity(new Intent(menu.activity, Tutorial.class));
        menu.dialog.dismiss();
    }
}
