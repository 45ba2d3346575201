package com.zenlera.domrutv.ui.dialogs.purchasevariant;

import com.zenlera.domrutv.di.g;
import com.zenlera.domrutv.di.j;

import java.util.ArrayList;
import java.util.List;

/**
 * One binding, which fills the presenter field; the list capacity matches.
 */
public class PurchaseVariantDialogBinder extends j<PurchaseVariantDialogFragment> {
	@Override
	public List<com.b.a.a.a_2<PurchaseVariantDialogFragment>> a() {
		List<com.b.a.a.a_2<PurchaseVariantDialogFragment>> simpleBindings = new ArrayList<>(1);
		simpleBindings.add(new PurchaseVariantPresenterBinding());
		return simpleBindings;
	}

	public class PurchaseVariantPresenterBinding extends com.b.a.a.a_2<PurchaseVariantDialogFragment> {
		public PurchaseVariantPresenterBinding() {
			super("presenter", com.b.a.a.b_2.LOCAL, null, PurchaseVariantPresenter.class);
		}

		// Binds the provided presenter to the fragment
		@Override
		public void a(PurchaseVariantDialogFragment target, g presenter) {
			// A presenter of another type throws ClassCastException here.
			target.presenter = (PurchaseVariantPresenter) presenter;
		}

		// Provides the fragment's presenter
		@Override
		public g<?> b(PurchaseVariantDialogFragment target) {
			// Returns the current field value, null before injection.
			return target.getPresenter();
		}
	}
}
