// Stand-in for the Xiaomi ad mediation SDK (AAR from Xiaomi's own repository, not on Maven Central): an ad error.
package com.xiaomi.ad.mediation;

public class MMAdError {
    public static final int LOAD_NO_FILL = -100;
    public int errorCode;
    public String externalErrorCode;
    public String errorMessage;

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.externalErrorCode = "";
    }

    public static MMAdError noFill() {
        return new MMAdError(LOAD_NO_FILL, "no ad fill");
    }

    @Override
    public String toString() {
        return "MMAdError{" + errorCode + ", " + externalErrorCode + ", " + errorMessage + "}";
    }
}
