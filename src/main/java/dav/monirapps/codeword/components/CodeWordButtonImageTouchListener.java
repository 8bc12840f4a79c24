package dav.monirapps.codeword.components;

import android.view.MotionEvent;
import android.view.View;

/**
 * Every event is consumed for a clickable image button, so the press state and the click both come
 * from here.
 */
class CodeWordButtonImageTouchListener implements View.OnTouchListener {
    final CodeWordButtonImage image;

    CodeWordButtonImageTouchListener(CodeWordButtonImage image) {
        this.image = image;
    }

    @Override
    // Return true pour signaler qu’on a "consommé" l’événement
    public boolean onTouch(View view, MotionEvent event) {

        // Si le bouton n’est pas cliquable, il est inutile de faire l’animation
        if (image.isClickable()) {

            // Multi-touch pointer events carry other action values and match no branch.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                image.setPressed(true);
                image.applyBackground(image.baseColor, true);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                image.setPressed(false);
                image.applyBackground(image.baseColor, false);

                // Si le relâchement a lieu à l’intérieur du bouton, alors ça correspond à l’action
                // Click. On progare performClick() de manière à déclencher vraiment l’action (sinon
                // l’action est simulée juste visuellement
                if (image.isTouchInside((int) event.getRawX(), (int) event.getRawY())) {
                    image.performClick();
                }
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                image.setPressed(false);
                image.applyBackground(image.baseColor, false);
            }

            // Consuming the events keeps View from clicking on its own, so performClick() above is
            // the only trigger.
            return true;
        } else {
            // Non-clickable buttons let events through with no press effect.
            return false;
        }
    }
}
