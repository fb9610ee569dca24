/*
 * Part of the back-end stand-in (see BackendServer): its in-memory state, seeded with a small world
 * of agent accounts. Every action reads and changes this state.
 */
package standin.backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class World {

    /** The code of a reply to a request whose session is unknown (BaseActivity.SESSION_TIMEOUT). */
    public static final String SESSION_TIMEOUT = "9998";

    /** The menu labels the operator offers (the app's R.array.home, in its order). */
    public static final List<String> ALL_MENUS = Arrays.asList(
            "手机开户", "缴费", "实名认证", "缴费返销", "宽带新装", "代理商充值", "用户信息查询", "流量包订购",
            "活动受理", "宽带续费", "固话新装", "光改", "老宽带加装沃TV", "融合沃TV", "融合纳入",
            "合作业务受理单", "电子发票", "集客手机开户", "子产品订购", "协同工单", "主副卡", "重补拍",
            "无线宽带开户", "终端变更", "随身沃家庭WIFI", "智慧到家", "押金", "政企预订单", "泛智能终端",
            "携号入网", "携转查询", "低消业务", "cbss融合");

    /** An agent's (or clerk's) account. */
    public static class Agent {
        public String account;
        public String password;
        public String name;
        public String phone;
        public String operatorId;
        public String province;
        public String city;
        public String cityLocal;
        public String district;
        public String areaCode;
        public String channelId;
        public String channelName;
        public String channelType;
        public String organName;
        /** "0" a clerk of the operator, "1" an agent (pays from its balance). */
        public String ifagent;
        public String locAuthority;
        public String cbSystem;
        public double balance;
        public List<String> menus = new ArrayList<>();
        /** The default developers the agent chose (dealerId, dealerName, developerId, developerName, developerPhone, if4G). */
        public List<Map<String, Object>> defDeveloper = new ArrayList<>();
        /** The userCode of the service manager the agent is bound to, or "". */
        public String serviceManager = "";
        /** Whether the agent has signed the e-sign agreement. */
        public boolean signed;
        /**
         * The photo rule (busi_rule_value of the PHOTO_YN select) of the agent's orders: "Y" the
         * customer is photographed, "H" through the face-liveness check, "N" no photo.
         */
        public String photoRule = "Y";
    }

    /** An SMS the stand-in "sent". */
    public static class Sms {
        public final String phone;
        public final String text;
        public final String code;

        Sms(String phone, String text, String code) {
            this.phone = phone;
            this.text = text;
            this.code = code;
        }
    }

    /** A subscriber (a line) of the operator. */
    public static class Subscriber {
        public String number;
        public String custName;
        /** The certificate type in the order codes the app sends (certType "02" an ID card). */
        public String certType = "02";
        public String certNum;
        public String address;
        /** "1" a 4G (CBSS) line, "0" a 2G/3G (BSS) line. */
        public String is4G = "0";
        public String userId;
        public String custId;
        public String acctId;
        public String productName;
        public double balance;
        public String state = "0";
        /** The local city code of the line's home area (the agents' cityLocal, "360", is Hangzhou). */
        public String regionId = "360";
    }

    /** An order; its other fields (goods, fee, card...) are kept by name in fields. */
    public static class Order {
        public String orderId;
        /** The kind of business, e.g. "手机开户". */
        public String busiType;
        public String number;
        public String custName;
        public String certNum;
        public String agent;
        /** e.g. "created", "paid", "written", "finished", "cancelled". */
        public String status = "created";
        public double fee;
        public String createTime;
        public final Map<String, Object> fields = new LinkedHashMap<>();
    }

    public final Map<String, Agent> agents = new LinkedHashMap<>();
    public final Map<String, Subscriber> subscribers = new LinkedHashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    /** Mobile numbers free to choose, and those held by an order in progress (number → holder). */
    public final List<String> freeNumbers = new ArrayList<>();
    public final Map<String, String> heldNumbers = new HashMap<>();
    /**
     * The goods on sale by service type (the serviceType of commodityCenter/getGoodsOfferInfo): each
     * offer in the field names of GoodsListRespBean.GoodsOfferListBean (prodOfferCode, prodOfferName,
     * prodOfferPrice, offerCat, ...). Action classes add the goods of their own flows.
     */
    public final Map<String, List<Map<String, Object>>> goods = new LinkedHashMap<>();
    /** Broadband (and fixed-line) account numbers free to give out; one handed out leaves the list. */
    public final List<String> freeBroadbandNumbers = new ArrayList<>();
    /**
     * Intent orders (意向单) made by wssmall.intent.order.create, as wssmall.intent.order.qry lists
     * them: each an intent_order_info map in SelectYiXiangDanBean's field names (intent_order_id,
     * intent_order_time, ship_name/ship_tel/ship_addr, goods_info{cat_id, prod_offer_code, ...},
     * cust_info{cert_num, ...}, developer_info{...}), plus "agent" (the account that made it).
     */
    public final List<Map<String, Object>> intentOrders = new ArrayList<>();
    /**
     * Terminal and gift objects by service type (svc_type of ecaop.trades.query.ftth.objectid.qry,
     * service_type of ecaop.trades.query.present.object.qry), each an object map with at least
     * object_id and object_name (plus price "fee" in yuan where an order charges it). Each action
     * class seeds its own types (e.g. "6116" wireless terminals, "8115" ONU terminals); whichever
     * class answers those two methods answers from here.
     */
    public final Map<String, List<Map<String, Object>>> objectsByType = new LinkedHashMap<>();
    /** Photos synchronised (newphoto.bss.syn) by certificate number: req_swift_num and the customer photo. */
    public final Map<String, String[]> photos = new HashMap<>();
    private long sequence = 100000;
    /** Session id → the account it belongs to (a pending login or a logged-in one). */
    final Map<String, String> sessions = new HashMap<>();
    /** Session id → the SMS code sent for it. */
    final Map<String, String> codes = new HashMap<>();
    /** Logged-in sessions. */
    final Map<String, String> loggedIn = new HashMap<>();
    public final List<Sms> sentSms = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    public static World seeded() {
        World world = new World();
        Agent agent = world.agent("zj_agent01", "Zj#2026ok", "王晓明", "13957100001", "1");
        agent.balance = 20000.00;
        agent.menus.addAll(ALL_MENUS);
        Agent clerk = world.agent("zj_clerk01", "Zj#2026ok", "李丽", "13957100002", "0");
        clerk.menus.addAll(ALL_MENUS.subList(0, 17));
        clerk.photoRule = "H";
        world.subscriber("13058001234", "张伟", "330106198501011234", "1", 88.50);
        world.subscriber("13058005678", "刘芳", "330102199002021225", "0", 12.00);
        world.subscriber("18605710001", "陈静", "330103198803033341", "1", 0.00);
        for (int i = 0; i < 40; i++) {
            world.freeNumbers.add(String.format("1865710%04d", 1000 + i * 37));
        }
        return world;
    }

    Agent agent(String account, String password, String name, String phone, String ifagent) {
        Agent a = new Agent();
        a.account = account;
        a.password = password;
        a.name = name;
        a.phone = phone;
        a.operatorId = account.toUpperCase();
        a.province = "浙江省";
        a.city = "0571";
        a.cityLocal = "360";
        a.district = "330102";
        a.areaCode = "0571";
        a.channelId = "33a" + (agents.size() + 1001);
        a.channelName = "杭州西湖营业厅" + (agents.size() + 1);
        a.channelType = "1010200";
        a.organName = "杭州分公司";
        a.ifagent = ifagent;
        a.locAuthority = "1";
        a.cbSystem = "1";
        agents.put(account, a);
        return a;
    }

    Subscriber subscriber(String number, String name, String certNum, String is4G, double balance) {
        Subscriber s = new Subscriber();
        s.number = number;
        s.custName = name;
        s.certNum = certNum;
        s.is4G = is4G;
        s.balance = balance;
        s.address = "浙江省杭州市西湖区文三路" + (subscribers.size() + 1) + "号";
        s.userId = "U" + number;
        s.custId = "C" + certNum.substring(certNum.length() - 8);
        s.acctId = "A" + number;
        s.productName = "1".equals(is4G) ? "4G畅爽冰激凌套餐" : "3G基本套餐";
        subscribers.put(number, s);
        return s;
    }

    /** A new order of the given kind, with the next order id. */
    public Order newOrder(String busiType, String agent) {
        Order order = new Order();
        order.orderId = nextId("ZJ");
        order.busiType = busiType;
        order.agent = agent;
        order.createTime = new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date());
        orders.put(order.orderId, order);
        return order;
    }

    /** The next id of a sequence, e.g. nextId("ZJ") → "ZJ100001". */
    public String nextId(String prefix) {
        return prefix + (++sequence);
    }

    String newId() {
        return String.format("%016X", random.nextLong());
    }

    String newCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    public boolean hasSession(String sessionId) {
        return loggedIn.containsKey(sessionId);
    }

    /** The order of this id or of this BSS pre-order id, or null. */
    public Order order(String id) {
        Order order = orders.get(id);
        if (order == null) {
            for (Order o : orders.values()) {
                if (id.equals(o.fields.get("bss_order_id"))) {
                    return o;
                }
            }
        }
        return order;
    }

    public Agent agentOfSession(String sessionId) {
        return agents.get(loggedIn.get(sessionId));
    }

    /** The newest SMS code sent to a phone, or null. */
    public String lastCode(String phone) {
        for (int i = sentSms.size() - 1; i >= 0; i--) {
            if (sentSms.get(i).phone.equals(phone)) {
                return sentSms.get(i).code;
            }
        }
        return null;
    }

    void sendSms(String phone, String code, String text) {
        sentSms.add(new Sms(phone, text, code));
        System.out.println("[stand-in SMS to " + phone + "] " + text);
    }
}
