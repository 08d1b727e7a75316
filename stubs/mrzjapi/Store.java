package mrzjapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * State of the API stand-in, in memory: the seed data (seed.json beside this file) and what users do.
 */
public class Store {
    public final JsonObject seed;
    /** users by uid */
    public final Map<String, User> users = new LinkedHashMap<>();
    /** SMS codes sent, by "phone/type" (type "0" register, "1" forgotten password, "7" SMS login) */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    public final Random random = new Random();
    private int lastId = 1000;

    public static class User {
        public String uid;
        public String phone;
        /** md5 of the password, as the app sends it */
        public String password;
        public String nickName;
        public String avatar;
        public String token;
        public double balance;
    }

    public Store() {
        seed = JsonParser.parseReader(new InputStreamReader(
                Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public String nextId() {
        return String.valueOf(++lastId);
    }

    public String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The seeded item of the list {@code list} whose {@code key} field equals {@code id}, or null. */
    public JsonObject find(String list, String key, String id) {
        for (JsonElement item : seed.getAsJsonArray(list)) {
            if (item.getAsJsonObject().get(key).getAsString().equals(id)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    public User userByPhone(String phone) {
        for (User user : users.values()) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    public User addUser(String phone, String password, String nickName) {
        User user = new User();
        user.uid = nextId();
        user.phone = phone;
        user.password = password;
        user.nickName = nickName;
        user.token = newToken();
        users.put(user.uid, user);
        return user;
    }
}
