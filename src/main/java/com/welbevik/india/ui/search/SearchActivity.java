/*
 * Runs a search screen built on MaterialSearchBar that takes a search key from typed text, a saved
 * suggestion, voice input or a barcode scan. Confirmed keys are saved to search history through
 * SearchPresenter. They are then either returned as the activity result under "search_key" or,
 * when the launching intent has a "from" extra, passed to a newly started HomeActivity. A barcode
 * scan skips that step and opens ProductDetailActivity directly, and the back action always
 * returns RESULT_CANCELED.
 */
package com.welbevik.india.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.mancj.materialsearchbar.MaterialSearchBar;
import com.mancj.materialsearchbar.SuggestionsAdapter;
import com.welbevik.india.R;
import com.welbevik.india.database.SQLController;
import com.welbevik.india.ui.barcodescanner.BarcodeScannerActivity;
import com.welbevik.india.ui.base.BaseActivity;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.ui.productdetail.ProductDetailActivity;
import com.welbevik.india.utility.Constants;
import com.welbevik.india.utility.DialogUtils;
import com.welbevik.india.utility.Functions;
import com.welbevik.india.utility.SetLocalLanguage;
import com.welbevik.india.utility.ThemeUtils;
import com.welbevik.india.utility.Utils;

import java.util.ArrayList;
import java.util.List;

import rebus.permissionutils.AskAgainCallback;
import rebus.permissionutils.FullCallback;
import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionManager;

public class SearchActivity extends BaseActivity<SearchContract.SearchPresenter> implements SearchContract.SearchView, MaterialSearchBar.OnSearchActionListener, SuggestionsAdapter.OnItemViewClickListener {

    @BindView(R.id.material_search_bar)
    MaterialSearchBar searchBar;
    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;
    private Activity mActivity;

    @Override
    protected void init(Bundle savedInstanceState) {
        // The presenter must be in place before initSearchBar, which loads saved suggestions from
        // it.
        setPresenter(new SearchPresenter());
        mActivity = this;

        initSearchBar();
    }

