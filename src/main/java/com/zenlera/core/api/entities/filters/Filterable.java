/*
 * Contract for filter entries that expose a kind, a numeric id, a display name and a selection
 * flag that can be read and changed.
 */
package com.zenlera.core.api.entities.filters;

public interface Filterable {
    FilterType getType();
    long getId();
    String getName();
    void setSelected(boolean selected);
    boolean isSelected();
    void changeState();
}
