/*
 * Consumes each DumbTriplet emitted by an RxJava stream and passes it to _lambda$fillEPGCard$332
 * on the EpgCardFragment it was built for.
 */
package com.zenlera.domrutv.ui.fragments;

import com.zenlera.core.utils.DumbTriplet;

final class EpgCardFragment$$Lambda$30 implements rx.functions.Action1 {

	private final EpgCardFragment fragment;

	private EpgCardFragment$$Lambda$30(EpgCardFragment fragment) {
		this.fragment = fragment;
	}

	private static rx.functions.Action1 get(EpgCardFragment fragment) {
		return new EpgCardFragment$$Lambda$30(fragment);
	}

	public static rx.functions.Action1 lambdaFactory$(EpgCardFragment fragment) {
		return new EpgCardFragment$$Lambda$30(fragment);
	}

	@Override
	public void call(Object t) {
		// DumbTriplet is used raw here, so the element types go unchecked; only the outer type is
		// checked by this cast.
		fragment._lambda$fillEPGCard$332((DumbTriplet) t);
	}
}
