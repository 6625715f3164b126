/*
 * Shows a list of referrals, one row per entry, with each person's name and either their bonus
 * amount or a fixed message when the bonus is zero or less.
 */
package com.eltaza.commerce.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltaza.commerce.R;
import com.eltaza.commerce.model.Referral;

import java.util.ArrayList;
import java.util.List;

public class ReferralAdapter extends RecyclerView.Adapter<ReferralAdapter.ViewHolder>{
    Context context;
    /**
     * The constructor overwrites this empty list, keeping a reference to the caller's list rather
     * than a copy.
     */
    List<Referral> referrals = new ArrayList<>();

    public ReferralAdapter(Context context, List<Referral> referrals) {
        this.context = context;
        this.referrals = referrals;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_referral_name) TextView name;
        @BindView(R.id.item_referral_bonus) TextView bonus;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public ReferralAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_referral, parent, false);
        return new ReferralAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ReferralAdapter.ViewHolder holder, int position) {

        Referral referral = referrals.get(position);

        holder.name.setText(referral.getName());

        // The bonus arrives as a string and is parsed only to test its sign. A positive value such
        // as "15000" is shown exactly as received, while "0" shows the fixed message. A value that
        // is not a number makes parseDouble throw.
        if (Double.parseDouble(referral.getReferralDetails().getBonusAmount())>0){
            holder.bonus.setText(referral.getReferralDetails().getBonusAmount());
        } else {
            holder.bonus.setText("Belum melakukan transaksi");
        }

    }

    @Override
    public int getItemCount() {
        return referrals.size();
    }
}
