/*
 * Combines two values into one through the static _lambda$fillEPGCard$331, with one shared
 * instance.
 */
package com.zenlera.domrutv.ui.fragments;

import android.support.v4.util.Pair;

final class EpgCardFragment$$Lambda$29 implements rx.functions.Func2 {

	private final static EpgCardFragment$$Lambda$29 instance = new EpgCardFragment$$Lambda$29();

	private EpgCardFragment$$Lambda$29() {}

	public static rx.functions.Func2 lambdaFactory$() {
		return instance;
	}

	@Override
	public Object call(Object item, Object pair) {
		// Order matters: the first argument must be a Pair and the second a Package.PackageList,
		// despite the parameter names.
		return EpgCardFragment._lambda$fillEPGCard$331((Pair) item, (com.zenlera.core.api.entities.Package.PackageList) pair);
	}
}
