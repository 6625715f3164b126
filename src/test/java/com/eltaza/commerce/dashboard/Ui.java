package com.eltaza.commerce.dashboard;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltaza.commerce.AppTestCase;
import com.eltaza.commerce.R;

import java.time.Duration;

/** Test helpers of this package: reads product lists, waits for images. */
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

    /** Waits until the image loader has put a picture into the view; it hands its results over in timed batches. */
    static void waitForImage(ImageView view) {
        AppTestCase.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return view.getDrawable() != null;
        });
    }
}
