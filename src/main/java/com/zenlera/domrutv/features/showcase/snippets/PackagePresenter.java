package com.zenlera.domrutv.features.showcase.snippets;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.adapter.ContextHolder;

/**
 * Caches the labels, price formats and gift badge color of an offer group tile, resolved once at
 * construction.
 */
public class PackagePresenter extends ContextHolder {

    private final String packageLabel;
    private final String channelLabel;
    private final String catchupTitle;
    private final String catchupPriceFormat;
    private final String catchupPackLabel;
    private final String priceFormat;
    private final int freeColor;

    public PackagePresenter(Context context) {
        super(context);
        packageLabel = context.getString(R.string.snippet_package_label);
        channelLabel = context.getString(R.string.snippet_channel_label);
        catchupTitle = context.getString(R.string.catchup);
        catchupPriceFormat = context.getString(R.string.priceValue);
        catchupPackLabel = context.getString(R.string.snippet_catchup_pack_label);
        priceFormat = context.getString(R.string.periodPrice);
        freeColor = ContextCompat.getColor(context, R.color.black);
    }

    public String getPackageLabel() {
        return packageLabel;
    }

    public String getChannelLabel() {
        return channelLabel;
    }

    public String getCatchupTitle() {
        return catchupTitle;
    }

    public String getCatchupPriceFormat() {
        return catchupPriceFormat;
    }

    public String getCatchupPackLabel() {
        return catchupPackLabel;
    }

    public String getPriceFormat() {
        return priceFormat;
    }

    public int getFreeColor() {
        return freeColor;
    }
}
