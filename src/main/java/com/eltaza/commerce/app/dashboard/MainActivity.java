/*
 * Hosts the main screen: a toolbar, a navigation drawer, a search box, a strip of category labels
 * and a content area showing DashboardFragment. onCreate binds the views and wires the toolbar,
 * drawer header, drawer menu and search box, then shows the dashboard fragment. onResume checks
 * the first drawer item again and refreshes the login state in the header. checkedDrawerId is
 * shared between these steps and the drawer listener, and decides whether a drawer tap is acted
 * on. Each category label opens a screen chosen by that category's flags.
 */
package com.eltaza.commerce.app.dashboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.about.AboutActivity;
import com.eltaza.commerce.app.account.AccountActivity;
import com.eltaza.commerce.app.authentication.AuthenticationActivity;
import com.eltaza.commerce.app.base.BaseActivity;
import com.eltaza.commerce.app.cart.CartActivity;
import com.eltaza.commerce.app.category.CategoryActivity;
import com.eltaza.commerce.app.category.SubcategoryActivity;
import com.eltaza.commerce.app.egift.EgiftListActivity;
import com.eltaza.commerce.app.help.HelpActivity;
import com.eltaza.commerce.app.prayer.PrayerActivity;
import com.eltaza.commerce.app.search.SearchActivity;
import com.eltaza.commerce.app.travel.SubcategoryTravelActivity;
import com.eltaza.commerce.model.Category;
import com.eltaza.commerce.util.Constants;
import com.eltaza.commerce.util.PreferenceUtil;
import com.facebook.login.LoginManager;

import java.util.List;

import org.parceler.Parcels;

public class MainActivity extends BaseActivity {
    @BindView(R.id.main_toolbar)
    Toolbar toolbar;

    @BindView(R.id.main_drawer)
    DrawerLayout drawerLayout;

    @BindView(R.id.main_nav_view)
    NavigationView navigationView;

    @BindView(R.id.main_search)
    FrameLayout search;

    @BindView(R.id.main_category)
    LinearLayout categoryLinLayout;

