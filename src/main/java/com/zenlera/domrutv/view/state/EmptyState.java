package com.zenlera.domrutv.view.state;

import b.a.a.b.c;

/**
 * Has no fields, so only its type sets it apart from other states.
 */
public class EmptyState implements c
{
	public EmptyState()
	{}
}
