/*
 * Purchase result carrying the bought movie, a transaction id and a pin that holds a fixed default
 * until setPin replaces it.
 */
package com.zenlera.core.api.entities;

import android.support.annotation.NonNull;

public class DirectPurchaseTransaction extends Result {

    public Movie vod;
    public long tx_id;

    public String getPin() {
        return pin;
    }

    public void setPin(@NonNull String pin) {
        this.pin = pin;
    }

    private String pin = "0000";
}
