/*
 * Finishes splash setup after the title image has been laid out. It unregisters itself, sizes the
 * image to the stored app width, initializes the screen and then goes to the menu.
 */
package dav.monirapps.codeword.activities;

import android.os.Build;
import android.view.ViewTreeObserver;

import dav.monirapps.codeword.AppUtils;

@SuppressWarnings("deprecation")
class SplashLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SplashLayoutRunnable task;

    SplashLayoutListener(SplashLayoutRunnable task) {
        this.task = task;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first makes this setup run only once, even though global layout fires
        // repeatedly; API levels before Jelly Bean offer only the deprecated removal method.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            task.screen.titleImage.getViewTreeObserver()
                    .removeGlobalOnLayoutListener(this);
        } else {
            task.screen.titleImage.getViewTreeObserver()
                    .removeOnGlobalLayoutListener(this);
        }
        AppUtils.resizeImageToWidth(task.screen.titleImage,
                task.screen.settings.getAppWidth());
        task.screen.initialize();
        task.screen.goToMenu();
    }
}
