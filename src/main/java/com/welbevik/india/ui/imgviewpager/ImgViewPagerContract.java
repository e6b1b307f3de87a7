/*
 * Pairs the image pager's view, which adds nothing to BaseView, with a presenter that only reports
 * storage write permission.
 */
package com.welbevik.india.ui.imgviewpager;

import com.welbevik.india.ui.base.BaseContract;
import com.welbevik.india.ui.base.BaseView;

public interface ImgViewPagerContract {

    interface ImgViewPagerView extends BaseView {
    }

    interface ImgViewPagerPresenter extends BaseContract<ImgViewPagerView> {
        boolean hasExternalStoragePermission();
    }

}
