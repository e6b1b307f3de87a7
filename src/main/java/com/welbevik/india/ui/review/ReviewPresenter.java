/*
 * Presenter for the review screen, adding nothing to BasePresenter's behaviour.
 */
package com.welbevik.india.ui.review;

import com.welbevik.india.ui.base.BasePresenter;

public class ReviewPresenter extends BasePresenter<ReviewContract.ReviewView> implements ReviewContract.ReviewPresenter {
}
