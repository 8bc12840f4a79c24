/*
 * Gives a WorldItem its pressed look and its click handling: down lightens the background, up or
 * cancel restores it, and an up inside the item's bounds fires performClick.
 */
package dav.monirapps.codeword.components;

import android.view.MotionEvent;
import android.view.View;

class WorldItemTouchListener implements View.OnTouchListener {
    final WorldItem item;

    WorldItemTouchListener(WorldItem item) {
        this.item = item;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean superValue = false;
        // Items that are not clickable return false, so the touch is not consumed here.
        if (item.isClickable()) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                item.setPressed(true);
                item.applyColor(item.originalColor, true);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                item.setPressed(false);
                item.applyColor(item.originalColor, false);
                // Raw coordinates are used because containsPoint compares against the item's
                // screen position.
                if (item.containsPoint((int)event.getRawX(), (int)event.getRawY())) {
                    item.performClick();
                }
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                item.setPressed(false);
                item.applyColor(item.originalColor, false);
            }
            superValue = true;
        }
        return superValue;
    }
}
