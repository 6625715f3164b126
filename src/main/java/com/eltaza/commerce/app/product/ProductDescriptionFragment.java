/*
 * Shows a product's HTML description and optional usage notes. newInstance supplies the text in the
 * arguments Bundle, and ButterKnife finds the views when the view is built. When there are no usage
 * notes, the usage header and body are hidden together.
 */
package com.eltaza.commerce.app.product;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.base.BaseFragment;

public class ProductDescriptionFragment extends BaseFragment {

    @BindView(R.id.product_description)
    TextView productDescription;
    @BindView(R.id.usage_info_content)
    TextView usageInfoContent;
    @BindView(R.id.usage_info_header)
    TextView usageInfoHeader;
    /**
     * Both strings are read back from the arguments Bundle that newInstance fills, so a fragment the
     * system recreates has them too.
     */
    private String description;
    private String usageInfo;


    public static ProductDescriptionFragment newInstance(String description, String usageInfo) {
        Bundle args = new Bundle();
        ProductDescriptionFragment fragment = new ProductDescriptionFragment();
        args.putString("description", description);
        args.putString("usageInfo", usageInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_description, container, false);
        ButterKnife.bind(this, view);
        description = getArguments().getString("description");
        usageInfo = getArguments().getString("usageInfo");
        // Html.fromHtml turns the markup into styled text, so tags such as paragraphs render as
        // formatting instead of showing as raw characters.
        productDescription.setText(Html.fromHtml(description));
        // Null and empty usage text are both treated as absent. For example, an empty string hides
        // both usage views, while any non-empty markup is rendered into the content view.
        if (usageInfo != null && !usageInfo.isEmpty()) {
            usageInfoContent.setText(Html.fromHtml(usageInfo));
        } else {
            usageInfoContent.setVisibility(View.GONE);
            usageInfoHeader.setVisibility(View.GONE);
        }
        return view;
    }
}
