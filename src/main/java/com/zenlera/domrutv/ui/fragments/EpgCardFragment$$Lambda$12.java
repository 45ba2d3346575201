/*
 * Runs _lambda$subscribeToPlayLiveClicks$314 on one bound EpgCardFragment each time an RxJava
 * Action0 is invoked. No value is passed, so it suits completion or termination hooks.
 */
package com.zenlera.domrutv.ui.fragments;

final class EpgCardFragment$$Lambda$12 implements rx.functions.Action0  {

	private final EpgCardFragment fragment;

	private EpgCardFragment$$Lambda$12(EpgCardFragment fragment) {
		this.fragment = fragment;
	}

	private static rx.functions.Action0 get(EpgCardFragment fragment) {
		return new EpgCardFragment$$Lambda$12(fragment);
	}

	public static rx.functions.Action0 lambdaFactory$(EpgCardFragment fragment) {
		return new EpgCardFragment$$Lambda$12(fragment);
	}

	@Override
	public void call() {
		fragment._lambda$subscribeToPlayLiveClicks$314();
	}
}
