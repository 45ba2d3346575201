/*
 * API reply whose data is a single showcase block.
 */
package com.zenlera.core.api.response.typed;

import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.api.response.ApiResponse;

public class ItemResponse extends ApiResponse<Showcase2> {
}
