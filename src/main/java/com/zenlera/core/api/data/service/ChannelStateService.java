/*
 * Reloadable ShowcaseGroup source that also offers fetchState, which emits its result wrapped in
 * an Optional.
 */
package com.zenlera.core.api.data.service;

import com.annimon.stream.Optional;
import com.zenlera.core.api.showcase.model.ShowcaseGroup;

import io.reactivex.Observable;

public interface ChannelStateService extends ReloadableService<ShowcaseGroup> {

    Observable<Optional<ShowcaseGroup>> fetchState();

}
