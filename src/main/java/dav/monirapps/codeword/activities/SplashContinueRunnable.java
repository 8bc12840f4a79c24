/*
 * Runnable that sends the splash screen to the menu by calling goToMenu when it is executed.
 */
package dav.monirapps.codeword.activities;

class SplashContinueRunnable implements Runnable {
    final SplashScreen screen;

    SplashContinueRunnable(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.goToMenu();
    }
}
