/*
 * Provides recorded content and recording switches through the record service. loadChannels runs
 * the record showcase group through a fixed pipeline: it unwraps the group, copies it with
 * filtered showcases, takes the showcase list, filters the items inside each showcase, and then
 * drops the empty showcases. The other methods set, observe or poll the recording flag for an
 * asset and its content type.
 */
package com.zenlera.domrutv.business.impl;

import com.zenlera.core.api.data.service.RecordService;
import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.api.showcase.model.ShowcaseGroup;
import com.zenlera.core.utils.PlayerRxTransformers;
import com.zenlera.core.utils.HlsUtils;
import com.zenlera.core.utils.ShowcaseUtils;
import com.zenlera.domrutv.business.BusinessBase;
import com.zenlera.domrutv.business.gateway.ClientGateway;

import java.util.List;

import io.reactivex.Observable;

public class RecordingGatewayImpl extends BusinessBase implements ClientGateway {
    private final RecordService recordService;

    public RecordingGatewayImpl(RecordService recordService) {
        this.recordService = recordService;
    }

    @Override
    public Observable<List<Showcase2>> loadChannels() {
        // The order matters: empty showcases are removed only after the items in each showcase
        // have been filtered, so a showcase whose items are all filtered out is removed as well.
        return recordService.get()
                .compose(PlayerRxTransformers::itemTransformer)
                .map(ShowcaseUtils::copyWithFilteredShowcases)
                .map(group -> extractItems(group))
                .map(HlsUtils.ShowcaseItemFilter::filterEachShowcase)
                .map(ShowcaseUtils::filterNonEmpty);
    }

    /**
     * Returns the group's showcases field as a raw List so it fits the next map step's input.
     */
    private static List extractItems(ShowcaseGroup showcases) throws Exception {
        return showcases.showcases;
    }

    @Override
    public io.reactivex.Completable syncDevice(final long assetId, final ContentType contentType, final boolean isOn) {
        // Completes or fails with no value; isOn selects whether the asset is set to record or
        // not.
        return recordService.setRecord(
                assetId,
                contentType,
                isOn
        );
    }

    @Override
    public Observable<Boolean> isAvailable(final long assetId, final ContentType contentType) {
        // Streams changes to the recording flag, while isAvailableNow returns the flag once.
        return recordService.observeRecord(assetId, contentType);
    }

    @Override
    public Boolean isAvailableNow(long assetId, ContentType contentType) {
        return recordService.isRecording(assetId, contentType);

    }
}
