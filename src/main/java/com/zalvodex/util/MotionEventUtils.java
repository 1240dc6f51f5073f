/*
 * Static helpers giving the signed and absolute X and Y distance from the first motion event to
 * the second, always computed as e2 minus e1.
 */
package com.zalvodex.util;

import android.view.MotionEvent;

public class MotionEventUtils {
	private MotionEventUtils() {
	}

	/** Y轴移动的绝对值 **/
	public static float getDistanceYAbs(MotionEvent e1, MotionEvent e2) {
		float f = Math.abs(getDistanceY(e1, e2));
		return f;
	}

	public static float getDistanceY(MotionEvent e1, MotionEvent e2) {
		// Positive when e2 lies below e1, since screen Y grows downward.
		return e2.getY() - e1.getY();
	}

	public static float getDistanceXAbs(MotionEvent e1, MotionEvent e2) {
		float f = Math.abs(getDistanceX(e1, e2));
		return f;
	}

	public static float getDistanceX(MotionEvent e1, MotionEvent e2) {
		// Positive when e2 lies to the right of e1.
		return e2.getX() - e1.getX();
	}
}
