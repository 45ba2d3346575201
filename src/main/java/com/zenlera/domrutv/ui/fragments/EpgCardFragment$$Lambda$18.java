/*
 * Error consumer that passes each Throwable to Logger.i. It captures nothing, so lambdaFactory$
 * hands out one shared instance.
 */
package com.zenlera.domrutv.ui.fragments;

import com.zenlera.core.utils.platform.Logger;

final class EpgCardFragment$$Lambda$18 implements rx.functions.Action1 {

	private final static EpgCardFragment$$Lambda$18 instance = new EpgCardFragment$$Lambda$18();

	private EpgCardFragment$$Lambda$18() {
	}

	public static rx.functions.Action1 lambdaFactory$() {
		return instance;
	}

	@Override
	public void call(Object e) {
		// A non-Throwable value would throw ClassCastException here.
		Logger.i((Throwable) e);
	}
}
