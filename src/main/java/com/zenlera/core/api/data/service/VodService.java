/*
 * Reloadable Series list source that also gets one series by id through getVod or getFavoriteVod,
 * stores a series, and updates a series' state with a Showcase2.
 */
package com.zenlera.core.api.data.service;

import com.zenlera.core.api.catalog.Series;
import com.zenlera.core.api.showcase.model.Showcase2;

import java.util.List;

import io.reactivex.Observable;

public interface VodService extends ReloadableService<List<Series>> {

    Observable<Series> getVod(long id);

    Observable<Series> getFavoriteVod(long id);

    void storeVod(Series series);

    void updateVodState(long id, Showcase2 showCaseTag);

}
