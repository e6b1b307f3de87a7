/*
 * Both interfaces only extend their base types. The full description screen needs no view or
 * presenter calls beyond the shared ones.
 */
package com.welbevik.india.ui.fulldescription;

import com.welbevik.india.ui.base.BaseContract;
import com.welbevik.india.ui.base.BaseView;

/**
 * Contract between the full product description screen and its presenter.
 */
public interface FullDescriptionContract {

    interface FullDescriptionView extends BaseView {
    }

    interface FullDescriptionPresenter extends BaseContract<FullDescriptionView> {
    }
}
