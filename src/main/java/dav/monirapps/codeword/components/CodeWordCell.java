package dav.monirapps.codeword.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

import dav.monirapps.codeword.R;
import dav.monirapps.codeword.data.AppSettings;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * This view is responsible to draw a CodeWordCell object's value in the grid.
 *
 */
public class CodeWordCell extends View implements PropertyChangeListener {
    /**
     * The number drawn in the cell's top-right corner. Cells sharing it are focused together by
     * the grid.
     */
    private int codedCharacter;
    /**
     * '@' marks a block cell. Any other value is the expected answer.
     */
    private char rightCharacter;
    /**
     * ' ' means no input. isEmpty and clearInput rely on this value.
     */
    private char inputCharacter = ' ';

    private Paint borderPaint;
    private Paint fillPaint;
    private Paint numberPaint;
    private Paint inputPaint;
    private Paint focusPaint;
    private Paint backgroundPaint;
    private Paint wrongPaint;
    private Paint definitionPaint;
    private Paint cluePaint;

    /**
     * Text sizes are computed once, on the first draw, from the height at that time. Later size
     * changes do not rescale the text.
     */
    private boolean stylesReady = false;
    private Typeface typeface;

    private boolean showAnswer = false;
    private boolean focused = false;
    private boolean wrong = false;
    private boolean clue = false;
    private boolean definition = false;
    private Context context;
    private int backgroundAlpha = 255;

