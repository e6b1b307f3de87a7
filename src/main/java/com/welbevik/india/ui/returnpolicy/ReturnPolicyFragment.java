/*
 * Shows return-policy content in a web view, with a themed back button and title. The base
 * fragment inflates the layout named by getContentresourceId and calls init, where the presenter
 * is attached and the host activity cached. onViewCreated then themes the views and renders the
 * argument text. The back button hands off to the host activity's back handling.
 */
package com.welbevik.india.ui.returnpolicy;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbevik.india.R;
import com.welbevik.india.ui.base.BaseFragment;
import com.welbevik.india.utility.Functions;
import com.welbevik.india.utility.ThemeUtils;

public class ReturnPolicyFragment extends BaseFragment<ReturnPolicyContract.ReturnPolicyPresenter> implements ReturnPolicyContract.ReturnPolicyView {
    @BindView(R.id.fragment_our_policy_btn_back)
    ImageView btnBack;
    @BindView(R.id.fragment_our_policies_webview)
    WebView webView;
    @BindView(R.id.tvOurPolicyTitle)
    TextView tvOurPolicyTitle;
    AppCompatActivity mActivity;
    /**
     * Holds the "policy_url" argument, and stays null when the fragment has no arguments.
     */
    String policyUrl;

    @Override
    protected int getContentresourceId() {
        return R.layout.fragment_return_policy;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        setPresenter(new ReturnPolicyPresenter());
        mActivity = (AppCompatActivity) getActivity();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ThemeUtils.setImageDrawableColor(btnBack, 0);

        ThemeUtils.setTextColor(tvOurPolicyTitle);

        if (getArguments() != null) {
            policyUrl = getArguments().getString("policy_url");
        }

        // The string is passed in as the HTML body itself, not as an address to fetch, so it is
        // rendered as markup.
        webView.loadDataWithBaseURL(null, policyUrl, "text/html", "utf-8", null);

    }


    @OnClick({R.id.fragment_our_policy_btn_back})
    void goBack() {
        mActivity.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        Functions.setCurrentFragmentName(this, R.string.fragment_return_policies);
    }
}
