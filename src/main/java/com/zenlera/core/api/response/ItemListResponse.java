/*
 * API reply whose data is a list of package lists.
 */
package com.zenlera.core.api.response;

import com.zenlera.core.api.bundle.PackageList;

import java.util.List;

public class ItemListResponse extends ApiResponse<List<PackageList>> {
}
