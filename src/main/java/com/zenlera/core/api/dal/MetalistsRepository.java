/*
 * Keeps a cached, authorization-gated copy of the user's custom channel lists and changes them
 * through the API. Creating or updating a list sends the request and then calls the inherited
 * update(). Deleting a list removes the entry from the in-memory copy, saves it to disk and
 * notifies observers, without reloading. Two public observers call update() when a channel-list or
 * purchase push message arrives. Failed requests are only logged.
 */
package com.zenlera.core.api.dal;

import com.zenlera.core.AuthManager;
import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.Channel;
import com.zenlera.core.api.gcm.ChannelListMessage;
import com.zenlera.core.api.gcm.PurchaseMessage;
import com.zenlera.core.utils.cache.ICache;
import com.zenlera.core.utils.platform.Logger;

import rx.Observable;
import rx.Observer;
import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.BackpressureStrategy;

public class MetalistsRepository extends AuthorizedCachedRepository<Channel.CustomListsResult> {
    public MetalistsRepository(AuthManager authManager, ICache cache) {
        super(authManager, cache);
    }

    public void createList(Channel.SelectedChannelsList list) {
        // The RxJava 2 call is turned into a v1 Observable with BUFFER backpressure so it can be
        // subscribed with v1 lambdas; an error is logged as a warning and not retried.
        RxJavaInterop.toV1Observable(ErCore.api().createCustomList(list.getName(), list.getIds()), BackpressureStrategy.BUFFER)
                .subscribe(
                        result -> update(),
                        throwable -> Logger.w("MetalistsRepository", "createList", throwable)
                );
    }

    public void updateList(Channel.SelectedChannelsList list) {
        // Observers are notified before the request is sent, so they see the in-memory data before
        // the server confirms; update() runs again on success.
        triggerObservablesUpdate();
        RxJavaInterop.toV1Observable(ErCore.api().updateCustomList(list.getId(), list.getName(), list.getIds()), BackpressureStrategy.BUFFER)
                .subscribe(
                        result -> update(),
                        throwable -> Logger.w("MetalistsRepository", "updateList", throwable)
                );
    }

    public void deleteList(long id) {
        RxJavaInterop.toV1Observable(ErCore.api().deleteCustomList(id), BackpressureStrategy.BUFFER)
                .subscribe(
                        result -> {
                            // Drop the deleted list locally instead of reloading everything
                            int listPos = memory.channelLists.findById(id);
                            // findById gives -1 when the id is not in memory, and then nothing is
                            // removed, saved or notified.
                            if (listPos != -1) {
                                memory.channelLists.remove(listPos);
                                // The copy is saved before observers are notified.
                                cacheOnDisk(memory);
                                triggerObservablesUpdate();
                            }
                        },
                        throwable -> Logger.w("MetalistsRepository", "deleteList", throwable)
                );
    }

    @Override
    protected Channel.CustomListsResult getEmptyData() {
        // Each call returns a new empty result.
        return new Channel.CustomListsResult();
    }

    @Override
    protected Observable<Channel.CustomListsResult> loadFromNetworkAuthorized() {
        // Unlike the list changes, the load comes from billingApi() as a v1 Observable, so no
        // conversion is needed.
        return ErCore.billingApi().getCustomChannelsList();
    }

    @Override
    protected Class<Channel.CustomListsResult> getDataClass() {
        // Class token of the cached type, handed to the base class.
        return Channel.CustomListsResult.class;
    }


    // Reloads the lists when the channel list changes on the server
    public final Observer<ChannelListMessage.ChannelListGcmMessage> channelListObserver = new Observer<ChannelListMessage.ChannelListGcmMessage>() {
        // Completion and errors from the push stream are ignored.
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(ChannelListMessage.ChannelListGcmMessage channelListGcmMessage) {
            // Each push message triggers a full reload.
            update();
        }
    };

    // Reloads the lists after a purchase
    public final Observer<PurchaseMessage.PurchaseGcmMessage> purchaseObserver = new Observer<PurchaseMessage.PurchaseGcmMessage>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(PurchaseMessage.PurchaseGcmMessage purchaseGcmMessage) {
            // Each purchase message triggers a full reload, as for channel-list pushes.
            update();
        }
    };
}
