package com.aldetra.captaindokanjomla.features.selectEnvoy.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldetra.captaindokanjomla.R;
import com.aldetra.captaindokanjomla.data.gson.GetDelegatesRequest;
import com.aldetra.captaindokanjomla.data.gson.GetDelegatesRequestResult;
import com.aldetra.captaindokanjomla.features.selectEnvoy.adapter.EnvoyItemAdapter;
import com.aldetra.captaindokanjomla.features.shared.NoNetworkFragment;
import com.aldetra.captaindokanjomla.features.shared.SessionExpiredFragment;
import com.aldetra.captaindokanjomla.utils.AppConstants;
import com.aldetra.captaindokanjomla.utils.AppSharedMethods;
import com.aldetra.captaindokanjomla.utils.MyContextWrapper;

import java.util.ArrayList;
import java.util.HashSet;

import presenter.SelectEnvoyPresenter;
import contract.SelectEnvoyView;

/**
 * Screen for choosing one delegate. On create it checks the network, then either shows a
 * no-network dialog or sets the layout, builds the presenter, binds the views and asks the
 * presenter to load delegates. The presenter answers through SelectEnvoyView: onDelegatesLoaded
 * fills the list and reveals the order panel, while onNoNetworkConnection and onSessionExpired
 * show dialogs. NoNetworkFragment comes back through onReconnect with the code it was given, and
 * that code chooses between a full initialize and a plain reload. The send button reads the
 * adapter's selected ids.
 */
public class SelectEnvoyActivity extends AppCompatActivity implements View.OnClickListener,
        SelectEnvoyView, NoNetworkFragment.ReconnectListener {

    @BindView(R.id.imageView_back_navigation)
    ImageView mBackNavigationImageView;
    @BindView(R.id.linearLayout_order_information)
    LinearLayout mOrderInformationLinearLayout;
    @BindView(R.id.recyclerView_envoy)
    RecyclerView mEnvoyRecyclerView;
    @BindView(R.id.button_send)
    Button mSendButton;

    private final String logTag = SelectEnvoyActivity.class.getSimpleName();
    /**
     * Stays null until delegates first load. Each load replaces it, which drops any earlier
     * selection.
     */
    private EnvoyItemAdapter adapter;
    private SelectEnvoyPresenter presenter;

    /**
     * INVISIBLE, not GONE, keeps the panel's space in the layout while the data is still loading.
     */
    private void hideOrderInformation() {
        mOrderInformationLinearLayout.setVisibility(View.INVISIBLE);
    }

    private void showEnvoys(ArrayList<GetDelegatesRequestResult> result) {

        // Runs on every load, so each result gets a new layout manager and a new adapter.
        mEnvoyRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mEnvoyRecyclerView.setHasFixedSize(true);

        adapter = new EnvoyItemAdapter(this, result);
        mEnvoyRecyclerView.setAdapter(adapter);
    }

    private void setListeners() {

        mBackNavigationImageView.setOnClickListener(this);
        mSendButton.setOnClickListener(this);
    }

    private void createPresenter() {

        presenter = new SelectEnvoyPresenter(this, this);
    }

    /**
     * Needs setContentView and createPresenter to have run first: ButterKnife.bind looks up views
     * in the layout that was set, and loadDelegates uses presenter.
     */
    private void initViews() {

        ButterKnife.bind(this);
        hideOrderInformation();
        presenter.loadDelegates();

    }

    private void showOrderInformation() {
        mOrderInformationLinearLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The order matters: the layout must exist before binding, and the presenter must exist before
     * initViews calls it. setListeners comes last because it uses the bound fields.
     */
    private void initialize() {

        setContentView(R.layout.activity_select_envoy);
        createPresenter();
        initViews();
        setListeners();

    }

    /**
     * The request code is handed back in onReconnect so this activity knows whether the screen was
     * ever set up.
     */
    private void showNoNetworkDialog(int requestCode) {

        FragmentManager fm = getSupportFragmentManager();
        NoNetworkFragment fragment = new NoNetworkFragment();
        fragment.setRequestCode(requestCode);
        fragment.show(fm, NoNetworkFragment.class.getSimpleName());
    }

    private void showSessionExpiredDialog() {
        FragmentManager fm = getSupportFragmentManager();
        SessionExpiredFragment fragment = new SessionExpiredFragment();
        fragment.show(fm, SessionExpiredFragment.class.getSimpleName());
    }


    @Override
    public void onSessionExpired() {
        showSessionExpiredDialog();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MyContextWrapper.wrap(newBase, ""));
    }

    @Override
    public void onNoNetworkConnection() {

        // STATUS_RETRY_REQUEST makes onReconnect only reload, because the layout and presenter
        // already exist by the time the presenter reports this.
        showNoNetworkDialog(AppConstants.STATUS_RETRY_REQUEST);
    }

    @Override
    public void onDelegatesLoaded(GetDelegatesRequest delegatesRequest) {

        // The list is filled before the order panel that hideOrderInformation hid is made visible.
        showEnvoys(delegatesRequest.getGetDelegatesRequestResultArrayList());
        showOrderInformation();
    }

    /**
     * Code 0 comes from onCreate, where no layout was set yet; any other code only reloads.
     */
    @Override
    public void onReconnect(int requestCode) {
        if (requestCode == AppConstants.STATUS_LOAD_SCREEN)
            initialize();
        else
            presenter.loadDelegates();
    }


    @Override
    public void onClick(View v) {
        // Two separate ifs rather than else-if; a clicked view matches at most one of them.
        if (v == mBackNavigationImageView){
            finish();
        }

        if (v == mSendButton){

            // The network is checked before the selection is read, so when offline only the
            // network toast appears, whatever is selected.
            if (AppSharedMethods.isNetworkConnected(this)){

                // adapter is set only after delegates load; pressing send before that leaves it
                // null, which counts as no selection.
                HashSet<Long> selectedIds = adapter != null ? adapter.getSelectedIds() : null;
                if (selectedIds == null || selectedIds.size() == 0) {

                    Toast.makeText(getApplicationContext(),
                            getString(R.string.msg_select_envoy),
                            Toast.LENGTH_LONG)
                            .show();
                } else {
                    for (Long id : selectedIds) {
                        id.longValue();
                    }


                }
            }else{
                Toast.makeText(getApplicationContext(),
                        getString(R.string.msg_check_network_connection),
                        Toast.LENGTH_LONG)
                        .show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When offline nothing is set up (no layout, presenter or bindings) until the no-network
        // dialog calls onReconnect with STATUS_LOAD_SCREEN.
        if (!AppSharedMethods.isNetworkConnected(this)) {
            showNoNetworkDialog(AppConstants.STATUS_LOAD_SCREEN);
        } else {
            initialize();
        }
    }

}
