// Stand-in for the tooltips library's tooltip: a content view shown beside an anchor view, on the
// side given by its gravity, in its colour, with a pointer of the given size. Built by c_2.
package com.ryanharter.android.tooltips;

import android.view.View;

public class a_2 {

    private final View content;
    private View anchor;
    final int gravity;
    final int color;
    final int pointerSize;

    a_2(View content, View anchor, int gravity, int color, int pointerSize) {
        this.content = content;
        this.anchor = anchor;
        this.gravity = gravity;
        this.color = color;
        this.pointerSize = pointerSize;
    }

    /** The content view. */
    public View c() {
        return content;
    }

    /** Sets the anchor view. */
    public void b(View anchor) {
        this.anchor = anchor;
    }

    View anchor() {
        return anchor;
    }
}
