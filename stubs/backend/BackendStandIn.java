// Stand-in for the app's REST backend (www.service.example / www.backend.example): an in-memory server on
// 127.0.0.1 (OkHttp's MockWebServer with a dispatcher) serving every path of RestService and ApiService, with
// calls by which tests and tries put in what the presence monitoring would produce.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

public final class BackendStandIn {

    private static BackendStandIn instance;

    /** Dates go out as ISO 8601 with milliseconds and offset, which Gson's default Date adapter reads back. */
    private final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").create();
    private final Map<String, User> usersByEmail = new HashMap<>();
    private final List<Num> numbers = new ArrayList<>();
    private final Map<String, Integer> trackedIds = new HashMap<>();
    private final List<Status> statuses = new ArrayList<>();
    private final Map<Integer, Object[]> messages = new LinkedHashMap<>();
    private final Map<String, Object> configuration = new LinkedHashMap<>();
    private final List<Map<String, Object>> transactions = new ArrayList<>();
    private int lastId;
    private boolean canAddNewNumbers = true;
    private String canAddMessage;
    private Date lastDeadDevicesCheck;
    private volatile boolean offline;
    private volatile RecordedRequest lastRequest;
    private String url;

    static final class User {
        int id;
        String email, password, timezone, authToken, pushToken, resetCode;
        boolean termsAgreed;
        int role, appVersion;
    }

    static final class Num {
        int id, userId, sortOrder, trackedNumberId;
        String phone;
        Date updatedAt, expireDate;
        Boolean trial, validating;
    }

    static final class Status {
        int id, trackedNumberId;
        Date timestamp;
        boolean online;
    }

    /** Starts the one server of this class loader (once) and points `backend.url` at it. */
    public static synchronized BackendStandIn start() {
        if (instance == null) {
            BackendStandIn backend = new BackendStandIn();
            Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
            MockWebServer server = new MockWebServer();
            server.setDispatcher(backend.new Router());
            try {
                server.start(InetAddress.getByName("127.0.0.1"), 0);
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in could not start", e);
            }
            backend.url = "http://127.0.0.1:" + server.getPort() + "/";
            instance = backend;
        }
        System.setProperty("backend.url", instance.url);
        return instance;
    }

    // ---- seeding and inspection ----

    public synchronized String addUser(String email, String password, String timezone) {
        User user = createUser(email, password, timezone, 0);
        if (user == null) {
            throw new IllegalStateException("Email has already been taken");
        }
        return user.authToken;
    }

    public synchronized String tokenOf(String email) {
        User user = usersByEmail.get(email.toLowerCase(Locale.US));
        return user == null ? null : user.authToken;
    }

    public synchronized void setRole(String email, int role) {
        usersByEmail.get(email.toLowerCase(Locale.US)).role = role;
    }

    public synchronized void setTermsAgreed(String email, boolean agreed) {
        usersByEmail.get(email.toLowerCase(Locale.US)).termsAgreed = agreed;
    }

    public synchronized String resetCodeOf(String email) {
        User user = usersByEmail.get(email.toLowerCase(Locale.US));
        return user == null ? null : user.resetCode;
    }

    public synchronized Map<String, Object> user(String email) {
        User user = usersByEmail.get(email.toLowerCase(Locale.US));
        if (user == null) {
            return null;
        }
        Map<String, Object> json = json(user);
        json.put("password", user.password);
        return json;
    }

    public synchronized int addNumber(String email, String phoneNumber) {
        return createNumber(usersByEmail.get(email.toLowerCase(Locale.US)), phoneNumber).id;
    }

    public synchronized void setNumberState(int numberId, Boolean trial, Boolean validating, Date expireDate) {
        Num num = number(numberId);
        num.trial = trial;
        num.validating = validating;
        num.expireDate = expireDate;
        num.updatedAt = new Date();
    }

