/*
 * An Rx mapping function bound to one EpgCardFragment: each emitted value is cast to Void and
 * handed to the fragment's setButtonsOnAirResult, whose return value becomes the mapped item.
 */
package com.zenlera.domrutv.ui.fragments;

final class ButtonsOnAirResultFunc implements rx.functions.Func1 {
	private final com.zenlera.domrutv.ui.fragments.EpgCardFragment fragment;

	private ButtonsOnAirResultFunc(com.zenlera.domrutv.ui.fragments.EpgCardFragment fragment) {
		super();
		this.fragment = fragment;
	}

	private static rx.functions.Func1 createInstance(com.zenlera.domrutv.ui.fragments.EpgCardFragment fragment) {
		return new ButtonsOnAirResultFunc(fragment);
	}

	public static rx.functions.Func1 lambdaFactory$(com.zenlera.domrutv.ui.fragments.EpgCardFragment fragment) {
		return new ButtonsOnAirResultFunc(fragment);
	}

	@java.lang.Override
	public Object call(Object ignored) {
		// An item that is non-null and not a Void makes this cast throw ClassCastException.
		return this.fragment.setButtonsOnAirResult((Void) ignored);
	}
}
