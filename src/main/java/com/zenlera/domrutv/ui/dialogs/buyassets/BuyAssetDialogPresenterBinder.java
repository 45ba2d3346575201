/*
 * Tells the MVP library how to manage the presenter of BuyAssetDialogFragment. getPresenterFields
 * returns a single PresenterBinding, which describes a local presenter of type
 * BuyAssetDialogPresenter held in the fragment's field named presenter. providePresenter takes the
 * instance from the fragment's own getPresenter, and bind writes an instance back into that field.
 */
package com.zenlera.domrutv.ui.dialogs.buyassets;

import java.util.ArrayList;
import java.util.List;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

// Binds the presenter field of BuyAssetDialogFragment.
public class BuyAssetDialogPresenterBinder extends PresenterBinder<BuyAssetDialogFragment> {
    @Override
    public List<PresenterField<BuyAssetDialogFragment>> getPresenterFields() {
        List<PresenterField<BuyAssetDialogFragment>> binders = new ArrayList<>(1);
        binders.add(new PresenterBinding());
        return binders;
    }

    public class PresenterBinding extends PresenterField {
        @Override
        public void bind(Object target, MvpPresenter presenter) {
            setPresenter((BuyAssetDialogFragment) target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return getPresenter((BuyAssetDialogFragment) target);
        }

        public PresenterBinding() {
            // The arguments are the field name, the LOCAL presenter type, a null tag and the
            // presenter class.
            super("presenter", PresenterType.LOCAL, null, BuyAssetDialogPresenter.class);
        }

        public void setPresenter(BuyAssetDialogFragment target, MvpPresenter presenter) {
            // Throws ClassCastException if presenter is not a BuyAssetDialogPresenter.
            target.presenter = (BuyAssetDialogPresenter) presenter;
        }

        /**
         * Returns whatever the fragment's getPresenter gives, so the fragment decides how its
         * presenter is created.
         */
        public MvpPresenter<?> getPresenter(BuyAssetDialogFragment target) {
            return target.getPresenter();
        }
    }
}
