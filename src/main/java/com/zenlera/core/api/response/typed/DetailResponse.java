/*
 * API reply whose data is a single showcase group.
 */
package com.zenlera.core.api.response.typed;

import com.zenlera.core.api.showcase.model.ShowcaseGroup;
import com.zenlera.core.api.response.ApiResponse;

public class DetailResponse extends ApiResponse<ShowcaseGroup> {
}
