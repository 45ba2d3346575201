/*
 * Media item holding a list of ServiceKindHolder roles from the roles key, left null when the
 * payload omits it.
 */
package com.zenlera.core.api.catalog;

import com.zenlera.core.api.content.MediaItem;
import com.zenlera.core.api.model.ServiceKindHolder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoleList extends MediaItem {
    @SerializedName("roles")
    public List<ServiceKindHolder> roles;
}
