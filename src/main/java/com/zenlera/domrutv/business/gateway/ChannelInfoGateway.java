package com.zenlera.domrutv.business.gateway;

import com.zenlera.core.api.showcase.ShowcaseListResponse;
import com.zenlera.core.api.showcase.items.ShowcaseItem;

import java.util.List;

public interface ChannelInfoGateway {

    io.reactivex.Observable<List<ShowcaseItem>> loadChannelList(String code);

    /**
     * Unlike loadChannelList, this also needs host, login and a numeric id besides the code.
     */
    io.reactivex.Observable<ShowcaseListResponse> loadChannelInfo(String host, String login, String code, long id);
}
