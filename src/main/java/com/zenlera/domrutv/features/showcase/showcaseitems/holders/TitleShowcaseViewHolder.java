/*
 * Shows a NamedItem's key as a section title. The item view carries a tag from construction until
 * recycling, and bind removes any click listener before setting the text.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.zenlera.core.api.catalog.NamedItem;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.viewholders.InjectableViewHolder;

public class TitleShowcaseViewHolder extends InjectableViewHolder<NamedItem> {

    @InjectView(R.id.title)
    TextView title;

    public TitleShowcaseViewHolder(View itemView) {
        super(itemView);
        // Marks the item view with the NamedItem class name; onRecycled removes the mark.
        itemView.setTag(NamedItem.class.getName());
    }

    @Override
    public void onRecycled() {
        itemView.setTag(null);
    }

    public void bind(NamedItem item) {
        // This drops any click handler that an earlier user of this item view set on it.
        itemView.setOnClickListener(null);
        title.setText(item.key);
    }


}
