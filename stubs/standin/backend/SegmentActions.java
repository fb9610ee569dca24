/*
 * Part of the back-end stand-in (see BackendServer): the actions of the segments that the flows share (developer and blacklist checks, user count, photo, goods, pay centre, paperless signing, order state).
 *
 * The pay centre is a billing service of its own: a trade it opens stays unpaid until the customer
 * pays at the counter, which only a test can play (customerPays). An agent's order is paid from the
 * agent's balance when the order state is updated with is_pay "1".
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.zip.GZIPOutputStream;

import static standin.backend.BackendServer.content;
import static standin.backend.BackendServer.common;
import static standin.backend.BackendServer.obj;

/**
 * Answers the shared back-end calls for one World. The constructor seeds the blacklist, an empty
 * trade table for that world in the static TRADES map, and six goods; register binds each method
 * or action name to its handler. Handlers keep state in World (orders, photos, held numbers, agent
 * balances) and in TRADES, which is touched under its lock. A non-agent order with a fee becomes
 * paid in stateUpdate only after payCentre has opened a trade, customerPays has marked it with
 * serial "PS" plus outTradeNo, and pay_sequ and pay_back_sequ match that trade. whzInfo refuses an
 * order until signature has stored its sign_data.
 */
public class SegmentActions {

    /** Mobile goods: 4G (CBSS) and 2G/3G (BSS) single cards, their main/sub-card offers, group cards. */
    static final String CBSS_MOBILE = "170801434582003010";
    static final String BSS_MOBILE = "170801435262003016";
    static final String BSS_GROUP = "171261137411616561";
    static final String CAT_CBSS_SINGLE = "170151439562000274";
    static final String CAT_CBSS_MAIN_SUB = "181251437482000193";
    static final String CAT_BSS_SINGLE = "170251112292000068";
    static final String CAT_BSS_MAIN_SUB = "181051432062000223";

    /** The most numbers one certificate may hold (一证五号). */
    static final int MAX_NUMBERS_PER_CERT = 5;

    /** A certificate on the operator's blacklist (an unpaid debt). */
    public static final String BLACKLISTED_CERT = "330102199107230048";

    /** Pay-centre trades of each world: outTradeNo → trade. */
    private static final Map<World, Map<String, Trade>> TRADES = new WeakHashMap<>();

    private static class Trade {
        String outTradeNo;
        String busiKey;
        int totalAmount;
        boolean paid;
        String paySerailNo;
    }

    private final World world;
    private final Set<String> blacklist = new HashSet<>();
    private final Gson gson = new Gson();

    SegmentActions(World world) {
        this.world = world;
        blacklist.add(BLACKLISTED_CERT);
        synchronized (TRADES) {
            TRADES.put(world, new LinkedHashMap<String, Trade>());
        }
        goods(CBSS_MOBILE, "90000000000036001", "4G畅爽冰激凌59元套餐", "国内流量40GB，国内通话500分钟", "89002154", "59", CAT_CBSS_SINGLE, "01,02,03");
        goods(CBSS_MOBILE, "90000000000036002", "4G大王卡19元套餐", "国内流量5GB，国内通话100分钟", "89002155", "19", CAT_CBSS_SINGLE, "");
        goods(CBSS_MOBILE, "90000000000036101", "4G主副卡副卡10元", "共享主卡流量与通话", "89002201", "10", CAT_CBSS_MAIN_SUB, "");
        goods(BSS_MOBILE, "90000000000035001", "3G基本卡29元", "国内通话200分钟", "89001101", "29", CAT_BSS_SINGLE, "");
        goods(BSS_MOBILE, "90000000000035101", "3G副卡5元", "共享主卡通话", "89001201", "5", CAT_BSS_MAIN_SUB, "");
        // The product screen keeps, for any title but 手机开户/携号入网, only the BSS offers of this category.
        goods(BSS_GROUP, "90000000000035501", "集团3G通话卡39元", "集团内互打免费", "89001501", "39", CAT_BSS_MAIN_SUB, "");
    }

