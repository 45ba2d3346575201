package com.zenlera.domrutv.ui.dialogs.openparentcontrol;

import com.zenlera.domrutv.di.g;
import com.zenlera.domrutv.di.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies one binding, for the presenter field; the list is sized for exactly that.
 */
public class OpenParentControlDialogBinder extends j<OpenParentControlDialog> {
	@Override
	public List<com.b.a.a.a_2<OpenParentControlDialog>> a() {
		List<com.b.a.a.a_2<OpenParentControlDialog>> simpleBindings = new ArrayList<>(1);
		simpleBindings.add(new OpenParentControlPresenterBinding());
		return simpleBindings;
	}

	public class OpenParentControlPresenterBinding extends com.b.a.a.a_2<OpenParentControlDialog> {
		public OpenParentControlPresenterBinding() {
			super("presenter", com.b.a.a.b_2.LOCAL, null, OpenParentControlPresenter.class);
		}

		// Binds the provided presenter to the dialog
		@Override
		public void a(OpenParentControlDialog target, g presenter) {
			// Throws ClassCastException if given anything but an OpenParentControlPresenter.
			target.presenter = (OpenParentControlPresenter) presenter;
		}

		// Provides the dialog's presenter
		@Override
		public g<?> b(OpenParentControlDialog target) {
			// Returns the field as it is, null until something has assigned it.
			return target.getPresenter();
		}
	}
}
