// Stand-in for OkDownload (org.succlz123.okdownload), not served by Maven Central: why a download
// failed.
package org.succlz123.okdownload;

public class OkDownloadError {

    private final String mMessage;

    public OkDownloadError(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
