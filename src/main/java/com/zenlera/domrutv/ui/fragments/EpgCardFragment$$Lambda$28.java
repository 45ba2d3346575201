/*
 * Maps each ScheduleItem through the static _lambda$fillEPGCard$330.
 */
package com.zenlera.domrutv.ui.fragments;

import com.zenlera.core.api.entities.ScheduleItem;

final class EpgCardFragment$$Lambda$28 implements rx.functions.Func1 {

	/**
	 * With no fragment captured, lambdaFactory$ hands every caller this same instance.
	 */
	private final static EpgCardFragment$$Lambda$28 instance = new EpgCardFragment$$Lambda$28();

	private EpgCardFragment$$Lambda$28() {}

	public static rx.functions.Func1 lambdaFactory$() {
		return instance;
	}

	@Override
	public Object call(Object item) {
		return EpgCardFragment._lambda$fillEPGCard$330((ScheduleItem) item);
	}
}
