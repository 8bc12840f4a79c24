package dav.monirapps.codeword.activities;

import dav.monirapps.codeword.AppUtils;
import dav.monirapps.codeword.R;

/**
 * An app width of 0 means none is stored yet; that case measures the window before the menu opens.
 */
class SplashLayoutRunnable implements Runnable {
    final SplashScreen screen;

    SplashLayoutRunnable(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        if (screen.settings.getAppWidth() == 0) {
            // Decor width is stored as the app width; the logo is decoded to a square of that size
            // and cached in settings.
            screen.settings.setAppWidth((screen.getWindow().getDecorView()).getWidth());
            screen.settings.setBitmap(AppUtils.decodeSampledBitmap(screen.getResources(),
                    R.drawable.logo, screen.settings.getAppWidth(), screen.settings.getAppWidth()));
            screen.titleImage.setImageBitmap(screen.settings.getBitmap());
            // Resizing waits for the next layout pass, when the image has been measured.
            screen.titleImage.getViewTreeObserver().addOnGlobalLayoutListener(
                    new SplashLayoutListener(this));
        } else {
            screen.initialize();
            screen.animateTitle();
        }
    }
}
