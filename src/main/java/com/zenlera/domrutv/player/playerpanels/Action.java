/*
 * Callback type whose run method performs one action on a target of type T.
 */
package com.zenlera.domrutv.player.playerpanels;

public interface Action<T> {
	void run(T target);
}
