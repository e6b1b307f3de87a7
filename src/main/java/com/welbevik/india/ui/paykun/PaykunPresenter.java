/*
 * Presenter for the payment gateway screen; adds nothing to its base.
 */
package com.welbevik.india.ui.paykun;

import com.welbevik.india.ui.base.BasePresenter;

public class PaykunPresenter extends BasePresenter<PaykunContract.PaykunView> implements PaykunContract.PaykunPresenter {
}
