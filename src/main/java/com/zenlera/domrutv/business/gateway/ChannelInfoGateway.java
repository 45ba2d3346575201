package com.zenlera.domrutv.business.gateway;

import com.zenlera.core.api.showcase.ShowcaseListResponse;
import com.zenlera.core.api.showcase.model.Showcase2;

import java.util.List;

public interface ChannelInfoGateway {

    io.reactivex.Observable<List<Showcase2>> loadSearchPage(String query);

    /**
     * Unlike loadSearchPage, this also needs suggest types, a grouping and a limit besides the title.
     */
    io.reactivex.Observable<ShowcaseListResponse> loadSearchSuggests(String title, String suggestTypes, String groupBy, long limit);
}
