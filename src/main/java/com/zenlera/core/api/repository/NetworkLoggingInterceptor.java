/*
 * OkHttp interceptor that logs each request's method, URL, connection, headers and, for POST, its
 * body. After the call it logs the elapsed time, headers, status code and up to 4000 bytes of the
 * response body under the networkLogging tag.
 */
package com.zenlera.core.api.repository;

import com.zenlera.core.utils.logging.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

public class NetworkLoggingInterceptor implements Interceptor {

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();

    long t1 = System.nanoTime();
    String logReq = "method " + request.method() + "\n" + String.format("Sending request %s on %s%n%s", request.url(), chain.connection(), request.headers());
    if (request.method().compareToIgnoreCase("post") == 0) {
      logReq = "method " + request.method() + "\n" + logReq + "\n" + bodyAsString(request);
    }
    Logger.tag("networkLogging").debug("request\n"+logReq);

    Response response = chain.proceed(request);

    long t2 = System.nanoTime();
    // Elapsed time is the nanosecond difference divided by 1e6; for example, 12,345,678 ns prints
    // as 12.3ms.
    String logResp = String.format("Received response for %s in %.1fms%n%s code %d", response.request().url(), (t2 - t1) / 1e6d, response.headers(), response.code());
    // peekBody copies at most 4000 bytes without consuming the real body, which is still read
    // below.
    final ResponseBody responseBody = response.peekBody(4000);
    Logger.tag("networkLogging").debug("response\n" +logResp+"\n" + responseBody.string());

    // string() consumes the original body and holds all of it in memory, so a new body with the
    // same content type is built from that string for the caller to read.
    return response.newBuilder()
        .body(ResponseBody.create(response.body().contentType(), response.body().string()))
        .build();
  }


  /**
   * Writes the body of a copied request into an in-memory buffer and decodes it as UTF-8. An
   * IOException yields placeholder text instead of failing the log.
   */
  public String bodyAsString(Request request){
    try {
      final Request copy = request.newBuilder().build();
      final Buffer buffer = new Buffer();
      copy.body().writeTo(buffer);
      return buffer.readUtf8();
    } catch (final IOException e) {
      return "did not work";
    }
  }
}
