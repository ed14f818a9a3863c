// Stand-in for OkDownload (org.succlz123.okdownload), not served by Maven Central: downloads a url
// with OkHttp into a file and reports on the main thread.
package org.succlz123.okdownload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkDownloadManager {

    private static OkDownloadManager sInstance;

    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private OkDownloadManager() {
    }

    public static synchronized OkDownloadManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new OkDownloadManager();
        }
        return sInstance;
    }

    /**
     * Starts the download in the background. A filePath that ends with '/' or is a directory
     * gets the url's last path segment as the file name.
     */
    public void enqueue(OkDownloadRequest request, OkDownloadEnqueueListener listener) {
        final int id = request.getId();
        final File target = targetFile(request);
        mMainHandler.post(() -> listener.onStart(id));
        mClient.newCall(new Request.Builder().url(request.getUrl()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(listener, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        postError(listener, "HTTP " + response.code() + " " + response.message());
                        return;
                    }
                    final long max = body.contentLength();
                    long written = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream();
                         OutputStream out = new FileOutputStream(target)) {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            written += n;
                            final long progress = written;
                            mMainHandler.post(() -> listener.onProgress(id, progress, max));
                        }
                    }
                    mMainHandler.post(listener::onFinish);
                } catch (IOException e) {
                    postError(listener, String.valueOf(e.getMessage()));
                }
            }
        });
    }

    private void postError(OkDownloadEnqueueListener listener, String message) {
        mMainHandler.post(() -> listener.onError(new OkDownloadError(message)));
    }

    private static File targetFile(OkDownloadRequest request) {
        String path = request.getFilePath();
        File file = new File(path);
        if (path.endsWith("/") || file.isDirectory()) {
            List<String> segments = HttpUrl.get(request.getUrl()).pathSegments();
            return new File(file, segments.get(segments.size() - 1));
        }
        return file;
    }
}
