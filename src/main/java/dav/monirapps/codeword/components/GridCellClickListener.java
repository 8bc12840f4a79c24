package dav.monirapps.codeword.components;

import android.view.View;

/**
 * Handles the click event on a particular CodeWordCell (ie when a CodeWordCell gains/loses focus).
 *
 */
public class GridCellClickListener implements View.OnClickListener {

    @Override
    public void onClick(final View view) {
        if (view instanceof CodeWordCell) {
            CodeWordCell textView = (CodeWordCell) view;
            // The cell must sit in a container placed directly in a CodeWordGridView; otherwise
            // the cast throws ClassCastException.
            CodeWordGridView parent = (CodeWordGridView)(textView.getParent().getParent());
            // Focuses by code number first, then records this cell as the last one clicked.
            parent.focusCode(textView.getCodedCharacter());
            parent.setLastCaseClicked(textView);
        }
    }
}
