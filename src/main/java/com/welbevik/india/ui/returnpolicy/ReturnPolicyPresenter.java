/*
 * Presenter for the return-policy screen; all behaviour comes from BasePresenter.
 */
package com.welbevik.india.ui.returnpolicy;

import com.welbevik.india.ui.base.BasePresenter;

public class ReturnPolicyPresenter extends BasePresenter<ReturnPolicyContract.ReturnPolicyView> implements ReturnPolicyContract.ReturnPolicyPresenter {
}
