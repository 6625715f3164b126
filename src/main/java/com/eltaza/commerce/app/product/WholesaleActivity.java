/*
 * Shows the tiered wholesale prices of one product variant, one row per price tier, under a fixed
 * toolbar title. The variant arrives as a Parceler-wrapped intent extra and is unwrapped in
 * onCreate. initView then builds a row for each tier and appends them in list order.
 */
package com.eltaza.commerce.app.product;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.base.BaseActivity;
import com.eltaza.commerce.model.Varian;
import com.eltaza.commerce.util.Constants;
import com.eltaza.commerce.util.StringUtil;

import org.parceler.Parcels;

public class WholesaleActivity extends BaseActivity {

    @BindView(R.id.wholesale_toolbar)
    Toolbar toolbar;
    @BindView(R.id.wholesale_linLayout)
    LinearLayout wholeSaleLinLayout;

    private Varian varian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wholesale);
        ButterKnife.bind(this);

        // The launching intent must carry extras holding the variant under this key; without
        // extras, getExtras returns null and this line fails.
        varian = Parcels.unwrap(getIntent().getExtras().getParcelable(Constants.INTENT_VARIANT));
        initView();
    }

    private void initView() {
        setToolbarTitle(toolbar, "Harga Grosir");
        // Tiers appear in the order getPrices returns them; no sorting happens here.
        for (Varian.Price price : varian.getPrices()) {
            wholeSaleLinLayout.addView(wholesaleLabel(price));
        }
    }

    private View wholesaleLabel(Varian.Price price) {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // The row is inflated without a parent and then placed in a full-width wrapper, so each
        // row spans the list's width.
        View rootView = inflater.inflate(R.layout.item_wholesale_price, null, false);
        TextView wholesaleRange = rootView.findViewById(R.id.wholesale_range);
        TextView wholesalePrice = rootView.findViewById(R.id.wholesale_price);
        // A quantityTo of 0 marks an open-ended tier. For example, from 5 to 9 shows "5 - 9",
        // while from 10 to 0 shows "10 +".
        if (price.getQuantityTo() != 0) {
            wholesaleRange.setText(price.getQuantityFrom() + " - " + price.getQuantityTo());
        } else {
            wholesaleRange.setText(price.getQuantityFrom() + " " + "+");
        }
        // The amount is formatted by StringUtil.formatToIDR and prefixed with "Rp ".
        wholesalePrice.setText("Rp " + StringUtil.formatToIDR(price.getPrice()));
        linearLayout.addView(rootView);

        return linearLayout;
    }
}
