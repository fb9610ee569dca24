/*
 * Part of the back-end stand-in (see BackendServer): wireless broadband, terminal change, pre-registration and pre-orders (ICCIDs, terminals, intent orders).
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.backend.BackendServer.content;
import static standin.backend.BackendServer.obj;

class WirelessActions {

    static final String ICCID_QRY = "ecaop.trades.query.userinfo.iccid.qry";
    static final String TWO_CHOOSE = "ecaop.trades.serv.resource.center.app";
    static final String ONU_QRY = "ecaop.trades.query.user.onuqryinfo.qry";
    static final String OBJECT_REPLACE = "wssmall.user.orders.objectreplace";
    static final String INTENT_ORDER_CREATE = "wssmall.intent.order.create";
    static final String TRADE_ID = "JobNoWhiteList/gettradeid";
    /** The old-user check of the number a wireless broadband line joins (BSS). */
    static final String OLD_USER_CHK = "ecaop.trades.serv.olduser.group.chk";

    /**
     * Wireless broadband terminals (TerminalInfoActivity's svc_type). The terminal queries
     * (ftth.objectid.qry, present.object.qry) are answered by BroadbandActions from
     * World.objectsByType, which this class seeds with its types.
     */
    static final String WIRELESS_TERMINALS = "6116";
    /** Optical modems (ONU) a fixed line's terminal is changed to (TerminalChangeActivity). */
    static final String ONU_TERMINALS = "8115";

    /** The intent-order category (cat_id) of each pre-order product; 普通宽带 is picked up as 宽带新装. */
    static final Map<String, String> PRE_ORDER_CATEGORIES = new LinkedHashMap<>();

    static {
        PRE_ORDER_CATEGORIES.put("90000000000032782", "900000000000327");
        PRE_ORDER_CATEGORIES.put("90000000000032785", "900000000000327");
        PRE_ORDER_CATEGORIES.put("90000000000032788", "693302100");
    }

    /** A SIM card in stock: a logistics card carries its number, a ready card (成卡) none until bound. */
    static class Card {
        final String iccid;
        String number;
        final String is4G;
        /** The number a ready card was checked out for (wireless broadband), or null. */
        String boundTo;

        Card(String iccid, String number, String is4G) {
            this.iccid = iccid;
            this.number = number;
            this.is4G = is4G;
        }
    }

    /** A fixed (broadband) line with its optical modem. */
    static class OnuLine {
        String serviceNum;
        String serviceName = "宽带";
        String serviceType = "KD";
        String owner;
        String certNum;
        String objEsn;
        String objectId;
        String brandId;
        String onuMode;
        String pnoType;
    }

    private final World world;
    final Map<String, Card> cards = new LinkedHashMap<>();
    final Map<String, OnuLine> onuLines = new LinkedHashMap<>();

    WirelessActions(World world) {
        this.world = world;
        card("89860118800000000101", "18657190101", "1");
        card("89860118800000000102", "18657190102", "1");
        card("89860118800000000103", "18657190103", "1");
        card("89860118800000000104", "13058009104", "0");
        card("8986010218571010082", null, "1");
        for (int i = 201; i <= 206; i++) {
            card("89860118800000000" + i, null, "1");
        }
        onu("057188001234", "张伟", "330106198501011234", "ZTEGC0A81234", "ONU-ZTE-F450", "1002", "R", "24");
        onu("057188005678", "刘芳", "330102199002021225", "HWTC5A3B5678", "ONU-HW-HG8245", "1001", "B", "23");
        onu("057188007788", "陈静", "330103198803033341", "FHTT77880001", "ONU-FH-AN5506", "1003", "R", "24");
        objects(WIRELESS_TERMINALS,
                object("WTE-HW-E5577", "华为随身WiFi E5577", "199", "4G"),
                object("WTE-ZTE-MF833", "中兴随身WiFi MF833", "159", "4G"),
                object("WTE-HW-B311", "华为4G家庭路由 B311", "299", "4G"));
        if (!world.goods.containsKey(WIRELESS_TERMINALS)) {
            List<Map<String, Object>> offers = new ArrayList<>();
            offers.add(offer("WX59", "无线宽带59元融合套餐", "4G无线宽带+手机共享流量", "61160059", "59"));
            offers.add(offer("WX99", "无线宽带99元融合套餐", "4G无线宽带不限量+手机", "61160099", "99"));
            world.goods.put(WIRELESS_TERMINALS, offers);
            // A 随身沃家庭WIFI offer: the goods screen finds it among the mobile goods by its category.
            Map<String, Object> wifi = offer("WF39", "随身沃家庭WIFI39元套餐", "4G随身WiFi全国流量", "61160039", "39");
            wifi.put("offerCat", "224829050315599872");
            world.goods.get(SegmentActions.BSS_MOBILE).add(wifi);
        }
        objects(ONU_TERMINALS,
                object("ONU-HW-HG8145", "华为 HG8145 千兆光猫", "150", "GPON"),
                object("ONU-ZTE-F673", "中兴 F673 千兆光猫", "120", "GPON"),
                object("ONU-FH-HG6543", "烽火 HG6543 光猫", "100", "EPON"));
    }

    private void card(String iccid, String number, String is4G) {
        cards.put(iccid, new Card(iccid, number, is4G));
    }

    private void onu(String serviceNum, String owner, String certNum, String esn, String objectId, String brandId,
                     String onuMode, String pnoType) {
        OnuLine line = new OnuLine();
        line.serviceNum = serviceNum;
        line.owner = owner;
        line.certNum = certNum;
        line.objEsn = esn;
        line.objectId = objectId;
        line.brandId = brandId;
        line.onuMode = onuMode;
        line.pnoType = pnoType;
        onuLines.put(serviceNum, line);
    }

    private void objects(String type, Map<?, ?>... items) {
        if (!world.objectsByType.containsKey(type)) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<?, ?> item : items) {
                @SuppressWarnings("unchecked")
                Map<String, Object> m = (Map<String, Object>) item;
                list.add(m);
            }
            world.objectsByType.put(type, list);
        }
    }

    /** A wireless broadband offer (by the wireless service type; the scheme fee finds it by bssCode). */
    private static Map<String, Object> offer(String code, String name, String desc, String bssCode, String price) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("prodOfferCode", code);
        m.put("prodOfferName", name);
        m.put("prodOfferDesc", desc);
        m.put("bssCode", bssCode);
        m.put("prodOfferPrice", price);
        m.put("lowRate", price);
        m.put("personType", "1");
        m.put("offerCat", "221668199563784192");
        m.put("isResources", "0");
        return m;
    }

    private static Map<String, Object> object(String id, String name, String fee, String subType) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("object_id", id);
        m.put("object_name", name);
        m.put("object_type", "1");
        m.put("object_sub_type", subType);
        m.put("object_status", "1");
        m.put("is_obj_sn", "1");
        m.put("is_obj_manage", "1");
        m.put("fee", fee);
        return m;
    }

    void register(BackendServer server) {
        server.method(ICCID_QRY, new BackendServer.Action() {
            @Override
            public Object answer(JsonObject request) {
                return iccidQuery(request);
            }
        });
        server.method(TWO_CHOOSE, new BackendServer.Action() {
            @Override
            public Object answer(JsonObject request) {
                return resourceCentre(request);
            }
        });
        server.method(ONU_QRY, new BackendServer.Action() {
            @Override
            public Object answer(JsonObject request) {
                return onuInfo(request);
            }
        });
        server.method(OBJECT_REPLACE, new BackendServer.Action() {
            @Override
            public Object answer(JsonObject request) {
                return objectReplace(request);
            }
        });
        server.method(INTENT_ORDER_CREATE, new BackendServer.Action() {
            @Override
            public Object answer(JsonObject request) {
                return intentOrderCreate(request);
            }
        });
        server.method(OLD_USER_CHK, new BackendServer.Action() {
            @Override
            public Object answer(JsonObject request) {
                return oldUserCheck(request);
            }
        });
        server.action(TRADE_ID, new BackendServer.Action() {
            @Override
            public Object answer(JsonObject request) {
                return tradeId(request);
            }
        });
    }

    private World.Agent agent(JsonObject request) {
        return world.agentOfSession(BackendServer.str(request.getAsJsonObject("common"), "sessionID"));
    }

    /** The service number of a logistics card, by its ICCID (实名返档). */
    Object iccidQuery(JsonObject request) {
        String iccid = BackendServer.str(content(request), "iccid").trim();
        Card card = cards.get(iccid);
        if (card == null) {
            return refused("0001", "ICCID " + iccid + " 不存在");
        }
        if (card.number == null) {
            return refused("0002", "ICCID " + iccid + " 为空白成卡，未绑定号码");
        }
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("service_num", card.number);
        resp.put("iccid", card.iccid);
        return Replies.bus(resp);
    }

    /** A call that went through but whose answer is no: result {code, msg} inside a success. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> refused(String code, String msg) {
        Map<String, Object> reply = Replies.bus(null);
        ((Map<String, Object>) reply.get("result")).put("code", code);
        ((Map<String, Object>) reply.get("result")).put("msg", msg);
        return reply;
    }

    /** Whether the number is a subscriber's line, and its user id (subs_id) and certificate. */
    Object oldUserCheck(JsonObject request) {
        String number = BackendServer.str(content(request), "serial_num").replace(" ", "");
        World.Subscriber subscriber = world.subscribers.get(number);
        if (subscriber == null) {
            return refused("0001", "号码 " + number + " 不是本网在用号码");
        }
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("subs_id", subscriber.userId);
        user.put("svc_type", "1".equals(subscriber.is4G) ? "4G" : "3G");
        user.put("cert_num", subscriber.certNum);
        List<Object> users = new ArrayList<>();
        users.add(user);
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("old_user_info", users);
        return Replies.bus(resp);
    }

    /**
     * The resource centre: one method for the number centre's selection of an intent order's number
     * (unibssbody SELECTED_NUM_REQ, PhoneChoiceComboActivity.twoChoose) and the card centre's
     * ready-card check (unibssbody CHECK_CREATE_CARD_RESULT_REQ, WirelessInstallInfoActivity).
     */
    Object resourceCentre(JsonObject request) {
        JsonObject body = obj(content(request), "unibssbody");
        if (body.has("SELECTED_NUM_REQ")) {
            return selectedNumber(request);
        }
        if (body.has("CHECK_CREATE_CARD_RESULT_REQ")) {
            return checkCreateCard(request);
        }
        return refused("0001", "未知的资源中心服务: " + BackendServer.str(content(request), "service_name"));
    }

    /** The number centre's selection (选占) of an intent order's number for the requesting agent. */
    Object selectedNumber(JsonObject request) {
        JsonObject body = obj(obj(content(request), "unibssbody"), "SELECTED_NUM_REQ");
        String number = BackendServer.str(body, "SERIAL_NUMBER");
        Map<String, Object> rsp = new LinkedHashMap<>();
        String error = world.freeNumbers.contains(number) ? MobileActions.hold(world, number, request) : null;
        if (error == null && !world.heldNumbers.containsKey(number)) {
            error = "号码" + number + "不存在或不可选";
        }
        rsp.put("RESP_CODE", error == null ? "0000" : "0001");
        rsp.put("RESP_DESC", error == null ? "选占成功" : error);
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("SELECTED_NUM_RSP", rsp);
        return Replies.bus(new Gson().toJson(resp));
    }

    /** The card centre's check that a ready card (成卡) can be used for the chosen number. */
    Object checkCreateCard(JsonObject request) {
        JsonObject req = obj(obj(content(request), "unibssbody"), "CHECK_CREATE_CARD_RESULT_REQ");
        String iccid = BackendServer.str(req, "ICCID").trim();
        String number = BackendServer.str(req, "SERIAL_NUMBER").trim();
        Card card = cards.get(iccid);
        String code;
        String desc;
        if (card == null) {
            code = "8888";
            desc = "ICCID " + iccid + " 不存在";
        } else if (card.number != null && !card.number.equals(number)) {
            code = "8801";
            desc = "该卡已绑定号码 " + card.number;
        } else if (card.boundTo != null && !card.boundTo.equals(number)) {
            code = "8802";
            desc = "该卡已被号码 " + card.boundTo + " 占用";
        } else {
            card.boundTo = number;
            code = "0000";
            desc = "成功";
        }
        Map<String, Object> rsp = new LinkedHashMap<>();
        rsp.put("RESP_CODE", code);
        rsp.put("RESP_DESC", desc);
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("CHECK_CREATE_CARD_RESULT_RSP", rsp);
        return Replies.bus(new Gson().toJson(resp));
    }

    /**
     * Whether a group order (wssmall.user.order.getgrouporder) is a wireless broadband line as
     * AssembleReqManager.getWirelessOrderSubReq sends it: the lines in phone_info, no broad_info.
     */
    static boolean isWirelessOrder(JsonObject req) {
        return req.has("phone_info") && req.get("phone_info").isJsonArray() && !req.has("broad_info");
    }

    /**
     * A wireless broadband line's order (BroadbandActions hands its group orders of this shape here):
     * phone_info[0] is the new mobile line (service_num, the broadband number in evdo_num, the
     * terminal's object_id and object_esn, is_blankcard and a ready card's ICCID in sim),
     * cust_info.service_num the line it joins. heldBroadband: the broadband numbers handed out
     * (number → session). order_amount is in yuan.
     */
    static Object groupOrder(World world, Map<String, String> heldBroadband, JsonObject request) {
        JsonObject req = obj(content(request), "order_submit_req");
        JsonArray phones = req.getAsJsonArray("phone_info");
        JsonObject phone = phones.size() > 0 && phones.get(0).isJsonObject() ? phones.get(0).getAsJsonObject() : new JsonObject();
        JsonObject cust = obj(req, "cust_info");
        JsonElement goodsElement = req.get("goods_info");
        JsonObject goods = goodsElement != null && goodsElement.isJsonArray() && ((JsonArray) goodsElement).size() > 0
                ? ((JsonArray) goodsElement).get(0).getAsJsonObject() : new JsonObject();
        String session = BackendServer.str(request.getAsJsonObject("common"), "sessionID");
        World.Agent agent = world.agentOfSession(session);
        String number = BackendServer.str(phone, "service_num").trim();
        String account = BackendServer.str(phone, "evdo_num").trim();
        String line = BackendServer.str(cust, "service_num");
        String objectId = BackendServer.str(phone, "object_id");
        String esn = BackendServer.str(phone, "object_esn").trim();
        boolean blank = "1".equals(BackendServer.str(phone, "is_blankcard"));
        String iccid = blank ? "" : BackendServer.str(phone, "sim").trim();
        Map<String, Object> terminal = null;
        List<Map<String, Object>> terminals = world.objectsByType.get(WIRELESS_TERMINALS);
        for (Map<String, Object> item : terminals == null ? new ArrayList<Map<String, Object>>() : terminals) {
            if (item.get("object_id").equals(objectId)) {
                terminal = item;
            }
        }
        String reason = null;
        if (!agent.account.equals(world.heldNumbers.get(number))) {
            reason = "号码" + number + "未预占，请重新选号";
        } else if (account.isEmpty()) {
            reason = "宽带账号为空";
        } else if (!session.equals(heldBroadband.get(account))) {
            reason = "宽带账号" + account + "未预占";
        } else if (!world.subscribers.containsKey(line)) {
            reason = "号码 " + line + " 不是本网在用号码";
        } else if (terminal == null || esn.isEmpty()) {
            reason = "请选择终端并填写串号";
        } else if (!blank && iccid.isEmpty()) {
            reason = "请输入成卡ICCID";
        }
        for (World.Order o : world.orders.values()) {
            if (reason == null && !iccid.isEmpty() && iccid.equals(o.fields.get("iccid")) && !"cancelled".equals(o.status)) {
                reason = "成卡" + iccid + "已被使用";
            }
        }
        if (reason != null) {
            return BroadbandActions.busResult(BroadbandActions.map("mall_resp",
                    BroadbandActions.map("resp_code", "1", "resp_msg", reason, "order_id", "")));
        }
        World.Order order = world.newOrder("无线宽带", agent.account);
        order.number = number;
        order.custName = BackendServer.str(cust, "customer_name");
        order.certNum = BackendServer.str(cust, "cert_num");
        String amount = BackendServer.str(req, "order_amount");
        order.fee = amount.isEmpty() ? 0 : Double.parseDouble(amount);
        order.fields.put("mallOrderId", BackendServer.str(req, "mall_order_id"));
        order.fields.put("prod_offer_code", BackendServer.str(goods, "prod_offer_code"));
        order.fields.put("prod_offer_name", BackendServer.str(goods, "prod_offer_name"));
        order.fields.put("goodsName", BackendServer.str(goods, "prod_offer_name"));
        order.fields.put("account", account);
        order.fields.put("joined_number", line);
        order.fields.put("subs_id", BackendServer.str(cust, "subs_id"));
        order.fields.put("object_id", objectId);
        order.fields.put("object_name", terminal.get("object_name"));
        order.fields.put("object_esn", esn);
        order.fields.put("user_kind", BackendServer.str(phone, "user_kind"));
        order.fields.put("is_blankcard", blank ? "1" : "0");
        order.fields.put("is_pay", BackendServer.str(req, "is_pay"));
        if (!iccid.isEmpty()) {
            order.fields.put("iccid", iccid);
        }
        if (!BackendServer.str(req, "rel_order_id").isEmpty()) {
            order.fields.put("rel_order_id", BackendServer.str(req, "rel_order_id"));
        }
        world.heldNumbers.put(number, order.orderId);
        heldBroadband.remove(account);
        return BroadbandActions.busResult(BroadbandActions.map("mall_resp",
                BroadbandActions.map("resp_code", "0", "resp_msg", "订单受理成功", "order_id", order.orderId)));
    }

    /** A fixed line's modem and users (终端变更). */
    Object onuInfo(JsonObject request) {
        String number = BackendServer.str(content(request), "service_num").replace(" ", "");
        OnuLine line = onuLines.get(number);
        if (line == null) {
            return refused("0001", "未查询到号码 " + number + " 的终端信息");
        }
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("service_num", line.serviceNum);
        user.put("service_name", line.serviceName);
        user.put("service_type", line.serviceType);
        List<Object> users = new ArrayList<>();
        users.add(user);
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("obj_esn", line.objEsn);
        resp.put("onu_mode", line.onuMode);
        resp.put("owner", line.owner);
        resp.put("pm_brand_id", line.brandId);
        resp.put("pno_type", line.pnoType);
        resp.put("userList", users);
        Map<String, Object> reply = Replies.bus(resp);
        ((Map<String, Object>) reply.get("result")).put("msg", "查询成功");
        return reply;
    }

    /** The terminal-change order: the new modem, its sale mode and fee (终端变更). */
    Object objectReplace(JsonObject request) {
        JsonObject mall = obj(content(request), "mall_req");
        JsonObject info = obj(mall, "object_info");
        JsonObject cust = obj(mall, "cust_info");
        String objectId = BackendServer.str(info, "moderm_id");
        String oldEsn = BackendServer.str(info, "old_obj_esn");
        String number = BackendServer.str(obj(mall, "contact_info"), "ship_tel");
        OnuLine line = onuLines.get(number);
        if (line == null || !line.objEsn.equals(oldEsn)) {
            return mallResp("1", "未查询到原终端 " + oldEsn, null);
        }
        Map<String, Object> terminal = find(ONU_TERMINALS, objectId);
        if (terminal == null) {
            return mallResp("1", "请选择新光猫品牌", null);
        }
        String saleMode = BackendServer.str(info, "sale_mode");
        if ("0000".equals(saleMode)) {
            return mallResp("1", "请选择销售模式", null);
        }
        World.Agent agent = agent(request);
        World.Order order = world.newOrder("终端变更", agent.account);
        order.number = number;
        order.custName = BackendServer.str(cust, "customer_name");
        order.certNum = BackendServer.str(cust, "cert_num");
        // 用户自购 pays the modem; free rent (01) and the user's own modem (07) cost nothing.
        order.fee = "06".equals(saleMode) ? Double.parseDouble(String.valueOf(terminal.get("fee"))) : 0;
        order.fields.put("busi_type", "07");
        order.fields.put("service_num", BackendServer.str(mall, "service_num"));
        order.fields.put("mall_order_id", BackendServer.str(mall, "mall_order_id"));
        order.fields.put("old_obj_esn", oldEsn);
        order.fields.put("old_object_id", line.objectId);
        order.fields.put("object_id", objectId);
        order.fields.put("object_name", terminal.get("object_name"));
        order.fields.put("sale_mode", saleMode);
        order.fields.put("device_gear", BackendServer.str(info, "devic_gear"));
        order.fields.put("prod_offer_code", "90000000000031822");
        order.fields.put("prod_offer_name", "固网更换终端(机顶盒)");
        order.fields.put("order_remark", BackendServer.str(mall, "order_remark"));
        return mallResp("0", "成功", order.orderId);
    }

    private Map<String, Object> find(String type, String objectId) {
        List<Map<String, Object>> list = world.objectsByType.get(type);
        if (list != null) {
            for (Map<String, Object> item : list) {
                if (item.get("object_id").equals(objectId)) {
                    return item;
                }
            }
        }
        return null;
    }

    private static Map<String, Object> mallResp(String code, String msg, String orderId) {
        Map<String, Object> mallResp = new LinkedHashMap<>();
        mallResp.put("resp_code", code);
        mallResp.put("resp_msg", msg);
        if (orderId != null) {
            mallResp.put("order_id", orderId);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("mall_resp", mallResp);
        return Replies.busResult(result);
    }

    /** A pre-order (政企预订单): an intent order that the 意向单 pickup lists. */
    Object intentOrderCreate(JsonObject request) {
        JsonObject req = obj(content(request), "intent_order_req");
        JsonObject cust = obj(req, "cust_info");
        JsonObject contact = obj(req, "contact_info");
        JsonObject developer = obj(req, "developer_info");
        JsonElement goodsElement = req.get("goods_info");
        JsonObject goods = goodsElement != null && goodsElement.isJsonArray() && ((JsonArray) goodsElement).size() > 0
                ? ((JsonArray) goodsElement).get(0).getAsJsonObject() : new JsonObject();
        String code = BackendServer.str(goods, "prod_offer_code");
        String intentOrderId = BackendServer.str(req, "intent_order_id");
        String certNum = BackendServer.str(cust, "cert_num");
        if (!PRE_ORDER_CATEGORIES.containsKey(code)) {
            return intentResp("1", "请选择预约产品");
        }
        if (certNum.isEmpty() || BackendServer.str(cust, "customer_name").isEmpty()) {
            return intentResp("1", "客户证件信息不完整");
        }
        for (Map<String, Object> existing : world.intentOrders) {
            if (intentOrderId.equals(existing.get("intent_order_id"))) {
                return intentResp("1", "预约单号 " + intentOrderId + " 已存在");
            }
        }
        World.Agent agent = agent(request);
        Map<String, Object> goodsInfo = new LinkedHashMap<>();
        goodsInfo.put("cat_id", PRE_ORDER_CATEGORIES.get(code));
        goodsInfo.put("prod_name", BackendServer.str(goods, "prod_name"));
        goodsInfo.put("prod_offer_code", code);
        goodsInfo.put("prod_offer_name", BackendServer.str(goods, "prod_offer_name"));
        goodsInfo.put("offer_price", 0);
        goodsInfo.put("real_offer_price", "0");
        Map<String, Object> custInfo = new LinkedHashMap<>();
        custInfo.put("cert_num", certNum);
        custInfo.put("customer_name", BackendServer.str(cust, "customer_name"));
        custInfo.put("group_code", "");
        Map<String, Object> developerInfo = new LinkedHashMap<>();
        developerInfo.put("develop_code", BackendServer.str(developer, "deal_operator"));
        developerInfo.put("develop_name", BackendServer.str(developer, "deal_operator_name"));
        developerInfo.put("develop_point_code", BackendServer.str(developer, "deal_office_id"));
        developerInfo.put("develop_point_name", agent.channelName);
        Map<String, Object> phoneInfo = new LinkedHashMap<>();
        phoneInfo.put("acc_nbr", "");
        phoneInfo.put("mainNumber", "");
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("intent_order_id", intentOrderId);
        order.put("intent_order_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        order.put("ship_name", BackendServer.str(contact, "ship_name"));
        order.put("ship_tel", BackendServer.str(contact, "ship_tel"));
        order.put("ship_addr", BackendServer.str(contact, "ship_addr"));
        order.put("work_remake", "政企预订单");
        order.put("numport", "1");
        order.put("offer_eff_type", "");
        order.put("is_online_order", "0");
        order.put("is_no_modify", "cert_num");
        order.put("order_type", BackendServer.str(req, "order_type"));
        order.put("goods_info", goodsInfo);
        order.put("phone_info", phoneInfo);
        order.put("cust_info", custInfo);
        order.put("developer_info", developerInfo);
        order.put("agent", agent.account);
        world.intentOrders.add(order);
        return intentResp("0", "预约单 " + intentOrderId + " 已生成");
    }

    private static Map<String, Object> intentResp(String code, String msg) {
        Map<String, Object> intentResp = new LinkedHashMap<>();
        intentResp.put("resp_code", code);
        intentResp.put("resp_msg", msg);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("intent_order_resp", intentResp);
        return Replies.busResult(result);
    }

    /**
     * The CBSS trade id a real-name registration (实名返档) is filed under: only 4G (CBSS) numbers
     * have one; a 2G/3G (BSS) number gets "0001".
     */
    Object tradeId(JsonObject request) {
        String number = BackendServer.str(obj(obj(request, "req"), "msg"), "serialNumber").replace(" ", "");
        String is4G = null;
        for (Card card : cards.values()) {
            if (number.equals(card.number)) {
                is4G = card.is4G;
            }
        }
        World.Subscriber subscriber = world.subscribers.get(number);
        if (is4G == null && subscriber != null) {
            is4G = subscriber.is4G;
        }
        if (is4G == null) {
            return Replies.error("0002", "号码 " + number + " 不存在");
        }
        if (!"1".equals(is4G)) {
            return Replies.error("0001", "号码 " + number + " 为BSS号码");
        }
        Map<String, Object> trade = new LinkedHashMap<>();
        trade.put("tradeId", world.nextId("36"));
        Map<String, Object> reply = Replies.ok("成功");
        reply.put("tradeId", trade);
        return reply;
    }
}
