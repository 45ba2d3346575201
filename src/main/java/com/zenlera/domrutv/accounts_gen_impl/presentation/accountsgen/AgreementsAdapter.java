/*
 * RecyclerView adapter that shows each AgreementInfo as a row with its number, balance text and
 * type id, and reports row taps to an OnAgreementClickListener. setAgreements replaces the whole
 * list and redraws it. Click handlers are attached when a row view enters the window and removed
 * when it leaves, and each handler captures the item at that moment's adapter position.
 */
package com.zenlera.domrutv.accounts_gen_impl.presentation.accountsgen;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlera.domrutv.data.model.response.AgreementInfo;
import com.zenlera.domrutv.accounts_gen_impl.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class AgreementsAdapter extends RecyclerView.Adapter<AgreementsAdapter.AgreementViewHolder> {

    public interface OnAgreementClickListener {

        void onAgreementClick(AgreementInfo agreementInfo);
    }

    private OnAgreementClickListener listener;
    /**
     * The adapter's own list; setAgreements copies into it, so the caller's list can change
     * without affecting the adapter until the next call.
     */
    private List<AgreementInfo> items = new ArrayList<>();

    @Override
    public AgreementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(ResourceIds.LayoutIds.item_agreement, parent, false);
        return new AgreementViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AgreementViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onViewAttachedToWindow(final AgreementViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        // The item is looked up once, at attach time, so the click handler keeps that item even if
        // the list is replaced while the row stays attached.
        final AgreementInfo agreementInfo = items.get(holder.getAdapterPosition());
        holder.itemView.setOnClickListener(view -> onItemClick(agreementInfo, view));
    }

    private void onItemClick(final AgreementInfo agreementInfo, final View view) {
        // With no listener set, taps are ignored.
        if (listener != null) {
            listener.onAgreementClick(agreementInfo);
        }
    }

    @Override
    public void onViewDetachedFromWindow(AgreementViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.itemView.setOnClickListener(null);
    }

    public void setListener(OnAgreementClickListener listener) {
        this.listener = listener;
    }

    public void setAgreements(List<AgreementInfo> agreements) {
        // A null list is ignored and the current rows stay; an empty list clears them.
        if (agreements == null) {
            return;
        }
        items.clear();
        items.addAll(agreements);
        notifyDataSetChanged();
    }

    static class AgreementViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView balanceView;
        TextView typeView;

        public AgreementViewHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(ResourceIds.ViewIds.title);
            this.balanceView = (TextView) itemView.findViewById(ResourceIds.ViewIds.balance);
            this.typeView = (TextView) itemView.findViewById(ResourceIds.ViewIds.type);
        }

        void bind(AgreementInfo agreementInfo) {
            // The balance is inserted as a format argument into the agreement_ruble string
            // resource.
            final String price = itemView.getResources().getString(ResourceIds.StringIds.agreement_ruble, agreementInfo.mBalance);
            this.titleView.setText(agreementInfo.mAgreementNumber);
            this.balanceView.setText(price);
            this.typeView.setText(String.valueOf(agreementInfo.mAgreementTypeId));
        }
    }
}
