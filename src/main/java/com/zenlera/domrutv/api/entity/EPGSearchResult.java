/*
 * Holds an EPG search response; collection starts as an empty list.
 */
package com.zenlera.domrutv.api.entity;

import java.util.ArrayList;
import java.util.List;

public class EPGSearchResult {
    public int result;
    public int total;
    public List<ScheduleItem> collection = new ArrayList<>();
}
