/*
 * An Rx callback bound to one EpgCardFragment that forwards each click event, cast to Void, to the
 * fragment's onPlayLiveClick.
 */
package com.zenlera.domrutv.ui.fragments;

final class PlayLiveClickAction implements rx.functions.Action1 {
	private final com.zenlera.domrutv.ui.fragments.EpgCardFragment fragment;

	private PlayLiveClickAction(com.zenlera.domrutv.ui.fragments.EpgCardFragment fragment) {
		super();
		this.fragment = fragment;
	}

	private static rx.functions.Action1 createInstance(com.zenlera.domrutv.ui.fragments.EpgCardFragment fragment) {
		return new PlayLiveClickAction(fragment);
	}

	public static rx.functions.Action1 lambdaFactory$(com.zenlera.domrutv.ui.fragments.EpgCardFragment fragment) {
		return new PlayLiveClickAction(fragment);
	}

	@java.lang.Override
	public void call(Object click) {
		// A Void value can only be null, so this always passes null; the cast just fits the
		// method's parameter type.
		this.fragment.onPlayLiveClick((Void) click);
	}
}
