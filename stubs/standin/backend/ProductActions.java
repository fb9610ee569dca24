/*
 * Part of the back-end stand-in (see BackendServer): product and promotion orders (schemes and fees, busihandle, broadband renewal, VastIT serial numbers).
 *
 * The goods of these flows go into World.goods by service type (the goods centre and the scheme
 * fee answer from there); the broadband lines, the terminals in stock and the ARPU label are kept
 * here.
 */
package standin.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.backend.BackendServer.content;

class ProductActions {

    static final String GET_LABEL = "bdwechat/dop/getlabel";
    static final String SCHEME_LIST = "ecaop.trades.ass.account.comm.check.schemeList";
    static final String BUSI_HANDLE = "wssmall.user.order.busihandle";
    static final String BUSI_HANDLE_CHECK = "wssmall.user.order.busihandlecheck";
    static final String BROADBAND_USER = "ecaop.trades.subscription.wb.qry.userdata";
    static final String BROADBAND_RATE = "ecaop.trades.subscription.wb.qry.renewalactivityrate";
    static final String SERIAL_CHECK = "ecaop.trades.base.resi.pre.chk";

    /** The goods service types of these flows (EventListActivity, BroadBandListActivity, VastITListActivity). */
    static final String EVENT_3G = "171261219032000253";
    static final String DATA_PACK_3G = "172971653252000777";
    static final String SUB_PRODUCT_3G = "181251022122000026";
    /** 低消业务 (3G) offers and the pan-smart terminals (泛智能终端) share this service type. */
    static final String LOW_SPEND_3G = "170401633552001805";
    static final String BROADBAND_RENEWAL = "201407023948000418";

    /** A broadband line (宽带), as wb.qry.userdata answers it. */
    static class Broadband {
        String serviceNum;
        String netAccount;
        String userName;
        String certNum;
        String serviceType;
        String serviceTypeDesc;
        String accessType;
        String rate;
        String inactiveTime;
        String normalizeDate;
        String status = "0";
        /** The line's standard address id (BroadbandActions' addresses), "-1" for a temporary address. */
        String stdAddrId;
    }

    /** A terminal of the pan-smart-terminal goods in stock, by its serial number (串码). */
    static class Terminal {
        final String serial;
        final String scheme;
        final String elementId;
        /** The order that took it out of stock, or null while it is in stock. */
        String soldTo;

        Terminal(String serial, String scheme, String elementId) {
            this.serial = serial;
            this.scheme = scheme;
            this.elementId = elementId;
        }
    }

    private final World world;
    final Map<String, Broadband> broadband = new LinkedHashMap<>();
    final Map<String, Terminal> stock = new LinkedHashMap<>();

    ProductActions(World world) {
        this.world = world;
        seed();
    }

