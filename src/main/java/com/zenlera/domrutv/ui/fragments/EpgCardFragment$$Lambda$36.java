/*
 * Error consumer that sends each Throwable to the static _lambda$null$336.
 */
package com.zenlera.domrutv.ui.fragments;

final class EpgCardFragment$$Lambda$36 implements rx.functions.Action1 {

	/**
	 * It captures nothing, so lambdaFactory$ reuses this single instance for every caller.
	 */
	private final static EpgCardFragment$$Lambda$36 instance = new EpgCardFragment$$Lambda$36();

	private EpgCardFragment$$Lambda$36() {}

	public static rx.functions.Action1 lambdaFactory$() {
		return instance;
	}

	@Override
	public void call(Object ignored) {
		EpgCardFragment._lambda$null$336((Throwable) ignored);
	}
}
