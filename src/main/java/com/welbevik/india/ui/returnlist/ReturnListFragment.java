/*
 * Shows the user's return history as a pull-to-refresh list and opens a detail screen for a tapped
 * entry. onViewCreated themes the header, wires the empty-state button and the swipe listener,
 * builds the adapter over returnHistoriesAl and then starts a refresh. The presenter fetches the
 * list and calls back setUpReturnList and stopRefresh. Tapping a row needs camera and storage
 * permission, requested through PermissionManager when missing, before this fragment is replaced
 * with ReturnDetailFragment. returnHistoriesAl is shared by the adapter and the click path, which
 * indexes it by row position.
 */
package com.welbevik.india.ui.returnlist;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.welbevik.india.R;
import com.welbevik.india.customviews.NoDataFoundView;
import com.welbevik.india.pojo.ModelReturnHistory;
import com.welbevik.india.ui.base.BaseFragment;
import com.welbevik.india.ui.returndetail.ReturnDetailFragment;
import com.welbevik.india.utility.DialogUtils;
import com.welbevik.india.utility.FragmentUtils;
import com.welbevik.india.utility.ThemeUtils;

import java.util.ArrayList;

import rebus.permissionutils.AskAgainCallback;
import rebus.permissionutils.FullCallback;
import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionManager;
import rebus.permissionutils.PermissionUtils;

