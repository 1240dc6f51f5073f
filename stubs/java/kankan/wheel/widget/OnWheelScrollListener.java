package kankan.wheel.widget;

/**
 * Stand-in for the kankan android-wheel library (no registry serves it): told when the user
 * starts and stops scrolling a wheel.
 */
public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
