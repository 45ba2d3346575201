/*
 * Delivers each Url emitted by an RxJava stream to _lambda$subscribeToPlayCatchupClicks$324 on the
 * EpgCardFragment it was built for.
 */
package com.zenlera.domrutv.ui.fragments;

import com.zenlera.core.api.entities.Url;

final class EpgCardFragment$$Lambda$23 implements rx.functions.Action1 {

	private final EpgCardFragment fragment;

	private EpgCardFragment$$Lambda$23(EpgCardFragment fragment) {
		this.fragment = fragment;
	}

	private static rx.functions.Action1 get(EpgCardFragment fragment) {
		return new EpgCardFragment$$Lambda$23(fragment);
	}

	public static rx.functions.Action1 lambdaFactory$(EpgCardFragment fragment) {
		return new EpgCardFragment$$Lambda$23(fragment);
	}

	@Override
	public void call(Object url) {
		// The stream must emit Url objects or null; anything else throws ClassCastException here.
		fragment._lambda$subscribeToPlayCatchupClicks$324((Url) url);
	}
}
