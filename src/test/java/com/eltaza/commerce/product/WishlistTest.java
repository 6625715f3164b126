/*
 * Robolectric tests of the wishlist. Liking a product from its details as a guest first goes
 * through login. The wishlist's delete button removes a row. Un-liking a product in its details
 * removes it from the list once the details result comes back. With the server stopped, the
 * wishlist opens the connection error screen.
 */
package com.eltaza.commerce.product;

import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.dashboard.MainActivity;
import com.eltaza.commerce.app.placeholder.ConnectionErrorActivity;
import com.eltaza.commerce.app.product.ProductDetailsActivity;
import com.eltaza.commerce.app.wishlist.WishlistActivity;
import com.eltaza.server.Server;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WishlistTest extends ShopTestCase {

    private static void heartShows(ProductDetailsActivity p, int drawable) {
        // The shadow records which drawable resource the heart image was made from.
        waitUntil(() -> shadowOf(((ImageView) view(p, R.id.product_details_favorite)).getDrawable()).getCreatedFromResId() == drawable);
    }

    // J16: liking from the details (a guest logs in first), the list, its delete label, and a product
    // un-liked in its details leaving the list on return.
    @Test
    public void wishlistAddListDeleteAndDropUnliked() {
        MainActivity main = startApp();
        ProductDetailsActivity p = openProduct(main, "Gamis Syari Aisyah");
        view(p, R.id.product_details_favorite).performClick();
        logInFor(p, "budi@contoh.id");
        heartShows(p, R.drawable.ic_favorite_active);
        ProductDetailsActivity other = openProduct(p, "Gamis Polos Basic Hana");
        view(other, R.id.product_details_favorite).performClick();
        heartShows(other, R.drawable.ic_favorite_active);

        view(openAccount(main), R.id.account_wishlist).performClick();
        WishlistActivity wishlist = follow(WishlistActivity.class);
        tapInRow(wishlist, "Gamis Polos Basic Hana", R.id.item_product_delete);
        waitUntil(() -> !shows(wishlist, "Gamis Polos Basic Hana"));

        ProductDetailsActivity liked = openProduct(wishlist, "Gamis Syari Aisyah");
        view(liked, R.id.product_details_favorite).performClick();
        heartShows(liked, R.drawable.ic_favorite);
        liked.onBackPressed();
        // Hands the finishing details screen's result back to the wishlist, which then drops the
        // un-liked product; with the other one deleted, the list is empty.
        returnResult(wishlist, liked);
        waitUntil(() -> shows(wishlist, "Wishlist Anda masih kosong"));
    }

    // J16 with the server out of reach: the wishlist leads to the connection error screen.
    @Test
    public void wishlistOfflineShowsConnectionError() throws Exception {
        int port = server.port();
        // The port is kept so the shared server can be restarted on it in finally, for the tests
        // that follow.
        server.stop();
        try {
            Robolectric.buildActivity(WishlistActivity.class).setup();
            started(ConnectionErrorActivity.class);
        } finally {
            server = Server.start(port);
        }
    }
}
