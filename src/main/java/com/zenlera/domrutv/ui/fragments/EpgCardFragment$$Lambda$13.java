/*
 * Maps each value through the static _lambda$setButtonsHasCatchup$315.
 */
package com.zenlera.domrutv.ui.fragments;

final class EpgCardFragment$$Lambda$13 implements rx.functions.Func1 {

	/**
	 * It holds no fragment, so one shared instance serves every caller of lambdaFactory$.
	 */
	private final static EpgCardFragment$$Lambda$13 instance = new EpgCardFragment$$Lambda$13();

	private EpgCardFragment$$Lambda$13() {}

	public static rx.functions.Func1 lambdaFactory$() {
		return instance;
	}

	@Override
	public Object call(Object ignored) {
		return EpgCardFragment._lambda$setButtonsHasCatchup$315((Void) ignored);
	}
}
