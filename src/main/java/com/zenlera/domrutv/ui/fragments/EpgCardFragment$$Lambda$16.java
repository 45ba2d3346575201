/*
 * Maps Boolean values through the static _lambda$setButtonsHasCatchup$318.
 */
package com.zenlera.domrutv.ui.fragments;

final class EpgCardFragment$$Lambda$16 implements rx.functions.Func1 {

	/**
	 * No fragment state is captured, so lambdaFactory$ always returns this single shared Func1.
	 */
	private final static EpgCardFragment$$Lambda$16 instance = new EpgCardFragment$$Lambda$16();

	private EpgCardFragment$$Lambda$16() {}

	public static rx.functions.Func1 lambdaFactory$() {
		return instance;
	}

	@Override
	public Object call(Object hasSinglePackage) {
		return EpgCardFragment._lambda$setButtonsHasCatchup$318((Boolean) hasSinglePackage);
	}
}
