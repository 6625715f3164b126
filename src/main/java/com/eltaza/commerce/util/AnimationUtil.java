/*
 * Shows or hides a view by animating its height, optionally turning an arrow view to match. Both
 * directions use animateHeight, which sets the layout height on every frame for 250 ms. When the
 * animation ends, animateHeight applies the final visibility and returns sizing to WRAP_CONTENT.
 * The class holds no state, and each call starts its own animator.
 */
package com.eltaza.commerce.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class AnimationUtil {

    private static final int DURATION = 250;

    public void expand(View content) {
        View parent = (View) content.getParent();
        // Measures the natural height at the parent's current width with no height limit. The
        // content must therefore already sit in a parent that has been laid out.
        content.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Height is set to 0 before the view becomes VISIBLE, so it does not appear at full size
        // for a frame before the animation starts.
        content.getLayoutParams().height = 0;
        content.setVisibility(View.VISIBLE);
        animateHeight(content, 0, content.getMeasuredHeight(), View.VISIBLE);
    }

    public void expand(View content, View arrow) {
        expand(content);
        // Rotation is absolute, so repeated expands leave the arrow at 180 degrees instead of
        // turning it further; collapse turns it back to 0.
        arrow.animate().rotation(180).setDuration(DURATION);
    }

    public void collapse(View content) {
        // A view that is already GONE returns at once rather than animating from its current
        // height to 0.
        if (content.getVisibility() == View.GONE) return;
        animateHeight(content, content.getHeight(), 0, View.GONE);
    }

    public void collapse(View content, View arrow) {
        collapse(content);
        arrow.animate().rotation(0).setDuration(DURATION);
    }

    private void animateHeight(final View content, int from, int to, final int endVisibility) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                content.getLayoutParams().height = (int) animation.getAnimatedValue();
                content.requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                content.setVisibility(endVisibility);
                // Restoring WRAP_CONTENT lets a shown view resize with later content changes
                // instead of staying fixed at the last animated height.
                content.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                content.requestLayout();
            }
        });
        animator.start();
    }
}
