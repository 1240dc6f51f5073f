/*
 * Abstract base for the gesture screens. initViews finds the pattern view, registers this activity
 * as its listener, reads the minimum dot count from preferences and builds a PattenHolder. The
 * holder keeps one drawn pattern in string form and mirrors it on a thumbnail grid of checkable
 * cells. The callbacks here only log, except onPatternStart, which resets the display mode;
 * subclasses override them to act on a finished draw.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.widget.Checkable;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import group.pals.android.lib.ui.lockpattern.prefs.DisplayPrefs;
import group.pals.android.lib.ui.lockpattern.widget.LockPatternUtils;
import group.pals.android.lib.ui.lockpattern.widget.LockPatternView;

import java.util.List;

import org.springframework.util.StringUtils;

public abstract class PasswordLockGestureRootActivity extends
		BaseNotMainActivity implements LockPatternView.OnPatternListener {
	protected int mMinWiredDots;
	protected LockPatternView mLockPatternView;
	protected TextView tvMessage;
	protected PattenHolder pattenHolder;

	@Override
	public int getLayoutId() {
		return R.layout.password_lock_create_gesture_activity;
	}
	
	@Override
	public void initViews() {
		super.initViews();

		mMinWiredDots = DisplayPrefs.getMinWiredDots(this);
		
		tvMessage = (TextView) findViewById(R.id.tvMessage);
		mLockPatternView = (LockPatternView) findViewById(R.id.alp_view_lock_pattern);
		mLockPatternView.setAplColorPatternPathForWrong(getResources().getColor(R.color.apl_color_pattern_path_for_wrong));
		mLockPatternView.setOnPatternListener(this);
		
		// Built after the layout views exist, because the holder looks up the thumbnail table in
		// the activity.
		pattenHolder = new PattenHolder(getActivity());
	}

	public class PattenHolder{
		/**
		 * Null until setPattern runs; hasPattern treats null or blank as no pattern.
		 */
		public String patternString;
		private TableLayout tlThumbnail;
		public PattenHolder(Activity activity){
			tlThumbnail = (TableLayout) activity.findViewById(R.id.tlThumbnail);
		}
		public boolean hasPattern(){
			return StringUtils.hasText(patternString);
		}
		public void setPattern(List<LockPatternView.Cell> pattern){
			setPattern(pattern, true);
		}
		
		public void showPattern(){
			List<LockPatternView.Cell> pattern = LockPatternUtils.stringToPattern(patternString);
			showPattern(pattern);
		}
		
		public void showPattern(List<LockPatternView.Cell> pattern){
			// Unchecks every thumbnail cell first, so cells from an earlier pattern do not stay
			// marked.
			int rowCount = tlThumbnail.getChildCount();
			for (int i = 0; i < rowCount; i++) {
				TableRow tableRow = (TableRow) tlThumbnail.getChildAt(i);
				int columnCount = tableRow.getChildCount();
				for (int j = 0; j < columnCount; j++) {
					((Checkable)tableRow.getChildAt(j)).setChecked(false);
				}
			}
			
			for (LockPatternView.Cell cell : pattern) {
				int row = cell.getRow();
				int column = cell.getColumn();
				
				debug("row:"+row);
				debug("column:"+column);
				
				// Row and column index straight into the table, so the thumbnail needs at least as
				// many rows and columns as the pattern grid.
				TableRow tableRow = (TableRow) tlThumbnail.getChildAt(row);
				((Checkable)tableRow.getChildAt(column)).setChecked(true);
			}
		}
		
		public void setPattern(List<LockPatternView.Cell> pattern, boolean showPattern){
			patternString = LockPatternUtils.patternToString(pattern);
			
			if (showPattern) {
				showPattern(pattern);
			}
		}
		
		public boolean isPatternEquals(List<LockPatternView.Cell> pattern){
			String patternStringOut =  LockPatternUtils.patternToString(pattern);
			// Compares string forms, so a match needs the same cells in the same order; the create
			// flow calls this only after hasPattern is true.
			return patternString.equals(patternStringOut);
		}
		
		public String getPatternString(){
			return patternString;
		}
	}
	
	@Override
	public void onPatternStart() {
		debug("onPatternStart");
		// Clears any Wrong mode left from the previous draw.
		mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
	}
	
	@Override
	public void onPatternDetected(List<LockPatternView.Cell> pattern) {
		debug("onPatternDetected");
	}

	@Override
	public void onPatternCleared() {
		debug("onPatternCleared");
	}
	
	@Override
	public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
		debug("onPatternCellAdded");
	}
	

}
