/*
 * Serves as the shared base for the app's screens. onCreate points PreferenceUtil at this
 * activity, starts crash reporting and asks RefreshPresenter for the cart count and balance. The
 * presenter reports back through onGetCartCount and onGetDuhaBalance, which store the values in
 * PreferenceUtil, and initCartBadge draws the toolbar badge from that stored count. isLoading is
 * shared between the loading-button helpers and back or up navigation, which will not close the
 * screen while it is true. The class also provides helpers for images, toolbar title, dialogs and
 * navigation.
 */
package com.eltaza.commerce.app.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.eltaza.commerce.R;
import com.eltaza.commerce.app.authentication.AuthenticationActivity;
import com.eltaza.commerce.app.cart.CartActivity;
import com.eltaza.commerce.app.placeholder.ConnectionErrorActivity;
import com.eltaza.commerce.app.search.SearchActivity;
import com.eltaza.commerce.model.User;
import com.eltaza.commerce.util.Constants;
import com.eltaza.commerce.util.PreferenceUtil;
import com.squareup.picasso.Picasso;

import io.fabric.sdk.android.Fabric;

public class BaseActivity extends AppCompatActivity {

    /**
     * Created in onCreate and used again in onResume to refresh the count and balance.
     */
    RefreshPresenter refreshPresenter;
    /**
     * Stays null until onCreateOptionsMenu inflates the cart action view, and until then
     * initCartBadge does nothing.
     */
    protected FrameLayout cartBadge;
    protected TextView cartCount;

    protected final int RC_LOGIN = 1;
    /**
     * Paging state for subclasses to advance; nothing in this class changes CURRENT_PAGE or
     * END_OF_PAGE.
     */
    protected int CURRENT_PAGE = 0;
    protected final int ITEM_PER_PAGE = 10;
    protected boolean END_OF_PAGE = false;
    /**
     * Set while a page request is pending, so that the bottom row bound again meanwhile does not
     * ask for a further page.
     */
    protected boolean loadingPage = false;
    protected final int VIEWTYPE_ITEM = 1, VIEWTYPE_LOADER = 2;
    /**
     * Size keys matched by setImage to choose an image base URL.
     */
    protected final String SIZE_MEDIUM = "medium", SIZE_SMALL = "small", SIZE_FULL = "full", SIZE_LARGE = "large";
    protected boolean hideSearch = false;
    protected boolean hideCart = false;

    protected Menu menu;

    private ProgressDialog dialog;

    /**
     * The label hideLoadingButton restores; setLoadingButtonText replaces it.
     */
    private String loadingButtonText = "LANJUT";
    /**
     * While this is true, back and up navigation do not finish the activity.
     */
    protected boolean isLoading = false;

    public int getITEM_PER_PAGE() {
        return ITEM_PER_PAGE;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set first because initCartBadge and the presenter callbacks read and write through
        // PreferenceUtil.
        PreferenceUtil.setContext(BaseActivity.this);

        // No menu exists yet, so this call does nothing unless a subclass has already set the
        // badge views.
        initCartBadge();
        Fabric.with(this, new Crashlytics());

        refreshPresenter = new RefreshPresenter(BaseActivity.this);
        // Both requests are asynchronous, and their results arrive later through onGetCartCount
        // and onGetDuhaBalance.
        refreshPresenter.getCartCount();
        refreshPresenter.getDuhaBalance();
        hideKeyboard();
    }

    protected void goToLogin() {
        Intent intent = new Intent(BaseActivity.this, AuthenticationActivity.class);
        // RC_LOGIN, which is 1, lets a result handler recognise the result that comes back from
        // the login screen.
        startActivityForResult(intent, RC_LOGIN);
    }

