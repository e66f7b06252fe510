/*
 * Starts a new thread for each downFile call and streams the URL into the given path. DownListener
 * is called in order: downStart, then downProgress whenever the whole percentage changes, then
 * downSuccess or downFailed. All callbacks run on that worker thread, so a listener that updates
 * views has to hand the work to the UI thread itself. A failed transfer deletes the partial file.
 */
package com.pc.camera.versionupgrade;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file on a worker thread and reports start, percent progress, success (with the
 * path) or failure to the listener, from that thread.
 */
public class DownUtil {
    private final DownListener listener;

    public DownUtil(DownListener listener) {
        this.listener = listener;
    }

    public void downFile(final String url, final String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(url, path);
            }
        }).start();
    }

    private void download(String url, String path) {
        HttpURLConnection conn = null;
        File file = new File(path);
        try {
            listener.downStart();
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            NetworkUtils.addUrlConnectionAgent(conn);
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            // A status other than 200 reports failure with the code and returns before the output
            // file is opened.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                listener.downFailed("下载失败：" + conn.getResponseCode());
                return;
            }
            // getContentLength is -1 when the length is unknown. In that case every percent is 0,
            // and only the first chunk reports progress.
            long length = conn.getContentLength();
            long done = 0;
            int lastPercent = -1;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    // For example, 2,500,000 of 10,000,000 bytes gives 25. Multiplying before
                    // dividing, in long, keeps the fraction from being lost.
                    int percent = length > 0 ? (int) (done * 100 / length) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        listener.downProgress(percent, length);
                    }
                }
            }
            listener.downSuccess(file.getAbsolutePath());
        } catch (Exception e) {
            file.delete();
            listener.downFailed(e.getMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
