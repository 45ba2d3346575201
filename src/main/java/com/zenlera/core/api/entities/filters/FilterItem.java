package com.zenlera.core.api.entities.filters;

/**
 * One entry of a filter group, or one of the extra entries (more, counter, reset) that a bubble
 * row adds after the entries.
 */
public class FilterItem implements Filterable {
    private final long id;
    private final String name;
    private final FilterType type;
    private boolean selected;

    public FilterItem(long id, String name) {
        this(id, name, FilterType.FILTER);
    }

    private FilterItem(long id, String name, FilterType type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public static FilterItem createMoreItem() {
        return new FilterItem(-1, "Ещё", FilterType.MORE);
    }

    public static FilterItem createAdditionalItem() {
        return new FilterItem(-2, "", FilterType.ADDITIONAL);
    }

    public static FilterItem createResetItem() {
        return new FilterItem(-3, "Сбросить", FilterType.RESET);
    }

    @Override
    public FilterType getType() {
        return type;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void changeState() {
        selected = !selected;
    }
}
