/*
 * Feeds the cart screen's RecyclerView. Each Order becomes a merchant row that holds one freshly
 * built view per OrderItem, and a single donation row follows the last order. The plus, minus and
 * delete controls are ignored while the hosting CartActivity reports loading; otherwise they call
 * its updateCart or deleteCartItem. Edits in the donation field are passed to onDonationChanged as
 * bare digits. The Context given to the constructor must be that CartActivity, and new data
 * arrives through updateList.
 */
package com.eltaza.commerce.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.cart.CartActivity;
import com.eltaza.commerce.model.Order;
import com.eltaza.commerce.model.OrderItem;
import com.eltaza.commerce.util.Constants;
import com.eltaza.commerce.util.StringUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and tested in onCreateViewHolder; only their being
     * distinct matters here.
     */
    private final int VIEWTYPE_CART = 1;
    private final int VIEWTYPE_DONATION = 2;

    private List<Order> orders;
    private Context context;
    private CartActivity activity;
    /**
     * Records the Order whose item delete button was last tapped.
     */
    private Order selectedOrder;

    public CartAdapter(Context context, List<Order> orders) {
        this.context = context;
        this.orders = orders;
        // The cast throws unless the context is a CartActivity, and every click and donation
        // callback goes through this reference.
        this.activity = (CartActivity) context;
    }

    public int getVIEWTYPE_CART() {
        return VIEWTYPE_CART;
    }

    public int getVIEWTYPE_DONATION() {
        return VIEWTYPE_DONATION;
    }

    /**
     * Keeps the given list reference and rebinds every row, so the row count and the donation
     * row's position are recomputed.
     */
    public void updateList(List<Order> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the donation row. With 3 orders the count is 4, so positions 0
        // to 2 are cart rows and position 3 is the donation row.
        if (position == 0) {
            return VIEWTYPE_CART;
        } else if (position == getItemCount() - 1) {
            return VIEWTYPE_DONATION;
        } else {
            return VIEWTYPE_CART;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than VIEWTYPE_CART gets the donation layout.
        if (viewType == VIEWTYPE_CART) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_brand, parent, false);
            return new CartViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_donation, parent, false);
            return new DonationViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Cart holders sit at positions below orders.size(), so orders.get(position) stays in
        // range; the donation row at orders.size() takes the else branch.
        if (holder instanceof CartViewHolder) {
            final Order order = orders.get(position);
            final CartViewHolder cartViewHolder = (CartViewHolder) holder;

            cartViewHolder.merchantName.setText(order.getMerchant().getName());

            // Counts order lines, not the sum of their quantities: two items of quantity 3 each
            // show "Subtotal Order (2 Produk)".
            String subtotalCount = "Subtotal Order ("
                    + order.getOrderItems().size()
                    + " Produk)";
            cartViewHolder.subtotalCount.setText(subtotalCount);

            String subtotalPrice = "Rp "
                    + StringUtil.formatToIDR(order.getTotalItemPrice());
            cartViewHolder.subtotalPrice.setText(subtotalPrice);


            // A recycled holder still contains the item views of its previous order, so they are
            // removed before this order's items are added.
            cartViewHolder.orderItemsLinLayout.removeAllViews();
            for (final OrderItem orderItem : order.getOrderItems()) {
                final View view = orderItemView(order, orderItem);
                cartViewHolder.orderItemsLinLayout.addView(view);
            }
        } else {

            final DonationViewHolder donationViewHolder = (DonationViewHolder) holder;
            // The watcher is attached only once per holder; rebinding the same donation holder
            // would otherwise add another watcher that reports each edit again.
            if (donationViewHolder.watched) return;
            donationViewHolder.watched = true;

            donationViewHolder.edtDonation.addTextChangedListener(new TextWatcher() {

                // The last text this watcher formatted and wrote; input equal to it is left
                // untouched.
                String current = "";

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // An emptied field is reset to "0", and that setText runs this watcher again
                    // with the new text.
                    if (s.length() < 1) {
                        donationViewHolder.edtDonation.setText("0");
                    } else {
                        if (!s.toString().equals(current)) {
                            // Removes dollar signs, commas and dots, so separators left by the
                            // previous format are dropped before the number is formatted again.
                            String cleanString = s.toString().replaceAll("[$,.]", "");

                            String formatted = StringUtil.formatToIDR(cleanString);

                            // The watcher is detached while it writes the formatted text and
                            // reattached afterwards, so its own setText does not run onTextChanged
                            // again.
                            donationViewHolder.edtDonation.removeTextChangedListener(this);
                            current = formatted;
                            donationViewHolder.edtDonation.setText(formatted);
                            // Replacing the text moves the cursor, so it is put back at the end of
                            // the new text.
                            donationViewHolder.edtDonation.setSelection(formatted.length());

                            donationViewHolder.edtDonation.addTextChangedListener(this);
                        }

                    }

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The activity gets the value with separators stripped, so "10.000" arrives as
                    // "10000", and an empty field is reported as "0".
                    if (!s.toString().isEmpty()) {
                        String cleanString = s.toString().replaceAll("[$,.]", "");
                        activity.onDonationChanged(cleanString);
                    } else {
                        activity.onDonationChanged("0");
                    }
                }
            });

        }

    }

    /**
     * Builds the view for one order line inside a full-width, centred wrapper and wires its
     * quantity and delete controls. It runs for each OrderItem on every bind, so item views are
     * rebuilt each time rather than reused.
     */
    private View orderItemView(final Order order, final OrderItem orderItem) {

        final LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setGravity(Gravity.CENTER);

        final LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the layout root's own layout_ attributes are not kept.
        final View itemView = li.inflate(R.layout.item_cart, null, false);

        final ImageView itemImage = itemView.findViewById(R.id.item_cart_image);
        final TextView itemName = itemView.findViewById(R.id.item_cart_name);
        final LinearLayout itemSizeVariantLinLayout = itemView.findViewById(R.id.item_cart_size_variant_layout);
        final TextView itemSizeVariant = itemView.findViewById(R.id.item_cart_size_variant);
        final LinearLayout itemColorVariantLinLayout = itemView.findViewById(R.id.item_cart_color_variant_layout);
        final TextView itemColorVariant = itemView.findViewById(R.id.item_cart_color_variant);
        final ImageView itemSaleTag = itemView.findViewById(R.id.item_cart_sale_tag);
        final TextView itemPriceOriginal = itemView.findViewById(R.id.item_cart_price_original);
        final TextView itemPrice = itemView.findViewById(R.id.item_cart_price);
        final ImageView favoriteButton = itemView.findViewById(R.id.item_cart_favorite);
        final ImageView deleteButton = itemView.findViewById(R.id.item_cart_delete);
        final EditText itemQuantity = itemView.findViewById(R.id.item_cart_quantity);
        final TextView quantityPlus = itemView.findViewById(R.id.item_cart_quantity_plus);
        final TextView quantityMinus = itemView.findViewById(R.id.item_cart_quantity_minus);


        String featuredImage = orderItem.getProductVarian().getFeaturedImage();
        // A null or empty image path makes no Picasso request, and the ImageView keeps whatever
        // the layout gives it.
        if (featuredImage != null && !featuredImage.isEmpty()) {
            Picasso.with(context)
                    .load(Constants.BASE_IMAGE_URL_MEDIUM + featuredImage)
                    .into(itemImage);
        }

        itemName.setText(orderItem.getProductVarian().getProduct().getName());

        // A zero color id or a missing color object hides the whole color row; size follows the
        // same rule below.
        if (orderItem.getProductVarian().getColorId() == 0 || orderItem.getProductVarian().getColor() == null) {
            itemColorVariantLinLayout.setVisibility(View.GONE);
        } else {
            itemColorVariantLinLayout.setVisibility(View.VISIBLE);
            itemColorVariant.setText(orderItem.getProductVarian().getColor().getName());
        }

        if (orderItem.getProductVarian().getSizeId() == 0 || orderItem.getProductVarian().getSize() == null) {
            itemSizeVariantLinLayout.setVisibility(View.GONE);
        } else {
            itemSizeVariantLinLayout.setVisibility(View.VISIBLE);
            itemSizeVariant.setText(orderItem.getProductVarian().getSize().getName());
        }

        // When the list price equals the discounted price there is no sale, so the struck-through
        // original price and the sale tag are hidden.
        if (orderItem.getItemPrice() == orderItem.getItemDiscountedPrice()) {
            itemPriceOriginal.setVisibility(View.GONE);
            itemSaleTag.setVisibility(View.GONE);
        } else {
            // The original line total is quantity times list price, e.g. 2 × 50000 = 100000, shown
            // struck through beside getTotalAmount.
            double itemPriceOri = orderItem.getQuantity() * orderItem.getItemPrice();
            itemPriceOriginal.setVisibility(View.VISIBLE);
            itemPriceOriginal.setText("Rp " + StringUtil.formatToIDR(itemPriceOri));
            itemPriceOriginal.setPaintFlags(itemPriceOriginal.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            itemSaleTag.setVisibility(View.VISIBLE);
        }
        itemPrice.setText("Rp " + StringUtil.formatToIDR(orderItem.getTotalAmount()));
        // Concatenated into a String because setText(int) would treat the number as a resource id.
        itemQuantity.setText("" + orderItem.getQuantity());

        onQuantityMinusClicked(quantityMinus, itemQuantity, orderItem);
        onQuantityPlusClicked(quantityPlus, itemQuantity, orderItem);
        // Handles only an emptied field; typed quantities are not sent to the activity, which
        // hears about changes only from the plus and minus buttons.
        onQuantityTyped(itemQuantity);
        onDeleteClick(deleteButton, orderItem, order);

        layout.addView(itemView);

        return layout;
    }

    private void onQuantityTyped(final EditText quantity) {
        quantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // An emptied quantity is reset to "1", the smallest value the minus button allows,
                // so the buttons have a number to parse.
                if (s.length() < 1) {
                    quantity.setText("1");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void onQuantityPlusClicked(final TextView button, final EditText quantity, final OrderItem orderItem) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are dropped while the activity reports a pending request.
                if (activity.isLoading()) return;

                quantity.clearFocus();

                // Reads the quantity from the field, not from orderItem, and Integer.valueOf
                // throws if the text is not an int.
                int nQuantity = Integer.valueOf(quantity.getText().toString());
                int maxQuantity = orderItem.getProductVarian().getQuantity();
                // The variant's stock caps the quantity. With stock 5, a field showing 5 only
                // shows the toast, while 4 becomes a request for 5.
                if (nQuantity >= maxQuantity) {
                    Toast.makeText(context, "Stock tidak tersedia", Toast.LENGTH_SHORT).show();
                    return;
                }

                nQuantity += 1;
                // Only the activity is asked for the new quantity; the field itself is not edited
                // here.
                activity.updateCart(orderItem, nQuantity);
            }
        });
    }

    private void onQuantityMinusClicked(final TextView button, final EditText quantity, final OrderItem orderItem) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity.isLoading()) return;

                quantity.clearFocus();

                int nQuantity = Integer.valueOf(quantity.getText().toString());

                // Quantity 1 or below stays as it is and shows a toast; 3 becomes a request for 2.
                if (nQuantity <= 1) {
                    Toast.makeText(context, "Jumlah barang tidak bisa kurang dari 1", Toast.LENGTH_SHORT).show();
                } else {
                    nQuantity -= 1;
                    activity.updateCart(orderItem, nQuantity);
                }

            }
        });
    }

    private void onDeleteClick(final ImageView button, final OrderItem orderItem, final Order order) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity.isLoading()) return;

                // The order is remembered before the activity is asked to delete the item.
                selectedOrder = order;
                activity.deleteCartItem(orderItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields no rows at all, so the donation row appears only when there
        // is at least one order.
        if (orders == null || orders.size() == 0) return 0;
        return orders.size() + 1;
    }


    /**
     * Holder for one merchant row; ButterKnife fills its fields from the item_cart_brand layout.
     */
    public static class CartViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_cart_linLayout)
        LinearLayout orderItemsLinLayout;

        @BindView(R.id.item_cart_brand_name)
        TextView merchantName;

        @BindView(R.id.item_cart_subtotal_count)
        TextView subtotalCount;

        @BindView(R.id.item_cart_subtotal_price)
        TextView subtotalPrice;

        public CartViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class DonationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.donation_editText)
        EditText edtDonation;
        /**
         * Set once the donation TextWatcher has been added to edtDonation, so onBindViewHolder
         * adds it only once per holder.
         */
        boolean watched;

        public DonationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
