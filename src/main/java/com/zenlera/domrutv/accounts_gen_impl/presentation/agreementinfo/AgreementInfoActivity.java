/*
 * Shows one agreement's details screen: number, password, type id, product list and balance. It
 * also offers copying, payment, catchup activation and login. onCreate injects, binds views,
 * prepares the list and passes the agreement id from the intent to the presenter. The presenter
 * loads data once the view attaches and answers through the AgreementInfoView callbacks. Payment
 * and catchup go through the presenter. Clipboard copies and the login broadcast stay in this
 * class. The whole load, the balance payment and the catchup activation each toggle their own
 * progress view.
 */
package com.zenlera.domrutv.accounts_gen_impl.presentation.agreementinfo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlera.domrutv.accounts_gen_impl.R;
import com.zenlera.domrutv.accounts_gen_impl.di.AccountsGenComponent;
import com.zenlera.domrutv.data.model.response.AgreementDetails;

public class AgreementInfoActivity extends com.arellomobile.mvp.MvpAppCompatActivity implements AgreementInfoView {

    /**
     * Package-private so PresenterBinding and AgreementInfoPresenterInjector in this package can
     * write it directly. It is also the value providePresenter hands to Moxy.
     */
    AgreementInfoPresenter presenter;

    private TextView numberText;
    private TextView passwordText;
    private View numberClipboardView;
    private View passwordClipboardView;
    private TextView balanceText;
    private EditText balanceInput;
    private View balanceDoneView;
    private RecyclerView productsList;
    private ProductsAdapter productsAdapter;
    private TextView typeText;

    private View progressView;
    private Button catchupButton;
    private Button authButton;
    private View balanceProgressView;
    private View catchupProgressView;
    private TextView catchupText;

    /**
     * Reached through PresenterBinding.providePresenter when Moxy needs the instance; it returns
     * whatever injection stored, so it returns null if injection has not run yet.
     */
    public AgreementInfoPresenter providePresenter() {
        return presenter;
    }

    public AgreementInfoPresenter getPresenter() {
        return presenter;
    }

