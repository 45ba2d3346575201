/*
 * Converts lists of purchase info to and from JSON with Gson; the TypeToken supplies the generic
 * list type that Gson would otherwise lose.
 */
package com.zenlera.core.utils.purchase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class PurchaseInfoJson {

    public static String toJson(List<PurchaseInfo> purchaseInfoList) {
        // A null list becomes an empty string, which fromJson reads back as an empty list rather
        // than null.
        if (purchaseInfoList == null) {
            return "";
        } else {
            Gson gson = new Gson();
            return gson.toJson(purchaseInfoList, new TypeToken<List<PurchaseInfo>>() {}.getType());
        }
    }

    public static List<PurchaseInfo> fromJson(String purchaseInfoListJson) {
        if (purchaseInfoListJson == null || "".equals(purchaseInfoListJson)) {
            return new ArrayList<>();
        } else {
            Gson gson = new Gson();
            return gson.fromJson(purchaseInfoListJson, new TypeToken<List<PurchaseInfo>>() {}.getType());
        }
    }
}
