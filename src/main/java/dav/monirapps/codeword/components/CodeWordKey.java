package dav.monirapps.codeword.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import dav.monirapps.codeword.R;
import dav.monirapps.codeword.StyleIds;
import dav.monirapps.codeword.data.AppSettings;

/**
 * Key drawn by hand: a background image, the letter or icon, and optionally its code number in the
 * top-right corner. Its height follows its width at a fixed ratio.
 */
public class CodeWordKey extends View {

    Drawable normalBackground;
    Drawable pressedBackground;
    Drawable currentBackground;

    // La touche peut afficher la lettre ou le codage de la lettre
    private int codedCharacter = 0;
    private char key;
    private int keyColor;

    // Paintes
    private Paint strokePaint;
    private Paint codePaint;
    private Paint grayCodePaint;
    private Paint keyPaint;
    private Paint grayKeyPaint;
    private Paint highlightPaint;

    private Typeface keyTypeface;

    private Context context;

    // Les tailles du texte sont définies l’une par rapport à l’autre. Une fois que les tailles sont
    // définies, on met cette variable à true.
    private boolean sizesSet = false;

    // true si la lettre est déjà découverte
    private boolean keySet = false;

    /**
     * True for keys built in code, where the code number appears only once the key is set. The XML
     * constructor sets it false.
     */
    private boolean showCode = true;

    /**
     * Pixels the text moves right and down while pressed. KeyTouchListener sets it.
     */
    float pressOffset = 0;

    /**
     * This constructor does not call init(), so paints and backgrounds stay null until init()
     * runs. Drawing or calling setKeyColor before then fails.
     */
    public CodeWordKey(Context context) {
        super(context);
        this.context = context;
    }

    public CodeWordKey(Context context, char key) {
        this(context);
        this.key = key;
        this.context = context;
        init();
    }

    public CodeWordKey(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Attribute indices 0 to 2 follow the order of StyleIds.Key.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attributeSet, StyleIds.Key, 0, 0);

        try {
            // The key attribute must be present and non-empty. charAt(0) keeps only its first
            // character.
            key = attributes.getString(0).charAt(0);
            codedCharacter = attributes.getInt(1, 0);
            // 0 here means unset, and init() then uses black, so a fully transparent key color
            // cannot be requested.
            keyColor = attributes.getColor(2, 0);
            showCode = false;
        } finally {
            attributes.recycle();
        }

