/*
 * Maps each Boolean emitted by an RxJava stream through _lambda$subscribeToPlayCatchupClicks$323
 * on one bound EpgCardFragment.
 */
package com.zenlera.domrutv.ui.fragments;

final class EpgCardFragment$$Lambda$22 implements rx.functions.Func1 {

	private final EpgCardFragment fragment;

	private EpgCardFragment$$Lambda$22(EpgCardFragment fragment) {
		this.fragment = fragment;
	}

	private static rx.functions.Func1 get(EpgCardFragment fragment) {
		return new EpgCardFragment$$Lambda$22(fragment);
	}

	public static rx.functions.Func1 lambdaFactory$(EpgCardFragment fragment) {
		return new EpgCardFragment$$Lambda$22(fragment);
	}


	@Override
	public Object call(Object availableForWatching) {
		// The returned Object becomes the mapped value passed downstream; a non-Boolean input
		// throws ClassCastException first.
		return fragment._lambda$subscribeToPlayCatchupClicks$323((Boolean) availableForWatching);
	}
}
