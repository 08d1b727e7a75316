package mrzjapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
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

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** Whether a seeded item's cityIds name the city. */
    public static boolean inCity(JsonObject item, int cityId) {
        for (JsonElement id : item.getAsJsonArray("cityIds")) {
            if (id.getAsInt() == cityId) {
                return true;
            }
        }
        return false;
    }

    /** A seeded service as the app's ProductItemEntity reads it in the lists of services. */
    public static JsonObject productItem(JsonObject product) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"pid", "pic", "serviceName", "serviceTime", "serviceIntroduce",
                "activity", "type", "price", "originalPrice"}) {
            item.add(key, product.get(key));
        }
        return item;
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

    /** A user's order, with the app's OrderInfoEntity field names */
    public static class Order {
        public String orderId;
        public String uid;
        public String pid;
        // as the app's OrderInfoEntity names them
        public String orderCreateTime;
        public int status;
        public String productName;
        public String productPic;
        public double productPrice;
        public int number;
        public double totalPrice;
        public double discountPrice;
        public double payPrice;
        public String bid;
        public String bNickName;
        public String bMobile;
        public String bookingDate;
        public String contact;
        public String contactPhone;
        public String address;
        public String remark;
        public boolean commented;
        public List<OrderLog> logs = new ArrayList<>();
        /** the coupon the order used, 0 for none */
        public int couponId;

        /** A new line at the top of the order's log (the app shows the newest first). */
        public void log(String summary) {
            OrderLog log = new OrderLog();
            log.createTime = now();
            log.summary = summary;
            logs.add(0, log);
        }
    }

    /** One line of an order's log, as the app's OrderLogEntity names it */
    public static class OrderLog {
        public String createTime;
        public String summary;
    }

    /** orders by orderId */
    public final Map<String, Order> orders = new LinkedHashMap<>();

    /** A card order: services bought together, each used count times, as the app's OrderNobookEntity names it */
    public static class NobookOrder {
        public String orderId;
        public String uid;
        public String title;
        public String productPic;
        public String createTime;
        public List<OrderLog> logs = new ArrayList<>();
        public List<NobookService> projects = new ArrayList<>();
    }

    /** One service of a card order; its next use is booked through the order orderId (in orders, status 10 until booked) */
    public static class NobookService {
        public String orderId;
        public String pid;
        public String title;
        public String productPic;
        public double productPrice;
        public int count;
        public int served;
    }

    /** card orders by orderId */
    public final Map<String, NobookOrder> nobookOrders = new LinkedHashMap<>();

    /** booked service times of a beautician (bid), as the app sends bookingTime ("yyyy-MM-dd HH:mm:ss") */
    public final Map<String, Set<String>> bookings = new LinkedHashMap<>();

    public Set<String> bookings(String bid) {
        Set<String> times = bookings.get(bid);
        if (times == null) {
            times = new LinkedHashSet<>();
            bookings.put(bid, times);
        }
        return times;
    }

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

    /** uids of the friends each user (uid) invited; the app's registration names no inviter, so only tests fill it */
    public final Map<String, List<String>> invitations = new LinkedHashMap<>();

    public List<String> invitations(String uid) {
        List<String> friends = invitations.get(uid);
        if (friends == null) {
            friends = new ArrayList<>();
            invitations.put(uid, friends);
        }
        return friends;
    }

    /** A user's balance record, with the app's RechargeNoteEntity field names */
    public static class Bill {
        public String subject;
        public String detail;
        public String time;
        /** 1 in, 2 out */
        public int type;
        public String price;
    }

    /** balance records by uid, newest first */
    public final Map<String, List<Bill>> bills = new LinkedHashMap<>();

    public List<Bill> bills(String uid) {
        List<Bill> list = bills.get(uid);
        if (list == null) {
            list = new ArrayList<>();
            bills.put(uid, list);
        }
        return list;
    }

    /** Adds amount (negative when spent) to the user's balance and records it. */
    public void addBalance(User user, double amount, String subject, String detail) {
        user.balance += amount;
        Bill bill = new Bill();
        bill.subject = subject;
        bill.detail = detail;
        bill.time = now();
        bill.type = amount >= 0 ? 1 : 2;
        bill.price = (amount >= 0 ? "+" : "") + amount;
        bills(user.uid).add(0, bill);
    }

    /** A value card bought and not yet paid (card orders by orderId) */
    public static class CardOrder {
        public String orderId;
        public String uid;
        public String title;
        public double value;
        public boolean paid;
    }

    public final Map<String, CardOrder> cardOrders = new LinkedHashMap<>();

    /**
     * The payment provider's word that a card order is paid: credits the card's value once. No payment
     * stand-in can say so, only a test's own call.
     */
    public void cardPaid(String orderId) {
        CardOrder order = cardOrders.get(orderId);
        if (order != null && !order.paid) {
            order.paid = true;
            addBalance(users.get(order.uid), order.value, "购买" + order.title, "订单号：" + orderId);
        }
    }

    /** A coupon a user holds: CouponEntity's fields, and the seeded code's rules (minPrice, pid) */
    public static class Coupon {
        public int couponId;
        public String couponCode;
        /** 0 normal, 1 free */
        public int couponType;
        /** the last day it is valid, yyyy-MM-dd */
        public String date;
        public double price;
        public String source;
        public double minPrice;
        /** the one service it is for, or null */
        public String pid;
        public boolean used;

        /** 1 unused, 2 used, 3 expired */
        public int status() {
            return used ? 2 : date.compareTo(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date())) < 0 ? 3 : 1;
        }
    }

    /** coupons by uid, in the order redeemed */
    public final Map<String, List<Coupon>> coupons = new LinkedHashMap<>();

    public List<Coupon> coupons(String uid) {
        List<Coupon> list = coupons.get(uid);
        if (list == null) {
            list = new ArrayList<>();
            coupons.put(uid, list);
        }
        return list;
    }

    /** Whether the coupon applies to number of the service pid: unused, not expired, its minimum price met, its service if it names one. */
    public boolean applies(Coupon coupon, String pid, int number) {
        JsonObject product = pid == null ? null : find("products", "pid", pid);
        double amount = product == null ? 0 : product.get("price").getAsDouble() * number;
        return coupon.status() == 1 && amount >= coupon.minPrice && (coupon.pid == null || coupon.pid.equals(pid));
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