    private void seed() {
        goods(EVENT_3G, "EA3G0001", "预存100元送100元话费", "100", "90011001", "180161142232001160", "",
                "预存100元话费，分10个月每月返还10元，共送100元。");
        goods(EVENT_3G, "EA3G0002", "预存200元送语音包", "200", "90011002", "180161529332001507", "",
                "预存200元话费，送12个月每月200分钟国内语音。");
        goods(EVENT_3G, "EA3G0003", "预存50元送1GB流量", "50", "90011003", "180161530212001516", "",
                "预存50元话费，送6个月每月1GB国内流量。");
        goods(DATA_PACK_3G, "DP3G0001", "3G流量包1GB", "10", "90021001", "172971654282000788", "",
                "当月有效1GB国内流量，订购立即生效。");
        goods(DATA_PACK_3G, "DP3G0002", "3G视频包3GB", "15", "90021002", "172971655092000794", "",
                "当月有效3GB指定视频应用定向流量。");
        goods(SUB_PRODUCT_3G, "SP3G0001", "来电显示", "6", "90031001", "170881609232000418", "",
                "来电显示功能，月功能费6元。");
        goods(SUB_PRODUCT_3G, "SP3G0002", "炫铃", "5", "90031002", "170881620282000461", "",
                "彩铃（炫铃）功能，月功能费5元。");
        goods(LOW_SPEND_3G, "LS3G0001", "低消38元送200分钟", "38", "90041001", "", "1",
                "承诺每月最低消费38元，送200分钟国内语音。");
        goods(LOW_SPEND_3G, "LS3G0002", "低消58元送2GB流量", "58", "90041002", "", "2",
                "承诺每月最低消费58元，送2GB国内流量。");
        goods(LOW_SPEND_3G, "LS3G0003", "低消88元送5GB流量", "88", "90041003", "", "3",
                "承诺每月最低消费88元，送5GB国内流量和300分钟语音。");
        goods(BROADBAND_RENEWAL, "KDXF0001", "宽带续费100M包年", "960", "90051001", "", "",
                "100M宽带续费12个月。");
        goods(BROADBAND_RENEWAL, "KDXF0002", "宽带续费300M包年", "1200", "90051002", "", "",
                "300M宽带续费12个月。");
        Map<String, Object> watch = goods(LOW_SPEND_3G, "VT000001", "智能手表合约", "399", "90061001", "", "",
                "购智能手表，合约期12个月，每月返还话费。");
        terminals(watch, "70000101", "儿童智能手表Z6", "WATCH", "70000102", "运动智能手表S3", "WATCH");
        Map<String, Object> pad = goods(LOW_SPEND_3G, "VT000002", "平板电脑合约", "1299", "90061002", "", "",
                "购平板电脑，合约期24个月，每月返还话费。");
        terminals(pad, "70000201", "10英寸平板M5", "PAD");
        for (int i = 1; i <= 5; i++) {
            terminal(String.format("8688880300%04d", i), "90061001", "70000101");
            terminal(String.format("8688880301%04d", i), "90061001", "70000102");
            terminal(String.format("8688880302%04d", i), "90061002", "70000201");
        }
        Broadband line = new Broadband();
        line.serviceNum = "057186701234";
        line.netAccount = "zjhz86701234";
        line.userName = "周敏";
        line.certNum = "330105198707074426";
        line.serviceType = "40";
        line.serviceTypeDesc = "宽带";
        line.accessType = "FTTH";
        line.rate = "100M";
        line.inactiveTime = "20260630";
        line.normalizeDate = "20260701";
        broadband(line);
        Broadband line2 = new Broadband();
        line2.serviceNum = "057186705678";
        line2.netAccount = "zjhz86705678";
        line2.userName = "吴强";
        line2.certNum = "330106197912125513";
        line2.serviceType = "40";
        line2.serviceTypeDesc = "宽带";
        line2.accessType = "FTTH";
        line2.rate = "300M";
        line2.inactiveTime = "20260915";
        line2.normalizeDate = "20261001";
        broadband(line2);
        // Copper and LAN lines on standard addresses: fibre upgrades (光改) and WoTV add-ons.
        broadband(line("057186702468", "zjhz86702468", "孙丽", "330106198203153326", "6003", "ADSL宽带", "ADSL", "20M", "A33010200201"));
        broadband(line("057186702469", "zjhz86702469", "孙丽", "330106198203153326", "6005", "LAN宽带", "LAN", "50M", "-1"));
        broadband(line("057186703579", "zjhz86703579", "郑浩", "330105197610082219", "6005", "LAN宽带", "LAN", "100M", "A33010200101"));
    }

    private static Broadband line(String number, String account, String name, String cert, String type, String desc,
                                  String access, String rate, String stdAddrId) {
        Broadband line = new Broadband();
        line.serviceNum = number;
        line.netAccount = account;
        line.userName = name;
        line.certNum = cert;
        line.serviceType = type;
        line.serviceTypeDesc = desc;
        line.accessType = access;
        line.rate = rate;
        line.inactiveTime = "20261231";
        line.normalizeDate = "20270101";
        line.stdAddrId = stdAddrId;
        return line;
    }

    /** A goods offer of a service type, in GoodsListRespBean.GoodsOfferListBean's field names, into the world's goods. */
    private Map<String, Object> goods(String serviceType, String code, String name, String price, String scheme,
                                      String offerCat, String level, String desc) {
        Map<String, Object> offer = new LinkedHashMap<>();
        offer.put("prodOfferCode", code);
        offer.put("prodOfferName", name);
        offer.put("prodOfferDesc", desc);
        offer.put("prodOfferPrice", price);
        offer.put("bssCode", scheme);
        offer.put("offerCat", offerCat);
        offer.put("levelRuleValue", level);
        offer.put("isResources", "0");
        offer.put("bssActionElementInfo", new ArrayList<>());
        List<Map<String, Object>> list = world.goods.get(serviceType);
        if (list == null) {
            list = new ArrayList<>();
            world.goods.put(serviceType, list);
        }
        list.add(offer);
        return offer;
    }

