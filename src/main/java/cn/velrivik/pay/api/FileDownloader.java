/*
 * Downloads one URL on whatever thread runs it, writing the body to the downloader's apkFile in 1
 * KB chunks. The Downloader passed in is shared state: apkFile is the target, the cancelled flag
 * is checked before each chunk is written, and updateHandler receives every message. A progress
 * message follows each written chunk. Then exactly one final message ends the run: failed if any
 * exception was thrown, otherwise cancelled or finished, depending on the flag after the loop.
 */
package cn.velrivik.pay.api;

import android.os.Message;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import cn.velrivik.pay.util.Logger;

/**
 * Runnable that streams a URL into downloader.apkFile and reports progress and the outcome
 * through downloader.updateHandler as Message codes.
 */
class FileDownloader implements Runnable {

    final Downloader downloader;
    private final String url;

    FileDownloader(Downloader downloader, String url) {
        this.downloader = downloader;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            URL u = new URL(url);
            URLConnection conn = u.openConnection();
            InputStream is = conn.getInputStream();
            // getContentLength returns -1 when the size is unknown; then the loop reads to the end.
            long length = conn.getContentLength();

            byte[] buf = new byte[1024];
            int count = 0;
            OutputStream fos = new FileOutputStream(downloader.apkFile);

            // 下载文件
            int bytesRead = 0;
            // The read happens before the length and cancel checks, so a chunk read on the pass
            // that sees cancelled set is dropped rather than written.
            while ((bytesRead = is.read(buf)) != -1
                    && (length < 0 || count < length) && !downloader.cancelled) {
                fos.write(buf, 0, bytesRead);
                count = count + bytesRead;
                Logger.logDebug("count is :" + count);

                // progress update
                Message refresh = Message.obtain();
                refresh.what = 9931027;
                // Casting count to long before multiplying keeps count*100 from overflowing int
                // above about 21 MB; e.g. 5120 of 20480 bytes gives 25 and the text 已下载:5k//20k.
                refresh.arg1 = (int) ((long) count * 100 / length);
                refresh.obj = "已下载:" + count / 1024 + "k//" + length / 1024 + "k";

                downloader.updateHandler.sendMessage(refresh);
            }
            Thread.sleep(500);
            fos.close();
            is.close();

        } catch (Exception e) {
            e.printStackTrace();
            // download failed
            Message refresh = Message.obtain();
            refresh.what = 9931026;
            downloader.updateHandler.sendMessage(refresh);
            return;
        }

        if (downloader.cancelled) {
            // download cancelled
            Message refresh = Message.obtain();
            refresh.what = 9931025;
            downloader.updateHandler.sendMessage(refresh);
        } else {
            // download finished
            Message refresh = Message.obtain();
            refresh.what = 9931024;
            downloader.updateHandler.sendMessage(refresh);
        }

    }
}