    public synchronized List<Map<String, Object>> numbers(String email) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Num num : numbersOf(usersByEmail.get(email.toLowerCase(Locale.US)))) {
            list.add(json(num));
        }
        return list;
    }

    public synchronized void addStatus(int numberId, Date timestamp, boolean online) {
        Status status = new Status();
        status.id = ++lastId;
        status.trackedNumberId = number(numberId).trackedNumberId;
        status.timestamp = timestamp;
        status.online = online;
        statuses.add(status);
    }

    public synchronized void setCanAddNewNumbers(boolean can, String message) {
        canAddNewNumbers = can;
        canAddMessage = message;
    }

    public synchronized int addMessage(String text, boolean module) {
        int id = ++lastId;
        messages.put(id, new Object[]{text, module});
        return id;
    }

    public synchronized void clearMessages() {
        messages.clear();
    }

    public synchronized void setLastDeadDevicesCheck(Date when) {
        lastDeadDevicesCheck = when;
    }

    public synchronized void setConfiguration(String jsonName, Object value) {
        if (value == null) {
            configuration.remove(jsonName);
        } else {
            configuration.put(jsonName, value);
        }
    }

    public synchronized List<Map<String, Object>> transactions() {
        return new ArrayList<>(transactions);
    }

    public RecordedRequest lastRequest() {
        return lastRequest;
    }

    /** While offline every connection is dropped at once: the app gets no answer at all. */
    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    // ---- the store ----

    private User createUser(String email, String password, String timezone, int appVersion) {
        String key = email.toLowerCase(Locale.US);
        if (usersByEmail.containsKey(key)) {
            return null;
        }
        User user = new User();
        user.id = ++lastId;
        user.email = email;
        user.password = password;
        user.timezone = timezone;
        user.appVersion = appVersion;
        user.authToken = UUID.randomUUID().toString().replace("-", "");
        usersByEmail.put(key, user);
        return user;
    }

    private Num createNumber(User user, String phone) {
        Num num = new Num();
        num.id = ++lastId;
        num.userId = user.id;
        num.phone = phone;
        List<Num> own = numbersOf(user);
        num.sortOrder = own.isEmpty() ? 1 : own.get(own.size() - 1).sortOrder + 1;
        if (!trackedIds.containsKey(phone)) {
            trackedIds.put(phone, ++lastId);
        }
        num.trackedNumberId = trackedIds.get(phone);
        num.updatedAt = new Date();
        numbers.add(num);
        return num;
    }

    private Num number(int id) {
        for (Num num : numbers) {
            if (num.id == id) {
                return num;
            }
        }
        return null;
    }

    private List<Num> numbersOf(User user) {
        List<Num> own = new ArrayList<>();
        for (Num num : numbers) {
            if (num.userId == user.id) {
                own.add(num);
            }
        }
        own.sort((a, b) -> Integer.compare(a.sortOrder, b.sortOrder));
        return own;
    }

    private User userByToken(RecordedRequest request) {
        String header = request.getHeader("Authorization");
        if (header == null || !header.startsWith("Token token=")) {
            return null;
        }
        String token = header.substring("Token token=".length());
        for (User user : usersByEmail.values()) {
            if (user.authToken.equals(token)) {
                return user;
            }
        }
        return null;
    }

    private static Map<String, Object> json(User user) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", user.id);
        json.put("email", user.email);
        json.put("auth_token", user.authToken);
        json.put("push_token", user.pushToken);
        json.put("timezone", user.timezone);
        json.put("terms_agreed", user.termsAgreed);
        json.put("role", user.role);
        json.put("app_version", user.appVersion);
        return json;
    }

    private static Map<String, Object> json(Num num) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", num.id);
        json.put("usedId", num.userId);
        json.put("sort_order", num.sortOrder);
        json.put("tracked_number_id", num.trackedNumberId);
        json.put("phone_number", num.phone);
        json.put("updated_at", num.updatedAt);
        json.put("expire_date", num.expireDate);
        json.put("trial", num.trial);
        json.put("validating", num.validating);
        return json;
    }

    private List<Map<String, Object>> jsonList(User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Num num : numbersOf(user)) {
            list.add(json(num));
        }
        return list;
    }

    // ---- HTTP ----

    private MockResponse ok(int code, Object body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body));
    }

    private static MockResponse error(int code, String text) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "text/plain; charset=utf-8").setBody(text);
    }

    private static MockResponse noContent() {
        return new MockResponse().setResponseCode(204);
    }

    private static Map<String, String> form(RecordedRequest request) {
        Map<String, String> fields = new HashMap<>();
        String body = request.getBody().clone().readUtf8();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return fields;
    }

    private final class Router extends Dispatcher {
        @Override
        public MockResponse peek() {
            return offline ? new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START) : super.peek();
        }

        @Override
        public MockResponse dispatch(RecordedRequest request) {
            if (request.getMethod() == null) {
                return noContent(); // the server's own record of a dropped connection
            }
            lastRequest = request;
            if (offline) {
                return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST);
            }
            synchronized (BackendStandIn.this) {
                try {
                    return route(request);
                } catch (RuntimeException e) {
                    return error(400, "Bad request");
                }
            }
        }
    }

    private MockResponse route(RecordedRequest request) {
        HttpUrl requestUrl = request.getRequestUrl();
        String path = requestUrl.encodedPath();
        String route = request.getMethod() + " " + (path.startsWith("/api/v1/") ? path.substring(8) : path);
        Map<String, String> form = form(request);

        // calls without a token
        switch (route) {
            case "POST users": {
                User user = createUser(form.get("user[email]"), form.get("user[password]"),
                        form.get("user[timezone]"), Integer.parseInt(form.get("user[app_version]")));
                return user == null ? error(422, "Email has already been taken") : ok(201, json(user));
            }
            case "POST login": {
                User user = usersByEmail.get(form.get("session[email]").toLowerCase(Locale.US));
                if (user == null || !user.password.equals(form.get("session[password]"))) {
                    return error(401, "Invalid email or password");
                }
                user.appVersion = Integer.parseInt(form.get("session[app_version]"));
                return ok(200, json(user));
            }
            case "POST reset_password": {
                User user = usersByEmail.get(form.get("email").toLowerCase(Locale.US));
                if (user == null) {
                    return error(404, "User not found");
                }
                user.resetCode = UUID.randomUUID().toString().replace("-", "");
                return noContent();
            }
            case "PUT change_password":
                if (request.getHeader("Authorization") == null) {
                    for (User user : usersByEmail.values()) {
                        if (user.resetCode != null && user.resetCode.equals(form.get("password_hash"))) {
                            user.password = form.get("password");
                            user.resetCode = null;
                            return noContent();
                        }
                    }
                    return error(422, "Invalid code");
                }
                break;
            case "GET can_add_new_numbers": {
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("can_add_new_numbers", canAddNewNumbers);
                json.put("message", canAddMessage);
                return ok(200, json);
            }
            case "GET messages": {
                boolean module = Boolean.parseBoolean(requestUrl.queryParameter("module"));
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map.Entry<Integer, Object[]> entry : messages.entrySet()) {
                    if (entry.getValue()[1].equals(module)) {
                        Map<String, Object> json = new LinkedHashMap<>();
                        json.put("id", entry.getKey());
                        json.put("message", entry.getValue()[0]);
                        list.add(json);
                    }
                }
                return ok(200, list);
            }
            case "GET initial_configuration":
                return ok(200, configuration);
            case "POST transactions": {
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("userNumberId", Long.parseLong(form.get("transaction[user_number_id]")));
                json.put("orderId", form.get("transaction[order_id]"));
                json.put("productId", form.get("transaction[product_id]"));
                json.put("transactionToken", form.get("transaction[transaction_token]"));
                json.put("purchaseDate", new Date());
                transactions.add(json);
                return ok(201, json);
            }
            default:
                break;
        }

        // calls with a token
        User user = userByToken(request);
        if (user == null) {
            return error(401, "HTTP Token: Access denied.");
        }
        switch (route) {
            case "PUT change_password":
                if (!user.password.equals(form.get("oldPass"))) {
                    return error(422, "Old password is incorrect");
                }
                user.password = form.get("user[password]");
                return ok(200, json(user));
            case "PUT update_push_token":
                user.pushToken = form.get("user[push_token]");
                return ok(200, json(user));
            case "PUT change_timezone":
                user.timezone = form.get("user[timezone]");
                return ok(200, json(user));
            case "PUT agree_terms":
                user.termsAgreed = Boolean.parseBoolean(form.get("user[terms_agreed]"));
                return ok(200, json(user));
            case "PUT update_app_version":
                user.appVersion = Integer.parseInt(form.get("user[app_version]"));
                return ok(200, json(user));
            case "GET admin_configuration": {
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("last_dead_devices_check", lastDeadDevicesCheck);
                json.put("can_add_new_numbers", canAddNewNumbers);
                return ok(200, json);
            }
            case "GET ratingpopup": {
                // The monitoring that would ask for a rating popup is not rebuilt: none is due.
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("should_show_popup", 0);
                json.put("intervals_needed", 0);
                return ok(200, json);
            }
            case "GET user_numbers":
                return ok(200, jsonList(user));
            case "POST user_numbers": {
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("id", createNumber(user, form.get("user_number[phone_number]")).id);
                return ok(201, json);
            }
            default:
                break;
        }
        return numberRoute(request, route, user);
    }

    /** user_numbers/{id}, user_numbers/{id}/up and user_numbers/{id}/results of the token's user. */
    private MockResponse numberRoute(RecordedRequest request, String route, User user) {
        String[] parts = route.split("[ /]");
        if (parts.length < 3 || !parts[1].equals("user_numbers") || !parts[2].matches("\\d+")) {
            return error(404, "Not found");
        }
        Num num = number(Integer.parseInt(parts[2]));
        if (num == null || num.userId != user.id) {
            return error(404, "Number not found");
        }
        String action = parts[0] + (parts.length > 3 ? " " + parts[3] : "");
        switch (parts.length > 4 ? "" : action) {
            case "DELETE":
                numbers.remove(num);
                return noContent();
            case "PUT up": {
                List<Num> own = numbersOf(user);
                int index = own.indexOf(num);
                if (index > 0) {
                    Num above = own.get(index - 1);
                    int order = above.sortOrder;
                    above.sortOrder = num.sortOrder;
                    num.sortOrder = order;
                }
                return ok(200, jsonList(user));
            }
            case "GET results": {
                SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                day.setTimeZone(TimeZone.getTimeZone(user.timezone == null ? "UTC" : user.timezone));
                Calendar from = Calendar.getInstance(day.getTimeZone());
                try {
                    from.setTime(day.parse(request.getRequestUrl().queryParameter("date")));
                } catch (ParseException | NullPointerException e) {
                    return error(422, "Invalid date");
                }
                Calendar to = (Calendar) from.clone();
                to.add(Calendar.DATE, 1);
                List<Status> found = new ArrayList<>();
                for (Status status : statuses) {
                    if (status.trackedNumberId == num.trackedNumberId && !status.timestamp.before(from.getTime())
                            && status.timestamp.before(to.getTime())) {
                        found.add(status);
                    }
                }
                found.sort((a, b) -> a.timestamp.compareTo(b.timestamp));
                List<Map<String, Object>> list = new ArrayList<>();
                for (Status status : found) {
                    Map<String, Object> json = new LinkedHashMap<>();
                    json.put("id", status.id);
                    json.put("online", status.online);
                    json.put("timestamp", status.timestamp);
                    json.put("tracked_number_id", status.trackedNumberId);
                    list.add(json);
                }
                return ok(200, list);
            }
            default:
                return error(404, "Not found");
        }
    }
}
