/*
 * Each send call makes one blocking POST of the whole body to the fixed url and waits for the
 * status. The key goes in a header only when one is set. Callers learn of any failure, whether
 * network or status, only from the IOException.
 */
package app.ads.mediation;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts event text to the upload url; an answer other than 2xx is an error.
 */
public class UploadSession {
    private final String url;
    private final String key;

    public UploadSession(String url, String key) {
        this.url = url;
        this.key = key;
    }

    public void send(String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Both waits stop after 15 seconds, so a server that stalls makes send throw instead
            // of blocking the thread.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
            // A null or empty key sends no key header at all.
            if (key != null && key.length() > 0) {
                connection.setRequestProperty("X-Upload-Key", key);
            }
            OutputStream out = connection.getOutputStream();
            try {
                // The body is always encoded as UTF-8 bytes, matching the charset in the
                // Content-Type header.
                out.write(body.getBytes("UTF-8"));
            } finally {
                out.close();
            }
            // Reading the status completes the exchange. For example, 204 passes, while 404 or 500
            // throws.
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("upload answered " + code);
            }
        } finally {
            // Runs whether the call succeeds or throws, so a failed upload still releases the
            // connection.
            connection.disconnect();
        }
    }
}
