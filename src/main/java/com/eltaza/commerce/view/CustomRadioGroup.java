/*
 * Keeps exactly one RadioButton checked among the RadioButtons anywhere beneath this layout,
 * including inside nested layouts. Each added child's subtree gets a shared change listener, and
 * an already checked button becomes the selection. check is the one path that changes the
 * selection, from a tap or from code: it unchecks the old button, checks the new one and notifies
 * the group's listener.
 */
package com.eltaza.commerce.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/** A RadioGroup whose RadioButtons may sit inside nested layouts. */
public class CustomRadioGroup extends LinearLayout {

    private int checkedId = View.NO_ID;
    private OnCheckedChangeListener onCheckedChangeListener;
    /**
     * True while check sets a button itself, so the change listener ignores that change instead of
     * calling check again.
     */
    private boolean updating;

    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // Unchecking is ignored; only a button turning on moves the selection.
            if (isChecked && !updating) check(button.getId());
        }
    };

    public CustomRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * ViewGroup's other addView overloads lead here, so children inflated from XML are hooked too.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        watch(child);
    }

    /**
     * Walks the subtree recursively, hooking only the buttons present when the child is added.
     */
    private void watch(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            button.setOnCheckedChangeListener(childListener);
            if (button.isChecked()) check(button.getId());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) watch(group.getChildAt(i));
        }
    }

    public void check(int id) {
        // Repeating the current id does nothing, so the listener fires only on a real change.
        if (id == checkedId) return;
        setChecked(checkedId, false);
        setChecked(id, true);
        checkedId = id;
        if (onCheckedChangeListener != null) onCheckedChangeListener.onCheckedChanged(this, id);
    }

    private void setChecked(int id, boolean checked) {
        // The lookup searches the whole subtree; an id with no RadioButton, such as NO_ID at the
        // start, is skipped.
        View view = findViewById(id);
        if (view instanceof RadioButton) {
            updating = true;
            ((RadioButton) view).setChecked(checked);
            updating = false;
        }
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CustomRadioGroup group, int checkedId);
    }
}
