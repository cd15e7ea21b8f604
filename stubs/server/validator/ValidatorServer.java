// Stand-in for the bound site's validator server, used by tests and runs (the real site is not available).
package validator;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.talsalix.authenticator.SortTool;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.crypto.Cipher;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * A small working validator site over HTTPS on 127.0.0.1 (random port, host "localhost:port").
 * Tests create bind tickets and pending logins; the app binds, polls /api/validator/auth, scans the
 * login QR and answers with an RSA-encrypted verify code, exactly as it would against the real site.
 * Every answer is HTTP 200 with {"code":"200","data":{...}} or {"code":"<error>","message":"..."}.
 */
public final class ValidatorServer {
    private static final Gson GSON = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER) // numbers re-serialise verbatim
            .create();
    private static final Type JSON_MAP = new TypeToken<Map<String, Object>>() {}.getType();

    private final SecureRandom random = new SecureRandom();
    private final HttpsServer server;
    private final ExecutorService executor;
    private final String host;
    private final Map<String, String[]> tickets = new HashMap<>();         // ticket -> {tenant, username}
    private final Map<String, Binding> bindings = new LinkedHashMap<>();   // uuid -> binding
    private final Map<String, PrivateKey> privateKeys = new HashMap<>();   // uuid -> binding's private key
    private final List<Login> logins = new ArrayList<>();
    private final List<String> requestLog = new ArrayList<>();
    private List<String> domains = List.of();

    private ValidatorServer() throws Exception {
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        server.createContext("/", this::handle);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "validator-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
        host = "localhost:" + server.getAddress().getPort();
    }

    /** Starts a server; key material from -Dvalidator.keystore (default target/validator/validator-keystore.p12). */
    public static ValidatorServer start() {
        try {
            return new ValidatorServer();
        } catch (Exception e) {
            throw new IllegalStateException("validator server could not start (did make-cert.sh run?)", e);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** "localhost:port", what the app stores as siteUrl. */
    public String host() {
        return host;
    }

    /** A bind QR for tenant/username; the ticket stays valid, so rescanning it gives "already bound". */
    public synchronized String bindUrl(String tenant, String username) {
        String ticket = randomHex(8);
        tickets.put(ticket, new String[] {tenant, username});
        return "https://" + host + "/api/validator/bind?ticket=" + ticket;
    }

    /** Queues a login for the binding; its masgTs lies ageMillis in the past. */
    public synchronized Login startLogin(String uuid, String authType, String application, String location,
                                         long ageMillis) {
        binding(uuid);
        List<String> group1 = numberGroup();
        List<String> group2 = numberGroup();
        Login login = new Login(randomHex(12), uuid, authType, application, location,
                String.valueOf(System.currentTimeMillis() - ageMillis), group1, group2,
                group1.get(random.nextInt(3)), group2.get(random.nextInt(3)));
        logins.add(login);
        return login;
    }

    /** The site's login QR for the binding, signed with the binding's public key like the app checks it. */
    public synchronized String loginUrl(String uuid) {
        String url = "https://" + host + "/api/validator/login";
        return url + "?signStr=" + SortTool.INSTANCE.generateShortSignature(
                "url=" + url + "&pubKey=" + binding(uuid).publicKeyBase64);
    }

    /** The domains listed in bind, auth and login answers (the app pings them with GET https://domain). */
    public synchronized void setDomains(List<String> domains) {
        this.domains = List.copyOf(domains);
    }

    public synchronized List<Binding> bindings() {
        return new ArrayList<>(bindings.values());
    }

    public synchronized List<Login> logins() {
        return new ArrayList<>(logins);
    }

    /** One entry per request: "METHOD host/path", host as the client sent it, without the query. */
    public synchronized List<String> requestLog() {
        return new ArrayList<>(requestLog);
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        synchronized (this) {
            requestLog.add(method + " " + exchange.getRequestHeaders().getFirst("Host") + path);
        }
        Map<String, Object> answer;
        try (InputStream in = exchange.getRequestBody()) {
            if (method.equals("GET")) {
                answer = Map.of("code", "200"); // the domains' ping
            } else {
                Map<String, Object> body = GSON.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JSON_MAP);
                answer = route(path, exchange.getRequestURI().getRawQuery(), body == null ? Map.of() : body);
            }
        } catch (JsonParseException e) {
            answer = error("400", "bad request");
        } catch (RuntimeException e) {
            answer = error("500", "server error: " + e);
        }
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized Map<String, Object> route(String path, String query, Map<String, Object> body) {
        if (path.equals("/api/validator/auth/checkVerifyCode") || path.equals("/api/validator/bind/checkVerifyCode")) {
            return checkVerifyCode(path, body);
        } else if (path.contains("/api/validator/bind")) {
            return bind(queryParam(query, "ticket"), body);
        } else if (path.equals("/api/validator/auth")) {
            Binding binding = bindings.get(text(body.get("uuid")));
            return binding == null ? error("404", "unknown authenticator") : ok(loginData(binding.uuid));
        } else if (path.equals("/api/validator/login")) {
            return login(body);
        }
        return error("404", "not found");
    }

    // ---- endpoints ----

    private Map<String, Object> bind(String ticket, Map<String, Object> body) {
        String[] who = ticket == null ? null : tickets.get(ticket);
        if (who == null) return error("404", "invalid bind code");
        String registrationId = text(body.get("registrationId"));
        for (Binding b : bindings.values()) {
            if (b.tenant.equals(who[0]) && b.registrationId.equals(registrationId)) {
                return error("409", "your authenticator is already bound");
            }
        }
        KeyPair keys = newRsaKeyPair();
        Binding binding = new Binding(UUID.randomUUID().toString(), registrationId, who[0], who[1],
                Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
        bindings.put(binding.uuid, binding);
        privateKeys.put(binding.uuid, keys.getPrivate());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uuid", binding.uuid);
        data.put("username", binding.username);
        data.put("tenent", binding.tenant); // sic: the app reads "tenent"
        data.put("siteUrl", host);
        data.put("secret", binding.publicKeyBase64);
        data.put("domains", domains);
        return ok(data);
    }

    private Map<String, Object> login(Map<String, Object> body) {
        Binding binding = bindings.get(text(body.get("uuid")));
        if (binding == null) return error("404", "unknown authenticator");
        if (!signatureOk(body, binding)) return error("401", "signature error");
        Map<String, Object> data = loginData(binding.uuid);
        return data.containsKey("authSeq") ? ok(data) : error("404", "no pending login");
    }

    private Map<String, Object> checkVerifyCode(String path, Map<String, Object> body) {
        Binding binding = bindings.get(text(body.get("uuid")));
        if (binding == null) return error("404", "unknown authenticator");
        if (!signatureOk(body, binding)) return error("401", "signature error");
        String authSeq = text(body.get("authSeq"));
        Login login = logins.stream()
                .filter(l -> l.authSeq.equals(authSeq) && l.uuid.equals(binding.uuid) && !l.isVerified())
                .findFirst().orElse(null);
        if (login == null) return error("404", "no pending login");
        boolean success = Boolean.TRUE.equals(body.get("isAllow"))
                && login.code().equals(decrypt(text(body.get("verifyCode")), privateKeys.get(binding.uuid)));
        if (success) login.markVerified(path);
        return ok(Map.of("checkSuccess", success));
    }

    /** The binding's newest pending login as the app reads it, or just the domains when there is none. */
    private Map<String, Object> loginData(String uuid) {
        Map<String, Object> data = new LinkedHashMap<>();
        for (int i = logins.size() - 1; i >= 0; i--) {
            Login l = logins.get(i);
            if (l.uuid.equals(uuid) && !l.isVerified()) {
                data.put("authSeq", l.authSeq);
                data.put("application", l.application);
                data.put("location", l.location);
                data.put("authType", l.authType);
                data.put("masgTs", l.masgTs);
                data.put("uuid", l.uuid);
                data.put("numGroup1", l.numGroup1);
                data.put("numGroup2", l.numGroup2);
                break;
            }
        }
        data.put("domains", domains);
        return data;
    }

    // ---- helpers ----

    /** The app signs "params=" + sortJson(params without signStr) + "&pubKey=" + its stored secret. */
    private static boolean signatureOk(Map<String, Object> body, Binding binding) {
        HashMap<String, Object> params = new HashMap<>(body);
        Object signStr = params.remove("signStr");
        String expected = SortTool.INSTANCE.generateShortSignature(
                "params=" + SortTool.INSTANCE.sortJson(params) + "&pubKey=" + binding.publicKeyBase64);
        return expected.equals(signStr);
    }

    /** RSA/ECB/PKCS1Padding of Base64 text, as utils/RSAEncryption encrypts it; null when it does not decrypt. */
    private static String decrypt(String base64, PrivateKey key) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** Three distinct two-digit numbers as strings. */
    private List<String> numberGroup() {
        List<String> group = new ArrayList<>();
        while (group.size() < 3) {
            String n = String.valueOf(10 + random.nextInt(90));
            if (!group.contains(n)) group.add(n);
        }
        return group;
    }

    private Binding binding(String uuid) {
        Binding binding = bindings.get(uuid);
        if (binding == null) throw new IllegalArgumentException("no binding with uuid " + uuid);
        return binding;
    }

    private KeyPair newRsaKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048, random);
            return generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String queryParam(String rawQuery, String name) {
        if (rawQuery == null) return null;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static String text(Object value) {
        return value == null ? "" : value.toString();
    }

    private static Map<String, Object> ok(Map<String, Object> data) {
        return Map.of("code", "200", "data", data);
    }

    private static Map<String, Object> error(String code, String message) {
        return Map.of("code", code, "message", message);
    }

    private static SSLContext sslContext() throws Exception {
        String path = System.getProperty("validator.keystore", "target/validator/validator-keystore.p12");
        char[] password = System.getProperty("validator.keystore.password", "changeit").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Path.of(path))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        // The JDK's own TLS even when a test framework has put another provider (Conscrypt) first.
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }
}
