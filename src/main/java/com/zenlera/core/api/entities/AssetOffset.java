/*
 * Gson-mapped record of a playback offset keyed by the task_id and epgScheduleItemId JSON names;
 * @Parcel marks it for Parceler, and OffsetsResult wraps a list.
 */
package com.zenlera.core.api.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class AssetOffset implements Serializable
{

	@SerializedName("task_id")
	public long vod_id;

	@SerializedName("epgScheduleItemId")
	public long schedule_id;

	public int offset;

	public static class OffsetsResult extends Result
	{
		public ArrayList<AssetOffset> collection;
	}

}
