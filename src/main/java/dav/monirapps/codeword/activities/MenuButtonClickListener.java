/*
 * Opens the menu dialog from any BaseActivity; each click builds and shows a fresh MenuDialog
 * instead of reusing an earlier one.
 */
package dav.monirapps.codeword.activities;

import android.view.View;

import dav.monirapps.codeword.components.MenuDialog;

class MenuButtonClickListener implements View.OnClickListener {
    final BaseActivity activity;

    MenuButtonClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new MenuDialog(activity).show();
    }
}
