/*
 * Reads the menu balance string from resources once, at construction, and returns that same cached
 * template on every call. The channel package holders use it as a format string for the minimum
 * price.
 */
package com.zenlera.domrutv.features.showcase.detailcards.channelpackage;

import android.content.Context;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.adapter.ContextHolder;

public class MenuBalanceSnippet extends ContextHolder {

    private final String menuBalanceText;

    public MenuBalanceSnippet(Context context) {
        super(context);

        menuBalanceText = context.getString(R.string.menu_balance);
    }

    public String getMenuBalanceText() {
        return menuBalanceText;
    }
}
