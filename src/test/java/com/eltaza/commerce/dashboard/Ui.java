package com.eltaza.commerce.dashboard;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltaza.commerce.R;

/** Test helpers of this package: taps by shown text and reads product lists. */
final class Ui {

    /** Taps the shown view with this text, or the clickable view holding it, as the user does. */
    static void tap(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Number of products a product list holds (the adapter adds a loader row to a non-empty list). */
    static int products(RecyclerView list) {
        return Math.max(0, list.getAdapter().getItemCount() - 1);
    }

    /** Name shown on the product card at this position, once laid out; null before. */
    static String name(RecyclerView list, int position) {
        View card = list.getLayoutManager().findViewByPosition(position);
        return card == null ? null : ((TextView) card.findViewById(R.id.item_product_name)).getText().toString();
    }

    /** Scrolls the list to its last row, as the user does; reaching the end asks for the next page. */
    static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
    }
}
