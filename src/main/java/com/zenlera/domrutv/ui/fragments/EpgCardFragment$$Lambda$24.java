/*
 * Runs _lambda$subscribeToPlayCatchupClicks$325 on one bound EpgCardFragment each time an RxJava
 * Action0 is invoked. No value is passed, so it fits a completion or lifecycle hook.
 */
package com.zenlera.domrutv.ui.fragments;

final class EpgCardFragment$$Lambda$24 implements rx.functions.Action0 {

	private final EpgCardFragment fragment;

	private EpgCardFragment$$Lambda$24(EpgCardFragment fragment) {
		this.fragment = fragment;
	}

	private static rx.functions.Action0 get(EpgCardFragment fragment) {
		return new EpgCardFragment$$Lambda$24(fragment);
	}

	public static rx.functions.Action0 lambdaFactory$(EpgCardFragment fragment) {
		return new EpgCardFragment$$Lambda$24(fragment);
	}

	@Override
	public void call() {
		fragment._lambda$subscribeToPlayCatchupClicks$325();
	}
}
