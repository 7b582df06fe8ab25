/*
 * Shows a system sync icon turning at constant speed, once a second by default, from onStart until
 * onStop.
 */
package com.xuexiang.xui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * Stand-in for XUI's LoadingDialog (not served by any registry): a dialog with a turning icon.
 */
public class LoadingDialog extends Dialog {

    private final ImageView mIcon;
    private final RotateAnimation mRotate;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mIcon = new ImageView(context);
        mIcon.setImageResource(android.R.drawable.ic_popup_sync);
        setContentView(mIcon);
        mRotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotate.setInterpolator(new LinearInterpolator());
        mRotate.setRepeatCount(Animation.INFINITE);
        mRotate.setDuration(1000);
    }

    public LoadingDialog setIconScale(float scale) {
        mIcon.setScaleX(scale);
        mIcon.setScaleY(scale);
        return this;
    }

    /**
     * One turn takes 8000 / speed milliseconds, so speed 8 turns the icon once a second.
     */
    public LoadingDialog setLoadingSpeed(int speed) {
        mRotate.setDuration(8000 / speed);
        return this;
    }

    @Override
    protected void onStart() {
        mIcon.startAnimation(mRotate);
    }

    @Override
    protected void onStop() {
        mIcon.clearAnimation();
    }
}
