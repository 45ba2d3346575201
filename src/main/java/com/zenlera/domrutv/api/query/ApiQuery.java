/*
 * Builds the request descriptions the app sends to its backend services. Each static factory
 * creates a new Query.QueryBuilder, sets a base address, path segments, a numeric method code and
 * usually a numeric id and ttl, adds URL or body parameters, then calls build(). Most factories
 * read the base address from App.getDataManager().getDiscovery() on every call; the portal
 * factories use getPortal(), getRegions uses the fixed DataManager.URL_BASE, and authLK uses a
 * fixed address. The class keeps no state. Short overloads either forward to a fuller overload
 * with a default field list or redirect, or repeat the builder chain with different parameters.
 */
package com.zenlera.domrutv.api.query;

import com.zenlera.domrutv.App;
import com.zenlera.domrutv.api.DataManager;
import com.zenlera.domrutv.api.entity.ShareInfo;

import java.util.ArrayList;
import java.util.List;

public class ApiQuery {

    /**
     * Builds the device token request. The caller supplies the device id and timestamp, while
     * client_id is always the fixed value er_android_device. All three go in as URL parameters,
     * because method code 0 is used here with no body parameters.
     */
    public static Query getDeviceToken(String device_id, long timestamp) {
        Query query = new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("/token/device")
                .id(4098)
                .method(0)
                .urlParam("device_id", device_id)
                .urlParam("client_id", "er_android_device")
                .urlParam("timestamp", timestamp)
                .build();

        return query;

    }

    /**
     * Builds the subscriber token request from an SSO key, sent with the fixed sso_system value
     * er. getSsoKey builds the request that takes a login and password, and this one takes a key
     * instead, so it needs no credentials of its own.
     */
    public static Query getUserToken(String ssoKey) {
        Query query = new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("/token/subscriber_device/by_sso")
                .id(8193)
                .method(0)
                .urlParam("sso_system", "er")
                .urlParam("sso_key", ssoKey)
                .build();

        return query;

    }

    /**
     * Takes no arguments, so the request carries no parameters of its own. Anything else the
     * refresh needs must come from wherever the built Query is executed.
     */
    public static Query updateToken() {
        Query query = new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("/token/refresh")
                .id(8194)
                .method(0)
                .build();

        return query;

    }

    /**
     * Unlike the token factories, this sends its three values as body parameters under method code
     * 1. The login argument goes out under the name username, not login, so a server-side rename
     * affects only these bodyParam keys.
     */
    public static Query getSsoKey(String region, String login, String password) {
        Query query = new Query.QueryBuilder()
                .id(8192)
                .url(App.getDataManager().getDiscovery())
                .path("/er/ssoauth/auth")
                .method(1)
                .bodyParam("region", region)
                .bodyParam("username", login)
                .bodyParam("password", password)
                .build();
        return query;
    }

    /**
     * Discovery-based device binding that sends the title in the body. The two-argument overload
     * below binds through the portal base instead and passes its values in the URL.
     */
    public static Query bindDevice(String title) {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("/er/multiscreen/device/bind")
                .method(1)
                .bodyParam("title", title)
                .id(4117)
                .build();
    }

    /**
     * Registers a push registration id as the URL parameter gcm_registration_id. Like its
     * unsubscribe counterpart, it sets no id on the builder.
     */
    public static Query subscribeGCM(String registration_id) {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("/event/bus/gcm/subscribe")
                .urlParam("gcm_registration_id", registration_id)
                .method(1)
                .build();
    }

    /**
     * Carries no registration id, so whatever identifies the device for unsubscription is not part
     * of this request.
     */
    public static Query unSubscribeGCM() {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("/event/bus/gcm/unsubscribe")
                .method(1)
                .build();
    }

