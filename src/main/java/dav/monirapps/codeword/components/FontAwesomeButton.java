/*
 * A Button that draws its text in the app's icon font with a grey shadow, records its starting
 * solid background colour and hands its touches to a FontAwesomeButtonTouchListener. lighten,
 * applyColor and isInside are helpers for code in this package; applyColor does nothing for the
 * Integer.MAX_VALUE marker that originalColor keeps when the background is not a plain colour.
 */
package dav.monirapps.codeword.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import dav.monirapps.codeword.data.AppSettings;

public class FontAwesomeButton extends Button {

    /**
     * Left at Integer.MAX_VALUE unless init finds a ColorDrawable background.
     */
    int originalColor = Integer.MAX_VALUE;

    public FontAwesomeButton(Context context) {

        super(context);

        this.init(context);
    }

    public FontAwesomeButton(Context context, AttributeSet attrs) {

        super(context, attrs);

        this.init(context);
    }
    public FontAwesomeButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.init(context);
    }

    /**
     * Raises the HSV value v to v*(1+0.5*(1-v)) and puts the alpha back, since HSVToColor returns
     * an opaque colour; v 0.5 becomes 0.625, while 0 and 1 stay the same.
     */
    private int lighten(int colour) {

        float hsv[] = new float[3];
        int alpha = Color.alpha(colour);

        Color.colorToHSV(colour, hsv);
        double newValue = hsv[2] * (1.0 + (0.5) * (1.0F - hsv[2]));
        hsv[2] = (float)newValue;

        int lightenedColor = Color.HSVToColor(hsv);

        return Color.argb(alpha, Color.red(lightenedColor),
                Color.green(lightenedColor),
                Color.blue(lightenedColor));
    }

    void applyColor(int color, boolean lighten) {

        if(color != Integer.MAX_VALUE) {

            this.setBackgroundColor(lighten ? lighten(color) : color);
        }
    }

    private void init(Context context)
    {
        this.setTypeface(AppSettings.getInstance(context).getIconFont());
        this.setShadowLayer(10, 2, 2, Color.parseColor("#333333"));

        Drawable d = this.getBackground();

        if(d instanceof ColorDrawable) {

            originalColor = ((ColorDrawable)d).getColor();
        }

        this.setOnTouchListener(new FontAwesomeButtonTouchListener(this));
    }

    /**
     * Works in screen coordinates with strict comparisons, so a point on the edge counts as
     * outside.
     */
    boolean isInside(int rawX, int rawY) {

        int[] l = new int[2];

        getLocationOnScreen(l);

        int x = l[0];
        int y = l[1];
        int w = getWidth();
        int h = getHeight();

        return rawX > x && rawX < x + w && rawY > y && rawY < y + h;
    }
}
