/*
 * Feeds a RecyclerView one row per PlanInfo, showing a number starting at 1 and the plan name.
 * setProducts replaces the whole list and refreshes every row. The adapter keeps its own list and
 * copies the caller's elements into it.
 */
package com.zenlera.domrutv.accounts_gen_impl.presentation.agreementinfo;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlera.domrutv.accounts_gen_impl.R;
import com.zenlera.domrutv.data.model.response.PlanInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ProductsAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty and is never reassigned, so getItemCount returns 0 before the first data
     * arrives.
     */
    private List<PlanInfo> products = new ArrayList<>();

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_product, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ProductViewHolder) holder).bind(products.get(position));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public void setProducts(List<PlanInfo> addendums) {
        // A null argument leaves the current rows as they are. An empty list clears them.
        if (addendums == null) {
            return;
        }
        products.clear();
        products.addAll(addendums);
        // Redraws all rows, since old and new contents are not compared.
        notifyDataSetChanged();
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {

        private TextView idText;
        private TextView nameText;

        public ProductViewHolder(View itemView) {
            super(itemView);
            idText = (TextView) itemView.findViewById(R.id.id);
            nameText = (TextView) itemView.findViewById(R.id.name);
        }

        void bind(PlanInfo planInfo) {
            // Numbering starts at 1: adapter position 0 reads "1." and position 4 reads "5.". The
            // default locale decides how the digits are written.
            idText.setText(String.format(Locale.getDefault(), "%d.", getAdapterPosition() + 1));
            nameText.setText(planInfo.mPlanName);
        }

    }

}
