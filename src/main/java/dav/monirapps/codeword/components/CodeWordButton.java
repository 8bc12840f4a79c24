/*
 * A Button that uses the app's text font. When its background is a plain color, it keeps that
 * color so the background can be drawn lighter for a touch inside the view. Every constructor ends
 * in setupView, which installs a touch listener bound to this button.
 */
package dav.monirapps.codeword.components;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Button;

import dav.monirapps.codeword.data.AppSettings;

public class CodeWordButton extends Button {
    /**
     * Integer.MAX_VALUE marks that no color was captured, and applyBackground returns early on it.
     */
    int baseColor = Integer.MAX_VALUE;

    public CodeWordButton(Context context) {
        super(context);
        this.setupView(context);
    }

    public CodeWordButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.setupView(context);
    }

    public CodeWordButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.setupView(context);
    }

    private int lighten(int color){
        float[] hsv = new float[3];
        int alpha = Color.alpha(color);

        Color.colorToHSV(color, hsv);

        int difference = 50;

        // Brightens darker colors more: V 0.5 becomes 0.5 × 1.25 = 0.625, while V 0 and V 1 stay
        // unchanged.
        hsv[2] *= 1 + difference * 0.01 * (1.0f - hsv[2]);

        color = Color.HSVToColor(hsv);

        // HSVToColor gives an opaque color, so the original alpha is restored here.
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    void applyBackground(int color, boolean isTouchInside){
        if (color == Integer.MAX_VALUE)
            return;
        if (!isTouchInside)
            this.setBackgroundColor(color);
        else
            this.setBackgroundColor(this.lighten(color));
    }

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setupView(Context context) {
        this.setTypeface(AppSettings.getInstance(context).getTextFont());

        Drawable drawable = this.getBackground();
        // Only a ColorDrawable background yields a single color; any other background leaves
        // baseColor at the marker.
        if (drawable instanceof ColorDrawable) {
            this.baseColor = ((ColorDrawable) drawable).getColor();
        }
        setOnTouchListener(new CodeWordButtonTouchListener(this));
    }

    boolean isTouchInside(int touchX, int touchY) {
        int[] location = new int[2];
        this.getLocationOnScreen(location);
        int viewX = location[0];
        int viewY = location[1];
        int w = this.getWidth();
        int h = this.getHeight();

        // Uses screen coordinates with strict bounds. For a view at x 100 with width 50, only x
        // 101 to 149 count as inside.
        return (touchX > viewX && touchX < (viewX + w) && touchY > viewY && touchY < (viewY + h));
    }

}
