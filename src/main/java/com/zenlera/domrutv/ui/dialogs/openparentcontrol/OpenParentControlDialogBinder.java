/*
 * Tells the MVP library how to attach a presenter to OpenParentControlDialog. getPresenterFields
 * returns one field binding, which the library uses to get a presenter from the dialog and then
 * write it into the dialog's presenter field.
 */
package com.zenlera.domrutv.ui.dialogs.openparentcontrol;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class OpenParentControlDialogBinder extends PresenterBinder<OpenParentControlDialog> {
	@Override
	public List<com.arellomobile.mvp.presenter.PresenterField<OpenParentControlDialog>> getPresenterFields() {
		List<com.arellomobile.mvp.presenter.PresenterField<OpenParentControlDialog>> simpleBindings = new ArrayList<>(1);
		simpleBindings.add(new OpenParentControlPresenterBinding());
		return simpleBindings;
	}

	public class OpenParentControlPresenterBinding extends com.arellomobile.mvp.presenter.PresenterField<OpenParentControlDialog> {
		public OpenParentControlPresenterBinding() {
			// Field tag 'presenter' and LOCAL type, so the presenter is scoped to this dialog
			// rather than shared. There is no explicit presenter id, and the class is
			// OpenParentControlPresenter.
			super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, OpenParentControlPresenter.class);
		}

		// Binds the provided presenter to the dialog
		@Override
		public void bind(OpenParentControlDialog target, MvpPresenter presenter) {
			// The cast throws ClassCastException if the library hands over any other presenter
			// type.
			target.presenter = (OpenParentControlPresenter) presenter;
		}

		// Provides the dialog's presenter
		@Override
		public MvpPresenter<?> providePresenter(OpenParentControlDialog target) {
			return target.getPresenter();
		}
	}
}
