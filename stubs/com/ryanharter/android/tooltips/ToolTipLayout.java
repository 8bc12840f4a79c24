// Stand-in for the tooltips library's layout: a FrameLayout (used from XML, laid over the screen) that
// shows tooltips. Each tooltip's content is placed beside its anchor on its gravity's side, with a
// pointer towards the anchor, in its colour. The next touch anywhere removes the tooltips and goes on
// to the views below.
package com.ryanharter.android.tooltips;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ToolTipLayout extends FrameLayout {

    private final List<ToolTip> tooltips = new ArrayList<>();
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path pointer = new Path();

    public ToolTipLayout(Context context) {
        super(context);
    }

    public ToolTipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the tooltip. */
    public void addTooltip(ToolTip tooltip) {
        View content = tooltip.getContentView();
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        content.setBackgroundColor(tooltip.color);
        tooltips.add(tooltip);
        if (content.getLayoutParams() != null) {
            addView(content);
        } else {
            addView(content, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        for (int i = tooltips.size() - 1; i >= 0; i--) {
            if (tooltips.get(i).getContentView() == child) {
                tooltips.remove(i);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && !tooltips.isEmpty()) {
            removeAllViews();
        }
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (ToolTip tooltip : tooltips) {
            View content = tooltip.getContentView();
            Rect anchor = anchorRect(tooltip);
            if (anchor == null) {
                continue;
            }
            int width = content.getMeasuredWidth();
            int height = content.getMeasuredHeight();
            int gap = tooltip.pointerSize;
            int x = anchor.centerX() - width / 2;
            int y = anchor.centerY() - height / 2;
            switch (side(tooltip)) {
                case Gravity.BOTTOM:
                    y = anchor.bottom + gap;
                    break;
                case Gravity.LEFT:
                    x = anchor.left - gap - width;
                    break;
                case Gravity.RIGHT:
                    x = anchor.right + gap;
                    break;
                default:
                    y = anchor.top - gap - height;
                    break;
            }
            x = Math.max(0, Math.min(x, getWidth() - width));
            y = Math.max(0, Math.min(y, getHeight() - height));
            content.layout(x, y, x + width, y + height);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (ToolTip tooltip : tooltips) {
            Rect anchor = anchorRect(tooltip);
            int size = tooltip.pointerSize;
            if (anchor == null || size <= 0) {
                continue;
            }
            View content = tooltip.getContentView();
            int x = Math.max(content.getLeft() + size, Math.min(anchor.centerX(), content.getRight() - size));
            int y = Math.max(content.getTop() + size, Math.min(anchor.centerY(), content.getBottom() - size));
            pointer.reset();
            switch (side(tooltip)) {
                case Gravity.BOTTOM:
                    pointer.moveTo(x - size, content.getTop());
                    pointer.lineTo(x + size, content.getTop());
                    pointer.lineTo(x, content.getTop() - size);
                    break;
                case Gravity.LEFT:
                    pointer.moveTo(content.getRight(), y - size);
                    pointer.lineTo(content.getRight(), y + size);
                    pointer.lineTo(content.getRight() + size, y);
                    break;
                case Gravity.RIGHT:
                    pointer.moveTo(content.getLeft(), y - size);
                    pointer.lineTo(content.getLeft(), y + size);
                    pointer.lineTo(content.getLeft() - size, y);
                    break;
                default:
                    pointer.moveTo(x - size, content.getBottom());
                    pointer.lineTo(x + size, content.getBottom());
                    pointer.lineTo(x, content.getBottom() + size);
                    break;
            }
            pointer.close();
            pointerPaint.setColor(tooltip.color);
            canvas.drawPath(pointer, pointerPaint);
        }
    }

    /** The side of the anchor the tooltip shows on: TOP, BOTTOM, LEFT or RIGHT. */
    private int side(ToolTip tooltip) {
        int vertical = tooltip.gravity & Gravity.VERTICAL_GRAVITY_MASK;
        if (vertical == Gravity.TOP || vertical == Gravity.BOTTOM) {
            return vertical;
        }
        int horizontal = Gravity.getAbsoluteGravity(tooltip.gravity, getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.LEFT || horizontal == Gravity.RIGHT) {
            return horizontal;
        }
        return Gravity.TOP;
    }

    /** The anchor's bounds in this layout's coordinates, or null without an attached anchor. */
    private Rect anchorRect(ToolTip tooltip) {
        View anchor = tooltip.getAnchorView();
        if (anchor == null || !anchor.isAttachedToWindow()) {
            return null;
        }
        int[] origin = new int[2];
        int[] location = new int[2];
        getLocationInWindow(origin);
        anchor.getLocationInWindow(location);
        int left = location[0] - origin[0];
        int top = location[1] - origin[1];
        return new Rect(left, top, left + anchor.getWidth(), top + anchor.getHeight());
    }
}
