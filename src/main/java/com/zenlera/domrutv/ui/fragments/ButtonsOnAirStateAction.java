/*
 * An Rx callback bound to one EpgCardFragment that passes each emitted value, cast to Boolean, to
 * the fragment's onButtonsOnAirState.
 */
package com.zenlera.domrutv.ui.fragments;

final class ButtonsOnAirStateAction implements rx.functions.Action1 {
	private final com.zenlera.domrutv.ui.fragments.EpgCardFragment fragment;

	private ButtonsOnAirStateAction(com.zenlera.domrutv.ui.fragments.EpgCardFragment fragment) {
		super();
		this.fragment = fragment;
	}

	private static rx.functions.Action1 createInstance(com.zenlera.domrutv.ui.fragments.EpgCardFragment fragment) {
		return new ButtonsOnAirStateAction(fragment);
	}

	public static rx.functions.Action1 lambdaFactory$(com.zenlera.domrutv.ui.fragments.EpgCardFragment fragment) {
		return new ButtonsOnAirStateAction(fragment);
	}

	@java.lang.Override
	public void call(Object state) {
		// A value of any other type throws ClassCastException here; null passes through the cast
		// unchanged.
		this.fragment.onButtonsOnAirState((Boolean) state);
	}
}
