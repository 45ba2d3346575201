/*
 * Builds fixed sample data shaped like API entities: a list holding one origin, and a notification
 * feed wrapped in an RxJava Observable. The two methods share no state and create fresh objects on
 * every call, so a caller may change what it receives without affecting later calls. Notification
 * dates are computed from the current clock, so dates and expiry times shift with each call while
 * ids, texts and action URLs stay the same.
 */
package com.zenlera.domrutv.utils;

import com.zenlera.core.api.entities.Notification;
import com.zenlera.core.api.entities.Origin;

import java.util.ArrayList;
import java.util.Arrays;

import rx.Observable;

public class Stub {
    /**
     * Returns a wrapper holding exactly one Origin with three resource group ids; result is set to
     * 1 and the list is sized for one entry to match. Arrays.asList gives a fixed-size list, so
     * callers can replace its elements but cannot add or remove groups.
     */
    public static Origin.Origins ofSamaraOrigin() {
        Origin samara = new Origin();
        samara.id = 35530;
        samara.url = "http://origin2.provider.example/content";
        samara.resource_groups = Arrays.asList(2L, 3L, 5L);

        Origin.Origins stub = new Origin.Origins();
        stub.result = 1;
        stub.origins = new ArrayList<>(1);
        stub.origins.add(samara);

        return stub;
    }

