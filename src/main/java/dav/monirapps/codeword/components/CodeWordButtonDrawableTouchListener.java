package dav.monirapps.codeword.components;

import android.view.MotionEvent;
import android.view.View;

/**
 * Every event of a clickable drawable button is consumed here, so this listener draws the press
 * state and fires the click itself.
 */
class CodeWordButtonDrawableTouchListener implements View.OnTouchListener {
    final CodeWordButtonDrawable drawable;

    CodeWordButtonDrawableTouchListener(CodeWordButtonDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    // Return true pour signaler qu’on a "consommé" l’événement
    public boolean onTouch(View view, MotionEvent event) {

        // Si le bouton n’est pas cliquable, il est inutile de faire l’animation
        if (drawable.isClickable()) {

            // Multi-touch pointer events carry other action values and fall through every branch.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                drawable.setPressed(true);
                drawable.applyBackground(drawable.baseColor, true);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                drawable.setPressed(false);
                drawable.applyBackground(drawable.baseColor, false);

                // Si le relâchement a lieu à l’intérieur du bouton, alors ça correspond à l’action
                // Click. On progare performClick() de manière à déclencher vraiment l’action (sinon
                // l’action est simulée juste visuellement
                if (drawable.isTouchInside((int) event.getRawX(), (int) event.getRawY())) {
                    drawable.performClick();
                }
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                drawable.setPressed(false);
                drawable.applyBackground(drawable.baseColor, false);
            }

            // Consuming the events keeps View from clicking on its own, so performClick() above is
            // the only trigger.
            return true;
        } else {
            // A non-clickable button passes events on with no press effect.
            return false;
        }
    }
}
