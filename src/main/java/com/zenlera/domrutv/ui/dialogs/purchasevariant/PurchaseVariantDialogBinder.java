/*
 * Tells the MVP library how to attach a presenter to PurchaseVariantDialogFragment.
 * getPresenterFields returns one field binding, which the library uses to get a presenter from the
 * fragment and then write it into the fragment's presenter field.
 */
package com.zenlera.domrutv.ui.dialogs.purchasevariant;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class PurchaseVariantDialogBinder extends PresenterBinder<PurchaseVariantDialogFragment> {
	@Override
	public List<com.arellomobile.mvp.presenter.PresenterField<PurchaseVariantDialogFragment>> getPresenterFields() {
		List<com.arellomobile.mvp.presenter.PresenterField<PurchaseVariantDialogFragment>> simpleBindings = new ArrayList<>(1);
		simpleBindings.add(new PurchaseVariantPresenterBinding());
		return simpleBindings;
	}

	public class PurchaseVariantPresenterBinding extends com.arellomobile.mvp.presenter.PresenterField<PurchaseVariantDialogFragment> {
		public PurchaseVariantPresenterBinding() {
			// Field tag 'presenter' and LOCAL type, so the presenter is scoped to this fragment
			// rather than shared. There is no explicit presenter id, and the class is
			// PurchaseVariantPresenter.
			super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, PurchaseVariantPresenter.class);
		}

		// Binds the provided presenter to the fragment
		@Override
		public void bind(PurchaseVariantDialogFragment target, MvpPresenter presenter) {
			// The cast throws ClassCastException if the library hands over any other presenter
			// type.
			target.presenter = (PurchaseVariantPresenter) presenter;
		}

		// Provides the fragment's presenter
		@Override
		public MvpPresenter<?> providePresenter(PurchaseVariantDialogFragment target) {
			return target.getPresenter();
		}
	}
}
