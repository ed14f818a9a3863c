// Stand-in for OkDownload (org.succlz123.okdownload), not served by Maven Central: the progress of
// one download, reported on the main thread.
package org.succlz123.okdownload;

public interface OkDownloadEnqueueListener {

    void onStart(int id);

    void onProgress(int id, long progress, long max);

    void onRestart();

    void onPause();

    void onFinish();

    void onError(OkDownloadError error);
}
