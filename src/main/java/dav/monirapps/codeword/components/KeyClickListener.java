package dav.monirapps.codeword.components;

import android.view.View;

/**
 * Applies a pressed keyboard key to the grid.
 */
public class KeyClickListener implements View.OnClickListener {
    private final Keyboard keyboard;
    private final CodeWordGridView gridView;

    public KeyClickListener(Keyboard keyboard, CodeWordGridView gridView) {
        this.keyboard = keyboard;
        this.gridView = gridView;
    }

    @Override
    public void onClick(View view) {
        // On vérifie si la touche choisie est déjà choisie
        if (view instanceof CodeWordKey) {

            CodeWordKey key = (CodeWordKey) view;
            // A set key already has its letter placed, so focus jumps to the cell of its code
            // instead of entering it again.
            if (key.isKeySet()) {
                gridView.focusCode(key.getCodedCharacter());
            }
            // Sinon, on enregistre le caractère choisi dans le GridView et on déclenche le click sur la
            // nouvelle case libre.
            else {
                // on vibre uniquement si on n’avait pas déjà le code du mot
                this.keyboard.vibrate();
                // Enregistrement du caractère choisi
                char pressed = gridView.enterKey(key);
                // Puis on passe à la prochaine case vide
                int nextCode = gridView.getNextEmptyCase();
                // -1 means no empty cell is left. Special keys leave the focus where it is.
                if (nextCode != -1 && !key.isSpecialKey()) {
                    gridView.focusCode(nextCode);
                }

                // Enfin, si une lettre différente avait été choisie, libération de la touche
                if (pressed != ' ') {
                    // When enterKey returns ' ', the cell was empty and no key is released.
                    this.keyboard.releaseKey(pressed);
                }
            }
        }
    }
}
