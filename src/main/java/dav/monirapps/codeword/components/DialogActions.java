package dav.monirapps.codeword.components;

/**
 * Told by the grid when its letters change and when it is completed.
 */
public interface DialogActions {

    void onCompleted();

    void onChanged();
}
