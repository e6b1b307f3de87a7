/*
 * Replays an inflated flip animator on a TextView each time its text changes. The constructor
 * loads the animator set, aims it at the view and registers a watcher. Before each change the
 * watcher schedules a delayed end of the set, and after the change it starts the set again from
 * the beginning.
 */
package com.welbevik.india.animation;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.welbevik.india.R;

public class FlipAnimation {

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            stopAnimation();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // do nothing
        }

        @Override
        public void afterTextChanged(Editable s) {
            startAnimation();
        }
    };

    private Context mContext;
    private AnimatorSet mAnimatorSet;

    /**
     * A null view leaves mAnimatorSet null, so the later start and stop calls do nothing.
     */
    public FlipAnimation(TextView textView) {
        if (null == textView) {
            return;
        }

        mContext = textView.getContext();
        mAnimatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.flip_animation);
        mAnimatorSet.setTarget(textView);

        textView.addTextChangedListener(mTextWatcher);
    }

    private void stopAnimation() {
        // Delay in milliseconds before the pending end runs on a Handler bound to the calling
        // thread; if the set is still playing then, end() jumps it to its final values.
        int startDelay = 1200;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != mAnimatorSet) {
                    if (mAnimatorSet.isRunning() || mAnimatorSet.isStarted()) {
                        mAnimatorSet.end();
                    }
                }
            }
        }, startDelay);
    }

    private void startAnimation() {
        if (null != mAnimatorSet) {
            // Cancelling first stops a run in progress at its current values, so the start() below
            // always plays the set from its beginning.
            if (mAnimatorSet.isRunning() || mAnimatorSet.isStarted()) {
                mAnimatorSet.cancel();
            }
            mAnimatorSet.start();
        }
    }
}
