/*
 * Stand-in for the feedback server (not the real service): it takes what the app posts to
 * /1.1/classes/Feedback, keeps each object, and answers 201 with the object's id and creation time,
 * as the client expects. Run it alone with: java ... server.FeedbackServer [port]
 */
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class FeedbackServer {
  /** The setting feedback_server of the app points here. */
  public static final int PORT = 8765;

  private final HttpServer server;

  /** The JSON bodies posted, in order. */
  public final List<String> feedback = new CopyOnWriteArrayList<>();

  public FeedbackServer(int port) throws IOException {
    server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
    // Any POST is stored and answered 201 whatever its headers. The REST service this path
    // imitates refuses requests that lack its app id and key headers.
    server.createContext("/1.1/classes/Feedback", exchange -> {
      if (!"POST".equals(exchange.getRequestMethod())) {
        exchange.sendResponseHeaders(405, -1);
        exchange.close();
        return;
      }
      feedback.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
      byte[] answer = ("{\"objectId\":\"" + UUID.randomUUID().toString().replace("-", "").substring(0, 24)
          + "\",\"createdAt\":\"" + Instant.now() + "\"}").getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
      exchange.sendResponseHeaders(201, answer.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(answer);
      }
    });
    server.start();
  }

  public void stop() {
    server.stop(0);
  }

  public static void main(String[] args) throws IOException {
    FeedbackServer server = new FeedbackServer(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
    System.out.println("feedback server on http://localhost:" + server.server.getAddress().getPort() + "/");
  }
}
