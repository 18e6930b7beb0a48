// Stand-in for the app's backend: the JSON calls of ApiService (POST api/<methodName>).
package com.draderix.stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Accounts live in memory (phone -> SHA-256 of the password the app sends). Membership and
 * payment are billing: nobody is a member and payments stay unpaid unless a test sets it.
 */
final class ApiCalls {

    private final StubServer server;
    private final Map<String, String> accounts = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Set<String> members = ConcurrentHashMap.newKeySet();
    final List<Map<String, Object>> reportedApps = new CopyOnWriteArrayList<>();
    final List<Map<String, Object>> feedback = new CopyOnWriteArrayList<>();
    volatile String paySwitch = "1";
    volatile String aliSwitch = "1";
    volatile String wxSwitch = "1";
    volatile int appVersionCode = 1;
    volatile String appVersionName = "1.0";
    volatile String appDescription = "修复了一些已知问题";

    ApiCalls(StubServer server) {
        this.server = server;
    }

    void setMember(String phone, boolean member) {
        if (member) {
            members.add(phone);
        } else {
            members.remove(phone);
        }
    }

    Map<String, Object> call(String method, Map<String, Object> p, String headerToken) {
        String token = str(p, "app_sso_token");
        String user = tokens.get(token.isEmpty() && headerToken != null ? headerToken : token);
        boolean member = user != null && members.contains(user);
        return switch (method) {
            case "getRegisterVerifyInfo" -> StubServer.ok("验证码已发送", "");
            case "getRegisterInfo" -> register(p);
            case "getLoginInfo" -> login(p);
            case "getUserInformationInfo" -> user == null ? StubServer.error("登录失效") : StubServer.ok("获取成功",
                    map("phonenumber", user, "memberFlag", member ? 1 : 0, "vipExpirationTime", member ? "2099-12-31" : null));
            case "getLoginOffMemberInfo" -> user == null ? StubServer.error("登录失效") : removeAccount(user);
            case "getChangePasswordInfo" -> changePassword(p, user);
            case "getPayForWxInfo", "getPayForAliInfo" -> member
                    ? StubServer.ok("支付成功", map("orderStatus", "1", "payBody", "")) : StubServer.error("支付未完成");
            case "getPayStatusInfo" -> StubServer.ok("获取成功",
                    map("paySwitch", paySwitch, "aliSwitch", aliSwitch, "wxSwitch", wxSwitch));
            case "getAppUpdateInfo" -> StubServer.ok("获取成功", map("appVersionCode", appVersionCode,
                    "appVersionName", appVersionName, "appDescription", appDescription, "appDownloadUrl", server.apkUrl()));
            case "getContactInfo" -> StubServer.ok("获取成功", map("contactInfo", "客服邮箱：support@example.com"));
            case "getActiveInfo", "getUpRank", "getThisRank" -> StubServer.ok("获取成功", map());
            case "getQuestionInfo" -> feedback(p);
            case "getOfficeHomeList", "getOfficeMoreList", "getOfficeDetailsList", "getPhotoTextList", "getImageList" ->
                    StubServer.ok("获取成功", List.of(
                            map("id", 1, "materialId", 1, "materialName", "工作总结模板", "title", "工作总结模板",
                                    "materialDescription", "年度工作总结", "materialType", "docx"),
                            map("id", 2, "materialId", 2, "materialName", "个人简历模板", "title", "个人简历模板",
                                    "materialDescription", "简洁个人简历", "materialType", "docx")));
            case "getVipJurisdictionInfo" -> StubServer.ok("获取成功", List.of(
                    map("id", 1, "title", "无限次转换", "content", "PDF与Word、Excel、图片互转不限次数"),
                    map("id", 2, "title", "去除广告", "content", "会员期间不展示广告")));
            case "getPayMealsInfo" -> StubServer.ok("获取成功", List.of(
                    map("planId", 1, "planName", "月度会员", "proposedPrice", "30", "actualPrice", "18",
                            "planDescription", "30天会员"),
                    map("planId", 2, "planName", "年度会员", "proposedPrice", "198", "actualPrice", "98",
                            "planDescription", "365天会员")));
            case "putApplicationInfo" -> {
                reportedApps.add(new LinkedHashMap<>(p));
                yield StubServer.ok("上报成功", List.of());
            }
            case "getAllRank" -> StubServer.ok("获取成功", List.of(
                    map("rank", "1", "score", "100", "userName", "用户1"),
                    map("rank", "2", "score", "90", "userName", "用户2")));
            default -> StubServer.error("未知接口：" + method);
        };
    }

    private Map<String, Object> login(Map<String, Object> p) {
        String phone = str(p, "phonenumber");
        String hash = accounts.get(phone);
        if (hash == null || !hash.equals(sha256(str(p, "password")))) {
            return StubServer.error("手机号或密码错误");
        }
        String newToken = UUID.randomUUID().toString().replace("-", "");
        tokens.put(newToken, phone);
        return StubServer.ok("登录成功", map("token", newToken));
    }

    private Map<String, Object> removeAccount(String user) {
        accounts.remove(user);
        members.remove(user);
        tokens.values().removeIf(user::equals);
        return StubServer.ok("注销成功", map());
    }

    private Map<String, Object> feedback(Map<String, Object> p) {
        if (str(p, "content").isBlank()) {
            return StubServer.error("请填写反馈内容");
        }
        feedback.add(new LinkedHashMap<>(p));
        return StubServer.ok("提交成功", map());
    }

    private Map<String, Object> register(Map<String, Object> p) {
        String phone = str(p, "phonenumber");
        String password = str(p, "password");
        if (phone.isEmpty() || password.isEmpty()) {
            return StubServer.error("请输入手机号和密码");
        }
        if (p.containsKey("repassword") && !password.equals(str(p, "repassword"))) {
            return StubServer.error("两次输入的密码不一致");
        }
        if (accounts.putIfAbsent(phone, sha256(password)) != null) {
            return StubServer.reply("201", "该手机号已注册", null);
        }
        return StubServer.ok("注册成功", map());
    }

    private Map<String, Object> changePassword(Map<String, Object> p, String user) {
        String hash = user == null ? null : accounts.get(user);
        if (hash == null) {
            return StubServer.error("登录失效");
        }
        if (!hash.equals(sha256(str(p, "oldPassword")))) {
            return StubServer.error("原密码错误");
        }
        accounts.put(user, sha256(str(p, "newPassword")));
        return StubServer.ok("修改成功", map());
    }

    private static String str(Map<String, Object> p, String key) {
        Object v = p.get(key);
        return v == null ? "" : String.valueOf(v).trim();
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static String sha256(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
