/*
 * Error consumer that forwards each Throwable to _lambda$onActivityResult$338 on one bound
 * EpgCardFragment, as an RxJava Action1.
 */
package com.zenlera.domrutv.ui.fragments;

final class EpgCardFragment$$Lambda$34 implements rx.functions.Action1 {

	private final EpgCardFragment fragment;

	private EpgCardFragment$$Lambda$34(EpgCardFragment fragment) {
		this.fragment = fragment;
	}

	private static rx.functions.Action1 get(EpgCardFragment fragment) {
		return new EpgCardFragment$$Lambda$34(fragment);
	}

	public static rx.functions.Action1 lambdaFactory$(EpgCardFragment fragment) {
		return new EpgCardFragment$$Lambda$34(fragment);
	}

	@Override
	public void call(Object ignored) {
		// The Throwable is passed on despite the parameter name; a non-Throwable value throws
		// ClassCastException.
		fragment._lambda$onActivityResult$338((Throwable) ignored);
	}
}
