/*
 * Turns a view click into a call on the owning EpgCardFragment: lambdaFactory$ builds a new
 * listener bound to one fragment, and each click passes the clicked view to _lambda$initView$300.
 */
package com.zenlera.domrutv.ui.fragments;

final class EpgCardFragment$$Lambda$2 implements android.view.View.OnClickListener {

	private final EpgCardFragment fragment;

	private EpgCardFragment$$Lambda$2(EpgCardFragment fragment) {
		this.fragment = fragment;
	}

	private static android.view.View.OnClickListener get(EpgCardFragment fragment) {
		return new EpgCardFragment$$Lambda$2(fragment);
	}

	public static android.view.View.OnClickListener lambdaFactory$(EpgCardFragment fragment) {
		return new EpgCardFragment$$Lambda$2(fragment);
	}

	@Override
	public void onClick(android.view.View view) {
		fragment._lambda$initView$300(view);
	}
}
