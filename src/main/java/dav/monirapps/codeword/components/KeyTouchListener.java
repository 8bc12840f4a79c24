/*
 * Animates a keyboard key while it is touched. Pressing shifts its drawing and swaps in the
 * pressed background, release or cancel restores both, and each event redraws the key.
 */
package dav.monirapps.codeword.components;

import android.view.MotionEvent;
import android.view.View;

class KeyTouchListener implements View.OnTouchListener {
    final CodeWordKey key;

    KeyTouchListener(CodeWordKey key) {
        this.key = key;
    }

    @Override
    // Return true pour signaler qu’on a "consommé" l’événement
    public boolean onTouch(View view, MotionEvent event) {

        // Ne fonts rien si la touche n’est pas cliquable
        if (!key.isClickable()) {
            return true;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The offset is about 2.8% of the key height, e.g. 4.0 px for a 141 px key, and is
            // added to the x and y of the drawn letter and code.
            key.pressOffset = 0.028368793F * key.getHeight();
            key.currentBackground = key.pressedBackground;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            key.pressOffset = 0;
            key.currentBackground = key.normalBackground;
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            key.pressOffset = 0;
            key.currentBackground = key.normalBackground;
        }

        key.invalidate();
        // Returning false leaves the event to the view's own handling, so the key's click listener
        // still fires; non-clickable keys return true instead.
        return false;
    }
}
