/*
 * An Rx mapping function bound to one EpgCardFragment that turns each click event, cast to Void,
 * into whatever the fragment's onPlayLiveClickResult returns, which becomes the emitted item.
 */
package com.zenlera.domrutv.ui.fragments;

final class PlayLiveClickResultFunc implements rx.functions.Func1 {
	private final com.zenlera.domrutv.ui.fragments.EpgCardFragment fragment;

	private PlayLiveClickResultFunc(com.zenlera.domrutv.ui.fragments.EpgCardFragment fragment) {
		super();
		this.fragment = fragment;
	}

	private static rx.functions.Func1 createInstance(com.zenlera.domrutv.ui.fragments.EpgCardFragment fragment) {
		return new PlayLiveClickResultFunc(fragment);
	}

	/**
	 * Returns a fresh instance per call because each one carries its own fragment reference.
	 */
	public static rx.functions.Func1 lambdaFactory$(com.zenlera.domrutv.ui.fragments.EpgCardFragment fragment) {
		return new PlayLiveClickResultFunc(fragment);
	}

	@java.lang.Override
	public Object call(Object click) {
		return this.fragment.onPlayLiveClickResult((Void) click);
	}
}
