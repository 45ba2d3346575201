/*
 * Lets an RxJava stream map each emitted value through the owning EpgCardFragment. lambdaFactory$
 * creates a new Func1 per call, bound to one fragment.
 */
package com.zenlera.domrutv.ui.fragments;

final class EpgCardFragment$$Lambda$10 implements rx.functions.Func1 {

	private final EpgCardFragment fragment;

	private EpgCardFragment$$Lambda$10(EpgCardFragment fragment) {
		this.fragment = fragment;
	}

	private static rx.functions.Func1 get(EpgCardFragment fragment) {
		return new EpgCardFragment$$Lambda$10(fragment);
	}

	public static rx.functions.Func1 lambdaFactory$(EpgCardFragment fragment) {
		return new EpgCardFragment$$Lambda$10(fragment);
	}

	@Override
	public Object call(Object hasSinglePackage) {
		// The value is cast to Boolean, so any other type throws ClassCastException; null passes
		// the cast unchanged.
		return fragment._lambda$subscribeToPlayLiveClicks$312((Boolean) hasSinglePackage);
	}
}