    /** The terminal types (泛智能终端) of a goods offer: element id, name, mobile type, ... */
    @SuppressWarnings("unchecked")
    private static void terminals(Map<String, Object> offer, String... triples) {
        List<Object> elements = new ArrayList<>();
        for (int i = 0; i < triples.length; i += 3) {
            Map<String, Object> element = new LinkedHashMap<>();
            element.put("elementId", triples[i]);
            element.put("elementType", "T");
            element.put("elementName", triples[i + 1]);
            element.put("terminalName", triples[i + 1]);
            element.put("mobileType", triples[i + 2]);
            elements.add(element);
        }
        Map<String, Object> action = new LinkedHashMap<>();
        action.put("schemeId", offer.get("bssCode"));
        action.put("schemeName", offer.get("prodOfferName"));
        action.put("elementNum", String.valueOf(elements.size()));
        action.put("mustElementInfo", new ArrayList<>());
        action.put("elementInfo", elements);
        ((List<Object>) offer.get("bssActionElementInfo")).add(action);
    }

    private void terminal(String serial, String scheme, String elementId) {
        stock.put(serial, new Terminal(serial, scheme, elementId));
    }

    /** A broadband line; its service number is also a line of the operator (the account query finds its owner). */
    private void broadband(Broadband line) {
        broadband.put(line.serviceNum, line);
        if (!world.subscribers.containsKey(line.serviceNum)) {
            world.subscriber(line.serviceNum, line.userName, line.certNum, "0", 0).productName = line.rate + "宽带";
        }
    }

    void register(BackendServer server) {
        server.action(GET_LABEL, new BackendServer.Action() {
            @Override
            public Object answer(JsonObject request) {
                return label(request);
            }
        });
        server.method(SCHEME_LIST, new BackendServer.Action() {
            @Override
            public Object answer(JsonObject request) {
                return schemeList(request);
            }
        });
        server.method(BUSI_HANDLE, new BackendServer.Action() {
            @Override
            public Object answer(JsonObject request) {
                return busiHandle(request);
            }
        });
        server.method(BUSI_HANDLE_CHECK, new BackendServer.Action() {
            @Override
            public Object answer(JsonObject request) {
                return busiHandleCheck(request);
            }
        });
        server.method(BROADBAND_USER, new BackendServer.Action() {
            @Override
            public Object answer(JsonObject request) {
                return broadbandUser(request);
            }
        });
        server.method(BROADBAND_RATE, new BackendServer.Action() {
            @Override
            public Object answer(JsonObject request) {
                return broadbandRate(request);
            }
        });
        server.method(SERIAL_CHECK, new BackendServer.Action() {
            @Override
            public Object answer(JsonObject request) {
                return serialCheck(request);
            }
        });
    }

    private World.Agent agent(JsonObject request) {
        return world.agentOfSession(BackendServer.str(request.getAsJsonObject("common"), "sessionID"));
    }

    /** An orderProcessBus reply whose result carries the answer under its own name instead of resp. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> busNamed(String name, Object answer) {
        Map<String, Object> reply = Replies.bus(null);
        Map<String, Object> result = (Map<String, Object>) reply.get("result");
        result.remove("resp");
        result.put(name, answer);
        return reply;
    }

    private static Map<String, Object> respCode(String code, String msg) {
        Map<String, Object> rsp = new LinkedHashMap<>();
        rsp.put("resp_code", code);
        rsp.put("resp_msg", msg);
        return rsp;
    }

    /** The goods offer whose field has this value, or null. */
    Map<String, Object> offer(String field, String value) {
        for (List<Map<String, Object>> list : world.goods.values()) {
            for (Map<String, Object> offer : list) {
                if (value.equals(offer.get(field))) {
                    return offer;
                }
            }
        }
        return null;
    }

