/*
 * WorkManager calls doWork on a background thread, with the inputs set by whoever enqueued the
 * request, and the Result tells it whether the file is in place. The steps run in order: check the
 * inputs, ensure the folder, check the HTTP status, stream into name.part, then rename onto the
 * final name.
 */
package com.elrelin.edgelightingalert.notificationalert.datamodel;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.elrelin.edgelightingalert.notificationalert.config.ConfigUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads the input "url" to files/&lt;folder&gt;/&lt;name&gt; (inputs "folder" and "name"). The
 * data goes to a temporary file first, so a failed download leaves no partial file under the
 * final name. Fails when an input is missing, the server answers with an error, or the download
 * or the write fails.
 */
public class DownloadFileWorker extends Worker {

    public DownloadFileWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        String url = getInputData().getString(ConfigUtils.URL_KEY);
        String name = getInputData().getString(ConfigUtils.NAME_KEY);
        String folder = getInputData().getString(ConfigUtils.FOLDER_KEY);
        if (url == null || name == null || folder == null) {
            return Result.failure();
        }

        File dir = new File(getApplicationContext().getFilesDir(), folder);
        // mkdirs also creates missing parents; if it fails, the folder cannot exist, so nothing is
        // downloaded.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return Result.failure();
        }
        File target = new File(dir, name);
        File partial = new File(dir, name + ".part");
        try {
            URLConnection connection = new URL(url).openConnection();
            if (connection instanceof HttpURLConnection) {
                // getResponseCode opens the connection and sends the request. Only a 2xx status
                // continues, so an error page is never saved as the file.
                int code = ((HttpURLConnection) connection).getResponseCode();
                if (code < 200 || code >= 300) {
                    ((HttpURLConnection) connection).disconnect();
                    return Result.failure();
                }
            }
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(partial)) {
                // Copies in 8192-byte chunks. read returns -1 at the end of the stream, and only
                // the bytes actually read into each chunk are written.
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            // The try-with-resources block has already closed the output before this rename, so
            // the file is complete when it takes the final name.
            if (!partial.renameTo(target)) {
                partial.delete();
                return Result.failure();
            }
            return Result.success();
        } catch (IOException e) {
            e.printStackTrace();
            partial.delete();
            return Result.failure();
        }
    }
}
