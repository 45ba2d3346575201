/*
 * Paged response whose items are ContentResponse entries; it adds no members.
 */
package com.zenlera.core.api.showcase;

import com.zenlera.core.api.model.content.ContentResponse;
import com.zenlera.core.api.response.PagedResponse;

public class ShowcaseListResponse extends PagedResponse<ContentResponse> {
}
