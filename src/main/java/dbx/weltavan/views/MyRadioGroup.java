/*
 * Turns a RadioGroup into one that also groups RadioButtons placed one level inside a wrapping
 * layout. addView hooks a click handler onto each direct RadioButton child, and onto each
 * RadioButton directly inside an added ViewGroup. The handler checks the clicked button, unchecks
 * the others through checkRadioButton and tells the stored listener. This class tracks the checked
 * id itself and answers getCheckedRadioButtonId from it. Buttons nested deeper, or put into a
 * wrapper after the wrapper is added, get no handler.
 */
package dbx.weltavan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class MyRadioGroup extends RadioGroup {
    private OnCheckedChangeListener mOnCheckedChangeListener;
    /**
     * -1 means no button is checked.
     */
    private int mCheckedId = -1;

    public MyRadioGroup(Context context) {
        super(context);
    }

    public MyRadioGroup(Context context, AttributeSet set) {
        super(context, set);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        mOnCheckedChangeListener = onCheckedChangeListener;
    }

    /**
     * setOnClickListener replaces any click listener the button already had.
     */
    @Override
    public void addView(View child, int index,
                        ViewGroup.LayoutParams params) {
        if (child instanceof RadioButton) {
            final RadioButton directButton = (RadioButton) child;
            directButton.setOnClickListener(v -> {
                checkRadioButton(directButton);
                if (mOnCheckedChangeListener != null)
                    mOnCheckedChangeListener.onCheckedChanged(MyRadioGroup.this, directButton.getId());
            });
        }
        if (child instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) child;
            int c = viewGroup.getChildCount();
            for (int i = 0; i < c; i++) {
                View view = viewGroup.getChildAt(i);
                if (view instanceof RadioButton) {
                    final RadioButton radioButton = (RadioButton) view;
                    radioButton.setOnClickListener(v -> {
                        checkRadioButton(radioButton);
                        if (mOnCheckedChangeListener != null)
                            mOnCheckedChangeListener.onCheckedChanged(MyRadioGroup.this, radioButton.getId());
                    });
                }
            }

        }
        super.addView(child, index, params);
    }

    @Override
    public int getCheckedRadioButtonId() {
        return mCheckedId;
    }

    @Override
    public void check(int id) {
        // Checks the button with this id and unchecks the others; -1, as clearCheck passes, unchecks
        // them all. The listener hears of it as of a click.
        View view = findViewById(id);
        // An id that matches no RadioButton passes null, which unchecks every button, yet
        // mCheckedId still becomes that id.
        checkRadioButton(view instanceof RadioButton ? (RadioButton) view : null);
        mCheckedId = id;
        if (mOnCheckedChangeListener != null)
            mOnCheckedChangeListener.onCheckedChanged(this, id);
    }

    /**
     * Walks direct children and one level inside child ViewGroups, checking the matching button
     * and unchecking the rest. mCheckedId changes only when a button matches, and no listener is
     * told.
     */
    public void checkRadioButton(RadioButton radioButton) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view instanceof RadioButton) {
                if (view == radioButton) {
                    mCheckedId = radioButton.getId();
                    ((RadioButton) view).setChecked(true);
                } else
                    ((RadioButton) view).setChecked(false);
            } else if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                int c = viewGroup.getChildCount();
                for (int j = 0; j < c; j++) {
                    View child = viewGroup.getChildAt(j);
                    if (child instanceof RadioButton) {
                        RadioButton radioButtonTmp = (RadioButton) child;
                        if (radioButtonTmp == radioButton) {
                            mCheckedId = radioButton.getId();
                            radioButtonTmp.setChecked(true);
                        } else
                            radioButtonTmp.setChecked(false);
                    }
                }
            }
        }
    }
}
