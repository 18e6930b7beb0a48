// Stand-in for the app's backend: a small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver)
// answering the app's API calls, uploads (conversions, text recognition), result files and policy pages.
package com.draderix.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The backend the app talks to (base URL {@code http://127.0.0.1:<port>/}). Replies are JSON
 * {@code {"code":"200","msg":"...","data":...}}; errors {@code {"code":"500","msg":"<reason>"}}.
 */
public final class StubServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private static final String APK_NAME = "pdfedit.apk";

    private final HttpServer server;
    private final ExecutorService executor;
    private final ApiCalls api = new ApiCalls(this);
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        files.put("apk/" + APK_NAME, dummyApk());
    }

    public static StubServer start(int port) {
        System.setProperty("java.awt.headless", "true");
        if (System.getProperty("log4j2.loggerContextFactory") == null) {
            System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        }
        try {
            StubServer s = new StubServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on 127.0.0.1:" + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Makes the phone's account a member (memberFlag 1, pay calls answer paid) or not. */
    public void setMember(String phone, boolean member) {
        api.setMember(phone, member);
    }

    /** paySwitch of getPayStatusInfo ("1" shows the VIP entry, "0" hides it). */
    public void setPaySwitch(String paySwitch) {
        api.paySwitch = paySwitch;
    }

    public void setPaySwitch(String paySwitch, String aliSwitch, String wxSwitch) {
        api.paySwitch = paySwitch;
        api.aliSwitch = aliSwitch;
        api.wxSwitch = wxSwitch;
    }

    /** What getAppUpdateInfo answers (default 1, "1.0"). */
    public void setAppUpdate(int versionCode, String versionName, String description) {
        api.appVersionCode = versionCode;
        api.appVersionName = versionName;
        api.appDescription = description;
    }

    /** The params of every putApplicationInfo call so far. */
    public List<Map<String, Object>> reportedApps() {
        return new ArrayList<>(api.reportedApps);
    }

    /** The params of every accepted getQuestionInfo (feedback) call so far. */
    public List<Map<String, Object>> feedback() {
        return new ArrayList<>(api.feedback);
    }

    static Map<String, Object> reply(String code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        if (data != null) {
            m.put("data", data);
        }
        return m;
    }

    static Map<String, Object> ok(String msg, Object data) {
        return reply("200", msg, data);
    }

    static Map<String, Object> error(String msg) {
        return reply("500", msg, null);
    }

    String apkUrl() {
        return baseUrl() + "files/apk/" + APK_NAME;
    }

    /** Keeps a result and returns the URL it is served at. */
    private String putFile(String name, byte[] data) {
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        files.put(id + "/" + name, data);
        return baseUrl() + "files/" + id + "/" + URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String method = ex.getRequestMethod();
            if ("GET".equals(method) && path.startsWith("files/")) {
                byte[] data = files.get(path.substring("files/".length()));
                if (data == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, contentType(path), data);
                }
            } else if ("GET".equals(method) && (path.equals("web/privacy.html") || path.equals("web/agreement.html"))) {
                send(ex, 200, "text/html; charset=utf-8", page(path.equals("web/privacy.html")).getBytes(StandardCharsets.UTF_8));
            } else if ("POST".equals(method) && path.startsWith("api/")) {
                byte[] body = ex.getRequestBody().readAllBytes();
                Map<String, Object> params = null;
                try {
                    params = GSON.fromJson(new String(body, StandardCharsets.UTF_8), new TypeToken<Map<String, Object>>() { }.getType());
                } catch (JsonParseException e) {
                    // answered as an empty call below
                }
                params = params == null ? new LinkedHashMap<>() : params;
                json(ex, api.call(path.substring("api/".length()), params, ex.getRequestHeaders().getFirst("app_sso_token")));
            } else if ("POST".equals(method) && isUpload(path)) {
                byte[] body = ex.getRequestBody().readAllBytes();
                json(ex, upload(path, Multipart.parse(ex.getRequestHeaders().getFirst("Content-Type"), body)));
            } else {
                send(ex, 404, "application/json; charset=utf-8",
                        GSON.toJson(error("not found: " + path)).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException | IOException e) {
            json(ex, error("服务器错误：" + e));
        } finally {
            ex.close();
        }
    }

    private static boolean isUpload(String path) {
        return path.equals("app/office/pdfConvertOffice") || path.equals("app/office/officeConvertPdf")
                || path.equals("pdf/toImage") || path.equals("pdf/decrypt") || path.equals("ocr/recognize");
    }

    private Map<String, Object> upload(String path, Map<String, Multipart.Part> form) throws IOException {
        Multipart.Part file = form.get("file");
        if (file == null || file.data().length == 0) {
            return error("请选择文件");
        }
        String name = file.filename() == null || file.filename().isBlank() ? "file" : file.filename().replaceAll(".*[/\\\\]", "");
        String base = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
        try {
            return switch (path) {
                case "app/office/pdfConvertOffice" -> {
                    Multipart.Part typePart = form.get("officeType");
                    String type = typePart == null || typePart.text().isBlank() ? "docx" : typePart.text().trim().toLowerCase();
                    yield result(base + "." + type, Conversions.pdfToOffice(file.data(), type));
                }
                case "app/office/officeConvertPdf" -> result(base + ".pdf", Conversions.officeToPdf(file.data()));
                case "pdf/toImage" -> result(base + ".png", Conversions.pdfToPng(file.data()));
                case "pdf/decrypt" -> result(base + ".pdf",
                        Conversions.decrypt(file.data(), form.containsKey("password") ? form.get("password").text() : ""));
                default -> ok("识别成功", Conversions.ocr(file.data()));
            };
        } catch (Conversions.Fail f) {
            return error(f.getMessage());
        }
    }

    private Map<String, Object> result(String name, byte[] data) {
        return ok("转换成功", Map.of("yunFilePath", putFile(name, data)));
    }

    private static void json(HttpExchange ex, Map<String, Object> reply) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static final Map<String, String> TYPES = Map.of("pdf", "application/pdf", "png", "image/png",
            "docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "apk", "application/vnd.android.package-archive");

    private static String contentType(String path) {
        return TYPES.getOrDefault(path.substring(path.lastIndexOf('.') + 1).toLowerCase(), "application/octet-stream");
    }

    private static String page(boolean privacy) {
        String title = privacy ? "隐私政策" : "用户协议";
        String text = privacy
                ? "<p>本应用仅在您使用文件转换和文字识别功能时上传您选择的文件，处理完成后返回结果。</p>"
                + "<p>注册时我们保存您的手机号，用于登录和账号管理。您可以随时注销账号。</p>"
                : "<p>欢迎使用本应用。使用前请仔细阅读本协议。</p>"
                + "<p>您应对上传文件的内容负责，不得上传违法或侵犯他人权利的内容。</p>";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + text + "</body></html>";
    }

    /** A tiny zip standing in for the update package. */
    private static byte[] dummyApk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write("stand-in update package".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        StubServer s = start(port);
        System.out.println("Stub server listening on " + s.baseUrl());
    }
}