    private void goods(String serviceType, String code, String name, String desc, String bssCode, String price, String cat, String firmonPayType) {
        Map<String, Object> offer = new LinkedHashMap<>();
        offer.put("prodOfferCode", code);
        offer.put("prodOfferName", name);
        offer.put("prodOfferDesc", desc);
        offer.put("bssCode", bssCode);
        offer.put("prodOfferPrice", price);
        offer.put("lowRate", price);
        offer.put("personType", "1");
        offer.put("offerCat", cat);
        offer.put("firmonPayType", firmonPayType);
        offer.put("isResources", "0");
        List<Map<String, Object>> list = world.goods.get(serviceType);
        if (list == null) {
            list = new ArrayList<>();
            world.goods.put(serviceType, list);
        }
        list.add(offer);
    }

    /** The customer pays the pay centre's open trade of this business key (a number) at the counter. */
    public static void customerPays(World world, String busiKey) {
        synchronized (TRADES) {
            for (Trade trade : TRADES.get(world).values()) {
                if (busiKey.equals(trade.busiKey)) {
                    trade.paid = true;
                    trade.paySerailNo = "PS" + trade.outTradeNo;
                }
            }
        }
    }

    void register(BackendServer server) {
        server.method("ecaop.trades.user.comm.check.blacklist", new BackendServer.Action() {
            public Object answer(JsonObject request) {
                return blacklist(request);
            }
        });
        server.method("ecaop.trades.query.cust.usernumr.qry", new BackendServer.Action() {
            public Object answer(JsonObject request) {
                return userCount(request);
            }
        });
        server.method("ecaop.trades.query.comm.cust.mcheck_aop", new BackendServer.Action() {
            public Object answer(JsonObject request) {
                return userInfoCheck(request);
            }
        });
        server.method("ecaop.trades.query.info.busiConfig.qry", new BackendServer.Action() {
            public Object answer(JsonObject request) {
                return photoRule(request);
            }
        });
        server.method("ecaop.trades.serv.newphoto.bss.syn", new BackendServer.Action() {
            public Object answer(JsonObject request) {
                return photoSync(request);
            }
        });
        server.action("commodityCenter/getGoodsOfferInfo", new BackendServer.Action() {
            public Object answer(JsonObject request) {
                return goodsList(request);
            }
        });
        server.action("callPayCenter", new BackendServer.Action() {
            public Object answer(JsonObject request) {
                return payCentre(request);
            }
        });
        server.action("callPayCenter/decodeInfo", new BackendServer.Action() {
            public Object answer(JsonObject request) {
                return payDecode(request);
            }
        });
        server.method("ecaop.trades.query.paycenter.trade.qry", new BackendServer.Action() {
            public Object answer(JsonObject request) {
                return payQuery(request);
            }
        });
        server.method("wssmall.user.order.makeup", new BackendServer.Action() {
            public Object answer(JsonObject request) {
                return makeup(request);
            }
        });
        server.method("wssmall.user.cardno.precommit", new BackendServer.Action() {
            public Object answer(JsonObject request) {
                return preCommit(request);
            }
        });
        server.method("wssmall.user.status.update", new BackendServer.Action() {
            public Object answer(JsonObject request) {
                return stateUpdate(request);
            }
        });
        server.method("ecaop.trades.query.scheme.fee.qry", new BackendServer.Action() {
            public Object answer(JsonObject request) {
                return schemeFee(request);
            }
        });
        server.method("ecaop.trades.serv.whz.param.qry", new BackendServer.Action() {
            public Object answer(JsonObject request) {
                return whzParam(request);
            }
        });
        server.method("ecaop.trades.serv.whz.electronic.generateList", new BackendServer.Action() {
            public Object answer(JsonObject request) {
                return generateList(request);
            }
        });
        server.method("ecaop.trades.serv.whz.electronic.signatureDataSync", new BackendServer.Action() {
            public Object answer(JsonObject request) {
                return signature(request);
            }
        });
        server.method("ecaop.trades.serv.whz.info.syn", new BackendServer.Action() {
            public Object answer(JsonObject request) {
                return whzInfo(request);
            }
        });
    }

