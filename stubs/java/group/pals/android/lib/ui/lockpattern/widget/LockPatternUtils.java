package group.pals.android.lib.ui.lockpattern.widget;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the pattern helpers of the android-lockpattern library (no registry serves it).
 * A pattern is written as one digit per cell, the cell's index row * 3 + column ('0'..'8'), in
 * drawing order; for example the top row drawn left to right is "012".
 */
public class LockPatternUtils {

    /**
     * @return the digits of the cells, "" for a null pattern
     */
    public static String patternToString(List<LockPatternView.Cell> pattern) {
        if (pattern == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(pattern.size());
        for (LockPatternView.Cell cell : pattern) {
            sb.append((char) ('0' + cell.getRow() * 3 + cell.getColumn()));
        }
        return sb.toString();
    }

    /**
     * Reverse of {@link #patternToString(List)}; a null string gives an empty pattern.
     */
    public static List<LockPatternView.Cell> stringToPattern(String string) {
        List<LockPatternView.Cell> pattern = new ArrayList<LockPatternView.Cell>();
        if (string == null) {
            return pattern;
        }
        for (int i = 0; i < string.length(); i++) {
            int index = string.charAt(i) - '0';
            pattern.add(LockPatternView.Cell.of(index / 3, index % 3));
        }
        return pattern;
    }
}
