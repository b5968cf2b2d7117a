// Stand-in for the app's backend (https://203.0.113.10/playerpro/app/v1/), which can't be had: a small
// working server on the JDK's HTTP server, listening on 127.0.0.1, with its state in memory. It routes on
// the last path segment, reads query parameters, url-encoded and multipart form fields, and the session
// token in the "Authorization" header, and answers JSON with status 200 ("error": true and a Turkish
// "message" on a refusal). Platforms and categories are its own data (platforms.json, logos/ beside this
// file); uploaded pictures are kept in memory and served under /files/<n>. Its mail (the verification
// codes) is its own output: printed to stdout and readable through lastMail(address).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    private static final String DATE = "dd.MM.yyyy HH:mm";

    private final HttpServer server;
    private final String base;
    private final Map<String, JsonObject> platforms = new LinkedHashMap<>();
    private final Map<String, JsonObject> categories = new LinkedHashMap<>();
    private final Map<String, String> platformOfCategory = new HashMap<>();
    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<Integer, TeamData> teams = new LinkedHashMap<>();
    private final Map<Integer, Activity> activities = new LinkedHashMap<>();
    private final List<Note> notes = new ArrayList<>();
    private final List<Upload> uploads = new ArrayList<>();
    private final Map<String, String> mails = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1;

    private static class Account {
        int id;
        String name, mail, password, phone, birthday, avatar, code, mobileToken;
        boolean verified;
    }

    private static class TeamData {
        int id, admin;
        String name, desc, catId, logo;
        Map<Integer, String> status = new LinkedHashMap<>();      // user id -> "1" member, "0" pending
        Map<Integer, List<String>> userTags = new HashMap<>();    // user id -> tag ids chosen on joining
        Set<Integer> captains = new HashSet<>();
        Map<String, String> tags = new LinkedHashMap<>();         // tag id -> name
    }

    private static class Activity {
        int id, teamId, creator;
        String name, desc, date, address, userCount;
        Map<Integer, String[]> answers = new LinkedHashMap<>();   // user id -> {status, desc, date}
        Map<Integer, String> squad = new HashMap<>();             // user id -> chosen tag id
    }

    private static class Note {
        int id, to, teamId, activityId, extraId;
        String title, text, date, image;
        boolean read;
    }

    private static class Upload {
        String type;
        byte[] data;
    }

    private static class Request {
        Map<String, String> params = new HashMap<>();
        Map<String, Upload> files = new HashMap<>();
        String token;
        Account me;

        String get(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        int id(String key) {
            return Integer.parseInt(get(key).trim());
        }
    }

    private static class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    private ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        JsonArray data = new JsonParser().parse(new InputStreamReader(ApiServer.class.getResourceAsStream("platforms.json"), StandardCharsets.UTF_8)).getAsJsonArray();
        for (JsonElement element : data) {
            JsonObject platform = element.getAsJsonObject();
            JsonArray cats = platform.remove("categories").getAsJsonArray();
            platform.addProperty("platformLogo", base + "logos/" + platform.get("platformLogo").getAsString());
            platforms.put(platform.get("platformId").getAsString(), platform);
            for (JsonElement c : cats) {
                JsonObject category = c.getAsJsonObject();
                category.addProperty("catLogo", base + "logos/" + category.get("catLogo").getAsString());
                categories.put(category.get("catId").getAsString(), category);
                platformOfCategory.put(category.get("catId").getAsString(), platform.get("platformId").getAsString());
            }
        }
        server.createContext("/", this::handle);
    }

    public static ApiServer start(int port) {
        try {
            ApiServer api = new ApiServer(port);
            api.server.start();
            return api;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String apiUrl() {
        return base + "playerpro/app/v1/";
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized String lastMail(String address) {
        return mails.get(address.trim().toLowerCase());
    }

    /** The push token the account's latest login sent, as the backend would keep it for its pushes. */
    public synchronized String mobileToken(String address) {
        return byMail(address.trim()).mobileToken;
    }

    public static void main(String[] args) {
        ApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in at " + api.apiUrl());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String[] segments = exchange.getRequestURI().getPath().replaceAll("/+$", "").split("/");
        String route = segments[segments.length - 1];
        String parent = segments.length > 1 ? segments[segments.length - 2] : "";
        if (parent.equals("files") || parent.equals("logos")) {
            serve(exchange, parent, route);
            return;
        }
        JsonObject answer;
        try {
            answer = route(route, parse(exchange));
        } catch (Fail e) {
            answer = obj("error", true, "code", "0", "message", e.getMessage());
        } catch (RuntimeException e) {
            answer = obj("error", true, "code", "0", "message", "Geçersiz istek");
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private JsonObject route(String route, Request r) {
        switch (route) {
            case "userRegister": return register(r);
            case "loginUser": return login(r, false);
            case "userRegisterCodeActive": return login(r, true);
            case "trySendCodeMail":
                Account account = account(r);
                if (account.verified) throw new Fail("Hesabınız zaten doğrulanmış");
                sendCode(account);
                return ok("Doğrulama kodu mail adresinize gönderildi");
            case "platformList": return list("platforms", new ArrayList<>(platforms.values()), "Platform bulunamadı");
            case "catList":
                List<JsonObject> cats = new ArrayList<>();
                for (String catId : categories.keySet())
                    if (platformOfCategory.get(catId).equals(r.get("platformId"))) cats.add(categories.get(catId));
                return list("categories", cats, "Kategori bulunamadı");
        }
        Account me = r.me;
        if (me == null) throw new Fail("Oturumunuz bulunamadı, lütfen tekrar giriş yapın");
        switch (route) {
            case "userInfo": return obj("error", false, "message", "", "user", userInfo(me));
            case "logoutUser":
                sessions.remove(r.token);
                return ok("Çıkış yapıldı");
            case "teamList": return teamList(r, me);
            case "createTeam": return createTeam(r, me);
            case "teamJoin": return teamJoin(r, me);
            case "teamUsers":
                TeamData team = team(r);
                List<JsonObject> users = new ArrayList<>();
                for (int userId : team.status.keySet()) users.add(member(team, accounts.get(userId), me));
                return list("users", users, "Kullanıcı yok");
            case "teamUserStatusChange": return teamUserStatusChange(r, me);
            case "teamUserStatusDelete": return teamUserStatusDelete(r, me);
            case "deleteTeam":
                TeamData deleted = adminTeam(r, me);
                teams.remove(deleted.id);
                for (Activity a : new ArrayList<>(activities.values()))
                    if (a.teamId == deleted.id) removeActivity(a);
                for (Note n : new ArrayList<>(notes))
                    if (n.teamId == deleted.id) notes.remove(n);
                return ok("Takım silindi");
            case "createCaptain":
            case "deleteCaptain": return captain(r, me, route.equals("createCaptain"));
            case "createTag":
                TeamData tagTeam = adminTeam(r, me);
                if (r.get("tagName").trim().isEmpty()) throw new Fail("Pozisyon adı boş bırakılamaz");
                tagTeam.tags.put("" + nextId++, r.get("tagName").trim());
                return ok("Pozisyon eklendi");
            case "deleteTag":
                TeamData tagOwner = adminTeam(r, me);
                if (tagOwner.tags.remove(r.get("tagId")) == null) throw new Fail("Pozisyon bulunamadı");
                for (List<String> ids : tagOwner.userTags.values()) ids.remove(r.get("tagId"));
                return ok("Pozisyon silindi");
            case "activityList": return activityList(r, me);
            case "createActivity": return createActivity(r, me);
            case "deleteActivity":
                Activity toDelete = activity(r);
                if (toDelete.creator != me.id) throw new Fail("Etkinliği yalnızca oluşturan kişi silebilir");
                removeActivity(toDelete);
                return ok("Etkinlik silindi");
            case "activityStatusChange": return activityStatusChange(r, me);
            case "activityJoinUserApproval": return squad(r, me);
            case "notificationList": return notificationList(r, me);
            default: throw new Fail("Bilinmeyen istek: " + route);
        }
    }

    // Accounts

    private JsonObject register(Request r) {
        String mail = r.get("userMail").trim();
        if (r.get("userName").trim().isEmpty()) throw new Fail("İsim boş bırakılamaz");
        if (!mail.contains("@")) throw new Fail("Geçerli bir mail adresi giriniz");
        if (r.get("userPassword").isEmpty()) throw new Fail("Şifre boş bırakılamaz");
        if (byMail(mail) != null) throw new Fail("Bu mail adresi zaten kullanılıyor");
        Account a = new Account();
        a.id = nextId++;
        a.name = r.get("userName").trim();
        a.mail = mail;
        a.password = r.get("userPassword");
        a.phone = r.get("userPhone");
        a.birthday = r.get("userBirthday");
        a.avatar = store(r.files.get("userAvatar"));
        accounts.put(a.id, a);
        sendCode(a);
        return ok("Kayıt başarılı. Mail adresinize gelen kod ile hesabınızı doğrulayın");
    }

    private JsonObject login(Request r, boolean activate) {
        Account a = account(r);
        if (activate) {
            if (!a.verified && !r.get("code").trim().equals(a.code)) throw new Fail("Doğrulama kodu hatalı");
            a.verified = true;
            a.code = null;
        } else if (!a.verified) {
            return obj("error", true, "code", "999", "message", "Mail adresinizi doğrulamanız gerekiyor");
        }
        a.mobileToken = r.get("mobileToken");
        String token = UUID.randomUUID().toString();
        sessions.put(token, a.id);
        return obj("error", false, "code", "200", "message", "Giriş yapıldı", "data", obj("token", token, "userId", "" + a.id));
    }

    private Account account(Request r) {
        Account a = byMail(r.get("userMail").trim());
        if (a == null) throw new Fail("Bu mail adresiyle kayıtlı kullanıcı bulunamadı");
        if (!a.password.equals(r.get("userPassword"))) throw new Fail("Şifre hatalı");
        return a;
    }

    private Account byMail(String mail) {
        for (Account a : accounts.values())
            if (a.mail.equalsIgnoreCase(mail)) return a;
        return null;
    }

    private void sendCode(Account a) {
        a.code = String.format("%06d", random.nextInt(1000000));
        String text = "ProPlayers doğrulama kodunuz: " + a.code;
        mails.put(a.mail.toLowerCase(), text);
        System.out.println("[mail] to " + a.mail + ": " + text);
    }

    private JsonObject user(Account a) {
        return obj("userId", "" + a.id, "userName", a.name, "userMail", a.mail, "userPhone", a.phone, "userAvatar", a.avatar);
    }

    private JsonObject userInfo(Account me) {
        int teamCount = 0, activityCount = 0, unread = 0;
        for (TeamData t : teams.values())
            if ("1".equals(t.status.get(me.id))) teamCount++;
        for (Activity a : activities.values())
            if (answered(a, me, "1")) activityCount++;
        for (Note n : notes)
            if (n.to == me.id && !n.read) unread++;
        JsonObject user = user(me);
        user.addProperty("teamCount", "" + teamCount);
        user.addProperty("activityCount", "" + activityCount);
        user.addProperty("notificationCount", "" + unread);
        return user;
    }

    // Teams

    private TeamData team(Request r) {
        TeamData t = teams.get(r.id("teamId"));
        if (t == null) throw new Fail("Takım bulunamadı");
        return t;
    }

    private TeamData adminTeam(Request r, Account me) {
        TeamData t = team(r);
        if (t.admin != me.id) throw new Fail("Bu işlem için takım yöneticisi olmalısınız");
        return t;
    }

    private JsonObject team(TeamData t, Account me) {
        JsonArray tags = new JsonArray();
        for (Map.Entry<String, String> tag : t.tags.entrySet()) tags.add(obj("tagId", tag.getKey(), "tagName", tag.getValue()));
        return obj("teamId", "" + t.id, "teamName", t.name, "teamDesc", t.desc, "teamLogo", t.logo,
                "teamUserCount", "" + count(t.status, "1"), "teamExpectedUserCount", "" + count(t.status, "0"),
                "yourTeamStatus", status(t, me.id), "teamAdmin", flag(t.admin == me.id), "teamCaptain", flag(t.captains.contains(me.id)),
                "catData", categories.get(t.catId), "platformData", platforms.get(platformOfCategory.get(t.catId)),
                "userData", user(accounts.get(t.admin)), "teamTags", tags);
    }

    private JsonObject member(TeamData t, Account a, Account me) {
        JsonObject user = user(a);
        JsonArray tagIds = new JsonArray();
        List<String> ids = t.userTags.get(a.id);
        if (ids != null) for (String id : ids) tagIds.add(id);
        user.addProperty("userCaptain", flag(t.captains.contains(a.id)));
        user.addProperty("yourTeamStatus", status(t, a.id));
        user.add("userTeamTagIds", tagIds);
        user.addProperty("sameUser", flag(a.id == me.id));
        return user;
    }

    private JsonObject teamList(Request r, Account me) {
        List<JsonObject> list = new ArrayList<>();
        for (TeamData t : teams.values()) {
            if (!r.get("teamId").isEmpty() && r.id("teamId") != t.id) continue;
            if (!r.get("catId").isEmpty() && !r.get("catId").equals(t.catId)) continue;
            if (r.get("myTeam").equals("1") && !status(t, me.id).equals("1")) continue;
            if (r.get("authority").equals("1") && t.admin != me.id && !t.captains.contains(me.id)) continue;
            list.add(team(t, me));
        }
        return list("teams", list, "Takım bulunamadı");
    }

    private JsonObject createTeam(Request r, Account me) {
        if (r.get("teamName").trim().isEmpty()) throw new Fail("Takım adı boş bırakılamaz");
        String catId = r.get("catId");
        if (!categories.containsKey(catId) || !platformOfCategory.get(catId).equals(r.get("platformId"))) throw new Fail("Kategori bulunamadı");
        TeamData t = new TeamData();
        t.id = nextId++;
        t.name = r.get("teamName").trim();
        t.desc = r.get("teamDesc");
        t.catId = catId;
        t.logo = store(r.files.get("teamLogo"));
        t.admin = me.id;
        t.status.put(me.id, "1");
        teams.put(t.id, t);
        return ok("Takım oluşturuldu");
    }

    private JsonObject teamJoin(Request r, Account me) {
        TeamData t = team(r);
        if (status(t, me.id).equals("1")) throw new Fail("Zaten bu takımın üyesisiniz");
        if (status(t, me.id).equals("0")) throw new Fail("Bu takım için katılma isteğiniz zaten var");
        List<String> ids = new ArrayList<>();
        if (!r.get("tagIDS").trim().isEmpty())
            for (JsonElement id : new JsonParser().parse(r.get("tagIDS")).getAsJsonArray())
                if (t.tags.containsKey(id.getAsString())) ids.add(id.getAsString());
        t.status.put(me.id, "0");
        t.userTags.put(me.id, ids);
        Note n = notify(t.admin, "Takım katılma isteği", me.name + " " + t.name + " takımına katılmak istiyor", me.avatar);
        n.teamId = t.id;
        n.extraId = me.id;
        return ok("Katılma isteğiniz gönderildi");
    }

    private JsonObject teamUserStatusChange(Request r, Account me) {
        TeamData t = adminTeam(r, me);
        int userId = r.id("userId");
        if (!t.status.containsKey(userId)) throw new Fail("Kullanıcı bu takımda bulunamadı");
        t.status.put(userId, r.get("status"));
        return ok("Kullanıcının durumu güncellendi");
    }

    private JsonObject teamUserStatusDelete(Request r, Account me) {
        TeamData t = team(r);
        int userId = r.id("userId");
        if (userId != me.id && t.admin != me.id) throw new Fail("Takımdan yalnızca kendinizi çıkarabilirsiniz");
        if (userId == t.admin) throw new Fail("Takım yöneticisi takımdan çıkarılamaz");
        if (t.status.remove(userId) == null) throw new Fail("Kullanıcı bu takımda bulunamadı");
        t.userTags.remove(userId);
        t.captains.remove(userId);
        return ok(userId == me.id ? "Takımdan ayrıldınız" : "Kullanıcı takımdan çıkarıldı");
    }

    private JsonObject captain(Request r, Account me, boolean make) {
        TeamData t = adminTeam(r, me);
        int userId = r.id("userId");
        if (!status(t, userId).equals("1")) throw new Fail("Kullanıcı bu takımın üyesi değil");
        if (make) t.captains.add(userId);
        else t.captains.remove(userId);
        return ok(make ? "Kullanıcı kaptan yapıldı" : "Kullanıcı kaptanlıktan çıkarıldı");
    }

    // Activities

    private Activity activity(Request r) {
        Activity a = activities.get(r.id("activityId"));
        if (a == null) throw new Fail("Etkinlik bulunamadı");
        return a;
    }

    private JsonObject activity(Activity a, Account me) {
        TeamData t = teams.get(a.teamId);
        JsonArray users = new JsonArray();
        int joined = 0, declined = 0;
        for (Map.Entry<Integer, String[]> answer : a.answers.entrySet()) {
            JsonObject user = member(t, accounts.get(answer.getKey()), me);
            user.addProperty("userActivityStatus", answer.getValue()[0]);
            user.addProperty("userActivityDesc", answer.getValue()[1]);
            user.addProperty("userActivityJoinDate", answer.getValue()[2]);
            String tagId = a.squad.get(answer.getKey());
            user.addProperty("matchSelectedTagId", tagId == null ? "0" : tagId);
            users.add(user);
            if (answer.getValue()[0].equals("1")) joined++;
            else declined++;
        }
        String[] mine = a.answers.get(me.id);
        return obj("activityId", "" + a.id, "activityName", a.name, "activityDesc", a.desc, "activityDate", a.date,
                "activityAddress", a.address, "activityPast", flag(past(a.date)), "yourActivityStatus", mine == null ? "" : mine[0],
                "activityAdmin", flag(a.creator == me.id), "activityUserCount", a.userCount, "joinUserCount", "" + joined,
                "unJoinUserCount", "" + declined, "joinUsers", users, "teamData", team(t, me));
    }

    private JsonObject activityList(Request r, Account me) {
        List<JsonObject> list = new ArrayList<>();
        for (Activity a : activities.values()) {
            if (!r.get("teamId").isEmpty() && r.id("teamId") != a.teamId) continue;
            if (r.get("joinActivity").equals("1") && !answered(a, me, "1")) continue;
            if (r.get("allActivity").equals("1") && !status(teams.get(a.teamId), me.id).equals("1")) continue;
            list.add(activity(a, me));
        }
        return list("activities", list, "Etkinlik bulunamadı");
    }

    private JsonObject createActivity(Request r, Account me) {
        TeamData t = team(r);
        if (t.admin != me.id && !t.captains.contains(me.id)) throw new Fail("Bu takım için etkinlik oluşturma yetkiniz yok");
        if (r.get("activityName").trim().isEmpty()) throw new Fail("Etkinlik adı boş bırakılamaz");
        if (r.get("activityDate").trim().isEmpty()) throw new Fail("Etkinlik tarihi boş bırakılamaz");
        Activity a = new Activity();
        a.id = nextId++;
        a.teamId = t.id;
        a.creator = me.id;
        a.name = r.get("activityName").trim();
        a.desc = r.get("activityDesc");
        a.date = r.get("activityDate").trim();
        a.address = r.get("activityAddress");
        a.userCount = r.get("userCount");
        activities.put(a.id, a);
        for (Map.Entry<Integer, String> member : t.status.entrySet())
            if (member.getValue().equals("1") && member.getKey() != me.id)
                notify(member.getKey(), "Yeni etkinlik", t.name + " takımında yeni etkinlik: " + a.name + " (" + a.date + ")", t.logo).activityId = a.id;
        return ok("Etkinlik oluşturuldu");
    }

    private JsonObject activityStatusChange(Request r, Account me) {
        Activity a = activity(r);
        String status = r.get("status");
        if (!status.equals("1") && !status.equals("2")) throw new Fail("Geçersiz katılım durumu");
        if (!status(teams.get(a.teamId), me.id).equals("1")) throw new Fail("Bu etkinliğin takımına üye değilsiniz");
        a.answers.put(me.id, new String[]{status, r.get("desc"), now()});
        if (status.equals("2")) a.squad.remove(me.id);
        return ok(status.equals("1") ? "Etkinliğe katılıyorsunuz" : "Etkinliğe katılmayacağınız kaydedildi");
    }

    private JsonObject squad(Request r, Account me) {
        Activity a = activity(r);
        TeamData t = teams.get(a.teamId);
        if (t.admin != me.id && !t.captains.contains(me.id)) throw new Fail("Kadroyu yalnızca takım kaptanı belirleyebilir");
        Map<Integer, String> squad = new HashMap<>();
        for (JsonElement element : new JsonParser().parse(r.get("joinUserData")).getAsJsonArray()) {
            JsonObject user = element.getAsJsonObject();
            int userId = Integer.parseInt(user.get("userId").getAsString());
            String tagId = user.has("matchSelectedTagId") ? user.get("matchSelectedTagId").getAsString() : "0";
            if (answered(a, accounts.get(userId), "1") && !tagId.equals("0")) squad.put(userId, tagId);
        }
        a.squad = squad;
        String desc = r.get("desc").trim().isEmpty() ? "" : " " + r.get("desc").trim();
        for (Map.Entry<Integer, String> chosen : squad.entrySet())
            if (chosen.getKey() != me.id) {
                String tag = t.tags.containsKey(chosen.getValue()) ? " (" + t.tags.get(chosen.getValue()) + ")" : "";
                notify(chosen.getKey(), "Kadroya seçildiniz", a.name + " etkinliğinin kadrosuna seçildiniz" + tag + desc, t.logo).activityId = a.id;
            }
        return ok("Kadro kaydedildi");
    }

    private void removeActivity(Activity a) {
        activities.remove(a.id);
        for (Note n : new ArrayList<>(notes))
            if (n.activityId == a.id) notes.remove(n);
    }

    private boolean answered(Activity a, Account user, String status) {
        String[] answer = user == null ? null : a.answers.get(user.id);
        return answer != null && answer[0].equals(status);
    }

    // Notifications

    private Note notify(int to, String title, String text, String image) {
        Note n = new Note();
        n.id = nextId++;
        n.to = to;
        n.title = title;
        n.text = text;
        n.image = image;
        n.date = now();
        notes.add(n);
        return n;
    }

    private JsonObject notificationList(Request r, Account me) {
        int position = r.get("position").isEmpty() ? 0 : r.id("position");
        int take = r.get("take").isEmpty() ? Integer.MAX_VALUE : r.id("take");
        List<JsonObject> list = new ArrayList<>();
        int skipped = 0;
        for (int i = notes.size() - 1; i >= 0 && list.size() < take; i--) {
            Note n = notes.get(i);
            if (n.to != me.id || skipped++ < position) continue;
            n.read = true;
            JsonObject item = obj("notificationId", "" + n.id, "notificationTitle", n.title, "notificationText", n.text,
                    "notificationDate", n.date, "notificationImage", n.image);
            if (n.teamId != 0) {
                TeamData t = teams.get(n.teamId);
                JsonObject team = team(t, me);
                team.addProperty("userStatus", status(t, n.extraId));
                item.add("teamObject", team);
                item.addProperty("notificationObjectExtraId", "" + n.extraId);
            }
            if (n.activityId != 0) item.add("activityObject", activity(activities.get(n.activityId), me));
            list.add(item);
        }
        return list("notifications", list, "Bildirim bulunamadı");
    }

    // Helpers

    private static String status(TeamData t, int userId) {
        String status = t.status.get(userId);
        return status == null ? "" : status;
    }

    private static int count(Map<Integer, String> map, String value) {
        int n = 0;
        for (String v : map.values())
            if (v.equals(value)) n++;
        return n;
    }

    private static String flag(boolean b) {
        return b ? "1" : "0";
    }

    private static String now() {
        return new SimpleDateFormat(DATE).format(new Date());
    }

    private static boolean past(String date) {
        SimpleDateFormat format = new SimpleDateFormat(DATE);
        format.setLenient(false);
        try {
            return format.parse(date).before(new Date());
        } catch (ParseException e) {
            return false;
        }
    }

    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            String key = (String) pairs[i];
            Object value = pairs[i + 1];
            if (value instanceof JsonElement) o.add(key, (JsonElement) value);
            else if (value instanceof Boolean) o.addProperty(key, (Boolean) value);
            else if (value != null) o.addProperty(key, value.toString());
        }
        return o;
    }

    private static JsonObject ok(String message) {
        return obj("error", false, "message", message);
    }

    private static JsonObject list(String key, List<JsonObject> items, String emptyMessage) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) array.add(item);
        return obj("error", false, "message", items.isEmpty() ? emptyMessage : "", key, array);
    }

    // HTTP

    private String store(Upload upload) {
        if (upload == null) return "";
        uploads.add(upload);
        return base + "files/" + (uploads.size() - 1);
    }

    private void serve(HttpExchange exchange, String dir, String name) throws IOException {
        byte[] data = null;
        String type = "image/png";
        if (dir.equals("files") && name.matches("\\d+") && Integer.parseInt(name) < uploads.size()) {
            data = uploads.get(Integer.parseInt(name)).data;
            type = uploads.get(Integer.parseInt(name)).type;
        } else if (dir.equals("logos") && name.matches("[\\w-]+\\.png")) {
            InputStream in = ApiServer.class.getResourceAsStream("logos/" + name);
            if (in != null) data = read(in);
        }
        if (data == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, data.length);
            exchange.getResponseBody().write(data);
        }
        exchange.close();
    }

    private Request parse(HttpExchange exchange) throws IOException {
        Request r = new Request();
        decode(exchange.getRequestURI().getRawQuery(), r.params);
        byte[] body = read(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
        else if (type.startsWith("application/x-www-form-urlencoded")) decode(new String(body, StandardCharsets.UTF_8), r.params);
        r.token = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        Integer userId = sessions.get(r.token);
        r.me = userId == null ? null : accounts.get(userId);
        return r;
    }

    private static void decode(String form, Map<String, String> into) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) into.put(URLDecoder.decode(pair, "UTF-8"), "");
            else into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void multipart(byte[] body, String boundary, Request r) {
        byte[] separator = ("--" + boundary).getBytes(StandardCharsets.UTF_8);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.UTF_8);
        int at = indexOf(body, separator, 0);
        while (at >= 0) {
            int start = at + separator.length;
            int head = indexOf(body, blank, start);
            int next = head < 0 ? -1 : indexOf(body, separator, head + blank.length);
            if (next < 0) break;
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, head + blank.length, Math.max(head + blank.length, next - 2));
            String name = header(headers, "(?<!\\w)name=\"([^\"]*)\"");
            if (header(headers, "filename=\"([^\"]*)\"") == null) {
                r.params.put(name, new String(data, StandardCharsets.UTF_8));
            } else {
                Upload upload = new Upload();
                String type = header(headers, "(?i)content-type:\\s*([^\\r\\n]+)");
                upload.type = type == null ? "application/octet-stream" : type.trim();
                upload.data = data;
                r.files.put(name, upload);
            }
            at = next;
        }
    }

    private static String header(String headers, String regex) {
        Matcher m = Pattern.compile(regex).matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            int j = 0;
            while (j < part.length && data[i + j] == part[j]) j++;
            if (j == part.length) return i;
        }
        return -1;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        in.close();
        return out.toByteArray();
    }
}
