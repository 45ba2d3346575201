/*
 * Hands each Status emitted by an RxJava stream to _lambda$setButtonsHasCatchup$319 on the
 * EpgCardFragment it was built for.
 */
package com.zenlera.domrutv.ui.fragments;

import com.zenlera.core.api.entities.Status;

final class EpgCardFragment$$Lambda$17 implements rx.functions.Action1 {

	private final EpgCardFragment fragment;

	private EpgCardFragment$$Lambda$17(EpgCardFragment fragment) {
		this.fragment = fragment;
	}

	private static rx.functions.Action1 get(EpgCardFragment fragment) {
		return new EpgCardFragment$$Lambda$17(fragment);
	}

	public static rx.functions.Action1 lambdaFactory$(EpgCardFragment fragment) {
		return new EpgCardFragment$$Lambda$17(fragment);
	}

	@Override
	public void call(Object status) {
		// The upstream must emit Status objects or null; any other type throws ClassCastException
		// at this cast.
		fragment._lambda$setButtonsHasCatchup$319((Status) status);
	}
}
