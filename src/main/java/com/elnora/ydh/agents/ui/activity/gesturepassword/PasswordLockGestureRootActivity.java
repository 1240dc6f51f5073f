/*
 * Base for the gesture-pattern screens. initView reads the minimum dot count, finds the message
 * text and the pattern view, sets the colour for a wrong path and registers the activity as the
 * pattern listener. PattenHolder keeps one pattern as a string and can copy it onto a table of
 * checkable thumbnail cells. Of the four pattern callbacks, only onPatternStart does anything
 * here, so subclasses override the rest as they need.
 */
package com.elnora.ydh.agents.ui.activity.gesturepassword;

import android.widget.Checkable;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.base.BaseSimpleActivity;
import com.elnora.ydh.agents.utils.simple.StringUtils;

import java.util.List;

import group.pals.android.lib.ui.lockpattern.prefs.DisplayPrefs;
import group.pals.android.lib.ui.lockpattern.widget.LockPatternUtils;
import group.pals.android.lib.ui.lockpattern.widget.LockPatternView;

/**
 * Base of the web version's gesture lock screens: the pattern view, its message and the
 * thumbnail of the drawn pattern. The activity is the listener of its own pattern view.
 */
public abstract class PasswordLockGestureRootActivity extends BaseSimpleActivity implements LockPatternView.OnPatternListener {
    /**
     * Minimum number of dots, read from DisplayPrefs in initView.
     */
    protected int mMinWiredDots;
    protected LockPatternView mLockPatternView;
    protected TextView tvMessage;
    protected PattenHolder pattenHolder;

    @Override
    protected int initLayout() {
        return R.layout.password_lock_create_gesture_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        mMinWiredDots = DisplayPrefs.getMinWiredDots(this);
        tvMessage = (TextView) findViewById(R.id.tvMessage);
        mLockPatternView = (LockPatternView) findViewById(R.id.alp_view_lock_pattern);
        mLockPatternView.setAplColorPatternPathForWrong(getResources().getColor(R.color.apl_color_pattern_path_for_wrong));
        mLockPatternView.setOnPatternListener(this);
        // Created last: its tlThumbnail field runs findViewById when the holder is built, so the
        // layout must already be set.
        pattenHolder = new PattenHolder();
    }

    public class PattenHolder {
        /**
         * Null until setPattern is first called; hasPattern treats null like a blank string.
         */
        private String patternString;
        /**
         * Each child is a TableRow of Checkable cells, indexed by the same row and column as
         * LockPatternView.Cell.
         */
        private final TableLayout tlThumbnail = (TableLayout) findViewById(R.id.tlThumbnail);

        public boolean hasPattern() {
            return !StringUtils.isSpace(patternString);
        }

        public void setPattern(List<LockPatternView.Cell> pattern, boolean showPattern) {
            // Only the string form is kept; the list passed in is not stored.
            patternString = LockPatternUtils.patternToString(pattern);
            if (showPattern) {
                showPattern();
            }
        }

        public void showPattern() {
            // Unchecks every cell first, so cells lit for an earlier pattern do not stay checked.
            for (int i = 0; i < tlThumbnail.getChildCount(); i++) {
                TableRow tableRow = (TableRow) tlThumbnail.getChildAt(i);
                for (int j = 0; j < tableRow.getChildCount(); j++) {
                    ((Checkable) tableRow.getChildAt(j)).setChecked(false);
                }
            }
            // Parses the stored string back into cells. A cell at row 1, column 2 checks the third
            // child of the second TableRow.
            for (LockPatternView.Cell cell : LockPatternUtils.stringToPattern(patternString)) {
                ((Checkable) ((TableRow) tlThumbnail.getChildAt(cell.getRow())).getChildAt(cell.getColumn())).setChecked(true);
            }
        }

        /**
         * Compares two strings built by the same patternToString, so the cells must match as that
         * method encodes them.
         */
        public boolean isPatternEquals(List<LockPatternView.Cell> pattern) {
            return patternString.equals(LockPatternUtils.patternToString(pattern));
        }

        public String getPatternString() {
            return patternString;
        }
    }

    @Override
    public void onPatternStart() {
        // Sets the view back to Correct as drawing starts, so the colour for a wrong path from the
        // last attempt goes away.
        mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
    }
}
