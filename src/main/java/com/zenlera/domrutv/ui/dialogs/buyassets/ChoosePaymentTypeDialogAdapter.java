/*
 * Shows a list of payment choices as RecyclerView rows, each with a title, a check mark and a
 * clickable area. setItems replaces the list and setSelectedType records which source gets the
 * mark, and both redraw every row. Each row is filled by PaymentViewHolder.bind, and a tap on an
 * enabled row passes its PaymentSource to the PaymentTypeListener given at construction.
 */
package com.zenlera.domrutv.ui.dialogs.buyassets;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.utils.purchase.PaymentSelection;
import com.zenlera.core.utils.purchase.PaymentSource;
import com.zenlera.domrutv.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoosePaymentTypeDialogAdapter extends RecyclerView.Adapter {

    /**
     * Title string resources keyed by source; GOOGLE_PLAY and ACCOUNT are the only entries.
     */
    static Map<PaymentSource, Integer> titleResIds = new HashMap<>();

    static {
        titleResIds.put(PaymentSource.GOOGLE_PLAY, R.string.choose_payment_google_play);
        titleResIds.put(PaymentSource.ACCOUNT, R.string.choose_payment_account);
    }

    private final List<PaymentSelection> items = new ArrayList<>();
    private PaymentTypeListener listener;
    /**
     * Source that shows the check mark; it is null until setSelectedType is called, so no row is
     * marked before then.
     */
    private PaymentSource selectedType;

    public ChoosePaymentTypeDialogAdapter(PaymentTypeListener listener) {
        this.listener = listener;
    }

    public PaymentViewHolder createPaymentViewHolder(ViewGroup viewGroup, int pos) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.payment_type_item, viewGroup, false);
        return new PaymentViewHolder(view);
    }

    public void bindPaymentViewHolder(PaymentViewHolder viewHolder, int position) {
        viewHolder.bind(getItem(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public PaymentSelection getItem(int position) {
        return items.get(position);
    }

    public void setSelectedType(PaymentSource selectedType) {
        this.selectedType = selectedType;
        notifyDataSetChanged();
    }

    public void setItems(List<PaymentSelection> items) {
        // Copies the elements into the adapter's own list, so later changes to the caller's list
        // are not seen.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        this.bindPaymentViewHolder((PaymentViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewHolder, int position) {
        return createPaymentViewHolder(viewHolder, position);
    }

    class PaymentViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.name)
        TextView name;

        @InjectView(R.id.mark)
        ImageView mark;

        @InjectView(R.id.content)
        View content;

        public PaymentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        void bind(PaymentSelection selection) {
            PaymentSource paymentSource = selection.getPaymentSource();
            // A selection without a source leaves the holder untouched, so a reused holder keeps
            // its previous row's text, mark and click state.
            if (paymentSource == null) {
                return;
            }
            // equals is false while selectedType is null, which hides the mark on every row.
            boolean checked = paymentSource.equals(selectedType);

            name.setText(titleResIds.get(paymentSource));
            mark.setVisibility(checked ? View.VISIBLE : View.GONE);

            // isSelected decides whether the row can be picked: a picked row is enabled at full
            // opacity, and any other row is disabled and dimmed to 0.3. A disabled view does not
            // deliver clicks, even if a listener from an earlier binding remains.
            if (selection.isSelected()) {
                content.setEnabled(true);
                content.setOnClickListener(view -> onTypeSelected(paymentSource, view));
                content.setAlpha(1);
            } else {
                content.setEnabled(false);
                content.setAlpha(0.3f);
            }
        }

        private void onTypeSelected(PaymentSource paymentSource, View view) {
            listener.onPaymentTypeChanged(paymentSource);
        }
    }
}
