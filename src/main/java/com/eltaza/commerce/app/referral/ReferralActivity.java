/*
 * Shows the signed-in account's referral code and the customers it has referred. onCreate binds
 * views, reads the stored account and builds a ReferralPresenter before initView, which needs
 * both. When a code exists, the presenter fetches the customer details and calls back into
 * initReferrals to fill the list and the bonus total. Otherwise only the empty layout is shown.
 */
package com.eltaza.commerce.app.referral;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltaza.commerce.R;
import com.eltaza.commerce.adapter.ReferralAdapter;
import com.eltaza.commerce.app.base.BaseActivity;
import com.eltaza.commerce.model.CustomerDetails;
import com.eltaza.commerce.model.User;
import com.eltaza.commerce.util.PreferenceUtil;
import com.eltaza.commerce.util.StringUtil;

public class ReferralActivity extends BaseActivity {
    @BindView(R.id.referral_toolbar)Toolbar toolbar;
    @BindView(R.id.referral_code)TextView referralCode;
    @BindView(R.id.referral_copy)RelativeLayout copyButton;
    @BindView(R.id.referral_list_layout)LinearLayout referralListLayout;
    @BindView(R.id.referral_recycler)RecyclerView referralRecycler;
    @BindView(R.id.referral_bonus_total)TextView bonusTotal;
    @BindView(R.id.referral_empty_layout)RelativeLayout emptyLayout;
    @BindView(R.id.referral_loading)ProgressBar referralLoading;
    
    private User user;
    private ReferralPresenter presenter;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral);
        ButterKnife.bind(this);
        // The account comes from stored preferences, not from the network, and initView reads its
        // referral code immediately.
        user = PreferenceUtil.getAccount();
        presenter = new ReferralPresenter(this);
        initView();
    }
    
    private void initView()
    {
        setToolbarTitle(toolbar, "Kode Referal");
        // A null or empty code shows the empty layout and sends no request, and the copy button
        // gets no listener in that case.
        if (user.getCustomerDetails().getReferralCode() == null || user.getCustomerDetails().getReferralCode().isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            referralCode.setText(user.getCustomerDetails().getReferralCode());
            // The request starts before the copy listener is attached, and its result arrives
            // later through initReferrals.
            presenter.getReferrals();
            onCopyClicked(copyButton);
        }
    }
    
    private void onCopyClicked(RelativeLayout layout)
    {
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies whatever the referral code view currently shows, under the label
                // "referralCode".
                ClipData clip = ClipData.newPlainText("referralCode", referralCode.getText());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(ReferralActivity.this, "Kode Referral tercopy", Toast.LENGTH_SHORT).show();
            }
        });
    }
    
    /**
     * Called by ReferralPresenter on a successful response. The loading indicator is hidden in
     * every case. The list layout and bonus total are filled only when the referral list has at
     * least one entry; otherwise they are left as the layout defines them.
     */
    public void initReferrals(CustomerDetails customerDetails)
    {
        referralLoading.setVisibility(View.GONE);
        if (!customerDetails.getReferrals().isEmpty()) {
            referralListLayout.setVisibility(View.VISIBLE);
            referralRecycler.setLayoutManager(new LinearLayoutManager(this));
            referralRecycler.setHasFixedSize(true);
            referralRecycler.setAdapter(new ReferralAdapter(this, customerDetails.getReferrals()));
    
            // formatToIDR turns the total bonus into the string shown with the list.
            bonusTotal.setText(StringUtil.formatToIDR(customerDetails.getTotalReferralBonus()));
        }
    }
}
