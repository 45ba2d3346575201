/*
 * Delivers each Result emitted by an RxJava stream to _lambda$onActivityResult$337 on the
 * EpgCardFragment it was built for.
 */
package com.zenlera.domrutv.ui.fragments;

import com.zenlera.core.api.entities.Result;

final class EpgCardFragment$$Lambda$33 implements rx.functions.Action1 {

	private final EpgCardFragment fragment;

	private EpgCardFragment$$Lambda$33(EpgCardFragment fragment) {
		this.fragment = fragment;
	}

	private static rx.functions.Action1 get(EpgCardFragment fragment) {
		return new EpgCardFragment$$Lambda$33(fragment);
	}

	public static rx.functions.Action1 lambdaFactory$(EpgCardFragment fragment) {
		return new EpgCardFragment$$Lambda$33(fragment);
	}

	@Override
	public void call(Object result) {
		// Upstream emissions must be Result objects or null; any other type throws
		// ClassCastException at this cast.
		fragment._lambda$onActivityResult$337((Result) result);
	}
}
