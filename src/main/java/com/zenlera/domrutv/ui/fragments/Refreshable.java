/*
 * Contract for views whose content can be reloaded on demand through refresh().
 */
package com.zenlera.domrutv.ui.fragments;

public interface Refreshable {

	public void refresh();

}
