// Stand-in for the GroMore ad SDK's error (com.bytedance.msdk, not served).
package com.bytedance.msdk.api;

public class AdError {
    public static final int ERROR_CODE_NO_FILL = 20005;
    public static final int ERROR_CODE_INVALID_SLOT = 40006;
    public static final int ERROR_CODE_SHOW_FAIL = 40007;

    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
