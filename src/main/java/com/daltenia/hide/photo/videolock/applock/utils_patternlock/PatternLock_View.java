/*
 * Divides the padded area into dotCount × dotCount equal cells with a dot at each centre. Touch
 * positions map to dots through dotAt. addDot appends each dot to the ordered pattern list, marks
 * it in the selected grid, inserts any skipped middle dot and sends listeners onProgress.
 * ACTION_DOWN starts afresh, ACTION_UP sends onComplete, and ACTION_CANCEL clears. The pattern
 * list and the selected grid must always agree and both match dotCount, which is why resetPattern
 * rebuilds the grid. onDraw colours dots and path through stateColor: normal while drawing, then
 * the correct or wrong colour once the finger lifts.
 */
package com.daltenia.hide.photo.videolock.applock.utils_patternlock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of dots (3 × 3 by default) on which the user draws a pattern by dragging from dot to dot.
 * A dot skipped on a straight line between two chosen dots is chosen too. When the finger lifts,
 * the listeners get the chosen dots in order.
 */
public class PatternLock_View extends View {

    /** Modes of setViewMode: the pattern shows as drawn, as drawn by code, or as wrong. */
    public static final int CORRECT = 0;
    /**
     * In stateColor only WRONG changes the colour, so AUTO_DRAW paints like CORRECT.
     */
    public static final int AUTO_DRAW = 1;
    public static final int WRONG = 2;

    /** setAspectRatio values: a square, a width as wide as the height allows, or the reverse. */
    public static final int ASPECT_RATIO_SQUARE = 0;
    public static final int ASPECT_RATIO_WIDTH_BIAS = 1;
    /**
     * In onMeasure any value other than SQUARE and WIDTH_BIAS behaves as HEIGHT_BIAS.
     */
    public static final int ASPECT_RATIO_HEIGHT_BIAS = 2;

    /** One dot of the grid, by row and column. */
    public static class Dot {
        private final int row;
        private final int column;

        public Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Dot && ((Dot) o).row == row && ((Dot) o).column == column;
        }

