/*
 * Resolves the balance menu string once, in the constructor, and then returns it unchanged, so
 * CollectionDetailsAdapter can share one instance across all of its view holders.
 */
package com.zenlera.domrutv.features.showcase.detailcards.collection;

import android.content.Context;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.adapter.ContextHolder;

public class BalanceTitleProvider extends ContextHolder {
    private final String title;

    public BalanceTitleProvider(Context context) {
        super(context);
        title = context.getString(R.string.menu_balance);
    }

    public String getTitle() {
        return title;
    }
}
