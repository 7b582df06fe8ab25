/*
 * Turns a transport return code and a business return code into one error code plus a domain
 * string, and keeps both raw inputs for toString.
 */
package com.tencent.tmf.shark.api;

public class SharkRetCode {
    /** 错误域 */
    public String errorDomain;
    /** 错误码 */
    public int errorCode;
    /** 原始错误码, 用于打印日志 */
    private final int rawCode;
    private final int rawBusinessCode;

    public SharkRetCode(int retCode, int businessRetCode) {
        rawCode = retCode;
        rawBusinessCode = businessRetCode;

        // If the simplified transport code is 0, the business code becomes errorCode under the
        // business-layer domain, so businessRetCode 5 gives 5. Otherwise the simplified code keeps
        // its own domain, and the business code survives only in rawBusinessCode.
        errorCode = ESharkCode.getSimpleCode(retCode);
        if (errorCode == 0) {
            errorCode = businessRetCode;
            errorDomain = "TMFSharkDataBusinessLayerErrorDomain";
        } else {
            errorDomain = ESharkCode.getDomainBySimpleCode(errorCode);
        }
    }

    /**
     * This and isBusinessDomain both return true exactly when the constructor took the
     * business-layer branch.
     */
    public boolean isAccessLayerOk() {
        return errorDomain.equals("TMFSharkDataBusinessLayerErrorDomain");
    }

    public boolean isBusinessDomain() {
        return errorDomain.equals("TMFSharkDataBusinessLayerErrorDomain");
    }

    @Override
    public String toString() {
        String str =
                "SharkRetCode{"
                        + "errorDomain="
                        + errorDomain
                        + ", errorCode="
                        + errorCode
                        + ", rawCode="
                        + rawCode
                        + ", rawBusinessCode="
                        + rawBusinessCode
                        + "}";
        return str;
    }
}
