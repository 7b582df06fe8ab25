/*
 * Holds the Context and IShark that the conch service is set up with. builder(context) fixes the
 * context, setIShark adds the channel, and build() copies both into a new config.
 */
package com.tencent.tmf.conch.api;

import android.content.Context;

import com.tencent.tmf.shark.api.IShark;

public class ConchConfig {
    public Context mContext;
    public IShark mIShark;

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    private ConchConfig(Builder builder) {
        this.mContext = builder.context;
        this.mIShark = builder.shark;
    }

    public static class Builder {
        private Context context;
        private IShark shark;

        private Builder(Context context) {
            this.context = context;
        }

        /**
         * Optional; if it is never called, build() leaves mIShark null.
         */
        public Builder setIShark(IShark shark) {
            this.shark = shark;
            return this;
        }

        public ConchConfig build() {
            return new ConchConfig(this);
        }
    }
}
