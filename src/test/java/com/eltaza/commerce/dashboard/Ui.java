package com.eltaza.commerce.dashboard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eltaza.commerce.R;

/** Test helpers of this package: reads product lists. */
final class Ui {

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
