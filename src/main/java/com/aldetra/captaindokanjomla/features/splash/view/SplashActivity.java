/*
 * Splash screen that wraps its base context, hides the status bar and sets its layout. It then
 * builds a presenter and hands it the progress bar so loading can start.
 */
package com.aldetra.captaindokanjomla.features.splash.view;

import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldetra.captaindokanjomla.R;
import com.aldetra.captaindokanjomla.utils.AppSharedMethods;
import com.aldetra.captaindokanjomla.utils.MyContextWrapper;

import presenter.SplashPresenter;

public class SplashActivity extends AppCompatActivity {

    private SplashPresenter presenter;

    /********************************** Views **********************************/

    @BindView(R.id.progressBar_loading)
    ProgressBar mLoadingProgressBar;


    private void hideStatusBar(){
        AppSharedMethods.hideStatusBar(this);
    }


    private void initPresenter(){
        presenter = new SplashPresenter(this);
    }

    private void initViews(){
        // Binding finds views in the content view, so it must come after setContentView in
        // onCreate.
        ButterKnife.bind(this);
        // Needs the presenter that initPresenter creates, which is why onCreate calls
        // initPresenter before initViews.
        presenter.startLoading(mLoadingProgressBar);
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so resource lookups made in onCreate go through
        // the wrapped context.
        super.attachBaseContext(MyContextWrapper.wrap(newBase, ""));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideStatusBar();
        setContentView(R.layout.activity_splash);

        initPresenter();
        initViews();



    }




}