    /**
     * Id of the drawer item last acted on; a tap on the item with this id only closes the drawer.
     */
    private int checkedDrawerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        initToolbar();
        initDrawerHeader();
        setDrawerListener(drawerLayout);
        setNavigationListener(navigationView);
        // Must run after ButterKnife.bind, because it writes to the drawer header and menu.
        checkLogin();
        initDefaultSelection();
        onSearchClicked(search);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Returning to this screen always marks the first drawer item as checked. An item used to
        // open another screen can then be chosen again on the next tap.
        navigationView.getMenu().getItem(0).setChecked(true);
        checkedDrawerId = navigationView.getMenu().getItem(0).getItemId();
        checkLogin();
    }

    /**
     * Replaces the strip's labels with one label per category, so showing the dashboard again
     * does not repeat them.
     */
    public void initCategories(List<Category> categories) {
        categoryLinLayout.removeAllViews();
        for (Category category : categories) {
            View view = categoryLabel(category);
            categoryLinLayout.addView(view);
        }
    }

    private View categoryLabel(Category category) {
        // Each label gets its own wrap_content LinearLayout before it is added to the strip.
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the layout attributes on the item's root are ignored and the
        // wrapper gives it default ones.
        View subLinLayout = inflater.inflate(R.layout.item_subcategory, null, false);
        TextView textView = subLinLayout.findViewById(R.id.item_subcategory_name);

        textView.setText(category.getName());
        onCategoryClicked(textView, category);
        linearLayout.addView(subLinLayout);

        return linearLayout;
    }

    private void onCategoryClicked(TextView clickedView, final Category category) {
        clickedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Travel is checked before gift, so a category with both flags opens the travel
                // screen; one with neither opens SubcategoryActivity. All three pass the whole
                // category, wrapped by Parceler, under Constants.INTENT_CATEGORY.
                if (category.isTravel()) {
                    Intent intent = new Intent(getApplicationContext(), SubcategoryTravelActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(Constants.INTENT_CATEGORY, Parcels.wrap(category));
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (category.isGift()) {
                    Intent intent = new Intent(getApplicationContext(), EgiftListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(Constants.INTENT_CATEGORY, Parcels.wrap(category));
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getApplicationContext(), SubcategoryActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(Constants.INTENT_CATEGORY, Parcels.wrap(category));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Recording the first item's id here means tapping that item right away does not replace the
     * dashboard fragment a second time.
     */
    private void initDefaultSelection() {
        inflateDashboard();
        navigationView.getMenu().getItem(0).setChecked(true);
        checkedDrawerId = navigationView.getMenu().getItem(0).getItemId();
    }

    private void inflateDashboard() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment is in main_content first, so showing the dashboard
        // again leaves one copy, not two.
        transaction.replace(R.id.main_content, DashboardFragment.newInstance());
        transaction.commit();
    }

    /**
     * Shows the account name and the logout item only when logged in; otherwise the header shows a
     * fixed sign-in prompt and logout is hidden. Runs on create, on resume and after logout, so
     * the header follows the stored login state.
     */
    private void checkLogin() {
        Menu nav_Menu = navigationView.getMenu();
        View headerLayout = navigationView.getHeaderView(0);
        TextView name = headerLayout.findViewById(R.id.drawer_header_name);

        if (PreferenceUtil.isLogedIn()) {
            name.setText(PreferenceUtil.getAccount().getName());
            nav_Menu.findItem(R.id.drawer_logout).setVisible(true);
        } else {
            name.setText("Masuk / Daftar");
            nav_Menu.findItem(R.id.drawer_logout).setVisible(false);
        }
    }

    private void onSearchClicked(FrameLayout searchLayout) {
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goTo(SearchActivity.class);
            }
        });
    }

    /**
     * Tapping the name area opens the account screen when logged in and the authentication screen
     * otherwise. The login check runs at tap time, not when the listener is set.
     */
    private void initDrawerHeader() {
        View headerLayout = navigationView.getHeaderView(0);

        LinearLayout drawerNameLayout = headerLayout.findViewById(R.id.drawer_name_layout);

        drawerNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreferenceUtil.isLogedIn()) {
                    goTo(AccountActivity.class);
                } else {
                    goTo(AuthenticationActivity.class);
                }
            }
        });
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The home button shows the drawer icon. Its tap reaches onOptionsItemSelected as
        // android.R.id.home, which opens the drawer.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_drawer);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    private void setNavigationListener(NavigationView navView) {
        navView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // The drawer closes on every tap, including a tap on the item already recorded.
                drawerLayout.closeDrawers();

                // Returning true in both branches keeps the tapped item shown as selected.
                if (checkedDrawerId == item.getItemId()) {
                    return true;
                } else {
                    checkedDrawerId = item.getItemId();
                    // Only the ids listed in selectDrawerItem do anything; any other id is
                    // recorded in checkedDrawerId and otherwise ignored.
                    selectDrawerItem(item.getItemId());
                }

                return true;
            }
        });
    }

    private void selectDrawerItem(int menuItemId) {
        switch (menuItemId) {
            case R.id.drawer_dashboard:
                inflateDashboard();
                break;
            case R.id.drawer_category:
                goTo(CategoryActivity.class);
                break;
            case R.id.drawer_prayer:
                goTo(PrayerActivity.class);
                break;
            case R.id.drawer_info:
                goTo(AboutActivity.class);
                break;
            case R.id.drawer_help:
                goTo(HelpActivity.class);
                break;
            // Logout clears stored preferences, signs out of Facebook login and refreshes the
            // header; the user stays on this screen.
            case R.id.drawer_logout:
                PreferenceUtil.clearPreference();
                LoginManager.getInstance().logOut();
                checkLogin();
                break;
            default:
                break;
        }
    }

    private void setDrawerListener(DrawerLayout drawer) {
        drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dashboard_menu, menu);

        final MenuItem cart = menu.findItem(R.id.dashboard_cart);
        // A custom action view does not send its clicks to onOptionsItemSelected, so the listener
        // below forwards them with the cart item.
        cart.setActionView(R.layout.menu_cart_black);
        RelativeLayout action = (RelativeLayout) cart.getActionView();
        // cartBadge and cartCount are inherited fields, taken from the new action view before
        // initCartBadge runs.
        cartBadge = action.findViewById(R.id.cart_badge);
        cartCount = action.findViewById(R.id.cart_count);

        initCartBadge();

        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOptionsItemSelected(cart);
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.dashboard_cart:
                startActivity(new Intent(this, CartActivity.class));
                break;
            case android.R.id.home:
                drawerLayout.openDrawer(Gravity.START);
                break;
            default:
                // Returning false leaves other menu ids to default handling.
                return false;
        }

        return true;
    }
}
