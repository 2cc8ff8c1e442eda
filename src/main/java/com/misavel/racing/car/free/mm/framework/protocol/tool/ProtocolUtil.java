/*
 * Sends protocol requests to the server. send starts a thread that runs a BaseConnect.
 * sendDataByPost makes one HTTP POST of the request as JSON and turns the JSON answer into the
 * requested class. init stores the host URL in ConstantProtocol, and a single Gson handles both
 * directions.
 */
package com.misavel.racing.car.free.mm.framework.protocol.tool;

import com.google.gson.Gson;
import com.misavel.racing.car.free.mm.framework.protocol.common.BaseConnect;
import com.misavel.racing.car.free.mm.framework.protocol.common.BaseReq;
import com.misavel.racing.car.free.mm.framework.protocol.common.ProtocolCallback;
import com.misavel.racing.car.free.mm.framework.protocol.constant.ConstantProtocol;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class ProtocolUtil {
  // connect and read timeouts; a timeout surfaces as SocketTimeoutException, which BaseConnect retries
  private static final int TIMEOUT_MS = 5000;
  private static final Gson GSON = new Gson();

  public static void init(String url) {
    ConstantProtocol.setHost(url);
  }

  /**
   * Runs the request on a thread of its own; the callback is called on that thread.
   */
  public static <Resp> void send(String urlName, BaseReq req, Class<Resp> clazz, ProtocolCallback<Resp> callback) {
    // Each call gets its own thread; for example, urlName "init" gives a thread named
    // protocol-init.
    new Thread(new BaseConnect<Resp>(urlName, req, clazz, callback), "protocol-" + urlName).start();
  }

  /**
   * Posts req as JSON and parses the JSON answer into clazz. An answer other than 200 throws.
   */
  public static Object sendDataByPost(String url, BaseReq req, Class<?> clazz) throws Exception {
    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
    try {
      conn.setConnectTimeout(TIMEOUT_MS);
      conn.setReadTimeout(TIMEOUT_MS);
      conn.setRequestMethod("POST");
      conn.setDoOutput(true);
      conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
      // Closing the stream ends the request body before the response code is read.
      try (OutputStream out = conn.getOutputStream()) {
        out.write(GSON.toJson(req).getBytes(StandardCharsets.UTF_8));
      }
      int code = conn.getResponseCode();
      // Any status but 200, redirects included, throws, so the caller sees a failure rather than a
      // parsed error page.
      if (code != HttpURLConnection.HTTP_OK) {
        throw new IOException("HTTP " + code + " from " + url);
      }
      try (Reader in = new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8)) {
        return GSON.fromJson(in, clazz);
      }
    } finally {
      // Runs after success and after every throw, releasing the connection.
      conn.disconnect();
    }
  }
}
