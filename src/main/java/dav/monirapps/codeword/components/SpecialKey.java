/*
 * A CodeWordKey whose measured width follows its height at a fixed ratio, and which can show a
 * tooltip on long click through a TooltipLongClickListener. Its cellSize starts at
 * Integer.MAX_VALUE, is lowered by onSizeChanged to the smallest side seen and feeds the wanted
 * size in onMeasure.
 */
package dav.monirapps.codeword.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ryanharter.android.tooltips.ToolTipLayout;
import com.ryanharter.android.tooltips.ToolTip;

public class SpecialKey extends CodeWordKey {

    int cellSize = Integer.MAX_VALUE;

    public SpecialKey(Context c) {

        super(c);
    }

    public SpecialKey(Context c , AttributeSet a) {

        super(c, a);
    }

    /**
     * Set long click tooltip
     */
    public void setLongClickTip(String text, ToolTip tooltip, ToolTipLayout tooltipLayout) {

        // The listener is built with this key, the tooltip, its text and the layout that shows it.
        this.setOnLongClickListener(new TooltipLongClickListener(this, tooltip, text, tooltipLayout));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Added in long and capped, as cellSize may still be Integer.MAX_VALUE and int addition
        // would overflow.
        int calculatedWidth = (int) Math.min(Integer.MAX_VALUE, (long) getPaddingLeft() + getPaddingRight() + this.cellSize);
        int calculatedHeight = (int) Math.min(Integer.MAX_VALUE, (long) this.cellSize + this.getPaddingBottom() + this.getPaddingTop());

        int desiredWidth = calculatedWidth;
        int desiredHeight = calculatedHeight;

        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        if (widthMode == View.MeasureSpec.EXACTLY) {

            width = widthSize;

        } else if (widthMode == View.MeasureSpec.AT_MOST) {

            width = Math.min(desiredWidth, widthSize);

        } else {

            width = desiredWidth;
        }

        // EXACTLY takes the given height, AT_MOST caps the wanted height, and any other mode uses
        // the wanted height as it is.
        if (heightMode == View.MeasureSpec.EXACTLY) {

            height = heightSize;

        } else if (heightMode == View.MeasureSpec.AT_MOST) {

            height = Math.min(desiredHeight, heightSize);

        } else {

            height = desiredHeight;
        }

        // This replaces the width chosen above, so only the height depends on the parent's
        // constraints; a height of 100 gives a width of 64 after the cast drops the fraction.
        width = (int) (height * 0.6453900709219859);

        this.setMeasuredDimension(width, height);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {

        super.onSizeChanged(width, height, oldWidth, oldHeight);

        // Only ever lowers cellSize, never raises it.
        this.cellSize = Math.min(Math.min(width, height), this.cellSize);
    }
}
