/*
 * Renders one offer as a row. bind writes the formatted price, an optional expiry date, the
 * provider's title and the offer title into the injected text views. Label texts come from the
 * OfferPriceSnippet passed to the constructor, and onRecycled detaches the image controller when
 * the row is reused.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.zenlera.core.api.catalog.Offer;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.showcase.snippets.OfferPriceSnippet;
import com.zenlera.domrutv.ui.viewholders.InjectableViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class OfferShowcaseViewHolder extends InjectableViewHolder<Offer>
{

    @InjectView(R.id.image) SimpleDraweeView image;
    @InjectView(R.id.title) TextView title;
    @InjectView(R.id.price) TextView price;
    @InjectView(R.id.provider) TextView provider;
    @InjectView(R.id.date) TextView date;

    /**
     * Shared by every holder instance; prints a two-digit day, month and year joined by dots in
     * the default locale.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yy", Locale.getDefault());
    private final OfferPriceSnippet showcaseLabels;

    public OfferShowcaseViewHolder(View itemView, OfferPriceSnippet showcaseLabels)
    {
        super(itemView);
        this.showcaseLabels = showcaseLabels;
    }

    @Override
    public void onRecycled()
    {
        image.setController(null);
    }

    public void bind(Offer item)
    {
        // The cast drops any fractional part, so a price of 199.9 is shown as 199; the snippet's
        // text is the format pattern and the price is its one argument.
        String priceText = String.format(showcaseLabels.getOfferPriceText(), (int)item.price);
        price.setText(priceText);
        if(item.expireDate != null){
            date.setText(dateFormat.format(item.expireDate));
        } else {
            // Cleared explicitly so a reused row does not keep the previous offer's date.
            date.setText("");
        }
        provider.setText(item.provider.title);
        title.setText(item.title);
    }

    @Override
    public View getContentView()
    {
        return image;
    }
}