        this.context = context;
        init();
    }

    /**
     * Draws nothing when the code is -1. Otherwise the number is right-aligned with a margin of
     * 15% of the canvas width; a width of 100 gives 15 px. Its baseline sits the text height plus
     * 15% of the canvas height below the top.
     */
    private void drawCodedCharacter(Canvas canvas, Paint paint) {

        if (codedCharacter != -1) {
            // On affiche le nombre, qui est toujours en haut à droite
            // On affiche un nombre proportionnellement à la taille du canvas
            Rect bounds = new Rect();
            String coded = "" + codedCharacter;
            paint.getTextBounds(coded, 0, coded.length(), bounds);

            // Il faut enlever la marge initiale, sinon on la retrouve deux fois!
            int width = bounds.right - bounds.left;

            // On ne prend pas la hauteur complète, mais seulement la hauteur de la partie déjà
            // remplie (les déplacements de texte rompent le ratio entre hauteur partie remplie / marge haute).
            // Par exemple, une avec des majuscules occupera toute la hauteur du texte, alors qu’une
            // suite de lettres minuscules ne prendront qu’une partie de la hauteur.
            int height = bounds.bottom - bounds.top;

            canvas.drawText(
                    "" + codedCharacter,
                    canvas.getWidth() - width - (int) (canvas.getWidth() * 0.15060240963855423) + pressOffset,
                    height + (int) (canvas.getHeight() * 0.15060240963855423) + pressOffset, paint);
        }
    }

    /**
     * Only uppercase A to Z count. Lowercase letters therefore get the icon font in init().
     */
    private boolean isAlphabetic(char c) {
        boolean result = false;
        for (char letter : letters) {
            if (c == letter) {
                result = true;
                break;
            }
        }

        return result;
    }

    private void drawKey(Canvas canvas, Paint paint) {
        // On centre horizontalement
        Rect boundary = new Rect();
        // Centers the glyph's ink, since subtracting boundary.left removes the side bearing. The
        // baseline sits 24% of the height above the bottom; a height of 100 gives y = 76.
        paint.getTextBounds(new char[] {key}, 0, 1, boundary);
        int width = boundary.right - boundary.left;
        canvas.drawText(new char[] {key}, 0, 1,
                (canvas.getWidth() - width) / 2 - boundary.left + pressOffset,
                canvas.getHeight() - (int) (canvas.getHeight() * 0.24096385542168675) + pressOffset, paint);
    }

    public boolean isKeySet() {
        return keySet;
    }

    /**
     * Uses Character.isLetter, so any Unicode letter of either case is not special, while digits
     * and symbols are.
     */
    public boolean isSpecialKey() {
        return !Character.isLetter(key);
    }

    public void init() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // on choisit un type d’écriture différent si le caractère n’est pas alphabétique
        if (isAlphabetic(key)) {
            keyTypeface = AppSettings.getInstance(getContext()).getTextFont();
        } else {
            keyTypeface = AppSettings.getInstance(getContext()).getIconFont();
        }

        normalBackground = getResources().getDrawable(R.drawable.touche_up);
        pressedBackground = getResources().getDrawable(R.drawable.touche_down);

        // Starts unpressed. KeyTouchListener swaps the pressed drawable in and out.
        currentBackground = normalBackground;

        strokePaint = new Paint();
        strokePaint.setColor(Color.parseColor("#000000"));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2);

        keyPaint = new Paint();
        // Only keyPaint takes keyColor. The gray and code paints always keep their fixed colors.
        if (keyColor != 0) {
            keyPaint.setColor(keyColor);
        } else {
            keyPaint.setColor(Color.parseColor("#000000"));
        }
        keyPaint.setTypeface(keyTypeface);

        grayKeyPaint = new Paint();
        grayKeyPaint.setColor(Color.parseColor("#AAAAAA"));
        grayKeyPaint.setTypeface(keyTypeface);

        highlightPaint = new Paint();
        highlightPaint.setColor(Color.parseColor("#f2ff1c"));
        highlightPaint.setStyle(Paint.Style.FILL);

        codePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        codePaint.setColor(Color.parseColor("#000000"));
        codePaint.setTypeface(keyTypeface);

        grayCodePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        grayCodePaint.setColor(Color.parseColor("#AAAAAA"));
        grayCodePaint.setTypeface(keyTypeface);

        // This listener drives only the press visuals and lets the event continue to normal click
        // handling.
        setOnTouchListener(new KeyTouchListener(this));
    }

    public int getCodedCharacter() {
        return codedCharacter;
    }

    public char getKey() {
        return key;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // On affiche l’image de fond
        if (currentBackground != null) {
            // Insets the background by width/30 on all four sides, bottom included. A width of 90
            // gives 3 px.
            Rect backgroundRect = new Rect(
                    canvas.getWidth() / 30,
                    canvas.getWidth() / 30,
                    canvas.getWidth() - canvas.getWidth() / 30,
                    canvas.getHeight() - canvas.getWidth() / 30);
            currentBackground.setBounds(backgroundRect);
            currentBackground.draw(canvas);
        }

        // les tailles de texte doivent être définies une fois pour toutes
        if (!sizesSet) {
            codePaint.setTextSize((int) (this.getHeight() * 0.24096385542168675));
            grayCodePaint.setTextSize(codePaint.getTextSize());
            keyPaint.setTextSize((int) (this.getHeight() * 0.5));
            grayKeyPaint.setTextSize(keyPaint.getTextSize());
            sizesSet = true;
        }

        // Si le caractère a été trouvé, on met en grisé la touche
        if (showCode) {
            if (keySet) {
                drawKey(canvas, grayKeyPaint);
                drawCodedCharacter(canvas, grayCodePaint);
            } else {
                drawKey(canvas, keyPaint);
            }
        } else {
            if (keySet) {
                drawKey(canvas, grayKeyPaint);
            } else {
                drawKey(canvas, keyPaint);
            }
            drawCodedCharacter(canvas, codePaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // minSize is the smallest width or height this view has had so far.
        int w = (int) Math.min(Integer.MAX_VALUE, (long) getPaddingLeft() + getPaddingRight() + minSize);
        int h = (int) Math.min(Integer.MAX_VALUE, (long) getPaddingBottom() + getPaddingTop() + minSize);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int chosenWidth;
        if (widthMode == MeasureSpec.EXACTLY) {
            chosenWidth = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            chosenWidth = Math.min(w, widthSize);
        } else {
            chosenWidth = w;
        }

        int chosenHeight;
        if (heightMode == MeasureSpec.EXACTLY) {
            chosenHeight = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            chosenHeight = Math.min(h, heightSize);
        } else {
            chosenHeight = h;
        }

        // The side is the smaller chosen dimension, and the height is that side divided by about
        // 0.645. A side of 100 gives a height of 154.
        int chosenDimension = Math.min(chosenWidth, chosenHeight);

        // La hauteur de la touche garde un ratio fixe par rapport à sa largeur
        setMeasuredDimension(chosenDimension, (int) (chosenDimension / 0.6453900709219859));
    }

    int minSize = Integer.MAX_VALUE;

    @Override
    public void onSizeChanged(int xNew, int yNew, int xOld, int yOld) {
        super.onSizeChanged(xNew, yNew, xOld, yOld);
        // Keeps the smallest dimension seen over all size changes. It never grows back.
        this.minSize = Math.min(xNew, Math.min(yNew, minSize));
    }

    char[] letters = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M',
            'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};

    /**
     * A value of -1 hides the number.
     */
    public void setCodedCharacter(int codedCharacter) {
        this.codedCharacter = codedCharacter;
        invalidate();
    }

    /**
     * Does not invalidate, so the new color shows on the next redraw.
     */
    public void setKeyColor(int keyColor) {
        keyPaint.setColor(keyColor);
    }

    public void setKeySet(boolean keySet) {
        this.keySet = keySet;
        invalidate();
    }
}
