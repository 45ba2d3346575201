/*
 * Command that pairs a label and a payload with a view held only through a WeakReference. getView
 * returns null when no reference was given or when the view has already been collected.
 */
package com.zenlera.domrutv.view.state;

import android.view.View;

import ru.terrakok.cicerone.commands.Command;

import java.lang.ref.WeakReference;

public class ViewTag implements Command
{
	private String label;
	private Object payload;
	private WeakReference<View> viewRef;

	public ViewTag(String label, Object payload, WeakReference<View> viewRef)
	{
		this.label = label;
		this.payload = payload;
		this.viewRef = viewRef;
	}

	public String getLabel()
	{
		return label;
	}

	public Object getPayload()
	{
		return payload;
	}

	public View getView()
	{
		// Callers must check for null, because the reference may have been cleared at any time.
		return viewRef == null ? null : viewRef.get();
	}
}
