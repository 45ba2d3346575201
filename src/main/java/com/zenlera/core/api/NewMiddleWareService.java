/*
 * Retrofit endpoint definitions for pages, showcases, channels, favorites, search, playback status
 * and estimates. Each call returns an RxJava Observable that performs the HTTP request when
 * subscribed. Paths are relative to the client's base URL. Several endpoints come in two
 * overloads, with and without a @QueryMap of extra parameters, and both hit the same path. POST
 * methods return Response<Void>, so callers see the status code without a parsed body.
 */
package com.zenlera.core.api;

import com.zenlera.core.api.entities.Url;
import com.zenlera.core.api.model.state.FavoriteItem;
import com.zenlera.core.api.model.state.ItemEstimate;
import com.zenlera.core.api.model.state.PlaybackProgress;
import com.zenlera.core.api.response.ItemListResponse;
import com.zenlera.core.api.response.typed.DetailResponse;
import com.zenlera.core.api.response.typed.ItemResponse;
import com.zenlera.core.api.response.typed.ObjectResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface NewMiddleWareService {

    @GET("pages/channels-menu")
    Observable<String> getChannelsMenu();

    @GET("channels")
    Observable<ItemListResponse> getChannels();

    /**
     * Each path value is URL-encoded before insertion, so a type containing "/" is escaped rather
     * than adding a path segment.
     */
    @GET("showcases/{type}/{itemType}/{id}/content")
    Observable<ItemResponse> getContent(
        @Path("type") String type,
        @Path("itemType") String itemType,
        @Path("id") long id
    );

    /*
     * FAVORITES
     */

    @GET("pages/favorites")
    Observable<DetailResponse> getFavorites();

    @GET("pages/purchased")
    Observable<DetailResponse> getPurchase();

    /**
     * Response<Void> keeps the HTTP status visible; a non-2xx reply arrives as a response, not as
     * an error.
     */
    @POST("favorites")
    Observable<Response<Void>> setFavorites(@Body FavoriteItem favorite);


    /*
     * SEARCH
     */

    @GET("pages/search")
    Observable<DetailResponse> getSearchPage(
            @Query("text") String query
    );

    /**
     * Lets callers pass arbitrary search filters beside or instead of "text".
     */
    @GET("pages/search")
    Observable<DetailResponse> getSearchPage(
            @QueryMap Map<String, String> options
    );

    @GET("suggests/search")
    Observable<ObjectResponse> getSearchSuggests(
            @Query("title") String title,
            @Query("suggestTypes") String suggestTypes,
            @Query("groupBy") String groupBy,
            @Query("limit") long limit,
            @Query("adult") String adult
    );


    /**
     * Three values share one segment joined by hyphens; scheduleId 5, channelId 7 and
     * startAtTimestamp 1000 give "pages/schedule/5-7-1000".
     */
    @GET("pages/schedule/{scheduleId}-{channelId}-{startAtTimestamp}")
    Observable<DetailResponse> getDetailsForShowcaseSchedule(
            @Path("scheduleId") long scheduleId,
            @Path("channelId") long channelId,
            @Path("startAtTimestamp") long startAtTimestamp,
            @QueryMap Map<String, String> options
    );

    /**
     * Same path as getDetails with options; the two differ only in name.
     */
    @GET("pages/{itemType}/{id}")
    Observable<DetailResponse> getDetailsForShowcaseItem(
            @Path("itemType") String itemType,
            @Path("id") long id,
            @QueryMap Map<String, String> options
    );


    @GET("showcases/library/{type}")
    Observable<ItemResponse> getShowcaseLibraryByType(
            @Path("type") String type
    );

    /**
     * Overload that appends extra query options to the same library path.
     */
    @GET("showcases/library/{type}")
    Observable<ItemResponse> getShowcaseLibraryByType(
            @Path("type") String type,
            @QueryMap Map<String, String> options
    );

    /**
     * The leading "/" makes Retrofit resolve the path from the host root and drop any path in the
     * base URL.
     */
    @GET("/resource/get_url/{assetId}/{resourceId}")
    Observable<Url> requestHlsURL(@Path("assetId") long assetId, @Path("resourceId") long resourceId);

    /*
     * CATALOG
     */

    @GET("pages/package/{id}")
    Observable<DetailResponse> getCatalog(
            @Path("id") long id
    );

    /**
     * Same package page with extra query options.
     */
    @GET("pages/package/{id}")
    Observable<DetailResponse> getCatalog(
            @Path("id") long id,
            @QueryMap Map<String, String> options
    );


    /*
     * CATALOG MOVIES
     */

    @GET("showcases/children/package/{id}/movies")
    Observable<ItemResponse> getCatalogMovies(
            @Path("id") long id,
            @QueryMap Map<String, String> options
    );

    /*
     * CATALOG SERIES
     */

    @GET("showcases/children/package/{id}/series")
    Observable<ItemResponse> getCatalogSeries(
            @Path("id") long id,
            @QueryMap Map<String, String> options
    );



    /*
     * DETAILS SHOWCASE
     */

    @GET("pages/{type}/{itemType}/{id}")
    Observable<DetailResponse> getShowcasesOfItem(
            @Path("type") String type,
            @Path("itemType") String itemType,
            @Path("id") long id
    );


    /*
     * DETAILS PAGE
     */

    @GET("pages/{itemType}/{id}")
    Observable<DetailResponse> getDetails(
        @Path("itemType") String itemType,
        @Path("id") long id,
        @QueryMap Map<String, String> options
    );

    /**
     * Variant of getDetails that sends no extra query options.
     */
    @GET("pages/{itemType}/{id}")
    Observable<DetailResponse> getDetails(
        @Path("itemType") String itemType,
        @Path("id") long id
    );


    /*
     * PLAYBACK
     */

    @POST("view-status")
    Observable<Response<Void>> setViewStatus(@Body PlaybackProgress progress);

    /**
     * Posts the item estimate; only the status code comes back.
     */
    @POST("estimates")
    Observable<Response<Void>> setEstimate(@Body ItemEstimate estimate);


    /*
     * PERSON SHOWCASES
     */

    @GET("showcases/person/{id}/movies")
    Observable<ItemResponse> getShowcasePersonFilms(@Path("id") long filmId, @QueryMap Map<String, String> options);

    /**
     * The parameter is named filmId but fills the {id} segment of any movie's persons showcase.
     */
    @GET("showcases/persons/movie/{id}/persons")
    Observable<ItemResponse> getFilmShowcasesPersons(@Path("id") long filmId, @QueryMap Map<String, String> options);

    /**
     * Same pattern for serials, reusing the filmId parameter name for the serial id.
     */
    @GET("showcases/persons/serial/{id}/persons")
    Observable<ItemResponse> getSerialShowcasesPersons(@Path("id") long filmId, @QueryMap Map<String, String> options);


    /*
     * BY URN
     * The urn is a relative path that is inserted without encoding.
     */

    @GET("{urn}")
    Observable<ItemResponse> getShowcaseByUrn(@Path(value = "urn", encoded = true) String path, @QueryMap Map<String, String> params);

    /**
     * With encoded = true, a path such as "showcases/new/movies" keeps its slashes and spans
     * several segments.
     */
    @GET("{urn}")
    Observable<DetailResponse> getPageByUrn(@Path(value = "urn", encoded = true) String path, @QueryMap Map<String, String> params);

    /**
     * Page lookup by relative path with no extra parameters.
     */
    @GET("{urn}")
    Observable<DetailResponse> getPageByUrn(@Path(value = "urn", encoded = true) String path);

    /*
     * PAGES
     */

    @GET("pages/{pageName}")
    Observable<DetailResponse> getPage(
            @Path("pageName") String codename,
            @QueryMap Map<String, String> options
    );

    /**
     * Page by codename with no extra options.
     */
    @GET("pages/{pageName}")
    Observable<DetailResponse> getPage(
            @Path("pageName") String codename
    );
}
