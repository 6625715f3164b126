/*
 * Shows an invoice as a RecyclerView list: one row per order, then one footer row with the
 * invoice-wide totals. getItemCount adds one row to the order count, and getItemViewType marks the
 * last position as the footer. onCreateViewHolder inflates the matching layout and
 * onBindViewHolder fills it. An order row rebuilds its nested item views on every bind through
 * orderItemView. The received button forwards the order and its position to the hosting
 * OrderDetailsActivity, and replace swaps in an updated order and redraws the list.
 */
package com.eltaza.commerce.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.order.OrderDetailsActivity;
import com.eltaza.commerce.model.Invoice;
import com.eltaza.commerce.model.Order;
import com.eltaza.commerce.model.OrderItem;
import com.eltaza.commerce.util.Constants;
import com.eltaza.commerce.util.OnBottomReachedListener;
import com.eltaza.commerce.util.StringUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The invoice feeds both the order rows and the footer totals. orders is the list the invoice
     * returned at construction, and replace writes into it.
     */
    Invoice invoice;
    List<Order> orders;
    Context context;
    protected boolean showLoader = true;
    OnBottomReachedListener onBottomReachedListener;
    /**
     * Codes that getItemViewType returns and onCreateViewHolder compares against.
     */
    private final int VIEWTYPE_ITEM = 1;
    private final int VIEWTYPE_FOOTER = 2;

    public int getVIEWTYPE_ITEM() {
        return VIEWTYPE_ITEM;
    }

    public int getVIEWTYPE_FOOTER() {
        return VIEWTYPE_FOOTER;
    }


    public OrderAdapter(Context context, Invoice invoice) {
        this.context = context;
        this.invoice = invoice;
        this.orders = invoice.getOrders();
    }

    /**
     * position indexes orders, so it must be between 0 and orders.size()-1. The footer has no slot
     * in the list, and an out-of-range index makes set throw IndexOutOfBoundsException. The whole
     * list is then redrawn.
     */
    public void replace(Order order, int position){
        orders.set(position,order);
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // the last row is the invoice footer, also when it is the only row (an invoice without orders)
        if (position == getItemCount() - 1) {
            return VIEWTYPE_FOOTER;
        }
        return VIEWTYPE_ITEM;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        if (viewType == VIEWTYPE_FOOTER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invoice_footer, parent, false);
            viewHolder = new FooterViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
            viewHolder = new OrderViewHolder(view);
        }


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Because the footer sits after every order, an order row's adapter position is also its
        // index in orders.
        if (holder instanceof OrderViewHolder) {
            final Order order = orders.get(position);
            OrderViewHolder orderHolder = (OrderViewHolder) holder;
            orderHolder.orderNumber.setText(order.getOrderNumber());
            orderHolder.date.setText(order.getCreatedAt());
            orderHolder.status.setText(order.getStatus());

            orderHolder.orderItemLinLayout.removeAllViews();
            //harus dihapus dlu, soalnya kalo ditambahin terus, viewnya ketumpuk

            if (order.getStatus().equalsIgnoreCase("ON_DELIVERY")) {
                // Shown only when the status equals ON_DELIVERY, ignoring case. The else branch
                // hides it again, because a reused holder may still show it from another order.
                orderHolder.receivedButton.setVisibility(View.VISIBLE);
            } else orderHolder.receivedButton.setVisibility(View.GONE);

            // Every visibility is set in both directions for the same reason: recycled holders
            // keep their earlier state.
            if (order.getAwb() == null) {
                orderHolder.resiContainer.setVisibility(View.GONE);
            } else {
                orderHolder.resiContainer.setVisibility(View.VISIBLE);
                orderHolder.resi.setText(order.getAwb());
            }
            // Having a merchant controls both the sender row and the address row, even though the
            // address text comes from the shipping address.
            if (order.getMerchant() == null) {
                orderHolder.senderContainer.setVisibility(View.GONE);
                orderHolder.addressContainer.setVisibility(View.GONE);
            } else {
                orderHolder.senderContainer.setVisibility(View.VISIBLE);
                orderHolder.addressContainer.setVisibility(View.VISIBLE);

                orderHolder.sender.setText(order.getMerchant().getCompanyName());
                orderHolder.address.setText(order.getShippingAddress().getAddress());

            }
            orderHolder.shippingFee.setText(
                    "Rp " + StringUtil.formatToIDR(order.getTotalShippingAmount()));

            orderHolder.subTotal.setText(
                    "Rp " + StringUtil.formatToIDR(order.getGrandTotal()));

            // Items are appended in list order. An empty item list leaves the container empty
            // after the earlier removeAllViews.
            for (OrderItem item : order.getOrderItems()
                    ) {
                View itemView = orderItemView(item);
                orderHolder.orderItemLinLayout.addView(itemView);
            }

            // A new listener is set on each bind, capturing this order and position. The click
            // casts context to OrderDetailsActivity, so the adapter must be built with that
            // activity, or the click throws ClassCastException.
            orderHolder.receivedButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((OrderDetailsActivity) context).onReceivedClicked(order,position);
                }
            });
        } else if (holder instanceof FooterViewHolder) {

            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            // The footer reads only invoice-level amounts, not sums over the orders. The discount
            // gets a leading minus.
            footerHolder.discount.setText("- Rp " + StringUtil.formatToIDR(invoice.getTotalVoucherDiscountAmount()));
            footerHolder.donation.setText("Rp " + StringUtil.formatToIDR(invoice.getDonationAmount()));
            footerHolder.uniqueCode.setText("Rp " + StringUtil.formatToIDR(invoice.getUniqueCode()));
            footerHolder.grandTotal.setText("Rp " + StringUtil.formatToIDR(invoice.getTotalInvoiceAmount()));
        }
    }

    /**
     * Builds one item row. The item kinds are checked in the order product variant, PPOB, travel,
     * egift, and the first non-null one sets the image and name. If none is set, they stay as
     * inflated from the layout, while price and quantity are always filled. The row is returned
     * wrapped in a new LinearLayout.
     */
    private View orderItemView(OrderItem item) {
        LinearLayout linCont = new LinearLayout(context);
        linCont.setLayoutParams(new ViewGroup.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT));
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent drops the root's layout attributes from the XML. The
        // wrapper with MATCH_PARENT params is what gets added to the order row.
        View v = inflater.inflate(R.layout.item_order_item, null);
        ImageView image = v.findViewById(R.id.order_item_image);
        TextView name = v.findViewById(R.id.order_item_name);
        TextView quantity = v.findViewById(R.id.order_item_quantity);
        TextView price = v.findViewById(R.id.order_item_price);

        price.setText(
                "Rp " + StringUtil.formatToIDR(item.getItemDiscountedPrice()));
        quantity.setText("Qty " + item.getQuantity());
        if (item.getProductVarian() != null) {
            // Product-variant and travel images are appended to BASE_IMAGE_URL_MEDIUM, while PPOB
            // and egift images are loaded exactly as stored.
            Picasso.with(context)
                    .load(Constants.BASE_IMAGE_URL_MEDIUM
                            + item.getProductVarian().getFeaturedImage())
                    .into(image);
            name.setText(item.getProductVarian().getProduct().getName());
        } else if (item.getPpob() != null) {
            // A null or empty PPOB image falls back to the bundled img_ppob drawable.
            if(item.getPpob().getPpobImage()!=null && !item.getPpob().getPpobImage().isEmpty())
                Picasso.with(context)
                    .load(item.getPpob().getPpobImage())
                    .into(image);
            else image.setImageDrawable(context.getResources().getDrawable(R.drawable.img_ppob));
            // Each known type builds a multi-line name. For example, "electricity" gives "PLN
            // \nNomor Meter: " plus the customer number, a newline and the PPOB name. Other types
            // leave the name untouched.
            switch (item.getPpob().getType()){
                case "mobile" :
                    name.setText(item.getPpob().getCustomerNumber()+"\n"+item.getPpob().getPpobName());
                    break;
                case "bpjs_kesehatan" :
                    name.setText("BPJS" +" "+"\n"
                            +"Nomor BPJS" +": "+ item.getPpob().getCustomerNumber()
                            +"\n"+ item.getPpob().getPpobName());
                    break;
                case "electricity" :
                    name.setText("PLN" +" "+"\n"
                            +"Nomor Meter" +": "+ item.getPpob().getCustomerNumber()
                            +"\n"+ item.getPpob().getPpobName());
                    break;
                case "pdam" :
                    name.setText("PDAM" +" "+"\n"
                            +"Nomor Pelanggan" +": "+ item.getPpob().getCustomerNumber()
                            +"\n"+ item.getPpob().getPpobName());
                    break;
            }
            // Notes that are present and non-empty replace whatever name the switch set.
            if(!( item.getPpob().getNotes()==null || item.getPpob().getNotes().isEmpty()))
                name.setText(item.getPpob().getNotes());
        }else if(item.getTravel()!=null){
            Picasso.with(context)
                    .load(Constants.BASE_IMAGE_URL_MEDIUM
                            + item.getTravel().getFeaturedImage())
                    .into(image);
            name.setText(item.getTravel().getName());
        }else if(item.getEgift()!=null){
            Picasso.with(context)
                    .load(item.getEgift().getProductImage())
                    .into(image);
            name.setText(item.getEgift().getProductName());
        }
        linCont.addView(v);
        return linCont;
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer, so an invoice with no orders still shows one row.
        return orders.size() + 1;
    }

    /**
     * The constructor fills the fields through ButterKnife.bind, which uses
     * OrderAdapter$OrderViewHolder_ViewBinding. That binding assigns the fields directly, so they
     * must stay non-private.
     */
    public static class OrderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_order_number)
        TextView orderNumber;
        @BindView(R.id.item_order_date)
        TextView date;
        @BindView(R.id.item_order_status)
        TextView status;
        @BindView(R.id.item_order_sender_container)
        LinearLayout senderContainer;
        @BindView(R.id.item_order_sender)
        TextView sender;
        @BindView(R.id.item_order_address_container)
        LinearLayout addressContainer;
        @BindView(R.id.item_order_address)
        TextView address;
        @BindView(R.id.item_order_resi_container)
        LinearLayout resiContainer;
        @BindView(R.id.item_order_resi)
        TextView resi;
        @BindView(R.id.item_order_item_linLayout)
        LinearLayout orderItemLinLayout;
        @BindView(R.id.item_order_shipping_fee)
        TextView shippingFee;
        @BindView(R.id.item_order_subtotal)
        TextView subTotal;
        @BindView(R.id.item_order_received_button)
        LinearLayout receivedButton;

        public OrderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Binds the four invoice total views in the same way, through
     * OrderAdapter$FooterViewHolder_ViewBinding.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_invoice_footer_discount)
        TextView discount;
        @BindView(R.id.item_invoice_footer_donation)
        TextView donation;
        @BindView(R.id.item_invoice_footer_unique_code)
        TextView uniqueCode;
        @BindView(R.id.item_invoice_footer_grand_total)
        TextView grandTotal;

        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }
    }
}
