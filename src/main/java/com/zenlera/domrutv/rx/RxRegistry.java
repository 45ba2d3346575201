/*
 * Process-wide singleton that groups Rx subscriptions under an owner key so they can be cancelled
 * together. register appends to the owner's list, creating it on first use. unregister
 * unsubscribes every still-active entry and then forgets the owner.
 */
package com.zenlera.domrutv.rx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

public class RxRegistry {

    private static final RxRegistry sInstance = new RxRegistry();

    public static RxRegistry instance() {
        return sInstance;
    }

    //region others

    private Map<Object, ArrayList<Subscription>> registrations = new HashMap<>();

    private void unregisterInternal(Object subject) {
        ArrayList<Subscription> list = registrations.get(subject);
        if (list != null) {
            for (Subscription sub : list) {
                if (!sub.isUnsubscribed()) {
                    sub.unsubscribe();
                }
            }
            // Dropping the key means a later register for the same owner starts a fresh list, and
            // a second unregister finds nothing.
            registrations.remove(subject);
        }
    }

    private void registerInternal(Object subject, Subscription subscription) {
        ArrayList<Subscription> list = registrations.get(subject);
        if (list == null) {
            list = new ArrayList<>();
            registrations.put(subject, list);
        }
        // Duplicates are kept: registering one subscription twice stores it twice, and the
        // isUnsubscribed check then skips the second unsubscribe.
        list.add(subscription);
    }
    //endregion

    public static void register(Object subject, Subscription subscription) {
        instance().registerInternal(subject, subscription);
    }

    public static void unregister(Object subject) {
        instance().unregisterInternal(subject);
    }

}
