package ads;

/**
 * Readable names for the Google Mobile Ads error codes, for error reports.
 */
public final class AdErrors {

    public static final AdErrors INSTANCE = new AdErrors();

    private AdErrors() {
    }

    public String describeLoadError(int code) {
        switch (code) {
            case 0: return "ERROR_CODE_INTERNAL_ERROR";
            case 1: return "ERROR_CODE_INVALID_REQUEST";
            case 2: return "ERROR_CODE_NETWORK_ERROR";
            case 3: return "ERROR_CODE_NO_FILL";
            case 8: return "ERROR_CODE_APP_ID_MISSING";
            case 9: return "ERROR_CODE_MEDIATION_NO_FILL";
            case 10: return "ERROR_CODE_REQUEST_ID_MISMATCH";
            case 11: return "ERROR_CODE_INVALID_AD_STRING";
            default: return "UNKNOWN(" + code + ")";
        }
    }

    public String describeShowError(int code) {
        switch (code) {
            case 0: return "ERROR_CODE_INTERNAL_ERROR";
            case 1: return "ERROR_CODE_AD_REUSED";
            case 2: return "ERROR_CODE_NOT_READY";
            case 3: return "ERROR_CODE_APP_NOT_FOREGROUND";
            case 4: return "ERROR_CODE_MEDIATION_SHOW_ERROR";
            default: return "UNKNOWN(" + code + ")";
        }
    }
}
