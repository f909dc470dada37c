/*
 * Stand-in for VK's servers, for tests and local runs of this app. It is NOT VK's code and holds none
 * of it: a small working server built on okhttp's MockWebServer that plays, from the invented data in
 * standin-data.json, the hosts the app and the VK Android SDK call:
 *   - api.vk.com/method/<name>  the VK API (users.get, groups.getById, wall.getById,
 *                                streaming.getServerUrl, stats.trackVisitor), answered in VK's JSON shapes;
 *   - streaming.vk.com          the Streaming API: rules?key= (GET/POST/DELETE) and the WebSocket stream?key=;
 *   - *.userapi.com             the photo host: every image URL of the data answers a generated PNG;
 *   - oauth.vk.com              the sign-in host is played by the caller (see StandInSignIn), which hands
 *                                the app a token issued here with issueToken(userId).
 *
 * How runs reach it: it listens on 127.0.0.1 only, acts as an HTTPS CONNECT proxy with its own test CA and
 * a leaf certificate for those host names, and start() points the current JVM at it (https.proxyHost/Port,
 * a temp PKCS12 trust store in javax.net.ssl.trustStore*, HttpsURLConnection's default socket factory).
 * No request leaves the machine and no external address is used. Build OkHttpClients after start().
 * Under Robolectric start it inside the test's sandbox (in @Before or the test, not @BeforeClass): the
 * sandbox loads these classes itself, so current() and the state live per sandbox class loader.
 *
 * What the VK SDK (1.6.9) sends: every call as POST https://api.vk.com/method/<name>, form body with the
 * call's parameters plus access_token, v (VKSdk.getApiVersion(): "5.21" unless the app has the string
 * resource com_vk_sdk_ApiVersion), lang (from the locale, "en" under Robolectric) and https=1, header
 * Accept-Encoding: gzip (answered gzipped, as VK does). By itself it sends stats.trackVisitor after a
 * sign-in and from VKSdk.initialize / VKServiceActivity when a saved token exists; error 5 on any call
 * makes it drop its saved token. All methods here need a known token (else error 5) and v (else error 8).
 *
 * Data (standin-data.json) and the app's four default streams (VKAuthPage: rule tag = value = one word):
 *   users 1001 Анна Смирнова, 1002 Дмитрий Иванов, 1003 Ольга Петрова; groups 2001, 2002, 2003;
 *   posts (owner_id_id):
 *     -2001_101 Юмор: юмор, мемы, приколы, смешно (2 photos)
 *     -2002_202 Технологии: технологии, iphone, android, apple, google, vr (a link + 1 photo)
 *     -2002_203 Технологии + Спорт: андроид, android, спорт, фитнес (no attachment)
 *     -2003_303 Спорт: спорт, фитнес, качалка, качок, гейнер (1 photo)
 *      1001_44  Красота: бьюти, красиво, красота (2 photos)
 *      1002_55  repost of -2001_101 (copy_history), own text "смешно"; published as a "share" event
 *      1003_66  hits no default keyword
 * Rule matching (publish): a rule matches when every keyword of its value (split on whitespace, quotes
 * stripped, case-insensitive) occurs as a substring of the post text (for a repost: its text plus the
 * reposted texts) and no "-minus" keyword does.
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
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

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

  public static final String API_HOST = "api.vk.com";
  /** The endpoint streaming.getServerUrl hands out. */
  public static final String STREAMING_HOST = "streaming.vk.com";
  public static final String OAUTH_HOST = "oauth.vk.com";
  public static final String DATA_RESOURCE = "/standin-data.json";

  private static final Pattern IMAGE_KEY = Pattern.compile("photo_(\\d+)|image_src|image_big");
  private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
  private static volatile StandInServer current;
  /** MockWebServer logs every request at INFO; quiet unless -Dvk.standin.verbose=true (kept: loggers are weak). */
  private static final Logger MOCK_WEB_SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());

  /** A streaming rule as the stand-in keeps it for a key. */
  public static final class Rule {
    public final String tag;
    public final String value;

    public Rule(String tag, String value) {
      this.tag = tag;
      this.value = value;
    }

    public String getTag() { return tag; }
    public String getValue() { return value; }

    @Override public boolean equals(Object o) {
      if (!(o instanceof Rule)) return false;
      Rule r = (Rule) o;
      return tag.equals(r.tag) && value.equals(r.value);
    }

    @Override public int hashCode() { return 31 * tag.hashCode() + value.hashCode(); }

    @Override public String toString() { return tag + "=" + value; }
  }

  /** One VK API call as received: method name, HTTP method and all parameters (query and form). */
  public static final class ApiCall {
    public final String method;
    public final String httpMethod;
    public final Map<String, String> params;

    ApiCall(String method, String httpMethod, Map<String, String> params) {
      this.method = method;
      this.httpMethod = httpMethod;
      this.params = Collections.unmodifiableMap(new LinkedHashMap<>(params));
    }

    @Override public String toString() { return httpMethod + " " + method + " " + params; }
  }

  private final MockWebServer server = new MockWebServer();
  private final File trustStoreFile;
  private final HeldCertificate ca;
  private final HandshakeCertificates clientCerts;
  private final SecureRandom random = new SecureRandom();

  private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
  private final Map<Integer, JsonObject> groups = new LinkedHashMap<>();
  private final Map<String, JsonObject> posts = new LinkedHashMap<>();   // "owner_id" -> post
  private final Map<String, byte[]> images = new LinkedHashMap<>();     // "host/path" -> PNG

  // state callers create; guarded by "this"
  private final Map<String, Integer> tokens = new LinkedHashMap<>();
  private final Map<String, String> keysByToken = new LinkedHashMap<>();
  private final Map<String, List<Rule>> rulesByKey = new LinkedHashMap<>();
  private final Map<String, List<WebSocket>> socketsByKey = new LinkedHashMap<>();
  private final List<String> requests = new ArrayList<>();
  private final List<String> tunnels = new ArrayList<>();
  private final List<ApiCall> apiCalls = new ArrayList<>();
  private final List<String> signInPages = new ArrayList<>();

  private StandInServer() throws IOException {
    loadData();
    Set<String> hosts = new LinkedHashSet<>();
    Collections.addAll(hosts, API_HOST, "vk.com", "*.vk.com", STREAMING_HOST, OAUTH_HOST,
        "userapi.com", "*.userapi.com");
    for (String key : images.keySet()) hosts.add(key.substring(0, key.indexOf('/')));

    ca = new HeldCertificate.Builder()
        .certificateAuthority(0)
        .commonName("VK stand-in test CA")
        .build();
    HeldCertificate.Builder leafBuilder = new HeldCertificate.Builder().commonName(API_HOST).signedBy(ca);
    for (String h : hosts) leafBuilder.addSubjectAlternativeName(h);
    HeldCertificate leaf = leafBuilder.build();
    HandshakeCertificates serverCerts = new HandshakeCertificates.Builder()
        .heldCertificate(leaf, ca.certificate())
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
  // Start, stop, trust

  /**
   * Starts the stand-in on 127.0.0.1 (a free port) and points this JVM at it: https.proxyHost/Port,
   * javax.net.ssl.trustStore* (a temp .p12 holding its CA; OkHttp's default trust reads it) and
   * HttpsURLConnection's default SSLSocketFactory (VK SDK, Glide). Call before the first HTTPS use.
   */
  public static StandInServer start() {
    try {
      if (!Boolean.getBoolean("vk.standin.verbose")) MOCK_WEB_SERVER_LOG.setLevel(Level.WARNING);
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

  /** The last started stand-in (null before the first start()). */
  public static StandInServer current() {
    return current;
  }

  /**
   * Closes the open WebSockets (1001; those not answered within 1 s are cancelled) and stops the server.
   * The proxy and trust properties are left pointing at the closed port / its trust store on purpose, so
   * nothing later in this JVM reaches out by accident; the next start() sets them again.
   */
  public void shutdown() {
    List<WebSocket> open = new ArrayList<>();
    synchronized (this) {
      for (List<WebSocket> l : socketsByKey.values()) open.addAll(l);
    }
    for (WebSocket ws : open) ws.close(1001, "going away");
    long until = System.currentTimeMillis() + 1000;
    while (System.currentTimeMillis() < until && openSockets() > 0) sleep(10);
    synchronized (this) {
      for (List<WebSocket> l : socketsByKey.values()) for (WebSocket ws : l) ws.cancel();
      socketsByKey.clear();
    }
    try {
      server.shutdown();
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    } finally {
      if (current == this) current = null;
    }
  }

  public int port() { return server.getPort(); }

  /** The test CA that signs the stand-in's certificate. */
  public X509Certificate caCertificate() { return ca.certificate(); }

  /** For a client that must be given trust explicitly (e.g. OkHttpClient.Builder.sslSocketFactory). */
  public SSLSocketFactory clientSocketFactory() { return clientCerts.sslSocketFactory(); }

  public X509TrustManager clientTrustManager() { return clientCerts.trustManager(); }

  // ---------------------------------------------------------------------------------------------
  // Sign-in, keys, rules, sockets: what callers did

  /** Issues a new access token for one of the data's users (what the VK sign-in would hand the app). */
  public synchronized String issueToken(int userId) {
    if (!users.containsKey(userId)) throw new IllegalArgumentException("no user " + userId + " in the data");
    String token = hex(43).substring(0, 85);
    tokens.put(token, userId);
    return token;
  }

  /** The user a token was issued for, or null. */
  public synchronized Integer userOf(String token) { return tokens.get(token); }

  /**
   * Makes the stand-in accept an existing token for userId, e.g. one a test stored beforehand (a stored
   * Account / the SDK's saved token): tokens live only as long as this server, and the SDK drops its
   * saved token when stats.trackVisitor at start-up answers error 5.
   */
  public synchronized void registerToken(String token, int userId) {
    if (!users.containsKey(userId)) throw new IllegalArgumentException("no user " + userId + " in the data");
    tokens.put(token, userId);
  }

  /** Makes a token unknown again: later API calls with it get error 5. */
  public synchronized void revokeToken(String token) { tokens.remove(token); }

  /** The streaming key handed out for this token by streaming.getServerUrl, or null if none yet. */
  public synchronized String keyFor(String token) { return keysByToken.get(token); }

  /** The rules the stand-in holds for a key, in the order they were added (empty for an unknown key). */
  public synchronized List<Rule> rules(String key) {
    List<Rule> l = rulesByKey.get(key);
    return l == null ? Collections.<Rule>emptyList() : new ArrayList<>(l);
  }

  /**
   * Requests in arrival order as "METHOD host/path" without the query, e.g.
   * "POST api.vk.com/method/users.get", "DELETE streaming.vk.com/rules", "GET streaming.vk.com/stream",
   * "GET sun9-11.userapi.com/p2001_101a/photo_604.png", and "GET oauth.vk.com/authorize" when the
   * sign-in page was played (StandInSignIn). Tunnels (CONNECT) are in tunnels(), not here.
   */
  public synchronized List<String> requests() { return new ArrayList<>(requests); }

  /** The CONNECT tunnels opened through the proxy, e.g. "api.vk.com:443". */
  public synchronized List<String> tunnels() { return new ArrayList<>(tunnels); }

  /** All VK API calls received, in order, with their parameters (incl. access_token, v, lang, https). */
  public synchronized List<ApiCall> apiCalls() { return new ArrayList<>(apiCalls); }

  /** The VK API calls of one method, e.g. apiCalls("users.get"). */
  public synchronized List<ApiCall> apiCalls(String method) {
    List<ApiCall> out = new ArrayList<>();
    for (ApiCall c : apiCalls) if (c.method.equals(method)) out.add(c);
    return out;
  }

  /** The oauth.vk.com/authorize URLs the SDK's sign-in dialog loaded (recorded by StandInSignIn). */
  public synchronized List<String> signInPages() { return new ArrayList<>(signInPages); }

  /** Called by StandInSignIn when it plays the sign-in page the SDK opened. */
  synchronized void recordSignInPage(String url) {
    signInPages.add(url);
    requests.add("GET " + OAUTH_HOST + pathOf(url));
  }

  /** Open stream WebSockets for a key. */
  public synchronized int openSockets(String key) {
    List<WebSocket> l = socketsByKey.get(key);
    return l == null ? 0 : l.size();
  }

  /** Open stream WebSockets over all keys. */
  public synchronized int openSockets() {
    int n = 0;
    for (List<WebSocket> l : socketsByKey.values()) n += l.size();
    return n;
  }

  /** Waits (without touching any looper) until at least n sockets are open for key. */
  public boolean awaitSockets(String key, int n, long timeoutMs) {
    long until = System.currentTimeMillis() + timeoutMs;
    while (openSockets(key) < n) {
      if (System.currentTimeMillis() > until) return false;
      sleep(10);
    }
    return true;
  }

  /**
   * Publishes a post of the data to the stream: every open socket of every key that has at least one
   * matching rule gets one message {"code":100,"event":{...}} whose tags are that key's matching rules'
   * tags. A post with copy_history goes out as event_type "share", others as "post". Returns how many
   * sockets got it.
   */
  public int publish(int ownerId, int postId) {
    JsonObject post = posts.get(ownerId + "_" + postId);
    if (post == null) throw new IllegalArgumentException("no post " + ownerId + "_" + postId + " in the data");
    String text = searchableText(post);
    Map<WebSocket, List<String>> deliveries = new LinkedHashMap<>();
    synchronized (this) {
      for (Map.Entry<String, List<WebSocket>> e : socketsByKey.entrySet()) {
        if (e.getValue().isEmpty()) continue;
        List<String> tags = new ArrayList<>();
        List<Rule> rules = rulesByKey.get(e.getKey());
        if (rules != null) for (Rule r : rules) if (matches(r.value, text)) tags.add(r.tag);
        if (tags.isEmpty()) continue;
        for (WebSocket ws : e.getValue()) deliveries.put(ws, tags);
      }
    }
    int sent = 0;
    for (Map.Entry<WebSocket, List<String>> d : deliveries.entrySet()) {
      if (d.getKey().send(GSON.toJson(eventMessage(post, d.getValue())))) sent++;
    }
    return sent;
  }

  /** The tags of key's rules that the post matches (what publish would send to that key). */
  public synchronized List<String> matchingTags(String key, int ownerId, int postId) {
    JsonObject post = posts.get(ownerId + "_" + postId);
    if (post == null) throw new IllegalArgumentException("no post " + ownerId + "_" + postId + " in the data");
    String text = searchableText(post);
    List<String> tags = new ArrayList<>();
    List<Rule> rules = rulesByKey.get(key);
    if (rules != null) for (Rule r : rules) if (matches(r.value, text)) tags.add(r.tag);
    return tags;
  }

  // ---------------------------------------------------------------------------------------------
  // The data, read-only copies

  public List<Integer> userIds() { return new ArrayList<>(users.keySet()); }
  public List<Integer> groupIds() { return new ArrayList<>(groups.keySet()); }
  /** Post ids as "owner_id", e.g. "-2001_101". */
  public List<String> postIds() { return new ArrayList<>(posts.keySet()); }

  public JsonObject user(int id) { JsonObject o = users.get(id); return o == null ? null : o.deepCopy(); }
  public JsonObject group(int id) { JsonObject o = groups.get(Math.abs(id)); return o == null ? null : o.deepCopy(); }
  public JsonObject post(int ownerId, int postId) {
    JsonObject o = posts.get(ownerId + "_" + postId);
    return o == null ? null : o.deepCopy();
  }

  /** Every image URL the photo host serves. */
  public List<String> imageUrls() {
    List<String> out = new ArrayList<>();
    for (String k : images.keySet()) out.add("https://" + k);
    return out;
  }

  // ---------------------------------------------------------------------------------------------
  // Routing

  private MockResponse route(RecordedRequest r) {
    String method = r.getMethod();
    if ("CONNECT".equals(method)) {
      String[] line = String.valueOf(r.getRequestLine()).split(" ");
      synchronized (this) { tunnels.add(line.length > 1 ? line[1] : String.valueOf(r.getHeader("Host"))); }
      return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
    }
    String host = r.getHeader("Host");
    host = host == null ? "" : host.toLowerCase(Locale.ROOT);
    int colon = host.indexOf(':');
    if (colon >= 0) host = host.substring(0, colon);
    String path = r.getPath() == null ? "/" : r.getPath();
    int q = path.indexOf('?');
    String pathOnly = q >= 0 ? path.substring(0, q) : path;
    synchronized (this) { requests.add(method + " " + host + pathOnly); }

    if (API_HOST.equals(host) && pathOnly.startsWith("/method/")) {
      return api(r, pathOnly.substring("/method/".length()));
    }
    if (STREAMING_HOST.equals(host)) {
      if ("/rules".equals(pathOnly)) return rules(r);
      if ("/stream".equals(pathOnly) || "/stream/".equals(pathOnly)) return stream(r);
      return streamingError(404, 1001, "Unsupported method", 404);
    }
    byte[] png = images.get(host + pathOnly);
    if (png != null && ("GET".equals(method) || "HEAD".equals(method))) {
      MockResponse resp = new MockResponse()
          .setHeader("Content-Type", "image/png")
          .setHeader("Cache-Control", "max-age=31536000");
      if ("HEAD".equals(method)) return resp.setHeader("Content-Length", png.length);
      return resp.setBody(new Buffer().write(png));
    }
    return new MockResponse().setResponseCode(404)
        .setHeader("Content-Type", "text/plain; charset=utf-8")
        .setBody("Not Found");
  }

  // ---------------------------------------------------------------------------------------------
  // VK API

  private MockResponse api(RecordedRequest r, String name) {
    Map<String, String> params = new LinkedHashMap<>();
    parseQuery(rawQuery(r.getPath()), params);
    String contentType = r.getHeader("Content-Type");
    if ("POST".equals(r.getMethod()) && r.getBodySize() > 0
        && (contentType == null || contentType.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded"))) {
      parseQuery(r.getBody().clone().readUtf8(), params);
    }
    synchronized (this) { apiCalls.add(new ApiCall(name, r.getMethod(), params)); }

    JsonElement body;
    Integer userId;
    String token = params.get("access_token");
    synchronized (this) { userId = token == null ? null : tokens.get(token); }
    if (token == null || token.isEmpty()) {
      body = apiError(5, "User authorization failed: no access_token passed.", name, params);
    } else if (userId == null) {
      body = apiError(5, "User authorization failed: invalid access_token (4).", name, params);
    } else if (!params.containsKey("v") || params.get("v").isEmpty()) {
      body = apiError(8, "Invalid request: v is required", name, params);
    } else {
      body = apiMethod(name, params, token, userId);
    }
    return json(r, 200, body);
  }

  private JsonElement apiMethod(String name, Map<String, String> params, String token, int userId) {
    switch (name) {
      case "users.get": return usersGet(name, params, userId);
      case "groups.getById": return groupsGetById(name, params);
      case "wall.getById": return wallGetById(name, params);
      case "streaming.getServerUrl": return streamingGetServerUrl(token);
      case "stats.trackVisitor": return response(new JsonPrimitive(1));
      default: return apiError(3, "Unknown method passed", name, params);
    }
  }

  private JsonElement usersGet(String name, Map<String, String> params, int userId) {
    List<String> ids = split(params.get("user_ids"));
    if (ids.isEmpty()) ids = split(params.get("user_id"));
    if (ids.isEmpty()) ids = Collections.singletonList(String.valueOf(userId));
    Set<String> fields = new LinkedHashSet<>(split(params.get("fields")));
    JsonArray out = new JsonArray();
    for (String id : ids) {
      JsonObject u = findUser(id);
      if (u == null) continue;
      JsonObject o = new JsonObject();
      o.add("id", u.get("id"));
      o.add("first_name", u.get("first_name"));
      o.add("last_name", u.get("last_name"));
      for (String f : fields) if (u.has(f) && !o.has(f)) o.add(f, u.get(f).deepCopy());
      out.add(o);
    }
    if (out.size() == 0) return apiError(113, "Invalid user id", name, params);
    return response(out);
  }

  private JsonObject findUser(String idOrName) {
    for (JsonObject u : users.values()) {
      if (u.get("id").getAsString().equals(idOrName) || idOrName.equals(str(u, "screen_name"))
          || ("id" + u.get("id").getAsString()).equals(idOrName)) return u;
    }
    return null;
  }

  private JsonElement groupsGetById(String name, Map<String, String> params) {
    List<String> ids = split(params.get("group_ids"));
    if (ids.isEmpty()) ids = split(params.get("group_id"));
    if (ids.isEmpty()) return apiError(100, "One of the parameters specified was missing or invalid: group_ids is undefined", name, params);
    JsonArray out = new JsonArray();
    for (String id : ids) {
      String bare = id.startsWith("-") ? id.substring(1) : id;
      for (JsonObject g : groups.values()) {
        if (g.get("id").getAsString().equals(bare) || bare.equals(str(g, "screen_name"))
            || ("club" + g.get("id").getAsString()).equals(bare) || ("public" + g.get("id").getAsString()).equals(bare)) {
          out.add(g.deepCopy());   // VK always returns a community's photos; extra fields are not stored
          break;
        }
      }
    }
    if (out.size() == 0) return apiError(100, "One of the parameters specified was missing or invalid: group_ids is undefined", name, params);
    return response(out);
  }

  private JsonElement wallGetById(String name, Map<String, String> params) {
    List<String> ids = split(params.get("posts"));
    if (ids.isEmpty()) return apiError(100, "One of the parameters specified was missing or invalid: posts is undefined", name, params);
    JsonArray items = new JsonArray();
    Set<Integer> profileIds = new TreeSet<>();
    Set<Integer> groupIds = new TreeSet<>();
    for (String id : ids) {
      JsonObject p = posts.get(id.trim());
      if (p == null) continue;
      items.add(p.deepCopy());
      collectOwners(p, profileIds, groupIds);
    }
    if (!"1".equals(params.get("extended"))) return response(items);
    JsonObject ext = new JsonObject();
    ext.add("items", items);
    JsonArray profiles = new JsonArray();
    for (int id : profileIds) if (users.containsKey(id)) profiles.add(users.get(id).deepCopy());
    JsonArray gs = new JsonArray();
    for (int id : groupIds) if (groups.containsKey(id)) gs.add(groups.get(id).deepCopy());
    ext.add("profiles", profiles);
    ext.add("groups", gs);
    return response(ext);
  }

  private void collectOwners(JsonObject p, Set<Integer> profiles, Set<Integer> gs) {
    for (String k : new String[] {"owner_id", "from_id"}) {
      if (!p.has(k)) continue;
      int id = p.get(k).getAsInt();
      if (id > 0) profiles.add(id); else gs.add(-id);
    }
    if (p.has("copy_history")) for (JsonElement c : p.getAsJsonArray("copy_history")) collectOwners(c.getAsJsonObject(), profiles, gs);
  }

  private synchronized JsonElement streamingGetServerUrl(String token) {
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

  private static JsonObject apiError(int code, String msg, String method, Map<String, String> params) {
    JsonObject err = new JsonObject();
    err.addProperty("error_code", code);
    err.addProperty("error_msg", msg);
    JsonArray rp = new JsonArray();
    rp.add(kv("method", method));
    rp.add(kv("oauth", "1"));
    for (Map.Entry<String, String> e : params.entrySet()) {
      if (e.getKey().equals("access_token") || e.getKey().equals("sig")) continue;
      rp.add(kv(e.getKey(), e.getValue()));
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
    String key = firstParam(rawQuery(r.getPath()), "key");
    if (key == null || key.isEmpty()) return streamingError(400, 1003, "Key is absent", 400);
    List<Rule> rules;
    synchronized (this) { rules = rulesByKey.get(key); }
    if (rules == null) return streamingError(400, 1004, "Invalid key", 400);

    String method = r.getMethod();
    if ("GET".equals(method)) {
      JsonObject o = new JsonObject();
      o.addProperty("code", 200);
      synchronized (this) {
        if (rules.isEmpty()) {
          o.add("rules", null);                 // VK leaves the list null when there are no rules
        } else {
          JsonArray a = new JsonArray();
          for (Rule rule : rules) {
            JsonObject ro = new JsonObject();
            ro.addProperty("value", rule.value);
            ro.addProperty("tag", rule.tag);
            a.add(ro);
          }
          o.add("rules", a);
        }
      }
      return json(r, 200, o);
    }

    JsonObject body;
    try {
      JsonElement e = JsonParser.parseString(r.getBody().clone().readUtf8());   // any Content-Type
      body = e.isJsonObject() ? e.getAsJsonObject() : null;
    } catch (RuntimeException e) {
      body = null;
    }
    if (body == null) return streamingError(400, 2000, "Invalid JSON", 400);

    if ("POST".equals(method)) {
      JsonElement re = body.get("rule");
      if (re == null || !re.isJsonObject()) return streamingError(400, 2000, "Invalid JSON", 400);
      String tag = str(re.getAsJsonObject(), "tag");
      String value = str(re.getAsJsonObject(), "value");
      if (tag == null || value == null) return streamingError(400, 2000, "Invalid JSON", 400);
      if (positiveKeywords(value).isEmpty()) {
        return value.trim().isEmpty()
            ? streamingError(400, 2003, "Invalid rule", 400)
            : streamingError(400, 2008, "Rule can't contain only minus keywords", 400);
      }
      synchronized (this) {
        for (Rule existing : rules) {
          if (existing.tag.equals(tag)) return streamingError(400, 2001, "Tag already exists", 400);
        }
        rules.add(new Rule(tag, value));
      }
      return ok(r);
    }
    if ("DELETE".equals(method)) {
      String tag = str(body, "tag");
      if (tag == null) return streamingError(400, 2000, "Invalid JSON", 400);
      synchronized (this) {
        for (int i = 0; i < rules.size(); i++) {
          if (rules.get(i).tag.equals(tag)) {
            rules.remove(i);
            return ok(r);
          }
        }
      }
      return streamingError(400, 2002, "Tag doesn't exist", 400);
    }
    return streamingError(400, 1001, "Unsupported HTTP method", 400);
  }

  private MockResponse ok(RecordedRequest r) {
    JsonObject o = new JsonObject();
    o.addProperty("code", 200);
    return json(r, 200, o);
  }

  private MockResponse stream(RecordedRequest r) {
    String key = firstParam(rawQuery(r.getPath()), "key");
    if (key == null || key.isEmpty()) return streamingError(400, 1003, "Key is absent", 400);
    synchronized (this) {
      if (!rulesByKey.containsKey(key)) return streamingError(400, 1004, "Invalid key", 400);
    }
    String upgrade = r.getHeader("Upgrade");
    if (upgrade == null || !"websocket".equalsIgnoreCase(upgrade)) {
      return streamingError(400, 1000, "Upgrade to websocket is required", 400);
    }
    final String k = key;
    return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
      @Override public void onOpen(WebSocket webSocket, Response response) {
        synchronized (StandInServer.this) {
          List<WebSocket> l = socketsByKey.get(k);
          if (l == null) socketsByKey.put(k, l = new ArrayList<>());
          l.add(webSocket);
        }
      }

      @Override public void onClosing(WebSocket webSocket, int code, String reason) {
        forget(k, webSocket);
        webSocket.close(1000, null);            // answer the client's close
      }

      @Override public void onClosed(WebSocket webSocket, int code, String reason) {
        forget(k, webSocket);
      }

      @Override public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        forget(k, webSocket);
      }
    });
  }

  private synchronized void forget(String key, WebSocket ws) {
    List<WebSocket> l = socketsByKey.get(key);
    if (l != null) l.remove(ws);
  }

  private MockResponse streamingError(int httpStatus, int errorCode, String message, int code) {
    JsonObject err = new JsonObject();
    err.addProperty("message", message);
    err.addProperty("error_code", errorCode);
    JsonObject o = new JsonObject();
    o.addProperty("code", code);
    o.add("error", err);
    return new MockResponse().setResponseCode(httpStatus)
        .setHeader("Content-Type", "application/json; charset=utf-8")
        .setBody(GSON.toJson(o));
  }

  private JsonObject eventMessage(JsonObject post, List<String> tags) {
    int owner = post.get("owner_id").getAsInt();
    int id = post.get("id").getAsInt();
    // author.id is the wall owner (for a group, negative): the app loads the post as
    // wall.getById(author.id + "_" + post_id). All posts of the data are by their wall's owner.
    int from = owner;
    long date = post.get("date").getAsLong();
    JsonObject ev = new JsonObject();
    JsonObject eventId = new JsonObject();
    eventId.addProperty("post_owner_id", owner);
    eventId.addProperty("post_id", id);
    JsonObject author = new JsonObject();
    author.addProperty("id", from);
    author.addProperty("author_url", pageUrl(from));
    JsonArray history = post.has("copy_history") ? post.getAsJsonArray("copy_history") : null;
    boolean share = history != null && history.size() > 0;
    ev.addProperty("event_type", share ? "share" : "post");
    if (share) {
      JsonObject orig = history.get(0).getAsJsonObject();
      int origFrom = orig.has("from_id") ? orig.get("from_id").getAsInt() : orig.get("owner_id").getAsInt();
      eventId.addProperty("shared_post_id", orig.get("id").getAsInt());
      author.addProperty("shared_post_author_id", origFrom);
      author.addProperty("shared_post_author_url", pageUrl(origFrom));
      ev.add("event_id", eventId);
      ev.addProperty("event_url", "https://vk.com/wall" + owner + "_" + id);
      ev.addProperty("text", str(post, "text"));
      ev.addProperty("shared_post_text", str(orig, "text"));
      ev.addProperty("shared_post_creation_time", orig.get("date").getAsLong());
    } else {
      ev.add("event_id", eventId);
      ev.addProperty("event_url", "https://vk.com/wall" + owner + "_" + id);
      ev.addProperty("text", str(post, "text"));
    }
    ev.addProperty("action", "new");
    ev.addProperty("action_time", date);
    ev.addProperty("creation_time", date);
    JsonArray t = new JsonArray();
    for (String tag : tags) t.add(tag);
    ev.add("tags", t);
    ev.add("author", author);
    JsonObject msg = new JsonObject();
    msg.addProperty("code", 100);
    msg.add("event", ev);
    return msg;
  }

  private String pageUrl(int id) {
    JsonObject o = id > 0 ? users.get(id) : groups.get(-id);
    String sn = o == null ? null : str(o, "screen_name");
    if (sn != null) return "https://vk.com/" + sn;
    return "https://vk.com/" + (id > 0 ? "id" + id : "club" + (-id));
  }

  private static String searchableText(JsonObject post) {
    StringBuilder sb = new StringBuilder(String.valueOf(str(post, "text")));
    if (post.has("copy_history")) {
      for (JsonElement c : post.getAsJsonArray("copy_history")) sb.append('\n').append(searchableText(c.getAsJsonObject()));
    }
    return sb.toString();
  }

  private static List<String> positiveKeywords(String value) {
    List<String> out = new ArrayList<>();
    for (String w : value.trim().split("\\s+")) {
      w = w.replace("\"", "");
      if (!w.isEmpty() && !w.startsWith("-")) out.add(w);
    }
    return out;
  }

  /** Every keyword (quotes stripped, case-insensitive) occurs in the text and no "-minus" keyword does. */
  static boolean matches(String ruleValue, String text) {
    String t = text.toLowerCase(Locale.ROOT);
    boolean any = false;
    for (String w : ruleValue.trim().split("\\s+")) {
      w = w.replace("\"", "").toLowerCase(Locale.ROOT);
      if (w.isEmpty()) continue;
      if (w.startsWith("-")) {
        if (w.length() > 1 && t.contains(w.substring(1))) return false;
      } else {
        if (!t.contains(w)) return false;
        any = true;
      }
    }
    return any;
  }

  // ---------------------------------------------------------------------------------------------
  // Data and images

  private void loadData() throws IOException {
    InputStream in = StandInServer.class.getResourceAsStream(DATA_RESOURCE);
    if (in == null) throw new IOException(DATA_RESOURCE + " is not on the classpath");
    JsonObject root;
    try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
      root = JsonParser.parseReader(reader).getAsJsonObject();
    }
    for (JsonElement e : root.getAsJsonArray("users")) {
      JsonObject u = e.getAsJsonObject();
      users.put(u.get("id").getAsInt(), u);
    }
    for (JsonElement e : root.getAsJsonArray("groups")) {
      JsonObject g = e.getAsJsonObject();
      groups.put(g.get("id").getAsInt(), g);
    }
    for (JsonElement e : root.getAsJsonArray("posts")) {
      JsonObject p = e.getAsJsonObject();
      posts.put(p.get("owner_id").getAsInt() + "_" + p.get("id").getAsInt(), p);
    }
    collectImages(root, null);
  }

  private void collectImages(JsonElement e, String key) throws IOException {
    if (e.isJsonObject()) {
      for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) collectImages(m.getValue(), m.getKey());
    } else if (e.isJsonArray()) {
      for (JsonElement c : e.getAsJsonArray()) collectImages(c, key);
    } else if (key != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
      Matcher m = IMAGE_KEY.matcher(key);
      String url = e.getAsString();
      if (!m.matches() || !url.startsWith("https://")) return;
      URI uri = URI.create(url);
      String hostPath = uri.getHost().toLowerCase(Locale.ROOT) + uri.getRawPath();
      if (images.containsKey(hostPath)) return;
      int w, h;
      if (m.group(1) != null) {
        int n = Integer.parseInt(m.group(1));
        boolean avatar = n <= 200 && !key.equals("photo_75") && !key.equals("photo_130");
        w = n;
        h = avatar ? n : Math.max(1, n * 3 / 4);
      } else if (key.equals("image_src")) {
        w = 150; h = 150;
      } else {
        w = 537; h = 240;
      }
      images.put(hostPath, png(w, h, colourFor(hostPath)));
    }
  }

  private static Color colourFor(String s) {
    float hue = (s.hashCode() & 0xffff) / 65536f;
    return Color.getHSBColor(hue, 0.45f, 0.85f);
  }

  private static byte[] png(int w, int h, Color c) throws IOException {
    BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
    int rgb = c.getRGB();
    for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, rgb);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    if (!ImageIO.write(img, "png", out)) throw new IOException("no PNG writer");
    return out.toByteArray();
  }

  // ---------------------------------------------------------------------------------------------
  // Helpers

  private static MockResponse json(RecordedRequest r, int status, JsonElement body) {
    byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
    MockResponse resp = new MockResponse().setResponseCode(status)
        .setHeader("Content-Type", "application/json; charset=utf-8");
    String accept = r.getHeader("Accept-Encoding");
    if (accept != null && accept.toLowerCase(Locale.ROOT).contains("gzip")) {   // as VK does
      try {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(bo)) { gz.write(bytes); }
        return resp.setHeader("Content-Encoding", "gzip").setBody(new Buffer().write(bo.toByteArray()));
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
    return resp.setBody(new Buffer().write(bytes));
  }

  private static String rawQuery(String path) {
    if (path == null) return "";
    int q = path.indexOf('?');
    return q < 0 ? "" : path.substring(q + 1);
  }

  private static String pathOf(String url) {
    URI u = URI.create(url);
    return u.getRawPath() == null || u.getRawPath().isEmpty() ? "/" : u.getRawPath();
  }

  private static void parseQuery(String query, Map<String, String> into) {
    if (query == null || query.isEmpty()) return;
    for (String pair : query.split("&")) {
      if (pair.isEmpty()) continue;
      int eq = pair.indexOf('=');
      String k = decode(eq < 0 ? pair : pair.substring(0, eq));
      String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
      if (!into.containsKey(k)) into.put(k, v);
    }
  }

  private static String firstParam(String query, String name) {
    Map<String, String> m = new LinkedHashMap<>();
    parseQuery(query, m);
    return m.get(name);
  }

  private static String decode(String s) {
    try {
      return URLDecoder.decode(s, "UTF-8");
    } catch (UnsupportedEncodingException | IllegalArgumentException e) {
      return s;
    }
  }

  private static List<String> split(String csv) {
    List<String> out = new ArrayList<>();
    if (csv == null) return out;
    for (String s : csv.split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
    return out;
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

  private static void sleep(long ms) {
    try {
      Thread.sleep(ms);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }
}
