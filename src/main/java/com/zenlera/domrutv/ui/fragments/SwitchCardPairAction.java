/*
 * An Rx callback bound to one EpgCardFragment that forwards each emitted android.util.Pair to the
 * fragment's onSwitchCardPair.
 */
package com.zenlera.domrutv.ui.fragments;

final class SwitchCardPairAction implements rx.functions.Action1 {
	private final com.zenlera.domrutv.ui.fragments.EpgCardFragment fragment;

	private SwitchCardPairAction(com.zenlera.domrutv.ui.fragments.EpgCardFragment fragment) {
		super();
		this.fragment = fragment;
	}

	private static rx.functions.Action1 createInstance(com.zenlera.domrutv.ui.fragments.EpgCardFragment fragment) {
		return new SwitchCardPairAction(fragment);
	}

	public static rx.functions.Action1 lambdaFactory$(com.zenlera.domrutv.ui.fragments.EpgCardFragment fragment) {
		return new SwitchCardPairAction(fragment);
	}

	@java.lang.Override
	public void call(Object pair) {
		// The Pair is cast raw, so its element types are not checked here; a wrong type inside
		// fails only where the fragment reads it.
		this.fragment.onSwitchCardPair((android.util.Pair) pair);
	}
}
