/*
 * Groups an empty view and presenter contract for the barcode scanner; neither adds anything to
 * the base contracts.
 */
package com.welbevik.india.ui.barcodescanner;

import com.welbevik.india.ui.base.BaseContract;
import com.welbevik.india.ui.base.BaseView;

public interface BarcodeScannerContract {

    interface BarcodeScannerView extends BaseView {

    }

    interface BarcodeScannerPresenter extends BaseContract<BarcodeScannerView> {

    }
}
