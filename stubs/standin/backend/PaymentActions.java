/*
 * Part of the back-end stand-in (see BackendServer): payments and account queries (account query, cash payment, agent recharge, deposit, port-out query).
 */
package standin.backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.backend.BackendServer.content;
import static standin.backend.BackendServer.obj;

class PaymentActions {

    static final String ACCOUNT_QUERY = "ecaop.trades.subscription.comm.account.query";
    static final String PAYMENT = "ecaop.trades.subscription.comm.amount.pay";
    static final String PAYMENT_4G = "ecaop.trades.serv.payment.fee.sub_aop";
    static final String AGENT_PAY = "ecaop.trades.serv.agent.pay.sub";
    static final String DEPOSIT_LIST = "ecaop.trades.query.user.deposit.qry";
    static final String DEPOSIT_FEES = "ecaop.trades.query.user.depositFee.qry";
    static final String DEPOSIT_ORDER = "wssmall.user.order.deposit";
    static final String AUTH_CODE_CHECK = "ecaop.trades.serv.user.authcode.chk";
    static final String PORT_QUERY = "ecaop.trades.serv.user.npservice.qry";

    /** The service type of the cash-payment goods. */
    static final String PAYMENT_GOODS_TYPE = "170601900021724272";

    /** The kind of a deposit order, and of a port-in order (made by the mobile opening's makeup). */
    static final String DEPOSIT = "押金";
    static final String PORT_IN = "携号入网";

    /** The deposit levels offered for a line: description, amount (yuan), subject id, rule id. */
    static final String[][] DEPOSIT_LEVELS = {
            {"话费押金50元", "50.00", "DS050", "FR2001"},
            {"话费押金100元", "100.00", "DS100", "FR2002"},
            {"话费押金200元", "200.00", "DS200", "FR2003"},
    };

    private final World world;
    /** Payments made (cash and 4G settlement), newest last: number, amount, accept id, agent. */
    final List<Map<String, Object>> payments = new ArrayList<>();

    PaymentActions(World world) {
        this.world = world;
        // The goods a cash payment is ordered as (PaymentActivity asks for this service type): no
        // price of its own, the amount is the payment.
        List<Map<String, Object>> goods = world.goods.get(PAYMENT_GOODS_TYPE);
        if (goods == null) {
            goods = new ArrayList<>();
            world.goods.put(PAYMENT_GOODS_TYPE, goods);
        }
        goods.add(map("prodOfferCode", "90000000000032001", "prodOfferName", "现金缴费", "prodOfferDesc", "号码预存话费",
                "prodOfferPrice", "0", "lowRate", "0", "personType", "1", "isResources", "0"));
    }

    void register(BackendServer server) {
        server.method(ACCOUNT_QUERY, new BackendServer.Action() {
            @Override
            public Object answer(JsonObject request) {
                return accountQuery(request);
            }
        });
        server.method(PAYMENT, new BackendServer.Action() {
            @Override
            public Object answer(JsonObject request) {
                return pay(request);
            }
        });
        server.method(PAYMENT_4G, new BackendServer.Action() {
            @Override
            public Object answer(JsonObject request) {
                return pay4G(request);
            }
        });
        server.method(AGENT_PAY, new BackendServer.Action() {
            @Override
            public Object answer(JsonObject request) {
                return agentPay(request);
            }
        });
        server.method(DEPOSIT_LIST, new BackendServer.Action() {
            @Override
            public Object answer(JsonObject request) {
                return depositList(request);
            }
        });
        server.method(DEPOSIT_FEES, new BackendServer.Action() {
            @Override
            public Object answer(JsonObject request) {
                return depositFees(request);
            }
        });
        server.method(DEPOSIT_ORDER, new BackendServer.Action() {
            @Override
            public Object answer(JsonObject request) {
                return depositOrder(request);
            }
        });
        server.action("api/postsign", new BackendServer.Action() {
            @Override
            public Object answer(JsonObject request) {
                return postSign(request);
            }
        });
    }

    private World.Agent agent(JsonObject request) {
        return world.agentOfSession(BackendServer.str(request.getAsJsonObject("common"), "sessionID"));
    }

    /** A number without spaces (the app's number fields may keep the ones they show). */
    private static String number(String text) {
        return text.replace(" ", "");
    }

