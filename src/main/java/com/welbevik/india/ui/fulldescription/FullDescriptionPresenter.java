/*
 * A presenter with only BasePresenter's behaviour, since the description screen asks nothing more
 * of it.
 */
package com.welbevik.india.ui.fulldescription;

import com.welbevik.india.ui.base.BasePresenter;

public class FullDescriptionPresenter extends BasePresenter<FullDescriptionContract.FullDescriptionView>
        implements FullDescriptionContract.FullDescriptionPresenter {
}
