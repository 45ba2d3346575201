/*
 * Binds the ten view fields of NotificationCardFragment from an inflated layout, then clears them
 * again. inject looks up each id with findRequiredView, which fails with the quoted field
 * description if the id is absent, and castView converts the found view to the field's declared
 * type. reset sets the same ten fields back to null. Because the target fields are
 * package-private, this class has to stay in the fragment's package.
 */
package com.zenlera.domrutv.features.notification;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class NotificationCardFragment$$ViewInjector<T extends NotificationCardFragment> implements ButterKnife.Injector<T> {
    /**
     * Each field takes two calls: the first finds the view under source by id, and the second
     * casts it to the field's type. The quoted text only labels the field in error messages. Note
     * that mNotificationImage is bound to assetPosterImage, not to an id matching its name.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.assetPosterImage, "field 'mNotificationImage'");
        target.mNotificationImage = finder.castView(view, R.id.assetPosterImage, "field 'mNotificationImage'");
        view = finder.findRequiredView(source, R.id.notificationCardIcon, "field 'mNotificationIcon'");
        target.mNotificationIcon = finder.castView(view, R.id.notificationCardIcon, "field 'mNotificationIcon'");
        view = finder.findRequiredView(source, R.id.notification_card_container_layout, "field 'mContainer'");
        target.mContainer = finder.castView(view, R.id.notification_card_container_layout, "field 'mContainer'");
        view = finder.findRequiredView(source, R.id.notificationCardTitle, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.notificationCardTitle, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.notificationCardDate, "field 'mDate'");
        target.mDate = finder.castView(view, R.id.notificationCardDate, "field 'mDate'");
        view = finder.findRequiredView(source, R.id.notificationCardDescription, "field 'mDescription'");
        target.mDescription = finder.castView(view, R.id.notificationCardDescription, "field 'mDescription'");
        view = finder.findRequiredView(source, R.id.notificationCardBtnFirst, "field 'mNotificationBtnFirst'");
        target.mNotificationBtnFirst = finder.castView(view, R.id.notificationCardBtnFirst, "field 'mNotificationBtnFirst'");
        view = finder.findRequiredView(source, R.id.notificationCardBtnSecond, "field 'mNotificationBtnSecond'");
        target.mNotificationBtnSecond = finder.castView(view, R.id.notificationCardBtnSecond, "field 'mNotificationBtnSecond'");
        view = finder.findRequiredView(source, R.id.notificationCardBtnThird, "field 'mNotificationBtnThird'");
        target.mNotificationBtnThird = finder.castView(view, R.id.notificationCardBtnThird, "field 'mNotificationBtnThird'");
        view = finder.findRequiredView(source, R.id.emptyView, "field 'mEmptyView'");
        target.mEmptyView = finder.castView(view, R.id.emptyView, "field 'mEmptyView'");
    }

    /**
     * Nulls every field set in inject so the fragment stops referencing views of a discarded
     * layout; a new bound field has to be added both here and in inject.
     */
    @Override public void reset(T target) {
        target.mNotificationImage = null;
        target.mNotificationIcon = null;
        target.mContainer = null;
        target.mTitle = null;
        target.mDate = null;
        target.mDescription = null;
        target.mNotificationBtnFirst = null;
        target.mNotificationBtnSecond = null;
        target.mNotificationBtnThird = null;
        target.mEmptyView = null;
    }
}
