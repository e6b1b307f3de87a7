/*
 * Barcode scanner presenter with no behaviour of its own beyond BasePresenter's view, context and
 * preference handling.
 */
package com.welbevik.india.ui.barcodescanner;

import com.welbevik.india.ui.base.BasePresenter;

public class BarcodeScannerPresenter extends BasePresenter<BarcodeScannerContract.BarcodeScannerView> implements BarcodeScannerContract.BarcodeScannerPresenter {
}