    private void initSearchBar() {
        searchBar.setHint(getString(R.string.search_product_hint));

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                ThemeUtils.manageEdittext(searchBar.getSearchEdit());
            }
        }, 200);

        searchBar.setOnSearchActionListener(this);
        // Previous searches from the database become the bar's suggestion list; taps and deletes
        // on them reach OnItemClickListener and OnItemDeleteListener through the adapter listener
        // set below.
        List<String> lastSearches = getPresenter().loadSearchSuggestionFromDb();
        searchBar.setLastSuggestions(lastSearches);
        searchBar.inflateMenu(R.menu.menu_search_product);
        searchBar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);


        searchBar.setSpeechIcon(R.drawable.ic_vector_mic);
        searchBar.getMic().setVisibility(View.VISIBLE);

        searchBar.setNavButtonEnabled(true);

        // The scanner icon is shown and wired only when the stored preference enables barcodes;
        // otherwise it is hidden.
        if (getPreference().isShowBarcode()) {
            searchBar.setScannerIcon(R.drawable.ic_scanner_black_48dp);
            ImageView ivBarCodeScanner = searchBar.getBarcodeScanner();
            ThemeUtils.setImageDrawableColor(ivBarCodeScanner, 0);
            ivBarCodeScanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startScanner();
                }
            });
            searchBar.getBarcodeScanner().setVisibility(View.VISIBLE);
        } else {
            searchBar.getBarcodeScanner().setVisibility(View.GONE);
        }

        ThemeUtils.setImageDrawableColor(searchBar.getBackIcon(), 0);
        ThemeUtils.setImageDrawableColor(searchBar.getMic(), 0);
        // Color.parseColor throws IllegalArgumentException for a stored theme string it cannot
        // parse.
        searchBar.setThemeColor(Color.parseColor(getPreference().getThemeColor()));
        searchBar.getSuggestionsAdapter().setListener(this);

        searchBar.getMic().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openVoiceRecognizer();
            }
        });

        // Opening the bar and showing the keyboard lets the user start typing at once.
        searchBar.performClick();
        Functions.showKeyboard(mActivity);
    }

    private void startScanner() {
        // Asks for camera permission and, if it was denied before, asks again behind an
        // explanation dialog. When granted, BarcodeScannerActivity opens for a result; when denied
        // forever, a snackbar points to app settings, and the return from there arrives as
        // RC_FROM_SETTING.
        PermissionManager.Builder()
                .permission(PermissionEnum.CAMERA)
                .askAgain(true)
                .askAgainCallback(new AskAgainCallback() {
                    @Override
                    public void showRequestPermission(UserResponse response) {
                        DialogUtils.showAskAgainPermissionDialog(mActivity, getString(R.string.camera_per_required), getString(R.string.app_name) + getString(R.string.camera_per_message), response);
                    }
                }).callback(new FullCallback() {
            @Override
            public void result(ArrayList<PermissionEnum> permissionsGranted, ArrayList<PermissionEnum> permissionsDenied, ArrayList<PermissionEnum> permissionsDeniedForever, ArrayList<PermissionEnum> permissionsAsked) {
                if (permissionsGranted.size() > 0) {
                    Intent intent = new Intent(mActivity, BarcodeScannerActivity.class);
                    startActivityForResult(intent, Constants.RC_BARCODE_SCANNER);
                } else if (permissionsDeniedForever.size() > 0) {
                    Utils.showSettingSneakBar(mActivity, rootLayout, Constants.RC_FROM_SETTING);
                }
            }
        }).ask(mActivity);
    }


    private void openVoiceRecognizer() {
        // Asks the system speech recognizer for text in the app's current language; the matches
        // come back in onActivityResult under RC_VOICE_RECOGNIZER.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, new SetLocalLanguage(this).getCurrentLanguageCode());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        // startActivityForResult throws when no app handles speech recognition; the catch turns
        // that into a toast.
        try {
            startActivityForResult(intent, Constants.RC_VOICE_RECOGNIZER);
        } catch (Exception e) {
            e.printStackTrace();
            showToast(getString(R.string.speech_not_supported));
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards results to the permission library so the callbacks registered in startScanner
        // can run.
        PermissionManager.handleResult(mActivity, requestCode, permissions, grantResults);
    }

    @Override
    public void onSearchStateChanged(boolean enabled) {
        showLog("onSearchStateChanged : " + enabled);
        // Closing the search bar (enabled is false) acts like back and ends the screen with
        // RESULT_CANCELED.
        if (!enabled)
            onBackPressed();
    }

    @Override
    public void onSearchConfirmed(CharSequence searchKey) {

        // A null or whitespace-only key cancels; for example "  " trims to length 0. mSearchKey
        // keeps the untrimmed text, so " tea " is stored and returned with its spaces.
        if (searchKey == null || searchKey.toString().trim().length() == 0) {
            setResult(Activity.RESULT_CANCELED);
        } else {
            String mSearchKey = String.valueOf(searchKey);
            getPresenter().addToSearchHistory(mSearchKey);
            // With a "from" extra, the key goes to a new HomeActivity started with the clear-top
            // and clear-task flags; otherwise it becomes this activity's result for the caller.
            if (getIntent().hasExtra("from")) {
                Intent intent = new Intent(this, HomeActivity.class);
                intent.putExtra("search_key", mSearchKey);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("search_key", mSearchKey);
                returnIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                setResult(Activity.RESULT_OK, returnIntent);
            }
        }
        // Every branch, including the cancel case, finishes the screen here.
        finish();
    }

    @Override
    public void onButtonClicked(int buttonCode) {
        // Code 2 behaves like back and code 1 opens voice input; any other code is ignored.
        switch (buttonCode) {
            case 2:
                onBackPressed();
                break;
            case 1:
                openVoiceRecognizer();
                break;
        }
    }

    @Override
    public void OnItemClickListener(int position, View v) {
        // The suggestion text comes from the tapped view's tag, not from its position, and is
        // confirmed exactly like typed input.
        String tappedString = v.getTag().toString();
        showLog("Selected Search Key : " + tappedString);
        onSearchConfirmed(tappedString);
    }

    @Override
    public void OnItemDeleteListener(int position, View v) {
        String deletedString = v.getTag().toString();
        // Deletes the key from the database first, then removes it from the adapter at position,
        // so the two lists stay in step.
        SQLController controller = new SQLController(mActivity);
        controller.deleteSearchKey(deletedString);
        searchBar.deleteSuggestionItem(position, v);
        showLog("Deleted Search Key : " + deletedString);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Constants.RC_VOICE_RECOGNIZER:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // The first match is put into the bar and confirmed, so voice input takes the
                    // same history and result path as typed text.
                    searchBar.setText(result.get(0));
                    onSearchConfirmed(searchBar.getText());
                }
                break;
            case Constants.RC_BARCODE_SCANNER:
                // A non-empty barcode is saved to history and opens the product detail screen
                // instead of returning a result; an empty one leaves this screen open.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String barcodeString = data.getStringExtra("barcode");
                    showLog("Barcode Searched : " + barcodeString);
                    if (!barcodeString.isEmpty()) {
                        getPresenter().addToSearchHistory(barcodeString);
                        Intent intent = new Intent(this, ProductDetailActivity.class);
                        intent.putExtra("barcode", barcodeString);
                        startActivity(intent);
                        finish();
                    }
                }
                break;
            case Constants.RC_FROM_SETTING:
                // Returning from the app settings screen
                if (getPresenter().hasCameraPermission()) {
                    // The scanner is retried only if the user granted camera access while in
                    // settings.
                    startScanner();
                }
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard that initSearchBar showed whenever the screen leaves the foreground.
        Functions.hideKeyboard(mActivity);
    }

    @Override
    public void onBackPressed() {
        // Back never carries a key: the result is always RESULT_CANCELED, and finish() ends the
        // screen in place of super.onBackPressed().
        Intent returnIntent = new Intent();
        returnIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        setResult(Activity.RESULT_CANCELED, returnIntent);
        finish();
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_search;
    }
}