    public CodeWordCell(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Only this constructor sets up the paints that onDraw uses.
     */
    public CodeWordCell(Context context, char rightCharacter, int codedCharacter) {
        this(context);
        this.context = context;
        this.rightCharacter = rightCharacter;
        this.codedCharacter = codedCharacter;
        initPaints();
    }

    /**
     * Centers the glyph horizontally by its bounds, removing its left bearing. The baseline sits
     * 21% above the bottom, so a 100 px cell draws it at y=79.
     */
    private void drawCharacter(Canvas canvas, char character, Paint style) {
        Rect bound = new Rect();
        style.getTextBounds(new char[]{character}, 0, 1, bound);
        int width = bound.right - bound.left;
        int height = bound.bottom - bound.top;

        // Draw the text.
        canvas.drawText(new char[]{character}, 0, 1, (canvas.getWidth() - width) / 2 - bound.left,
                canvas.getHeight() - (int)(canvas.getHeight() * 0.21084337349397592), style);
    }

    /**
     * Draws the codedCharacter field, right-aligned with a margin of 7.2% of the width. For
     * example, a 100 px cell has a 7 px margin, and the text's top falls near 7 px.
     */
    private void drawCodedCharacter(Canvas canvas, int number) {
        Rect bound = new Rect();
        String coded = "" + codedCharacter;
        numberPaint.getTextBounds(coded, 0, coded.length(), bound);
        int width = bound.right - bound.left;
        int height = bound.bottom - bound.top;
        // Draw the number.
        canvas.drawText("" + codedCharacter, canvas.getWidth() - width - (int)(canvas.getWidth() * 0.07228915662650602), height +
                (int)(canvas.getHeight() * 0.07228915662650602), numberPaint);
    }

    /**
     * Changes the alpha on the shared paint, so backgroundAlpha applies to both the wrong and
     * focus tints.
     */
    private void drawTint(Canvas canvas, Paint style) {
        style.setAlpha(backgroundAlpha);
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), style);
    }

    /**
     * Clear user input.
     */
    public char clearInput() {
        return setInputCharacter(' ');
    }

    /**
     * Set user input.
     */
    public char setInputCharacter(char c) {
        // Returns the previous input so callers can track or restore what was replaced.
        char temp = inputCharacter;
        inputCharacter = c;
        invalidate();

        return temp;
    }

    /**
     * Initialize paints for drawing.
     */
    @SuppressWarnings("deprecation")
    public void initPaints() {
        // Software rendering layer
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        AppSettings settings = AppSettings.getInstance(getContext());
        typeface = settings.getTextFont();

        borderPaint = new Paint();
        borderPaint.setColor(Color.parseColor("#000000")); // black color
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);

        fillPaint = new Paint();
        fillPaint.setColor(Color.parseColor("#000000")); // black color
        fillPaint.setStyle(Paint.Style.FILL);

        focusPaint = new Paint();
        focusPaint.setColor(getResources().getColor(R.color.focus));
        focusPaint.setStyle(Paint.Style.FILL);

        wrongPaint = new Paint();
        wrongPaint.setColor(getResources().getColor(R.color.wrong));
        wrongPaint.setStyle(Paint.Style.FILL);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.parseColor("#ffffff")); // white color
        backgroundPaint.setStyle(Paint.Style.FILL);

        definitionPaint = new Paint();
        definitionPaint.setColor(getResources().getColor(R.color.definition));
        definitionPaint.setStyle(Paint.Style.FILL);

        numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        numberPaint.setColor(Color.parseColor("#000000"));
        numberPaint.setTypeface(typeface);

        inputPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        inputPaint.setColor(Color.parseColor("#000000"));
        inputPaint.setTypeface(typeface);
        inputPaint.setTextAlign(Paint.Align.LEFT);

        cluePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cluePaint.setColor(Color.parseColor("#777777"));
        cluePaint.setTypeface(typeface);
        cluePaint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * Check if cell is a block, a clue, or its user input matches the right character.
     */
    public boolean isComplete() {
        // Block and clue cells count as complete whatever the input is.
        return isBlock() || clue || inputCharacter == rightCharacter;
    }

    public boolean isEmpty() {
        return (inputCharacter == ' ' && !clue && !isBlock());
    }

    public boolean isClue() {
        return clue;
    }

    public boolean isBlock() {
        // Block cells draw no character and no number.
        return rightCharacter == '@';
    }

    public int getCodedCharacter() {
        return codedCharacter;
    }

    public char getInputCharacter() {
        return inputCharacter;
    }

    public char getRightCharacter() {
        return rightCharacter;
    }

    @Override
    public boolean isFocused() {
        return focused;
    }

    /*
     * This method is called to have your custom View draw itself. A Canvas
     * object is passed to this method that you can use to define how your View
     * will look. You can use a combination of the various shape-drawing methods
     * on the Canvas class to define your View's appearance.
     */
    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // Sets the Paint text size with appropriate size
        if (!stylesReady) {
            // For a 100 px tall cell, the number is 29 px and the input and clue text are 70 px.
            numberPaint.setTextSize((int) ((0.21084337349397592 * getHeight())*1.4));
            inputPaint.setTextSize((int) ((0.5 * getHeight())*1.4));
            cluePaint.setTextSize((int) ((0.5 * getHeight())*1.4));
            stylesReady = true;
        }

        // Later layers cover earlier ones: background, definition, wrong tint, focus tint, text,
        // number, then border.
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), backgroundPaint);

        // A block is a black square inset 21% on every side, e.g. from 21 to 79 in a 100 px cell.
        if (rightCharacter == '@') {
            // Draw the filled-cell.
            canvas.drawRect((int)(canvas.getWidth() * 0.21084337349397592),
                    (int)(canvas.getHeight() * 0.21084337349397592),
                    canvas.getWidth() - (int)(canvas.getWidth() * 0.21084337349397592),
                    canvas.getHeight() - (int)(canvas.getHeight() * 0.21084337349397592),
                    fillPaint);

        } else {
            // Draw the definition background
            if(definition)
                canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), definitionPaint);

            // Tint a wrong cell.
            if (wrong) {
                drawTint(canvas, wrongPaint);
            }

            // Tint the focused cell.
            if (focused) {
                drawTint(canvas, focusPaint);
            }

            // Draw the value for the right entry and user input
            if (showAnswer) {
                drawCharacter(canvas, rightCharacter, inputPaint);
            } else if(clue) {
                drawCharacter(canvas, rightCharacter, cluePaint);
            } else {
                drawCharacter(canvas, inputCharacter, inputPaint);
            }

            // Draw the character's code number.
            drawCodedCharacter(canvas, codedCharacter);
        }

        // Draw the border.
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), borderPaint);
    }

    /*
     * When Android needs to place your custom view on the screen, it needs to
     * know how much space it should reserve for it. It makes this calculation
     * by asking the view: "How much space would you like?" The code that answers
     * this question is onMeasure().
     */

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Reads the width.
        int width = MeasureSpec.getSize(widthMeasureSpec) ;

        // Reads the height.
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // The width is used for both dimensions so cells are always square, and the height spec is
        // ignored.
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onSizeChanged(final int xNew, final int yNew, final int xOld, final int yOld) {
        super.onSizeChanged(xNew, yNew, xOld, yOld);
    }

    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
    }

    public void setBackgroundAlpha(int a) {
        // This does not invalidate; the new alpha shows on the next redraw.
        backgroundAlpha = a;
    }

    public void setClue(boolean clue) {
        this.clue = clue;
        invalidate();
    }

    public void setDefinition(boolean def) {
        // This does not invalidate; the new state shows on the next redraw.
        this.definition = def;
    }

    public void setFocus(boolean bool) {
        focused = bool;
        invalidate();
    }

    public void setWrong(boolean wrong) {
        this.wrong = wrong;
        invalidate();
    }
}
