package com.zenlera.core.api.data.service;

import com.annimon.stream.Optional;
import com.zenlera.core.api.showcase.model.ShowcaseGroup;

import io.reactivex.Observable;

/**
 * fetchPage(offset) requests a single page, alongside the inherited get().
 */
public interface PageService extends ReloadableService<ShowcaseGroup> {

    Observable<Optional<ShowcaseGroup>> fetchPage(int offset);

}
