package dav.monirapps.codeword.components;

/**
 * Common pair of calls for components that can be hidden and shown.
 */
public interface DialogActions {

    void hide();

    void show();
}
