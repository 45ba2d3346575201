/*
 * Tells the user a service is not connected and offers one button. The button opens the portal's
 * settings/solution section in a browser, signed with the token from the app-wide DataManager, and
 * then closes the dialog. It is built on the support-library DialogFragment, unlike the platform
 * dialogs next to it.
 */
package com.zenlera.domrutv.ui.dialogs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.api.query.ApiQuery;
import com.zenlera.domrutv.api.query.Query;

public class NoCatchupFragment extends DialogFragment {
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, which runs before onCreateDialog, so the theme applies to a fresh
        // dialog and to one the system recreates.
        setStyle(STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setTitle("Услуга не подключена");
        View root = inflater.inflate(R.layout.dialog_no_catchup, container);
        Button goButton = (Button) root.findViewById(R.id.goButton);
        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPortal();
            }
        });
        return root;
    }
    
    private void goPortal() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // authPortal takes the token and a section path and returns a Query whose url field is
        // opened. The token is read when the button is pressed.
        Query query = ApiQuery.authPortal(App.getDataManager().getToken(), "settings/solution");
        intent.setData(Uri.parse(query.url));
        startActivity(intent);
        dismiss();
    }
}
