/*
 * Menu button listener on the win dialog; it delegates to returnToMenu, which leaves the game for
 * the Levels activity.
 */
package dav.monirapps.codeword.components;

import android.view.View;

class WinMenuClickListener implements View.OnClickListener {
    final WinDialog dialog;

    WinMenuClickListener(WinDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.returnToMenu();
    }
}
