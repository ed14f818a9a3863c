// Stand-in for OkDownload (org.succlz123.okdownload), not served by Maven Central: why a download
// failed (an HTTP status, or -1 for an IO failure).
package org.succlz123.okdownload;

public class OkDownloadError {

    private final int mCode;
    private final String mMessage;

    public OkDownloadError(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    public int getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }
}
