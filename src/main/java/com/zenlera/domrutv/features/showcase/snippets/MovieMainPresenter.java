package com.zenlera.domrutv.features.showcase.snippets;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.adapter.ContextHolder;

/**
 * Caches the poster placeholder color and the caption and status texts of a movie tile, all fixed
 * at construction and shared by every holder of one showcase.
 */
public class MovieMainPresenter extends ContextHolder {

    private final int placeholderColor;
    private final String giftText;
    private final int giftTextColor;
    private final String freeText;
    private final int freeTextColor;
    private final String availableStatusText;
    private final String favoriteStatusText;
    private final String adultPlaceholderTitle;

    public MovieMainPresenter(Context context) {
        super(context);
        placeholderColor = ContextCompat.getColor(context, R.color.poster_background);
        giftText = context.getString(R.string.gift);
        giftTextColor = ContextCompat.getColor(context, R.color.black);
        freeText = context.getString(R.string.free_content);
        freeTextColor = ContextCompat.getColor(context, R.color.white);
        availableStatusText = context.getString(R.string.snippet_status_available);
        favoriteStatusText = context.getString(R.string.option_is_favourite);
        adultPlaceholderTitle = context.getString(R.string.adult_film);
    }

    public int getPlaceholderColor() {
        return placeholderColor;
    }

    public String getGiftText() {
        return giftText;
    }

    public int getGiftTextColor() {
        return giftTextColor;
    }

    public String getFreeText() {
        return freeText;
    }

    public int getFreeTextColor() {
        return freeTextColor;
    }

    public String getAvailableStatusText() {
        return availableStatusText;
    }

    public String getFavoriteStatusText() {
        return favoriteStatusText;
    }

    public String getAdultPlaceholderTitle() {
        return adultPlaceholderTitle;
    }
}
