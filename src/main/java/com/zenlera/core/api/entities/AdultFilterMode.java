/*
 * Enumerates four filter modes; the code here attaches no behavior to them.
 */
package com.zenlera.core.api.entities;

public enum AdultFilterMode
{
	BACKEND_LOGIC,
	ALLOW_ADULT,
	ALLOW_NOT_ADULT,
	ALLOW_ALL
}
