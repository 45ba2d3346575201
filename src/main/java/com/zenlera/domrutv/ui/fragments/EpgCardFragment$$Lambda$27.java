/*
 * Maps each ScheduleItem.ScheduleItemResult through the static _lambda$fillEPGCard$328.
 */
package com.zenlera.domrutv.ui.fragments;

import com.zenlera.core.api.entities.ScheduleItem;

final class EpgCardFragment$$Lambda$27 implements rx.functions.Func1 {

	/**
	 * It captures no fragment, so lambdaFactory$ returns this one shared instance every time.
	 */
	private final static EpgCardFragment$$Lambda$27 instance = new EpgCardFragment$$Lambda$27();

	private EpgCardFragment$$Lambda$27() {}

	public static rx.functions.Func1 lambdaFactory$() {
		return instance;
	}

	@Override
	public Object call(Object scheduleItemResult) {
		return EpgCardFragment._lambda$fillEPGCard$328((ScheduleItem.ScheduleItemResult) scheduleItemResult);
	}
}
