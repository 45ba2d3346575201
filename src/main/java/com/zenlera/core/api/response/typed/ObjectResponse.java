/*
 * API reply whose data is a showcase list response.
 */
package com.zenlera.core.api.response.typed;

import com.zenlera.core.api.showcase.ShowcaseListResponse;
import com.zenlera.core.api.response.ApiResponse;

public class ObjectResponse extends ApiResponse<ShowcaseListResponse> {
}
