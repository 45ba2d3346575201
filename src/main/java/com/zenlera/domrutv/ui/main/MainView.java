/*
 * View contract for MainPresenter: action bar, picture-in-picture, closing the player, hiding the
 * keyboard and listing unread notifications, on top of StartupView.
 */
package com.zenlera.domrutv.ui.main;

import com.zenlera.core.api.entities.Notification;
import com.zenlera.domrutv.ui.base.StartupView;

import java.util.List;

public interface MainView extends StartupView {
    void showActionBar();
    void enterInPipMode();
    void closeVideoPlayer();
    void hideKeyboard();

    void showUnreadNotifications(List<Notification> notifications);
}
