/*
 * Presenter with no behaviour of its own; everything comes from BasePresenter.
 */
package com.welbevik.india.ui.dummy;

import com.welbevik.india.ui.base.BasePresenter;

public class DummyPresenter extends BasePresenter<DummyContract.DummyView> implements DummyContract.DummyPresenter {
}
