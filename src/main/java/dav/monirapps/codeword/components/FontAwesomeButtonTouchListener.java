/*
 * Gives a FontAwesomeButton its pressed look and turns a release inside it into a click. Pressing
 * removes the shadow and applies the pressed color. Release or cancel restores the shadow and the
 * normal color, and only a release whose raw screen coordinates fall inside the button calls
 * performClick.
 */
package dav.monirapps.codeword.components;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

class FontAwesomeButtonTouchListener implements View.OnTouchListener {
    final FontAwesomeButton button;

    FontAwesomeButtonTouchListener(FontAwesomeButton button) {
        this.button = button;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // On ne fait rien si le bouton n’est pas cliquable
        if (button.isClickable()) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                button.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
                button.applyColor(button.originalColor, true);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                button.setShadowLayer(10, 2, 2, Color.parseColor("#333333"));
                button.applyColor(button.originalColor, false);

                // son nécessairement un click si le relâchement a lieu à l’intérieur du bouton
                if (button.isInside((int) event.getRawX(), (int) event.getRawY())) {
                    button.performClick();
                }
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                button.setShadowLayer(10, 2, 2, Color.parseColor("#333333"));
                button.applyColor(button.originalColor, false);
            }

            // Returning true consumes the gesture, so the view's own click handling does not run
            // and performClick above is how the click listener is reached. Buttons that are not
            // clickable return false and get no animation.
            return true;
        } else {
            return false;
        }
    }
}
