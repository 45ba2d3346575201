package com.zenlera.core.utils;

/**
 * One page of a paged request: the number of items to skip, the page size and the page number.
 */
public class PageRequest {
    private final int offset;
    private final int limit;
    private final int page;

    public PageRequest(int offset, int limit, int page) {
        this.offset = offset;
        this.limit = limit;
        this.page = page;
    }

    public int getOffset() {
        return offset;
    }

    public int getLimit() {
        return limit;
    }

    public int getPage() {
        return page;
    }
}