    /**
     * Builds nine notifications with ids 1 to 9 before returning, then emits the finished result
     * as a single item; Observable.just hands it to each subscriber and completes. total matches
     * the list length, and total_new of 2 matches the two entries (ids 1 and 2) whose state is 0.
     */
    public static Observable<Notification.NotificationsResult> ofNotifications() {
        Notification.NotificationsResult result = new Notification.NotificationsResult();
        result.total = 9;
        result.total_new = 2;

        Notification n = new Notification();
        n.id = 1;
        // Dates are Unix seconds: current milliseconds divided by 1000, plus a per-entry offset,
        // here 50000 s (about 13.9 hours ahead). The offsets (50000, 0, 20000, 80000, ...) do not
        // rise with id, so the list is not in date order.
        n.date = System.currentTimeMillis() / 1000 + 50000;
        n.state = 0;
        // Each entry expires 86400 seconds (one day) after its own date; a date of 1000000 gives
        // expires 1086400.
        n.expires = n.date + 86400;
        n.text = "Первый канал";
        n.title = "Передача первого канала";
        n.template = new Notification.Template();
        n.template.text = "Новая передача";
        // Each templated entry gets exactly one button; the Action is added first and then filled
        // through get(0), so the add must stay ahead of those assignments.
        n.template.buttons = new ArrayList<>(1);
        n.template.buttons.add(new Notification.Action());
        n.template.buttons.get(0).action_text = "Посмотреть";
        n.template.buttons.get(0).action_url = "action://epg_card/73089069/393";
        // Relies on NotificationsResult already holding a notifications list, since this method
        // adds to it without creating one.
        result.notifications.add(n);

        n = new Notification();
        n.id = 2;
        // Offset 0: this entry is dated at the moment of the call.
        n.date = System.currentTimeMillis() / 1000;
        n.state = 0;
        n.expires = n.date + 86400;
        n.text = "Тор 2";
        n.title = "Доступен Тор 2";
        n.template = new Notification.Template();
        n.template.text = "Новый фильм";
        n.template.buttons = new ArrayList<>(1);
        n.template.buttons.add(new Notification.Action());
        n.template.buttons.get(0).action_text = "Посмотреть";
        n.template.buttons.get(0).action_url = "action://vod_card/170698/12";
        result.notifications.add(n);

        n = new Notification();
        n.id = 3;
        n.date = System.currentTimeMillis() / 1000 + 20000;
        n.state = 1;
        n.expires = n.date + 86400;
        n.text = "Управление подписками";
        n.title = "Управление подписками";
        n.template = new Notification.Template();
        n.template.text = "Подписки";
        n.template.buttons = new ArrayList<>(1);
        n.template.buttons.add(new Notification.Action());
        n.template.buttons.get(0).action_text = "Открыть";
        n.template.buttons.get(0).action_url = "action://settings/subscriptions";
        result.notifications.add(n);

        n = new Notification();
        n.id = 4;
        n.date = System.currentTimeMillis() / 1000 + 80000;
        n.state = 1;
        n.expires = n.date + 86400;
        n.text = "Игра престолов";
        n.title = "Доступен новый сериал - Игра престолов";
        n.template = new Notification.Template();
        n.template.text = "Новый сериал";
        n.template.buttons = new ArrayList<>(1);
        n.template.buttons.add(new Notification.Action());
        n.template.buttons.get(0).action_text = "Посмотреть";
        n.template.buttons.get(0).action_url = "action://vod_card/255548/18";
        result.notifications.add(n);

        n = new Notification();
        n.id = 5;
        n.date = System.currentTimeMillis() / 1000 + 200000;
        n.state = 1;
        n.expires = n.date + 86400;
        n.text = "Трейлер фильма Тор 2";
        n.title = "Доступен трейлер фильма Тор 2";
        n.template = new Notification.Template();
        n.template.text = "Трейлер фильма Тор 2";
        n.template.buttons = new ArrayList<>(1);
        n.template.buttons.add(new Notification.Action());
        n.template.buttons.get(0).action_text = "Посмотреть";
        n.template.buttons.get(0).action_url = "action://trailer/170698/514746/Тор 2/12/100057";
        result.notifications.add(n);

        n = new Notification();
        n.id = 6;
        // Same offset as id 5, so two entries share a date.
        n.date = System.currentTimeMillis() / 1000 + 200000;
        n.state = 1;
        n.expires = n.date + 86400;
        n.text = "Сообщение от МЧС";
        n.title = "очень очень очень очень очень очень длинное Сообщение от МЧС";
        // Id 6 is the only entry built without a template or buttons; its template keeps whatever
        // default Notification gives it.
        result.notifications.add(n);

        n = new Notification();
        n.id = 7;
        n.date = System.currentTimeMillis() / 1000 + 400000;
        n.state = 1;
        n.expires = n.date + 86400;
        n.text = "Шаринг сериала Игра Престолов";
        n.title = "Шаринг сериала Игра Престолов";
        n.template = new Notification.Template();
        n.template.text = "Шаринг сериала Игра Престолов";
        n.template.buttons = new ArrayList<>(1);
        n.template.buttons.add(new Notification.Action());
        n.template.buttons.get(0).action_text = "Посмотреть";
        n.template.buttons.get(0).action_url = "action://sharing/vod/255557/0";
        result.notifications.add(n);

        n = new Notification();
        n.id = 8;
        n.date = System.currentTimeMillis() / 1000 + 10000;
        n.state = 1;
        n.expires = n.date + 86400;
        n.text = "Шаринг канала";
        n.title = "Шаринг канала";
        n.template = new Notification.Template();
        n.template.text = "Шаринг канала";
        n.template.buttons = new ArrayList<>(1);
        n.template.buttons.add(new Notification.Action());
        n.template.buttons.get(0).action_text = "Посмотреть";
        n.template.buttons.get(0).action_url = "action://sharing/live/48167";
        result.notifications.add(n);

        n = new Notification();
        n.id = 9;
        n.date = System.currentTimeMillis() / 1000 + 150000;
        n.state = 1;
        n.expires = n.date + 86400;
        n.text = "Шаринг телепередачи";
        n.title = "Шаринг телепередачи";
        n.template = new Notification.Template();
        n.template.text = "Шаринг телепередачи";
        n.template.buttons = new ArrayList<>(1);
        n.template.buttons.add(new Notification.Action());
        n.template.buttons.get(0).action_text = "Посмотреть";
        n.template.buttons.get(0).action_url = "action://sharing/catchup/604/1453723500/0";
        result.notifications.add(n);

        return Observable.just(result);
    }
}
