/*
 * Moves the splash screen on to the menu once its title animation finishes, by calling goToMenu
 * from onAnimationEnd.
 */
package dav.monirapps.codeword.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SplashAnimationEndListener extends AnimatorListenerAdapter {
    final SplashScreen screen;

    SplashAnimationEndListener(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        screen.goToMenu();
    }
}
