/*
 * Describes what is being shared: the kind of content, a title, an asset id, a playback position
 * and a device id. Every constructor sets the device id to -1. The no-argument form marks an unset
 * share with type INVALID, asset -1 and an empty title, and the three-argument form starts the
 * position at 0.
 */
package com.zenlera.domrutv.api.entity;

public class ShareInfo {
	private long position;
	private long asset_id;
	private long device_id;
	private ShareType mType;
	private String mTitle;
	
	public enum ShareType {
		INVALID,
		VOD,
		LIVE,
		CATCHUP;
	}
	
	public long getPosition() {
		return position;
	}
	public void setPosition(long aPosition) {
		this.position = aPosition;
	}
	public long getAssetId() {
		return asset_id;
	}
	public void setAssetId(long assetId) {
		this.asset_id = assetId;
	}
	public long getDeviceId() {
		return device_id;
	}
	public void setDeviceId(long deviceid) {
		this.device_id = deviceid;
	}
	public ShareType getType() {
		return mType;
	}
	public void setType(ShareType type) {
		this.mType = type;
	}
	public String getTitle() {
		return mTitle;
	}
	public void setTitle(String title) {
		this.mTitle = title;
	}
	
	/**
	 * Use this form to share from a given playback position.
	 */
	public ShareInfo(ShareType aType, String aChanTitle, long aAssetId, long aPosition) {
		this.mType = aType;
		this.asset_id = aAssetId;
		this.device_id = -1;
		this.position = aPosition;
		this.mTitle = aChanTitle;
	}
	
	public ShareInfo(ShareType aType, String aChanTitle, long aAssetId) {
		this.mType = aType;
		this.asset_id = aAssetId;
		this.device_id = -1;
		this.position = 0;
		this.mTitle = aChanTitle;
	}
	
	/**
	 * Compare getType() with INVALID to tell this blank from a filled one.
	 */
	public ShareInfo() {
		this.mType = ShareType.INVALID;
		this.asset_id = -1;
		this.device_id = -1;
		this.position = 0;
		this.mTitle = "";
	}
}
