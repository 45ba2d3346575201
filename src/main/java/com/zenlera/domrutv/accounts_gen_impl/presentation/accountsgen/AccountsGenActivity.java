/*
 * Screen that lists agreements and lets the user create a new one from the options menu. The
 * injected AccountsGenPresenter drives it through the AccountsGenView methods: it toggles the
 * progress view, fills the AgreementsAdapter with the loaded list, reports errors with a toast,
 * and hands over a created agreement. Both a tapped row and a created agreement open
 * AgreementInfoActivity for that agreement's number.
 */
package com.zenlera.domrutv.accounts_gen_impl.presentation.accountsgen;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.zenlera.domrutv.data.model.response.AgreementDetails;
import com.zenlera.domrutv.data.model.response.AgreementInfo;
import com.zenlera.domrutv.accounts_gen_impl.ResourceIds;
import com.zenlera.domrutv.accounts_gen_impl.di.AccountsGenComponent;
import com.zenlera.domrutv.accounts_gen_impl.presentation.agreementinfo.AgreementInfoActivity;
import com.zenlera.domrutv.accounts_gen_impl.decoration.AgreementDividerDecoration;

import java.util.List;

public class AccountsGenActivity extends com.arellomobile.mvp.MvpAppCompatActivity
    implements AgreementsAdapter.OnAgreementClickListener, AccountsGenView {

    private RecyclerView recyclerView;
    private AgreementsAdapter adapter;
    private View progressView;

    /**
     * Package-private so the generated PresenterField and PresenterInjector can assign it
     * directly.
     */
    AccountsGenPresenter presenter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        // Injection happens before super.onCreate, so whatever the component sets on this activity
        // exists before the superclass's creation logic runs.
        AccountsGenComponent.get().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.LayoutIds.activity_accounts_gen);
        this.recyclerView = (RecyclerView) findViewById(ResourceIds.ViewIds.list);
        this.progressView = findViewById(ResourceIds.ViewIds.progress);
        // The list and progress views are looked up first because setupRecyclerView and later
        // setProgressVisible calls depend on these fields.
        setupRecyclerView();

        Toolbar toolbar = (Toolbar) findViewById(ResourceIds.ViewIds.toolbar);
        setSupportActionBar(toolbar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(ResourceIds.MenuIds.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the create item is handled here; any other item goes to the superclass.
        if (item.getItemId() == ResourceIds.ViewIds.create) {
            presenter.createAgreement();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupRecyclerView() {
        this.adapter = new AgreementsAdapter();
        this.adapter.setListener(this);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addItemDecoration(new AgreementDividerDecoration(this));
    }

    /**
     * Read by the generated PresenterField to return the bound presenter.
     */
    public AccountsGenPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void showAgreements(List<AgreementInfo> agreements) {
        this.adapter.setAgreements(agreements);
    }

    @Override
    public void showError() {
        Toast.makeText(this, ResourceIds.StringIds.error, Toast.LENGTH_SHORT).show();
        // Any error reported through the view closes the screen right after the toast, because
        // finish follows it.
        finish();
    }

    @Override
    public void setProgressVisible(boolean visible) {
        this.progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showAgreement(AgreementDetails agreementDetails) {
        startActivity(AgreementInfoActivity.createIntent(this, agreementDetails.mAgreementNumber));
    }

    @Override
    public void onAgreementClick(AgreementInfo agreementInfo) {
        startActivity(AgreementInfoActivity.createIntent(this, agreementInfo.mAgreementNumber));
    }
}
