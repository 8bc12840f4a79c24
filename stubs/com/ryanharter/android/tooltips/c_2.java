// Stand-in for the tooltips library's tooltip builder: anchor, gravity (the side of the anchor),
// colour, pointer size in pixels and content view; a() builds the tooltip.
package com.ryanharter.android.tooltips;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class c_2 {

    private final Context context;
    private View anchor;
    private int gravity = Gravity.TOP;
    private int color = Color.DKGRAY;
    private int pointerSize;
    private View content;

    public c_2(Context context) {
        this.context = context;
    }

    /** Anchor view. */
    public c_2 b(View anchor) {
        this.anchor = anchor;
        return this;
    }

    /** Gravity: the side of the anchor the tooltip shows on. */
    public c_2 a(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** Colour. */
    public c_2 b(int color) {
        this.color = color;
        return this;
    }

    /** Pointer size in pixels. */
    public c_2 c(int pointerSize) {
        this.pointerSize = pointerSize;
        return this;
    }

    /** Content view. */
    public c_2 a(View content) {
        this.content = content;
        return this;
    }

    /** Builds the tooltip; without a content view it gets an empty TextView. */
    public a_2 a() {
        View view = content != null ? content : new TextView(context);
        return new a_2(view, anchor, gravity, color, pointerSize);
    }
}