    /** The big-data label service (GET_LABELS): the number's ARPU level; code "0" is success. */
    Object label(JsonObject request) {
        JsonObject content = content(request);
        String number = BackendServer.str(content, "phoneNum");
        Map<String, Object> reply = new LinkedHashMap<>();
        if (!"ARPU_LVL".equals(BackendServer.str(content, "label"))) {
            reply.put("code", "2");
            reply.put("description", "不支持的标签");
            return reply;
        }
        World.Subscriber line = world.subscribers.get(number);
        // The level of the line's plan: a 4G plan 3, a 2G/3G plan 1.
        Integer level = line == null ? null : "1".equals(line.is4G) ? 3 : 1;
        if (level == null) {
            reply.put("code", "1");
            reply.put("description", "未查询到号码" + number + "的标签");
            return reply;
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("ARPU_LVL", level);
        reply.put("code", "0");
        reply.put("description", "成功");
        reply.put("result", result);
        return reply;
    }

    /** Which of the schemes (space separated) the number may take: those offered and not yet ordered for it. */
    Object schemeList(JsonObject request) {
        JsonObject content = content(request);
        String number = BackendServer.str(content, "service_num");
        if (!world.subscribers.containsKey(number)) {
            return Replies.busError("0001", "号码" + number + "不存在");
        }
        StringBuilder allowed = new StringBuilder();
        for (String scheme : BackendServer.str(content, "scheme_list").trim().split("\\s+")) {
            if (!scheme.isEmpty() && offer("bssCode", scheme) != null && !hasOrdered(number, scheme)) {
                allowed.append(scheme).append(' ');
            }
        }
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("scheme_list_return", allowed.toString().trim());
        return Replies.bus(resp);
    }

    private boolean hasOrdered(String number, String scheme) {
        Object code = offer("bssCode", scheme).get("prodOfferCode");
        for (World.Order order : world.orders.values()) {
            if (number.equals(order.number) && !"cancelled".equals(order.status)
                    && code.equals(order.fields.get("prod_offer_code")) && order.fields.containsKey("bss_order_id")) {
                return true;
            }
        }
        return false;
    }

    /**
     * The BSS pre-submit of a mall order (订单预提交): the order gets its BSS order id; a terminal it
     * names by serial number leaves the stock.
     */
    Object busiHandle(JsonObject request) {
        JsonObject req = content(request).has("bss_order_pre_submit_req")
                ? content(request).getAsJsonObject("bss_order_pre_submit_req") : new JsonObject();
        World.Order order = world.orders.get(BackendServer.str(req, "order_id"));
        World.Agent agent = agent(request);
        if (order == null || (order.agent != null && !order.agent.equals(agent.account))) {
            return busNamed("bss_order_pre_submit_rsq", respCode("1", "订单不存在"));
        }
        if ("cancelled".equals(order.status)) {
            return busNamed("bss_order_pre_submit_rsq", respCode("2", "订单已撤销"));
        }
        if (order.fields.containsKey("bss_order_id")) {
            Map<String, Object> rsp = respCode("0", "成功");
            rsp.put("bss_pre_order_id", order.fields.get("bss_order_id"));
            return busNamed("bss_order_pre_submit_rsq", rsp);
        }
        String serial = orderSerial(order);
        Terminal terminal = null;
        if (serial != null && !serial.isEmpty()) {
            terminal = stock.get(serial);
            if (terminal == null || terminal.soldTo != null) {
                return busNamed("bss_order_pre_submit_rsq", respCode("3", "串码" + serial + "不在库存中"));
            }
        }
        if (terminal != null) {
            terminal.soldTo = order.orderId;
        }
        String bssId = world.nextId("BSS");
        order.fields.put("bss_order_id", bssId);
        order.status = "precommitted";
        Map<String, Object> rsp = respCode("0", "成功");
        rsp.put("bss_pre_order_id", bssId);
        return busNamed("bss_order_pre_submit_rsq", rsp);
    }

    /** Whether the goods may be ordered for the number (订单校验). */
    Object busiHandleCheck(JsonObject request) {
        JsonObject req = content(request).has("bss_order_check_req")
                ? content(request).getAsJsonObject("bss_order_check_req") : new JsonObject();
        String number = BackendServer.str(req, "service_num");
        Map<String, Object> g = offer("prodOfferCode", BackendServer.str(req, "prod_offer_code"));
        if (!world.subscribers.containsKey(number)) {
            return busNamed("bss_order_check_rsp", respCode("1", "号码" + number + "不存在"));
        }
        if (g == null) {
            return busNamed("bss_order_check_rsp", respCode("2", "商品不存在"));
        }
        if (hasOrdered(number, (String) g.get("bssCode"))) {
            return busNamed("bss_order_check_rsp", respCode("3", "该号码已订购" + g.get("prodOfferName")));
        }
        return busNamed("bss_order_check_rsp", respCode("0", "校验通过"));
    }

    private Broadband findBroadband(String type, String data) {
        if ("2".equals(type)) {
            for (Broadband line : broadband.values()) {
                if (line.netAccount.equals(data)) {
                    return line;
                }
            }
            return null;
        }
        return broadband.get(data);
    }

    /** A broadband line by service number (query_type 1) or network account (query_type 2). */
    Object broadbandUser(JsonObject request) {
        JsonObject content = content(request);
        Broadband line = findBroadband(BackendServer.str(content, "query_type"), BackendServer.str(content, "query_data"));
        if (line == null) {
            return Replies.busError("0003", "未查询到宽带用户信息");
        }
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("access_type", line.accessType);
        resp.put("broadband_inactive_time", line.inactiveTime);
        resp.put("broadband_rate", line.rate);
        resp.put("net_account", line.netAccount);
        resp.put("normalize_date", line.normalizeDate);
        resp.put("service_num", line.serviceNum);
        resp.put("service_type", line.serviceType);
        resp.put("service_type_desc", line.serviceTypeDesc);
        resp.put("user_name", line.userName);
        resp.put("user_status", line.status);
        resp.put("user_status_desc", "0".equals(line.status) ? "正常" : "停机");
        resp.put("user_kind", "1");
        resp.put("user_kind_desc", "公众用户");
        if (line.stdAddrId != null) {
            resp.put("std_addr_id", line.stdAddrId);
        }
        return Replies.bus(resp);
    }

    /** The renewal rates a broadband line may take: its own rate and the faster ones of the renewal goods. */
    Object broadbandRate(JsonObject request) {
        JsonObject content = content(request);
        Broadband line = findBroadband(BackendServer.str(content, "query_type"), BackendServer.str(content, "query_data"));
        if (line == null) {
            return Replies.busError("0003", "未查询到宽带用户信息");
        }
        List<Object> rates = new ArrayList<>();
        int own = Integer.parseInt(line.rate.replace("M", ""));
        for (int rate : new int[]{100, 300, 500}) {
            if (rate >= own) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("rate", String.valueOf(rate));
                r.put("rate_desc", rate + "M");
                rates.add(r);
            }
        }
        return Replies.bus(rates);
    }

    /** The VastIT serial number check (串码校验): the serial must be in stock, of the chosen goods and terminal. */
    Object serialCheck(JsonObject request) {
        JsonObject content = content(request);
        String serial = BackendServer.str(content, "mobile_imei");
        String scheme = BackendServer.str(content, "scheme_id");
        String element = BackendServer.str(content, "element_id");
        Terminal terminal = stock.get(serial);
        if (terminal == null || terminal.soldTo != null) {
            return Replies.busError("0004", "串码" + serial + "不在库存中");
        }
        if (!scheme.isEmpty() && !scheme.equals(terminal.scheme)
                || !element.isEmpty() && !element.equals(terminal.elementId)) {
            return Replies.busError("0005", "串码" + serial + "与所选商品机型不符");
        }
        Map<String, Object> reply = Replies.bus(null);
        @SuppressWarnings("unchecked")
        Map<String, Object> result = (Map<String, Object>) reply.get("result");
        result.put("msg", "串码校验通过");
        return reply;
    }

    /** The terminal serial (object_esn of the makeup's extMap) an order names, or null. */
    static String orderSerial(World.Order order) {
        Object serial = order.fields.get("object_esn");
        return serial == null ? null : serial.toString();
    }
}
