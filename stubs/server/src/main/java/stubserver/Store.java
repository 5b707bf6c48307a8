package stubserver;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the app's backend: the data the replacement server holds, loaded fresh from stubserver/store.json.
 * Money is kept as strings with two decimals, points as whole-number strings, times as epoch-second strings.
 */
public class Store {
    public List<User> users = new ArrayList<>();
    public List<Category> categories = new ArrayList<>();
    public List<Goods> goods = new ArrayList<>();
    public List<Round> rounds = new ArrayList<>();
    public List<Participation> participations = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    /** Money ledger (type "1") and points ledger (type "2"). */
    public List<Ledger> ledgers = new ArrayList<>();
    public List<Address> addresses = new ArrayList<>();
    public List<Card> cards = new ArrayList<>();
    public List<Profit> profits = new ArrayList<>();
    public List<Section> sections = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    public List<String> notices = new ArrayList<>();
    public List<String> winList = new ArrayList<>();
    public List<String> avatars = new ArrayList<>();
    public List<Channel> channels = new ArrayList<>();
    public List<String> rechargeOptions = new ArrayList<>();
    public List<String> withdrawOptions = new ArrayList<>();
    /** Receiving account of transfer recharge; null = none. */
    public Account official;
    public Version version = new Version();
    /** getInfo pages by type ("2" instructions, "3" customer service). */
    public Map<String, Info> infos = new HashMap<>();
    public String poster = "";
    /** Withdrawal fee in percent. */
    public String withdrawFee = "0";
    public List<Payment> payments = new ArrayList<>();
    public List<Transfer> transfers = new ArrayList<>();
    /** SMS codes issued, by phone. */
    public Map<String, String> codes = new HashMap<>();
    /** Uploaded images by file name, served at /upload/NAME. */
    public transient Map<String, byte[]> uploads = new HashMap<>();
    public transient Random random = new Random();
    public int nextId = 1000;
    public int nextUid = 20000;

    public static class User { public String uid, account, password, paypwd, token, balance, score, avatar, parent; }
    public static class Category { public String id, category; }
    /** type "1" group goods, "2" points goods. */
    public static class Goods {
        public String id, category_id, type, name, price, score, imgurl, rule, info, people_num, group_status, exchange_times;
        public List<String> images = new ArrayList<>(), info_images = new ArrayList<>();
        public List<Sku> skus = new ArrayList<>();
    }
    public static class Sku { public String id, option; }
    /** status "0" open, "1" drawn. */
    public static class Round {
        public String id, goods_id, order_sn, people_num, status, winner, creatime;
        public List<String> members = new ArrayList<>();
    }
    /** status "0" ongoing, "1" failed, "2" won, "3" quit. */
    public static class Participation { public String id, uid, goods_id, order_sn, price, address_id, sku_id, status, creatime; }
    /** type "1" group-buy win, "2" points; status as the app labels them ("0" 待发货, "1" 已发货, "2" 已兑换, "4" 已收货, "5" 备货中). */
    public static class Order { public String id, uid, type, order_sn, goods_id, sku_id, address_id, price, status, express, express_sn, creatime; }
    /** type "1" money, "2" points; pm "1" income, "2" expense. */
    public static class Ledger { public String id, uid, type, money, pm, remark, status, creatime; }
    public static class Address { public String id, uid, name, mobile, province, city, area, remarks, is_default; }
    public static class Card { public String id, uid, name, bankname, banknum, bankaddr; }
    /** Earnings of owner through first-level member did; uid = the member whose order paid it. */
    public static class Profit { public String id, owner, did, level, uid, order_sn, fymoney, creatime; }
    public static class Section { public String min, max; }
    public static class Banner { public String img, jump_url; }
    public static class Channel { public String id, title, min, max; }
    public static class Account { public String id, name, bank_name, bank_num; }
    /** The latest version no and how it is offered to older apps (force "0" optional, "1" mandatory). */
    public static class Version { public String no = "", force = "0", detail = "", url = ""; }
    public static class Info { public String img, content; }
    /** Online recharge order; status "0" unpaid (the payment page never pays). */
    public static class Payment { public String id, uid, recharge_id, money, status; }
    /** Transfer recharge claim with its proof image URL; status "审核中". */
    public static class Transfer { public String id, uid, official_id, name, money, img, status, creatime; }

    public static Store load() {
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("/stubserver/store.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(r, Store.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String newId() { return String.valueOf(nextId++); }

    public User user(String uid) {
        for (User u : users) if (u.uid.equals(uid)) return u;
        return null;
    }

    public User userByAccount(String account) {
        for (User u : users) if (u.account.equals(account)) return u;
        return null;
    }

    public User userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users) if (token.equals(u.token)) return u;
        return null;
    }

    public Goods goods(String id) {
        for (Goods g : goods) if (g.id.equals(id)) return g;
        return null;
    }

    public Round round(String orderSn) {
        for (Round r : rounds) if (r.order_sn.equals(orderSn)) return r;
        return null;
    }

    public Address address(String uid, String id) {
        for (Address a : addresses) if (a.uid.equals(uid) && a.id.equals(id)) return a;
        return null;
    }

    public Card card(String uid) {
        for (Card c : cards) if (c.uid.equals(uid)) return c;
        return null;
    }
}
