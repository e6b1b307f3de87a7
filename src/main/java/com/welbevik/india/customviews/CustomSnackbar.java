/*
 * Builds snackbars whose content is a custom inflated layout coloured with the theme colour from
 * UserPreferences. Both methods create a Snackbar with empty text, hide its built-in text view,
 * zero its margins and padding, insert the custom view at index 0 and show it. Taps on the custom
 * action and dismiss labels call the listener first and then dismiss the snackbar. The first
 * method stays up until dismissed and returns the snackbar. The login variant uses the long
 * duration, hides the action label and turns the dismiss label into the login button.
 */
package com.welbevik.india.customviews;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.welbevik.india.R;
import com.welbevik.india.listeners.OnSnackbarListener;
import com.welbevik.india.utility.UserPreferences;

public class CustomSnackbar {

	/**
	 * action is a string resource id passed to setText(int), and msg is the content text;
	 * onSnackbarListener must not be null, because both click handlers call it directly.
	 */
	public static Snackbar customSnackBar(final Activity activity, final ViewGroup viewGroup, final String msg, final int action,final OnSnackbarListener onSnackbarListener) {
		final Snackbar snackbar = Snackbar
				.make(viewGroup, "", Snackbar.LENGTH_INDEFINITE);
		final Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
		TextView  textView = (TextView)layout.findViewById(R.id.snackbar_text);
		// INVISIBLE keeps the built-in text view's layout space but stops it drawing, so only the
		// custom view's text shows.
		textView.setVisibility(View.INVISIBLE);
		View snackView = activity.getLayoutInflater().inflate(R.layout.snack_bar_layout, null);
		UserPreferences userPreferences=new UserPreferences(activity);
		// parseColor throws IllegalArgumentException when the stored colour string is not in a
		// form it accepts, such as #RRGGBB.
		snackView.setBackgroundColor(Color.parseColor(userPreferences.getThemeColor()));
		TextView snack_bat_content_tv = (TextView) snackView
				.findViewById(R.id.snack_bat_content_tv);
		snack_bat_content_tv.setText(msg);
		// The cast needs the snackbar view's layout params to be FrameLayout ones, or it throws
		// ClassCastException; the zeroed margins and padding remove the gap around the custom
		// content.
		FrameLayout.LayoutParams parentParams = (FrameLayout.LayoutParams) layout
				.getLayoutParams();
		parentParams.setMargins(0, 0, 0, 0);
		layout.setLayoutParams(parentParams);
		layout.setPadding(0, 0, 0, 0);
		layout.setLayoutParams(parentParams);

		TextView snack_bar_action_tv=(TextView)snackView.findViewById(R.id.snack_bar_action_tv);
		snack_bar_action_tv.setText(action);
		snack_bar_action_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSnackbarListener.onAction();
				snackbar.dismiss();
			}
		});
		TextView snack_bar_dismiss_tv=(TextView)snackView.findViewById(R.id.snack_bar_dismiss_tv);
		snack_bar_dismiss_tv.setText(R.string.dismiss_lable);
		snack_bar_dismiss_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSnackbarListener.onDismiss();
				snackbar.dismiss();
			}
		});

		// Index 0 puts the custom view ahead of the built-in children inside the snackbar layout.
		layout.addView(snackView, 0);
		snackbar.show();
        return snackbar;
	}



	/**
	 * Same build as customSnackBar, but the result is not returned, so callers cannot dismiss it
	 * themselves.
	 */
	public static void showLoginSnackbar(final Activity activity, final ViewGroup viewGroup, final String msg,final OnSnackbarListener onSnackbarListener) {
		final Snackbar snackbar = Snackbar
				.make(viewGroup, "", Snackbar.LENGTH_LONG);
		final Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
		TextView  textView = (TextView)layout.findViewById(R.id.snackbar_text);
		textView.setVisibility(View.INVISIBLE);
		View snackView = activity.getLayoutInflater().inflate(R.layout.snack_bar_layout, null);
		UserPreferences userPreferences=new UserPreferences(activity);
		snackView.setBackgroundColor(Color.parseColor(userPreferences.getThemeColor()));
		TextView snack_bat_content_tv = (TextView) snackView
				.findViewById(R.id.snack_bat_content_tv);
		snack_bat_content_tv.setText(msg);
		FrameLayout.LayoutParams parentParams = (FrameLayout.LayoutParams) layout
				.getLayoutParams();
		parentParams.setMargins(0, 0, 0, 0);
		layout.setLayoutParams(parentParams);
		layout.setPadding(0, 0, 0, 0);
		layout.setLayoutParams(parentParams);

		TextView snack_bar_action_tv=(TextView)snackView.findViewById(R.id.snack_bar_action_tv);
		// With the action label GONE, its text and click handler have an effect only if something
		// makes it visible again.
		snack_bar_action_tv.setVisibility(View.GONE);
		snack_bar_action_tv.setText(snack_bar_action_tv.getResources().getString(R.string.login_to_checkout));
		snack_bar_action_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSnackbarListener.onAction();
				snackbar.dismiss();
			}
		});
		TextView snack_bar_dismiss_tv=(TextView)snackView.findViewById(R.id.snack_bar_dismiss_tv);
		// This slot shows the login text, yet a tap on it still calls onDismiss on the listener.
		snack_bar_dismiss_tv.setText(activity.getResources().getString(R.string.login_text));
		snack_bar_dismiss_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSnackbarListener.onDismiss();
				snackbar.dismiss();
			}
		});
		layout.addView(snackView, 0);
		snackbar.show();

	}

}
