package kankan.wheel.widget;

/**
 * Stand-in for the kankan android-wheel library (no registry serves it): told when a wheel's
 * current item changes.
 */
public interface OnWheelChangedListener {

    /**
     * @param wheel    the wheel whose current item changed
     * @param oldValue the previous current item
     * @param newValue the new current item
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
