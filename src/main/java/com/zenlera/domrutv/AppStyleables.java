package com.zenlera.domrutv;

/**
 * The app's custom view attribute sets, grouped by the views that read them.
 */
public final class AppStyleables {

    public static final class Styleable {
        public static final int[] BackgroundColorTextView = R.styleable.BackgroundColorTextView;
        public static final int[] PlayerProgressPanel = R.styleable.PlayerProgressPanel;
    }

    public static final class PlayerStyleables {
        public static final int[] IndicatorView = R.styleable.IndicatorView;
        public static final int[] PlayerNavigationPanel = R.styleable.PlayerNavigationPanel;
    }
}
