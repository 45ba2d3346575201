package com.zenlera.domrutv.view.state;

import b.a.a.b.c;

public class MessageState implements c
{
	private String message;

	/**
	 * Stores the given text as is; null is kept and returned unchanged.
	 */
	public MessageState(String blabla)
	{
		message = blabla;
	}

	public String getMessage()
	{
		return message;
	}
}
