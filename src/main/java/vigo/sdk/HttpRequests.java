/*
 * Performs blocking HTTP GET requests through Firebase Performance instrumentation and returns the
 * body bytes and status code together in a Response2. A stored report host can redirect the
 * request. Caught I/O and URL failures leave the body null and keep whatever status the connection
 * reported.
 */
package vigo.sdk;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Map;

final class HttpRequests {


    /**
     * Headers may be null. The finally block reads the status whenever a connection was opened, so
     * it is set after both successful and failed reads. Statuses of 400 or above are also logged.
     */
    public static Response2 executeGet(String urlString, Map<String, String> headers) {
        HttpURLConnection urlConnection = null;
        Response2 result = new Response2();
        try {
            URL url = new URL(urlString);
            // A "report_host" saved in vigo_prefs (scheme, host and port) takes the place of the
            // built-in one; path and query stay.
            String reportHost = VigoSdk.storage.load("report_host");
            if (reportHost != null) {
                url = new URL(new URL(reportHost), url.getFile());
            }
            urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            urlConnection.setRequestMethod("GET");
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    urlConnection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            urlConnection.setDoOutput(false);
            urlConnection.setDoInput(true);

            // For error statuses HttpURLConnection throws IOException here, which leads to the
            // IOException branch with a null body.
            InputStream in = new BufferedInputStream(urlConnection.getInputStream());
            result.body = readBytes(in);
        } catch (MalformedURLException e) {
            if (urlConnection != null) {
                try {
                    result.body = null;
                    result.status = urlConnection.getResponseCode();
                } catch (IOException ignored) { }
            }

        } catch (ProtocolException e) {
            result.body = null;
            if (urlConnection != null) {
                try {
                    result.status = urlConnection.getResponseCode();
                } catch (IOException ignored) { }
            }
        } catch (IOException e) {
            result.body = null;
            if (urlConnection != null) {
                try {
                    result.status = urlConnection.getResponseCode();
                } catch (IOException ignored) { }
            }
        } finally {
            if (urlConnection != null) {
                try {
                    result.status = urlConnection.getResponseCode();
                } catch (IOException ignored) { }
                urlConnection.disconnect();
            }

        }

        if (400 <= result.status) {
            Logger.debug("vigo.sdk.utils", "executeGet: receive response code = " + result.status + " for " + urlString);
        }

        return result;
    }


    /**
     * Copies the stream in 1024-byte chunks until read returns -1, then closes it. An empty
     * response yields an empty array.
     */
    private static byte[] readBytes(InputStream input) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] chunk = new byte[1024];
        int bytesRead;

        while ((bytesRead = input.read(chunk)) != -1) {
            outputStream.write(chunk, 0, bytesRead);
        }
        outputStream.flush();
        outputStream.close();
        input.close();
        return outputStream.toByteArray();
    }
}
