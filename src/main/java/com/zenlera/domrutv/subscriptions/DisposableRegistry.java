/*
 * Groups Disposables under an owner object and disposes a whole group at once through one shared
 * instance.
 */
package com.zenlera.domrutv.subscriptions;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DisposableRegistry {

    private static final DisposableRegistry instance = new DisposableRegistry();
    private Map<Object, ArrayList<Disposable>> subscriptions;

    public static DisposableRegistry getInstance() {
        return instance;
    }

    public DisposableRegistry() {
        subscriptions = new HashMap<>();
    }

    /**
     * Static shortcut that acts only on the shared instance, never on registries built with the
     * public constructor.
     */
    public static void dispose(Object parent) {
        DisposableRegistry.getInstance().disposeFor(parent);
    }

    /**
     * Disposes each entry of the owner's list that is not yet disposed, then removes the key. A
     * second call for the same owner, or a call for an unknown owner, finds no list and does
     * nothing.
     */
    private void disposeFor(Object parent) {
        ArrayList<Disposable> disposables = subscriptions.get(parent);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            subscriptions.remove(parent);
        }
    }
}
