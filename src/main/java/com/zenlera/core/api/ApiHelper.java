/*
 * Static helpers that turn middleware and billing API calls into RxJava 1 Observables and map
 * middleware error payloads onto typed exceptions. The two searches first wait for the categories
 * data from ErCore's repositories, then issue the request inside flatMap, converting the RxJava 2
 * result with a buffering backpressure strategy. requestHlsURL and requestShare check their input
 * up front and return an error Observable, observed on the main thread, when it cannot be used.
 * parseMwError picks an MwApiError subclass from the error's message text; its Response overload
 * first collects the URL, HTTP method and query parameters from the raw OkHttp request.
 */
package com.zenlera.core.api;

import android.util.Pair;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.ApiError;
import com.zenlera.core.api.entities.Asset;
import com.zenlera.core.api.entities.EPGSearchResult;
import com.zenlera.core.api.entities.Resource;
import com.zenlera.core.api.entities.Result;
import com.zenlera.core.api.entities.ScheduleItem;
import com.zenlera.core.api.entities.ShareInfo;
import com.zenlera.core.api.entities.Url;
import com.zenlera.core.api.entities.VODSearchResult;
import com.zenlera.core.api.errors.CatchupNotActiveError;
import com.zenlera.core.api.errors.ErBillingExceptionError;
import com.zenlera.core.api.errors.InvalidCredentialsError;
import com.zenlera.core.api.errors.InvalidPinError;
import com.zenlera.core.api.errors.InvalidRouteError;
import com.zenlera.core.api.errors.InvalidTokenError;
import com.zenlera.core.api.errors.MissingArgumentError;
import com.zenlera.core.api.errors.MultiscreenNotActiveError;
import com.zenlera.core.api.errors.MwApiError;
import com.zenlera.core.api.errors.NoEntitlementError;
import com.zenlera.core.api.errors.NoSlotAvailableError;
import com.zenlera.core.api.errors.TokenExpiredError;
import com.zenlera.core.api.errors.TokenMissingError;
import com.zenlera.core.api.errors.UnknownServerError;
import com.zenlera.core.api.errors.WrongEligibleError;
import com.zenlera.core.utils.SearchParameters;
import com.zenlera.core.utils.platform.Logger;

import java.util.HashMap;
import java.util.Set;

import okhttp3.Request;

import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.BackpressureStrategy;

public class ApiHelper {

    public static Observable<VODSearchResult> searchVod(final SearchParameters searchParams, Integer limit, Integer offset) {
        // Each categories emission starts a new search, because the selected category is resolved
        // against that list by getCategory.
        return ErCore.repos().categories().getData()
                .flatMap(categoriesList -> {
                    String fields = ("id,title,text,extid," +
                            "resources,ratings,year,duration," +
                            "country,genres,offers,namespace,root_asset_id,package_id,tv_series_episode,payload");
                    // BUFFER is needed because an RxJava 2 Observable has no backpressure; it
                    // queues items until the v1 subscriber requests them.
                    return RxJavaInterop.toV1Observable(ErCore.api().searchVod(limit, offset, fields,
                            searchParams.getVodSortType(),
                            searchParams.getAssetType(),
                            searchParams.getQuery(),
                            searchParams.isEpisode(),
                            searchParams.isEpisode(),
                            searchParams.getCategory(categoriesList), null, null, null), BackpressureStrategy.BUFFER);
                });
    }

    /**
     * Same flow as searchVod, but the categories list only sequences the call; it is not passed to
     * the EPG request.
     */
    public static Observable<EPGSearchResult> searchEpg(final SearchParameters searchParams, Integer limit, Integer offset) {
        return ErCore.repos().categories().getData()
                .flatMap(categoriesList -> {
                    String fields = ("id,program,start,duration,title,channel_id");
                    return RxJavaInterop.toV1Observable(ErCore.api().searchEpg(limit, offset, fields, searchParams.getEpgSortType(),
                            searchParams.getQuery(),
                            searchParams.isEpisode(),
                            searchParams.isEpisode()), BackpressureStrategy.BUFFER);
                });
    }

    public static Observable<Pair<Asset, Url>> requestHlsURL(final Asset asset) {
        final Resource resource = asset.getStreamResource();

        // Without a stream resource no URL can be requested, so the failure is logged and returned
        // as an error Observable rather than thrown.
        if (resource == null) {
            Logger.w("Api helper", "У ассета нет ресурса категории HLS, asset_id: " + asset.id);
            return Observable.<Pair<Asset, Url>>error(new IllegalArgumentException("У ассета нет ресурса категории HLS, asset_id: " + asset.id))
                    .observeOn(AndroidSchedulers.mainThread());
        }
        // The billing call already yields an RxJava 1 Observable, so no interop conversion is
        // needed; the asset rides along in the Pair so subscribers know which asset the URL
        // belongs to.
        return ErCore.billingApi().requestHlsURL(asset.id, resource.id)
                .map(url -> new Pair<>(asset, url));
    }

