/*
 * Stand-in for VK's servers, for tests and local runs of this app. It is NOT VK's code and holds none
 * of it: a small working server built on okhttp's MockWebServer that plays, from the invented data in
 * standin-data.json, the hosts the app and the VK Android SDK call:
 *   - api.vk.com/method/<name>  users.get, groups.getById, wall.getById, streaming.getServerUrl and
 *                                stats.trackVisitor, in VK's JSON shapes; every call needs a token issued
 *                                here with issueToken(userId) (else error 5);
 *   - streaming.vk.com          the Streaming API: rules?key= (GET/POST/DELETE) and the WebSocket stream?key=;
 *   - *.userapi.com             the photo host: every image URL of the data answers a generated PNG.
 * The sign-in page (oauth.vk.com) is played by StandInSignIn.
 *
 * It listens on 127.0.0.1 only as an HTTPS CONNECT proxy with its own test CA, and start() points this
 * JVM at it (https.proxyHost/Port, javax.net.ssl.trustStore*, HttpsURLConnection's default socket
 * factory), so no request leaves the machine. Under Robolectric start it inside the test's sandbox
 * (@Before or the test): the sandbox loads these classes itself, so current() lives per sandbox.
 *
 * publish(owner, post) sends a post of the data to every open stream socket whose key has rules it
 * matches: a rule matches when every keyword of its value (quotes stripped, case-insensitive) occurs in
 * the post's text or the texts it reposts. The data's posts hit the keywords of the app's default streams.
 */
package com.cybetro.vkstream.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;

import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

public final class StandInServer {

  private static final String API_HOST = "api.vk.com";
  /** The endpoint streaming.getServerUrl hands out. */
  private static final String STREAMING_HOST = "streaming.vk.com";

