/*
 * Binds an EpgCardFragment and a long id fixed at creation. Each ScheduleItem.ScheduleCollection
 * emitted to this Action1 is then passed, together with that id, to _lambda$switchCard$301.
 */
package com.zenlera.domrutv.ui.fragments;

final class EpgCardFragment$$Lambda$3 implements rx.functions.Action1 {

	private final EpgCardFragment fragment;
	/**
	 * Captured once in lambdaFactory$. For example, a factory call with id 42 makes every later
	 * call use 42, whatever the stream emits.
	 */
	private final long id;

	private EpgCardFragment$$Lambda$3(EpgCardFragment fragment, long id) {
		this.fragment = fragment;
		this.id = id;
	}

	private static rx.functions.Action1 get(EpgCardFragment fragment, long id) {
		return new EpgCardFragment$$Lambda$3(fragment, id);
	}

	public static rx.functions.Action1 lambdaFactory$(EpgCardFragment fragment, long id) {
		return new EpgCardFragment$$Lambda$3(fragment, id);
	}

	@Override
	public void call(Object epgCollection) {
		fragment._lambda$switchCard$301(id, (com.zenlera.core.api.entities.ScheduleItem.ScheduleCollection) epgCollection);
	}
}
