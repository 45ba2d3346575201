/*
 * Reads notifications as an Optional stream and marks notifications as read by id, both through
 * the notification service. The other injected services are stored, but none of the methods here
 * reads them. Reading is observable; marking is a plain void call.
 */
package com.zenlera.domrutv.business.impl;

import com.annimon.stream.Optional;
import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.ChannelService;
import com.zenlera.core.api.data.service.CompilationService;
import com.zenlera.core.api.data.service.MovieAssetService;
import com.zenlera.core.api.data.service.NotificationService;
import com.zenlera.core.api.data.service.ParentControlService;
import com.zenlera.core.api.data.service.PurchaseService;
import com.zenlera.core.api.entities.Notification;
import com.zenlera.domrutv.business.BusinessBase;
import com.zenlera.domrutv.business.gateway.NotificationGateway;

import java.util.ArrayList;

import io.reactivex.Observable;

public class NotificationGatewayImpl extends BusinessBase implements NotificationGateway {
    private final CompilationService compilationService;
    private final MovieAssetService movieAssetService;
    private final PurchaseService paymentService;
    private final NotificationService notificationService;
    private final AuthService authService;
    private final ChannelService channelService;
    private final ParentControlService parentControlService;

    public NotificationGatewayImpl(CompilationService compilationService, MovieAssetService movieAssetService, PurchaseService paymentService, NotificationService notificationService, AuthService authService, ChannelService channelService, ParentControlService parentControlService) {
        this.compilationService = compilationService;
        this.movieAssetService = movieAssetService;
        this.paymentService = paymentService;
        this.notificationService = notificationService;
        this.authService = authService;
        this.channelService = channelService;
        this.parentControlService = parentControlService;
    }

    @Override
    public Observable<Optional<Notification.NotificationsResult>> loadNotifications() {
        // An empty Optional means the service had no result to give; it is passed on as is, with
        // no default list put in its place.
        return notificationService.get();
    }

    @Override
    public void markRead(ArrayList<Long> ids) {
        notificationService.markRead(ids);
    }
}
