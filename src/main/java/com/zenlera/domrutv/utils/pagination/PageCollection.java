/*
 * Flattens a list of showcase pages into one growing list of loaded content and maps absolute item
 * offsets back to pages. The constructor sums the declared page totals, collects items up to and
 * including the first incomplete page, and builds currentPage from a copy of the first page plus
 * those items. addItems then appends fetched items wherever they belong, keyed by the urn that
 * getPageKey returns.
 */
package com.zenlera.domrutv.utils.pagination;

import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.utils.CollectionUtils;
import com.zenlera.core.utils.ShowcaseUtils;
import com.zenlera.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PageCollection {
    private int totalCount;

    private List<ContentBase> loadedItems = new ArrayList<>();
    private List<Showcase2> pages;
    private Showcase2 currentPage;
    private String firstKey;

    public PageCollection(List<Showcase2> pages) {
        this.pages = pages;
        this.totalCount = sumPageSizes(pages);
        if (hasPages()) {
            // Once a page holds fewer items than its total, every later page has its items
            // cleared. With items/totals of 10/10, 4/20 and 5/5, the first two pages contribute
            // and the third is emptied.
            boolean removePage = false;
            for (Showcase2 page : pages) {
                if (removePage) {
                    page.items.clear();
                } else {
                    if (page.items.size() < page.total) {
                        removePage = true;
                    }
                    // Bonus items are dropped from loadedItems, but page.items keeps them.
                    loadedItems.addAll(ShowcaseUtils.filterBonusItems(page.items));
                }
            }
            firstKey = firstPage().getRequestId();

            createCurrentPage();
        } else {
            // With no pages, firstKey stays null and currentPage is an empty Showcase2.
            currentPage = new Showcase2();
        }

        // сначала считали, потом отфильтровали
    }

    private void createCurrentPage() {
        currentPage = firstPage().copyShallow();
        currentPage.items.addAll(loadedItems); // контент уже отфильтрован
    }

    /**
     * Walks the cumulative page totals, not the loaded sizes. With totals 10 and 20, offset 15
     * gives the second page's urn, and offsets of 30 or more give "".
     */
    public String getPageKey(int offset) {
        int fullPageSize = 0;
        for (Showcase2 page : pages) {
            fullPageSize += (int) page.total;
            if (offset < fullPageSize) {
                return page.urn;
            }
        }

        return "";
    }

    /**
     * Subtracts whole page totals until the offset fits. With totals 10 and 20, offset 15 gives 5,
     * and past the last page the remainder beyond all totals is returned.
     */
    public int getOffsetInPage(int offset) {
        int localOffset = offset;
        for (Showcase2 page : pages) {
            long fullPageSize = page.total;
            if (localOffset - fullPageSize < 0) {
                return localOffset;
            } else {
                localOffset = (int) (localOffset - fullPageSize);
            }
        }
        return localOffset;
    }

    private Showcase2 firstPage() {
        return pages.get(0);
    }

    private boolean hasPages() {
        return !CollectionUtils.isNullOrEmpty(pages);
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<ContentBase> getLoadedItems() {
        return loadedItems;
    }

    /**
     * Items added here skip the bonus filter. They are added to loadedItems, currentPage and every
     * page whose non-empty urn equals sRequestId.
     */
    public void addItems(List<ContentBase> items, String sRequestId) {
        loadedItems.addAll(items);
        currentPage.items.addAll(items);

        if (CollectionUtils.isNullOrEmpty(pages)) {
            return;
        }
        for (Showcase2 page: pages) {
            if (!StringUtils.isEmpty(page.urn) && page.urn.equals(sRequestId)) {
                page.items.addAll(items);
            }
        }
    }

    private int sumPageSizes(List<Showcase2> pages) {
        int count = 0;
        for (Showcase2 page : pages) {
            count += page.total;
        }
        return count;
    }

    public int getLoadedCount() {
        return loadedItems.size();
    }

    public String getFirstKey() {
        return firstKey;
    }

    /**
     * Returns the first page holding an equal item, or null. Pages emptied in the constructor only
     * match items added to them later through addItems.
     */
    public Showcase2 findPage(ContentBase item) {
        if (CollectionUtils.isNullOrEmpty(pages)) {
            return null;
        }
        for (Showcase2 page : pages) {
            for (ContentBase content : page.items) {
                if (content.equals(item)) {
                    return page;
                }
            }
        }
        return null;
    }

    public Showcase2 getCurrentPage() {
        return currentPage;
    }

    public List<Showcase2> getPages() {
        return pages;
    }
}
