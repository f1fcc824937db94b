/*
 * Backend stand-in for the company's server (which can't be had): a small HTTP server on the JDK's
 * com.sun.net.httpserver, bound to 127.0.0.1. Every request's route (form/query parameter "route",
 * else the path) and parameters are printed on one line. Route R is answered from
 * <dir>/data/<R with '/' as '_'>.json, where "${SERVER}" in the file becomes url(); a missing file
 * answers resCode 9999. /files/<name> serves <dir>/files/<name>. The login route (member/login) is
 * checked against the stand-in's own user in <dir>/data/users.json: type "0" = password, sent by
 * the app as MD5(MD5(password)) in lower-case hex; type "1" = SMS code. A login's token is kept:
 * index/launch with that token answers isAutoLogin "1" with the login's user data, else as its
 * file says. user/verifymsg checks "code" against users.json's code. <dir> is the system
 * property stubserver.dir, default "stubs/server" (relative to the working directory).
 * Tests: BackendStandIn.start(0), set ConstantValue.ServerURL = url(), stop() at the end.
 * By hand: java com.selvizo.stubserver.BackendStandIn [port]   (default 8090).
 */
package com.selvizo.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendStandIn {

    private static final String LOGIN_ROUTE = "member/login";
    private static final String LAUNCH_ROUTE = "index/launch";
    private static final String VERIFY_ROUTE = "user/verifymsg";
    private static final String USER_FIELD = "\"(%s)\"\\s*:\\s*(\"[^\"]*\"|\\[[^\\]]*\\])";

    private final HttpServer server;
    private final ExecutorService executor;
    private final File dir;
    private final Set<String> issuedTokens = Collections.synchronizedSet(new HashSet<String>());

    private BackendStandIn(HttpServer server, ExecutorService executor, File dir) {
        this.server = server;
        this.executor = executor;
        this.dir = dir;
    }

    /** Starts the stand-in on 127.0.0.1; port 0 picks a free port. */
    public static BackendStandIn start(int port) throws IOException {
        File dir = new File(System.getProperty("stubserver.dir", "stubs/server")).getAbsoluteFile();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        BackendStandIn standIn = new BackendStandIn(server, executor, dir);
        server.createContext("/", standIn::handle);
        server.start();
        return standIn;
    }

    /** "http://127.0.0.1:PORT/" */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        BackendStandIn standIn = start(port);
        System.out.println("backend stand-in at " + standIn.url() + " serving " + standIn.dir);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/files/")) {
                log(ex.getRequestMethod() + " " + path);
                serveFile(ex, URLDecoder.decode(path.substring("/files/".length()), "UTF-8"));
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            parseUrlEncoded(ex.getRequestURI().getRawQuery(), params);
            parseBody(ex, params);
            String route = params.containsKey("route") ? params.remove("route") : path.substring(1);
            log(ex.getRequestMethod() + " route=" + route + " " + params);
            String body = LOGIN_ROUTE.equals(route) ? login(params)
                    : VERIFY_ROUTE.equals(route) ? codeError(params.get("code")) : null;
            if (body == null) {
                body = answer(route);
                if (LOGIN_ROUTE.equals(route)) {
                    issuedTokens.add(jsonString(body, "token"));
                } else if (LAUNCH_ROUTE.equals(route) && params.get("token") != null && issuedTokens.contains(params.get("token"))) {
                    body = autoLogin(body);
                }
            }
            send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException | IOException e) {
            log("error: " + e);
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The route's data file with ${SERVER} filled in, or a 9999 answer when there is none. */
    private String answer(String route) throws IOException {
        File f = new File(dir, "data/" + route.replace('/', '_') + ".json");
        if (route.isEmpty() || route.contains("..") || "users".equals(route) || !f.isFile()) {
            return "{\"resCode\":\"9999\",\"resMsg\":\"no such route: " + route.replace("\"", "\\\"") + "\"}";
        }
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).replace("${SERVER}", url());
    }

    /** Null when the login is right (the route's data file answers), else an error answer. */
    private String login(Map<String, String> params) throws IOException {
        String users = new String(Files.readAllBytes(new File(dir, "data/users.json").toPath()), StandardCharsets.UTF_8);
        String phone = jsonString(users, "phone");
        if (phone == null || !phone.equals(params.get("mobile"))) {
            return error("2001", "该手机号未注册");
        }
        String given = params.get("password");
        if ("0".equals(params.get("type"))) {
            String password = jsonString(users, "password");
            if (password == null || !md5(md5(password)).equals(given)) {
                return error("2002", "密码错误");
            }
        } else {
            return codeError(given);
        }
        return null;
    }

    /** Null when the code is users.json's code, else an error answer. */
    private String codeError(String given) throws IOException {
        String code = jsonString(new String(Files.readAllBytes(new File(dir, "data/users.json").toPath()), StandardCharsets.UTF_8), "code");
        return code == null || !code.equals(given) ? error("2003", "验证码错误") : null;
    }

    /** The launch answer with isAutoLogin "1" and the user data of the login answer. */
    private String autoLogin(String launch) throws IOException {
        launch = launch.replaceFirst(String.format(USER_FIELD, "isAutoLogin"), "\"isAutoLogin\": \"1\"");
        Matcher user = Pattern.compile(String.format(USER_FIELD, "token|userName|nickName|headerImg|position|alias|isOa|authorization"))
                .matcher(answer(LOGIN_ROUTE));
        while (user.find()) {
            launch = launch.replaceFirst(String.format(USER_FIELD, user.group(1)), Matcher.quoteReplacement(user.group()));
        }
        return launch;
    }

    private static String error(String code, String msg) {
        return "{\"resCode\":\"" + code + "\",\"resMsg\":\"" + msg + "\",\"data\":null}";
    }

    private static String jsonString(String json, String key) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return m.find() ? m.group(1) : null;
    }

    /** Lower-case hex MD5 of the UTF-8 bytes. */
    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        File files = new File(dir, "files");
        File f = new File(files, name);
        if (name.isEmpty() || !f.getCanonicalPath().startsWith(files.getCanonicalPath() + File.separator) || !f.isFile()) {
            send(ex, 404, "text/plain; charset=utf-8", ("no such file: " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, contentType(name), Files.readAllBytes(f.toPath()));
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".html")) return "text/html; charset=utf-8";
        if (n.endsWith(".json")) return "application/json; charset=utf-8";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static void parseBody(HttpExchange ex, Map<String, String> params) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        if (body.length == 0) {
            return;
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (type.toLowerCase().startsWith("multipart/form-data") && b.find()) {
            parseMultipart(body, b.group(1), params);
        } else {
            parseUrlEncoded(new String(body, StandardCharsets.ISO_8859_1), params);
        }
    }

    private static void parseUrlEncoded(String raw, Map<String, String> params) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** Text parts become parameters; a file part is recorded as "<file NAME, N bytes>". */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params) {
        // ISO-8859-1 maps bytes 1:1 to chars, so offsets stay byte offsets.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int pos = all.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (all.startsWith("--", start)) {
                break;
            }
            int next = all.indexOf("\r\n" + delim, start);
            if (next < 0) {
                break;
            }
            String part = all.substring(start, next);
            int sep = part.indexOf("\r\n\r\n");
            if (sep >= 0) {
                String headers = part.substring(0, sep);
                String content = part.substring(sep + 4);
                Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                if (n.find()) {
                    String name = new String(n.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                    params.put(name, fn.find()
                            ? "<file " + new String(fn.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)
                              + ", " + content.length() + " bytes>"
                            : new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
            pos = next + 2;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static synchronized void log(String line) {
        System.out.println("[stand-in] " + line);
    }
}
