package com.zenlera.core.api.entities;

import android.text.TextUtils;

import com.annimon.stream.function.Function;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Set-top box entry from a billing response, named by tr_name. The static stbsName and
 * BilingStbList.toString both walk a list and pull out each box's trName, and BillingStbsResult
 * carries that list under devices.
 */
public class BillingStb implements Serializable
{
	@SerializedName("tr_name")
	public String trName;
	public long tr_id;
	public String nuid;

	public String getTitle()
	{
		return trName;
	}

	public static List<String> stbsName(BilingStbList stbList)
	{
		List<String> stbsNames = new ArrayList<>();
		// Keeps list order and includes null names as null entries; an empty list gives an empty
		// result.
		for (BillingStb billingStb : stbList)
		{
			stbsNames.add(billingStb.getTitle());
		}

		return stbsNames;
	}

	public static class BillingStbsResult extends Result
	{
		public BilingStbList devices;
	}

	public static class BilingStbList extends ArrayList<BillingStb>
	{
		@Override
		public String toString()
		{
			// Joins names with "; " after a fixed prefix, e.g. boxes A and B give "Billing stbs:
			// A; B".
			return "Billing stbs: " + TextUtils.join("; ", Stream.of(this)
			                                                .map(new Function<BillingStb, String>()
			                                                {
				                                                @Override
				                                                public String apply(BillingStb stb)
				                                                {
					                                                return stb.trName;
				                                                }
			                                                })
			                                                .collect(Collectors.toList()));
		}
	}
}
