/*
 * Reads the menu balance string once, in the constructor, and returns it to the subscription
 * details holders, which use it as the format string for the bundle's minimum price.
 */
package com.zenlera.domrutv.features.showcase.detailcards.subscription;

import android.content.Context;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.adapter.ContextHolder;

public class SubscriptionResources extends ContextHolder {
    private final String balanceText;

    public SubscriptionResources(Context context) {
        super(context);
        balanceText = context.getString(R.string.menu_balance);
    }

    public String getBalanceText() {
        return balanceText;
    }
}
