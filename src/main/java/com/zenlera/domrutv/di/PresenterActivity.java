/*
 * Creates a Moxy MvpDelegate for an AppCompat activity and forwards lifecycle callbacks to it.
 * Creation and restore happen in onCreate, attach in start or resume, and save then detach when
 * state is saved or the activity stops. On destroy the view is always released, while presenters
 * are destroyed only when the activity is finishing.
 */
package com.zenlera.domrutv.di;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.arellomobile.mvp.MvpDelegate;

/**
 * <p>一个基本的Activity。实例化MvpDelegate，并把生命周期事件转发给它。
 * 可以通过{@link #getMvpDelegate()}获得MvpDelegate
 * @see MvpDelegate
 */
public class PresenterActivity extends AppCompatActivity {

    private MvpDelegate<? extends PresenterActivity> mvpDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMvpDelegate().onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        getMvpDelegate().onAttach();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getMvpDelegate().onAttach();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getMvpDelegate().onSaveInstanceState(outState);
        getMvpDelegate().onDetach();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getMvpDelegate().onDetach();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getMvpDelegate().onDestroyView();
        // A destroy caused by a configuration change is not finishing, so the presenters stay
        // alive for the recreated activity.
        if (isFinishing()) {
            getMvpDelegate().onDestroy();
        }
    }

    public MvpDelegate getMvpDelegate() {
        if (mvpDelegate == null) {
            mvpDelegate = new MvpDelegate<>(this);
        }

        return mvpDelegate;
    }
}