  private static final Pattern IMAGE_KEY = Pattern.compile("photo_(\\d+)|image_src|image_big");
  private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
  private static volatile StandInServer current;
  /** MockWebServer logs every request at INFO; kept quiet (held here: loggers are weakly referenced). */
  private static final Logger MOCK_WEB_SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());

  /** A streaming rule as the stand-in keeps it for a key. */
  public static final class Rule {
    public final String tag;
    public final String value;

    Rule(String tag, String value) {
      this.tag = tag;
      this.value = value;
    }
  }

  /** One VK API call as received: method name and all parameters (query and form). */
  public static final class ApiCall {
    public final String method;
    public final Map<String, String> params;

    ApiCall(String method, Map<String, String> params) {
      this.method = method;
      this.params = Collections.unmodifiableMap(params);
    }
  }

  private final MockWebServer server = new MockWebServer();
  private final File trustStoreFile;
  private final HandshakeCertificates clientCerts;
  private final SecureRandom random = new SecureRandom();

  private final Map<String, JsonObject> users = new LinkedHashMap<>();    // "id" -> user
  private final Map<String, JsonObject> groups = new LinkedHashMap<>();   // "id" (positive) -> group
  private final Map<String, JsonObject> posts = new LinkedHashMap<>();    // "-2001_101" -> post
  private final Map<String, byte[]> images = new LinkedHashMap<>();       // "host/path" -> PNG

  // state callers create; guarded by "this"
  private final Map<String, Integer> tokens = new LinkedHashMap<>();
  private final Map<String, String> keysByToken = new LinkedHashMap<>();
  private final Map<String, List<Rule>> rulesByKey = new LinkedHashMap<>();
  private final Map<String, List<WebSocket>> socketsByKey = new LinkedHashMap<>();
  private final List<String> requests = new ArrayList<>();
  private final List<ApiCall> apiCalls = new ArrayList<>();

  private StandInServer() throws IOException {
    loadData();
    HeldCertificate ca = new HeldCertificate.Builder()
        .certificateAuthority(0)
        .commonName("VK stand-in test CA")
        .build();
    HeldCertificate.Builder leaf = new HeldCertificate.Builder().commonName(API_HOST).signedBy(ca)
        .addSubjectAlternativeName(API_HOST)
        .addSubjectAlternativeName(STREAMING_HOST);
    for (String key : images.keySet()) leaf.addSubjectAlternativeName(key.substring(0, key.indexOf('/')));
    HandshakeCertificates serverCerts = new HandshakeCertificates.Builder()
        .heldCertificate(leaf.build(), ca.certificate())
        .build();
    clientCerts = new HandshakeCertificates.Builder().addTrustedCertificate(ca.certificate()).build();

    trustStoreFile = File.createTempFile("vk-standin-trust", ".p12");
    trustStoreFile.deleteOnExit();
    try {
      KeyStore ks = KeyStore.getInstance("PKCS12");
      ks.load(null, null);
      ks.setCertificateEntry("vk-standin-ca", ca.certificate());
      try (OutputStream out = new FileOutputStream(trustStoreFile)) {
        ks.store(out, "changeit".toCharArray());
      }
    } catch (Exception e) {
      throw new IOException("cannot write the stand-in trust store", e);
    }

    server.useHttps(serverCerts.sslSocketFactory(), true);                 // act as a CONNECT proxy
    server.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));     // keep the Host header
    server.setDispatcher(new Dispatcher() {
      @Override public MockResponse peek() {                               // the tunnel asks peek()
        return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
      }

      @Override public MockResponse dispatch(RecordedRequest request) {
        try {
          return route(request);
        } catch (RuntimeException e) {
          e.printStackTrace();
          return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
      }
    });
  }

  // ---------------------------------------------------------------------------------------------
  // Start, stop

  /** Starts the stand-in on 127.0.0.1 (a free port) and points this JVM at it. Call before the first HTTPS use. */
  public static StandInServer start() {
    try {
      MOCK_WEB_SERVER_LOG.setLevel(Level.WARNING);
      StandInServer s = new StandInServer();
      s.server.start(InetAddress.getLoopbackAddress(), 0);
      System.setProperty("javax.net.ssl.trustStore", s.trustStoreFile.getPath());
      System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
      System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
      HttpsURLConnection.setDefaultSSLSocketFactory(s.clientCerts.sslSocketFactory());
      System.setProperty("https.proxyHost", "127.0.0.1");
      System.setProperty("https.proxyPort", String.valueOf(s.server.getPort()));
      current = s;
      return s;
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /** The last started stand-in (null before start() or after its shutdown()). */
  static StandInServer current() {
    return current;
  }

  /**
   * Closes the open WebSockets (1001), waits up to 1 s for them to close, and stops the server (which drops
   * what is left). The JVM stays pointed at the closed port on purpose, so nothing later reaches out.
   */
  public void shutdown() {
    for (WebSocket ws : openSockets()) ws.close(1001, "going away");
    long until = System.currentTimeMillis() + 1000;
    while (System.currentTimeMillis() < until && !openSockets().isEmpty()) {
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        break;
      }
    }
    try {
      server.shutdown();
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    } finally {
      if (current == this) current = null;
    }
  }

  private synchronized List<WebSocket> openSockets() {
    List<WebSocket> open = new ArrayList<>();
    for (List<WebSocket> l : socketsByKey.values()) open.addAll(l);
    return open;
  }

  // ---------------------------------------------------------------------------------------------
  // What callers did and do

  /** Issues a new access token for one of the data's users (what the VK sign-in would hand the app). */
  public synchronized String issueToken(int userId) {
    if (!users.containsKey(String.valueOf(userId))) throw new IllegalArgumentException("no user " + userId + " in the data");
    String token = hex(43).substring(0, 85);
    tokens.put(token, userId);
    return token;
  }

  /** The streaming key handed out for this token by streaming.getServerUrl, or null if none yet. */
  public synchronized String keyFor(String token) { return keysByToken.get(token); }

  /** The rules the stand-in holds for a key, in the order they were added (empty for an unknown key). */
  public synchronized List<Rule> rules(String key) {
    List<Rule> l = rulesByKey.get(key);
    return l == null ? Collections.<Rule>emptyList() : new ArrayList<>(l);
  }

  /** Requests in arrival order as "METHOD host/path" without the query, e.g. "DELETE streaming.vk.com/rules". */
  public synchronized List<String> requests() { return new ArrayList<>(requests); }

  /** The VK API calls of one method, e.g. apiCalls("users.get"). */
  public synchronized List<ApiCall> apiCalls(String method) {
    List<ApiCall> out = new ArrayList<>();
    for (ApiCall c : apiCalls) if (c.method.equals(method)) out.add(c);
    return out;
  }

  /** Open stream WebSockets for a key. */
  public synchronized int openSockets(String key) {
    List<WebSocket> l = socketsByKey.get(key);
    return l == null ? 0 : l.size();
  }

  /**
   * Publishes a post of the data to the stream: every open socket of every key with matching rules gets
   * one message {"code":100,"event":{...}} tagged with that key's matching rules. Returns how many got it.
   */
  public int publish(int ownerId, int postId) {
    JsonObject post = posts.get(ownerId + "_" + postId);
    if (post == null) throw new IllegalArgumentException("no post " + ownerId + "_" + postId + " in the data");
    String text = searchableText(post);
    Map<WebSocket, List<String>> deliveries = new LinkedHashMap<>();
    synchronized (this) {
      for (Map.Entry<String, List<WebSocket>> e : socketsByKey.entrySet()) {
        List<String> tags = new ArrayList<>();
        for (Rule r : rulesByKey.get(e.getKey())) if (matches(r.value, text)) tags.add(r.tag);
        if (!tags.isEmpty()) for (WebSocket ws : e.getValue()) deliveries.put(ws, tags);
      }
    }
    int sent = 0;
    for (Map.Entry<WebSocket, List<String>> d : deliveries.entrySet()) {
      if (d.getKey().send(GSON.toJson(eventMessage(post, d.getValue())))) sent++;
    }
    return sent;
  }

  // ---------------------------------------------------------------------------------------------
  // Routing

  private MockResponse route(RecordedRequest r) {
    String method = r.getMethod();
    if ("CONNECT".equals(method)) return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
    String host = String.valueOf(r.getHeader("Host")).toLowerCase(Locale.ROOT).replaceFirst(":\\d+$", "");
    String pathOnly = r.getRequestUrl().encodedPath();
    synchronized (this) { requests.add(method + " " + host + pathOnly); }

    if (API_HOST.equals(host) && pathOnly.startsWith("/method/")) {
      return api(r, pathOnly.substring("/method/".length()));
    }
    if (STREAMING_HOST.equals(host) && "/rules".equals(pathOnly)) return rules(r);
    if (STREAMING_HOST.equals(host) && "/stream".equals(pathOnly)) return stream(r);
    byte[] png = images.get(host + pathOnly);
    if (png != null && "GET".equals(method)) {
      return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png));
    }
    return new MockResponse().setResponseCode(404).setBody("Not Found");
  }

  // ---------------------------------------------------------------------------------------------
  // VK API

  private MockResponse api(RecordedRequest r, String name) {
    Map<String, String> params = new LinkedHashMap<>();
    addParams(r.getRequestUrl(), params);
    if ("POST".equals(r.getMethod())) {   // the SDK's form body, encoded as a query is
      addParams(HttpUrl.get("https://" + API_HOST + "/?" + r.getBody().clone().readUtf8()), params);
    }
    synchronized (this) { apiCalls.add(new ApiCall(name, params)); }

    String token = params.get("access_token");
    Integer userId;
    synchronized (this) { userId = tokens.get(token); }
    JsonObject body;
    if (userId == null) {
      body = apiError(5, "User authorization failed: " + (token == null ? "no access_token passed." : "invalid access_token (4)."), name, params);
    } else {
      switch (name) {
        case "users.get": body = usersGet(params.get("user_ids"), params.get("fields"), userId); break;
        case "groups.getById": body = response(byIds(groups, params.get("group_id"))); break;
        case "wall.getById": body = response(byIds(posts, params.get("posts"))); break;
        case "streaming.getServerUrl": body = streamingGetServerUrl(token); break;
        case "stats.trackVisitor": body = response(new JsonPrimitive(1)); break;
        default: body = apiError(3, "Unknown method passed", name, params);
      }
    }
    return json(200, body);
  }

  /** The users of user_ids (else the token's user) with id, names and the fields asked for. */
  private JsonObject usersGet(String ids, String fields, int userId) {
    JsonArray out = new JsonArray();
    for (JsonElement e : byIds(users, ids == null ? String.valueOf(userId) : ids)) {
      JsonObject u = e.getAsJsonObject(), o = new JsonObject();
      for (String f : ("id,first_name,last_name," + (fields == null ? "" : fields)).split(",")) {
        if (u.has(f.trim())) o.add(f.trim(), u.get(f.trim()));
      }
      out.add(o);
    }
    return response(out);
  }

  /** The data's entries for a comma-separated id list; unknown ids are left out, as VK does. */
  private static JsonArray byIds(Map<String, JsonObject> data, String ids) {
    JsonArray out = new JsonArray();
    for (String id : String.valueOf(ids).split(",")) {
      if (data.containsKey(id.trim())) out.add(data.get(id.trim()).deepCopy());
    }
    return out;
  }

  private synchronized JsonObject streamingGetServerUrl(String token) {
    String key = keysByToken.get(token);
    if (key == null) {
      key = hex(20);
      keysByToken.put(token, key);
      rulesByKey.put(key, new ArrayList<Rule>());
    }
    JsonObject o = new JsonObject();
    o.addProperty("endpoint", STREAMING_HOST);
    o.addProperty("key", key);
    return response(o);
  }

  private static JsonObject response(JsonElement e) {
    JsonObject o = new JsonObject();
    o.add("response", e);
    return o;
  }

  /** VK's error shape; the SDK requires request_params. */
  private static JsonObject apiError(int code, String msg, String method, Map<String, String> params) {
    JsonObject err = new JsonObject();
    err.addProperty("error_code", code);
    err.addProperty("error_msg", msg);
    JsonArray rp = new JsonArray();
    rp.add(kv("method", method));
    for (Map.Entry<String, String> e : params.entrySet()) {
      if (!e.getKey().equals("access_token")) rp.add(kv(e.getKey(), e.getValue()));
    }
    err.add("request_params", rp);
    JsonObject o = new JsonObject();
    o.add("error", err);
    return o;
  }

  private static JsonObject kv(String k, String v) {
    JsonObject o = new JsonObject();
    o.addProperty("key", k);
    o.addProperty("value", v);
    return o;
  }

  // ---------------------------------------------------------------------------------------------
  // Streaming API

  private MockResponse rules(RecordedRequest r) {
    String key = r.getRequestUrl().queryParameter("key");
    if (key == null || key.isEmpty()) return streamingError(1003, "Key is absent");
    List<Rule> rules;
    synchronized (this) { rules = rulesByKey.get(key); }
    if (rules == null) return streamingError(1004, "Invalid key");

    String method = r.getMethod();
    if ("GET".equals(method)) {
      JsonArray a = new JsonArray();
      synchronized (this) {
        for (Rule rule : rules) {
          JsonObject ro = new JsonObject();
          ro.addProperty("value", rule.value);
          ro.addProperty("tag", rule.tag);
          a.add(ro);
        }
      }
      JsonObject o = ok();
      o.add("rules", a.size() == 0 ? null : a);   // VK leaves the list null when there are no rules
      return json(200, o);
    }

    JsonObject body;
    try {
      JsonElement e = JsonParser.parseString(r.getBody().clone().readUtf8());
      body = e.isJsonObject() ? e.getAsJsonObject() : null;
    } catch (RuntimeException e) {
      body = null;
    }
    if ("POST".equals(method) && body != null && body.get("rule") instanceof JsonObject) {
      String tag = str(body.getAsJsonObject("rule"), "tag");
      String value = str(body.getAsJsonObject("rule"), "value");
      if (tag == null || value == null) return streamingError(2000, "Invalid JSON");
      if (value.trim().isEmpty()) return streamingError(2003, "Invalid rule");
      synchronized (this) {
        for (Rule existing : rules) if (existing.tag.equals(tag)) return streamingError(2001, "Tag already exists");
        rules.add(new Rule(tag, value));
      }
      return json(200, ok());
    }
    if ("DELETE".equals(method) && body != null && str(body, "tag") != null) {
      synchronized (this) {
        for (Rule existing : rules) {
          if (existing.tag.equals(str(body, "tag"))) {
            rules.remove(existing);
            return json(200, ok());
          }
        }
      }
      return streamingError(2002, "Tag doesn't exist");
    }
    return streamingError(2000, "Invalid JSON");
  }

  private static JsonObject ok() {
    JsonObject o = new JsonObject();
    o.addProperty("code", 200);
    return o;
  }

  private MockResponse stream(RecordedRequest r) {
    final String key = r.getRequestUrl().queryParameter("key");
    synchronized (this) {
      if (!rulesByKey.containsKey(key)) return streamingError(1004, "Invalid key");
    }
    return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
      @Override public void onOpen(WebSocket webSocket, Response response) {
        synchronized (StandInServer.this) {
          List<WebSocket> l = socketsByKey.get(key);
          if (l == null) socketsByKey.put(key, l = new ArrayList<>());
          l.add(webSocket);
        }
      }

      @Override public void onClosing(WebSocket webSocket, int code, String reason) {
        forget(key, webSocket);
        webSocket.close(1000, null);            // answer the client's close
      }

      @Override public void onClosed(WebSocket webSocket, int code, String reason) {
        forget(key, webSocket);
      }

      @Override public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        forget(key, webSocket);
      }
    });
  }

  private synchronized void forget(String key, WebSocket ws) {
    List<WebSocket> l = socketsByKey.get(key);
    if (l != null) l.remove(ws);
  }

  /** The Streaming API's error shape, with HTTP status 400. */
  private static MockResponse streamingError(int errorCode, String message) {
    JsonObject err = new JsonObject();
    err.addProperty("message", message);
    err.addProperty("error_code", errorCode);
    JsonObject o = new JsonObject();
    o.addProperty("code", 400);
    o.add("error", err);
    return json(400, o);
  }

  /** A "post" event, or "share" for a repost; author.id is the wall owner (the app loads owner_post). */
  private static JsonObject eventMessage(JsonObject post, List<String> tags) {
    int owner = post.get("owner_id").getAsInt();
    int id = post.get("id").getAsInt();
    JsonObject ev = new JsonObject();
    ev.addProperty("event_type", post.has("copy_history") ? "share" : "post");
    JsonObject eventId = new JsonObject();
    eventId.addProperty("post_owner_id", owner);
    eventId.addProperty("post_id", id);
    ev.add("event_id", eventId);
    ev.addProperty("event_url", "https://vk.com/wall" + owner + "_" + id);
    ev.addProperty("text", str(post, "text"));
    ev.addProperty("creation_time", post.get("date").getAsLong());
    JsonArray t = new JsonArray();
    for (String tag : tags) t.add(tag);
    ev.add("tags", t);
    JsonObject author = new JsonObject();
    author.addProperty("id", owner);
    ev.add("author", author);
    JsonObject msg = new JsonObject();
    msg.addProperty("code", 100);
    msg.add("event", ev);
    return msg;
  }

  private static String searchableText(JsonObject post) {
    StringBuilder sb = new StringBuilder(String.valueOf(str(post, "text")));
    if (post.has("copy_history")) {
      for (JsonElement c : post.getAsJsonArray("copy_history")) sb.append('\n').append(searchableText(c.getAsJsonObject()));
    }
    return sb.toString();
  }

  /** Every keyword of the rule (quotes stripped, case-insensitive) occurs in the text. */
  static boolean matches(String ruleValue, String text) {
    String t = text.toLowerCase(Locale.ROOT);
    String[] words = ruleValue.replace("\"", "").toLowerCase(Locale.ROOT).trim().split("\\s+");
    for (String w : words) if (!t.contains(w)) return false;
    return !words[0].isEmpty();
  }

  // ---------------------------------------------------------------------------------------------
  // Data and images

  private void loadData() throws IOException {
    InputStream in = StandInServer.class.getResourceAsStream("/standin-data.json");
    if (in == null) throw new IOException("/standin-data.json is not on the classpath");
    JsonObject root;
    try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
      root = JsonParser.parseReader(reader).getAsJsonObject();
    }
    for (JsonElement e : root.getAsJsonArray("users")) users.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
    for (JsonElement e : root.getAsJsonArray("groups")) groups.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
    for (JsonElement e : root.getAsJsonArray("posts")) {
      JsonObject p = e.getAsJsonObject();
      posts.put(p.get("owner_id").getAsInt() + "_" + p.get("id").getAsInt(), p);
    }
    collectImages(root, null);
  }

  /** A PNG for every image URL of the data: avatars square, photos 4:3, link images at VK's sizes. */
  private void collectImages(JsonElement e, String key) throws IOException {
    if (e.isJsonObject()) {
      for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) collectImages(m.getValue(), m.getKey());
    } else if (e.isJsonArray()) {
      for (JsonElement c : e.getAsJsonArray()) collectImages(c, key);
    } else if (key != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
      Matcher m = IMAGE_KEY.matcher(key);
      if (!m.matches() || !e.getAsString().startsWith("https://")) return;
      URI uri = URI.create(e.getAsString());
      String hostPath = uri.getHost().toLowerCase(Locale.ROOT) + uri.getRawPath();
      int w, h;
      if (m.group(1) != null) {
        w = Integer.parseInt(m.group(1));
        boolean avatar = w <= 200 && !key.equals("photo_75") && !key.equals("photo_130");
        h = avatar ? w : Math.max(1, w * 3 / 4);
      } else if (key.equals("image_src")) {
        w = 150; h = 150;
      } else {
        w = 537; h = 240;
      }
      if (!images.containsKey(hostPath)) images.put(hostPath, png(w, h, hostPath));
    }
  }

  private static byte[] png(int w, int h, String seed) throws IOException {
    BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
    int rgb = Color.getHSBColor((seed.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f).getRGB();
    for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, rgb);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    if (!ImageIO.write(img, "png", out)) throw new IOException("no PNG writer");
    return out.toByteArray();
  }

  // ---------------------------------------------------------------------------------------------
  // Helpers

  private static MockResponse json(int status, JsonElement body) {
    return new MockResponse().setResponseCode(status)
        .setHeader("Content-Type", "application/json; charset=utf-8")
        .setBody(new Buffer().writeUtf8(GSON.toJson(body)));
  }

  private static void addParams(HttpUrl url, Map<String, String> into) {
    for (String name : url.queryParameterNames()) {
      String value = url.queryParameter(name);
      if (!into.containsKey(name)) into.put(name, value == null ? "" : value);
    }
  }

  private static String str(JsonObject o, String k) {
    JsonElement e = o.get(k);
    return e == null || e.isJsonNull() ? null : e.getAsString();
  }

  private String hex(int bytes) {
    byte[] b = new byte[bytes];
    random.nextBytes(b);
    StringBuilder sb = new StringBuilder();
    for (byte x : b) sb.append(String.format("%02x", x & 0xff));
    return sb.toString();
  }
}
