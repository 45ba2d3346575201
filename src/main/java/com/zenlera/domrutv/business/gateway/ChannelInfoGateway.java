package com.zenlera.domrutv.business.gateway;

import com.zenlera.core.api.showcase.ShowcaseListResponse;
import com.zenlera.core.api.showcase.model.Showcase2;

import java.util.List;

public interface ChannelInfoGateway {

    io.reactivex.Observable<List<Showcase2>> loadChannelList(String code);

    /**
     * Unlike loadChannelList, this also needs host, login and a numeric id besides the code.
     */
    io.reactivex.Observable<ShowcaseListResponse> loadChannelInfo(String host, String login, String code, long id);
}
