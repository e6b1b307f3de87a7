/*
 * Reports whether WRITE_EXTERNAL_STORAGE is granted for the attached context. The image pager
 * checks this after returning from the settings screen.
 */
package com.welbevik.india.ui.imgviewpager;

import com.welbevik.india.ui.base.BasePresenter;

import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionUtils;

public class ImgViewPagerPresenter extends BasePresenter<ImgViewPagerContract.ImgViewPagerView> implements ImgViewPagerContract.ImgViewPagerPresenter {

    @Override
    public boolean hasExternalStoragePermission() {
        return PermissionUtils.isGranted(getContext(), PermissionEnum.WRITE_EXTERNAL_STORAGE);
    }
}
