/*
 * Builds a horizontal button from an icon image followed by a one-line label, with the same
 * lighten-on-touch background scheme as CodeWordButton. Only the two-argument constructor reads
 * the XML attributes for text, text color and icon. setupView then creates both children and
 * applies whichever of those values were set. The public setters later change the label text, the
 * label color or the icon directly.
 */
package dav.monirapps.codeword.components;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dav.monirapps.codeword.StyleIds;
import dav.monirapps.codeword.data.AppSettings;

public class CodeWordButtonDrawable extends LinearLayout {
    /**
     * Integer.MAX_VALUE marks that no background color was captured, and applyBackground ignores
     * that value.
     */
    int baseColor = Integer.MAX_VALUE;

    private TextView labelView;
    private ImageView iconView;

    private String text;
    private Drawable iconDrawable;
    private Integer textColor;

    public CodeWordButtonDrawable(Context context) {
        super(context);
        this.setupView(context);
    }

    public CodeWordButtonDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);


        // Indexes 0, 1 and 2 of this styled array hold the text, text color and icon. They must be
        // read before setupView, which applies them.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, StyleIds.CodeWordButtonDrawable, 0, 0);
        try {
            this.text = a.getString(0);
            this.iconDrawable = a.getDrawable(2);
            // Null rather than 0 records that no color was given, so the label keeps its default
            // color.
            this.textColor = a.hasValue(1) ? a.getColor(1, 0) : null;
        } finally {
            // Recycled in finally, so the array is released even if a read throws.
            a.recycle();
        }

        this.setupView(context);
    }

    public CodeWordButtonDrawable(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.setupView(context);
    }

    public static float dpToPx(float valueInDp, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // 160 dpi is Android's baseline density, so on a 480 dpi screen 10 dp becomes 30 px.
        return valueInDp * (metrics.densityDpi / 160f);
    }

    private int lighten(int color) {
        float[] hsv = new float[3];
        int alpha = Color.alpha(color);

        Color.colorToHSV(color, hsv);

        int difference = 50;

        // A darker color gains more: V 0.4 becomes 0.4 × 1.3 = 0.52, while white and black are
        // unchanged.
        hsv[2] *= 1 + difference * 0.01 * (1.0f - hsv[2]);

        color = Color.HSVToColor(hsv);

        // HSVToColor returns an opaque color, so the captured alpha is put back.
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
        this.labelView = new TextView(context);
        this.labelView.setTypeface(AppSettings.getInstance(context).getTextFont());
        this.labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
        this.labelView.setGravity(Gravity.CENTER);
        // Zero width with weight 1 lets the label fill whatever space the icon leaves.
        LinearLayout.LayoutParams tvTitleLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        tvTitleLayoutParams.weight = 1;
        this.labelView.setLines(1);
        // A long label is cut to a single line with an ellipsis at the end.
        this.labelView.setEllipsize(TextUtils.TruncateAt.END);
        this.labelView.setLayoutParams(tvTitleLayoutParams);

        this.iconView = new ImageView(context);
        this.iconView.setAdjustViewBounds(true);
        this.iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LinearLayout.LayoutParams ivIconLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int margins = (int)dpToPx(10, context);
        // Vertical margins are the horizontal margins divided by 1.3, so 30 px sides give 23 px
        // above and below.
        ivIconLayoutParams.setMargins(margins, (int) (margins/1.3), margins, (int) (margins/1.3));
        this.iconView.setLayoutParams(ivIconLayoutParams);

        if (this.text != null && !this.text.equals(""))
            this.labelView.setText(this.text);
        if (this.iconDrawable != null)
            this.iconView.setImageDrawable(this.iconDrawable);
        if (this.textColor != null)
            this.labelView.setTextColor(this.textColor);

        // The icon is added first, so it comes before the label in the horizontal row.
        this.addView(this.iconView);
        this.addView(this.labelView);
        this.setOrientation(LinearLayout.HORIZONTAL);

        Drawable drawable = this.getBackground();
        // Only a ColorDrawable gives one color to keep; any other background leaves the marker in
        // place.
        if (drawable instanceof ColorDrawable) {
            this.baseColor = ((ColorDrawable) drawable).getColor();
        }
        setOnTouchListener(new CodeWordButtonDrawableTouchListener(this));
    }

    boolean isTouchInside(int touchX, int touchY) {
        int[] location = new int[2];
        this.getLocationOnScreen(location);
        int viewX = location[0];
        int viewY = location[1];
        int w = this.getWidth();
        int h = this.getHeight();

        // Screen coordinates with strict bounds mean edge pixels count as outside the view.
        return (touchX > viewX && touchX < (viewX + w) && touchY > viewY && touchY < (viewY + h));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setColor(int color){
        // Changes only the label; the icon image keeps its own colors.
        this.labelView.setTextColor(color);
    }

    public void setIcon(Drawable icon){
        this.iconView.setImageDrawable(icon);
    }

    public void setText(String text){
        this.labelView.setText(text);
    }

}
