/*
 * Builds a horizontal button whose icon is text drawn in the app's icon font, followed by a
 * two-line label. It reuses the lighten-on-touch background scheme of the other button views. The
 * two-argument constructor reads text, icon text and one shared text color from XML before
 * setupView creates the children. Later setters recolor either child or both, or replace the icon
 * text or the label text.
 */
package dav.monirapps.codeword.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import dav.monirapps.codeword.StyleIds;
import dav.monirapps.codeword.data.AppSettings;

public class CodeWordButtonImage extends LinearLayout {
    /**
     * Integer.MAX_VALUE means no background color was captured, and applyBackground then leaves
     * the background alone.
     */
    int baseColor = Integer.MAX_VALUE;

    private TextView textView;
    private TextView iconView;

    private String text;
    private String iconText;
    private Integer textColor;

    public CodeWordButtonImage(Context context) {
        super(context);
        this.setupView(context);
    }

    public CodeWordButtonImage(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Indexes 0, 1 and 2 hold the label text, text color and icon text. They are read here
        // because setupView applies them right after.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, StyleIds.CodeWordButtonImage, 0, 0);
        try {
            this.text = a.getString(0);
            this.iconText = a.getString(2);
            // Null means no color attribute was present, so both children keep their default text
            // color.
            this.textColor = a.hasValue(1) ? a.getInt(1, 0) : null;
        } finally {
            // Recycled in finally, so the array is released even when a read throws.
            a.recycle();
        }

        this.setupView(context);
    }

    public CodeWordButtonImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.setupView(context);
    }

    public static float dpToPx(float valueInDp, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The density is scaled against the 160 dpi baseline, so on a 320 dpi screen 10 dp gives
        // 20 px.
        return valueInDp * (metrics.densityDpi / 160f);
    }

    private int lighten(int color){
        float[] hsv = new float[3];
        int alpha = Color.alpha(color);

        Color.colorToHSV(color, hsv);

        int difference = 50;

        // Value is raised in proportion to its distance from full brightness: V 0.2 becomes 0.2 ×
        // 1.4 = 0.28.
        hsv[2] *= 1 + difference * 0.01 * (1.0f - hsv[2]);

        color = Color.HSVToColor(hsv);

        // The color from HSVToColor is opaque, so the original alpha is restored.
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

    private void setupView(Context context) {
        this.textView = new TextView(context);
        this.textView.setTypeface(AppSettings.getInstance(context).getTextFont());
        this.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
        this.textView.setGravity(Gravity.CENTER);
        // Zero width with weight 1 makes the label take all the width left after the icon.
        LinearLayout.LayoutParams tvTitleLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        tvTitleLayoutParams.weight = 1;
        // Allows two lines of label before the end is ellipsized.
        this.textView.setLines(2);
        this.textView.setEllipsize(TextUtils.TruncateAt.END);
        this.textView.setLayoutParams(tvTitleLayoutParams);

        this.iconView = new TextView(context);
        // The icon is plain text in the icon font, sized 30 dp against the label's 25 dp.
        this.iconView.setTypeface(AppSettings.getInstance(context).getIconFont());
        this.iconView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
        LinearLayout.LayoutParams ivIconLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int margins = (int)dpToPx(10, context);
        // With 20 px side margins, 20 / 1.3 gives 15 px above and below after the int cast.
        ivIconLayoutParams.setMargins(margins, (int) (margins/1.3), margins, (int) (margins/1.3));
        this.iconView.setLayoutParams(ivIconLayoutParams);

        if (this.text != null && !this.text.equals(""))
            this.textView.setText(this.text);
        if (this.iconText != null && !this.iconText.equals(""))
            this.iconView.setText(this.iconText);
        // The one XML color is applied to both the icon and the label.
        if (this.textColor != null){
            this.textView.setTextColor(this.textColor);
            this.iconView.setTextColor(this.textColor);
        }

        this.addView(this.iconView);
        this.addView(this.textView);
        this.setOrientation(LinearLayout.HORIZONTAL);

        Drawable drawable = this.getBackground();
        // Only a ColorDrawable background gives a color to keep; otherwise baseColor keeps its
        // marker.
        if (drawable instanceof ColorDrawable) {
            this.baseColor = ((ColorDrawable) drawable).getColor();
        }
        setOnTouchListener(new CodeWordButtonImageTouchListener(this));
    }

    boolean isTouchInside(int touchX, int touchY) {
        int[] location = new int[2];
        this.getLocationOnScreen(location);
        int viewX = location[0];
        int viewY = location[1];
        int w = this.getWidth();
        int h = this.getHeight();

        // Screen coordinates with strict comparisons, so a touch exactly on an edge counts as
        // outside.
        return (touchX > viewX && touchX < (viewX + w) && touchY > viewY && touchY < (viewY + h));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Recolors both children; setIconColor and setTextViewColor each change only one of them.
     */
    public void setColor(int color){
        this.iconView.setTextColor(color);
        this.textView.setTextColor(color);
    }

    public void setIcon(String icon){
        this.iconView.setText(icon);
    }

    public void setIconColor(int color){
        this.iconView.setTextColor(color);
    }

    public void setText(String text){
        this.textView.setText(text);
    }

    public void setTextViewColor(int color){
        this.textView.setTextColor(color);
    }

}
