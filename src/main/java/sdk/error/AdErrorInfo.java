/*
 * Holds an error code and message, with defaults of -1 and an empty string, and can be filled from
 * a MimoAdError's ERROR_CODE and ERROR_MSG fields.
 */
package sdk.error;

import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

/**
 * 错误信息
 */

public class AdErrorInfo {
    public int errorCode = -1;

    public String errorMessage = "";


    public AdErrorInfo() {
    }

    /**
     * The argument must not be null. A null error throws NullPointerException when its fields are
     * read.
     */
    public AdErrorInfo(MimoAdError mimoAdError) {
        this.errorCode = mimoAdError.ERROR_CODE;
        this.errorMessage = mimoAdError.ERROR_MSG;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
