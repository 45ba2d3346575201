/*
 * Declares program and account loads: recording a schedule item against a catalog item, EPG for a
 * time range and channel ids, packages, parental control and multiscreen status, most of them
 * wrapped in com.annimon.stream.Optional.
 */
package com.zenlera.domrutv.business.gateway;

import com.zenlera.core.api.catalog.Content;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.entities.Epg;
import com.zenlera.core.api.entities.MultiscreenStatus;
import com.zenlera.core.api.entities.ParentControl;
import com.zenlera.core.api.entities.ScheduleItem;

import java.util.ArrayList;

public interface ProgramGateway {
    /**
     * Emits the resulting ContentBase rather than a Result.
     */
    io.reactivex.Observable<ContentBase> scheduleRecording(ScheduleItem scheduleItem, Content catalogItem);

    /**
     * timeFrom and timeTo are plain longs, and channelIds is a concrete ArrayList of boxed Long.
     */
    io.reactivex.Observable<com.annimon.stream.Optional<Epg.EpgList>> loadEpg(long timeFrom, long timeTo, ArrayList<Long> channelIds);

    io.reactivex.Observable<com.annimon.stream.Optional<com.zenlera.core.api.entities.Package.PackageList>> loadPackages();

    io.reactivex.Observable<com.annimon.stream.Optional<ParentControl>> loadParentControl();

    io.reactivex.Observable<com.annimon.stream.Optional<MultiscreenStatus>> loadMultiscreenStatus();

    /**
     * Answers directly with a plain boolean, while loadMultiscreenStatus answers through
     * io.reactivex.Observable.
     */
    boolean isMultiscreenEnabled();
}
