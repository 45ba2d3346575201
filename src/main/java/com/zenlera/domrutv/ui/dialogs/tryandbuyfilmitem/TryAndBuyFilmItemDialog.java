/*
 * Shows one film's try-and-buy offer in a dialog. On a fresh creation it reads the MediaItem and
 * PackageTryState from its arguments and passes them to the presenter's showItem. The presenter
 * answers through showFilm, which fills the texts and image according to the try state. The
 * tryOrBuy and subscription buttons call the presenter, while cancel just dismisses.
 */
package com.zenlera.domrutv.ui.dialogs.tryandbuyfilmitem;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlera.core.api.content.MediaItem;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.contract.Injectable;
import com.zenlera.domrutv.ui.dialogs.BaseDialog2;
import com.zenlera.domrutv.ui.dialogs.BasePresenter;
import com.zenlera.domrutv.ui.dialogs.PackageTryState;

public class TryAndBuyFilmItemDialog extends BaseDialog2 implements Injectable, TryAndBuyFilmItemView {

    @InjectView(R.id.image)
    ImageView image;
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.description)
    TextView description;
    @InjectView(R.id.price)
    TextView price;
    @InjectView(R.id.tryOrBuy)
    TextView tryOrBuy;

    /**
     * Set by PresenterInjector or by TryAndBuyFilmItemBindings.bind; createPresenter and the click
     * handlers use whatever it holds.
     */
    TryAndBuyFilmItemPresenter presenter;

    public TryAndBuyFilmItemDialog() {
    }

    @Override
    public String getPageName() {
        return "TryAndBuyFilmItemDialog";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_try_and_buy_film_item, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when the dialog is recreated from saved state or has no arguments, so showItem
        // is asked for only on a fresh start.
        if (savedInstanceState == null) {
            if (getArguments() != null) {
                ((TryAndBuyFilmItemPresenter) getBasePresenter()).showItem((MediaItem) getArguments().getSerializable("argument_package"), (PackageTryState) getArguments().getSerializable("argument_can_try"));
            }
        }
    }

    @Override
    public int getTheme() {
        return R.style.AppThemeDialog_TryAndBuy;
    }

    @Override
    protected BasePresenter createPresenter() {
        return getPresenter();
    }

    protected TryAndBuyFilmItemPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void showFilm(double price, String title, String description, String imageUrl, PackageTryState canTry) {
        this.title.setText(title);
        // canTry must be non-null, because switching on a null enum throws NullPointerException; a
        // value that no case matches leaves the description, button text and price unchanged.
        switch (canTry) {
            case VALID:
                this.description.setText(String.format(getString(R.string.try_and_buy_film_extension), description));
                this.tryOrBuy.setText(R.string.try_and_buy_and_watch_subscription_not_activated);
                this.price.setVisibility(View.GONE);
                break;
            case EXPIRED:
                // Unlike the other cases, this text is formatted with the title rather than the
                // description argument.
                this.description.setText(String.format(getString(R.string.try_and_buy_is_expired), title));
                this.tryOrBuy.setText(R.string.subscribe);
                this.price.setVisibility(View.VISIBLE);
                // getString with a format argument fills the resource's placeholder with the
                // double, e.g. 199.0.
                this.price.setText(getString(R.string.try_and_buy_price, price));
                break;
            case CAN_BE_EXTENDED:
                this.description.setText(String.format(getString(R.string.try_and_buy_film_extension), description));
                this.tryOrBuy.setText(R.string.try_and_buy_and_watch_subscription_not_activated);
                this.price.setVisibility(View.VISIBLE);
                // The extension prefix is joined directly in front of the formatted price, with no
                // separator added here.
                String formatedPriceDate = getString(R.string.try_and_buy_extended) + getString(R.string.try_and_buy_price, price);
                this.price.setText(formatedPriceDate);
                break;
        }

        image.setImageURI(Uri.parse(imageUrl));
        image.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.toSubscription)
    void onSubscription() {
        presenter.subscribe();
    }

    @OnClick(R.id.cancel)
    void onCancel() {
        this.dismiss();
    }

    @OnClick(R.id.tryOrBuy)
    void onTryOrBuy() {
        presenter.tryOrBuy();
    }
}
