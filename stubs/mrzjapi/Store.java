package mrzjapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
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

    /** A user's service address, with the app's AddressEntity field names. */
    public static class Address {
        public int addressId;
        public String name;
        public String phone;
        public String address1;
        public String address2;
        public String addressLat;
        public String addressLng;
        /** 1 = the user's default address; at most one a user */
        public int isDefault;
        public int cityId;
    }

    /** service addresses by uid, in the order added */
    public final Map<String, List<Address>> addresses = new LinkedHashMap<>();

    public List<Address> addresses(String uid) {
        List<Address> list = addresses.get(uid);
        if (list == null) {
            list = new ArrayList<>();
            addresses.put(uid, list);
        }
        return list;
    }

    /** The user's address with this id, or null. */
    public Address address(String uid, int addressId) {
        for (Address address : addresses(uid)) {
            if (address.addressId == addressId) {
                return address;
            }
        }
        return null;
    }

    /** A user's order: the fields the share of an order reads (the order areas add theirs) */
    public static class Order {
        public String orderId;
        public String uid;
        public String pid;
    }

    /** orders by orderId */
    public final Map<String, Order> orders = new LinkedHashMap<>();

    /** favourite target ids by "uid/type" (type "1" beautician, "2" service), in the order added */
    public final Map<String, Set<String>> favorites = new LinkedHashMap<>();

    public Set<String> favorites(String uid, String type) {
        Set<String> ids = favorites.get(uid + "/" + type);
        if (ids == null) {
            ids = new LinkedHashSet<>();
            favorites.put(uid + "/" + type, ids);
        }
        return ids;
    }

    /** uploaded files (pictures) by their path under /airforce, served as they are */
    public final Map<String, byte[]> files = new LinkedHashMap<>();

    /** A message to a user, with the app's MessageEntity field names. */
    public static class Message {
        public String content;
        public String createTime;
    }

    /** messages by uid, in the order kept (nothing sends them here; tests fill them) */
    public final Map<String, List<Message>> messages = new LinkedHashMap<>();

    public List<Message> messages(String uid) {
        List<Message> list = messages.get(uid);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(uid, list);
        }
        return list;
    }
}
