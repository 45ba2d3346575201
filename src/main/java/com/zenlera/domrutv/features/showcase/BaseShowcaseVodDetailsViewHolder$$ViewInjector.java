/*
 * Binds the VOD details holder's seven view fields by id in the source view, on top of the
 * bindings done by the parent injector, and clears them again on reset. Each lookup uses
 * findRequiredView, so a layout lacking any of these ids fails during injection rather than later
 * in bindItem. castView then checks each found view against the field's type.
 */
package com.zenlera.domrutv.features.showcase;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class BaseShowcaseVodDetailsViewHolder$$ViewInjector<T extends BaseShowcaseVodDetailsViewHolder> extends BaseShowcaseEpgDetailsViewHolder$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // The parent injector runs first so the inherited fields the holder also reads, such as
        // the trailer, favorite and rating views, are bound as well.
        super.inject(finder, target, source);

        target.actionButton = (Button) finder.castView(finder.findRequiredView(source, R.id.button_buy, "field 'actionButton'"), R.id.button_buy, "field 'actionButton'");
        target.variantButton = (Button) finder.castView(finder.findRequiredView(source, R.id.show_variants, "field 'variantButton'"), R.id.show_variants, "field 'variantButton'");
        target.providerImage = (SimpleDraweeView) finder.castView(finder.findRequiredView(source, R.id.provider_image, "field 'providerImage'"), R.id.provider_image, "field 'providerImage'");
        target.subscriptionText = (TextView) finder.castView(finder.findRequiredView(source, R.id.subscription_text, "field 'subscriptionText'"), R.id.subscription_text, "field 'subscriptionText'");
        target.subscriptionInfo = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.subscription_info, "field 'subscriptionInfo'"), R.id.subscription_info, "field 'subscriptionInfo'");
        // The HD badge is required here, which lets updateHdBadge and updateAgeQualityContainer
        // use it without a null check.
        target.hd = (ImageView) finder.castView(finder.findRequiredView(source, R.id.hd, "field 'hd'"), R.id.hd, "field 'hd'");
        target.containerAgeQualityScore = (ViewGroup) finder.castView(finder.findRequiredView(source, R.id.container_age_quality_score, "field 'containerAgeQualityScore'"), R.id.container_age_quality_score, "field 'containerAgeQualityScore'");
    }

    @Override
    public void reset(T target) {
        // Clearing the parent's fields first and then these leaves the holder with no references
        // to views of a detached layout.
        super.reset(target);

        target.actionButton = null;
        target.variantButton = null;
        target.providerImage = null;
        target.subscriptionText = null;
        target.subscriptionInfo = null;
        target.hd = null;
        target.containerAgeQualityScore = null;
    }
}
