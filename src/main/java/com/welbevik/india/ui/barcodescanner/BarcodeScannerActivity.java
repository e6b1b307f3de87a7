/*
 * Shows a full-screen ZBar camera scanner and returns a decoded barcode to the calling activity as
 * its result. The scanner view replaces any layout, because getResourceId returns 0 and so the
 * base class skips setContentView. The camera runs only between onResume and onPause. When a
 * decode has contents, the text goes into the "barcode" extra with RESULT_OK and the activity
 * finishes.
 */
package com.welbevik.india.ui.barcodescanner;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.welbevik.india.ui.base.BaseActivity;
import com.welbevik.india.utility.GVs;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zbar.BarcodeFormat;
import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

public class BarcodeScannerActivity extends BaseActivity<BarcodeScannerContract.BarcodeScannerPresenter> implements
        BarcodeScannerContract.BarcodeScannerView,
        ZBarScannerView.ResultHandler {

    private ZBarScannerView mScannerView;
    private ArrayList<Integer> mSelectedIndices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created after super.onCreate, which has already run init and attached the presenter, so
        // the view exists only once the base setup is done.
        mScannerView = new ZBarScannerView(this);
        setContentView(mScannerView);
        setupFormats();
    }

    @Override
    protected void init(Bundle b) {
        BarcodeScannerPresenter mPresenter = new BarcodeScannerPresenter();
        setPresenter(mPresenter);
    }

    @Override
    protected int getResourceId() {
        // Zero tells BaseActivity to skip setContentView and ButterKnife binding, because onCreate
        // installs the scanner view itself.
        return 0;
    }

    public void setupFormats() {
        List<BarcodeFormat> formats = new ArrayList<>();
        // Nothing in this class ever fills mSelectedIndices, so this branch always runs and every
        // entry of ALL_FORMATS is enabled. For example, if ALL_FORMATS held 5 formats, the indices
        // would be 0 to 4.
        if (mSelectedIndices == null || mSelectedIndices.isEmpty()) {
            mSelectedIndices = new ArrayList<>();
            for (int i = 0; i < BarcodeFormat.ALL_FORMATS.size(); i++) {
                mSelectedIndices.add(i);
            }
        }
        for (int index : mSelectedIndices) {
            formats.add(BarcodeFormat.ALL_FORMATS.get(index));
        }
        // setupFormats is public, so it may be called while no scanner view exists yet; in that
        // case the format list is built but not applied.
        if (mScannerView != null) {
            mScannerView.setFormats(formats);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is registered before the camera starts so that the first decode already
        // reaches handleResult.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();          // Start camera on resume
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();           // Stop camera on pause
    }

    @Override
    public void handleResult(Result rawResult) {
        // A result with null contents is ignored and the activity stays open.
        if (rawResult.getContents() != null) {
            Log.v(GVs.TAG, rawResult.getContents());
            Log.v(GVs.TAG, rawResult.getBarcodeFormat().getName());

            final Intent intent = new Intent();
            intent.putExtra("barcode", rawResult.getContents());

            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