    /**
     * Portal variant of bindDevice. It takes its base from getPortal() and sends token, title and
     * an empty redirect as URL parameters under method code 1. It reuses id 4117 with the
     * single-argument overload.
     */
    public static Query bindDevice(String title, String token) {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getPortal())
                .path("settings/bind")
                .method(1)
                .urlParam("token", token)
                .urlParam("title", title)
                .urlParam("redirect", "")
                .id(4117)
                .build();
    }

    /**
     * Both the token and the redirect target travel as URL parameters on the portal base. The
     * authPortalUrl overloads call this and keep only the resulting url.
     */
    public static Query authPortal(String token, String redirect) {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getPortal())
                .path("auth/by_token")
                .method(0)
                .urlParam("token", token)
                .urlParam("redirect", redirect)
                .build();
    }

    /**
     * Returns only the url string from the built Query, not the Query itself. It therefore suits a
     * caller that opens the address directly. It uses a fixed base instead of the data manager and
     * adds no path segment.
     */
    public static String authLK(String domain, String accessToken) {
        return new Query.QueryBuilder()
                .url("https://account.example")
                .urlParam("domain", domain)
                .urlParam("token", accessToken)
                .method(0)
                .build().url;

    }

    /**
     * Thin wrapper that drops everything from authPortal except its url field.
     */
    public static String authPortalUrl(String token, String redirect) {
        return authPortal(token, redirect).url;
    }

    /**
     * Defaults the redirect to settings/multiscreen. For example, authPortalUrl("t") yields the
     * same string as authPortalUrl("t", "settings/multiscreen").
     */
    public static String authPortalUrl(String token) {
        return authPortal(token, "settings/multiscreen").url;
    }

    /**
     * Schedules a recording. The schedule item id and the device id go in the body under method
     * code 1. It shares path rdvr/schedule with rdvrGetSchedules and rdvrGetSchedule, which use
     * method code 0 instead.
     */
    public static Query rdvrSetShedule(long device_id, long epg_schedule_item_id) {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("rdvr/schedule")
                .method(1)
                .bodyParam("epg_schedule_item_id", epg_schedule_item_id)
                .bodyParam("device_id", device_id)
                .id(4117)
                .build();
    }

    /**
     * Sets no id or ttl, only the base, path and method code 0.
     */
    public static Query getBalance() {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("er/billing/balance")
                .method(0)
                .build();
    }

    /**
     * Sends the events string as a body parameter as given. Any formatting of the batch is up to
     * the caller.
     */
    public static Query loggingEvents(String events) {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("logging/device/events")
                .method(1)
                .bodyParam("events", events)
                .build();
    }

    /**
     * Builds the same base and path as loggingEvents but sets no method and no parameters. It
     * returns just the url string, so callers get the logging address without a request body.
     */
    public static String loggingUri() {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("logging/device/events")
                .build().url;
    }

    /**
     * Cancels a recording by id, sent in the body. It shares id 4117 with the other recording,
     * binding and tile factories.
     */
    public static Query rdvrCancel(long recording_id) {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("rdvr/cancel")
                .method(1)
                .bodyParam("recording_id", recording_id)
                .id(4117)
                .build();
    }

    /**
     * Lists schedules with method code 0 on the same path that rdvrSetShedule posts to.
     */
    public static Query rdvrGetSchedules() {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("rdvr/schedule")
                .method(0)
                .id(4117)
                .build();
    }

    /**
     * Same as rdvrGetSchedules plus one extra path segment holding the id. For example, id 42 adds
     * the segment 42 after rdvr/schedule.
     */
    public static Query rdvrGetSchedule(long id) {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("rdvr/schedule")
                .path(id)
                .method(0)
                .id(4117)
                .build();
    }

    /**
     * Adds a reminder for one schedule item. The item id goes in the body under schedule_item_id,
     * and addReminder, reminders and removeReminder all share id 8199.
     */
    public static Query addReminder(long schedule_item_id) {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("epg/notification/add")
                .method(1)
                .bodyParam("schedule_item_id", schedule_item_id)
                .id(8199)
                .build();
    }

    /**
     * Lists reminders with method code 0 and no parameters.
     */
    public static Query reminders() {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("epg/notifications")
                .method(0)
                .id(8199)
                .build();
    }

    /**
     * The argument is sent in the body under the name id, not schedule_item_id as in addReminder.
     * A caller must pass the value the server expects for removal under that key.
     */
    public static Query removeReminder(long schedule_item_id) {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("/epg/notification/remove")
                .method(1)
                .bodyParam("id", schedule_item_id)
                .id(8199)
                .build();
    }

    /**
     * Reads notifications with its own id 8320 and no parameters.
     */
    public static Query getNotificationsList() {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("/er/notifications/list")
                .method(0)
                .id(8320)
                .build();
    }

    /**
     * Removes a device from the multiscreen set by device id, sent in the body under method code
     * 1.
     */
    public static Query unBindDevice(long device_id) {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("er/multiscreen/device/unbind")
                .method(1)
                .bodyParam("device_id", device_id)
                .id(4117)
                .build();
    }

    /**
     * Builds a collection query in five path calls: the collection, query, two dimension filters
     * (type eq package and package_type eq channel) and a select limiting fields to id, title and
     * assets.
     */
    public static Query channelPackage() {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .method(0)
                .id(4120)
                .path("collection/platform.vod.asset")
                .path("query")
                .path("dimension/type/eq/package")
                .path("/dimension/package_type/eq/channel")
                .path("select/id,title,assets")
                .build();
    }

    /**
     * Tiles for one showcase. It filters showcase_id eq the given id and then calls enums(0, 20).
     * getBanners builds the same chain but with enums(0, 10) and id 4121 instead of 4117.
     */
    public static Query getTiles(long id) {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("collection/platform.showcase.tile")
                .method(0)
                .id(4117)
                .path("query")
                .path("dimension")
                .path("showcase_id")
                .path("eq")
                .path(id)
                .path("enum")
                .enums(0, 20)
                .ttl(3600)
                .build();
    }

    /**
     * Purchases are filtered by dimension state eq 3, written as one path string instead of
     * separate segments.
     */
    public static Query getPurchase() {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("collection/subscriber.purchase")
                .method(0)
                .id(4101)
                .path("query")
                .path("dimension/state/eq/3")
                .build();
    }

    /**
     * Fetches the origin list with ttl 3600 and no parameters.
     */
    public static Query getOriginList() {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("/resource/get_origin_list")
                .id(4118)
                .ttl(3600)
                .method(0)
                .build();
    }

    /**
     * Reads the available parental control levels. The status and change factories below carry
     * their own ids in the range 8289 to 8294.
     */
    public static Query getParentControlLevels() {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("parental_control/levels")
                .method(0)
                .id(8288)
                .build();
    }

    /**
     * Reads parental control status with no parameters.
     */
    public static Query getParentControl() {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("parental_control/status")
                .method(0)
                .id(8289)
                .build();
    }


    /**
     * Looks up schedule items on one channel whose start falls in a span with both bounds equal to
     * start_time. For start_time 1500 the span segment is "1500,1500". The select/id segment
     * limits the result to ids, and that segment is the only difference from
     * getScheduleByStartTime.
     */
    public static Query getScheduleId(long start_time, long epg_channel_id) {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .method(0)
                .id(4119)
                .ttl(3600)
                .path("collection/epg.schedule")
                .path("query")
                .path("select/id")
                .path("dimension")
                .path("start_dt/span")
                .path(start_time + "," + start_time)
                .path("dimension/channel_id/eq")
                .path(epg_channel_id)
                .build();
    }

    /**
     * Same filters as getScheduleId but without select/id, so the full record fields are
     * requested.
     */
    public static Query getScheduleByStartTime(long start_time, long epg_channel_id) {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .method(0)
                .id(4119)
                .ttl(3600)
                .path("collection/epg.schedule")
                .path("query")
                .path("dimension")
                .path("start_dt/span")
                .path(start_time + "," + start_time)
                .path("dimension/channel_id/eq")
                .path(epg_channel_id)
                .build();
    }

    /**
     * Sends the blocked channel ids string and the PIN as URL parameters, not body parameters,
     * under method code 1.
     */
    public static Query getUpdateBlockedChannels(String ids, String pin) {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("parental_control/channels")
                .method(1)
                .id(8290)
                .urlParam("channel_id", ids)
                .urlParam("pin", pin)
                .build();
    }

    /**
     * The new level is passed as an int URL parameter together with the PIN.
     */
    public static Query getLevelChange(int level, String pin) {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("parental_control/level/change")
                .method(1)
                .id(8291)
                .urlParam("level", level)
                .urlParam("pin", pin)
                .build();
    }

    /**
     * The state is passed as an int URL parameter together with the PIN.
     */
    public static Query getStateChange(int state, String pin) {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("parental_control/status/state")
                .method(1)
                .id(8292)
                .urlParam("state", state)
                .urlParam("pin", pin)
                .build();
    }

    /**
     * Both the old and the new PIN travel as URL parameters.
     */
    public static Query getPinChange(String oldPin, String newPin) {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("parental_control/pin/change")
                .method(1)
                .id(8293)
                .urlParam("old_pin", oldPin)
                .urlParam("new_pin", newPin)
                .build();
    }

    /**
     * Unlike the other PIN operations it uses method code 0, with the PIN as its only URL
     * parameter.
     */
    public static Query getPinValidate(String pin) {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("parental_control/pin/validate")
                .method(0)
                .id(8294)
                .urlParam("pin", pin)
                .build();
    }

    /**
     * Reads the subscriber's contacts with no parameters.
     */
    public static Query getContacts() {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("er/misc/subscriber/contacts")
                .method(0)
                .id(8304)
                .build();
    }

    /**
     * Requests an SMS code for a phone number passed as the phone URL parameter. Its id 8305 sits
     * between the contacts read (8304) and the email add (8306).
     */
    public static Query getAddPhone(String phoneNumber) {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("er/misc/subscriber/contact/phone/request_sms_code")
                .method(1)
                .id(8305)
                .urlParam("phone", phoneNumber)
                .build();
    }

    /**
     * Removes a contact by id. Its path names the phone contact type even though only a contact_id
     * is sent.
     */
    public static Query getRemoveContact(long contact_id) {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("er/misc/subscriber/contact/phone/remove")
                .method(1)
                .id(8307)
                .urlParam("contact_id", contact_id)
                .build();
    }

    /**
     * Adds an email contact via a URL parameter under method code 1.
     */
    public static Query getAddEmail(String email) {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("er/misc/subscriber/contact/email/add")
                .method(1)
                .id(8306)
                .urlParam("email", email)
                .build();
    }

    /**
     * Requests the whole showcase collection with an empty query and ttl 3600.
     */
    public static Query getShowcases() {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("collection/platform.showcase")
                .method(0)
                .id(4112)
                .ttl(3600)
                .path("query")
                .build();
    }

    /**
     * Builds two dimension filters segment by segment: type eq channel, then is_epg_available eq
     * 1. Each filter takes four path calls, so both filters together take eight after query.
     */
    public static Query getChannels() {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("collection/platform.vod.asset")
                .method(0)
                .id(4109)
                .path("query")
                .path("dimension")
                .path("type")
                .path("eq")
                .path("channel")
                .path("dimension")
                .path("is_epg_available")
                .path("eq")
                .path("1")
                .ttl(3600)
                .build();
    }

    /**
     * Reads the user's channel lists.
     */
    public static Query getChannelsLists() {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("channel_list/lists")
                .method(0)
                .id(8278)
                .build();
    }

    /**
     * Creates a list named by title. The channel ids are passed as one preformatted string, so the
     * caller decides the separator.
     */
    public static Query getAddNewChannelsList(String title,String ids) {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("channel_list/list/create")
                .method(1)
                .id(8279)
                .urlParam("name",title)
                .urlParam("channel_ids", ids)
                .build();
    }

    /**
     * Uses id 4126, the same id as addFavorite and removeFavorite, not the 8278 to 8280 range of
     * the other channel list factories.
     */
    public static Query getDeleteChannelsList(long id) {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("/channel_list/list/remove")
                .method(1)
                .id(4126)
                .urlParam("id", id)
                .build();
    }

    /**
     * Edits a list, resending its name and the full channel id string along with the list id.
     */
    public static Query getChangeChannelsList(long id, String name, String ids) {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("channel_list/list/edit")
                .method(1)
                .id(8280)
                .urlParam("id", id)
                .urlParam("name", name)
                .urlParam("channel_ids", ids)
                .build();
    }


    /**
     * Requests schedules with no range, no field selection and no ttl.
     */
    public static Query getSchedules() {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("/epg/get_schedule")
                .method(0)
                .id(4119)
                .build();
    }

    /**
     * Restricts to a start range and selects six fields, with ttl 600 instead of the 3600 used by
     * most catalog queries. getSchedulesAllFields is this chain minus the select parameter.
     */
    public static Query getSchedules(long start_from, long start_to) {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("/epg/get_schedule")
                .method(0)
                .id(4119)
                .ttl(600)
                .urlParam("start_from", start_from)
                .urlParam("start_to", start_to)
                .urlParam("select", "channel_id,id,is_catchup_available,start,duration,title")
                .build();
    }


    /**
     * Omits select so every field is returned for the given start range.
     */
    public static Query getSchedulesAllFields(long start_from, long start_to) {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("/epg/get_schedule")
                .method(0)
                .id(4119)
                .ttl(600)
                .urlParam("start_from", start_from)
                .urlParam("start_to", start_to)
                .build();
    }

    /**
     * Genres whose extid source is local, with ttl 3600. getEPGGenres differs only in the source
     * value epg and in the trailing slash on its collection path.
     */
    public static Query getGenres() {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("collection/vod.genre")
                .method(0)
                .id(4108)
                .path("query")
                .path("/dimension/extid/source/local")
                .ttl(3600)
                .build();
    }

    /**
     * EPG-sourced genres. Same id 4108 as getGenres.
     */
    public static Query getEPGGenres() {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("collection/vod.genre/")
                .method(0)
                .id(4108)
                .path("query")
                .path("/dimension/extid/source/epg")
                .ttl(3600)
                .build();
    }

    /**
     * Requests the global country collection with no filter and no ttl.
     */
    public static Query getCountries() {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("collection/global.vod.country")
                .method(0)
                .id(4124)
                .path("query")
                .build();
    }

    /**
     * Requests the EPG-sourced country collection. It shares id 4124 with getCountries but adds an
     * extid filter and ttl 3600.
     */
    public static Query getEPGCountries() {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("/collection/vod.country/")
                .method(0)
                .id(4124)
                .path("query")
                .path("dimension/extid/source/epg")
                .ttl(3600)
                .build();
    }

    /**
     * Reads the fixed DataManager.URL_BASE rather than the discovery address. The request
     * therefore does not depend on the data manager's current discovery value.
     */
    public static Query getRegions() {
        return new Query.QueryBuilder()
                .url(DataManager.URL_BASE)
                .path("/er/misc/domains")
                .method(0)
                .id(4130)
                .ttl(3600)
                .build();
    }

    /**
     * Reads the payment sum with no id or parameters.
     */
    public static Query getPaySum() {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("er/misc/subscriber/pay_sum")
                .method(0)
                .build();
    }

    /**
     * Reads the agreement number with no id or parameters.
     */
    public static Query getAgreementNumber() {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("er/misc/subscriber/agreement_number")
                .method(0)
                .build();
    }

    /**
     * Reads an access token with no id or parameters. authLK takes an access token as an argument,
     * and this request returns nothing to it directly.
     */
    public static Query getAccessToken() {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("er/integration/access/access_token")
                .method(0)
                .build();
    }

    /**
     * Fetches assets whose id is in the given list. The varargs array is handed to enums as is, so
     * calling with no arguments passes an empty array. Cached with ttl 3600.
     */
    public static Query getAssets(long... ids) {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("collection/platform.vod.asset")
                .method(0)
                .id(4120)
                .path("query")
                .path("dimension")
                .path("id")
                .path("in")
                .enums(ids)
                .ttl(3600)
                .build();
    }

    /**
     * Program lookup by ids. This chain matches the List overload below except for the type given
     * to enums, and neither sets a ttl.
     */
    public static Query programs(long... ids) {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("collection/epg.program")
                .method(0)
                .id(4120)
                .path("query")
                .path("dimension")
                .path("id")
                .path("in")
                .enums(ids)
                .build();
    }

    /**
     * List form of programs, for callers that already hold boxed ids.
     */
    public static Query programs(List<Long> ids) {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("collection/epg.program")
                .method(0)
                .id(4120)
                .path("query")
                .path("dimension")
                .path("id")
                .path("in")
                .enums(ids)
                .build();
    }

    /**
     * Pages favorite assets. Limit and offset are URL parameters, and select names the fields to
     * return, matching the default field list of search(String, long, long).
     */
    public static Query getFavorite(long offset, long limit) {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("favorite")
                .method(0)
                .id(4113)
                .path("assets")
                .urlParam("limit", limit)
                .urlParam("offset", offset)
                .urlParam("select", "id,title,text,resources,ratings,year,duration,country,genres,offers,tv_series_episode,ks_freemium_date,is_available,eng,rus")
                .build();
    }

    /**
     * Returns only id and type for every favorite, without limit or offset.
     */
    public static Query getLiteFavorite() {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("favorite")
                .method(0)
                .id(4113)
                .path("assets")
                .urlParam("select", "id,type")
                .build();
    }

    /**
     * Adds a favorite. The asset id becomes the last path segment after favorite/add/asset, and no
     * parameters are sent.
     */
    public static Query addFavorite(long asset_id) {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("favorite")
                .method(1)
                .id(4126)
                .path("add")
                .path("asset")
                .path(asset_id)
                .build();
    }

    /**
     * Mirror of addFavorite using the remove segment. Both share id 4126.
     */
    public static Query removeFavorite(long asset_id) {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("favorite")
                .method(1)
                .id(4126)
                .path("remove")
                .path("asset")
                .path(asset_id)
                .build();
    }

    /**
     * Restricts categories to four local extids listed in one path string. To add a category,
     * extend that comma-separated list.
     */
    public static Query getCategories() {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("collection/global.vod.category")
                .method(0)
                .id(4125)
                .path("query")
                .path("dimension/extid/in/local:movies,local:broadcast,local:cartoons,local:tv_series")
                .ttl(3600)
                .build();
    }

    /**
     * Takes a Number, so both Integer and Long ids work, and the value becomes a path segment. The
     * ttl is 24 * 3600 = 86400, the longest in this group with getRelated*.
     */
    public static Query getMovieInfo(Number asset_id) {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("collection/platform.vod.asset")
                .method(0)
                .id(4120)
                .path("query")
                .path("dimension")
                .path("id")
                .path("eq")
                .path(asset_id)
                .ttl(24 * 3600)
                .build();
    }

    /**
     * Both ids become consecutive path segments, asset first and hls second. For example, (10, 20)
     * appends 10 then 20 after /resource/get_url.
     */
    public static Query getResourceURL(long asset_id, long hls_id) {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("/resource/get_url")
                .method(0)
                .id(4099)
                .path(asset_id)
                .path(hls_id)
                .ttl(3600)
                .build();
    }

    /**
     * Catchup stream request. It shares id 4099 with getResourceURL but passes the schedule item
     * id as a URL parameter, not a path segment.
     */
    public static Query getCatchupURL(long epg_schedule_item_id) {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("catchup/stream")
                .method(0)
                .id(4099)
                .urlParam("epg_schedule_item_id", epg_schedule_item_id)
                .build();
    }

    /**
     * Same chain as getTiles except for id 4121 and the smaller enums(0, 10) argument.
     */
    public static Query getBanners(long id) {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("collection/platform.showcase.tile")
                .method(0)
                .id(4121)
                .path("query")
                .path("dimension")
                .path("showcase_id")
                .path("eq")
                .path(id)
                .path("enum")
                .enums(0, 10)
                .ttl(3600)
                .build();
    }

    /**
     * Related assets for one asset, paged by offset and limit. The ttl is 3600 * 24 = 86400.
     */
    public static Query getRelatedAsset(long asset_id, long limit, long offset) {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())

                .path("/asset/related")
                .method(0)
                .id(4129)
                .path("query")
                .urlParam("asset_id", asset_id)
                .urlParam("offset", offset)
                .urlParam("limit", limit)
                .urlParam("select", "id,title,text,resources,ratings,year,duration,country,genres,offers,tv_series_episode,ks_freemium_date,is_available,eng,rus")
                .ttl(3600 * 24)
                .build();
    }

    /**
     * Same parameters and select list as getRelatedAsset but keyed by program_id and with no query
     * segment. It shares id 4129.
     */
    public static Query getRelatedAssetByEPG(long program_id, long limit, long offset) {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("epg/get_related_assets")
                .method(0)
                .id(4129)
                .urlParam("program_id", program_id)
                .urlParam("offset", offset)
                .urlParam("limit", limit)
                .urlParam("select", "id,title,text,resources,ratings,year,duration,country,genres,offers,tv_series_episode,ks_freemium_date,is_available,eng,rus")
                .ttl(3600 * 24)
                .build();
    }

    /**
     * Pages schedule items related to one schedule item. The item id is sent under the name id.
     */
    public static Query getRelatedSchedule(long schedule_id, long limit, long offset) {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("epg/get_related_schedule_items")
                .method(0)
                .id(8195)
                .urlParam("id", schedule_id)
                .urlParam("offset", offset)
                .urlParam("limit", limit)
                .ttl(3600 * 24)
                .build();
    }

    /**
     * Its schedule_id argument is also sent under the name id, on the by_asset path. It shares id
     * 8195 with getRelatedSchedule.
     */
    public static Query getRelatedScheduleByAsset(long schedule_id, long limit, long offset) {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("epg/get_related_schedule_items_by_asset")
                .method(0)
                .id(8195)
                .urlParam("id", schedule_id)
                .urlParam("offset", offset)
                .urlParam("limit", limit)
                .ttl(3600 * 24)
                .build();
    }

    /**
     * Fetches the episodes of one season of a series, selecting the episode, season and series
     * fields.
     */
    public static Query getSeries(long series_id, long season_index) {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("asset/catalog/tv_series")
                .method(0)
                .id(4128)
                .path("get_episode")
                .path("by_series")
                .urlParam("series_id", series_id)
                .urlParam("season_index", season_index)
                .urlParam("select", "episode,season,series")
                .ttl(3600)
                .build();
    }

    /**
     * Reads the multiscreen status. Its id 8196 is also used by share.
     */
    public static Query getMultiScreenStatus() {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("er/multiscreen/status")
                .method(0)
                .id(8196)
                .build();
    }

    /**
     * Lists multiscreen devices with id 8197.
     */
    public static Query getMultiScreenDevices() {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("er/multiscreen/devices")
                .method(0)
                .id(8197)
                .build();
    }

    /**
     * Builds the share request in steps, so the path and parameters depend on the share type. A
     * VOD share with position 120 yields the path share/vod with asset_id, device_id and
     * position=120.
     */
    public static Query share(ShareInfo shareInfo) {
        Query.QueryBuilder builder = new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("share")
                .method(0)
                .id(8196);

        // Picks the path segment and the name of the id parameter. CATCHUP sends the same
        // getAssetId() value under epg_schedule_item_id. Any other type adds neither a segment nor
        // an id.
        switch (shareInfo.getType()) {
            case VOD: {
                builder.path("vod").urlParam("asset_id", shareInfo.getAssetId()); break;
            }
            case LIVE: {
                builder.path("live").urlParam("asset_id", shareInfo.getAssetId()); break;
            }
            case CATCHUP: {
                builder.path("catchup").urlParam("epg_schedule_item_id", shareInfo.getAssetId()); break;
            }
            default: break;
        }

        // device_id is added whatever the type, including the default case.
        builder.urlParam("device_id", shareInfo.getDeviceId());

        // A position of zero or below is left out entirely, so a share from the start carries no
        // position parameter.
        if (shareInfo.getPosition() > 0)
            builder.urlParam("position", shareInfo.getPosition());

        return builder.build();
    }

    /**
     * Fetches one schedule item by id, passed as a URL parameter, with ttl 3600.
     */
    public static Query getScheduleItem(long id) {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("/epg/get_schedule_item")
                .method(0)
                .id(4122)
                .urlParam("id", id)
                .ttl(3600)
                .build();
    }

    /**
     * Asset search whose filters come from the parameters object. Its getQueryString() result is
     * appended raw through appendUrlParam before limit, offset and select.
     */
    public static Query search(SearchParameters searchParameters, long limit, long offset, String resultFields) {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .id(4123)
                .method(0)
                .path("/asset/search")
                .path("query")
                .appendUrlParam(searchParameters.getQueryString())
                .urlParam("limit", limit)
                .urlParam("offset", offset)
                .urlParam("select", resultFields)
                .ttl(3600)
                .build();
    }

    /**
     * EPG search driven by a SearchParameters object. Its filters come from getQueryString(),
     * followed by paging and select, with ttl 3600.
     */
    public static Query epgSearch(SearchParameters searchParameters, long limit, long offset, String resultFields) {
        long timeFrom = (System.currentTimeMillis() / 1000) - (2 * 24 * 3600);

        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .id(8200)
                .method(0)
                .path("/epg/search")
                .path("query")
                .appendUrlParam(searchParameters.getQueryString())
                .urlParam("limit", limit)
                .urlParam("offset", offset)
                .urlParam("select", resultFields)
                .ttl(3600)
                .build();
    }

    public static Query epgSearch(String search, long limit, long offset, String fields) {
        // two days back, in seconds
        long timeFrom = (System.currentTimeMillis() / 1000) - (2 * 24 * 3600);
        // The cutoff goes out as start_from. If the clock reads 1,000,000,000,000 ms, that is
        // 1,000,000,000 s, and subtracting 172,800 (2 * 24 * 3600) gives 999,827,200. Unlike the
        // SearchParameters overload, this request has no ttl.
        Query query = new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .id(8200)
                .method(0)
                .path("/epg/search")
                .path("query")
                .urlParam("limit", limit)
                .urlParam("offset", offset)
                .urlParam("text", search)
                .urlParam("select", fields)
                .urlParam("start_from", timeFrom)
                .build();
        return query;
    }

    /**
     * Defaults the EPG result fields to id, program, start, duration, title and channel_id.
     */
    public static Query epgSearch(SearchParameters searchParameters, long limit, long offset) {
        return epgSearch(searchParameters, limit, offset, "id,program,start,duration,title,channel_id");
    }

    /**
     * Its default select list stops at offers. It omits the tv_series_episode, ks_freemium_date,
     * is_available, eng and rus fields that the String overload includes.
     */
    public static Query search(SearchParameters searchBuilder, long limit, long offset) {
        return search(searchBuilder, limit, offset, "id,title,text,resources,ratings,year,duration,country,genres,offers");
    }

    /**
     * Plain text search sent as the text URL parameter. Unlike the SearchParameters form, it sets
     * no ttl.
     */
    public static Query search(String searchText, long limit, long offset, String resultFields) {
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .id(4123)
                .method(0)
                .path("/asset/search")
                .path("query")
                .urlParam("text", searchText)
                .urlParam("limit", limit)
                .urlParam("offset", offset)
                .urlParam("select", resultFields)
                .build();

    }

    /**
     * Defaults to the longer field list shared with getFavorite and the related-asset queries.
     */
    public static Query search(String searchText, long limit, long offset) {
        return search(searchText, limit, offset, "id,title,text,resources,ratings,year,duration,country,genres,offers,tv_series_episode,ks_freemium_date,is_available,eng,rus");
    }

    /**
     * Narrows the schedule to the given channels. The ArrayList itself is passed as the channel_id
     * value, so its encoding is left to urlParam. There is no ttl, unlike the range-only overload.
     */
    public static Query getSchedules(ArrayList<Long> channels, long start_from, long start_to) {

        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path("/epg/get_schedule")
                .method(0)
                .urlParam("channel_id", channels)
                .urlParam("start_from", start_from)
                .urlParam("start_to", start_to)
                .urlParam("select", "channel_id,id,is_catchup_available,start,duration,title")
                .id(4119)
                .build();
    }
}
