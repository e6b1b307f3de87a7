/*
 * Callbacks a screen exposes to its presenter for logging, toasts, progress dialogs, empty-state
 * layouts and theme setup.
 */
package com.welbevik.india.ui.base;

public interface BaseView {

	void showLog(String message);

	void showToast(String message);

	void hideLoadingDialog();

	void showProgressDialog(String message, boolean isHorizontal);

	void showNoDataLayout();

	void hideNoDataLayout();

	void initThemeSetup();

}
