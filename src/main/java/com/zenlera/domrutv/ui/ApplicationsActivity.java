package com.zenlera.domrutv.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.adapter.AdapterAppInformation;

import java.util.ArrayList;
import java.util.List;

/**
 * The applications screen (Screen.APPLICATIONS): a list of AppItems, one row each.
 */
public class ApplicationsActivity extends AppCompatActivity {
    private final List<AppItem> applications = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setAdapter(new AdapterAppInformation(this, R.layout.adapter_app_information, applications));
        setContentView(list);
    }
}
