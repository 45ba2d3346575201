/*
 * Shows one actor: the name as text and a poster image sized for the image view. The views are
 * bound in the constructor, so bind can be called as soon as the holder exists.
 */
package com.zenlera.domrutv.features.showcase.detailcards.movie;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.api.catalog.RoleList;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.monitoring2.ImageLoadingMonitor;
import com.zenlera.domrutv.utils.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class ActorViewHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.image) SimpleDraweeView image;
    @InjectView(R.id.name) TextView name;

    public ActorViewHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    public void bind(RoleList role) {
        name.setText(role.title);
        String url = AppUtils.ImageUrls.buildImageUrlForSimpleView(role.getPoster(), image);
        // When no URL can be built, the image is cleared so that a reused row does not keep the
        // previous actor's picture. In that case the monitor tag is keyed by the role id instead
        // of a URL.
        if (url != null) {
            ImageLoadingMonitor.putRequestTag(url, "ASSET_POSTER");
            image.setImageURI(Uri.parse(url));
        }
        else {
            ImageLoadingMonitor.putRequestTag(role.id, "ASSET_POSTER");
            image.setImageURI((Uri) null);
        }
    }

}
