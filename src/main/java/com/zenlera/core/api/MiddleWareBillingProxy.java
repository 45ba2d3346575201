/*
 * Retrofit declaration of middleware endpoints for channel lists, contacts, catchup, HLS URLs,
 * password recovery, balance, SVOD and direct purchases, billing devices and channel packages.
 * Each method returns an RxJava Observable of the parsed entity. Paths that start with "/" resolve
 * against the host root rather than below the base URL's path, so the two path styles can reach
 * different prefixes. Form-encoded POSTs need @FormUrlEncoded for their @Field values.
 */
package com.zenlera.core.api;

import com.zenlera.core.api.entities.Balance;
import com.zenlera.core.api.entities.BillingStb;
import com.zenlera.core.api.entities.Channel;
import com.zenlera.core.api.entities.Contact;
import com.zenlera.core.api.entities.DirectPurchaseTransaction;
import com.zenlera.core.api.entities.Movie;
import com.zenlera.core.api.entities.RecoveryContact;
import com.zenlera.core.api.entities.Result;
import com.zenlera.core.api.entities.CatchupStatus;
import com.zenlera.core.api.entities.Status;
import com.zenlera.core.api.entities.SvodPurchaseState;
import com.zenlera.core.api.entities.Url;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface MiddleWareBillingProxy {

    @GET("channel_list/lists")
    Observable<Channel.CustomListsResult> getCustomChannelsList();

    @GET("/channel_list/multiscreen")
    Observable<Channel.ChannelsResult> getMultiscreenChannels();

    @GET("er/misc/subscriber/contacts")
    Observable<Contact.Contacts> getContacts();

    @GET("/asset/catalog/latest_episodes")
    Observable<Movie.EpisodesResult> getCompilationNewSeries(@Query("svod_id") long svodId);

    @POST("er/catchup/activate")
    Observable<Result> catchupActivate();

    @POST("er/catchup/deactivate")
    Observable<Result> catchupDeactivate();

    /**
     * Both ids are placed into the URL path rather than the query string.
     */
    @GET("/resource/get_url/{assetId}/{resourceId}")
    Observable<Url> requestHlsURL(@Path("assetId") long assetId,
                                  @Path("resourceId") long resourceId);

    @GET("er/catchup/status")
    Observable<CatchupStatus.CatchupStatusResult> getCatchupStatus();

    @FormUrlEncoded
    @POST("er/misc/subscriber/contact/email/add")
    Observable<Result> emailAdd(@Field("email") String email);

    @FormUrlEncoded
    @POST("er/misc/subscriber/contact/email/remove")
    Observable<Result> emailRemove(@Field("contact_id") long contactId);

    /**
     * Only requests an SMS code for the phone; the number becomes a contact after phoneConfirm
     * sends the same phone with that code.
     */
    @FormUrlEncoded
    @POST("er/misc/subscriber/contact/phone/request_sms_code")
    Observable<Result> phoneAdd(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("/er/misc/subscriber/contact/phone/add")
    Observable<Result> phoneConfirm(@Field("phone") String phone, @Field("code") String code);

    @FormUrlEncoded
    @POST("er/misc/subscriber/contact/phone/remove")
    Observable<Result> phoneRemove(@Field("contact_id") long contactId);

    @GET("/er/ssoauth/recovery/contacts")
    Observable<RecoveryContact.Contacts> getPasswdRestorationContacts(@Query("agreement_number") String phoneNumber, @Query("region") String regionId);

    /**
     * send_type picks the delivery channel as an integer, and contact_id picks one entry returned
     * by getPasswdRestorationContacts for the same agreement number and region.
     */
    @FormUrlEncoded
    @POST("/er/ssoauth/recovery/send")
    Observable<Result> requestPasswordRecoverySend(@Field("agreement_number") String phoneNumber,
                                                   @Field("region") String regionId,
                                                   @Field("send_type") int channel,
                                                   @Field("contact_id") long contactId);

    @GET("er/billing/balance")
    Observable<Balance> getBalance();

    @Deprecated
    @GET("er/billing/purchase_svod")
    Observable<Movie> directPurchaseSVOD(@Query("svod_id") long svodId,
                                         @Query("offer_id") long offerId);

    /**
     * Starts a direct purchase: the svodId argument is sent as asset_id, and the returned
     * transaction id is then passed to acknowledgeDirectPurchase with a confirmation code, or to
     * cancelDirectPurchase.
     */
    @GET("/er/billing/initiate_purchase")
    Observable<DirectPurchaseTransaction> requestDirectPurchase(@Query("asset_id") long svodId,
                                                                                    @Query("offer_id") long offerId);

    @GET("/er/billing/acknowledge_purchase")
    Observable<DirectPurchaseTransaction> acknowledgeDirectPurchase(@Query("tx_id") long txId,
                                                             @Query("confirmation_code") String confirmationCode);

    @GET("/er/billing/cancel_purchase")
    Observable<Result> cancelDirectPurchase(@Query("tx_id") long txId);

    /**
     * Query parameters match directPurchaseSVOD, so the same svod and offer pair can be probed
     * before buying.
     */
    @GET("er/billing/probe_svod_purchase")
    Observable<SvodPurchaseState> probeSVODPurchase(@Query("svod_id") long svodId,
                                                    @Query("offer_id") long offerId);

    /**
     * The argument order is offer then svod, the reverse of probeSVODPurchase. The int goes out as
     * no_confirmation_code.
     */
    @GET("/er/billing/cancel_purchase_svod")
    Observable<Result> unsubscribeSVOD(@Query("offer_id") long offerId,
                                       @Query("svod_id") long svodId,
                                       @Query("no_confirmation_code") int confirmationCode);

    @GET("/er/billing/devices")
    Observable<BillingStb.BillingStbsResult> requestBillingStbs();

    /**
     * nuid is sent as a string form field with the package id. The deactivate call takes the same
     * pair.
     */
    @FormUrlEncoded
    @POST("er/billing/activate_channel_package")
    Observable<Result> activateChannelPackage(@Field("package_id") long packageId,
                                              @Field("nuid") String nuid);

    @FormUrlEncoded
    @POST("er/billing/deactivate_channel_package")
    Observable<Result> deactivateChannelPackage(@Field("package_id") long packageId,
                                                @Field("nuid") String nuid);

    /**
     * Package is fully qualified because the bare name would resolve to java.lang.Package.
     */
    @GET("er/billing/channel_list/packages")
    Observable<com.zenlera.core.api.entities.Package.PackagesResult> getChannelPackages();
}