    World.Agent agent(JsonObject request) {
        return world.agentOfSession(BackendServer.str(common(request), "sessionID"));
    }

    /** The numbers a certificate holds: its subscribers and its open mobile orders. */
    List<String> numbersOf(String certNum) {
        List<String> numbers = new ArrayList<>();
        for (World.Subscriber s : world.subscribers.values()) {
            if (certNum.equals(s.certNum)) {
                numbers.add(s.number);
            }
        }
        return numbers;
    }

    Object blacklist(JsonObject request) {
        String certNum = BackendServer.str(content(request), "cert_num");
        if (certNum.isEmpty()) {
            return Replies.busError("0001", "证件号码不能为空");
        }
        if (blacklist.contains(certNum)) {
            Map<String, Object> reply = Replies.bus(null);
            result(reply).put("code", "1001");
            result(reply).put("msg", "该客户在黑名单中（欠费未缴），不能办理业务");
            return reply;
        }
        return Replies.bus(null);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> result(Map<String, Object> reply) {
        return (Map<String, Object>) reply.get("result");
    }

    Object userCount(JsonObject request) {
        String certNum = BackendServer.str(content(request), "cert_num");
        if (certNum.isEmpty()) {
            return Replies.busError("0001", "证件号码不能为空");
        }
        List<String> numbers = numbersOf(certNum);
        List<Map<String, String>> list = new ArrayList<>();
        for (String number : numbers) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("province_code", "36");
            item.put("service_num", number);
            list.add(item);
        }
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("check_result", numbers.size() < MAX_NUMBERS_PER_CERT ? "1" : "0");
        resp.put("user_num", String.valueOf(numbers.size()));
        resp.put("numberinfo_list", gson.toJson(list));
        return Replies.bus(resp);
    }

    Object userInfoCheck(JsonObject request) {
        JsonObject content = content(request);
        String certNum = BackendServer.str(content, "certNum");
        if (certNum.isEmpty()) {
            return Replies.busError("0002", "证件号码不能为空");
        }
        for (World.Subscriber s : world.subscribers.values()) {
            if (certNum.equals(s.certNum) && !s.custName.equals(BackendServer.str(content, "certName"))) {
                return Replies.busError("0003", "证件号码与客户名称不一致");
            }
        }
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("certNum", certNum);
        resp.put("isNew", numbersOf(certNum).isEmpty() ? "1" : "0");
        return Replies.bus(resp);
    }

    Object photoRule(JsonObject request) {
        JsonObject content = content(request);
        String certNum = BackendServer.str(content, "cert_num");
        Map<String, Object> resp = new LinkedHashMap<>();
        // The agent's rule: the customer is photographed ("Y") or checked for liveness ("H") on a
        // new order, and the photo is matched with the card's.
        resp.put("busi_rule_value", agent(request).photoRule);
        resp.put("check_type", "1");
        String[] photo = world.photos.get(certNum);
        resp.put("custReqSwiftNum", photo == null ? "" : photo[0]);
        resp.put("oldCustReqSwiftNum", "");
        resp.put("photo_info", photo == null ? "" : photo[1]);
        return Replies.bus(resp);
    }

    Object photoSync(JsonObject request) {
        JsonObject content = content(request);
        String certNum = BackendServer.str(content, "cert_num");
        String photo = BackendServer.str(content, "photo_name1");
        if (photo.isEmpty()) {
            photo = BackendServer.str(content, "photo_name2");
        }
        if (certNum.isEmpty() || photo.isEmpty()) {
            return Replies.busError("0004", "照片不能为空");
        }
        world.photos.put(certNum, new String[]{BackendServer.str(content, "req_swift_num"), photo});
        // A retake (重补拍) of an order's photo: the order no longer waits for one (see OrderActions).
        World.Order retaken = world.orders.get(BackendServer.str(content, "retake_bms_accept_id"));
        if ("1".equals(BackendServer.str(content, "is_retake_photo")) && retaken != null) {
            retaken.fields.put("retake_swift_num", BackendServer.str(content, "req_swift_num"));
        }
        return Replies.bus(null);
    }

