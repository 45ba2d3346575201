package com.zenlera.domrutv.ui.view.popup;

/**
 * One row of an OptionPopup: an id the listener switches on, a title and an optional icon.
 */
public class ActionItem {
    private final int actionId;
    private String title;
    private int icon;
    private boolean selected;
    private Object tag;

    public ActionItem(int actionId, String title) {
        this(actionId, title, 0);
    }

    public ActionItem(int actionId, String title, int icon) {
        this.actionId = actionId;
        this.title = title;
        this.icon = icon;
    }

    public int getActionId() {
        return actionId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
