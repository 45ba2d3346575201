/*
 * Declares the callbacks a notification card screen offers: reporting a server error, starting a
 * trailer or a shared video, showing expired-share dialogs for svod, catch-up or vod content, and
 * closing a card.
 */
package com.zenlera.domrutv.features.notification;

import android.content.Intent;

import com.zenlera.core.api.entities.Movie;
import com.zenlera.core.api.entities.Notification;
import com.zenlera.domrutv.IBaseView;
import com.zenlera.domrutv.api.managers.ShareObject;

public interface INotificationCardView extends IBaseView {

    void showServerError();

    void startTrailer(Intent intent, int request);

    void startSharedVideo(ShareObject shareObject);

    void showSvodShareExpiredDialog();

    void showCatchUpShareExpiredDialog(Notification notification);

    void showVodShareExpiredDialog(Movie movie);

    void closeNotificationCard(Notification notification);
}
