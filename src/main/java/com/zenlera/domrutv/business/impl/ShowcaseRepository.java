/*
 * Fetches search pages and search suggestions from the catalog service. A page's Optional group is
 * unwrapped to its showcase list, each showcase is tagged with the query as its request id, and
 * then showcases without items are removed from that same list. Suggestions fail with
 * SuggestLoadingException when the response is absent.
 */
package com.zenlera.domrutv.business.impl;

import com.zenlera.core.api.data.service.CatalogService;
import com.zenlera.core.api.showcase.ShowcaseListResponse;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.api.showcase.model.ShowcaseGroup;
import com.zenlera.core.utils.CollectionUtils;
import com.zenlera.core.utils.OptionalUtils;
import com.zenlera.domrutv.business.exceptions.SuggestLoadingException;
import com.zenlera.domrutv.business.gateway.ChannelInfoGateway;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ShowcaseRepository implements ChannelInfoGateway {

    private final CatalogService api;

    public ShowcaseRepository(CatalogService api) {
        this.api = api;
    }

    @Override
    public Observable<List<Showcase2>> loadSearchPage(final String query) {
        return api.fetchSearchPage(query)
                .map(this::extractShowcases)
                .map(showcases -> attachQuery(query, showcases))
                .map(this::removeHidden);
    }

    /**
     * Tags each showcase in place and returns the same list; the cast assumes the list holds only
     * Showcase2 elements.
     */
    private static List attachQuery(String query, List showcases) throws Exception {
        for (Showcase2 showcase : (List<Showcase2>)showcases) {
            showcase.setRequestId(query);
        }
        return showcases;
    }

    @Override
    public Observable<ShowcaseListResponse> loadSearchSuggests(String title, String suggestTypes, String groupBy, long limit) {
        return api.fetchSearchSuggests(title, suggestTypes, groupBy, limit, null)
                .map(ShowcaseRepository::unwrapShowcase);
    }

    /**
     * Because it is thrown inside map, the exception ends the stream with an error instead of
     * emitting null.
     */
    private static ShowcaseListResponse unwrapShowcase(com.annimon.stream.Optional<ShowcaseListResponse> response) throws Exception {
        ShowcaseListResponse suggestResponse = OptionalUtils.<ShowcaseListResponse>orNull(response);
        if(suggestResponse == null) throw new SuggestLoadingException();
        return suggestResponse;
    }

    private List<Showcase2> extractShowcases(com.annimon.stream.Optional<ShowcaseGroup> response) {
        // An absent group yields an empty list, which removeHidden walks without removing
        // anything.
        return response.isPresent() ? response.get().showcases : Collections.<Showcase2>emptyList();
    }

    // Drops showcases that have no items.
    private List<Showcase2> removeHidden(List<Showcase2> showcases) {
        // A present group whose showcases field is null fails here.
        if (showcases == null) throw new IllegalArgumentException("Showcases is empty");

        // Removing through the iterator avoids ConcurrentModificationException, so the list must
        // support removal.
        Iterator<Showcase2> iterator = showcases.iterator();
        while (iterator.hasNext()) {
            Showcase2 showcase = iterator.next();
            if (CollectionUtils.isNullOrEmpty(showcase.items)) iterator.remove();
        }
        return showcases;
    }
}
