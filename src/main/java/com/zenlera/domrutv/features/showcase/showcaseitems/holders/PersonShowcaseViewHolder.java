/*
 * Shows a role list as a titled tile whose image area is filled with a background color read once
 * from the style provider.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.zenlera.core.api.catalog.RoleList;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.showcase.snippets.PosterBackgroundSnippet;
import com.zenlera.domrutv.ui.viewholders.InjectableViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class PersonShowcaseViewHolder extends InjectableViewHolder<RoleList>
{

    @InjectView(R.id.title) TextView vodTitle;
    @InjectView(R.id.image) SimpleDraweeView vodImage;
    private final int backgroundColor;
    private final PosterBackgroundSnippet styleProvider;

    public PersonShowcaseViewHolder(View itemView, PosterBackgroundSnippet styleProvider)
    {
        super(itemView);
        this.styleProvider = styleProvider;
        // Read once in the constructor and cached, so bind reuses this one value for every item.
        backgroundColor = styleProvider.getBackgroundColor();
    }

    @Override
    public void onRecycled()
    {
        vodImage.setController(null);
    }

    public void bind(RoleList item)
    {
        vodTitle.setText(item.title);
        vodImage.setBackgroundColor(backgroundColor);
        // No image request is made here; the controller is cleared so nothing from a previous item
        // stays attached.
        vodImage.setController(null);
    }
}
