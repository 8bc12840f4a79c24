/*
 * A horizontal row with icon text on the left and a stacked title and progress line on the right,
 * styled from XML attributes when they are given. init builds the child views and remembers a
 * plain color background. WorldItemTouchListener then uses applyColor to lighten that color while
 * the row is pressed, and containsPoint to decide whether a release counts as a click.
 */
package dav.monirapps.codeword.components;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import dav.monirapps.codeword.R;
import dav.monirapps.codeword.StyleIds;
import dav.monirapps.codeword.data.AppSettings;

public class WorldItem extends LinearLayout {
    private Context context;
    private String text;
    private String icon;
    private Integer color;
    private TextView iconView;
    private TextView textView;
    private TextView progressView;
    /**
     * Integer.MAX_VALUE marks that no plain color background was found, and applyColor then
     * changes nothing.
     */
    int originalColor = Integer.MAX_VALUE;

    public WorldItem(Context context) {
        super(context);
        init(context);
    }

    public WorldItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a =
                context.getTheme().obtainStyledAttributes(attrs, StyleIds.CodeWordButtonImage, 0, 0);

        try {
            // Index 0 is the text, 1 the color and 2 the icon, following the attribute array from
            // StyleIds.
            text = a.getString(0);
            icon = a.getString(2);
            // No color attribute leaves color null, and init then keeps the default text colors.
            color = a.hasValue(1) ? a.getColor(1, 0) : null;
        } finally {
            // recycle runs in finally so the TypedArray is returned even if reading throws.
            a.recycle();
        }
        // init runs after the attributes are read because it applies the text, icon and color.
        init(context);
    }

    public WorldItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Scales by densityDpi over 160; 10 dp at 320 dpi gives 20 px.
     */
    public static float dpToPx(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return dp * (metrics.densityDpi / 160f);
    }

    private int lighten(int unlightedColor) {
        float[] hsv = new float[3];
        int alpha = Color.alpha(unlightedColor);
        Color.colorToHSV(unlightedColor, hsv);
        // The value channel is pushed up more the darker the color is: 0.6 becomes 0.72, while 0
        // and 1 stay unchanged.
        hsv[2] *= 1 + 0.5 * (1 - hsv[2]);
        int lightedColor = Color.HSVToColor(hsv);
        // The original alpha is put back because the HSV conversion does not keep it.
        return Color.argb(alpha, Color.red(lightedColor), Color.green(lightedColor), Color.blue(lightedColor));
    }

    /**
     * light picks the lightened color for the pressed look; otherwise the stored color is
     * restored.
     */
    void applyColor(int color, boolean light) {
        if(color != Integer.MAX_VALUE)
            setBackgroundColor(light ? lighten(color) : color);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void init(Context context) {
        this.context = context;

        textView = new TextView(context);
        textView.setTypeface(AppSettings.getInstance(getContext()).getTextFont());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
        textView.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams textParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        textView.setLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setLayoutParams(textParams);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);

        progressView = createLabel(context);

        LinearLayout textContainer = new LinearLayout(context);
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        textContainer.setLayoutParams(layoutParams);
        textContainer.setOrientation(LinearLayout.VERTICAL);
        textContainer.addView(textView);
        textContainer.addView(progressView);

        iconView = new TextView(context);
        iconView.setTypeface(AppSettings.getInstance(getContext()).getIconFont());
        iconView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);

        LinearLayout.LayoutParams iconParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int iconMargin = (int)dpToPx(10f, context);
        // At 160 dpi this gives 10 px on the sides and 7 px on top and bottom, since 10 / 1.3
        // truncates to 7.
        iconParams.setMargins(iconMargin, (int)(iconMargin / 1.3), iconMargin, (int)(iconMargin / 1.3));

        iconView.setLayoutParams(iconParams);

        // Empty or missing text and icon leave the views blank.
        if(text != null && !text.equals("")) {
            textView.setText(text);
        }
        if(icon != null && !icon.equals("")) {
            iconView.setText(icon);
        }

        // The attribute color is applied to the title and icon only; setColor also colors the
        // progress line.
        if(color != null) {
            textView.setTextColor(color);
            iconView.setTextColor(color);
        }

        setOrientation(LinearLayout.HORIZONTAL);
        addView(iconView);
        addView(textContainer);

        // The background read here is the one set through the superclass constructor, such as from
        // XML; a later background change does not update originalColor.
        Drawable drawable = getBackground();

        if (drawable instanceof ColorDrawable) {
            originalColor = ((ColorDrawable) drawable).getColor();
        }

        // Touches go through WorldItemTouchListener, which calls performClick itself.
        setOnTouchListener(new WorldItemTouchListener(this));
    }

    private TextView createLabel(Context context) {
        TextView label = new TextView(context);
        AppSettings settings = AppSettings.getInstance(getContext());
        label.setTypeface(settings.getTextFont());
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

        LinearLayout.LayoutParams textParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        label.setLines(1);
        label.setEllipsize(TextUtils.TruncateAt.END);
        label.setLayoutParams(textParams);
        label.setGravity(Gravity.CENTER_HORIZONTAL);
        return label;
    }

    /**
     * Takes raw screen coordinates; points on the edge count as outside, because the comparisons
     * are strict.
     */
    final boolean containsPoint(int x, int y)
    {
        int[] loc = new int[2];
        getLocationOnScreen(loc);
        int left = loc[0];
        int top = loc[1];
        int width = getWidth();
        int height = getHeight();
        return (x > left && x < left + width) &&
                (y > top && y < top + height);
    }

    public void setProgress(int done, int max) {
        // With done 3 and max 10, this shows the grids_done string followed by " : 3 / 10".
        progressView.setText(context.getString(R.string.grids_done) + " : " + done + " / " + max);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setColor(int color) {
        iconView.setTextColor(color);
        textView.setTextColor(color);
        progressView.setTextColor(color);
    }

    public void setIcon(String icon) {
        iconView.setText(icon);
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
