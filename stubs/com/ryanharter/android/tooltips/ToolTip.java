// Stand-in for the tooltips library's tooltip: a content view shown beside an anchor view, on the
// side given by its gravity, in its colour, with a pointer of the given size. Built by its Builder.
package com.ryanharter.android.tooltips;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class ToolTip {

    private final View content;
    private View anchor;
    final int gravity;
    final int color;
    final int pointerSize;

    ToolTip(View content, View anchor, int gravity, int color, int pointerSize) {
        this.content = content;
        this.anchor = anchor;
        this.gravity = gravity;
        this.color = color;
        this.pointerSize = pointerSize;
    }

    public View getContentView() {
        return content;
    }

    public View getAnchorView() {
        return anchor;
    }

    public void setAnchorView(View anchor) {
        this.anchor = anchor;
    }

    /**
     * Builds a tooltip: anchor, gravity (the side of the anchor), colour, pointer size in pixels and
     * content view.
     */
    public static class Builder {

        private final Context context;
        private View anchor;
        private int gravity = Gravity.TOP;
        private int color = Color.DKGRAY;
        private int pointerSize;
        private View content;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchor(View anchor) {
            this.anchor = anchor;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder pointerSize(int pointerSize) {
            this.pointerSize = pointerSize;
            return this;
        }

        public Builder contentView(View content) {
            this.content = content;
            return this;
        }

        /** Builds the tooltip; without a content view it gets an empty TextView. */
        public ToolTip build() {
            View view = content != null ? content : new TextView(context);
            return new ToolTip(view, anchor, gravity, color, pointerSize);
        }
    }
}
