/*
 * Renders a showcase block as a single subscription card when the block's first item is a
 * subscription. Each ViewHolder is inflated from showcase_item_detail_subscription and has its
 * views bound by ButterKnife in its constructor. bind fills the title and a shortened description
 * from the Showcase2 and wires the subscribe button. A click on that button only shows a short
 * snackbar.
 */
package com.zenlera.domrutv.ui.showcase.detail;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.utils.CollectionUtils;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.MessageHelper;
import com.zenlera.domrutv.ui.adapter.BaseRecyclerAdapter;
import com.zenlera.domrutv.ui.components.RoubleTextView;
import com.zenlera.domrutv.utils.AppUtils;

import java.util.List;

public class SubscriptionShowcaseItemRenderer extends BaseRecyclerAdapter<SubscriptionShowcaseItemRenderer.ViewHolder, Showcase2> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.showcase_item_detail_subscription, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, List<Showcase2> showcases, int position) {
        holder.bind(showcases.get(position));
    }

    @Override
    public boolean isForViewType(Showcase2 showcase2) {
        // Only the first item decides. A null or empty list is rejected before get(0) is reached,
        // and a block that starts with a subscription is accepted even if later items have other
        // types.
        return !CollectionUtils.isNullOrEmpty(showcase2.items) && showcase2.items.get(0).type == ContentType.SUBSCRIPTION;
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.image)
        ImageView image;
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.price)
        RoubleTextView price;
        @InjectView(R.id.description)
        TextView description;
        @InjectView(R.id.subscribe)
        TextView subscribe;

        public ViewHolder(View itemView) {
            super(itemView);
            // Injection must run before bind, because bind dereferences title, description and
            // subscribe.
            ButterKnife.inject(this, itemView);
        }

        public void bind(Showcase2 showcase) {
            title.setText(showcase.title);
            // The description is passed to trimWithEllipsis with a limit of 140 so the card text
            // stays short.
            description.setText(AppUtils.trimWithEllipsis(showcase.description, 140));

            // Each rebind installs a new method-reference listener that replaces the previous one.
            subscribe.setOnClickListener(this::onSubscribeClick);
        }

        private void onSubscribeClick(View v) {
            // The snackbar is shown on the item's root view with fixed text and short duration.
            MessageHelper.showSnackbarText(subscribe.getRootView(), "Subscribe", MessageHelper.Duration.SHORT);
        }

    }
}
