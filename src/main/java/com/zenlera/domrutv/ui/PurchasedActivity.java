/*
 * Hosts a single PurchasedFragment in a container, with an up-enabled action bar; non-tablet
 * devices are locked to portrait.
 */
package com.zenlera.domrutv.ui;

import android.app.ActionBar;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.fragments.PurchasedFragment;
import com.zenlera.domrutv.utils.exception.ExceptionReporter;

public class PurchasedActivity extends BaseViewModelActivity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		ExceptionReporter.register(this);
		
		super.onCreate(savedInstanceState);

        boolean tabletUI = getResources().getBoolean(R.bool.tablet_ui);

        if(tabletUI){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.activity_purchased);

        setupBar();

        // The fragment is added only on first creation. After recreation the framework restores
        // the existing fragment, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.container, PurchasedFragment.getInstance()).commit();
        }
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// The up arrow closes the activity; the item still goes to super.
		if(item.getItemId() == android.R.id.home) {
			finish();
		}

		return super.onOptionsItemSelected(item);		
	}

    private void setupBar() {
        // Uses the framework getActionBar and fragment manager rather than their support
        // counterparts.
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

}
