package com.zenlera.domrutv.business.gateway;

import com.zenlera.core.api.catalog.Content;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.entities.Epg;
import com.zenlera.core.api.entities.MultiscreenStatus;
import com.zenlera.core.api.entities.ParentControl;
import com.zenlera.core.api.entities.ScheduleItem;

import java.util.ArrayList;

public interface ProgramGateway {
    io.reactivex.p<ContentBase> scheduleRecording(ScheduleItem scheduleItem, Content catalogItem);

    /**
     * Times are primitive longs. Channel ids must be a concrete ArrayList, so a caller holding
     * another List type has to copy it first.
     */
    io.reactivex.p<com.a.a.f<Epg.EpgList>> loadEpg(long timeFrom, long timeTo, ArrayList<Long> channelIds);

    io.reactivex.p<com.a.a.f<com.zenlera.core.api.entities.Package.PackageList>> loadPackages();

    io.reactivex.p<com.a.a.f<ParentControl>> loadParentControl();

    io.reactivex.p<com.a.a.f<MultiscreenStatus>> loadMultiscreenStatus();

    /**
     * Answers directly with a plain boolean, while loadMultiscreenStatus answers through
     * io.reactivex.p.
     */
    boolean isMultiscreenEnabled();
}
