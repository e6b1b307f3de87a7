/*
 * Shows a bottom sheet that lists the product sort options from ProductsFragment.alSortBy as radio
 * buttons labelled by SortingPresenter. The chosen index is stored in UserPreferences. Picking a
 * different option saves it and asks the ProductsFragment in fragment_container to reload its
 * products, and every click dismisses the sheet. onCreateView must create the preferences and the
 * presenter before onViewCreated builds the options from them. On resume, the stored selection is
 * checked again, and products are reloaded if the checked button no longer matches it.
 */
package com.welbevik.india.ui.sortingfragment;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbevik.india.R;
import com.welbevik.india.pojo.ModelSortBy;
import com.welbevik.india.ui.products.ProductsFragment;
import com.welbevik.india.utility.UserPreferences;
import com.welbevik.india.utility.Utils;

import java.util.ArrayList;

public class SortingFragment extends BottomSheetDialogFragment implements SortingContract.SortingView {

    SortingPresenter sortingPresenter;
    View mRootView;
    AppCompatActivity mActivity;
    @BindView(R.id.bottom_sheet_option_layout)
    LinearLayout rootLayout;

    private UserPreferences mPreferences;

    /**
     * Puts the given text into the fragment arguments under the key "string".
     */
    public static SortingFragment newInstance(String text) {

        SortingFragment f = new SortingFragment();
        Bundle b = new Bundle();
        b.putString("string", text);
        f.setArguments(b);

        return f;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.bottom_sheet_sorting_layout, container, false);
        mActivity = (AppCompatActivity) getActivity();
        // Binding has to follow inflation, because rootLayout is looked up inside mRootView.
        ButterKnife.bind(this, mRootView);

        mPreferences = new UserPreferences(mActivity);
        sortingPresenter = new SortingPresenter(getActivity());
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupSortByParams(ProductsFragment.alSortBy);
    }

    /**
     * Does nothing for a null or empty list, and otherwise clears rootLayout first so that
     * rebuilding does not duplicate buttons. Each button's id is its list index, which is also the
     * value stored as the sort selection. For example, the third option gets id 2 and starts
     * checked when the stored selection is 2.
     */
    private void setupSortByParams(final ArrayList<ModelSortBy> sortByList) {
        if (sortByList == null || sortByList.isEmpty()) {
            return;
        }
        rootLayout.removeAllViews();

        final RadioGroup radioGroup = new RadioGroup(getActivity());
        radioGroup.setOrientation(RadioGroup.VERTICAL);


        for (int i = 0; i < sortByList.size(); i++) {
            final ModelSortBy modelSortBy = sortByList.get(i);
            LayoutInflater inflater = LayoutInflater.from(mActivity);
            ViewGroup cuRadioButtonLayout = (ViewGroup) inflater.inflate(R.layout.custom_radio_button_layout, rootLayout, false);
            final RadioButton radioButton = (RadioButton) cuRadioButtonLayout.findViewById(R.id.custom_radio_button);
            // The group takes the button itself, so it leaves its inflated layout first.
            cuRadioButtonLayout.removeView(radioButton);

            String radioName = sortingPresenter.getDisplayName(modelSortBy);
            radioButton.setId(i);
            radioButton.setText(radioName);

            if (mPreferences.getSortBySelection() == i) {
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }
            // After 200 ms on a new Handler, the highlight colour and every non-null compound
            // drawable are tinted with the stored theme colour. Color.parseColor throws if that
            // string is not a valid colour.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    radioButton.setHighlightColor(Color.parseColor(mPreferences.getThemeColor()));
                    for (Drawable drawable : radioButton.getCompoundDrawables()) {
                        if (drawable != null) {
                            drawable.setColorFilter(Color.parseColor(mPreferences.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
                        }
                    }
                }
            }, 200);

            // The selection is saved and products are reloaded only when the container holds a
            // ProductsFragment and the button's index differs from the stored one. The sheet is
            // dismissed on every click.
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Fragment fragment = mActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                    if (fragment instanceof ProductsFragment) {
                        if (radioButton.getId() != mPreferences.getSortBySelection()) {
                            mPreferences.setSortBySelection(radioButton.getId());
                            ((ProductsFragment) fragment).getProducts();
                        }
                    }
                    SortingFragment.this.dismiss();
                }
            });

            radioGroup.addView(radioButton);
        }
        rootLayout.addView(radioGroup);
    }

    /**
     * Looks only at the first child of rootLayout. If it is the radio group, the method finds the
     * button whose id equals the stored selection; if that button is unchecked, it checks it,
     * reloads products once and stops. An already checked match, or no match, changes nothing.
     */
    private void updateUI() {
        if (rootLayout.getChildCount() != 0) {
            View view = rootLayout.getChildAt(0);
            if (view instanceof RadioGroup) {
                RadioGroup radioGroup = (RadioGroup) view;
                for (int i = 0; i < radioGroup.getChildCount(); i++) {
                    RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
                    if (radioButton != null) {
                        if (radioButton.getId() == mPreferences.getSortBySelection()) {
                            if (!radioButton.isChecked()) {
                                radioButton.setChecked(true);
                                Fragment fragment = mActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                                if (fragment instanceof ProductsFragment) {
                                    ((ProductsFragment) fragment).getProducts();
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.showLog(getClass().getSimpleName(), "onResume");
        updateUI();
    }
}
