package com.leon.lfilepickerlibrary;

import android.app.Activity;
import android.content.Intent;

import com.leon.lfilepickerlibrary.ui.LFilePickerActivity;

/**
 * Stand-in for the LFilePicker library (not served by any registry): starts LFilePickerActivity,
 * which lists the files under a start path and returns the tapped one under "paths". The options
 * that only shape a multi-file or folder picker do nothing here.
 */
public class LFilePicker {

    private Activity mActivity;
    private int mRequestCode;
    private final Intent mIntent = new Intent();

    public LFilePicker withActivity(Activity activity) {
        mActivity = activity;
        return this;
    }

    public LFilePicker withRequestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public LFilePicker withTitle(String title) {
        mIntent.putExtra(LFilePickerActivity.TITLE, title);
        return this;
    }

    /**
     * The rows here are plain text, so no icon style applies.
     */
    public LFilePicker withIconStyle(int style) {
        return this;
    }

    public LFilePicker withMutilyMode(boolean isMutily) {
        return this;
    }

    public LFilePicker withMaxNum(int maxNum) {
        return this;
    }

    public LFilePicker withStartPath(String path) {
        mIntent.putExtra(LFilePickerActivity.START_PATH, path);
        return this;
    }

    public LFilePicker withNotFoundBooks(String notFoundBooks) {
        return this;
    }

    public LFilePicker withChooseMode(boolean chooseFile) {
        return this;
    }

    public LFilePicker withFileFilter(String[] fileTypes) {
        mIntent.putExtra(LFilePickerActivity.FILE_FILTER, fileTypes);
        return this;
    }

    public void start() {
        mIntent.setClass(mActivity, LFilePickerActivity.class);
        mActivity.startActivityForResult(mIntent, mRequestCode);
    }
}
