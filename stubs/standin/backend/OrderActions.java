/*
 * Part of the back-end stand-in (see BackendServer): orders, drafts, work orders, invoices and photo
 * retake: the order list and an order's details (wssmall.user.order.infolistquery,
 * wssmall.people.data.check, which every flow uses to look an order up by its id), cancelling, the
 * cooperative acceptance orders (yth.user.order.*), e-invoices made from the orders and payments
 * World holds (ecaop.trades.query.elec.invoice.*), the collaborative work orders
 * (wssmall.*orkOrder*, wssmall.order.pay.preCheck) and the orders waiting for a photo retake.
 *
 * Orders of any flow are World.orders; their other fields are read by name from Order.fields
 * (e.g. "out_order_id", "goods_name", "iccid", "imsi", "bss_order_id", "curr_rule",
 * "retake_reason"). Cooperative acceptance orders are World orders of busiType "合作业务受理单"
 * (their fields are the app's upper-case names), so a payment's status update finds them too.
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class OrderActions {

    static final String ORDER_LIST = "wssmall.user.order.infolistquery";
    static final String ORDER_DETAIL = "wssmall.people.data.check";
    static final String ORDER_CANCEL = "wssmall.order.orderstatus.cancel";
    static final String COOP_LIST = "yth.user.order.listcheck";
    static final String COOP_DETAIL = "yth.user.order.checkdetail";
    static final String COOP_SUBMIT = "yth.user.order.submit";
    static final String INVOICE_PAYMENTS = "ecaop.trades.query.elec.invoice.payqry";
    static final String INVOICE_BUSINESS = "ecaop.trades.query.elec.invoice.qry";
    static final String INVOICE_MAKE = "ecaop.trades.query.elec.invoice.make";
    static final String WORK_ORDER_LIST = "wssmall.wordOrder.orderList.query";
    static final String WORK_ORDERS_OF_ORDER = "wssmall.workOrder.list.query";
    static final String WORK_ORDER_REALNAME = "wssmall.workOrderRealname.result.update";
    static final String WORK_ORDER_PAY = "wssmall.workOrderPay.result.update";
    static final String WORK_ORDER_STATUS = "wssmall.workOrder.status.update";
    static final String WORK_ORDER_MIX = "wssmall.workOrderMixOrd.status.update";
    static final String ORDER_PAY_CHECK = "wssmall.order.pay.preCheck";
    static final String PHOTO_RETAKE_ORDERS = "ecaop.trades.query.photo.retake.orderInfo";

    /** The busiType of a cooperative acceptance order (合作业务受理单). */
    static final String COOP = "合作业务受理单";

    private final World world;
    /** Work orders (协同工单), each in CollOrderListBean's field names plus order_id, is_cbss, operator_num, create_date. */
    final List<Map<String, Object>> workOrders = new ArrayList<>();
    /** E-invoices made: trade_id → the invoice (invoice_no, header, mail, fee, ...). */
    final Map<String, Map<String, Object>> invoices = new LinkedHashMap<>();

    OrderActions(World world) {
        this.world = world;
        seed();
    }

    void register(BackendServer server) {
        server.method(ORDER_LIST, this::orderList);
        // ORDER_DETAIL (wssmall.people.data.check) is registered by BroadbandActions, which answers
        // it with orderDetail(world, request) below.
        server.method(ORDER_CANCEL, this::cancel);
        server.method(COOP_LIST, this::coopList);
        server.method(COOP_DETAIL, this::coopDetail);
        server.method(COOP_SUBMIT, this::coopSubmit);
        server.method(INVOICE_PAYMENTS, this::paymentInvoices);
        server.method(INVOICE_BUSINESS, this::businessInvoices);
        server.method(INVOICE_MAKE, this::makeInvoice);
        server.method(WORK_ORDER_LIST, this::workOrderList);
        server.method(WORK_ORDERS_OF_ORDER, this::workOrdersOfOrder);
        server.method(WORK_ORDER_REALNAME, this::realNameResult);
        server.method(WORK_ORDER_PAY, this::payResult);
        server.method(WORK_ORDER_STATUS, this::statusResult);
        server.method(WORK_ORDER_MIX, this::mixResult);
        server.method(ORDER_PAY_CHECK, this::payCheck);
        server.method(PHOTO_RETAKE_ORDERS, this::retakeOrders);
    }

    // ---------------------------------------------------------------- seed

    /** A few orders of each kind for the seeded agents, so every job has data from the start. */
    private void seed() {
        String today = now().substring(0, 8);
        for (World.Agent agent : world.agents.values()) {
            String a = agent.account;
            // An opened mobile line whose card is still to be written (order query → write card).
            World.Order open = order("手机开户", a, "18605719001", "赵磊", "330104199001011236", "created", 100.00);
            open.fields.put("goods_name", "4G畅爽冰激凌199元套餐");
            open.fields.put("curr_rule", "wait_card");
            open.fields.put("imsi", "460010123456789");
            // A finished broadband order (a cooperative order's order-centre order).
            World.Order kd = order("宽带新装", a, "057188001001", "孙悦", "330105198712121229", "finished", 360.00);
            kd.fields.put("goods_name", "宽带100M包年");
            kd.fields.put("bss_order_id", "BSS" + kd.orderId.substring(2));
            // A paid top-up and a paid business order of one subscriber, for the e-invoices.
            World.Order pay = order("缴费", a, "13058001234", "张伟", "330106198501011234", "finished", 50.00);
            pay.fields.put("goods_name", "话费缴费");
            World.Order biz = order("活动受理", a, "13058001234", "张伟", "330106198501011234", "finished", 120.00);
            biz.fields.put("goods_name", "存100送50");
            // An order whose customer photo was refused and must be taken again.
            World.Order retake = order("手机开户", a, "18605719002", "周敏", "330106199203031248", "finished", 0);
            retake.fields.put("goods_name", "4G畅爽冰激凌99元套餐");
            retake.fields.put("retake_reason", "人像照片模糊");
            retake.fields.put("busi_menu_id", "XX_001");

            // Cooperative acceptance orders sent to the agent's phone.
            coop(agent, "01", "301", "钱程", "330106198006061217", "13758001001", "宽带100M包年", "50000", kd, today);
            coop(agent, "02", "301", "吴昊", "330106198107071215", "13758001002", "宽带200M包年", "0", kd, today);
            coop(agent, "03", "302", "郑洁", "330106198208081223", "13758001003", "宽带+沃TV", "0", kd, today);

            // Collaborative work orders: a paid order to charge, a survey, a real-name check, a
            // fixed-mobile fusion and an intent order, under two customer orders.
            World.Order charged = order("宽带新装", a, "057188001002", "冯涛", "330106198309091211", "paid", 200.00);
            charged.fields.put("goods_name", "宽带300M包年");
            World.Order unpaid = order("宽带新装", a, "057188001003", "陈曦", "330106198410101227", "created", 300.00);
            unpaid.fields.put("goods_name", "宽带500M包年");
            String first = world.nextId("XT");
            String second = world.nextId("XT");
            workOrder(agent, first, "01", "冯涛", "13758002001", "宽带300M包年", "200000", charged.orderId, null, today);
            workOrder(agent, first, "02", "冯涛", "13758002001", "宽带300M包年", "0", "", null, today);
            // The real-name check is of the customer whose card the reader stand-in's "kaihu" is.
            workOrder(agent, first, "03", "张伟", "13758002001", "宽带300M包年", "0", "", "330106198805120015", today);
            workOrder(agent, second, "01", "陈曦", "13758002002", "宽带500M包年", "300000", unpaid.orderId, null, today);
            workOrder(agent, second, "06", "陈曦", "13758002002", "宽带500M包年", "0", "", null, today);
            workOrder(agent, second, "07", "陈曦", "13758002002", "宽带500M包年", "0", "", null, today);
        }
        // An intent order (意向单) for broadband, to be picked up from the work-order screen.
        Map<String, Object> intent = new LinkedHashMap<>();
        intent.put("intent_order_id", world.nextId("YX"));
        intent.put("intent_order_time", now());
        intent.put("ship_name", "林峰");
        intent.put("ship_tel", "13758003001");
        intent.put("ship_addr", "浙江省杭州市西湖区文二路8号");
        intent.put("work_remake", "客户预约上门安装宽带");
        intent.put("numport", "1");
        intent.put("offer_eff_type", "1");
        intent.put("is_online_order", "0");
        intent.put("is_no_modify", "");
        intent.put("goods_info", map("cat_id", "693302100", "prod_name", "宽带新装", "prod_offer_code", "KD100B",
                "prod_offer_name", "宽带100M包月", "offer_price", 5000, "real_offer_price", "50"));
        intent.put("phone_info", map("acc_nbr", "", "mainNumber", ""));
        intent.put("cust_info", map("cert_num", "330106198511111238", "group_code", ""));
        intent.put("developer_info", map("develop_code", "", "develop_name", "", "develop_point_code", "",
                "develop_point_name", ""));
        intent.put("agent", "zj_agent01");
        world.intentOrders.add(intent);
    }

    private World.Order order(String busiType, String agent, String number, String name, String certNum,
                              String status, double fee) {
        World.Order o = world.newOrder(busiType, agent);
        o.number = number;
        o.custName = name;
        o.certNum = certNum;
        o.status = status;
        o.fee = fee;
        o.fields.put("out_order_id", world.nextId("WB"));
        return o;
    }

    private void coop(World.Agent agent, String extType, String orderType, String name, String certNum, String phone,
                      String product, String amount, World.Order centreOrder, String today) {
        World.Order o = order(COOP, agent.account, phone, name, certNum, "created", Double.parseDouble(amount) / 1000);
        o.fields.put("ORDER_ID", o.orderId);
        o.fields.put("ORDER_EXT_TYPE", extType);
        o.fields.put("ORDER_TYPE", orderType);
        o.fields.put("CERT_NAME", name);
        o.fields.put("CERT_TYPE", "02");
        o.fields.put("CERT_NUM", certNum);
        o.fields.put("CONTACT_NUM", phone);
        o.fields.put("PRODUCT_ID", "P" + orderType);
        o.fields.put("PRODUCT_NAME", product);
        o.fields.put("STANDARD_ID", "ADDR" + phone.substring(7));
        o.fields.put("STANDARD_ADDR", "浙江省杭州市西湖区文三路" + phone.substring(9) + "号");
        o.fields.put("APPOINTMENT_TIME", today.substring(0, 4) + "-" + today.substring(4, 6) + "-" + today.substring(6) + " 14:00");
        o.fields.put("ORDER_AMOUNT", amount);
        o.fields.put("ORDERCENTER_ORDER_ID", centreOrder.fields.get("out_order_id"));
        o.fields.put("OPERATOR_ID", agent.phone);
        o.fields.put("OFFICE_ID", agent.channelId);
        o.fields.put("REMARK", "合作渠道转来的受理单");
    }

    private void workOrder(World.Agent agent, String orderId, String type, String name, String phone, String product,
                           String amount, String connected, String certNum, String today) {
        Map<String, Object> w = new LinkedHashMap<>();
        w.put("work_order_id", world.nextId("GD"));
        w.put("order_id", orderId);
        w.put("is_cbss", "0");
        w.put("operator_num", agent.phone);
        w.put("create_date", today);
        w.put("connected_system_id", connected);
        w.put("type", type);
        w.put("status", "1");
        w.put("order_priority", "A");
        w.put("operator_name", agent.name);
        w.put("order_time_limit", today + "235959");
        w.put("remark", "请尽快处理");
        w.put("result_remark", "");
        w.put("develop_point_name", agent.channelName);
        w.put("develop_point_code", agent.channelId);
        w.put("work_info", map("order_contact_name", name, "order_contact_phone", phone,
                "order_contact_addr", "浙江省杭州市西湖区文一路" + phone.substring(9) + "号", "order_product_name", product,
                "order_amount", amount, "terminal_name", "光猫", "terminal_type", "GPON", "remark", "意向备注"));
        w.put("developer_info", map("order_send_username", "派单员小李", "order_send_userphone", "13957109999"));
        if (certNum != null) {
            w.put("cert_num", certNum);
        }
        workOrders.add(w);
    }

    // ---------------------------------------------------------------- orders

    Object orderList(JsonObject request) {
        World.Agent agent = agent(request);
        JsonObject query = obj(request, "content", "order_List_qry_req", "query_info");
        String begin = BackendServer.str(query, "order_date_begin");
        String end = BackendServer.str(query, "order_date_end");
        String id = BackendServer.str(query, "order_id");
        String number = BackendServer.str(query, "bus_num");
        String status = BackendServer.str(query, "order_status");
        int size = parse(BackendServer.str(query, "page_size"), 50);
        int page = Math.max(1, parse(BackendServer.str(query, "page_no"), 1));
        List<Map<String, Object>> found = new ArrayList<>();
        for (World.Order o : world.orders.values()) {
            if (!mine(o, agent) || COOP.equals(o.busiType)) {
                continue;
            }
            String date = o.createTime.substring(0, 12);
            if ((!begin.isEmpty() && date.compareTo(begin) < 0) || (!end.isEmpty() && date.compareTo(end) > 0)) {
                continue;
            }
            if (!id.isEmpty() && !id.equals(o.orderId) && !id.equals(outId(o))) {
                continue;
            }
            if (!number.isEmpty() && !number.equals(o.number)) {
                continue;
            }
            if (!status.isEmpty() && !"00".equals(status) && !status.equals(listStatus(o))) {
                continue;
            }
            found.add(listEntry(o));
        }
        Map<String, Object> rsp = new LinkedHashMap<>();
        int from = (page - 1) * size;
        if (found.isEmpty() || from >= found.size()) {
            rsp.put("resp_code", "1");
            rsp.put("resp_msg", found.isEmpty() ? "未查询到符合条件的订单" : "没有更多订单了");
            return reply(found.isEmpty() ? "未查询到符合条件的订单" : "没有更多订单了", "order_info_qry_rsp", rsp);
        }
        rsp.put("resp_code", "0");
        rsp.put("resp_msg", "查询成功");
        rsp.put("page_total", String.valueOf((found.size() + size - 1) / size));
        rsp.put("query_resp", found.subList(from, Math.min(found.size(), from + size)));
        return reply("成功", "order_info_qry_rsp", rsp);
    }

    private Map<String, Object> listEntry(World.Order o) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("order_id", o.orderId);
        e.put("out_order_id", outId(o));
        e.put("bss_order_id", field(o, "bss_order_id"));
        e.put("bus_num", s(o.number));
        e.put("cust_name", s(o.custName));
        e.put("cert_type", "02");
        e.put("cert_code", s(o.certNum));
        e.put("cert_addr", field(o, "cert_addr", "address"));
        e.put("cert_end_date", field(o, "cert_end_date"));
        e.put("contact_phone", field(o, "contact_phone"));
        e.put("order_goods_name", goodsName(o));
        e.put("goods_id", field(o, "goods_id"));
        e.put("goods_cat_id", field(o, "goods_cat_id", "cat_id"));
        e.put("order_pay_amount", String.valueOf(Math.round(o.fee * 1000)));
        e.put("order_date", o.createTime);
        e.put("order_status", listStatus(o));
        e.put("order_pay_status", paid(o) ? "02" : "01");
        e.put("order_activite_status", "written".equals(o.status) || "finished".equals(o.status) ? "02" : "01");
        e.put("order_delivery_status", "01");
        e.put("pay_type", field(o, "pay_type"));
        e.put("icc_id", field(o, "iccid", "icc_id"));
        e.put("imsi", field(o, "imsi"));
        // The card centre's script for the card read (the province's SMSC), once the order has one.
        e.put("scriptseq", field(o, "imsi").isEmpty() ? field(o, "scriptseq") : MobileActions.SMSC_SCRIPT);
        e.put("is_cbss", field(o, "is_cbss").isEmpty() ? "0" : field(o, "is_cbss"));
        e.put("is_nice_num", field(o, "is_nice_num").isEmpty() ? "no" : field(o, "is_nice_num"));
        e.put("req_swift_num", field(o, "swiftNum", "req_swift_num"));
        e.put("curr_rule", currRule(o));
        e.put("curr_node", currRule(o));
        e.put("exe_status", "");
        e.put("error_msg", field(o, "exception_desc"));
        e.put("proc_id", "");
        return e;
    }

    /** 01 处理中, 02 处理完成, 03 已退单, 04 已退款, 05 异常 (the app's list codes). */
    private static String listStatus(World.Order o) {
        if ("cancelled".equals(o.status)) {
            return "03";
        }
        if ("refunded".equals(o.status)) {
            return "04";
        }
        if (!field(o, "exception_desc").isEmpty()) {
            return "05";
        }
        return "finished".equals(o.status) ? "02" : "01";
    }

    /**
     * The step an open mobile order stands at, which the write-card screen resumes from: a card
     * read (iccid) waits for the pre-commit, a pre-committed order for its payment (an agent's for
     * the status update, paid from the balance), a paid one for the card write.
     */
    private String currRule(World.Order o) {
        if ("cancelled".equals(o.status) || "finished".equals(o.status) || "refunded".equals(o.status)) {
            return "";
        }
        String rule = field(o, "curr_rule");
        if (rule.isEmpty()) {
            return rule;
        }
        if ("paid".equals(o.status)) {
            return "wait_write_card_result";
        }
        if ("precommitted".equals(o.status)) {
            World.Agent agent = world.agents.get(o.agent);
            return agent != null && !"0".equals(agent.ifagent) ? "submit" : "wait_pay";
        }
        return field(o, "iccid").isEmpty() ? rule : "pre_submit";
    }

    /**
     * An order's details (wssmall.people.data.check), looked up by the out_order_id asked: its id,
     * outer order id or BSS order id.
     */
    static Object orderDetail(World world, JsonObject request) {
        JsonObject query = obj(request, "content", "order_info_qry_req", "query_info");
        String id = BackendServer.str(query, "out_order_id");
        World.Order o = find(world, id);
        Map<String, Object> rsp = new LinkedHashMap<>();
        if (o == null) {
            rsp.put("resp_code", "1");
            rsp.put("resp_msg", "订单不存在: " + id);
            return reply("订单不存在: " + id, "order_info_qry_rsp", rsp);
        }
        Map<String, Object> base = new LinkedHashMap<>();
        base.put("bss_pre_order_id", field(o, "bss_order_id", "bss_pre_order_id"));
        base.put("source_from", "10071");
        base.put("out_order_id", outId(o));
        base.put("order_city_code", "0571");
        base.put("county_id", "330102");
        base.put("create_time", o.createTime);
        // 05: the order has reached the order centre (the flows may go on to sign); 03 cancelled.
        base.put("order_status", "cancelled".equals(o.status) ? "03" : "05");
        base.put("exception_desc", field(o, "exception_desc"));
        base.put("order_amount", o.fee);
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("order_id", o.orderId);
        entry.put("bus_num", s(o.number));
        entry.put("cust_name", s(o.custName));
        entry.put("cert_num", s(o.certNum));
        entry.put("activite_status", "written".equals(o.status) || "finished".equals(o.status) ? "02" : "01");
        entry.put("order_base_info", base);
        entry.put("order_pay_info", map("pay_amount", String.valueOf(Math.round(o.fee * 1000)), "pay_sequ",
                field(o, "pay_sequ"), "pay_method", field(o, "pay_method"), "discount_amount", "0",
                "goods_amount", String.valueOf(Math.round(o.fee * 1000))));
        entry.put("order_cust_info", map("cert_type", "02"));
        entry.put("order_developer_info", map("develop_name", field(o, "develop_name"), "develop_code",
                field(o, "develop_code")));
        entry.put("order_delivery_info", map("ship_province", "330000", "ship_city", "330100", "ship_district",
                "330106", "ship_addr", field(o, "address"), "ship_name", s(o.custName), "shipping_company", "",
                "logi_no", ""));
        rsp.put("resp_code", "0");
        rsp.put("resp_msg", "查询成功");
        rsp.put("query_resp", Arrays.asList(entry));
        return reply("成功", "order_info_qry_rsp", rsp);
    }

    Object cancel(JsonObject request) {
        World.Agent agent = agent(request);
        String id = BackendServer.str(obj(request, "content", "order_status_cancel_req"), "order_id");
        World.Order o = find(id);
        String error = null;
        if (o == null || !mine(o, agent)) {
            error = "订单不存在: " + id;
        } else if ("cancelled".equals(o.status)) {
            error = "订单已撤销";
        } else if ("written".equals(o.status) || "finished".equals(o.status)) {
            error = "订单已竣工，不能撤销";
        }
        if (error != null) {
            return reply("成功", "order_status_update_resp", map("resp_code", "1", "resp_msg", error));
        }
        o.status = "cancelled";
        if (o.number != null && world.heldNumbers.remove(o.number) != null && !world.freeNumbers.contains(o.number)) {
            world.freeNumbers.add(o.number);
        }
        return reply("成功", "order_status_update_resp", map("resp_code", "0", "resp_msg", "订单撤销成功"));
    }

    // ---------------------------------------------------------------- cooperative acceptance

    Object coopList(JsonObject request) {
        String phone = BackendServer.str(request.getAsJsonObject("content"), "serial_number");
        List<Map<String, Object>> list = new ArrayList<>();
        for (World.Order o : world.orders.values()) {
            if (COOP.equals(o.busiType) && phone.equals(o.fields.get("OPERATOR_ID")) && !o.fields.containsKey("feedback")
                    && !"cancelled".equals(o.status)) {
                list.add(coopEntry(o, false));
            }
        }
        if (list.isEmpty()) {
            return Replies.busError("0001", "没有待处理的受理单");
        }
        return Replies.bus(list);
    }

    Object coopDetail(JsonObject request) {
        String id = BackendServer.str(request.getAsJsonObject("content"), "order_id");
        World.Order o = world.orders.get(id);
        if (o == null || !COOP.equals(o.busiType)) {
            return Replies.busError("0001", "受理单不存在: " + id);
        }
        return Replies.bus(coopEntry(o, true));
    }

    private static Map<String, Object> coopEntry(World.Order o, boolean detail) {
        Map<String, Object> e = new LinkedHashMap<>();
        for (String key : Arrays.asList("ORDER_ID", "ORDER_EXT_TYPE", "ORDER_TYPE", "CERT_NAME", "CERT_TYPE",
                "CONTACT_NUM", "PRODUCT_NAME", "STANDARD_ADDR", "APPOINTMENT_TIME", "ORDER_AMOUNT",
                "ORDERCENTER_ORDER_ID", "OPERATOR_ID", "OFFICE_ID")) {
            e.put(key, o.fields.get(key));
        }
        if (detail) {
            for (String key : Arrays.asList("CERT_NUM", "PRODUCT_ID", "STANDARD_ID", "REMARK")) {
                e.put(key, o.fields.get(key));
            }
        }
        return e;
    }

    Object coopSubmit(JsonObject request) {
        JsonObject content = request.getAsJsonObject("content");
        String id = BackendServer.str(content, "order_id");
        String status = BackendServer.str(content, "status");
        String bss = BackendServer.str(content, "bss_order_id");
        World.Order o = world.orders.get(id);
        if (o == null || !COOP.equals(o.busiType)) {
            return Replies.busError("0001", "受理单不存在: " + id);
        }
        if (o.fields.containsKey("feedback")) {
            return Replies.busError("0002", "受理单已反馈");
        }
        if ("05".equals(status)) {
            World.Order centre = find(BackendServer.str(content, "ordercenter_order_id"));
            if (centre == null || !bss.equals(field(centre, "bss_order_id"))) {
                return Replies.busError("0003", "BSS单号与订单中心订单不符");
            }
        }
        o.fields.put("feedback", status);
        o.fields.put("bss_order_id", bss);
        o.fields.put("order_remark", BackendServer.str(content, "order_remark"));
        o.fields.put("error_msg", BackendServer.str(content, "error_msg"));
        o.status = "05".equals(status) ? "finished" : "cancelled";
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", "00000");
        result.put("msg", "反馈成功");
        return Replies.busResult(result);
    }

    // ---------------------------------------------------------------- e-invoices

    Object paymentInvoices(JsonObject request) {
        JsonObject content = request.getAsJsonObject("content");
        List<Map<String, Object>> list = new ArrayList<>();
        for (World.Order o : invoiceable(content, true)) {
            list.add(map("trade_id", o.orderId, "payment_fee", String.valueOf(Math.round(o.fee * 100)),
                    "payment_time", o.createTime, "is_print", invoices.containsKey(o.orderId) ? "2" : "0"));
        }
        if (list.isEmpty()) {
            return Replies.busError("0001", "该号码在所选时间内没有缴费记录");
        }
        return Replies.bus(map("PAYMENT_INFO", new Gson().toJson(list)));
    }

    Object businessInvoices(JsonObject request) {
        JsonObject content = request.getAsJsonObject("content");
        List<Map<String, Object>> list = new ArrayList<>();
        for (World.Order o : invoiceable(content, false)) {
            Map<String, Object> fee = map("pay_type", goodsName(o), "pay_fee", String.valueOf(Math.round(o.fee * 100)),
                    "pay_time", o.createTime, "is_print", invoices.containsKey(o.orderId) ? "2" : "0");
            list.add(map("trade_id", o.orderId, "feeInfo", Arrays.asList(fee)));
        }
        if (list.isEmpty()) {
            return Replies.busError("0001", "该号码在所选时间内没有营业收费记录");
        }
        return Replies.bus(map("ACCEPTANCE_INFO", new Gson().toJson(list)));
    }

    /** The paid orders of a number in the date range: the top-ups (payments) or the other business. */
    private List<World.Order> invoiceable(JsonObject content, boolean payments) {
        String number = BackendServer.str(content, "serial_num");
        String begin = BackendServer.str(content, "start_date");
        String end = BackendServer.str(content, "end_date");
        List<World.Order> list = new ArrayList<>();
        for (World.Order o : world.orders.values()) {
            String day = o.createTime.substring(0, 8);
            if (number.equals(o.number) && paid(o) && o.fee > 0 && payment(o) == payments && !COOP.equals(o.busiType)
                    && day.compareTo(begin) >= 0 && day.compareTo(end) <= 0) {
                list.add(o);
            }
        }
        return list;
    }

    Object makeInvoice(JsonObject request) {
        JsonObject content = request.getAsJsonObject("content");
        List<Map<String, Object>> made = new ArrayList<>();
        for (JsonElement element : content.getAsJsonArray("make_invoice_info")) {
            JsonObject item = element.getAsJsonObject();
            String tradeId = BackendServer.str(item, "trade_id");
            World.Order o = world.orders.get(tradeId);
            if (o == null || !paid(o)) {
                return Replies.bus(map("RESP_CODE", "0001", "RESP_DESC", "无此收费记录"));
            }
            if (invoices.containsKey(tradeId)) {
                return Replies.bus(map("RESP_CODE", "0002", "RESP_DESC", "该笔费用已开具发票"));
            }
            if (Double.parseDouble(BackendServer.str(item, "fee")) > o.fee + 0.001) {
                return Replies.bus(map("RESP_CODE", "0003", "RESP_DESC", "开票金额超过实收金额"));
            }
            made.add(map("trade_id", tradeId, "invoice_no", world.nextId("FP"), "invoice_header",
                    BackendServer.str(item, "invoice_header"), "invoice_item", BackendServer.str(item, "invoice_item"),
                    "fee", BackendServer.str(item, "fee"), "invoice_type", BackendServer.str(item, "invoice_type"),
                    "buyer_mail", BackendServer.str(content, "buyer_mail"), "receive_message_num",
                    BackendServer.str(item, "receive_message_num")));
        }
        for (Map<String, Object> invoice : made) {
            invoices.put((String) invoice.get("trade_id"), invoice);
            world.sendSms((String) invoice.get("receive_message_num"), "",
                    "您的电子发票" + invoice.get("invoice_no") + "已开具，金额" + invoice.get("fee") + "元，已发送至"
                            + invoice.get("buyer_mail"));
        }
        return Replies.bus(map("RESP_CODE", "0000", "RESP_DESC", "开票成功"));
    }

    // ---------------------------------------------------------------- work orders

    Object workOrderList(JsonObject request) {
        JsonObject query = obj(request, "content", "work_order_list_qry");
        Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
        for (Map<String, Object> w : matching(query)) {
            String id = (String) w.get("order_id");
            if (!orders.containsKey(id)) {
                @SuppressWarnings("unchecked")
                Map<String, Object> info = (Map<String, Object>) w.get("work_info");
                orders.put(id, map("order_id", id, "is_cbss", w.get("is_cbss"), "order_contact_name",
                        info.get("order_contact_name"), "order_contact_phone", info.get("order_contact_phone"),
                        "order_contact_addr", info.get("order_contact_addr"), "order_product_name",
                        info.get("order_product_name")));
            }
        }
        Map<String, Object> rsp = map("resp_code", "0", "resp_msg", "查询成功", "work_order_list",
                new ArrayList<>(orders.values()));
        return reply("成功", "work_order_list_qry_resp", rsp);
    }

    Object workOrdersOfOrder(JsonObject request) {
        JsonObject query = obj(request, "content", "work_order_list_qry");
        String id = BackendServer.str(query, "order_id");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> w : matching(query)) {
            if (id.equals(w.get("order_id"))) {
                list.add(w);
            }
        }
        Map<String, Object> result = map("resp_code", "0", "resp_msg", "查询成功", "work_order_list", list);
        return Replies.busResult(result);
    }

    /** The work orders of the operator's phone in the status ("0" all) and date range asked. */
    private List<Map<String, Object>> matching(JsonObject query) {
        String phone = BackendServer.str(query, "operator_num");
        String status = BackendServer.str(query, "status");
        String begin = BackendServer.str(query, "start_time");
        String end = BackendServer.str(query, "end_time");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> w : workOrders) {
            String day = (String) w.get("create_date");
            if (phone.equals(w.get("operator_num")) && ("0".equals(status) || status.equals(w.get("status")))
                    && (begin.isEmpty() || day.compareTo(begin) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0)) {
                list.add(w);
            }
        }
        return list;
    }

    Object realNameResult(JsonObject request) {
        JsonObject update = obj(request, "content", "work_order_update_requ");
        Map<String, Object> w = workOrder(update);
        String error = open(w, "03");
        if (error == null) {
            String certNum = BackendServer.str(update.getAsJsonObject("cust_info"), "cert_num");
            if (w.containsKey("cert_num") && !certNum.equals(w.get("cert_num"))) {
                error = "证件与工单客户不符";
            }
        }
        if (error != null) {
            return workOrderReply("work_order_update_resp", "1", error);
        }
        w.put("cust_info", new Gson().fromJson(update.get("cust_info"), Map.class));
        return close(w, "实名核验通过", "work_order_update_resp");
    }

    Object payResult(JsonObject request) {
        JsonObject update = obj(request, "content", "order_status_update_req");
        Map<String, Object> w = workOrder(update);
        String error = open(w, "01");
        if (error == null) {
            World.Order o = world.orders.get(BackendServer.str(update, "connected_system_id"));
            if (o == null || !paid(o)) {
                error = "订单未支付";
            }
        }
        if (error != null) {
            return workOrderReply("order_status_update_resp", "1", error);
        }
        return close(w, "收费完成", "order_status_update_resp");
    }

    Object statusResult(JsonObject request) {
        JsonObject update = obj(request, "content", "work_order_update_requ");
        Map<String, Object> w = workOrder(update);
        String error = open(w, null);
        if (error != null) {
            return workOrderReply("work_order_update_resp", "1", error);
        }
        String remark = BackendServer.str(update, "remark");
        if (update.has("choose_tv")) {
            remark = "1".equals(BackendServer.str(update, "choose_tv")) ? "订购沃TV" : "不订购沃TV";
        }
        w.put("field_survey_result", BackendServer.str(update, "field_survey_result"));
        return close(w, remark, "work_order_update_resp");
    }

    Object mixResult(JsonObject request) {
        JsonObject update = obj(request, "content", "work_order_update_requ");
        Map<String, Object> w = workOrder(update);
        String error = open(w, "06");
        String busOrder = BackendServer.str(update, "bus_order_id");
        if (error == null && find(busOrder) == null) {
            error = "业务单号不存在: " + busOrder;
        }
        if (error != null) {
            return workOrderReply("work_order_update_resp", "1", error);
        }
        w.put("bus_order_id", busOrder);
        w.put("sys_option", BackendServer.str(update, "sys_option"));
        return close(w, BackendServer.str(update, "remark"), "work_order_update_resp");
    }

    Object payCheck(JsonObject request) {
        String id = BackendServer.str(obj(request, "content", "order_pay_status_qry_req"), "order_id");
        World.Order o = world.orders.get(id);
        String code = o != null && paid(o) ? "0" : "1";
        String msg = o == null ? "订单不存在: " + id : paid(o) ? "订单已支付" : "订单未支付，请先完成支付";
        return reply("成功", "order_pay_status_qry_rsp", map("resp_code", code, "resp_msg", msg));
    }

    private Map<String, Object> workOrder(JsonObject update) {
        String id = BackendServer.str(update, "work_order_id");
        for (Map<String, Object> w : workOrders) {
            if (id.equals(w.get("work_order_id"))) {
                return w;
            }
        }
        return null;
    }

    /** Why a work order can't take a result now (null if it can). */
    private static String open(Map<String, Object> w, String type) {
        if (w == null) {
            return "工单不存在";
        }
        if ("2".equals(w.get("status"))) {
            return "工单已处理";
        }
        if (type != null && !type.equals(w.get("type"))) {
            return "工单类型不符";
        }
        return null;
    }

    private Object close(Map<String, Object> w, String remark, String name) {
        w.put("status", "2");
        w.put("result_remark", remark);
        return workOrderReply(name, "0", "更新成功");
    }

    private static Object workOrderReply(String name, String code, String msg) {
        return reply("0".equals(code) ? "成功" : msg, name, map("resp_code", code, "resp_msg", msg));
    }

    // ---------------------------------------------------------------- photo retake

    Object retakeOrders(JsonObject request) {
        World.Agent agent = agent(request);
        String certNum = BackendServer.str(request.getAsJsonObject("content"), "cert_num");
        List<Map<String, Object>> list = new ArrayList<>();
        for (World.Order o : world.orders.values()) {
            if (mine(o, agent) && !field(o, "retake_reason").isEmpty() && field(o, "retake_swift_num").isEmpty()
                    && (certNum.isEmpty() || certNum.equals(o.certNum))) {
                list.add(map("order_id", o.orderId, "cust_name", o.custName, "cert_num", o.certNum, "busi_menu_id",
                        field(o, "busi_menu_id"), "create_time", o.createTime, "retake_reason", field(o, "retake_reason")));
            }
        }
        return Replies.bus(map("order_list", list));
    }

    // ---------------------------------------------------------------- helpers

    private World.Agent agent(JsonObject request) {
        return world.agentOfSession(BackendServer.str(request.getAsJsonObject("common"), "sessionID"));
    }

    private static boolean mine(World.Order o, World.Agent agent) {
        return o.agent == null || agent == null || o.agent.equals(agent.account) || o.agent.equals(agent.operatorId);
    }

    World.Order find(String id) {
        return find(world, id);
    }

    /** An order by its id, its outer order id or its BSS order id. */
    static World.Order find(World world, String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        World.Order o = world.orders.get(id);
        if (o != null) {
            return o;
        }
        for (World.Order each : world.orders.values()) {
            if (id.equals(outId(each)) || id.equals(field(each, "bss_order_id"))) {
                return each;
            }
        }
        return null;
    }

    private static String outId(World.Order o) {
        String out = field(o, "out_order_id", "outOrderId");
        return out.isEmpty() ? o.orderId : out;
    }

    private static String goodsName(World.Order o) {
        String name = field(o, "goods_name", "goodsName", "prod_name", "product_name");
        return name.isEmpty() ? s(o.busiType) : name;
    }

    static boolean paid(World.Order o) {
        return "paid".equals(o.status) || "written".equals(o.status) || "finished".equals(o.status)
                || Boolean.TRUE.equals(o.fields.get("paid")) || "true".equals(String.valueOf(o.fields.get("paid")));
    }

    /** A top-up (缴费/充值) rather than a business order. */
    private static boolean payment(World.Order o) {
        return o.busiType != null && (o.busiType.contains("缴费") || o.busiType.contains("充值"));
    }

    static String field(World.Order o, String... names) {
        for (String name : names) {
            Object value = o.fields.get(name);
            if (value != null && !String.valueOf(value).isEmpty()) {
                return String.valueOf(value);
            }
        }
        return "";
    }

    private static String s(String value) {
        return value == null ? "" : value;
    }

    private static int parse(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    /** A nested object of the request (an empty one where a part is missing). */
    static JsonObject obj(JsonObject o, String... path) {
        JsonObject at = o;
        for (String name : path) {
            if (at == null || !at.has(name) || !at.get(name).isJsonObject()) {
                return new JsonObject();
            }
            at = at.getAsJsonObject(name);
        }
        return at;
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }

    /** The order centre's reply shape: res_code/res_message outside, result.{name} inside. */
    static Map<String, Object> reply(String message, String name, Object value) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put(name, value);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", "0000");
        reply.put("res_code", "00000");
        reply.put("res_message", message);
        reply.put("result", result);
        return reply;
    }
}
