/*
 * An Rx callback bound to one EpgCardFragment that forwards each emitted error, cast to Throwable,
 * to the fragment's onSwitchCardFailure.
 */
package com.zenlera.domrutv.ui.fragments;

final class SwitchCardFailureAction implements rx.functions.Action1 {
	/**
	 * Needed because onSwitchCardFailure is an instance method, unlike the static handler used by
	 * SwitchCardErrorAction.
	 */
	private final com.zenlera.domrutv.ui.fragments.EpgCardFragment fragment;

	private SwitchCardFailureAction(com.zenlera.domrutv.ui.fragments.EpgCardFragment fragment) {
		super();
		this.fragment = fragment;
	}

	private static rx.functions.Action1 createInstance(com.zenlera.domrutv.ui.fragments.EpgCardFragment fragment) {
		return new SwitchCardFailureAction(fragment);
	}

	public static rx.functions.Action1 lambdaFactory$(com.zenlera.domrutv.ui.fragments.EpgCardFragment fragment) {
		return new SwitchCardFailureAction(fragment);
	}

	@java.lang.Override
	public void call(Object error) {
		this.fragment.onSwitchCardFailure((Throwable) error);
	}
}
