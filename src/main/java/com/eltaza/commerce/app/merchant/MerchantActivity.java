/*
 * Shows one merchant's profile, taking the Merchant parceled into the launching Intent. It fills
 * the toolbar, logo, banner, name and rating, then builds a two-tab pager with product and review
 * fragments, each created from the merchant id. onCreate has to set the layout and bind views
 * before it unwraps the merchant and calls initView, because initView writes into the bound views
 * and reads the merchant. Public accessors let other code read the merchant and read or set a
 * selected category id.
 */
package com.eltaza.commerce.app.merchant;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltaza.commerce.R;
import com.eltaza.commerce.adapter.ViewPagerAdapter;
import com.eltaza.commerce.app.base.BaseActivity;
import com.eltaza.commerce.model.Merchant;
import com.eltaza.commerce.util.Constants;

import org.parceler.Parcels;

public class MerchantActivity extends BaseActivity {
    private Merchant merchant;

    @BindView(R.id.merchant_name) TextView merchantName;
    @BindView(R.id.merchant_rating) RatingBar merchantRating;
    @BindView(R.id.merchant_toolbar) Toolbar toolbar;
    @BindView(R.id.merchant_image) ImageView merchantImage;
    @BindView(R.id.merchant_banner) ImageView merchantBanner;
    @BindView(R.id.merchant_tabLayout) TabLayout tabLayout;
    @BindView(R.id.merchant_viewPager) ViewPager viewPager;
    @BindView(R.id.merchant_official_tag) ImageView officialTag;
    @BindView(R.id.merchant_recommended_tag) ImageView recommendedTag;

    /**
     * Starts at 0, the id that MerchantPresenter gives to the "Semua Kategori" entry it puts at
     * the top of the category list.
     */
    private int selectedCategoryId = 0;

    public Merchant getMerchant() {
        return merchant;
    }


    public int getSelectedCategoryId() {
        return selectedCategoryId;
    }

    public void setSelectedCategoryId(int selectedCategoryId) {
        this.selectedCategoryId = selectedCategoryId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_official_merchant);
        ButterKnife.bind(this);
        // The Intent must carry extras holding the wrapped merchant under
        // Constants.INTENT_MERCHANT, as MerchantListActivity.goToMerchantDetails puts it there.
        // With no extras, getExtras() returns null and this line throws a NullPointerException.
        merchant = Parcels.unwrap(getIntent().getExtras().getParcelable(Constants.INTENT_MERCHANT));
        initView();
    }

    private void initView() {
        setToolbarTitle(toolbar, merchant.getName());
        setImage(merchantImage, merchant.getLogo(), SIZE_MEDIUM);
        setImage(merchantBanner, merchant.getBannerImage(), SIZE_LARGE);
        merchantName.setText(merchant.getName());
        merchantRating.setRating(merchant.getAverageRating());

        // Fragments are added in tab order, products first and reviews second, and each gets the
        // same merchant id.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(FragmentMerchantProducts.newInstance(merchant.getId()), "Produk");
        adapter.addFragment(FragmentMerchantReviews.newInstance(merchant.getId()), "Review");
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(adapter);
        showTag();
    }

    private void showTag() {

        // Only the official tag is changed here. A merchant that is not official leaves the tag at
        // whatever visibility the layout gives it.
        if(merchant.isOfficial()){
            officialTag.setVisibility(View.VISIBLE);
        }
    }




}
