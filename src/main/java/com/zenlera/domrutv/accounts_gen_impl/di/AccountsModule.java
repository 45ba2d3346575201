package com.zenlera.domrutv.accounts_gen_impl.di;

import com.zenlera.core.api.LoggingInterceptor;
import com.zenlera.core.api.repository.NetworkLoggingInterceptor;
import com.zenlera.domrutv.accounts_gen_impl.api.AccountsApiService;
import com.zenlera.domrutv.accounts_gen_impl.api.HashSigningInterceptor;
import com.zenlera.domrutv.accounts_gen_impl.api.remote.AccountsRepositoryImpl;
import com.zenlera.domrutv.accounts_gen_impl.presentation.accountsgen.AccountsGenPresenter;
import com.zenlera.domrutv.accounts_gen_impl.presentation.agreementinfo.AgreementInfoPresenter;
import com.zenlera.domrutv.api.ApiEndpoints;
import com.zenlera.domrutv.data.service.AgreementService;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class AccountsModule {

    public static AccountsGenPresenter provideAccountsGenPresenter(AgreementService agreementService) {
        return new AccountsGenPresenter(agreementService);
    }

    public static AgreementInfoPresenter provideAgreementInfoPresenter(AgreementService agreementService) {
        return new AgreementInfoPresenter(agreementService);
    }

    public static AgreementService provideAccountsRepository(AccountsApiService accountsApiService, Gson gson) {
        return new AccountsRepositoryImpl(accountsApiService, gson);
    }

    public static Gson provideGson() {
        return new GsonBuilder().create();
    }

    public static AccountsApiService provideAccountsApiService(Gson gson) {
        Retrofit retrofit = new Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(ApiEndpoints.middlewareUrl("/cgi-bin/ppo/excells/", "https://api.example/cgi-bin/ppo/excells/"))
            .client(
                    new OkHttpClient.Builder()
                    .addNetworkInterceptor(new HashSigningInterceptor())
                    .addNetworkInterceptor(new LoggingInterceptor())
                    .addNetworkInterceptor(new NetworkLoggingInterceptor())
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .connectionPool(new ConnectionPool(5, 30, TimeUnit.SECONDS))
                    .build()
            )
            .build();

        return retrofit.create(AccountsApiService.class);
    }
}