    Object goodsList(JsonObject request) {
        String serviceType = "";
        for (Map.Entry<String, JsonElement> e : request.entrySet()) {
            if (e.getKey().trim().equals("serviceType") && !e.getValue().isJsonNull()) {
                serviceType = e.getValue().getAsString();
            }
        }
        String name = BackendServer.str(request, "proName");
        List<Map<String, Object>> offers = new ArrayList<>();
        List<Map<String, Object>> all = world.goods.get(serviceType);
        if (all == null && serviceType.isEmpty()) {
            all = new ArrayList<>();
            all.addAll(world.goods.get(CBSS_MOBILE));
            all.addAll(world.goods.get(BSS_MOBILE));
        }
        if (all != null) {
            for (Map<String, Object> offer : all) {
                if (name.isEmpty() || String.valueOf(offer.get("prodOfferName")).contains(name)) {
                    offers.add(offer);
                }
            }
        }
        Map<String, Object> reply = Replies.ok(offers.isEmpty() ? "没有可选的商品" : "成功");
        reply.put("goodsOfferList", offers);
        return reply;
    }

    /** The goods of this code, or null. */
    Map<String, Object> goodsOf(String code) {
        for (List<Map<String, Object>> list : world.goods.values()) {
            for (Map<String, Object> offer : list) {
                if (code.equals(offer.get("prodOfferCode"))) {
                    return offer;
                }
            }
        }
        return null;
    }

    // ---- pay centre ----