    private static String yuan(double amount) {
        return String.format("%.2f", amount);
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new java.util.Date());
    }

    /** A bus reply whose call went through but whose business answer is a refusal. */
    static Map<String, Object> refusal(String code, String msg) {
        Map<String, Object> reply = Replies.bus(null);
        @SuppressWarnings("unchecked")
        Map<String, Object> result = (Map<String, Object>) reply.get("result");
        result.put("code", code);
        result.put("msg", msg);
        result.remove("resp");
        return reply;
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    // ---- account query (PaymentNumQryRes; also EventNumCheckRespBean: the 主副卡 main-number lookup reads code/msg and is_4g) ----

    Object accountQuery(JsonObject request) {
        String num = number(BackendServer.str(content(request), "service_num"));
        if (num.isEmpty()) {
            return refusal("8001", "请输入业务号码");
        }
        World.Subscriber s = world.subscribers.get(num);
        if (s == null) {
            return refusal("8002", "号码" + num + "不存在或非本网用户");
        }
        Map<String, Object> resp = new LinkedHashMap<>();
        // Money in fen: the balance, and what is owed beyond it.
        long balance = Math.round(s.balance * 100);
        resp.put("sum_owe", String.valueOf(balance < 0 ? -balance : 0));
        resp.put("cust_name", s.custName);
        resp.put("account_balance", balance);
        resp.put("real_flag", "1");
        resp.put("real_fee", 0);
        resp.put("usim_flag", "1");
        // The account query codes an ID card (the subscriber's "02") as "12".
        resp.put("cert_type", "02".equals(s.certType) ? "12" : s.certType);
        resp.put("cert_num", s.certNum);
        resp.put("product_name", s.productName);
        resp.put("fu_product_id", "");
        resp.put("is_first_user", "0");
        resp.put("is_heyue_user", "0");
        resp.put("region_id", s.regionId);
        resp.put("is_seccard", "0");
        resp.put("is_4g", s.is4G);
        return Replies.bus(resp);
    }

    // ---- cash payment (PayContent → PaymentRes) and 4G settlement (PaySub4G → PaySub4GRes) ----

    Object pay(JsonObject request) {
        JsonObject content = content(request);
        World.Agent agent = agent(request);
        String num = number(BackendServer.str(content, "service_num"));
        World.Subscriber s = world.subscribers.get(num);
        if (s == null) {
            return refusal("8002", "号码" + num + "不存在或非本网用户");
        }
        double amount = fen(BackendServer.str(content, "pay_amount"));
        if (amount <= 0) {
            return refusal("8003", "缴费金额不正确");
        }
        // An agent (fund source "1") pays from its own account.
        if ("1".equals(agent.ifagent) && "1".equals(BackendServer.str(content, "fund_source"))) {
            if (agent.balance < amount) {
                return refusal("8004", "代理商账户余额不足，当前余额" + yuan(agent.balance) + "元");
            }
            agent.balance -= amount;
        }
        s.balance += amount;
        String acceptId = world.nextId("BMS");
        payments.add(map("number", num, "amount", amount, "acceptId", acceptId, "agent", agent.account));
        Map<String, Object> result = map("code", "00000", "msg", "缴费成功", "bms_accept_id", acceptId);
        return Replies.busResult(result);
    }

    Object pay4G(JsonObject request) {
        JsonObject content = content(request);
        World.Agent agent = agent(request);
        String num = number(BackendServer.str(content, "serialNumber"));
        World.Subscriber s = world.subscribers.get(num);
        if (s == null) {
            return Replies.busResult(map("detail", "号码" + num + "不存在或非本网用户"));
        }
        double amount = fen(BackendServer.str(content, "fee"));
        if (amount <= 0) {
            return Replies.busResult(map("detail", "缴费金额不正确"));
        }
        s.balance += amount;
        String traId = world.nextId("CB");
        payments.add(map("number", num, "amount", amount, "acceptId", traId, "agent", agent.account));
        return Replies.busResult(map("traId", traId, "detail", "缴费成功"));
    }

    private static double fen(String text) {
        try {
            return Long.parseLong(text) / 100.0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- agent recharge (RechargeContent → PaymentRes) ----

    Object agentPay(JsonObject request) {
        JsonObject content = content(request);
        String channelId = BackendServer.str(content, "service_num");
        World.Agent target = null;
        for (World.Agent a : world.agents.values()) {
            if (a.channelId.equals(channelId)) {
                target = a;
            }
        }
        if (target == null) {
            return refusal("8101", "无此代理商账户：" + channelId);
        }
        double amount;
        try {
            // The amount comes in thousandths of a yuan.
            amount = Long.parseLong(BackendServer.str(content, "amount")) / 1000.0;
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            return refusal("8102", "充值金额不正确");
        }
        target.balance += amount;
        Map<String, Object> result = map("code", "00000",
                "msg", "充值成功，账户余额" + yuan(target.balance) + "元", "bms_accept_id", world.nextId("AG"));
        return Replies.busResult(result);
    }

    // ---- deposit (DepositFeeInfoBean, DepositFeePayBean, DepositFeePayQRyBean, presub) ----

    Object depositList(JsonObject request) {
        String num = number(BackendServer.str(content(request), "service_num"));
        if (world.subscribers.get(num) == null) {
            return refusal("8002", "号码" + num + "不存在或非本网用户");
        }
        List<Object> list = new ArrayList<>();
        for (World.Order order : world.orders.values()) {
            if (DEPOSIT.equals(order.busiType) && num.equals(order.number) && accepted(order)) {
                list.add(map("subject_name", order.fields.get("fee_desc"),
                        "deposit_income", yuan(order.fee),
                        "create_time", order.createTime,
                        "can_cancel_date", cancelDate(order.createTime)));
            }
        }
        return Replies.bus(map("bmsDepositList", list));
    }

    /** An order counts as accepted once it has been paid (its state updated after the presubmit). */
    private static boolean accepted(World.Order order) {
        return !"created".equals(order.status) && !"presubmitted".equals(order.status)
                && !"cancelled".equals(order.status);
    }

    /** A deposit can be cancelled a year after it was taken. */
    private static String cancelDate(String createTime) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat("yyyyMMddHHmmss").parse(createTime));
            c.add(Calendar.YEAR, 1);
            return new SimpleDateFormat("yyyyMMdd").format(c.getTime());
        } catch (java.text.ParseException e) {
            return "";
        }
    }

    Object depositFees(JsonObject request) {
        String num = number(BackendServer.str(content(request), "service_num"));
        World.Subscriber s = world.subscribers.get(num);
        if (s == null) {
            return refusal("8002", "号码" + num + "不存在或非本网用户");
        }
        if (!"0".equals(s.state)) {
            return refusal("8201", "号码" + num + "状态异常，不能办理押金业务");
        }
        List<Object> fees = new ArrayList<>();
        for (String[] level : DEPOSIT_LEVELS) {
            fees.add(map("fee_desc", level[0], "real_amount", level[1], "subject_id", level[2], "fee_rule_id", level[3]));
        }
        return Replies.bus(map("fee_list", fees));
    }

    Object depositOrder(JsonObject request) {
        JsonObject req = obj(content(request), "order_deposit_req");
        World.Agent agent = agent(request);
        String num = number(BackendServer.str(req, "service_num"));
        World.Subscriber s = world.subscribers.get(num);
        if (s == null) {
            return Replies.busResult(map("mall_resp", map("resp_code", "1", "resp_msg", "号码" + num + "不存在或非本网用户")));
        }
        String[] level = null;
        for (String[] l : DEPOSIT_LEVELS) {
            if (l[2].equals(BackendServer.str(req, "fee_type")) && l[3].equals(BackendServer.str(req, "fee_rule_id"))) {
                level = l;
            }
        }
        double fee;
        try {
            fee = Long.parseLong(BackendServer.str(req, "real_fee")) / 1000.0;
        } catch (NumberFormatException e) {
            fee = -1;
        }
        if (level == null || Math.abs(fee - Double.parseDouble(level[1])) > 0.001) {
            return Replies.busResult(map("mall_resp", map("resp_code", "1", "resp_msg", "押金档次或金额不正确")));
        }
        World.Order order = world.newOrder(DEPOSIT, agent.account);
        order.number = num;
        order.custName = s.custName;
        order.certNum = s.certNum;
        order.fee = fee;
        order.fields.put("fee_desc", level[0]);
        order.fields.put("fee_type", level[2]);
        order.fields.put("fee_rule_id", level[3]);
        order.fields.put("is_pay", BackendServer.str(req, "is_pay"));
        order.fields.put("pay_method", BackendServer.str(req, "pay_method"));
        order.fields.put("out_order_id", BackendServer.str(req, "out_order_id"));
        order.fields.put("goods_name", BackendServer.str(req, "prod_offer_name"));
        return Replies.busResult(map("mall_resp", map("resp_code", "0", "resp_msg", "", "order_id", order.orderId)));
    }

    private static String field(World.Order order, String name, String otherwise) {
        Object value = order.fields.get(name);
        return value != null && !String.valueOf(value).isEmpty() ? String.valueOf(value) : otherwise;
    }

    // ---- port (携转) query and auth code, at <host>/bdwechat/api/postsign (XiezhuanChaxunBean) ----

    Object postSign(JsonObject request) {
        JsonObject common = obj(request, "common");
        if (!world.hasSession(BackendServer.str(common, "sessionID"))) {
            return postReply(World.SESSION_TIMEOUT, "登录超时，请重新登录", null);
        }
        String method = BackendServer.str(common, "method");
        if (PORT_QUERY.equals(method)) {
            return portQuery(content(request));
        }
        if (AUTH_CODE_CHECK.equals(method)) {
            return authCodeCheck(content(request));
        }
        return postReply("9999", "未知的业务方法: " + method, null);
    }

    private static Map<String, Object> postReply(String code, String msg, Object resp) {
        Map<String, Object> result = map("code", code, "msg", msg);
        if (resp != null) {
            result.put("resp", resp);
        }
        boolean timeout = World.SESSION_TIMEOUT.equals(code) || "9999".equals(code);
        return map("respCode", timeout ? code : "00000", "res_message", timeout ? msg : "成功", "result", result);
    }

    /** The number's port-in order (携号入网), newest first, or null. */
    private World.Order portOrder(String num) {
        World.Order found = null;
        for (World.Order order : world.orders.values()) {
            if (PORT_IN.equals(order.busiType) && num.equals(order.number) && !"cancelled".equals(order.status)) {
                found = order;
            }
        }
        return found;
    }

    /**
     * The port (携转) commands of a port-in order, newest first, in XiezhuanChaxunBean's field names
     * (kept in the order's field "port_commands"); the order starts with its effect response (E2).
     */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> commands(World.Order order) {
        List<Map<String, Object>> commands = (List<Map<String, Object>>) order.fields.get("port_commands");
        if (commands == null) {
            commands = new ArrayList<>();
            commands.add(command("E2", "200", "携入申请已受理，待授权码确认后生效", time(order.createTime)));
            order.fields.put("port_commands", commands);
        }
        return commands;
    }

    /** An order's time (yyyyMMddHHmmss) as the port commands show theirs. */
    private static String time(String createTime) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new SimpleDateFormat("yyyyMMddHHmmss").parse(createTime));
        } catch (java.text.ParseException e) {
            return createTime;
        }
    }

    private static Map<String, Object> command(String state, String result, String remark, String time) {
        return map("command_time", time, "command_state", state, "command_result", result, "command_remark", remark);
    }

    Object portQuery(JsonObject content) {
        String num = number(BackendServer.str(content, "service_num"));
        World.Order order = portOrder(num);
        if (order == null) {
            return postReply("8301", "号码" + num + "无携转记录", null);
        }
        return postReply("00000", "成功", map("command_list", commands(order)));
    }

    Object authCodeCheck(JsonObject content) {
        String num = number(BackendServer.str(content, "service_num"));
        World.Order order = portOrder(num);
        if (order == null) {
            return postReply("8302", "号码" + num + "无携入申请", null);
        }
        String certNum = order.certNum != null ? order.certNum : "";
        if (!certNum.equals(BackendServer.str(content, "cert_number"))) {
            return postReply("8303", "证件号码与携入申请不一致", null);
        }
        // The makeup keeps the port-in's extMap, whose auth code is "authcode".
        String authCode = field(order, "authcode", "");
        if (!authCode.isEmpty() && !authCode.equals(BackendServer.str(content, "auth_code"))) {
            return postReply("8304", "授权码错误", null);
        }
        commands(order).add(0, command("E1", "200", "授权码校验通过，已发送生效请求，有效期至"
                + BackendServer.str(content, "auth_expired"), now("yyyy-MM-dd HH:mm:ss")));
        return postReply("00000", "申请已发送", null);
    }
}
