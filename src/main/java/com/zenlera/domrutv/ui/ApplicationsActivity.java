package com.zenlera.domrutv.ui;

import android.os.Bundle;
import android.widget.ListView;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.adapter.AdapterAppInformation;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * The applications screen (Screen.APPLICATIONS): a list of AppItems, one row each.
 */
public class ApplicationsActivity extends BaseActivity {
    AnalyticsTracker analytics;
    private final List<AppItem> applications = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setAdapter(new AdapterAppInformation(this, R.layout.adapter_app_information, applications));
        setContentView(list);
    }
}
