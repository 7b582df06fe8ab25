/*
 * A platform AlertDialog is built only when show runs. A button is added only when its text was
 * set, and the negative one runs no callback. The callback gets the AlertDialog button constant as
 * an int, where XUI's SingleButtonCallback gets a DialogAction.
 */
package com.xuexiang.xui.widget.dialog.materialdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.StringRes;

/**
 * Stand-in for XUI's MaterialDialog (not served by any registry): an Android alert dialog built
 * the way the app's builder calls describe.
 */
public class MaterialDialog extends AlertDialog {

    protected MaterialDialog(Context context) {
        super(context);
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, int which);
    }

    public static class Builder {

        private final Context context;
        private CharSequence title;
        private View customView;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private CharSequence neutralText;
        private SingleButtonCallback onPositive;
        private SingleButtonCallback onNeutral;
        private DialogInterface.OnShowListener showListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder customView(View view, boolean wrapInScrollView) {
            if (wrapInScrollView) {
                ScrollView scrollView = new ScrollView(context);
                scrollView.addView(view);
                view = scrollView;
            }
            customView = view;
            return this;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder positiveText(@StringRes int res) {
            positiveText = context.getText(res);
            return this;
        }

        public Builder negativeText(@StringRes int res) {
            negativeText = context.getText(res);
            return this;
        }

        public Builder neutralText(@StringRes int res) {
            neutralText = context.getText(res);
            return this;
        }

        public Builder showListener(DialogInterface.OnShowListener listener) {
            showListener = listener;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public Builder onNeutral(SingleButtonCallback callback) {
            onNeutral = callback;
            return this;
        }

        /**
         * Builds and shows the dialog; a button closes it after running its callback.
         */
        public MaterialDialog show() {
            MaterialDialog dialog = new MaterialDialog(context);
            dialog.setTitle(title);
            dialog.setView(customView);
            addButton(dialog, BUTTON_POSITIVE, positiveText, onPositive);
            addButton(dialog, BUTTON_NEGATIVE, negativeText, null);
            addButton(dialog, BUTTON_NEUTRAL, neutralText, onNeutral);
            dialog.setOnShowListener(showListener);
            dialog.show();
            return dialog;
        }

        private void addButton(MaterialDialog dialog, int which, CharSequence text, SingleButtonCallback callback) {
            if (text == null) {
                return;
            }
            dialog.setButton(which, text, (d, w) -> {
                if (callback != null) {
                    callback.onClick(dialog, w);
                }
            });
        }
    }
}
