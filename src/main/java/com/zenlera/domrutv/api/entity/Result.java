/*
 * Base response holding only the server result code.
 */
package com.zenlera.domrutv.api.entity;

public class Result {
	public int result;
}