        @Override
        public int hashCode() {
            // Matches equals; row * 31 + column gives each dot a distinct hash while columns stay
            // below 31.
            return row * 31 + column;
        }
    }

    private int dotCount = 3;
    /**
     * Dot sizes are diameters in pixels; onDraw uses half as the radius.
     */
    private int dotNormalSize = 30;
    private int dotSelectedSize = 50;
    private int pathWidth = 10;
    private boolean aspectRatioEnabled;
    private int aspectRatio = ASPECT_RATIO_SQUARE;
    private int viewMode = CORRECT;
    private int dotAnimationDuration = 190;
    private int pathEndAnimationDuration = 100;
    private int normalStateColor = Color.WHITE;
    private int correctStateColor = Color.WHITE;
    private int wrongStateColor = Color.RED;
    /**
     * In stealth mode the dots still take input but no selection or path is drawn.
     */
    private boolean inStealthMode;
    private boolean tactileFeedbackEnabled = true;
    private boolean inputEnabled = true;

    /**
     * Holds the chosen dots in order; each dot appears at most once because addDot checks selected
     * first.
     */
    private final List<Dot> pattern = new ArrayList<>();
    /**
     * Starts as 3 × 3 to match the default dotCount, and is replaced whenever resetPattern runs.
     */
    private boolean[][] selected = new boolean[3][3];
    private final List<ListenerPatternLockView> listeners = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean patternInProgress;
    /**
     * -1 means no touch has been seen; onDraw draws the line to the finger only when touchX is
     * zero or more.
     */
    private float touchX = -1;
    private float touchY = -1;

    public PatternLock_View(Context context) {
        this(context, null);
    }

    public PatternLock_View(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // Round caps and joins make the path segments meet without sharp corners.
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures normally first, then trims. At 600 × 400, WIDTH_BIAS stays 600 × 400 and
        // HEIGHT_BIAS gives 400 × 400; at 400 × 600 the two biases give the reverse.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!aspectRatioEnabled) {
            return;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int min = Math.min(width, height);
        if (aspectRatio == ASPECT_RATIO_SQUARE) {
            width = height = min;
        } else if (aspectRatio == ASPECT_RATIO_WIDTH_BIAS) {
            height = min;
        } else {
            width = min;
        }
        setMeasuredDimension(width, height);
    }

    private float cellWidth() {
        // Width 330 with 15 px padding on each side and 3 dots gives 100 px cells, so centerX(1) =
        // 15 + 100 + 50 = 165.
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) dotCount;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) dotCount;
    }

    private float centerX(int column) {
        return getPaddingLeft() + column * cellWidth() + cellWidth() / 2f;
    }

    private float centerY(int row) {
        return getPaddingTop() + row * cellHeight() + cellHeight() / 2f;
    }

    private int stateColor(boolean isSelected) {
        // Unselected dots, stealth mode and a pattern still being drawn all use the normal colour;
        // the correct or wrong colour shows only after the finger lifts.
        if (!isSelected || inStealthMode || patternInProgress) {
            return normalStateColor;
        }
        return viewMode == WRONG ? wrongStateColor : correctStateColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!inStealthMode && !pattern.isEmpty()) {
            pathPaint.setColor(stateColor(true));
            pathPaint.setStrokeWidth(pathWidth);
            for (int i = 1; i < pattern.size(); i++) {
                Dot a = pattern.get(i - 1);
                Dot b = pattern.get(i);
                canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), pathPaint);
            }
            // While drawing, a line follows the finger from the last chosen dot.
            if (patternInProgress && touchX >= 0) {
                Dot last = pattern.get(pattern.size() - 1);
                canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, pathPaint);
            }
        }
        for (int row = 0; row < dotCount; row++) {
            for (int column = 0; column < dotCount; column++) {
                // Stealth mode draws every dot at normal size and colour, whatever has been
                // chosen.
                boolean isSelected = selected[row][column] && !inStealthMode;
                dotPaint.setColor(stateColor(isSelected));
                float size = isSelected ? dotSelectedSize : dotNormalSize;
                canvas.drawCircle(centerX(column), centerY(row), size / 2f, dotPaint);
            }
        }
    }

    /** The dot under (x, y), or null when the point is outside every dot's touch area. */
    private Dot dotAt(float x, float y) {
        // A touch counts only within 30% of the smaller cell side from a centre, so a 100 × 120
        // cell gives a 30 px radius and points between dots hit nothing. Squared distances are
        // compared, so no square root is needed.
        float hitRadius = Math.min(cellWidth(), cellHeight()) * 0.3f;
        for (int row = 0; row < dotCount; row++) {
            for (int column = 0; column < dotCount; column++) {
                float dx = x - centerX(column);
                float dy = y - centerY(row);
                if (dx * dx + dy * dy <= hitRadius * hitRadius) {
                    return new Dot(row, column);
                }
            }
        }
        return null;
    }

    private void addDot(Dot dot) {
        // A dot already chosen is ignored, so passing over it again changes nothing.
        if (selected[dot.row][dot.column]) {
            return;
        }
        if (!pattern.isEmpty()) {
            Dot last = pattern.get(pattern.size() - 1);
            int dRow = dot.row - last.row;
            int dColumn = dot.column - last.column;
            int gapRow = last.row;
            int gapColumn = last.column;
            // A middle dot is found only for a jump of exactly two rows and/or columns in a
            // straight or diagonal line. From (0,0), a move to (2,2) gives (1,1) and a move to
            // (0,2) gives (0,1); a move to (2,1) gives no gap, because dColumn is 1.
            if (Math.abs(dRow) == 2 && Math.abs(dColumn) != 1) {
                gapRow = last.row + (dRow > 0 ? 1 : -1);
            }
            if (Math.abs(dColumn) == 2 && Math.abs(dRow) != 1) {
                gapColumn = last.column + (dColumn > 0 ? 1 : -1);
            }
            // The middle dot goes in before the target, which keeps the path order, and only if it
            // isn't already chosen.
            if ((gapRow != last.row || gapColumn != last.column) && !selected[gapRow][gapColumn]) {
                selected[gapRow][gapColumn] = true;
                pattern.add(new Dot(gapRow, gapColumn));
            }
        }
        selected[dot.row][dot.column] = true;
        pattern.add(dot);
        if (tactileFeedbackEnabled) {
            // FLAG_IGNORE_GLOBAL_SETTING gives the feedback even when the system's touch feedback
            // setting is off.
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
        for (ListenerPatternLockView listener : listeners) {
            // Each listener gets a copy, so it cannot change the view's own list.
            listener.onProgress(new ArrayList<>(pattern));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when disabled leaves the event for other views to handle.
        if (!inputEnabled || !isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new touch wipes the previous pattern and any WRONG display; unlike
                // clearPattern, this sends no onCleared.
                resetPattern();
                viewMode = CORRECT;
                Dot first = dotAt(event.getX(), event.getY());
                // A down-press between dots still returns true, so the move events keep coming and
                // moveTo can start the pattern at the first dot reached.
                if (first != null) {
                    patternInProgress = true;
                    for (ListenerPatternLockView listener : listeners) {
                        listener.onStarted();
                    }
                    addDot(first);
                }
                touchX = event.getX();
                touchY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Batched historical samples are processed first, so a fast swipe still registers
                // every dot it crossed.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    moveTo(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                moveTo(event.getX(), event.getY());
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // onComplete is sent only if at least one dot was chosen; clearing
                // patternInProgress lets the final colours show.
                if (!pattern.isEmpty()) {
                    patternInProgress = false;
                    for (ListenerPatternLockView listener : listeners) {
                        listener.onComplete(new ArrayList<>(pattern));
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops the pattern and sends listeners onCleared.
                patternInProgress = false;
                clearPattern();
                return true;
            default:
                return false;
        }
    }

    private void moveTo(float x, float y) {
        touchX = x;
        touchY = y;
        Dot dot = dotAt(x, y);
        if (dot == null) {
            return;
        }
        // If the down-press missed every dot, the first dot reached while moving starts the
        // pattern and sends onStarted.
        if (!patternInProgress) {
            patternInProgress = true;
            for (ListenerPatternLockView listener : listeners) {
                listener.onStarted();
            }
        }
        addDot(dot);
    }

    private void resetPattern() {
        pattern.clear();
        // The grid is rebuilt at the current dotCount, so indices stay in range after setDotCount.
        selected = new boolean[dotCount][dotCount];
    }

    /** Removes the drawn pattern and shows the dots as normal again. */
    public void clearPattern() {
        resetPattern();
        viewMode = CORRECT;
        invalidate();
        // Listeners hear onCleared only after the pattern is empty and a redraw has been
        // requested.
        for (ListenerPatternLockView listener : listeners) {
            listener.onCleared();
        }
    }

    public void addPatternLockListener(ListenerPatternLockView listener) {
        listeners.add(listener);
    }

    public int getDotCount() {
        return dotCount;
    }

    public void setDotCount(int dotCount) {
        this.dotCount = dotCount;
        // Changing the grid size drops the current pattern without sending onCleared;
        // requestLayout lets the aspect-ratio measuring run again.
        resetPattern();
        requestLayout();
        invalidate();
    }

    public void setDotNormalSize(int dotNormalSize) {
        this.dotNormalSize = dotNormalSize;
        invalidate();
    }

    public void setDotSelectedSize(int dotSelectedSize) {
        this.dotSelectedSize = dotSelectedSize;
        invalidate();
    }

    public void setPathWidth(int pathWidth) {
        this.pathWidth = pathWidth;
        invalidate();
    }

    public void setAspectRatioEnabled(boolean aspectRatioEnabled) {
        this.aspectRatioEnabled = aspectRatioEnabled;
        requestLayout();
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    /** CORRECT, AUTO_DRAW or WRONG; WRONG shows the drawn dots and path in red. */
    public void setViewMode(int viewMode) {
        // The next ACTION_DOWN sets the mode back to CORRECT.
        this.viewMode = viewMode;
        invalidate();
    }

    public int getViewMode() {
        return viewMode;
    }

    public void setDotAnimationDuration(int dotAnimationDuration) {
        this.dotAnimationDuration = dotAnimationDuration;
    }

    public void setPathEndAnimationDuration(int pathEndAnimationDuration) {
        this.pathEndAnimationDuration = pathEndAnimationDuration;
    }

    public void setCorrectStateColor(int correctStateColor) {
        this.correctStateColor = correctStateColor;
        invalidate();
    }

    /** In stealth mode the dots the user touches and the path between them are not shown. */
    public boolean isInStealthMode() {
        return inStealthMode;
    }

    public void setInStealthMode(boolean inStealthMode) {
        this.inStealthMode = inStealthMode;
        invalidate();
    }

    public void setTactileFeedbackEnabled(boolean tactileFeedbackEnabled) {
        this.tactileFeedbackEnabled = tactileFeedbackEnabled;
    }

    public void setInputEnabled(boolean inputEnabled) {
        // While input is off, onTouchEvent returns false and the current pattern stays as drawn.
        this.inputEnabled = inputEnabled;
    }
}
