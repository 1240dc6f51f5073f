package group.pals.android.lib.ui.lockpattern.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the pattern view of the android-lockpattern library (no registry serves it): a 3x3
 * grid of dots. Touching a dot starts a pattern, moving over further dots adds them (a dot jumped
 * over in a straight line is added too), and lifting the finger reports the pattern. The path is
 * drawn in the correct colour, or in the wrong colour after setDisplayMode(DisplayMode.Wrong).
 */
public class LockPatternView extends View {

    /**
     * A dot of the grid. There is one instance per row and column, so cells compare by identity.
     */
    public static class Cell {
        private static final Cell[][] CELLS = new Cell[3][3];

        static {
            for (int row = 0; row < 3; row++) {
                for (int column = 0; column < 3; column++) {
                    CELLS[row][column] = new Cell(row, column);
                }
            }
        }

        private final int row;
        private final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        /**
         * @param row    0..2
         * @param column 0..2
         */
        public static Cell of(int row, int column) {
            if (row < 0 || row > 2 || column < 0 || column > 2) {
                throw new IllegalArgumentException("row and column must be in 0..2");
            }
            return CELLS[row][column];
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public String toString() {
            return "(row=" + row + ",column=" + column + ")";
        }
    }

    /** How the drawn pattern is shown. */
    public enum DisplayMode {
        Correct, Wrong
    }

    /** Told about the pattern the user draws. */
    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        /** @param pattern the cells so far, in order (a copy) */
        void onPatternCellAdded(List<Cell> pattern);

        /** @param pattern the finished pattern, in order (a copy) */
        void onPatternDetected(List<Cell> pattern);
    }

    private static final int DEFAULT_COLOR_DOT = 0xFFB0B0B0;
    private static final int DEFAULT_COLOR_PATH_CORRECT = 0xFF33B5E5;
    private static final int DEFAULT_COLOR_PATH_WRONG = 0xFFFF4444;

    private final List<Cell> pattern = new ArrayList<Cell>();
    private final boolean[][] selected = new boolean[3][3];
    private DisplayMode displayMode = DisplayMode.Correct;
    private OnPatternListener onPatternListener;
    private boolean patternInProgress;
    private float fingerX = -1;
    private float fingerY = -1;

    private int colorPathForWrong = DEFAULT_COLOR_PATH_WRONG;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setStyle(Paint.Style.FILL);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setOnPatternListener(OnPatternListener onPatternListener) {
        this.onPatternListener = onPatternListener;
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        invalidate();
    }

    public void setAplColorPatternPathForWrong(int color) {
        this.colorPathForWrong = color;
        invalidate();
    }

    /**
     * Removes the drawn pattern and goes back to the Correct mode, without telling the listener.
     */
    public void clearPattern() {
        resetPattern();
    }

    private void resetPattern() {
        pattern.clear();
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                selected[row][column] = false;
            }
        }
        displayMode = DisplayMode.Correct;
        patternInProgress = false;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                resetPattern();
                fingerX = x;
                fingerY = y;
                // A hit starts the pattern; a touch beside every dot leaves it empty.
                if (!detectAndAddHit(x, y) && onPatternListener != null) {
                    onPatternListener.onPatternCleared();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    detectAndAddHit(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                detectAndAddHit(x, y);
                fingerX = x;
                fingerY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                fingerX = -1;
                fingerY = -1;
                if (!pattern.isEmpty()) {
                    patternInProgress = false;
                    if (onPatternListener != null) {
                        onPatternListener.onPatternDetected(new ArrayList<Cell>(pattern));
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                fingerX = -1;
                fingerY = -1;
                resetPattern();
                if (onPatternListener != null) {
                    onPatternListener.onPatternCleared();
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Adds the cell under (x, y), if any and not yet used, plus a cell jumped over on the way
     * from the last cell.
     *
     * @return whether a cell was added
     */
    private boolean detectAndAddHit(float x, float y) {
        Cell hit = cellAt(x, y);
        if (hit == null || selected[hit.getRow()][hit.getColumn()]) {
            return false;
        }
        if (!pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            int dRow = hit.getRow() - last.getRow();
            int dColumn = hit.getColumn() - last.getColumn();
            if (dRow % 2 == 0 && dColumn % 2 == 0) {
                Cell middle = Cell.of(last.getRow() + dRow / 2, last.getColumn() + dColumn / 2);
                if (!selected[middle.getRow()][middle.getColumn()]) {
                    addCell(middle);
                }
            }
        }
        addCell(hit);
        return true;
    }

    private void addCell(Cell cell) {
        selected[cell.getRow()][cell.getColumn()] = true;
        pattern.add(cell);
        if (!patternInProgress) {
            patternInProgress = true;
            displayMode = DisplayMode.Correct;
            if (onPatternListener != null) {
                onPatternListener.onPatternStart();
            }
        }
        if (onPatternListener != null) {
            onPatternListener.onPatternCellAdded(new ArrayList<Cell>(pattern));
        }
        invalidate();
    }

    /**
     * @return the cell whose dot is within reach of (x, y), or null
     */
    private Cell cellAt(float x, float y) {
        float cellWidth = getCellWidth();
        float cellHeight = getCellHeight();
        if (cellWidth <= 0 || cellHeight <= 0) {
            return null;
        }
        int column = (int) ((x - getPaddingLeft()) / cellWidth);
        int row = (int) ((y - getPaddingTop()) / cellHeight);
        if (row < 0 || row > 2 || column < 0 || column > 2) {
            return null;
        }
        float dx = x - centerX(column);
        float dy = y - centerY(row);
        float reach = Math.min(cellWidth, cellHeight) * 0.35f;
        if (dx * dx + dy * dy > reach * reach) {
            return null;
        }
        return Cell.of(row, column);
    }

    private float getCellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
    }

    private float getCellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        return getPaddingLeft() + (column + 0.5f) * getCellWidth();
    }

    private float centerY(int row) {
        return getPaddingTop() + (row + 0.5f) * getCellHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getCellWidth(), getCellHeight());
        if (size <= 0) {
            return;
        }
        int pathColor = displayMode == DisplayMode.Wrong ? colorPathForWrong : DEFAULT_COLOR_PATH_CORRECT;
        float dotRadius = size * 0.1f;

        pathPaint.setColor(pathColor);
        pathPaint.setStrokeWidth(dotRadius);
        for (int i = 1; i < pattern.size(); i++) {
            Cell from = pattern.get(i - 1);
            Cell to = pattern.get(i);
            canvas.drawLine(centerX(from.getColumn()), centerY(from.getRow()),
                    centerX(to.getColumn()), centerY(to.getRow()), pathPaint);
        }
        if (patternInProgress && !pattern.isEmpty() && fingerX >= 0) {
            Cell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.getColumn()), centerY(last.getRow()), fingerX, fingerY, pathPaint);
        }

        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                boolean on = selected[row][column];
                dotPaint.setColor(on ? pathColor : DEFAULT_COLOR_DOT);
                canvas.drawCircle(centerX(column), centerY(row), on ? dotRadius * 1.5f : dotRadius, dotPaint);
            }
        }
    }
}
