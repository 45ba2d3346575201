/*
 * Shows a package offer as a dialog with an image, title, description, price and a try-or-buy
 * button, whose texts depend on the package's try state. On a first creation, onCreate reads the
 * package and try state from the arguments and passes them to the presenter's showPackage. The
 * presenter sends them back through setPackageInfo. onCreateView inflates the layout and binds the
 * views. A tryOrBuy click calls presenter.tryOrBuy and a cancel click dismisses the dialog. The
 * presenter field is filled from outside, and createPresenter returns that same field.
 */
package com.zenlera.domrutv.ui.dialogs.tryandbuypackage;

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
import com.zenlera.domrutv.ui.dialogs.BaseDialog3;
import com.zenlera.domrutv.ui.dialogs.BasePresenter;
import com.zenlera.domrutv.ui.dialogs.PackageTryState;

public class TryAndBuyPackageDialog extends BaseDialog3 implements Injectable, TryAndBuyPackageView {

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
     * Set by TryAndBuyPackageDialogPresenterBinder.bind or
     * TryAndBuyPackageDialogPresenterInjector. It stays null until one of them runs, and
     * getPresenter and createPresenter return it as is.
     */
    TryAndBuyPackagePresenter presenter;

    @Override
    protected BasePresenter<?> createPresenter() {
        return getPresenter();
    }

    @Override
    public String getPageName() {
        return "TryAndBuyPackageDialog";
    }

    @Override
    public int getTheme() {
        return R.style.AppThemeDialog_TryAndBuy;
    }

    protected TryAndBuyPackagePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a fresh creation with arguments asks for the package info. After recreation from
        // saved state this call is skipped. The presenter returned by getBasePresenter is cast to
        // TryAndBuyPackagePresenter.
        if (savedInstanceState == null && getArguments() != null) {
            ((TryAndBuyPackagePresenter) getBasePresenter()).showPackage((MediaItem) getArguments().getSerializable("argument_package"),
                    (PackageTryState) getArguments().getSerializable("argument_can_try"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_try_and_buy_package, container, false);
        // The view fields stay null until this binding runs, so setPackageInfo needs the view to
        // have been created.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void setPackageInfo(double price, String title, String imageUrl, PackageTryState canTry) {
        this.title.setText(title);
        // A state other than the three listed leaves the description, button text and price as
        // they were; only the title and image are set.
        switch (canTry) {
            case CAN_BE_EXTENDED:
                description.setText(String.format(getString(R.string.try_and_buy_can_be_activated), title));
                tryOrBuy.setText(R.string.try_and_buy_subscription);
                this.price.setVisibility(View.VISIBLE);
                // The extended text is followed by the price text, which gets the double as its
                // format argument. For a price of 199.0 the price view shows both strings joined
                // with nothing in between.
                String string = getString(R.string.try_and_buy_extended) + getString(R.string.try_and_buy_price, price);
                this.price.setText(string);
                break;
            case VALID:
                description.setText(String.format(getString(R.string.try_and_buy_can_be_activated), title));
                tryOrBuy.setText(R.string.try_and_buy_subscription);
                this.price.setVisibility(View.GONE);
                break;
            case EXPIRED:
                description.setText(String.format(getString(R.string.try_and_buy_is_expired), title));
                tryOrBuy.setText(R.string.subscribe);
                this.price.setVisibility(View.VISIBLE);
                this.price.setText(getString(R.string.try_and_buy_price, price));
                break;
        }

        // The URL string is parsed into a Uri and handed to the ImageView, which is then made
        // visible.
        image.setImageURI(Uri.parse(imageUrl));
        image.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.cancel)
    void onCancel() {
        dismiss();
    }

    @OnClick(R.id.tryOrBuy)
    void onTryOrBuy() {
        presenter.tryOrBuy();
    }
}
