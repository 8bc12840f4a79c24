/*
 * Lays out letter keys in rows from one of three fixed layouts and keeps them in step with a
 * CodeWordGridView. buildKeys must run first: it reads vibration and layout from shared
 * preferences, lets the XML layout attribute override that choice, builds one horizontal row per
 * table row and one CodeWordKey per character, registers each key by its character and gives them
 * all one KeyClickListener tied to the grid. The other methods work through that map: releaseKey
 * and releaseAll clear key marks, syncWithGrid marks every key whose letter appears on the board,
 * and disableKeys stops clicks.
 */
package dav.monirapps.codeword.components;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import dav.monirapps.codeword.R;
import dav.monirapps.codeword.StyleIds;

import java.util.HashMap;
import java.util.Map;

public class Keyboard extends LinearLayout {

    /**
     * Each layout ends with the same special character, the key that buildKeys gives the eraser
     * colour.
     */
    public static final char[][] ALPHABET_LAYOUT = { {'A','B','C','D','E','F','G','H','I' } ,
            {'J','K','L','M','N','O','P','Q','R'}, {'S','T','U','V','W','X','Y','Z', '\uf12d'} };

    public static final char[][] AZERTY_LAYOUT = { {'A','Z','E','R','T','Y','U','I','O', 'P' } ,
            {'Q','S','D','F','G','H','J','K','L','M'}, {'W','X','C','V','B','N', '\uf12d'} };

    public static final char[][] QWERTY_LAYOUT = { {'Q','W','E','R','T','Y','U','I','O', 'P' } ,
            {'A','S','D','F','G','H','J','K','L'}, {'Z','X','C','V','B','N','M', '\uf12d'} };

    private char[][] currentLayout;
    /**
     * Filled by buildKeys; releaseKey expects its character to be one of the built keys.
     */
    private Map<Character, CodeWordKey> keys = new HashMap<>();

    // attributes

    private String layoutName = "";
    private boolean vibrateEnabled;

    private Context context;
    private Vibrator vibrator;

    private KeyClickListener clickListener;

    public Keyboard(Context c) {

        super(c);

        this.context=c;
    }

    public Keyboard(Context c, AttributeSet a) {

        super(c, a);

        TypedArray t = c.getTheme().obtainStyledAttributes( a, StyleIds.Keyboard,
                0, 0);

        try {

            // Index 0 of StyleIds.Keyboard is the layout name; when it is absent layoutName stays
            // empty and the preference decides.
            String layoutAttr = t.getString(0);

            if(layoutAttr != null) {

                this.layoutName = layoutAttr;
            }
        }
        finally {

            // Recycled in finally so the TypedArray is handed back even if reading fails.
            t.recycle();
        }

        this.context=c;
    }

    /**
     * Vibrate on keypress
     */
    public void vibrate() {

        // vibrateEnabled and vibrator are set only in buildKeys, so this needs buildKeys to have
        // run; each press vibrates for 35 ms.
        if(this.vibrateEnabled) {

            this.vibrator.vibrate(35);
        }
    }

    /**
     * Release pressed key
     */
    public void releaseKey(char key) {

        this.keys.get(key).setKeySet(false);
    }

    /**
     * build keyboard keys
     */
    public void buildKeys(CodeWordGridView view) {

        this.setGravity(Gravity.CENTER_HORIZONTAL);

        this.clickListener=new KeyClickListener(this, view);
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.sharedPrefs), Context.MODE_PRIVATE);
        this.vibrateEnabled=prefs.getBoolean(context.getString(R.string.vibrate_pref), true);
        // A missing preference means Qwerty, and the default branch below also sends unknown names
        // to Qwerty.
        String prefLayoutName = prefs.getString(context.getString(R.string.keyboard_pref), "Qwerty");

        // key layout
        switch(prefLayoutName) {

            case "Azerty":

                this.currentLayout = Keyboard.AZERTY_LAYOUT;

                break;

            case "Qwerty":
            default:

                this.currentLayout = Keyboard.QWERTY_LAYOUT;

                break;

            case "Alphabet":

                this.currentLayout = Keyboard.ALPHABET_LAYOUT;

                break;
        }

        // overriding layout from xml attributes

        switch(this.layoutName) {

            // This switch has no default, so an empty or unknown attribute keeps the layout chosen
            // from the preference.
            case "Azerty":

                this.currentLayout = Keyboard.AZERTY_LAYOUT;

                break;

            case "Qwerty":

                this.currentLayout = Keyboard.QWERTY_LAYOUT;

                break;

            case "Alphabet":

                this.currentLayout = Keyboard.ALPHABET_LAYOUT;

                break;
        }

        this.vibrator= (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        for(int i=0; i!= this.currentLayout.length; i++) {

            LinearLayout l = new LinearLayout(this.context);

            l.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            for(int z=0; z!=this.currentLayout[i].length;z++) {

                CodeWordKey cwK = new CodeWordKey(context, this.currentLayout[i][z]);

                this.keys.put(this.currentLayout[i][z], cwK);

                cwK.setOnClickListener(clickListener);

                if(cwK.getKey() == '\uf12d') {

                    cwK.setKeyColor(context.getResources().getColor(R.color.eraser));
                }

                // Each key has zero base width and weight 1, so any width the row gets is shared
                // equally among its keys.
                cwK.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

                l.addView(cwK);
            }

            // Only the first row gets a KeyboardLayoutListener, built with this keyboard and that
            // row.
            if(i==0) {

                // resize keys

                ViewTreeObserver vto = l.getViewTreeObserver();

                vto.addOnGlobalLayoutListener(new KeyboardLayoutListener(this, l));
            }

            this.addView(l);
        }
    }

    /**
     * Release all pressed keys
     */
    public void releaseAll() {

        for(CodeWordKey key : this.keys.values()) {

            key.setKeySet(false);
        }
    }

    /**
     * Set all pressed keys
     * 
     */
    public void syncWithGrid(CodeWordGridView gridView) {

        // Releases every key first, so keys for letters no longer on the board end up unset.
        this.releaseAll();

        for(CodeWordCell[] cs : gridView.getCases()) {

            for(CodeWordCell c : cs) {

                // Clue cells count by their right letter, other cells by typed input; characters
                // with no key, such as a blank, are skipped.
                CodeWordKey cwK = this.keys.get(c.isClue() ? c.getRightCharacter() : c.getInputCharacter());

                if(cwK != null) {

                    cwK.setCodedCharacter(c.getCodedCharacter());
                    cwK.setKeySet(true);
                }
            }
		}
    }

    /**
     * Disable keyboard keys
     */
    public void disableKeys() {

        // Touches only keys in the map, and nothing here makes them clickable again.
        for(CodeWordKey k : this.keys.values()) {

            k.setClickable(false);
        }
    }
}
