/*
 * Shows one e-gift's details and a horizontal row of other e-gifts, and starts the order flow. The
 * item may arrive complete in the intent as a parcel. It may also arrive only as an id, in which
 * case the content stays behind a loading overlay until the presenter passes the item to initView.
 * Paying needs a login: without one the authentication screen opens and onActivityResult resumes
 * the submit. A successful submit opens checkout with the item's price and name.
 */
package com.eltaza.commerce.app.egift;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltaza.commerce.R;
import com.eltaza.commerce.adapter.EgiftAdapter;
import com.eltaza.commerce.app.authentication.AuthenticationActivity;
import com.eltaza.commerce.app.base.BaseActivity;
import com.eltaza.commerce.app.ppob.PpobCheckoutActivity;
import com.eltaza.commerce.model.Egift;
import com.eltaza.commerce.util.AnimationUtil;
import com.eltaza.commerce.util.Constants;
import com.eltaza.commerce.util.PreferenceUtil;
import com.eltaza.commerce.util.StringUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.parceler.Parcels;

public class EgiftDetailsActivity extends BaseActivity {
    @BindView(R.id.egift_details_toolbar)
    Toolbar toolbar;

    @BindView(R.id.egift_details_image)
    ImageView image;

    @BindView(R.id.egift_details_title)
    TextView title;

    @BindView(R.id.egift_details_share)
    ImageView shareButton;

    @BindView(R.id.egift_details_favorite)
    ImageView favoriteButton;

    @BindView(R.id.egift_details_brand)
    TextView brand;

    @BindView(R.id.egift_details_price)
    TextView price;

    @BindView(R.id.egift_details_description)
    TextView description;

    @BindView(R.id.egift_details_toc)
    TextView toc;

    @BindView(R.id.egift_details_other_layout)
    LinearLayout otherLayout;

    @BindView(R.id.egift_details_other_recycler)
    RecyclerView otherRecycler;

    @BindView(R.id.egift_details_pay_button)
    LinearLayout payButton;

    @BindView(R.id.egift_details_content)
    LinearLayout content;
    @BindView(R.id.egift_details_loading)
    RelativeLayout loadingOverlay;

    /**
     * Set from the intent or by initView. onSubmitSuccess reads its price and name, so it must be
     * filled before a submit succeeds.
     */
    private Egift egift;
    private EgiftDetailsPresenter presenter;
    private AnimationUtil animationUtil;
    /**
     * The presenter uses this id to fetch details, to exclude the item from the other list, and to
     * submit. It is read from the intent even when the full item is passed as well.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_egift_details);
        ButterKnife.bind(this);

        animationUtil = new AnimationUtil();

        id = getIntent().getStringExtra(Constants.INTENT_EGIFT_ID);
        egift = Parcels.unwrap(getIntent().getExtras().getParcelable(Constants.INTENT_EGIFT));
        presenter = new EgiftDetailsPresenter(this);

        setLoadingButtonText("Pesan");

        // Without a parcelled item, the content is hidden and filled later by initView from the
        // presenter's reply; with one, no details request is made.
        if (egift == null) {
            loadingOverlay.setVisibility(View.VISIBLE);
            content.setVisibility(View.GONE);
            presenter.getDetails(id);
        } else {
            initView(egift);
        }

        // The other-items request runs in both cases and does not depend on the details request,
        // so the two replies may arrive in either order.
        presenter.getEgiftOther(id);
    }

    public void initView(Egift egift) {
        this.egift = egift;
        content.setVisibility(View.VISIBLE);
        loadingOverlay.setVisibility(View.GONE);
        setToolbarTitle(toolbar, egift.getProgramName());

        // A missing or empty image URL leaves the image view as the layout defines it.
        if (egift.getImage() != null && !egift.getImage().isEmpty())
            Picasso.with(this).load(egift.getImage()).into(image);

        title.setText(egift.getProgramName());
        brand.setText(egift.getBrand());
        price.setText("Rp " + StringUtil.formatToIDR(egift.getPriceWithMargin()));
        description.setText(egift.getMasterProgram());
        // Terms arrive as HTML and are rendered as styled text.
        toc.setText(Html.fromHtml(egift.getTermCondition()));
    }

    public void initOtherEgift(List<Egift> egifts) {
        // With no other items, otherLayout's visibility is left unchanged.
        if (egifts.isEmpty()) return;

        otherLayout.setVisibility(View.VISIBLE);
        otherRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // getEgiftOther is called once from onCreate, so a single divider decoration is added.
        otherRecycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        otherRecycler.setAdapter(new EgiftAdapter(this, egifts, true));
    }

    /**
     * Opens a new details screen for the tapped item and passes both its id and the item itself,
     * so the new screen skips the details request.
     */
    public void onOtherEgiftClicked(Egift egift) {
        Intent intent = new Intent(this, EgiftDetailsActivity.class);
        intent.putExtra(Constants.INTENT_EGIFT_ID, egift.getProgramId());
        Bundle bundle = new Bundle();
        bundle.putParcelable(Constants.INTENT_EGIFT, Parcels.wrap(egift));
        intent.putExtras(bundle);

        startActivity(intent);
    }

    @OnClick(R.id.egift_details_pay_button)
    public void onPayClicked() {
        // Submitting requires a login. Otherwise the authentication screen opens with request code
        // RC_LOGIN and the flow continues in onActivityResult.
        if (PreferenceUtil.isLogedIn()) {
            showLoadingButton();
            presenter.submitEgift(id);
        } else {
            Intent intent = new Intent(this, AuthenticationActivity.class);
            startActivityForResult(intent, RC_LOGIN);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Proceeds only when the result is OK and a login is now stored; any other outcome shows
        // the same toast. The request code is not checked.
        if (resultCode == Activity.RESULT_OK) {
            if (PreferenceUtil.isLogedIn()) {
                showLoadingButton();
                presenter.submitEgift(id);
            } else {
                Toast.makeText(this, "Anda harus login untuk melanjutkan", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Anda harus login untuk melanjutkan", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called by the presenter after the server accepts the item. The checkout screen is told the
     * payment comes from an e-gift and gets the margin-inclusive price as its subtotal.
     */
    public void onSubmitSuccess() {
        hideLoadingButton();
        Intent intent = new Intent(this, PpobCheckoutActivity.class);
        intent.putExtra(Constants.INTENT_PAYMENT_SOURCE, "egift");
        intent.putExtra(Constants.INTENT_CHECKOUT_SUBTOTAL, egift.getPriceWithMargin());
        intent.putExtra(Constants.INTENT_CHECKOUT_NAME, egift.getProgramName());
        startActivity(intent);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // finish runs before the superclass handling, so navigating up closes this screen.
        finish();
        return super.onSupportNavigateUp();
    }

}
