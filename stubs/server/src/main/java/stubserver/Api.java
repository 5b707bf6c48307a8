/*
 * Serves the backend's JSON endpoints from the in-memory Store. handle decodes the url-encoded
 * POST body, finds the caller from the "token" header and passes both to call, which picks the
 * endpoint by the path's last segment. The helpers below read and change the Store's lists: users,
 * rounds, participations, orders, ledgers, addresses, cards and others. All of that work runs
 * while holding the Store's monitor, and the reply message travels back through the shared msg
 * field. In group buying, goodsInfo and current open one round per goods, join adds paid members,
 * and a full round goes to draw. draw picks the winner, refunds the rest and opens the next round.
 * Money is kept as two-decimal strings made with BigDecimal, and ids and counts as numeric strings
 * read through num.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import stubserver.Store.*;

/**
 * Stand-in for the app's backend: every POST /api/NAME endpoint, working on the {@link Store}.
 * Replies {"code":1|0,"msg":...,"data":...}; the user comes from the "token" header.
 */
class Api implements HttpHandler {
    /**
     * serializeNulls keeps null values in the JSON, such as data on failures, a missing "info" or
     * "addres", as explicit nulls instead of dropping the keys.
     */
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /**
     * Endpoints that may run without a logged-in user. Any other name without a user fails with
     * the login message before the switch, so an unknown name gets that message, not the 404,
     * unless the caller is logged in.
     */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("version", "loginSendCode", "login",
            "mobileLogin", "getBannerList", "getNoticeList", "getWinList", "categoryList", "goodsList", "goodsScoreList",
            "scoreSectionList", "searchGoods", "searchScoreGoods", "avararList", "getInfo", "RechargeList",
            "RechargeOption", "WithdrawaList", "officialRechargeInfo"));
    /**
     * Rows per page for both page (page-number paging) and byId (id-cursor paging).
     */
    private static final int PAGE = 10;

    private final StubServer srv;
    /**
     * Also the lock object in handle, so every request sees and changes the store one at a time.
     */
    Store st;
    /**
     * Per-request reply text. It is shared by all requests, and a request reads it back
     * consistently only because it is set and read inside the same synchronized block.
     */
    private String msg;

    Api(StubServer srv) {
        this.srv = srv;
        this.st = srv.store;
    }

    /** An error reply: code 0 with this msg and null data. */
    static class Fail extends RuntimeException {
        /**
         * HTTP status for the failure reply. It is 200 unless given, and only the unknown-endpoint
         * case passes 404.
         */
        final int http;

        Fail(String msg) { this(msg, 200); }

        Fail(String msg, int http) {
            super(msg);
            this.http = http;
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        // Drops the first five characters ("/api/"), so "/api/login" becomes "login".
        String name = ex.getRequestURI().getPath().substring(5);
        // The body is read and parsed before taking the store lock, so slow uploads do not hold up
        // other requests.
        Map<String, String> p = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        Map<String, Object> out = new LinkedHashMap<>();
        int http = 200;
        // Locks the store for the whole endpoint call, so checks such as balance and then debit,
        // or round full and then draw, cannot interleave with another request.
        synchronized (st) {
            try {
                // Resets msg to the default success text, so a case that sets no message does not
                // reply with the previous request's message.
                msg = "请求成功";
                Object data = call(name, p, st.userByToken(ex.getRequestHeaders().getFirst("token")));
                out.put("code", 1);
                out.put("msg", msg);
                out.put("data", data);
            } catch (Fail f) {
                http = f.http;
                out.put("code", 0);
                out.put("msg", f.getMessage());
                out.put("data", null);
            }
        }
        // The reply is written after the lock is released.
        StubServer.send(ex, http, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private Object call(String n, Map<String, String> p, User u) {
        // Logged-out callers may reach only the OPEN endpoints, so every case not in OPEN can rely
        // on u being non-null.
        if (u == null && !OPEN.contains(n)) throw new Fail("请先登录");
        switch (n) {
            case "version":
                // force "2" (no update) unless the app's version_no is older than the latest.
                return m("force", older(s(p.get("version_no")), st.version.no) ? st.version.force : "2",
                        "detail", s(st.version.detail), "url", s(st.version.url));
            case "loginSendCode": {
                String a = s(p.get("account")).trim();
                // Accepts exactly 11 digits starting with 1, after trimming.
                if (!a.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
                return sendCode(a);
            }
            case "login": {
                User x = st.userByAccount(s(p.get("account")).trim());
                // An empty stored password never matches, so accounts made by mobileLogin
                // (password "") cannot log in by password until userPwdEdit sets one.
                if (x == null || s(x.password).isEmpty() || !x.password.equals(p.get("password"))) throw new Fail("账号或密码错误");
                return session(x);
            }
            case "mobileLogin": {
                String a = s(p.get("account")).trim(), c = s(p.get("code")).trim();
                // The code is checked and consumed before the account lookup, so a valid code for
                // an unknown phone registers a new user.
                useCode(a, c);
                User x = st.userByAccount(a);
                if (x == null) {
                    x = new User();
                    // Post-increment: the new user gets the current counter and the store's
                    // counter moves on by one.
                    x.uid = String.valueOf(st.nextUid++);
                    x.account = a;
                    x.password = x.paypwd = x.parent = "";
                    x.balance = "0.00";
                    x.score = "0";
                    // Defaults to the first selectable avatar, or "grey.png" when the list is
                    // empty.
                    x.avatar = st.avatars.isEmpty() ? "grey.png" : st.avatars.get(0);
                    st.users.add(x);
                }
                return session(x);
            }
            case "getBannerList":
                return map(st.banners, b -> m("img", img(b.img), "jump_url", s(b.jump_url)));
            case "getNoticeList":
                return map(st.notices, c -> m("content", c));
            case "getWinList":
                return map(st.winList, r -> m("remark", r));
            case "avararList":
                return map(st.avatars, a -> m("avarar", img(a)));
            case "categoryList":
                return map(st.categories, c -> m("id", c.id, "category", c.category));
            case "getInfo": {
                Info i = st.infos.get(s(p.get("type")));
                if (i == null) throw new Fail("暂无内容");
                return m("img", img(i.img), "content", s(i.content));
            }
            case "RechargeList":
                return map(st.channels, c -> m("id", c.id, "title", c.title, "min", c.min, "max", c.max));
            case "RechargeOption":
                return map(st.rechargeOptions, o -> m("option", o));
            case "WithdrawaList":
                return map(st.withdrawOptions, o -> m("option", o));
            case "officialRechargeInfo": {
                Account a = st.official;
                return m("info", a == null ? null : m("id", a.id, "name", a.name, "bank_name", a.bank_name, "bank_num", a.bank_num));
            }
            case "scoreSectionList":
                return m("list", map(st.sections, x -> m("min", x.min, "max", x.max)));
            case "goodsList": {
                String cat = s(p.get("category_id"));
                // Only type "1" goods. An empty or "0" category_id means every category. lastid
                // here is a page number, not an id: "2" gives rows 20 to 29.
                return m("list", map(page(filter(st.goods, g -> "1".equals(g.type)
                        && (cat.isEmpty() || cat.equals("0") || cat.equals(g.category_id))), p.get("lastid")), this::row));
            }
            case "searchGoods":
            case "searchScoreGoods": {
                // searchGoods covers type "1" goods and searchScoreGoods type "2". An empty query
                // matches every name, because contains("") is true.
                String type = n.equals("searchGoods") ? "1" : "2", q = s(p.get("goods_name")).trim();
                return m("list", map(page(filter(st.goods, g -> type.equals(g.type) && g.name.contains(q)), p.get("lastid")), this::row));
            }
            case "goodsScoreList": {
                // Blank or non-numeric bounds read as 0. max 0 means no upper bound, so min "100"
                // with max "0" lists every score goods worth 100 points or more.
                long min = num(p.get("min")), max = num(p.get("max"));
                return m("list", map(byId(st.goods, g -> "2".equals(g.type) && num(g.score) >= min
                        && (max == 0 || num(g.score) <= max), g -> g.id, p.get("lastid")), this::row));
            }
            case "goodsInfo":
            case "goodsScoreInfo":
                return goodsInfo(n.equals("goodsInfo"), u, p.get("goods_id"));
            case "JoinGroupBuying":
                return join(u, p);
            case "OutGroupBuying": {
                Participation x = null;
                // The loop keeps the last participation with that id.
                for (Participation y : st.participations) if (y.id.equals(p.get("order_id"))) x = y;
                // The participation must belong to the caller and match the given order_sn as well
                // as the id.
                if (x == null || !x.uid.equals(u.uid) || !x.order_sn.equals(p.get("order_sn"))) throw new Fail("参团记录不存在");
                Round r = st.round(x.order_sn);
                // Leaving is allowed only while both the participation (status "0") and its round
                // (status "0") are still open.
                if (!"0".equals(x.status) || r == null || !"0".equals(r.status)) throw new Fail("拼团已结束,无法退出");
                // Status "3" marks a withdrawn member. draw only considers status "0", so this
                // member cannot win, and removing the uid from members frees a place in surplus.
                x.status = "3";
                x.creatime = now();
                r.members.remove(u.uid);
                refund(x, "退出拼团退款");
                msg = "退出拼团成功";
                return null;
            }
            case "userParticipate": {
                // type "1" lists ongoing participations (status "0"); any other type lists
                // finished ones (won, lost or withdrawn).
                boolean ongoing = "1".equals(p.get("type"));
                return map(byId(st.participations, x -> x.uid.equals(u.uid) && ongoing == "0".equals(x.status),
                        x -> x.id, p.get("lastid")), x -> {
                    Goods g = st.goods(x.goods_id);
                    return m("id", x.id, "order_sn", x.order_sn, "name", g.name, "price", x.price, "imgurl", img(g.imgurl),
                            "status", x.status, "surplus_num", String.valueOf(surplus(st.round(x.order_sn))), "creatime", x.creatime);
                });
            }
            case "scoreBuy":
                return scoreBuy(u, p);
            case "userOrder": {
                String type = s(p.get("type"));
                // type "1" or "2" filters by order type; any other value, including an empty one,
                // lists all the user's orders.
                return map(byId(st.orders, o -> o.uid.equals(u.uid) && (!type.matches("[12]") || type.equals(o.type)),
                        o -> o.id, p.get("lastid")), o -> {
                    Goods g = st.goods(o.goods_id);
                    return m("id", o.id, "order_sn", o.order_sn, "name", g.name, "price", o.price, "creatime", o.creatime,
                            "imgurl", img(g.imgurl), "status", o.status, "express", s(o.express), "express_sn", s(o.express_sn),
                            "goods_id", o.goods_id);
                });
            }
            case "userConfirmReceipt": {
                Order o = order(u, p);
                // Only a status "1" order can be confirmed, and it moves to "4".
                if (!"1".equals(o.status)) throw new Fail("该订单无法确认收货");
                o.status = "4";
                msg = "确认收货成功";
                return null;
            }
            case "userExchangeScore": {
                Order o = order(u, p);
                // Only a status "0" order, the kind draw creates for a group winner, can be traded
                // for the goods' score. It moves to "2", so it can be traded once.
                if (!"0".equals(o.status)) throw new Fail("该订单无法兑换积分");
                String pts = s(st.goods(o.goods_id).score);
                o.status = "2";
                u.score = String.valueOf(num(u.score) + num(pts));
                // Ledger type "2" is the score ledger and "1" the balance ledger. pm "1" adds and
                // "2" subtracts, as refund and join use them.
                ledger(u, "2", pts, "1", "兑换积分", "成功");
                msg = "兑换成功,获得" + pts + "积分";
                return null;
            }
            case "userBalance":
                return m("balance", u.balance, "score", u.score);
            case "userBillflow":
            case "userBillflowScore": {
                String type = n.equals("userBillflow") ? "1" : "2";
                return m("list", map(byId(st.ledgers, l -> l.uid.equals(u.uid) && type.equals(l.type), l -> l.id, p.get("lastid")),
                        l -> m("id", l.id, "money", l.money, "pm", l.pm, "remark", l.remark, "status", l.status, "creatime", l.creatime)));
            }
            case "userRecharge": {
                Channel c = null;
                // The last channel with that id wins.
                for (Channel x : st.channels) if (x.id.equals(p.get("recharge_id"))) c = x;
                if (c == null) throw new Fail("请选择充值通道");
                BigDecimal v = amount(p.get("money"));
                // Amount must be at least min. max "0" (or non-numeric) means no upper limit.
                if (v.compareTo(new BigDecimal(c.min)) < 0 || (num(c.max) > 0 && v.compareTo(new BigDecimal(c.max)) > 0))
                    throw new Fail("充值金额需在" + c.min + "~" + c.max + "之间");
                // Only a pending payment record (status "0") is created here; the balance is not
                // credited by this endpoint.
                Payment pay = new Payment();
                pay.id = st.newId();
                pay.uid = u.uid;
                pay.recharge_id = c.id;
                pay.money = money(v);
                pay.status = "0";
                st.payments.add(pay);
                msg = "订单已创建,请完成支付";
                return m("url", srv.url() + "/pay?order=" + pay.id);
            }
            case "officialRecharge": {
                if (st.official == null || !st.official.id.equals(p.get("official_id"))) throw new Fail("通道维护中,请选择其他充值方式");
                String name = s(p.get("name")).trim();
                if (name.isEmpty()) throw new Fail("请输入姓名");
                BigDecimal v = amount(p.get("money"));
                Transfer t = new Transfer();
                // The voucher image is decoded first, so a missing or bad image fails before any
                // transfer record exists.
                t.img = upload(u, p.get("imgUrl"), "请上传转账凭证");
                t.id = st.newId();
                t.uid = u.uid;
                t.official_id = st.official.id;
                t.name = name;
                t.money = money(v);
                t.status = "审核中";
                t.creatime = now();
                st.transfers.add(t);
                msg = "提交成功,等待审核";
                return null;
            }
            case "userWithdrawalFee":
                return m("fee", st.withdrawFee);
            case "userWithdrawal": {
                if (st.card(u.uid) == null) throw new Fail("请先绑定银行卡");
                BigDecimal v = amount(p.get("money"));
                // Fee is a percentage added on top, rounded to cents half-up. Example: 10.05 with
                // fee "1.5" gives 0.15075, rounded to 0.15, so the total is 10.20.
                BigDecimal total = v.add(v.multiply(new BigDecimal(st.withdrawFee)).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP));
                BigDecimal bal = new BigDecimal(u.balance);
                if (total.compareTo(bal) > 0) throw new Fail("余额不足");
                // The whole total, fee included, leaves the balance at once. The ledger entry
                // records it as pending review.
                u.balance = money(bal.subtract(total));
                ledger(u, "1", money(total), "2", "提现", "审核中");
                msg = "提现申请已提交";
                return null;
            }
            case "userBankCard": {
                Card c = st.card(u.uid);
                List<Object> list = new ArrayList<>();
                // The list holds at most one card, since bindBank refuses a second.
                if (c != null) list.add(m("id", c.id, "name", c.name, "bankname", c.bankname, "banknum", c.banknum, "bankaddr", c.bankaddr));
                return m("list", list);
            }
            case "bindBank": {
                if (st.card(u.uid) != null) throw new Fail("已绑定银行卡");
                Card c = new Card();
                c.name = req(p, "name");
                c.bankname = req(p, "bankname");
                c.banknum = req(p, "banknum");
                c.bankaddr = req(p, "bankaddr");
                c.id = st.newId();
                c.uid = u.uid;
                st.cards.add(c);
                msg = "绑定成功";
                return null;
            }
            case "editBank": {
                Card c = st.card(u.uid);
                if (c == null || !c.id.equals(p.get("bank_id"))) throw new Fail("银行卡不存在");
                // All three fields are validated before any is assigned, so a missing field leaves
                // the card unchanged; the holder name cannot be edited.
                String bn = req(p, "bankname"), num = req(p, "banknum"), addr = req(p, "bankaddr");
                c.bankname = bn;
                c.banknum = num;
                c.bankaddr = addr;
                msg = "修改成功";
                return null;
            }
            case "userAddress":
                return m("list", map(filter(st.addresses, a -> a.uid.equals(u.uid)), a -> m("id", a.id, "name", a.name,
                        "mobile", a.mobile, "province", a.province, "city", a.city, "area", a.area, "remarks", a.remarks,
                        "is_default", a.is_default)));
            case "setAddress": {
                Address a = st.address(u.uid, s(p.get("address_id")));
                if (a == null) throw new Fail("地址不存在");
                if ("2".equals(p.get("type"))) {
                    st.addresses.remove(a);
                    List<Address> rest = filter(st.addresses, x -> x.uid.equals(u.uid));
                    // When the deleted address was the default, the user's first remaining address
                    // becomes the default.
                    if ("1".equals(a.is_default) && !rest.isEmpty()) rest.get(0).is_default = "1";
                    msg = "删除成功";
                } else {
                    // Exactly the chosen address becomes "1" and all the user's other addresses
                    // "0".
                    for (Address x : st.addresses) if (x.uid.equals(u.uid)) x.is_default = x == a ? "1" : "0";
                    msg = "设置成功";
                }
                return null;
            }
            case "addAddress":
            case "editAddress": {
                Address a;
                if (n.equals("editAddress")) {
                    a = st.address(u.uid, s(p.get("address_id")));
                    if (a == null) throw new Fail("地址不存在");
                } else {
                    a = new Address();
                }
                // Every field is validated before any is assigned, so a failed edit leaves the
                // address untouched.
                String[] v = {req(p, "name"), req(p, "mobile"), req(p, "province"), req(p, "city"), req(p, "area"), req(p, "remarks")};
                a.name = v[0];
                a.mobile = v[1];
                a.province = v[2];
                a.city = v[3];
                a.area = v[4];
                a.remarks = v[5];
                // Only a new address has a null id here. It gets an id and owner, and becomes the
                // default when it is the user's first.
                if (a.id == null) {
                    a.id = st.newId();
                    a.uid = u.uid;
                    a.is_default = filter(st.addresses, x -> x.uid.equals(u.uid)).isEmpty() ? "1" : "0";
                    st.addresses.add(a);
                }
                msg = n.equals("addAddress") ? "添加成功" : "修改成功";
                return null;
            }
            case "userTeam": {
                List<User> direct = filter(st.users, x -> u.uid.equals(x.parent));
                int size = direct.size();
                // sumCount counts direct members plus their own direct members: two levels, not
                // deeper.
                for (User d : direct) size += filter(st.users, x -> d.uid.equals(x.parent)).size();
                BigDecimal sum = BigDecimal.ZERO, day = BigDecimal.ZERO;
                // Start of today in the server's time zone as epoch seconds, the same unit now()
                // writes into creatime.
                long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
                for (Profit f : st.profits) {
                    if (!f.owner.equals(u.uid)) continue;
                    sum = sum.add(new BigDecimal(f.fymoney));
                    if (num(f.creatime) >= today) day = day.add(new BigDecimal(f.fymoney));
                }
                return m("teamList", team(direct, p.get("lastid")), "sumProfit", money(sum), "dayProfit", money(day),
                        "sumCount", String.valueOf(size));
            }
            case "userTeamtwo": {
                User d = st.user(s(p.get("did")));
                // Only a direct member of the caller may be opened; their own members are listed.
                if (d == null || !u.uid.equals(d.parent)) throw new Fail("该用户不是您的团队成员");
                List<User> members = filter(st.users, x -> d.uid.equals(x.parent));
                return m("teamList", team(members, p.get("lastid")), "sumCount", String.valueOf(members.size()));
            }
            case "userProfit":
                // Profits the caller earned from member did at the given level. A missing did or
                // level matches nothing.
                return map(byId(st.profits, f -> f.owner.equals(u.uid) && f.uid.equals(p.get("did")) && f.level.equals(p.get("level")),
                        f -> f.id, p.get("lastid")), f -> m("id", f.id, "uid", f.uid, "order_sn", f.order_sn, "fymoney", f.fymoney,
                        "creatime", f.creatime));
            case "extensionPoster":
                return m("img", img(st.poster));
            case "userWinRecord":
                // "1" when the user has any won participation (status "2"), else "0".
                return m("is_win", filter(st.participations, x -> x.uid.equals(u.uid) && "2".equals(x.status)).isEmpty() ? "0" : "1");
            case "userInfo":
                // paypwd only reports whether a pay password is set ("1") or not (""), never its
                // value.
                return m("uid", u.uid, "avatar", img(u.avatar), "paypwd", s(u.paypwd).isEmpty() ? "" : "1");
            case "userEdits":
                u.avatar = upload(u, p.get("avatar"), "请选择头像");
                msg = "修改成功";
                return null;
            case "editPwdSendCode":
                return sendCode(u.account);
            case "userPwdEdit": {
                // type "1" sets the login password and "2" the pay password. The code is consumed
                // only after both checks pass.
                String pwd = s(p.get("newpwd")), type = s(p.get("type")), c = s(p.get("code")).trim();
                if (pwd.isEmpty()) throw new Fail("请输入新密码");
                if (!type.matches("[12]")) throw new Fail("参数错误");
                useCode(u.account, c);
                if (type.equals("1")) u.password = pwd;
                else u.paypwd = pwd;
                msg = "修改成功";
                return null;
            }
            default:
                // The only failure replied with HTTP 404.
                throw new Fail("接口不存在", 404);
        }
    }

    /** SMS gateway stand-in: the code is kept for the phone and shown in msg. */
    private Object sendCode(String phone) {
        // Six digits, 100000 to 999999. A new code replaces any earlier one for the phone.
        String code = String.valueOf(100000 + st.random.nextInt(900000));
        st.codes.put(phone, code);
        msg = "验证码已发送:" + code;
        return null;
    }

    /** Takes the code sent to the phone; a code serves once. */
    private void useCode(String phone, String code) {
        // An empty code always fails, and a used code is removed, so it cannot be replayed.
        if (code.isEmpty() || !code.equals(st.codes.get(phone))) throw new Fail("验证码错误");
        st.codes.remove(phone);
    }

    private Object session(User x) {
        // Every login replaces the user's token with a fresh one.
        x.token = UUID.randomUUID().toString();
        msg = "登录成功";
        return m("token", x.token, "uid", x.uid);
    }

    private Map<String, Object> row(Goods g) {
        return m("id", g.id, "category_id", g.category_id, "name", g.name, "price", price(g), "score", g.score,
                "exchange_times", s(g.exchange_times), "imgurl", img(g.imgurl), "group_times", String.valueOf(times(g)),
                "group_status", s(g.group_status), "people_num", s(g.people_num));
    }

    private Object goodsInfo(boolean group, User u, String id) {
        Goods g = st.goods(s(id));
        if (g == null) throw new Fail("商品不存在");
        Address a = null;
        // Takes the user's first address, then any later default replaces it. Example: addresses
        // A(0), B(1), C(0) give B; with no default, A.
        for (Address x : st.addresses) if (x.uid.equals(u.uid) && (a == null || "1".equals(x.is_default))) a = x;
        // Falls back to the main image when the goods has no gallery.
        List<String> pics = g.images.isEmpty() ? Arrays.asList(g.imgurl) : g.images;
        // For an open group goods this may create a new round, so viewing details can open a
        // round.
        Round r = current(g);
        Map<String, Object> d = m("goodsInfo", m("name", g.name, "price", price(g), "group_status", r == null ? "0" : "1"),
                "img", m("goodsImgUrl", map(pics, this::img), "infoImgUrl", map(g.info_images, i -> m("info_url", img(i)))),
                "rule", s(g.rule), "info", s(g.info),
                "addres", a == null ? null : m("id", a.id, "province", a.province, "city", a.city, "area", a.area, "remarks", a.remarks),
                "sku", map(g.skus, k -> m("id", k.id, "option", k.option)));
        if (group) {
            List<Object> users = new ArrayList<>();
            // The round's members in join order, with their avatars.
            if (r != null) for (String uid : r.members) users.add(m("uid", uid, "avater", img(st.user(uid).avatar)));
            d.put("groupBuying", m("people_num", r == null ? "0" : r.people_num, "surplus_num", String.valueOf(surplus(r)),
                    "group_times", String.valueOf(times(g)), "user", users));
            d.put("order_sn", r == null ? "" : r.order_sn);
        }
        return d;
    }

    private Object join(User u, Map<String, String> p) {
        Round r = st.round(s(p.get("order_sn")));
        // The round must exist and still be open (status "0").
        if (r == null || !"0".equals(r.status)) throw new Fail("本轮拼团已结束");
        Goods g = st.goods(r.goods_id);
        if (!"1".equals(g.group_status)) throw new Fail("该商品未开启拼团");
        Address a = st.address(u.uid, s(p.get("address_id")));
        if (a == null) throw new Fail("请先添加收货地址");
        if (sku(g, p.get("sku_id")) == null) throw new Fail("请选择分类");
        if (r.members.contains(u.uid)) throw new Fail("您已参与本轮拼团");
        BigDecimal bal = new BigDecimal(u.balance), price = new BigDecimal(g.price);
        if (bal.compareTo(price) < 0) throw new Fail("余额不足");
        u.balance = money(bal.subtract(price));
        ledger(u, "1", money(price), "2", "参与拼团", "成功");
        Participation x = new Participation();
        x.id = st.newId();
        x.uid = u.uid;
        x.goods_id = g.id;
        x.order_sn = r.order_sn;
        x.price = money(price);
        x.address_id = a.id;
        x.sku_id = p.get("sku_id");
        x.status = "0";
        x.creatime = now();
        st.participations.add(x);
        r.members.add(u.uid);
        // The member who fills the last place runs the draw in the same request. Example:
        // people_num "5" and the fifth join draws.
        if (r.members.size() >= num(r.people_num)) draw(r, g);
        msg = "参团成功";
        return null;
    }

    /** The round is full: one random member wins an order, the others fail and get their money back. */
    private void draw(Round r, Goods g) {
        // Only still-active participations (status "0") take part; withdrawn ones ("3") were
        // already refunded.
        List<Participation> ps = filter(st.participations, x -> x.order_sn.equals(r.order_sn) && "0".equals(x.status));
        r.status = "1";
        if (!ps.isEmpty()) {
            // One winner, uniformly at random among the active participations.
            Participation w = ps.get(st.random.nextInt(ps.size()));
            r.winner = w.uid;
            for (Participation x : ps) {
                x.creatime = now();
                if (x != w) {
                    x.status = "1";
                    refund(x, "拼团未中退款");
                }
            }
            w.status = "2";
            // The winner's order is a type "1" order with status "0" (so userExchangeScore can
            // trade it) and carries the round's order_sn.
            addOrder(w.uid, "1", g, w.sku_id, w.address_id, w.price, "0").order_sn = r.order_sn;
            // Newest winner first in the public win list.
            st.winList.add(0, "恭喜ID:" + w.uid + " 拼中" + g.name);
        }
        // The drawn round is now status "1", so current opens the next round for this goods.
        current(g);
    }

    private Object scoreBuy(User u, Map<String, String> p) {
        Goods g = st.goods(s(p.get("goods_id")));
        if (g == null || !"2".equals(g.type)) throw new Fail("商品不存在");
        Address a = st.address(u.uid, s(p.get("address_id")));
        if (a == null) throw new Fail("请先添加收货地址");
        if (sku(g, p.get("sku_id")) == null) throw new Fail("请选择分类");
        long have = num(u.score), cost = num(g.score);
        // Compared as whole numbers; non-numeric scores read as 0.
        if (have < cost) throw new Fail("积分不足");
        u.score = String.valueOf(have - cost);
        ledger(u, "2", g.score, "2", "积分兑换" + g.name, "成功");
        g.exchange_times = String.valueOf(num(g.exchange_times) + 1);
        // Score orders start at status "5" with the price shown in points, and their order_sn is
        // "JF" plus the order id.
        Order o = addOrder(u.uid, "2", g, p.get("sku_id"), a.id, price(g), "5");
        o.order_sn = "JF" + o.id;
        msg = "兑换成功";
        return null;
    }

    /** The open round of a group goods, opening a new one when none is open; null when group buying is off. */
    private Round current(Goods g) {
        // Only type "1" goods with group_status "1" have rounds; the first open round found is
        // returned.
        if (!"1".equals(g.type) || !"1".equals(g.group_status)) return null;
        for (Round r : st.rounds) if (r.goods_id.equals(g.id) && "0".equals(r.status)) return r;
        Round r = new Round();
        r.id = st.newId();
        r.goods_id = g.id;
        r.order_sn = "PT" + r.id;
        r.people_num = g.people_num;
        r.status = "0";
        r.creatime = now();
        st.rounds.add(r);
        return r;
    }

    private int times(Goods g) {
        // Counts finished rounds (status "1") of this goods.
        return filter(st.rounds, r -> r.goods_id.equals(g.id) && "1".equals(r.status)).size();
    }

    private static long surplus(Round r) {
        // Places left in an open round. Example: people_num "5" with 3 members gives 2. A closed
        // or absent round gives 0, and the value never goes below 0.
        return r == null || !"0".equals(r.status) ? 0 : Math.max(0, num(r.people_num) - r.members.size());
    }

    private void refund(Participation x, String remark) {
        User owner = st.user(x.uid);
        // Adds the participation's price back to its owner's balance and records a credit in the
        // balance ledger.
        owner.balance = money(new BigDecimal(owner.balance).add(new BigDecimal(x.price)));
        ledger(owner, "1", x.price, "1", remark, "成功");
    }

    private void ledger(User u, String type, String money, String pm, String remark, String status) {
        Ledger l = new Ledger();
        l.id = st.newId();
        l.uid = u.uid;
        l.type = type;
        l.money = money;
        l.pm = pm;
        l.remark = remark;
        l.status = status;
        l.creatime = now();
        st.ledgers.add(l);
    }

    /** A new order of the goods, with no express yet; the caller gives its order_sn. */
    private Order addOrder(String uid, String type, Goods g, String skuId, String addressId, String price, String status) {
        Order o = new Order();
        o.id = st.newId();
        o.uid = uid;
        o.type = type;
        o.goods_id = g.id;
        o.sku_id = skuId;
        o.address_id = addressId;
        o.price = price;
        o.status = status;
        o.express = o.express_sn = "";
        o.creatime = now();
        st.orders.add(o);
        return o;
    }

    private Order order(User u, Map<String, String> p) {
        // Matches on both id and owner, so another user's order is reported as missing.
        for (Order o : st.orders) if (o.id.equals(p.get("order_id")) && o.uid.equals(u.uid)) return o;
        throw new Fail("订单不存在");
    }

    private static Sku sku(Goods g, String id) {
        for (Sku k : g.skus) if (k.id.equals(id)) return k;
        return null;
    }

    private List<Object> team(List<User> members, String lastid) {
        // Members are paged by uid, newest first. Each row counts that member's own direct
        // members.
        return map(byId(members, x -> true, x -> x.uid, lastid), x -> m("uid", x.uid,
                "sumCount", String.valueOf(filter(st.users, y -> x.uid.equals(y.parent)).size()), "avatar", img(x.avatar)));
    }

    /** Decodes a data URI ("data:image/jpg;base64,..."), keeps the bytes and returns the URL they are served at. */
    private String upload(User u, String dataUri, String missing) {
        String v = s(dataUri);
        int comma = v.indexOf(',');
        // Needs the "data:" prefix and a comma before the payload; otherwise the caller's
        // missing-image message is used.
        if (!v.startsWith("data:") || comma < 0) throw new Fail(missing);
        byte[] bytes;
        try {
            // Whitespace is stripped and the MIME decoder is used, so line-wrapped base64 still
            // decodes.
            bytes = Base64.getMimeDecoder().decode(v.substring(comma + 1).replaceAll("\\s", ""));
        } catch (IllegalArgumentException e) {
            throw new Fail("图片格式错误");
        }
        if (bytes.length == 0) throw new Fail(missing);
        // Names are unique per upload through newId, prefixed with the uid, and always end in
        // .jpg, whatever the data URI's type.
        String name = u.uid + "-" + st.newId() + ".jpg";
        st.uploads.put(name, bytes);
        return srv.url() + "/upload/" + name;
    }

    /** Image hosting stand-in: seed names become URLs of the placeholder images. */
    private String img(String name) {
        String v = s(name);
        // Empty names stay empty and absolute http(s) URLs pass through unchanged.
        return v.isEmpty() || v.startsWith("http") ? v : srv.url() + "/img/" + v;
    }

    /** Whether the dotted version a is older than b, part by part ("1.0.9" before "1.0.10"); a missing part is 0. */
    private static boolean older(String a, String b) {
        // Example: "1.0.9" against "1.0.10" compares 1=1, 0=0 and 9<10, so it is older. "2"
        // against "2.0" pads to 0, so they are equal and not older.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Long.compare(part(x, i), part(y, i));
            if (c != 0) return c < 0;
        }
        return false;
    }

    private static long part(String[] v, int i) {
        // Non-digit characters are removed from a part, so "3b" counts as 3 and an all-letter part
        // as 0.
        return i < v.length ? num(v[i].replaceAll("\\D", "")) : 0;
    }

    private static String price(Goods g) {
        return "2".equals(g.type) ? g.score + "积分" : g.price;
    }

    private static BigDecimal amount(String v) {
        if (s(v).trim().isEmpty()) throw new Fail("请输入金额");
        try {
            BigDecimal d = new BigDecimal(v.trim());
            // Accepts only positive amounts with at most two decimals: "0.5" passes, while
            // "1.234", "0" and "-1" fail.
            if (d.signum() > 0 && d.scale() <= 2) return d;
        } catch (NumberFormatException ignored) {
        }
        throw new Fail("请输入正确的金额");
    }

    private static String req(Map<String, String> p, String key) {
        String v = s(p.get(key)).trim();
        if (v.isEmpty()) throw new Fail("请填写完整信息");
        return v;
    }

    private static <T> List<T> page(List<T> all, String lastid) {
        // lastid is a page number here; empty or non-numeric gives page 0. Copying the sublist
        // detaches it from the store list.
        int from = (int) num(lastid) * PAGE;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    /** Newest first (id descending), ids below lastid ("0" = first page), PAGE rows. */
    private static <T> List<T> byId(List<T> all, Predicate<T> keep, Function<T, String> id, String lastid) {
        long last = num(lastid);
        // lastid is an id cursor: "0" or blank starts at the newest, "57" gives ids below 57. Ids
        // compare as numbers, largest first.
        return all.stream().filter(keep).filter(x -> last <= 0 || num(id.apply(x)) < last)
                .sorted((a, b) -> Long.compare(num(id.apply(b)), num(id.apply(a)))).limit(PAGE).collect(Collectors.toList());
    }

    private static <T> List<T> filter(List<T> all, Predicate<T> keep) {
        return all.stream().filter(keep).collect(Collectors.toList());
    }

    private static <T> List<Object> map(List<T> all, Function<T, Object> f) {
        return all.stream().map(f).collect(Collectors.toList());
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        // Arguments alternate key, value; LinkedHashMap keeps that order in the JSON.
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> p = new HashMap<>();
        for (String kv : body.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            // A pair without '=' becomes a key with an empty value; a repeated key keeps its last
            // value.
            p.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
        }
        return p;
    }

    private static String dec(String v) {
        try {
            return URLDecoder.decode(v, "UTF-8");
        } catch (Exception e) {
            // Text URLDecoder rejects, such as a stray "%", is kept undecoded instead of failing
            // the request.
            return v;
        }
    }

    private static long num(String v) {
        try {
            // Blank, non-numeric or out-of-range text reads as 0, which callers use as "no limit"
            // or "first page".
            return Long.parseLong(s(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(BigDecimal v) {
        // Always two decimals, half-up, without exponent notation: 5 gives "5.00".
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String now() {
        // Epoch seconds, the unit userTeam compares creatime against.
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private static String s(String v) {
        return v == null ? "" : v;
    }
}
