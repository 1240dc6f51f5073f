/*
 * Keeps a single selection among RadioButtons placed anywhere below this layout. Each addView
 * walks the added subtree, hooks every RadioButton to one shared child listener and adopts an
 * already checked button as the selection. Both the child listener and check() keep checkedId in
 * step with the buttons, unchecking the previous one through setCheckedStateForView, and report
 * through setCheckedId to the outside listener. The protectFromCheckedChange flag marks changes
 * the group makes itself, so the child listener ignores the callbacks those changes trigger.
 */
package com.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 和RadioGroup一样单选，但RadioButton可以嵌套在任意层级的子布局中
 * <p>
 * 加入本布局时(包括布局文件加载)会查找子布局中的所有RadioButton；没有id的RadioButton会分配一个id
 */
public class NestRadioGroup extends LinearLayout {

    /**
     * 选中的RadioButton变化时回调
     */
    public interface OnCheckedChangeListener {
        /**
         * @param checkedId 新选中的RadioButton的id，清除选中时为-1
         */
        void onCheckedChanged(NestRadioGroup group, int checkedId);
    }

    /**
     * Id of the selected button, -1 for none; assigned only in setCheckedId, so every change
     * reaches the outside listener.
     */
    private int checkedId = -1;

    /**
     * True while the group itself toggles a button, so the callback that follows is not treated as
     * a user change.
     */
    private boolean protectFromCheckedChange = false;

    private OnCheckedChangeListener onCheckedChangeListener;

    /**
     * Shared by every registered button. When a button turns on, the previous selection is
     * unchecked first and the new button then becomes the selection. Example: with button 3
     * selected, tapping button 5 unchecks 3 silently and reports 5 once.
     */
    private final CompoundButton.OnCheckedChangeListener childOnCheckedChangeListener =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Changes made by the group itself are not reported again.
                    if (protectFromCheckedChange) {
                        return;
                    }
                    int id = buttonView.getId();
                    if (isChecked) {
                        protectFromCheckedChange = true;
                        if (checkedId != -1 && checkedId != id) {
                            setCheckedStateForView(checkedId, false);
                        }
                        protectFromCheckedChange = false;
                        // Called after the flag is cleared, so the new id is reported exactly
                        // once.
                        setCheckedId(id);
                    } else if (id == checkedId) {
                        // Only the selected button turning off clears the selection; buttons the
                        // group unchecks itself never get this far because of the flag.
                        setCheckedId(-1);
                    }
                }
            };

    public NestRadioGroup(Context context) {
        super(context);
        // Only this constructor forces vertical; the XML constructor keeps whatever the attributes
        // or LinearLayout's default give.
        setOrientation(VERTICAL);
    }

    public NestRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // ViewGroup's other addView overloads and layout inflation all end in this overload, so
        // buttons from XML are registered too; the child is attached first so findViewById can
        // reach it later.
        super.addView(child, index, params);
        registerRadioButtons(child);
    }

    /**
     * 为view及其子布局中的RadioButton设置监听，已选中的成为当前选中项
     */
    private void registerRadioButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            // Selection is tracked and looked up by id, so buttons without one get a generated id.
            if (button.getId() == View.NO_ID) {
                button.setId(View.generateViewId());
            }
            button.setOnCheckedChangeListener(childOnCheckedChangeListener);
            if (button.isChecked()) {
                protectFromCheckedChange = true;
                // When several buttons start checked, each later one wins and the earlier one is
                // unchecked; buttons 1 and 2 both checked leave only 2 selected.
                if (checkedId != -1 && checkedId != button.getId()) {
                    setCheckedStateForView(checkedId, false);
                }
                protectFromCheckedChange = false;
                setCheckedId(button.getId());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Walks nested groups depth-first; buttons added to those nested groups after this
            // call are not registered by this class.
            for (int i = 0; i < group.getChildCount(); i++) {
                registerRadioButtons(group.getChildAt(i));
            }
        }
    }

    /**
     * 选中id对应的RadioButton，-1时清除选中
     */
    public void check(int id) {
        // Checking the current id again does nothing and sends no callback, but check(-1) with
        // nothing selected still reports -1.
        if (id != -1 && id == checkedId) {
            return;
        }
        if (checkedId != -1) {
            // The old button is unchecked before the new one is checked, each with the flag set,
            // so the child listener stays silent and only setCheckedId reports.
            setCheckedStateForView(checkedId, false);
        }
        if (id != -1) {
            setCheckedStateForView(id, true);
        }
        // Stored and reported even when no RadioButton has this id.
        setCheckedId(id);
    }

    public void clearCheck() {
        check(-1);
    }

    /**
     * 选中的RadioButton的id，没有选中时为-1
     */
    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    private void setCheckedId(int id) {
        checkedId = id;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checkedId);
        }
    }

    private void setCheckedStateForView(int viewId, boolean checked) {
        // Ids that are not found, or that belong to a view that is not a RadioButton, are ignored.
        View checkedView = findViewById(viewId);
        if (checkedView instanceof RadioButton) {
            // The flag wraps setChecked because CompoundButton calls its listener synchronously
            // inside setChecked.
            protectFromCheckedChange = true;
            ((RadioButton) checkedView).setChecked(checked);
            protectFromCheckedChange = false;
        }
    }
}
