/*
 * Reloadable movie list source that also fetches playback offsets for a batch of asset ids, and a
 * URL for one asset resource.
 */
package com.zenlera.core.api.data.service;

import com.zenlera.core.api.entities.AssetOffset;
import com.zenlera.core.api.entities.Movie;
import com.zenlera.core.api.entities.Url;

import java.util.List;

import io.reactivex.Observable;

public interface MovieAssetService extends ReloadableService<List<Movie>> {

    Observable<List<AssetOffset>> fetchAssetOffsets(List<Long> assetIdList);

    Observable<Url> fetchMovieUrl(long assetId, long resourceId);

}
