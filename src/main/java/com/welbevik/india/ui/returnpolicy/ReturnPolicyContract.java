/*
 * Pairs the return-policy presenter and view types so each side is typed against the other.
 */
package com.welbevik.india.ui.returnpolicy;

import com.welbevik.india.ui.base.BaseContract;
import com.welbevik.india.ui.base.BaseView;

public interface ReturnPolicyContract {
    interface ReturnPolicyPresenter extends BaseContract<ReturnPolicyView> {
    }

    interface ReturnPolicyView extends BaseView {
    }
}
