/*
 * An origin with an id, a url and resource group ids; Origins wraps a result code and the list.
 */
package com.zenlera.domrutv.api.entity;

import java.util.List;

public class Origin {

	public long id;
	public String url;
	public List<Long> resource_groups;
	
	public static class Origins {

		public int result;
		public List<Origin> origins;
		
	}
}
