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

/**
 * Reads notifications and marks them read through NotificationService. The other injected services
 * are not called by these methods.
 */
public class NotificationGatewayImpl extends BusinessBase implements NotificationGateway {
    private final CompilationService notificationService;
    private final MovieAssetService accountService;
    private final PurchaseService paymentService;
    private final NotificationService notificationRepository;
    private final AuthService profileService;
    private final ChannelService deviceService;
    private final ParentControlService parentControlService;

    public NotificationGatewayImpl(CompilationService notificationService, MovieAssetService accountService, PurchaseService paymentService, NotificationService notificationRepository, AuthService profileService, ChannelService deviceService, ParentControlService parentControlService) {
        this.notificationService = notificationService;
        this.accountService = accountService;
        this.paymentService = paymentService;
        this.notificationRepository = notificationRepository;
        this.profileService = profileService;
        this.deviceService = deviceService;
        this.parentControlService = parentControlService;
    }

    @Override
    public Observable<Optional<Notification.NotificationsResult>> loadNotifications() {
        // Emits exactly what the repository's observe stream emits, with no filtering.
        return notificationRepository.get();
    }

    @Override
    public void markRead(ArrayList<Long> ids) {
        // The caller's ArrayList is handed over without being copied here. The call is void, so no
        // result or error is reported back.
        notificationRepository.markRead(ids);
    }
}
