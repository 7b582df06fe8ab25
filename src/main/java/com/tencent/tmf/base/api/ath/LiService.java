/*
 * Forwards licence queries to the LicenceChecker2 singleton: a static validity check and an
 * instance getter for its expiry time.
 */
package com.tencent.tmf.base.api.ath;

import color.LicenceChecker2;

public final class LiService {


    public static boolean liCheck(){
        final LicenceChecker2 checker = LicenceChecker2.getInstance();
        final boolean isValid = checker.isLicenceValid();
        return isValid;
    }

    public long getExpiryTime() {
        return LicenceChecker2.getInstance().getExpiryTime();
    }
}
