package dav.monirapps.codeword.components;

import android.view.MotionEvent;
import android.view.View;

/**
 * Clickable buttons have every event consumed here, so this listener draws the press state and
 * fires the click itself.
 */
class CodeWordButtonTouchListener implements View.OnTouchListener {
    final CodeWordButton button;

    CodeWordButtonTouchListener(CodeWordButton button) {
        this.button = button;
    }

    // Listener monitorant l’état du bouton (pressé, relâché, etc.)
    @Override
    // Return true pour signaler qu’on a "consommé" l’événement
    public boolean onTouch(View view, MotionEvent event) {
        // Si le bouton n’est pas cliquable, il est inutile de faire l’animation
        if (button.isClickable()) {

            // getAction() carries the pointer index, so multi-touch pointer events match none of
            // these branches.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                button.setPressed(true);
                button.applyBackground(button.baseColor, true);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                button.setPressed(false);
                button.applyBackground(button.baseColor, false);

                // Si le relâchement a lieu à l’intérieur du bouton, alors ça correspond à l’action
                // Click. On progare performClick() de manière à déclencher vraiment l’action (sinon
                // l’action est simulée juste visuellement
                if (button.isTouchInside((int) event.getRawX(), (int) event.getRawY())) {
                    button.performClick();
                }
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                button.setPressed(false);
                button.applyBackground(button.baseColor, false);
            }

            // Consuming the events stops View from running its own click, so the performClick()
            // above is the only trigger.
            return true;
        } else {
            // A non-clickable button passes events on with no press effect.
            return false;
        }
    }
}
