/*
 * Declares the Retrofit endpoints of the main back-end API; each method maps one HTTP call to an
 * RxJava Observable, or in one case a Call, of a parsed entity. Retrofit builds the implementation
 * from the annotations. @Path values fill the braces in the route, @Query values go into the URL,
 * and @Field values make up a form-encoded body on methods marked @FormUrlEncoded. Routes that
 * start with a slash resolve against the host root and drop any path in the base URL, while routes
 * without one are appended to the base URL path, so the two forms are not interchangeable. Several
 * routes are declared more than once with different result types or parameters.
 */
package com.zenlera.core.api;

import com.zenlera.core.api.entities.AgreementNumber;
import com.zenlera.core.api.entities.Asset;
import com.zenlera.core.api.entities.AssetOffset;
import com.zenlera.core.api.entities.Balance;
import com.zenlera.core.api.entities.BankCard;
import com.zenlera.core.api.entities.BillingStb;
import com.zenlera.core.api.entities.CatchupStatus;
import com.zenlera.core.api.entities.Category;
import com.zenlera.core.api.entities.Channel;
import com.zenlera.core.api.entities.Compilation;
import com.zenlera.core.api.entities.Contact;
import com.zenlera.core.api.entities.Device;
import com.zenlera.core.api.entities.EPGSearchResult;
import com.zenlera.core.api.entities.Epg;
import com.zenlera.core.api.entities.Movie;
import com.zenlera.core.api.entities.MultiscreenStatus;
import com.zenlera.core.api.entities.Notification;
import com.zenlera.core.api.entities.Origin;
import com.zenlera.core.api.entities.ParentControl;
import com.zenlera.core.api.entities.ParentControlLevels;
import com.zenlera.core.api.entities.PaymentStatus;
import com.zenlera.core.api.entities.RecoveryContact;
import com.zenlera.core.api.entities.Region;
import com.zenlera.core.api.entities.Tile;
import com.zenlera.core.api.entities.Banner;
import com.zenlera.core.api.entities.Purchase;
import com.zenlera.core.api.entities.Result;
import com.zenlera.core.api.entities.ScheduleItem;
import com.zenlera.core.api.entities.Showcase;
import com.zenlera.core.api.entities.SsoKey;
import com.zenlera.core.api.entities.SvodPurchaseState;
import com.zenlera.core.api.entities.Token;
import com.zenlera.core.api.entities.Url;
import com.zenlera.core.api.entities.UserFio;
import com.zenlera.core.api.entities.VODSearchResult;
import com.zenlera.core.api.entities.WatchEveryWhereStatus;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MiddleWareService {
    /**
     * The category extids are fixed in the route literal; the method takes no arguments, so
     * changing the set of categories means editing this string.
     */
    @GET("collection/global.vod.category/query/dimension/extid/in/local:movies,local:broadcast,local:cartoons,local:tv_series,local:compilations:tv_series")
    Observable<Category.Categories> getCategories();

    /**
     * price, assetId, offerId and trName are boxed, and each one is left out of the query string
     * when null, so one method covers checks with or without an asset or offer.
     */
    @GET("/billing/er/payment/check")
    Observable<Result> checkPurchasePermitted(
            @Query("payment_type") long paymentType,
            @Query("price") Double price,
            @Query("asset_id") Long assetId,
            @Query("offer_id") Long offerId,
            @Query("tr_name") String trName);

    @FormUrlEncoded
    @POST("/er/multiscreen/device/bind")
    Observable<Result> devManAddDevice(@Field("title") String title);

    @POST("/er/multiscreen/slot/add")
    Observable<Result> devManAddSlot();

    @FormUrlEncoded
    @POST("/er/multiscreen/device/unbind")
    Observable<Result> devManDelete(@Field("device_id") long deviceId);

    @FormUrlEncoded
    @POST("/er/multiscreen/device/rename")
    Observable<Result> devManRename(@Field("device_id") long deviceId, @Field("title") String title);

    @FormUrlEncoded
    @POST("/er/multiscreen/device/update")
    Observable<Result> devManUpdateExtid(@Field("extid") String extid);

    @FormUrlEncoded
    @POST("/er/drm/device/id")
    Observable<Result> passDrmDeviceId(@Field("device_id") String deviceId);

    @GET("/er/misc/subscriber/get_fio")
    Observable<UserFio> getFio();

    @GET("/er/misc/domains")
    Observable<Region.Regions> getRegions();

    @GET("/er/ssoauth/recovery/contacts")
    Observable<RecoveryContact.Contacts> getPasswdRestorationContacts(
            @Query("client_contact") String clientContact,
            @Query("region") String region);

    /**
     * select is passed through unchanged as text, and the two bounds are sent as plain numbers;
     * epgInBoundsCall below hits the same route.
     */
    @GET("/epg/get_schedule")
    Observable<Epg.Epgs> getEpgInBounds(@Query("select") String select,
                               @Query("start_from") long start_from,
                               @Query("start_to") long start_to);

    /**
     * Same request as getEpgInBounds, but it returns the unparsed ResponseBody through a Call. The
     * caller chooses between execute and enqueue and must close the body after reading it.
     */
    @GET("/epg/get_schedule")
    Call<ResponseBody> epgInBoundsCall(@Query("select") String select,
                                       @Query("start_from") long start_from,
                                       @Query("start_to") long start_to);

    @GET("/epg/get_schedule_item")
    Observable<ScheduleItem.ScheduleItemResult> getScheduleItem(@Query("id") long id);

    /**
     * Paged by offset and limit over related schedule items of a schedule item id;
     * getRelatedScheduleByAsset returns the same result type for an asset id.
     */
    @GET("epg/get_related_schedule_items")
    Observable<ScheduleItem.ScheduleItemsResult> getRelatedScheduleItems(@Query("id") long id, @Query("offset") long offset, @Query("limit") long limit);

    @GET("epg/get_related_schedule_items_by_asset")
    Observable<ScheduleItem.ScheduleItemsResult> getRelatedScheduleByAsset(@Query("id") long id, @Query("offset") long offset, @Query("limit") long limit);

    /**
     * requestChannelInfo and getMovie hit this exact route, so the only difference between the
     * three methods is the type Retrofit's converter reads the response into.
     */
    @GET("collection/platform.vod.asset/query/dimension/id/eq/{id}")
    Observable<Movie.MoviesResult> requestMovieInfo(
            @Path("id") long id);

    @GET("/collection/vod.asset/query/dimension/type/eq/package/dimension/package_type/eq/channel/select/id")
    Observable<Asset.AssetsResult> requestChannelPackages();

    @GET("collection/platform.vod.asset/query/dimension/id/eq/{id}")
    Observable<Channel.ChannelsResult> requestChannelInfo(
            @Path("id") long id);

    @GET("/er/watch_everywhere/status/")
    Observable<WatchEveryWhereStatus.WatchEveryWhereStatusResult> getWatchEveryWhereStatus();

    /**
     * Paged list of assets related to asset_id; an overload further down adds a select parameter
     * on the same route.
     */
    @GET("/asset/related/query")
    Observable<Movie.Related> requestRelatedVideoAsset(
            @Query("asset_id") long asset_id,
            @Query("offset") int offset,
            @Query("limit") int limit);

    /**
     * The Java parameter epg_id is sent as program_id, because only the annotation value reaches
     * the server.
     */
    @GET("epg/get_related_assets")
    Observable<Movie.Related> requestRelatedVideoAssetByEpg(
            @Query("program_id") long epg_id,
            @Query("offset") int offset,
            @Query("limit") int limit);

    @GET("er/multiscreen/status")
    Observable<MultiscreenStatus.MultiscreenStatusResult> getMultiScreenStatus();

    /**
     * Empty-body POST, since no fields are declared.
     */
    @POST("/er/multiscreen/activate")
    Observable<Result> requestMultiscreenActivation();

    @GET("er/multiscreen/devices")
    Observable<Device.DevicesResult> requestMultiscreenDevices();

    @GET("er/multiscreen/device/id")
    Observable<Device.DeviceId> getCurrentDeviceId();

    /**
     * service_id is a primitive int, so it is always present in the form body.
     */
    @FormUrlEncoded
    @POST("/er/watch_everywhere/activate/")
    Observable<Result> activateWatchEveryWhere(@Field("service_id") int service_id);

    /**
     * Each element of the list becomes its own task_id parameter, so [3, 8] gives
     * ?task_id=3&task_id=8, and an empty list adds no parameter at all.
     */
    @GET("/asset/video/offset")
    Observable<AssetOffset.OffsetsResult> getOffsetForVod(@Query("task_id") List<Long> ids);

    /**
     * Writes one offset through PUT with a form body, using the same task_id key that
     * getOffsetForVod reads in bulk.
     */
    @FormUrlEncoded
    @PUT("/asset/video/offset")
    Observable<Result> setVodOffset(@Field("task_id") long id, @Field("offset") int offset);

    /**
     * Both SSO values travel in the query string, so they become part of the request URL.
     */
    @GET("token/subscriber_device/by_sso")
    Observable<Token> getUserToken(@Query("sso_system") String ssoSystem, @Query("sso_key") String ssoKey);

    /**
     * Each argument is sent unchanged as a query value; no signing or encoding of the signature
     * happens in this interface.
     */
    @GET("token/device")
    Observable<Token> getDeviceToken(@Query("client_id") String clientId, @Query("device_id") String deviceId, @Query("timestamp") long timestamp, @Query("signature") String signature);

    @GET("catchup/stream/by_lcn")
    Observable<Url> getStartOverUrl(@Query("lcn") long lcn);

    @GET("catchup/stream")
    Observable<Url> getCatchupUrl(@Query("epg_schedule_item_id") long id);

    /**
     * Both ids fill path segments at the host root, so assetId 12 and resourceId 4 give
     * /resource/get_url/12/4.
     */
    @GET("/resource/get_url/{assetId}/{resourceId}")
    Observable<Url> requestHlsURL(@Path("assetId") long assetId, @Path("resourceId") long resourceId);

    @GET("er/catchup/status")
    Observable<CatchupStatus.CatchupStatusResult> getCatchupStatus();

    /**
     * catchupActivate and catchupDeactivate are both body-less POSTs on relative routes.
     */
    @POST("er/catchup/activate")
    Observable<Result> catchupActivate();

    @POST("er/catchup/deactivate")
    Observable<Result> catchupDeactivate();

    @GET("er/misc/subscriber/agreement_number")
    Observable<AgreementNumber> getAgreementNumber();

    @GET("er/billing/balance")
    Observable<Balance> getBalance();

    @GET("er/misc/subscriber/contacts")
    Observable<Contact.Contacts> getContacts();

    @GET("/er/billing/payment/bindings/")
    Observable<BankCard.BankCardList> getBankCardsList();

    /**
     * This route asks for an SMS code for the phone; phoneConfirm then posts the phone together
     * with a code to the add route.
     */
    @FormUrlEncoded
    @POST("er/misc/subscriber/contact/phone/request_sms_code")
    Observable<Result> phoneAdd(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("er/misc/subscriber/contact/phone/remove")
    Observable<Result> phoneRemove(@Field("contact_id") long contactId);

    @FormUrlEncoded
    @POST("/er/misc/subscriber/contact/phone/add")
    Observable<Result> phoneConfirm(@Field("phone") String phone, @Field("code") String code);

    @FormUrlEncoded
    @POST("er/misc/subscriber/contact/email/add")
    Observable<Result> emailAdd(@Field("email") String email);

    @FormUrlEncoded
    @POST("er/misc/subscriber/contact/email/remove")
    Observable<Result> emailRemove(@Field("contact_id") long contactId);

    /**
     * contactId is boxed, so a null value is dropped from the form body instead of being sent as a
     * field.
     */
    @FormUrlEncoded
    @POST("/er/misc/subscriber/contact/email/confirm")
    Observable<Result> emailConfirm(@Field("contact_id") Long contactId, @Field("key") String key);

    @GET("channel_list/lists")
    Observable<Channel.CustomListsResult> getCustomChannelsList();

    /**
     * channelIds is a single text field, so any list of ids has to be joined into one string
     * before the call; no list expansion happens here, unlike setNotificationsReadState.
     */
    @FormUrlEncoded
    @POST("channel_list/list/edit")
    Observable<Result> updateCustomList(@Field("id") long id, @Field("name") String name, @Field("channel_ids") String channelIds);

    @FormUrlEncoded
    @POST("/channel_list/list/remove")
    Observable<Result> deleteCustomList(@Field("id") long id);

    @FormUrlEncoded
    @POST("channel_list/list/create")
    Observable<Result> createCustomList(@Field("name") String title, @Field("channel_ids") String channelIds);

    @GET("er/notifications/list")
    Observable<Notification.NotificationsResult> getNotifications();

    @FormUrlEncoded
    @POST("er/notifications/remove")
    Observable<Result> removeNotification(@Field("id") long id);

    /**
     * Shares its route with setNotificationsReadState below, which sends a list that Retrofit
     * expands into one id field per element, so [1, 2] gives id=1&id=2.
     */
    @FormUrlEncoded
    @POST("er/notifications/read")
    Observable<Result> setNotificationReadState(@Field("id") long id, @Field("status") int status);

    @FormUrlEncoded
    @POST("er/notifications/read")
    Observable<Result> setNotificationsReadState(@Field("id") List<Long> ids, @Field("status") int status);

    /**
     * The Java parameter loginOrAgreement is sent under the agreement_id key. send_type and
     * contact_id are primitives and are always included.
     */
    @FormUrlEncoded
    @POST("/er/ssoauth/recovery/send")
    Observable<Result> requestPasswordRecoverySend(
            @Field("agreement_id") String loginOrAgreement,
            @Field("region") String region,
            @Field("send_type") int sendType,
            @Field("contact_id") long contact_id);

    /**
     * LoggingInterceptor masks the password key in the form bodies it logs, so renaming this field
     * would take its value out of that masking.
     */
    @FormUrlEncoded
    @POST("er/ssoauth/auth")
    Observable<SsoKey> getSsoKey(
            @Field("username") String login,
            @Field("password") String password,
            @Field("region") String Region);

    /**
     * The asset id fills the path, and no fields are declared, so the POST body is empty;
     * favouriteRemove follows the same pattern.
     */
    @POST("favorite/add/asset/{id}")
    Observable<Result> favouriteAdd(@Path("id") long id);

    @POST("favorite/remove/asset/{id}")
    Observable<Result> favouriteRemove(@Path("id") long id);

    /**
     * getFavoriteChannels requests the same route and differs only in the result type the response
     * is parsed into.
     */
    @GET("favorite/assets")
    Observable<Movie.FavoritesResult> getFavouriteMovies();

    @GET("favorite/assets")
    Observable<Channel.Favourites> getFavoriteChannels();

    @GET("collection/platform.vod.asset/query/dimension/id/eq/{id}")
    Observable<Movie.MoviesResult> getMovie(@Path("id") Long movieId);

    /**
     * ids is inserted as one path segment, so "5,9" gives .../id/in/5,9; the caller builds the
     * separated list.
     */
    @GET("collection/platform.vod.asset/query/dimension/id/in/{ids}")
    Observable<Movie.MoviesResult> getMovies(@Path("ids") String ids);

    @GET("/collection/platform.vod.asset/query/dimension/package_id/eq/{id}")
    Observable<Movie.MoviesResult> getCompilationAssets(@Path("id") long id);

    /**
     * Paged overload where offset and limit fill the enum segment, so id 7, offset 0 and limit 20
     * give .../package_id/eq/7/enum/0,20; the one-argument form above has no enum segment.
     */
    @GET("/collection/platform.vod.asset/query/dimension/package_id/eq/{id}/enum/{offset},{limit}")
    Observable<Movie.MoviesResult> getCompilationAssets(@Path("id") long id, @Path("offset") int offset, @Path("limit") int limit);

    @GET("/collection/platform.vod.asset/query/dimension/package_type/eq/svod/")
    Observable<Compilation.Compilations> requestCompilations();

    /**
     * Every parameter is boxed, and each null one is left out of the query, so callers pass only
     * the filters they need; searchVod below follows the same rule.
     */
    @GET("/epg/search/query")
    Observable<EPGSearchResult> searchEpg(@Query("limit") Integer limit,
                                 @Query("offset") Integer offset,
                                 @Query("select") String select,
                                 @Query("sort") String sort,
                                 @Query("text") String text,
                                 @Query("is_episode") Integer isEpisode,
                                 @Query("latest_episodes") Integer latest_episodes);

    @GET("/asset/search/query")
    Observable<VODSearchResult> searchVod(@Query("limit") Integer limit,
                                 @Query("offset") Integer offset,
                                 @Query("select") String select,
                                 @Query("sort") String sort,
                                 @Query("type") String type,
                                 @Query("text") String text,
                                 @Query("is_episode") Integer isEpisode,
                                 @Query("latest_episodes") Integer latest_episodes,
                                 @Query("category_id") String categoryId,
                                 @Query("not_in_root") Integer not_in_root,
                                 @Query("is_safe") Integer is_safe,
                                 @Query("exclude_root_asset_ids") Integer exclude_root_asset_ids);

    @GET("er/billing/probe_svod_purchase")
    Observable<SvodPurchaseState> probeSVODPurchase(@Query("svod_id") long svodId, @Query("offer_id") long offerId);

    /**
     * The cancellation is issued as a GET with query parameters, and no_confirmation_code is a
     * primitive int that is always sent.
     */
    @GET("/er/billing/cancel_purchase_svod")
    Observable<Result> unsubscribeSVOD(@Query("svod_id") long svodId, @Query("offer_id") long offerId, @Query("no_confirmation_code") int no_confirmation_code);

    @GET("er/billing/channel_list/packages")
    Observable<com.zenlera.core.api.entities.Package.PackagesResult> getChannelPackages();

    /**
     * Overload that adds tr_name to the query; a null trName leaves the parameter out.
     */
    @GET("er/billing/channel_list/packages")
    Observable<com.zenlera.core.api.entities.Package.PackagesResult> getChannelPackages(@Query("tr_name") String trName);

    @FormUrlEncoded
    @POST("er/billing/activate_channel_package")
    Observable<Result> activateChannelPackage(@Field("package_id")long id, @Field("tr_name")String trName);

    /**
     * This overload and the one taking a String trName share the route and key; this one sends the
     * long as decimal text, and the other sends the text as given.
     */
    @FormUrlEncoded
    @POST("er/billing/deactivate_channel_package")
    Observable<Result> deactivateChannelPackage(@Field("package_id") long id, @Field("tr_name") long trName);

    /**
     * Same route as activateChannelPackage, but device_id takes the place of tr_name in the form
     * body.
     */
    @FormUrlEncoded
    @POST("er/billing/activate_channel_package")
    Observable<Result> activateStbChannelPackage(
            @Field("package_id") long id,
            @Field("device_id") long deviceIdId);

    @FormUrlEncoded
    @POST("er/billing/deactivate_channel_package")
    Observable<Result> deactivateChannelPackage(@Field("package_id") long id, @Field("tr_name") String trName);

    @GET("/er/billing/devices")
    Observable<BillingStb.BillingStbsResult> requestBillingStbs();

    @GET("parental_control/status")
    Observable<ParentControl.ParentControlResponse> getPcStatus();

    /**
     * pin is one of the keys LoggingInterceptor masks in logged form bodies, as are old_pin and
     * new_pin in pcChangePin.
     */
    @FormUrlEncoded
    @POST("parental_control/status/state")
    Observable<ParentControl.ParentControlResponse> updatePcState(
            @Field("state") int state,
            @Field("pin") String pin
    );

    @GET("parental_control/levels")
    Observable<ParentControlLevels> getPcLevels();

    @FormUrlEncoded
    @POST("parental_control/level/change")
    Observable<ParentControl.ParentControlResponse> updatePcLevel(
            @Field("level") Integer level,
            @Field("pin") String pin
    );

    /**
     * The channel is sent as text here, while pcRemoveSingleBlockedChannel sends a single numeric
     * id.
     */
    @FormUrlEncoded
    @POST("parental_control/channels")
    Observable<ParentControl.ParentControlResponse> updatePcBlockedChannels(
            @Field("channel_id") String channelId,
            @Field("pin") String pin
    );

    @FormUrlEncoded
    @POST("parental_control/channel/remove")
    Observable<Result> pcRemoveSingleBlockedChannel(
            @Field("channel_id") long channelId,
            @Field("pin") String pin
    );

    @GET("parental_control/pin/validate")
    Observable<Result> pcValidatePin(@Query("pin") String pin);

    @FormUrlEncoded
    @POST("parental_control/pin/change")
    Observable<Result> pcChangePin(@Field("old_pin") String oldPin, @Field("new_pin") String newPin);

    @GET("showcase/get_showcases")
    Observable<Showcase.Showcases> getShowcases();

    /**
     * orderNumber fills the path, while billingTransactionId goes in the query and is omitted when
     * null.
     */
    @GET("/er/billing/payment/{orderNumber}/status/")
    Observable<PaymentStatus.PaymentStatusResult> getPaymentStatus(
            @Path("orderNumber") String orderNumber,
            @Query("billing_transaction_id") String billingTransactionId
    );

    /**
     * cvv is masked by LoggingInterceptor in logged bodies; old_version_xml is a primitive int and
     * is always sent.
     */
    @FormUrlEncoded
    @POST("/er/billing/payment/register/binding/")
    Observable<PaymentStatus.PaymentStatusResult> payWithLinkedBankCard(
            @Field("payment_value") int amount,
            @Field("cvv") String cvv,
            @Field("binding_id") String bindingId,
            @Field("old_version_xml") int oldVersionXml
    );

    @FormUrlEncoded
    @POST("/er/billing/purchase")
    Observable<Result> purchase(
            @Field("asset_id") long assetId,
            @Field("offer_id") long offerId
    );

    /**
     * payment_type and price are primitives and are always in the form. The boxed assetId and
     * offerId and the String trName are dropped when null, which mirrors the optional query values
     * of checkPurchasePermitted.
     */
    @FormUrlEncoded
    @POST("/billing/er/android/purchase")
    Observable<Result> googlePlayPurchaseRegister(
            @Field("product_id") String productId,
            @Field("purchase_token") String purchaseToken,
            @Field("payment_type") long paymentType,
            @Field("price") double price,
            @Field("asset_id") Long assetId,
            @Field("offer_id") Long offerId,
            @Field("tr_name") String trName);

    @GET("/resource/get_origin_list")
    Observable<Origin.Origins> getOrigins();

    @GET("/asset/catalog/latest_episodes")
    Observable<Movie.EpisodesResult> getCompilationNewSeries(@Query("svod_id") long svod_id);

    /**
     * The route is filled in order, so start 1000, end 2000, channels "5,7", offset 0 and count 50
     * give .../span/1000,2000/dimension/channel_id/in/5,7/enum/0,50.
     */
    @GET("/collection/epg.schedule/query/select/id,program,start,duration,title,channel_id/dimension/start_dt/span/{startTimestamp},{endTimestamp}/dimension/channel_id/in/{channelIdEnumeration}/enum/{offset},{count}")
    Observable<ScheduleItem.ScheduleCollection> getScheduleItemCollection(
            @Path("startTimestamp") long start,
            @Path("endTimestamp") long end,
            @Path("channelIdEnumeration") String channels,
            @Path("offset") int offset,
            @Path("count") int count);

    @GET("/channel_list/multiscreen")
    Observable<Channel.ChannelsResult> getMultiscreenChannels();

    /**
     * type fills the last path segment, so "vod" gives share/vod, and the boxed position is
     * omitted when null; requestShareCatchup uses a fixed catchup segment instead.
     */
    @GET("share/{type}")
    Observable<Result> requestShare(
            @Path("type") String type,
            @Query("asset_id") long assetId,
            @Query("device_id") long deviceId,
            @Query("position") Long position
    );

    @GET("share/catchup")
    Observable<Result> requestShareCatchup(
            @Query("epg_schedule_item_id") long programId,
            @Query("device_id") long deviceId,
            @Query("position") Long position
    );

    /**
     * Registers the FCM token with a PUT whose form body holds the single field fcm_token.
     */
    @FormUrlEncoded
    @PUT("/event/bus/fcm/registration")
    Observable<Result> requestSubscribeFcm(
            @Field("fcm_token") String fcmToken
    );

    /**
     * Overload of requestRelatedVideoAsset on the same route that also sends select; a null select
     * is left out.
     */
    @GET("/asset/related/query")
    Observable<Movie.Related> requestRelatedVideoAsset(
            @Query("asset_id") long asset_id,
            @Query("offset") int offset,
            @Query("limit") int limit,
            @Query("select") String select);

    @POST("/er/multiscreen/deactivate")
    Observable<Result> requestMultiscreenDeactivation();

    /**
     * The page is fixed in the route at 20 tiles starting at 0; requestBanners reads the same
     * collection with a page of 10.
     */
    @GET("collection/platform.showcase.tile/query/dimension/showcase_id/eq/{showcaseId}/enum/0,20")
    Observable<Tile.Tiles> getTilesForShowcase(@Path("showcaseId") long showcaseId);

    @GET("collection/platform.showcase.tile/query/dimension/showcase_id/eq/{showcaseId}/enum/0,10")
    Observable<Banner.Banners> requestBanners(@Path("showcaseId") long showcaseId);

    /**
     * states is inserted as one path segment, so the caller supplies the separated list of states.
     */
    @GET("collection/subscriber.purchase/query/dimension/state/in/{states}")
    Observable<Purchase.Purchases> requestPurchase(@Path("states") String states);

    /**
     * span is a preformatted text segment, unlike getScheduleItemCollection, which takes start and
     * end separately.
     */
    @GET("collection/epg.schedule/query/dimension/start_dt/span/{span}/dimension/channel_id/eq/{channelId}")
    Observable<ScheduleItem.ScheduleCollection> requestScheduleByStartTime(@Path("span") String span,
                                                                          @Path("channelId") long channelId);

    /**
     * Same route and field as ElasticSearchService.requestLoggingEvents; LoggingInterceptor
     * recognises this path and starts no timing counter for it.
     */
    @POST("logging/device/events")
    @FormUrlEncoded
    Observable<Result> requestLoggingEvents(@Field("events") String jsonList);
}
