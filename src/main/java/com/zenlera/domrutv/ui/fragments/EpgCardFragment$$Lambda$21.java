/*
 * Passes each Boolean emitted by an RxJava stream to _lambda$subscribeToPlayCatchupClicks$322 on
 * one bound EpgCardFragment.
 */
package com.zenlera.domrutv.ui.fragments;

final class EpgCardFragment$$Lambda$21 implements rx.functions.Action1 {

	private final EpgCardFragment fragment;

	private EpgCardFragment$$Lambda$21(EpgCardFragment fragment) {
		this.fragment = fragment;
	}

	private static rx.functions.Action1 get(EpgCardFragment fragment) {
		return new EpgCardFragment$$Lambda$21(fragment);
	}

	public static rx.functions.Action1 lambdaFactory$(EpgCardFragment fragment) {
		return new EpgCardFragment$$Lambda$21(fragment);
	}

	@Override
	public void call(Object decision) {
		// Non-Boolean values fail this cast with ClassCastException; null is passed on as is.
		fragment._lambda$subscribeToPlayCatchupClicks$322((Boolean) decision);
	}
}
