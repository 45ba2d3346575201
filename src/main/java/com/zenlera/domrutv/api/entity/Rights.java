/*
 * Access rights to one asset: an active flag, an expiry time and the subscriber and asset ids.
 */
package com.zenlera.domrutv.api.entity;

public class Rights {

	public long id;
	public boolean is_active;
	public long expiration_time;
	public long subscriber_id;
	public long asset_id;
}
