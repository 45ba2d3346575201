/*
 * Describes an offer: its type (subscription, transactional or free), validity window, group ids,
 * billing and rights parameter maps, and priority.
 */
package com.zenlera.domrutv.api.entity;

import java.util.List;
import java.util.Map;

public class Offer {

	public static final String SUBSCRIPTION = "subscription";
	public static final String TRANSACTIONAL = "transactional";
	public static final String FREE = "free";
	
	public String type;
	public long id;
	public long start_time;
	public long end_time;
	public List<Long> group_id;
	public Map<String, Integer> billing_params;
	public Map<String, Integer> right_params;
	public int priority;
	
	@Override
	public String toString() {
		// Requires billing_params to be set.
		return "offer: " + type + ", " + billing_params.toString();
	}
}