    public static Observable<ScheduleItem.ScheduleCollection> requestScheduleByStartTime(long date_iso8601, long epgChannelId) {
        // Sends the start value plus one twice, comma-separated; e.g. 1000 becomes "1001,1001".
        return RxJavaInterop.toV1Observable(ErCore.api().requestScheduleByStartTime(new StringBuilder().append(date_iso8601 + 1).append(",")
                .append(date_iso8601 + 1).toString(), epgChannelId), BackpressureStrategy.BUFFER);
    }

    public static Observable<Result> requestShare(ShareInfo shareInfo) {
        // A position of zero or less is sent as null, e.g. 0 becomes null while 120 stays 120.
        Long pos = shareInfo.getPosition() > 0 ? shareInfo.getPosition() : null;
        // VOD and LIVE share one endpoint told apart by a type string, CATCHUP has its own
        // endpoint without one, and any other type yields an error Observable.
        switch (shareInfo.getType()) {
            case VOD:
                return RxJavaInterop.toV1Observable(ErCore.api().requestShare("vod", shareInfo.getAssetId(), shareInfo.getDeviceId(), pos), BackpressureStrategy.BUFFER);
            case LIVE:
                return RxJavaInterop.toV1Observable(ErCore.api().requestShare("live", shareInfo.getAssetId(), shareInfo.getDeviceId(), pos), BackpressureStrategy.BUFFER);
            case CATCHUP:
                return RxJavaInterop.toV1Observable(ErCore.api().requestShareCatchup(shareInfo.getAssetId(), shareInfo.getDeviceId(), pos), BackpressureStrategy.BUFFER);
            default:
                return Observable.<Result>error(new IllegalArgumentException("malformed share info object"))
                        .observeOn(AndroidSchedulers.mainThread());
        }

    }

    public static MwApiError parseMwError(String path, String method,
                                          HashMap<String, String> params,
                                          com.zenlera.core.api.entities.Error mwError) {
        MwApiError ex;
        // Matching is an exact, case-sensitive comparison on the message; any text not listed
        // below, including the same words in different case, falls through to a plain MwApiError.
        ApiError error = ApiError.apiError(mwError);
        String code = error.getMessage();
        if (code.equals("invalid pin")) {
            ex = new InvalidPinError(path, method, params, error);
        } else if (code.equals("token missing")) {
            ex = new TokenMissingError(path, method, params, error);
        } else if (code.equals("token expired")) {
            ex = new TokenExpiredError(path, method, params, error);
        } else if (code.equals("no entitlement")) {
            // Only this code consults the reason; an unlisted reason still yields the general
            // NoEntitlementError.
            String reason = error.getReason();
            if (reason.equals("multiscreen is not active")) {
                ex = new MultiscreenNotActiveError(path, method, params, error);
            } else if (reason.equals("catchup is not active")) {
                ex = new CatchupNotActiveError(path, method, params, error);
            } else {
                ex = new NoEntitlementError(path, method, params, error);
            }
        } else if (code.equals("missing argument")) {
            ex = new MissingArgumentError(path, method, params, error);
        } else if (code.equals("invalid credentials")) {
            ex = new InvalidCredentialsError(path, method, params, error);
        }
        else if (code.equals("invalid route")) {
            ex = new InvalidRouteError(path, method, params, error);
        }
        else if (code.equals("no slots available")) {
            ex = new NoSlotAvailableError(path, method, params, error);
        }
        else if (code.equals("subscriber is not eligible")) {
            ex = new WrongEligibleError(path, method, params, error);
        }
        else if (code.equals("unknown exception")) {
            ex = new UnknownServerError(path, method, params, error);
        }
        else if (code.equals("invalid token")) {
            ex = new InvalidTokenError(path, method, params, error);
        }
        else if (code.equals("er billing exception")) {
            ex = new ErBillingExceptionError(path, method, params, error);
        }
        else {
            ex = new MwApiError(path, method, params, error);
        }
        return ex;
    }


    public static <R> MwApiError parseMwError(Response<R> response, com.zenlera.core.api.entities.Error error) {
        Request originalRequest = response.raw().request();
        // toString gives the whole URL including scheme, host and query string, not just the path.
        String path = originalRequest.url().toString();
        String method = originalRequest.method();
        Set<String> queryParameterNames = originalRequest.url().queryParameterNames();

        HashMap<String, String> params = new HashMap<>(queryParameterNames.size());
        // For a name repeated in the query, OkHttp's queryParameter returns only the first value,
        // so the map holds one entry per distinct name.
        for (String key : queryParameterNames) {
            params.put(key, originalRequest.url().queryParameter(key));
        }

        return parseMwError(path, method, params, error);
    }

}
