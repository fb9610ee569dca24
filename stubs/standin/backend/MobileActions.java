/*
 * Part of the back-end stand-in (see BackendServer): mobile account opening (numbers, pre-hold, makeup, pre-commit, card data, write-card result, group and intent orders).
 *
 * The account query that looks up a 主副卡 main number is answered by PaymentActions, the resource
 * centre's number selection (intent orders) by WirelessActions.
 *
 * The order makeup itself (also the port-in makeup, which carries extMap numport/authcode) is
 * answered by SegmentActions, which all flows share.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MobileActions {

    /** The most numbers one query page lists. */
    static final int PAGE_SIZE = 20;
    /** The SMS centre written to every new SIM of this province (+86 13010360500). */
    static final String SMSC = "+8613010360500";
    /**
     * The card's personalisation script as the card centre sends it: the SMSC record in SIM form
     * (length 07, type 91, the 11 national digits in swapped semi-octets, F-padded), which the app
     * takes the SMSC from: ReadWriteSimManager.getValidNum reads the 12 characters after "0791" and
     * swaps them back to "13010360500", and BtReaderClient.WriteSMSC writes exactly 11 digits behind
     * its own "91 68" (+86) prefix, so the SIM ends up holding SMSC. The "0891" form with the 86 in
     * it would lose the last two digits there.
     */
    static final String SMSC_SCRIPT = "0791" + "3110300605F0";

    /** A group customer (集团客户) of the operator. */
    static class Group {
        String groupCode;
        String groupName;
        String custId;
        String certNum;
        String incomeCode;

        Group(String groupCode, String groupName, String custId, String certNum, String incomeCode) {
            this.groupCode = groupCode;
            this.groupName = groupName;
            this.custId = custId;
            this.certNum = certNum;
            this.incomeCode = incomeCode;
        }
    }

    private final World world;
    private final List<Group> groups = new ArrayList<>();

    MobileActions(World world) {
        this.world = world;
        groups.add(new Group("330100000012345", "杭州西湖科技有限公司", "G3301001", "91330106MA2AXXXX1K", "3301000001"));
        groups.add(new Group("330100000023456", "杭州钱塘物流有限公司", "G3301002", "91330104MA2BYYYY2L", "3301000002"));
        groups.add(new Group("330100000034567", "西湖区文三路小学", "G3301003", "12330106470012345M", "3301000003"));
    }

    /** The class of a number: "1" four equal last digits, "3" three, "9" an ordinary number. */
    static String classOf(String number) {
        String tail = number.substring(number.length() - 4);
        if (tail.chars().distinct().count() == 1) {
            return "1";
        }
        if (tail.substring(1).chars().distinct().count() == 1) {
            return "3";
        }
        return "9";
    }

    /** The pre-stored fee (元) a number of this class needs. */
    static double prePayOf(String number) {
        String c = classOf(number);
        return c.equals("1") ? 500 : c.equals("3") ? 100 : 0;
    }

    private static Map<String, Object> numInfo(String number) {
        String c = classOf(number);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("numId", number);
        info.put("classId", c);
        info.put("advancePay", String.valueOf((int) prePayOf(number) * 1000));
        info.put("lowCostPro", c.equals("1") ? "96000" : c.equals("3") ? "58000" : "0");
        info.put("timeDurPro", c.equals("9") ? "0" : c.equals("1") ? "24" : "12");
        return info;
    }

    void register(BackendServer server) {
        server.method("ecaop.trades.query.comm.simpsnres.qry_aop", new BackendServer.Action() {
            public Object answer(JsonObject request) {
                return numbers(request);
            }
        });
        server.method("ecaop.trades.query.comm.simpsnres.chg_aop", new BackendServer.Action() {
            public Object answer(JsonObject request) {
                return preHold4G(request);
            }
        });
        server.method("ecaop.trades.serv.newu.numprehold.app", new BackendServer.Action() {
            public Object answer(JsonObject request) {
                return preHoldBss(request);
            }
        });
        server.method("ecaop.trades.serv.num.data.qry", new BackendServer.Action() {
            public Object answer(JsonObject request) {
                return numberData(request);
            }
        });
        server.method("ecaop.trades.query.num.package.qry", new BackendServer.Action() {
            public Object answer(JsonObject request) {
                return numberPackage(request);
            }
        });
        server.method("wssmall.user.cardno.cardInfoget", new BackendServer.Action() {
            public Object answer(JsonObject request) {
                return cardInfo(request);
            }
        });
        server.method("ecaop.trades.serv.photo.order.sub", new BackendServer.Action() {
            public Object answer(JsonObject request) {
                return photoOrder(request);
            }
        });
        server.method("wssmall.user.cardno.writecardresult", new BackendServer.Action() {
            public Object answer(JsonObject request) {
                return writeCardResult(request);
            }
        });
        server.method("ecaop.trades.query.comm.user.spthreepart.check_aop", new BackendServer.Action() {
            public Object answer(JsonObject request) {
                return threeUsers(request);
            }
        });
        server.method("ecaop.trades.query.busi.group.certify.qry", new BackendServer.Action() {
            public Object answer(JsonObject request) {
                return group(request);
            }
        });
        server.method("wssmall.intent.order.qry", new BackendServer.Action() {
            public Object answer(JsonObject request) {
                return intentOrders(request);
            }
        });
    }

    Object numbers(JsonObject request) {
        JsonObject content = BackendServer.content(request);
        JsonArray paras = content.has("queryParas") ? content.getAsJsonArray("queryParas") : new JsonArray();
        if (paras.size() == 0) {
            return Replies.busError("0001", "缺少查询条件");
        }
        String type = BackendServer.str(paras.get(0).getAsJsonObject(), "queryType");
        String para = BackendServer.str(paras.get(0).getAsJsonObject(), "queryPara");
        List<Map<String, Object>> found = new ArrayList<>();
        for (String number : world.freeNumbers) {
            boolean match;
            if ("03".equals(type)) {
                // The digits the user typed, anywhere in the number.
                match = number.contains(para);
            } else {
                // A level: "0".."5" the nice-number classes 1..6, "6" ordinary numbers.
                String c = classOf(number);
                match = "6".equals(para) ? c.equals("9") : c.equals(String.valueOf(Integer.parseInt(para) + 1));
            }
            if (match && found.size() < PAGE_SIZE) {
                found.add(numInfo(number));
            }
        }
        Map<String, Object> reply = Replies.bus(null);
        SegmentActions.result(reply).remove("resp");
        SegmentActions.result(reply).put("numInfo", found);
        if (found.isEmpty()) {
            reply.put("res_code", "0002");
            reply.put("res_message", "没有符合条件的号码");
        }
        return reply;
    }

    String hold(String number, JsonObject request) {
        return hold(world, number, request);
    }

    /**
     * Takes a number out of the free pool for the requesting agent; null if it was, or the reason
     * it can't (also the resource centre's number selection, see WirelessActions).
     */
    static String hold(World world, String number, JsonObject request) {
        if (world.heldNumbers.containsKey(number)) {
            return "号码" + number + "已被预占";
        }
        if (!world.freeNumbers.remove(number)) {
            return "号码" + number + "不存在或不可选";
        }
        World.Agent agent = world.agentOfSession(BackendServer.str(BackendServer.common(request), "sessionID"));
        world.heldNumbers.put(number, agent.account);
        return null;
    }

    Object preHold4G(JsonObject request) {
        JsonObject content = BackendServer.content(request);
        JsonArray res = content.has("resourcesInfo") ? content.getAsJsonArray("resourcesInfo") : new JsonArray();
        List<Map<String, Object>> rsp = new ArrayList<>();
        for (int i = 0; i < res.size(); i++) {
            String number = BackendServer.str(res.get(i).getAsJsonObject(), "resourcesCode");
            String error = hold(number, request);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("resourcesCode", number);
            r.put("rscStateCode", error == null ? "0000" : "0001");
            r.put("rscStateDesc", error == null ? "预占成功" : error);
            rsp.add(r);
        }
        return SegmentActions.wrap("resourcesRsp", rsp);
    }

    Object preHoldBss(JsonObject request) {
        String number = BackendServer.str(BackendServer.content(request), "service_num");
        String error = hold(number, request);
        if (error == null) {
            return Replies.bus(null);
        }
        Map<String, Object> reply = Replies.bus(null);
        SegmentActions.result(reply).put("code", "0001");
        SegmentActions.result(reply).put("msg", error);
        return reply;
    }

    Object numberData(JsonObject request) {
        JsonObject content = BackendServer.content(request);
        String value = BackendServer.str(content, "query_value");
        List<Map<String, Object>> resp = new ArrayList<>();
        for (String number : world.freeNumbers) {
            if ("02".equals(BackendServer.str(content, "query_key")) ? number.equals(value) : resp.size() < PAGE_SIZE) {
                Map<String, Object> n = new LinkedHashMap<>();
                n.put("number", number);
                n.put("num_lvl", classOf(number));
                n.put("is_spenum", classOf(number).equals("9") ? "00" : "01");
                resp.add(n);
            }
        }
        return Replies.bus(resp);
    }

    Object numberPackage(JsonObject request) {
        String level = BackendServer.str(BackendServer.content(request), "op_value");
        Map<String, Object> resp = new LinkedHashMap<>();
        if (level.equals("9") || level.isEmpty()) {
            Map<String, Object> reply = Replies.bus(null);
            SegmentActions.result(reply).put("code", "0001");
            SegmentActions.result(reply).put("msg", "靓号活动不存在");
            return reply;
        }
        resp.put("scheme_id", "LH" + level);
        return Replies.bus(resp);
    }

    Object cardInfo(JsonObject request) {
        JsonObject req = BackendServer.obj(BackendServer.content(request), "card_info_get_req");
        String iccid = BackendServer.str(req, "ICCID");
        World.Order order = world.order(BackendServer.str(req, "order_id"));
        Map<String, Object> rsp = new LinkedHashMap<>();
        rsp.put("resp_code", "0001");
        if (order == null) {
            rsp.put("resp_msg", "订单不存在");
        } else if (!iccid.matches("[0-9A-Fa-f]{19,20}")) {
            rsp.put("resp_msg", "卡号" + iccid + "不是有效的白卡");
        } else {
            for (World.Order o : world.orders.values()) {
                if (o != order && iccid.equals(o.fields.get("iccid"))) {
                    rsp.put("resp_msg", "白卡" + iccid + "已被使用");
                    return SegmentActions.wrap("card_info_get_rsp", rsp);
                }
            }
            String digits = iccid.replaceAll("[^0-9]", "");
            String imsi = "46001" + digits.substring(digits.length() - 10);
            order.fields.put("iccid", iccid);
            order.fields.put("imsi", imsi);
            // The order list (OrderActions) hands the same script to a later write (OrderWriteCardActivity).
            order.fields.put("smsc", SMSC_SCRIPT);
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("imsi", imsi);
            card.put("scriptseq", SMSC_SCRIPT);
            rsp.put("resp_code", "00000");
            rsp.put("resp_msg", "成功");
            rsp.put("card_info", card);
        }
        return SegmentActions.wrap("card_info_get_rsp", rsp);
    }

    Object photoOrder(JsonObject request) {
        JsonObject content = BackendServer.content(request);
        World.Order order = world.order(BackendServer.str(content, "bms_accept_id"));
        Map<String, Object> reply = Replies.bus(null);
        if (order == null) {
            SegmentActions.result(reply).put("code", "0001");
            SegmentActions.result(reply).put("msg", "订单不存在");
        } else if (!"paid".equals(order.status)) {
            SegmentActions.result(reply).put("code", "0002");
            SegmentActions.result(reply).put("msg", "订单尚未提交");
        } else {
            order.fields.put("photo_swift_num", BackendServer.str(content, "req_swift_num"));
        }
        return reply;
    }

    Object writeCardResult(JsonObject request) {
        JsonObject req = BackendServer.obj(BackendServer.content(request), "write_card_result_req");
        World.Order order = world.order(BackendServer.str(req, "order_id"));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("res_code", "0001");
        if (order == null) {
            result.put("res_msg", "订单不存在");
        } else if (!order.fields.containsKey("imsi")) {
            result.put("res_msg", "该订单未读取白卡");
        } else if (!"0".equals(BackendServer.str(req, "reasonId"))) {
            result.put("res_msg", "写卡失败: " + BackendServer.str(req, "errorComments"));
        } else {
            order.status = "finished";
            order.fields.put("card_written", "1");
            world.heldNumbers.remove(order.number);
            world.freeNumbers.remove(order.number);
            World.Subscriber s = world.subscriber(order.number, order.custName, order.certNum, "1", 0);
            s.productName = String.valueOf(order.fields.get("prod_offer_name"));
            result.put("res_code", "00000");
            result.put("res_msg", "成功");
        }
        Map<String, Object> reply = Replies.bus(null);
        reply.put("result", result);
        return reply;
    }

    Object threeUsers(JsonObject request) {
        String number = BackendServer.str(BackendServer.content(request), "serialNumber");
        World.Subscriber s = world.subscribers.get(number);
        Map<String, Object> result = new LinkedHashMap<>();
        if (s == null) {
            result.put("code", "0001");
            result.put("detail", "号码" + number + "不存在");
        } else {
            List<Object> subs = new ArrayList<>();
            for (World.Order o : world.orders.values()) {
                if ("主副卡".equals(o.busiType) && number.equals(o.fields.get("mainNumber")) && "finished".equals(o.status)) {
                    Map<String, Object> sub = new LinkedHashMap<>();
                    sub.put("serialNumber", o.number);
                    subs.add(sub);
                }
            }
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("userId", s.userId);
            user.put("zfInfo", subs.isEmpty() ? null : subs);
            Map<String, Object> cust = new LinkedHashMap<>();
            cust.put("custId", s.custId);
            cust.put("certCode", s.certNum);
            Map<String, Object> acct = new LinkedHashMap<>();
            acct.put("acctId", s.acctId);
            result.put("code", "0000");
            result.put("userInfo", user);
            result.put("custInfo", cust);
            result.put("acctInfo", acct);
        }
        Map<String, Object> reply = Replies.bus(null);
        reply.put("result", result);
        return reply;
    }

    Object group(JsonObject request) {
        JsonObject content = BackendServer.content(request);
        String opType = BackendServer.str(content, "op_type");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Group g : groups) {
            boolean match;
            switch (opType) {
                case "01":
                    match = g.groupCode.equals(BackendServer.str(content, "group_code"));
                    break;
                case "05":
                    match = g.incomeCode.equals(BackendServer.str(content, "group_code"));
                    break;
                case "03":
                    match = g.certNum.equals(BackendServer.str(content, "cert_num"));
                    break;
                default:
                    String name = BackendServer.str(content, "group_name");
                    match = !name.isEmpty() && g.groupName.contains(name);
            }
            if (match) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("group_code", g.groupCode);
                r.put("group_name", g.groupName);
                r.put("cust_id", g.custId);
                r.put("is_select", "1");
                found.add(r);
            }
        }
        if (found.isEmpty()) {
            return Replies.busError("0001", "未查询到集团客户");
        }
        if (opType.equals("02") || opType.equals("04")) {
            return Replies.bus(found);
        }
        return Replies.bus(found.get(0));
    }

    Object intentOrders(JsonObject request) {
        JsonObject req = BackendServer.obj(BackendServer.content(request), "intent_order_req");
        List<String> cats = Arrays.asList(BackendServer.str(req, "cat_id").split(","));
        String start = BackendServer.str(req, "start_time");
        String end = BackendServer.str(req, "end_time");
        String operator = BackendServer.str(req, "operator_num");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> order : world.intentOrders) {
            Object goods = order.get("goods_info");
            String cat = goods instanceof Map ? String.valueOf(((Map<?, ?>) goods).get("cat_id")) : "";
            String time = String.valueOf(order.get("intent_order_time")).replaceAll("[^0-9]", "");
            String state = order.containsKey("work_order_status") ? String.valueOf(order.get("work_order_status")) : "0";
            boolean inTime = time.length() < 8 || (time.compareTo(start) >= 0 && time.substring(0, 8).compareTo(end.substring(0, 8)) <= 0);
            World.Agent agent = world.agents.get(String.valueOf(order.get("agent")));
            boolean mine = agent == null || operator.isEmpty() || operator.equals(agent.phone);
            // An empty cat_id (the work-order screen's 意向单 query) asks for every kind.
            boolean kind = cats.contains(cat) || BackendServer.str(req, "cat_id").isEmpty();
            if (kind && inTime && mine && state.equals(BackendServer.str(req, "work_order_status"))) {
                Map<String, Object> info = new LinkedHashMap<>(order);
                info.remove("agent");
                info.remove("work_order_status");
                list.add(info);
            }
        }
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("resp_code", list.isEmpty() ? "1" : "0");
        resp.put("resp_msg", list.isEmpty() ? "没有待处理的意向单" : "成功");
        resp.put("intent_order_info", list);
        return SegmentActions.wrap("intent_order_resp", resp);
    }
}
