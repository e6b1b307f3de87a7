/*
 * Pairs this screen's view and presenter types; neither adds members beyond its base.
 */
package com.welbevik.india.ui.dummy;

import com.welbevik.india.ui.base.BaseContract;
import com.welbevik.india.ui.base.BaseView;

public interface DummyContract {

    interface DummyView extends BaseView {
    }

    interface DummyPresenter extends BaseContract<DummyView> {
    }
}
