package com.zenlera.domrutv.ui.dialogs.buyassets;

import java.util.ArrayList;
import java.util.List;

import com.b.a.a.a_2;
import com.b.a.a.b_2;
import com.zenlera.domrutv.di.g;
import com.zenlera.domrutv.di.j;

// Binds the presenter field of BuyAssetDialogFragment.
public class BuyAssetDialogPresenterBinder extends j<BuyAssetDialogFragment> {
    /**
     * A single binding, because the fragment has one presenter field.
     */
    @Override
    public List<a_2<BuyAssetDialogFragment>> a() {
        List<a_2<BuyAssetDialogFragment>> binders = new ArrayList<>(1);
        binders.add(new PresenterBinding());
        return binders;
    }

    public class PresenterBinding extends a_2 {
        @Override
        public void a(Object target, g p) {
            setPresenter((BuyAssetDialogFragment) target, p);
        }

        @Override
        public g b(Object target) {
            return getPresenter((BuyAssetDialogFragment) target);
        }

        public PresenterBinding() {
            // The name "presenter" and the type BuyAssetDialogPresenter must match the field in
            // BuyAssetDialogFragment.
            super("presenter", b_2.LOCAL, null, BuyAssetDialogPresenter.class);
        }

        public void setPresenter(BuyAssetDialogFragment target, g p) {
            // Throws ClassCastException if p is not a BuyAssetDialogPresenter.
            target.presenter = (BuyAssetDialogPresenter) p;
        }

        /**
         * Reads through getPresenter() rather than the field.
         */
        public g<?> getPresenter(BuyAssetDialogFragment target) {
            return target.getPresenter();
        }
    }
}
