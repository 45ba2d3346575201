/*
 * Carries a paged search reply with a total count and an item list that starts empty.
 */
package com.zenlera.core.api.entities;

import java.util.ArrayList;
import java.util.List;

public class SearchResult<T> extends Result {
    public int total;

    public List<T> collection = new ArrayList<>();
}