    private static String encode(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String decode(String text) {
        try {
            return new String(Base64.getDecoder().decode(text), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    private Map<String, Trade> trades() {
        return TRADES.get(world);
    }

    Object payCentre(JsonObject request) {
        if (!world.hasSession(BackendServer.str(request, "sessionID"))) {
            return Replies.error(World.SESSION_TIMEOUT, "登录超时，请重新登录");
        }
        JsonObject content = obj(request, "content");
        String outTradeNo = BackendServer.str(content, "outTradeNo");
        if (outTradeNo.isEmpty()) {
            return Replies.error("0001", "缺少交易号");
        }
        synchronized (TRADES) {
            if ("1".equals(BackendServer.str(content, "tradeType"))) {
                // The app asks for the trade's query message after the customer left the pay page.
                if (!trades().containsKey(outTradeNo)) {
                    return Replies.error("0002", "无此交易");
                }
                Map<String, Object> reply = Replies.ok("成功");
                reply.put("data", encode("{\"outTradeNo\":\"" + outTradeNo + "\"}"));
                return reply;
            }
            Trade trade = new Trade();
            trade.outTradeNo = outTradeNo;
            trade.totalAmount = content.has("totalAmount") ? content.get("totalAmount").getAsInt() : 0;
            JsonObject busiInfo = obj(content, "busiInfo");
            if (busiInfo.has("orderInfos") && busiInfo.getAsJsonArray("orderInfos").size() > 0) {
                trade.busiKey = BackendServer.str(busiInfo.getAsJsonArray("orderInfos").get(0).getAsJsonObject(), "busiKey");
            }
            trades().put(outTradeNo, trade);
            Map<String, Object> reply = Replies.ok("成功");
            reply.put("access_token", world.newId());
            reply.put("data", encode(gson.toJson(content)));
            return reply;
        }
    }

    Object payQuery(JsonObject request) {
        String query = decode(BackendServer.str(content(request), "data"));
        String outTradeNo = query.isEmpty() ? "" : BackendServer.str(new com.google.gson.JsonParser().parse(query).getAsJsonObject(), "outTradeNo");
        synchronized (TRADES) {
            Trade trade = trades().get(outTradeNo);
            if (trade == null) {
                return Replies.busError("0002", "无此交易");
            }
            Map<String, Object> state = new LinkedHashMap<>();
            state.put("outTradeNo", trade.outTradeNo);
            state.put("paid", trade.paid);
            state.put("paySerailNo", trade.paySerailNo);
            Map<String, Object> resp = new LinkedHashMap<>();
            resp.put("data", encode(gson.toJson(state)));
            return Replies.bus(gson.toJson(resp));
        }
    }

    Object payDecode(JsonObject request) {
        String text = decode(BackendServer.str(request, "data"));
        if (text.isEmpty()) {
            return Replies.error("0001", "报文无法解析");
        }
        JsonObject state = new com.google.gson.JsonParser().parse(text).getAsJsonObject();
        boolean paid = state.has("paid") && state.get("paid").getAsBoolean();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("resultCode", paid ? "0000" : "0001");
        data.put("resultMsg", paid ? "支付成功" : "未支付");
        data.put("outTradeNo", BackendServer.str(state, "outTradeNo"));
        List<Map<String, Object>> payInfo = new ArrayList<>();
        if (paid) {
            Map<String, Object> pay = new LinkedHashMap<>();
            pay.put("payTypeId", "cash");
            pay.put("paySerailNo", BackendServer.str(state, "paySerailNo"));
            pay.put("para", new ArrayList<Object>());
            payInfo.add(pay);
        }
        data.put("payInfo", payInfo);
        Map<String, Object> reply = Replies.ok("成功");
        reply.put("data", data);
        return reply;
    }

    // ---- orders ----

    private Map<String, Object> mallResp(String code, String msg, String orderId) {
        Map<String, Object> mall = new LinkedHashMap<>();
        mall.put("resp_code", code);
        mall.put("resp_msg", msg);
        mall.put("order_id", orderId);
        return wrap("mall_resp", mall);
    }

    /** A bus reply whose result carries the answer under its own name, e.g. mall_resp. */
    static Map<String, Object> wrap(String name, Object answer) {
        Map<String, Object> reply = Replies.bus(null);
        result(reply).remove("resp");
        result(reply).put(name, answer);
        return reply;
    }

    Object makeup(JsonObject request) {
        JsonObject req = obj(content(request), "mall_req");
        String number = BackendServer.str(req, "acc_nbr");
        String code = BackendServer.str(req, "prod_offer_code");
        if (number.isEmpty() || code.isEmpty()) {
            return mallResp("1", "号码和商品不能为空", "");
        }
        if (world.freeNumbers.contains(number)) {
            return mallResp("1", "号码" + number + "未预占，请重新选号", "");
        }
        JsonObject ext = obj(req, "extMap");
        String busiType;
        if ("0".equals(BackendServer.str(ext, "numport"))) {
            busiType = "携号入网";
            if (BackendServer.str(ext, "authcode").isEmpty()) {
                return mallResp("1", "携转授权码不能为空", "");
            }
            if (world.subscribers.containsKey(number)) {
                return mallResp("1", "号码" + number + "已是本网用户，不能携入", "");
            }
        } else if (!BackendServer.str(ext, "mainNumber").isEmpty()) {
            busiType = "主副卡";
            if (!world.subscribers.containsKey(BackendServer.str(ext, "mainNumber"))) {
                return mallResp("1", "主卡号码不存在", "");
            }
        } else if (!BackendServer.str(req, "group_code").isEmpty()) {
            busiType = "集客手机开户";
        } else if (world.heldNumbers.containsKey(number)) {
            busiType = "手机开户";
        } else {
            busiType = BackendServer.str(req, "prod_offer_name");
        }
        World.Agent agent = agent(request);
        World.Order order = world.newOrder(busiType, agent.account);
        order.number = number;
        order.custName = BackendServer.str(req, "cust_name");
        order.certNum = BackendServer.str(req, "certi_num");
        Map<String, Object> offer = goodsOf(code);
        double price = offer != null ? Double.parseDouble(String.valueOf(offer.get("prodOfferPrice"))) : 0;
        double prePay = 0;
        if (world.heldNumbers.containsKey(number)) {
            prePay = MobileActions.prePayOf(number);
        }
        String payMoney = BackendServer.str(req, "pay_money");
        order.fee = offer != null ? price + prePay : (payMoney.isEmpty() ? 0 : Double.parseDouble(payMoney));
        order.fields.put("prod_offer_code", code);
        order.fields.put("prod_offer_name", BackendServer.str(req, "prod_offer_name"));
        order.fields.put("out_order_id", BackendServer.str(req, "out_order_id"));
        order.fields.put("req_swift_num", BackendServer.str(req, "req_swift_num"));
        order.fields.put("is_pay", BackendServer.str(req, "is_pay"));
        for (String key : new String[]{"group_code", "rel_order_id", "offer_eff_type"}) {
            if (!BackendServer.str(req, key).isEmpty()) {
                order.fields.put(key, BackendServer.str(req, key));
            }
        }
        if (!BackendServer.str(obj(req, "cust_info"), "cert_expire_date").isEmpty()) {
            order.fields.put("cert_expire_date", BackendServer.str(obj(req, "cust_info"), "cert_expire_date"));
        }
        for (Map.Entry<String, JsonElement> e : ext.entrySet()) {
            order.fields.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        }
        if (world.heldNumbers.containsKey(number)) {
            world.heldNumbers.put(number, order.orderId);
        }
        return mallResp("0", "成功", order.orderId);
    }

    Object preCommit(JsonObject request) {
        JsonObject req = obj(content(request), "bss_order_pre_submit_req");
        World.Order order = world.order(BackendServer.str(req, "order_id"));
        Map<String, Object> rsq = new LinkedHashMap<>();
        if (order == null) {
            rsq.put("resp_code", "1");
            rsq.put("resp_msg", "订单不存在");
        } else {
            if (!order.fields.containsKey("bss_order_id")) {
                order.fields.put("bss_order_id", "B" + order.orderId);
            }
            order.status = "precommitted";
            rsq.put("resp_code", "0");
            rsq.put("resp_msg", "成功");
            rsq.put("bss_pre_order_id", order.fields.get("bss_order_id"));
        }
        return wrap("bss_order_pre_submit_rsq", rsq);
    }

    Object stateUpdate(JsonObject request) {
        JsonObject req = obj(content(request), "order_status_update_req");
        World.Order order = world.order(BackendServer.str(req, "order_id"));
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("resp_code", "1");
        if (order == null) {
            resp.put("resp_msg", "订单不存在");
            return wrap("order_status_update_resp", resp);
        }
        if ("paid".equals(order.status) || "finished".equals(order.status)) {
            resp.put("resp_code", "0");
            resp.put("resp_msg", "成功");
            return wrap("order_status_update_resp", resp);
        }
        World.Agent agent = agent(request);
        if ("1".equals(BackendServer.str(req, "is_pay")) || "1".equals(agent.ifagent)) {
            // An agent's order is paid from the agent's own balance (some screens mark it with
            // is_pay, others only by being an agent's).
            if (agent.balance < order.fee) {
                resp.put("resp_msg", String.format("代理商余额不足（余额%.2f元，应收%.2f元）", agent.balance, order.fee));
                return wrap("order_status_update_resp", resp);
            }
            agent.balance -= order.fee;
            order.fields.put("pay_method", "DLS");
        } else if (order.fee > 0) {
            Trade trade;
            synchronized (TRADES) {
                trade = trades().get(BackendServer.str(req, "pay_sequ"));
            }
            if (trade == null || !trade.paid || !BackendServer.str(req, "pay_back_sequ").equals(trade.paySerailNo)) {
                resp.put("resp_msg", "订单未支付");
                return wrap("order_status_update_resp", resp);
            }
            order.fields.put("pay_method", BackendServer.str(req, "pay_method"));
            order.fields.put("pay_sequ", trade.outTradeNo);
        }
        order.status = "paid";
        resp.put("resp_code", "0");
        resp.put("resp_msg", "成功");
        return wrap("order_status_update_resp", resp);
    }

    Object schemeFee(JsonObject request) {
        String scheme = BackendServer.str(content(request), "scheme_id");
        for (List<Map<String, Object>> list : world.goods.values()) {
            for (Map<String, Object> offer : list) {
                if (scheme.equals(offer.get("bssCode"))) {
                    Map<String, Object> resp = new LinkedHashMap<>();
                    resp.put("scheme_fee", String.valueOf(offer.get("prodOfferPrice")));
                    resp.put("pre_fee", "0");
                    return Replies.bus(resp);
                }
            }
        }
        Map<String, Object> reply = Replies.bus(null);
        result(reply).put("code", "0001");
        result(reply).put("msg", "无此资费方案: " + scheme);
        return reply;
    }

    // ---- paperless acceptance ----

    Object whzParam(JsonObject request) {
        World.Order order = world.order(BackendServer.str(content(request), "order_id"));
        if (order == null) {
            return Replies.busError("0001", "订单不存在");
        }
        Map<String, Object> offer = goodsOf(String.valueOf(order.fields.get("prod_offer_code")));
        List<Map<String, Object>> lv2 = new ArrayList<>();
        Map<String, Object> prod = new LinkedHashMap<>();
        prod.put("bms_accept_title", "产品信息");
        prod.put("bms_accept_detail", "号码：" + order.number + "；套餐：" + order.fields.get("prod_offer_name")
                + (offer == null ? "" : "（" + offer.get("prodOfferDesc") + "）"));
        lv2.add(prod);
        Map<String, Object> lv1 = new LinkedHashMap<>();
        lv1.put("busi_lv2", lv2);
        Map<String, Object> busiList = new LinkedHashMap<>();
        busiList.put("busi_lv1", java.util.Collections.singletonList(lv1));
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("busi_list", busiList);
        Map<String, Object> generate = new LinkedHashMap<>();
        generate.put("body_info", java.util.Collections.singletonList(body));
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("generate_list_req", generate);
        return Replies.bus(resp);
    }

    Object generateList(JsonObject request) {
        JsonObject content = content(request);
        World.Order order = world.order(BackendServer.str(content, "order_id"));
        if (order == null) {
            return Replies.busError("0001", "订单不存在");
        }
        String cust = "";
        if (content.has("cust_info") && content.getAsJsonArray("cust_info").size() > 0) {
            cust = BackendServer.str(content.getAsJsonArray("cust_info").get(0).getAsJsonObject(), "cust_name");
        }
        byte[] pdf = pdf("Order " + order.orderId + " number " + order.number + " customer " + cust.length() + " chars");
        order.fields.put("accept_form", "generated");
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("pdf_info", Base64.getEncoder().encodeToString(gzip(pdf)));
        return Replies.bus(resp);
    }

    /** A one-page PDF showing one line of text. */
    static byte[] pdf(String line) {
        String text = "BT /F1 12 Tf 50 750 Td (" + line.replace("(", "").replace(")", "") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            out.append(String.format("%010d 00000 n \n", offset));
        }
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    static byte[] gzip(byte[] data) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream zip = new GZIPOutputStream(out);
            zip.write(data);
            zip.close();
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    Object signature(JsonObject request) {
        JsonObject content = content(request);
        World.Order order = world.order(BackendServer.str(content, "order_id"));
        if (order == null) {
            return Replies.busError("0001", "订单不存在");
        }
        String sign = BackendServer.str(content, "sign_data");
        if (sign.replace("[", "").replace("]", "").trim().isEmpty()) {
            return Replies.busError("0002", "请客户签名");
        }
        order.fields.put("signature", sign);
        return Replies.bus("");
    }

    Object whzInfo(JsonObject request) {
        JsonObject content = content(request);
        String id = BackendServer.str(content, "order_id");
        if (id.isEmpty()) {
            id = BackendServer.str(common(request), "order_no");
        }
        World.Order order = world.order(id);
        if (order == null) {
            return Replies.busError("0001", "订单不存在");
        }
        if (!order.fields.containsKey("signature")) {
            Map<String, Object> reply = Replies.bus("");
            result(reply).put("code", "0002");
            result(reply).put("msg", "客户尚未签名");
            return reply;
        }
        order.fields.put("paperless", "signed");
        return Replies.bus("");
    }
}
