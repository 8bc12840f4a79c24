/*
 * Replaces the menu with the clue dialog: a new ClueDialog is built for the menu's activity and
 * shown, and then the menu is dismissed.
 */
package dav.monirapps.codeword.components;

import android.view.View;

class ClueButtonListener implements View.OnClickListener {
    final MenuDialog menu;

    ClueButtonListener(MenuDialog menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        // boite de la demande d’indice
        ClueDialog dialog = new ClueDialog(menu.activity);
        dialog.show();
        menu.dialog.dismiss();
    }
}
