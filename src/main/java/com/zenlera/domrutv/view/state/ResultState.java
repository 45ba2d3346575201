package com.zenlera.domrutv.view.state;

import b.a.a.b.c;
import b.a.a.f;

public class ResultState implements c
{
	/** Result value*/
	private f result;
	/**
	 * Keeps the given reference; null passes straight through to getResult.
	 */
	public ResultState(f r)
	{
		result = r;
	}
	public f getResult()
	{
		return result;
	}
}
