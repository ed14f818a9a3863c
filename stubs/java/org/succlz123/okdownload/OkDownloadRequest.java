// Stand-in for OkDownload (org.succlz123.okdownload), not served by Maven Central: what to
// download and where to.
package org.succlz123.okdownload;

public class OkDownloadRequest {

    private final int mId;
    private final String mUrl;
    private final String mFilePath;

    private OkDownloadRequest(Builder builder) {
        mUrl = builder.mUrl;
        mFilePath = builder.mFilePath;
        mId = mUrl.hashCode();
    }

    /** The url's hashCode. */
    public int getId() {
        return mId;
    }

    public String getUrl() {
        return mUrl;
    }

    /** A file, or a folder (ending with '/') to keep the url's file name in. */
    public String getFilePath() {
        return mFilePath;
    }

    public static class Builder {

        private String mUrl;
        private String mFilePath;

        public Builder url(String url) {
            mUrl = url;
            return this;
        }

        public Builder filePath(String filePath) {
            mFilePath = filePath;
            return this;
        }

        public OkDownloadRequest build() {
            return new OkDownloadRequest(this);
        }
    }
}