    protected void setToolbarTitle(Toolbar toolbar, String title) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(title);
    }

    protected void setImage(ImageView iv, String path, String size) {
        // A null or empty path loads nothing and leaves iv unchanged.
        if (path != null && !path.isEmpty()) {
            String url = Constants.BASE_IMAGE_URL;
            // size must not be null, because switching on a null String throws
            // NullPointerException. For example, "small" loads BASE_IMAGE_URL_SMALL plus path, and
            // any unmatched value falls to the full URL. The initial BASE_IMAGE_URL value is
            // always replaced.
            switch (size) {
                case SIZE_LARGE:
                    url = Constants.BASE_IMAGE_URL_LARGE;
                    break;
                case SIZE_MEDIUM:
                    url = Constants.BASE_IMAGE_URL_MEDIUM;
                    break;
                case SIZE_SMALL:
                    url = Constants.BASE_IMAGE_URL_SMALL;
                    break;
                default:
                    url = Constants.BASE_IMAGE_URL_FULL;
            }
            Picasso.with(BaseActivity.this).load(url + path).into(iv);
        }
    }

    protected void setImage(ImageView iv, String path) {
        setImage(iv, path, SIZE_FULL);
    }


    public void onServerError() {
        Toast.makeText(this, "Terjadi kesalahan Server", Toast.LENGTH_SHORT).show();
    }

    public void onConnectionError() {
        Intent intent = new Intent(BaseActivity.this, ConnectionErrorActivity.class);
        startActivity(intent);
        // Finishing removes this screen, so leaving the error screen does not return to it.
        finish();
    }

    public void setLoadingButtonText(String text) {
        // The layout must contain loading_button_text, or findViewById returns null and setText
        // throws.
        TextView loadingButtonTextView = findViewById(R.id.loading_button_text);
        this.loadingButtonText = text;
        loadingButtonTextView.setText(this.loadingButtonText);
    }

    public void showLoadingButton() {
        showLoadingButton("Loading");
    }

    public void showLoadingButton(String message) {
        TextView loadingButtonTextView = findViewById(R.id.loading_button_text);
        ProgressBar progressBar = findViewById(R.id.loading_button_progressBar);
        loadingButtonTextView.setText(message);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.VISIBLE);
        // Blocks back and up navigation until hideLoadingButton runs.
        isLoading = true;
    }

    public void hideLoadingButton() {
        TextView loadingButtonTextView = findViewById(R.id.loading_button_text);
        ProgressBar progressBar = findViewById(R.id.loading_button_progressBar);
        loadingButtonTextView.setText(loadingButtonText);
        progressBar.setIndeterminate(false);
        progressBar.setVisibility(View.GONE);
        isLoading = false;
    }

    public void showLoadingDialog(Context context) {
        // Each call creates a new dialog and replaces the field, so hideLoadingDialog dismisses
        // only the most recent one.
        dialog = new ProgressDialog(context);
        dialog.setTitle("Loading");
        dialog.setMessage("Loading Please Wait");
        dialog.setCancelable(false);
        dialog.show();
    }

    public void hideLoadingDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;

        getMenuInflater().inflate(R.menu.toolbar_menu, menu);

        MenuItem item = menu.findItem(R.id.toolbar_cart);
        item.setActionView(R.layout.menu_cart_toolbar);
        // The action view replaces the item's normal view, so the click listener below must
        // forward taps to onOptionsItemSelected itself.
        RelativeLayout cartLayout = (RelativeLayout) item.getActionView();
        cartBadge = cartLayout.findViewById(R.id.toolbar_cart_badge);
        cartCount = cartLayout.findViewById(R.id.toolbar_cart_count);

        // The badge views now exist, so they are filled from the stored count.
        initCartBadge();

        cartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(item);
            }
        });

        // hideCart and hideSearch take effect only if they are set before the menu is created,
        // because they are read only here.
        if (hideCart) {
            menu.findItem(R.id.toolbar_cart).setVisible(false);
        }
        if (hideSearch) {
            menu.findItem(R.id.toolbar_search).setVisible(false);
        }


        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on every resume, so a count that changed on another screen shows up on return.
        refreshPresenter.getCartCount();
        refreshPresenter.getDuhaBalance();
        initCartBadge();
    }

    public void  hideKeyboard() {
        // Check if no view has focus:
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    protected void goTo(Class<?> activity){
        Intent intent = new Intent(BaseActivity.this, activity);
        startActivity(intent);
    }

    protected void initCartBadge() {
        if(cartCount != null && cartBadge != null) {
            // A stored count of 0 hides the badge; a count of 3 shows it with the text "3".
            if (PreferenceUtil.getCartCount() != 0) {
                cartBadge.setVisibility(View.VISIBLE);
                cartCount.setText(String.valueOf(PreferenceUtil.getCartCount()));
            } else {
                cartBadge.setVisibility(View.GONE);
            }
        }
    }

    public void onGetCartCount(int cartCount){
        PreferenceUtil.setCartCount(cartCount);
        initCartBadge();
    }

    public void onGetDuhaBalance(double balance){
        // Requires a stored account with customer details; the balance is written into it and the
        // whole account is saved back.
        User user = PreferenceUtil.getAccount();
        user.getCustomerDetails().setBalance(balance);
        PreferenceUtil.setAccount(user);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Search and cart open their screens and consume the event, and any other item goes to the
        // default handling.
        switch (item.getItemId()) {
            case R.id.toolbar_search:
                Intent intent = new Intent(this, SearchActivity.class);
                startActivity(intent);
                return true;
            case R.id.toolbar_cart:
                Intent cartIntent = new Intent(this, CartActivity.class);
                startActivity(cartIntent);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Calls finish directly instead of the default back handling, and does nothing while
        // loading.
        if (!isLoading) {
            finish();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        if (!isLoading) {
            finish();
        }
        return super.onSupportNavigateUp();
    }

}
