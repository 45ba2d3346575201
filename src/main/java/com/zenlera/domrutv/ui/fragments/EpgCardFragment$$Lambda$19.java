/*
 * Maps each emitted value through _lambda$subscribeToPlayCatchupClicks$320 on one bound
 * EpgCardFragment, as an RxJava Func1.
 */
package com.zenlera.domrutv.ui.fragments;

final class EpgCardFragment$$Lambda$19 implements rx.functions.Func1 {

	private final EpgCardFragment fragment;

	private EpgCardFragment$$Lambda$19(EpgCardFragment fragment) {
		this.fragment = fragment;
	}

	private static rx.functions.Func1 get(EpgCardFragment fragment) {
		return new EpgCardFragment$$Lambda$19(fragment);
	}

	public static rx.functions.Func1 lambdaFactory$(EpgCardFragment fragment) {
		return new EpgCardFragment$$Lambda$19(fragment);
	}

	@Override
	public Object call(Object ignored) {
		// The Void cast lets only null through; a non-null emission throws ClassCastException
		// before the fragment is called.
		return fragment._lambda$subscribeToPlayCatchupClicks$320((Void) ignored);
	}
}
