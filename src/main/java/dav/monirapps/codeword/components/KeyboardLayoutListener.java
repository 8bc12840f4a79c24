/*
 * After a layout pass, gives every key of the keyboard the width of the layout's first child and
 * the height of the layout itself. It then removes itself, because setting layout params triggers
 * another layout pass and would otherwise run it again.
 */
package dav.monirapps.codeword.components;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final Keyboard keyboard;
    final LinearLayout layout;

    KeyboardLayoutListener(Keyboard keyboard, LinearLayout layout) {
        this.keyboard = keyboard;
        this.layout = layout;
    }

    @Override
    public void onGlobalLayout() {
        // Toutes les touches prennent la largeur du premier enfant et la hauteur du layout
        int newWidth = layout.getChildAt(0).getWidth();
        int newHeight = layout.getHeight();

        for (int i = 0; i < keyboard.getChildCount(); i++) {
            // Each child of the keyboard must be a LinearLayout row, or this cast fails.
            LinearLayout line = (LinearLayout) keyboard.getChildAt(i);
            for (int j = 0; j < line.getChildCount(); j++) {
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(newWidth, newHeight);
                View key = line.getChildAt(j);
                key.setLayoutParams(params);
            }
        }
        // et on enlève le listener !!!
        layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