public class ReturnListFragment extends BaseFragment<ReturnListContract.ReturnListPresenter>
        implements ReturnListContract.ReturnListView, ReturnListAdapter.OnItemClickListener {

    /**
     * Host activity captured in init and used for fragment transactions, strings and the
     * permission request, so it must be set before any of those run.
     */
    AppCompatActivity mActivity;

    @BindView(R.id.rvMyReturn)
    RecyclerView rvMyReturn;

    @BindView(R.id.frg_return_list_no_data_found)
    NoDataFoundView noDataFoundView;

    @BindView(R.id.my_return_title_tv)
    TextView tvReturnTitle;

    @BindView(R.id.fragment_my_return_btn_back)
    ImageView ivBack;

    @BindView(R.id.my_return_swipe_layout)
    SwipeRefreshLayout swipeLayout;

    /**
     * Created once in setupRecyclerView and handed to the adapter; setUpReturnList refills this
     * same instance and startReturnDetailsFragment reads from it by position.
     */
    ArrayList<ModelReturnHistory> returnHistoriesAl;
    ReturnListAdapter mAdapter;



    @Override
    protected int getContentresourceId() {
        return R.layout.fragment_return_list;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        setPresenter(new ReturnListPresenter());
        // The cast requires the host to be an AppCompatActivity, otherwise it throws
        // ClassCastException.
        mActivity = (AppCompatActivity) getActivity();
    }

    /**
     * Posting to swipeLayout defers showing the spinner and the fetch until the view's message
     * queue runs the task, so the spinner is set on an attached view; this is called at the end of
     * onViewCreated.
     */
    public void startRefresh() {
        swipeLayout.post(new Runnable() {
            @Override public void run() {
                swipeLayout.setRefreshing(true);
                refreshList();
            }
        });
    }


    private void refreshList() {
        // Handler() binds to the calling thread's looper, here the UI thread, so the request is
        // queued one more step instead of starting inline.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                getPresenter().getReturnList();
            }
        });
    }

    private void OnRefreshListener() {
        // A user swipe already shows the spinner, so the listener only fetches.
        swipeLayout.setOnRefreshListener(() -> refreshList());
    }

    private void initNoDataLayout() {
        noDataFoundView.getButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // popBackStack only queues a pop, so the count stays fixed while the loop runs;
                // with 3 entries, i takes 1 and 2, two pops are queued and the first entry
                // remains.
                for (int i = 1; i < mActivity.getSupportFragmentManager().getBackStackEntryCount(); i++) {
                    mActivity.getSupportFragmentManager().popBackStack();
                }
            }
        });
    }

    @OnClick(R.id.fragment_my_return_btn_back)
    void removeWishListFrag() {
        // Clears the spinner before leaving so it is not left showing on the popped screen.
        stopRefresh();
        mActivity.getSupportFragmentManager().popBackStack();
    }

    private void setupRecyclerView() {
        returnHistoriesAl = new ArrayList<>();
        rvMyReturn.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new ReturnListAdapter(mActivity, returnHistoriesAl, this);
        rvMyReturn.setAdapter(mAdapter);
    }

    private void manageTheme() {
        ThemeUtils.setTextColor(tvReturnTitle);
        ThemeUtils.setImageDrawableColor(ivBack,0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        manageTheme();
        initNoDataLayout();
        setupRecyclerView();
        OnRefreshListener();
        startRefresh();
    }

    @Override
    public void setUpReturnList(ArrayList<ModelReturnHistory> returnHistories) {
        // Refills the list in place instead of assigning a new one, because the adapter was built
        // around this instance; returnHistories must be non-null or addAll throws, which the
        // presenter ensures by passing only an object it checked as an ArrayList.
        if (!returnHistoriesAl.isEmpty())
            returnHistoriesAl.clear();

        returnHistoriesAl.addAll(returnHistories);
        // An empty response shows the no-data view, and one or more entries hide it.
        if (returnHistoriesAl.isEmpty()) {
           showNoDataLayout();
        } else {
           hideNoDataLayout();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        // Guarded so repeated calls from the back button, the presenter and onStop do no harm.
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onItemClick(int pos) {
        // Rows open only after the permission check; pos indexes returnHistoriesAl.
        askForCameraPermission(pos);
    }

    @Override
    public void showNoDataLayout() {
        noDataFoundView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoDataLayout() {
        noDataFoundView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void askForCameraPermission(int pos) {
        // Both permissions must already be granted to skip the request.
        if (PermissionUtils.isGranted(getActivity(), PermissionEnum.CAMERA,
                PermissionEnum.WRITE_EXTERNAL_STORAGE
        )) {
            startReturnDetailsFragment(pos);
        } else {
            PermissionManager.Builder()
                    .permission(PermissionEnum.CAMERA,
                            PermissionEnum.WRITE_EXTERNAL_STORAGE)
                    .callback(new FullCallback() {
                        @Override
                        public void result(ArrayList<PermissionEnum> permissionsGranted,
                                           ArrayList<PermissionEnum> permissionsDenied,
                                           ArrayList<PermissionEnum> permissionsDeniedForever,
                                           ArrayList<PermissionEnum> permissionsAsked) {
                            // Any plain denial re-enters this method with the same pos, which asks
                            // again. Because two permissions are requested, size() > 1 means both
                            // were granted. The forever-denied list is checked separately from
                            // this branch, so it can show the settings snackbar as well.
                            if (permissionsDenied.size() > 0) {
                                askForCameraPermission(pos);
                            } else if (permissionsGranted.size() > 1) {
                                startReturnDetailsFragment(pos);
                            }
                            if (permissionsDeniedForever.size()>0){
                                showDialogDeniedForever();
                            }
                        }
                    })
                    .askAgain(true)
                    .askAgainCallback(new AskAgainCallback() {
                        @Override
                        public void showRequestPermission(UserResponse response) {
                            showCameraPermissionDialog(response);
                        }
                    })
                    .ask(mActivity);
        }
    }

    private void startReturnDetailsFragment(int pos) {
        // pos comes from the adapter row; the entry's getForceLogin value is passed under the key
        // "return_url", and the same string serves as the transaction tag.
        ModelReturnHistory returnHistory = returnHistoriesAl.get(pos);
        Fragment fragment = new ReturnDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("return_url", returnHistory.getForceLogin());
        fragment.setArguments(bundle);
        FragmentUtils.replaceFragment(mActivity, fragment, "return_url");
    }

    public void showDialogDeniedForever() {
        // Wraps the localized "open" label in a font tag carrying the theme colour; Html.fromHtml
        // turns it into styled text, so the snackbar action shows in that colour.
        String actionText = "<font color='" + getPreference().getThemeColor()
                + "'>" + mActivity.getString(R.string.open) + "</font>";
        Snackbar snackbar = Snackbar.make(swipeLayout,
                mActivity.getString(R.string.open_settings), Snackbar.LENGTH_LONG).setAction(Html.fromHtml(actionText), v -> openSettings());
        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {

            }
        });
        snackbar.show();
    }

    public void showCameraPermissionDialog(AskAgainCallback.UserResponse response) {
        DialogUtils.showAskAgainPermissionDialog(mActivity, getString(R.string.camera_per_required),
                getString(R.string.app_name) + getString(R.string.camera_per_message),
                response);
    }

    /**
     * Opens this app's system details page, where the user can grant permissions that were denied
     * forever; the page is addressed by a package URI built from the activity's package name.
     */
    private void openSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", mActivity.getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 112);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the spinner when the fragment leaves the screen; a fetch still in flight may call
        // stopRefresh again, which the guard tolerates.
        stopRefresh();
    }
}