    /**
     * The id is stored under "BUNDLE_ID", the same key loadAgreement reads back, so both strings
     * must change together.
     */
    public static Intent createIntent(Context context, String agId) {
        Intent data = new Intent(context, AgreementInfoActivity.class);
        data.putExtra("BUNDLE_ID", agId);
        return data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate because the Moxy delegate started there obtains the
        // presenter through providePresenter, which returns this field.
        AccountsGenComponent.get().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement_info);
        bindViews();
        setupProducts();
        // This only stores the id. The request itself starts from the presenter's
        // onFirstViewAttach, which reads that id, so this step must come before the view is first
        // attached.
        loadAgreement();
    }

    private void loadAgreement() {
        // Without an intent the presenter's accountId is never set here and stays null on a new
        // presenter, so the service is asked with that null id.
        if (getIntent() == null) {
            return;
        }
        String aid = getIntent().getStringExtra("BUNDLE_ID");
        getPresenter().setAccountId(aid);
    }

    private void setupProducts() {
        productsAdapter = new ProductsAdapter();
        productsList.setLayoutManager(new LinearLayoutManager(this));
        productsList.setAdapter(productsAdapter);
        productsList.setNestedScrollingEnabled(false);
    }

    @Override
    public void showAgreement(AgreementDetails data) {
        numberText.setText(data.mAgreementNumber);
        passwordText.setText(data.mPassword);
        // The type is shown as the raw id value turned into text, not as a readable name.
        typeText.setText(String.valueOf(data.mAgreementTypeId));
        // setProducts ignores a null plan list, so the rows from an earlier agreement would stay.
        productsAdapter.setProducts(data.mPlanInfo);
        updateBalance(data.mBalance);
    }

    private void updateBalance(double balance) {
        // The double fills the agreement_ruble format string. Both the initial load and a finished
        // payment end up here.
        balanceText.setText(getString(R.string.agreement_ruble, balance));
    }

    @Override
    public void showErrorAndClose() {
        Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
        // In the shown presenter this is used only for a failed initial load, so the screen closes
        // instead of staying empty.
        finish();
    }

    @Override
    public void showError() {
        Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setProgressVisible(boolean visible) {
        progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setBalanceProgressVisible(boolean visible) {
        balanceProgressView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCatchupProgressVisible(boolean visible) {
        catchupProgressView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showBalance(double updated) {
        // After a payment the presenter passes the paid sum, so the balance text shows that sum.
        // For example, paying 150 shows 150 whatever the balance was before.
        updateBalance(updated);
    }

    @Override
    public void showCatchupActivated() {
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the text appears.
        catchupButton.setVisibility(View.INVISIBLE);
        catchupText.setVisibility(View.VISIBLE);
    }

    private void bindViews() {
        authButton = (Button) findViewById(R.id.auth);
        progressView = findViewById(R.id.progress);
        balanceProgressView = findViewById(R.id.progress_balance);
        catchupProgressView = findViewById(R.id.progress_catchup);
        numberText = (TextView) findViewById(R.id.text_number);
        passwordText = (TextView) findViewById(R.id.text_password);
        balanceText = (TextView) findViewById(R.id.text_balance);
        typeText = (TextView) findViewById(R.id.text_type);
        catchupText = (TextView) findViewById(R.id.text_catchup);
        numberClipboardView = findViewById(R.id.clipboard_number);
        passwordClipboardView = findViewById(R.id.clipboard_password);
        productsList = (RecyclerView) findViewById(R.id.list_products);
        balanceDoneView = findViewById(R.id.balance_done);
        balanceInput = (EditText) findViewById(R.id.edittext_balance);
        catchupButton = (Button) findViewById(R.id.button_catchup);

        authButton.setOnClickListener(this::onAuthClick);
        numberClipboardView.setOnClickListener(this::onNumberClick);
        passwordClipboardView.setOnClickListener(this::onPasswordClick);
        balanceDoneView.setOnClickListener(this::onBalanceDoneClick);
        catchupButton.setOnClickListener(this::onCatchupClick);
    }

    private void onAuthClick(View ignored) {
        login();
    }

    private void onNumberClick(View ignored) {
        // Copies the text currently on screen, which is whatever the last showAgreement set.
        copyToClipboard(numberText.getText());
    }

    private void onPasswordClick(View ignored) {
        copyToClipboard(passwordText.getText());
    }

    private void onBalanceDoneClick(View ignored) {
        onBalanceSubmit();
    }

    /**
     * The catchup button calls the presenter's activateCatchup. On success
     * showCatchupActivated swaps the button for the text.
     */
    private void onCatchupClick(View ignored) {
        getPresenter().activateCatchup();
    }

    private void login() {
        String num = numberText.getText().toString();
        String pwd = passwordText.getText().toString();
        // The number and password go out as a broadcast restricted to receivers holding the
        // LOCAL_BROADCAST permission. This screen does not wait for any reply.
        Intent playIntent = new Intent("ACTION_LOGIN");
        playIntent.putExtra("BUNDLE_LOGIN", num);
        playIntent.putExtra("BUNDLE_PASSWORD", pwd);
        sendBroadcast(playIntent, "com.zenlera.domrutv.permission.LOCAL_BROADCAST");
    }

    /**
     * The input is parsed as a double and truncated to int, e.g. "150.9" is sent as 150. Empty or
     * non-numeric text throws, the exception is caught here, nothing is sent, and an error toast is
     * shown.
     */
    private void onBalanceSubmit() {
        try {
            double sum = Double.parseDouble(balanceInput.getText().toString());
            getPresenter().payAgreement((int)sum);
        } catch (Exception e) {
            e.printStackTrace();
            showError();
        }
    }

    private void copyToClipboard(CharSequence sequence) {
        ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // With no clipboard service nothing is copied and no success toast appears.
        if (manager == null) {
            return;
        }
        manager.setPrimaryClip(ClipData.newPlainText("", sequence));
        Toast.makeText(this, R.string.sucess_copy, Toast.LENGTH_SHORT).show();
    }

}
