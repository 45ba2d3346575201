/*
 * Mutable holder for a showcase entry's progress: update time, label, subtitle, current progress
 * and a saved copy of that progress. No method validates or clamps any value, and a new instance
 * starts with zero progress and null texts.
 */
package com.zenlera.domrutv.features.showcase;

public class ShowcaseProgress {
    private long updatedAt;
    private String label;
    private String subtitle;
    private int progress;
    private int savedProgress;

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getSavedProgress() {
        return savedProgress;
    }

    /**
     * saveProgress and snapshotProgress both copy the current progress into savedProgress;
     * getSavedProgress returns that copy until the next one, whatever setProgress does in between.
     */
    public void saveProgress() {
        savedProgress = progress;
    }

    public void snapshotProgress() {
        savedProgress = progress;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
