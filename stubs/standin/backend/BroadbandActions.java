/*
 * Part of the back-end stand-in (see BackendServer): broadband, fixed line and TV installs (addresses, broadband numbers, modems, fees, orders).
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
import static standin.backend.BackendServer.common;
import static standin.backend.BackendServer.obj;

class BroadbandActions {

    /** A standard (registered) installation address and the access it offers. */
    static class Address {
        final String code;
        final String name;
        final String county;
        final String exchCode;
        final String exchName;
        /** Access type codes offered at the address (queryAccessList names them). */
        final String[] access;

        Address(String code, String name, String county, String exchCode, String exchName, String... access) {
            this.code = code;
            this.name = name;
            this.county = county;
            this.exchCode = exchCode;
            this.exchName = exchName;
            this.access = access;
        }
    }

    /** Brand (service type) codes: broadband, fixed line, WoTV. */
    static final String BRAND_KD = "6115";
    static final String BRAND_GH = "6100";
    static final String BRAND_TV = "6130";
    /** Goods service types (commodityCenter/getGoodsOfferInfo serviceType) of these flows. */
    static final String GOODS_KD_CBSS = "180101547042001934";
    static final String GOODS_KD_BSS = "20021";
    static final String GOODS_FUSION = "170502112412000711";
    static final String GOODS_FIXED = "170502124302000763";
    static final String GOODS_CBSS_NR = "90000000000000861";
    static final String GOODS_WISDOM = "251723379126562816";
    /** Goods of a fibre upgrade (光改) and of a WoTV add-on to an existing broadband line (老宽带加装沃TV). */
    static final String GOODS_FIBRE = "170502125012000771";
    static final String GOODS_WOTV_ADD = "170502123552000755";
    /** The fee service type of 智慧到家. */
    static final String SERVICE_WISDOM = "9217";

    private final World world;
    private final Gson gson = new Gson();
    final List<Address> addresses = new ArrayList<>();
    /** Access type code → its name. */
    final Map<String, String> accessNames = new LinkedHashMap<>();
    /** Free fixed-line numbers (area code + number) by number exchange id (EXCHID). */
    final Map<String, List<String>> fixedFree = new LinkedHashMap<>();
    /** Broadband and fixed-line numbers handed out and not yet ordered: number → the session holding it. */
    final Map<String, String> heldBroadband = new LinkedHashMap<>();
    /** The member products of each cbss融合 goods offer (offer code → optionalChargesType, prodOfferCode, prodOfferName). */
    final Map<String, List<Object>> cbCharges = new LinkedHashMap<>();

    BroadbandActions(World world) {
        this.world = world;
        addresses.add(new Address("A33010200101", "浙江省杭州市西湖区文三路90号东部软件园1幢", "330102", "EX0571001", "文三路端局", "FTTH", "LAN"));
        addresses.add(new Address("A33010200102", "浙江省杭州市西湖区文三路199号创业大厦2单元", "330102", "EX0571001", "文三路端局", "FTTH"));
        addresses.add(new Address("A33010200201", "浙江省杭州市西湖区古墩路588号西城时代家园3幢", "330102", "EX0571002", "古墩路端局", "LAN"));
        addresses.add(new Address("A33010600101", "浙江省杭州市西湖区天目山路176号数源软件园", "330106", "EX0571003", "天目山端局", "FTTH"));
        accessNames.put("FTTH", "FTTH光纤到户");
        accessNames.put("LAN", "LAN五类线接入");
        cbCharges.put("CBRH169", LoginActions.list(
                map("optionalChargesType", "CB_MIX_PHONE_MAIN_PROD", "prodOfferCode", "90063345", "prodOfferName", "融合4G手机169元主产品"),
                map("optionalChargesType", "CB_MIX_BROADBAND_MAIN_PROD", "prodOfferCode", "90063346", "prodOfferName", "融合宽带200M主产品"),
                map("optionalChargesType", "CB_MIX_PROD", "prodOfferCode", "90063401", "prodOfferName", "腾讯视频会员月包"),
                map("optionalChargesType", "CB_MIX_PROD", "prodOfferCode", "90063402", "prodOfferName", "来电显示")));
        synchronized (world) {
            if (world.freeBroadbandNumbers.isEmpty()) {
                for (int i = 0; i < 30; i++) {
                    world.freeBroadbandNumbers.add(String.format("0571%08d", 60010000 + i * 11));
                }
            }
            seedObjects(BRAND_KD, "ONU-HG8245", "华为光猫HG8245H", "0", "ZX-F650", "中兴光猫F650", "0", "FH-AN5506", "烽火光猫AN5506", "50");
            seedGoods(GOODS_KD_CBSS, "KD100C", "宽带100M包年(CBSS)", "100M光纤宽带，包年", "89002001", "600", "");
            seedGoods(GOODS_KD_CBSS, "KD300C", "宽带300M包年(CBSS)", "300M光纤宽带，包年", "89002002", "900", "");
            seedGoods(GOODS_KD_BSS, "KD100B", "宽带100M包月", "100M宽带，包月", "79002001", "50", "");
            // The 政企预订单 product 普通宽带: its intent order is taken up as 宽带新装 with this offer.
            seedGoods(GOODS_KD_BSS, "90000000000032788", "普通宽带", "200M宽带，包月", "79002002", "80", "");
            seedGoods(GOODS_FUSION, "RH199TV", "融合199元套餐(含沃TV)", "手机+宽带+沃TV", "69002001", "199", "101");
            seedGoods(GOODS_FUSION, "RH129", "融合129元套餐", "手机+宽带", "69002002", "129", "102");
            seedGoods(GOODS_WISDOM, "ZH99", "智慧到家安装服务99元", "上门组网、智能设备安装调试", "49002001", "99", "");
            seedGoods(GOODS_FIBRE, "GG100", "光改FTTH 100M(原速率升级)", "铜缆宽带改光纤到户，免费升级", "39002001", "0", "");
            seedGoods(GOODS_WOTV_ADD, "WTV15", "沃TV加装15元/月", "已有宽带加装沃TV，含高清频道", "29002001", "180", "");
            seedGoods(GOODS_WOTV_ADD, "WTV30", "沃TV加装4K 30元/月", "已有宽带加装沃TV 4K，含点播", "29002002", "360", "");
            seedGoods(GOODS_FIXED, "GH20", "固话20元月租", "固定电话，含本地通话200分钟", "59002001", "20", "");
            seedGoods(GOODS_CBSS_NR, "CBRH169", "cbss融合169元套餐", "4G手机+200M宽带，国内流量30GB", "99002001", "169", "");
            seedObjects(BRAND_GH, "ONU-HG8321", "华为语音光猫HG8321R", "0", "ZX-F460", "中兴语音光猫F460", "0");
            seedObjects(BRAND_TV, "TV-EC6108", "沃TV高清机顶盒EC6108", "0", "TV-B860", "沃TV 4K机顶盒B860", "100");
        }
    }

    private void seedGoods(String serviceType, String code, String name, String desc, String bssCode, String price, String bringIntoType) {
        List<Map<String, Object>> list = world.goods.get(serviceType);
        if (list == null) {
            list = new ArrayList<>();
            world.goods.put(serviceType, list);
        }
        for (Map<String, Object> offer : list) {
            if (code.equals(offer.get("prodOfferCode"))) {
                return;
            }
        }
        list.add(map("prodOfferCode", code, "prodOfferName", name, "prodOfferDesc", desc, "bssCode", bssCode,
                "prodOfferPrice", price, "lowRate", price, "personType", "1", "offerCat", "221668199563784192",
                "bringIntoType", bringIntoType, "isResources", "0"));
    }

    private void seedObjects(String type, String... triples) {
        if (world.objectsByType.containsKey(type)) {
            return;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < triples.length; i += 3) {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("object_id", triples[i]);
            o.put("object_name", triples[i + 1]);
            o.put("fee", triples[i + 2]);
            o.put("object_type", type);
            o.put("object_status", "0");
            o.put("ftth_object_type", "1");
            list.add(o);
        }
        world.objectsByType.put(type, list);
    }

    void register(BackendServer server) {
        server.method("ecaop.trades.query.adress.standard.qry", this::addressQry);
        server.method("ecaop.trades.serv.resource.telpre.chk", this::telpreChk);
        server.method("ecaop.trades.serv.comm.standerAddr.qry", this::standerAddr);
        server.action("queryAccessList", this::accessList);
        server.method("ecaop.trades.query.user.knd.qry", this::userKind);
        server.method("ecaop.trades.query.resource.kdnumber.qry", this::kdNumberQry);
        server.method("ecaop.trades.serv.resource.kdnumber.chk", this::kdNumberChk);
        server.method("ecaop.trades.serv.resource.telnumber.presub", this::telNumberPreSub);
        server.method("ecaop.trades.query.exch.id.qry", this::exchIds);
        server.method("ecaop.trades.query.resource.telfreenumber.qry", this::fixedNumbers);
        server.method("ecaop.trades.query.ftth.objectid.qry", this::modems);
        server.method("ecaop.trades.query.present.object.qry", this::presentObjects);
        server.method("ecaop.trades.base.comm.fee.qry", this::commFee);
        server.action("manageCrmMoney/getCrmMoney", this::crmMoney);
        server.method("ecaop.trades.query.info.opRights.qry", this::opRights);
        server.method("wssmall.user.orders.MSGMall", this::orderSub);
        server.method("wssmall.user.order.getgrouporder", this::orderSub);
        server.method("wssmall.people.data.check", this::orderInfoQry);
        server.method("wssmall.user.orders.presub", this::preSub);
        server.method("ecaop.trades.query.cust.info.qry", this::custLines);
        server.method("ecaop.trades.subs.comm.cust.verify", this::custVerify);
        server.method("ecaop.trades.query.cust.info.qry_ftm", this::lineOwner);
        server.action("commodityCenter/getCBGoodsOfferInfo", this::cbGoods);
        server.method("wssmall.order.groupBusi.create", this::cbssOrderSub);
    }

    // ---- helpers ----

    /** The first element of an array field, or the field itself when it is an object. */
    static JsonObject first(JsonObject o, String name) {
        if (o == null || !o.has(name)) {
            return new JsonObject();
        }
        JsonElement e = o.get(name);
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            return a.size() > 0 && a.get(0).isJsonObject() ? a.get(0).getAsJsonObject() : new JsonObject();
        }
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static String str(JsonObject o, String name) {
        return BackendServer.str(o, name);
    }

    private String session(JsonObject request) {
        return str(common(request), "sessionID");
    }

    /** A bus reply whose result.resp is the JSON text of resp (BaseCommonRes reads resp as a string). */
    private Map<String, Object> busText(Object resp) {
        return Replies.bus(gson.toJson(resp));
    }

    /** A bus reply whose result holds the fields themselves (e.g. result.mall_resp), as the order beans read. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> busResult(Map<String, Object> fields) {
        Map<String, Object> reply = Replies.bus(null);
        Map<String, Object> result = (Map<String, Object>) reply.get("result");
        result.remove("resp");
        result.putAll(fields);
        return reply;
    }

    /** A bus reply that went through (res_code 00000) with a refusal inside (result.code, result.msg). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> busFail(String code, String msg) {
        Map<String, Object> reply = Replies.bus(null);
        Map<String, Object> result = (Map<String, Object>) reply.get("result");
        result.remove("resp");
        result.put("code", code);
        result.put("msg", msg);
        result.put("detail", msg);
        return reply;
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }

    Address address(String code) {
        for (Address a : addresses) {
            if (a.code.equals(code)) {
                return a;
            }
        }
        return null;
    }

    /** Whether a broadband number belongs to an order that is not cancelled. */
    World.Order orderOfNumber(String number) {
        for (World.Order o : world.orders.values()) {
            if (number.equals(o.number) && !"cancelled".equals(o.status)) {
                return o;
            }
        }
        return null;
    }

    // ---- standard addresses and their resources ----

    Object addressQry(JsonObject request) {
        JsonObject msg = obj(content(request), "msg");
        String keyword = str(msg, "INSTALL_ADDRESS").trim();
        String county = str(msg, "CITY_CODE");
        if (keyword.isEmpty()) {
            return busFail("0001", "请输入地址关键字");
        }
        List<Object> list = new ArrayList<>();
        for (Address a : addresses) {
            if (a.name.contains(keyword) && (county.isEmpty() || county.equals(a.county))) {
                List<Object> types = new ArrayList<>();
                for (String t : a.access) {
                    types.add(map("RES_TYPE", t));
                }
                list.add(map("ADDRESS_CODE", a.code, "ADDRESS_NAME", a.name,
                        "EXEC_LIST", LoginActions.list(map("EXEC_CODE", a.exchCode, "EXEC_NAME", a.exchName)),
                        "RES_TYPE_LIST", types));
            }
        }
        if (list.isEmpty()) {
            return busFail("0002", "未查询到标准地址：" + keyword);
        }
        return busText(map("RESP_CODE", "0000", "RESP_DESC", "成功", "ADDRESS_LIST", list));
    }

    /** A standard address by id (std_addr_id) or by keyword (key_word), at most row_num of them. */
    Object standerAddr(JsonObject request) {
        JsonObject c = content(request);
        String id = str(c, "std_addr_id");
        String keyword = str(c, "key_word");
        List<Object> found = new ArrayList<>();
        for (Address a : addresses) {
            if (!id.isEmpty() ? a.code.equals(id) : !keyword.isEmpty() && a.name.contains(keyword)) {
                found.add(map("standard_addr_id", a.code, "standard_addr_name", a.name, "post_code", a.exchCode));
            }
        }
        if (found.isEmpty()) {
            return busFail("0002", "未查询到标准地址");
        }
        return Replies.bus(map("addr_infos", found));
    }

    Object telpreChk(JsonObject request) {
        JsonObject msg = obj(content(request), "msg");
        Address a = address(str(msg, "ADDRESS_CODE"));
        if (a == null) {
            return busFail("0003", "标准地址不存在");
        }
        // P04/0040: a new broadband install; P01/0030: a fixed line at the address.
        boolean fixedLine = "0030".equals(str(msg, "SERVICE_CLASS_CODE"));
        String brand = fixedLine ? BRAND_GH : BRAND_KD;
        List<Object> access = new ArrayList<>();
        for (String t : a.access) {
            access.add(map("ACCESS_LEVEL", "", "BRAND_CODE", brand, "ACCESS_TYPE", t,
                    "ACCESS_TYPE_NAME", accessNames.get(t), "IP_TYPE", "1", "MAX_RATE", "FTTH".equals(t) ? "1000" : "100",
                    "EXCH_LIST", LoginActions.list(map("EXCH_CODE", a.exchCode, "EXCH_NAME", a.exchName))));
        }
        return busText(map("RESP_CODE", "0000", "RESP_DESC", "成功", "TOWN_FLAG", "0", "EXTRA_INFO", "1^24^Y",
                "BRAND_LIST", LoginActions.list(map("BRAND_CODE", brand, "ACCESS_LIST", access))));
    }

    Object accessList(JsonObject request) {
        String type = str(request, "accessType");
        if (!world.hasSession(str(request, "sessionID"))) {
            return Replies.error(World.SESSION_TIMEOUT, "登录超时，请重新登录");
        }
        String name = accessNames.get(type);
        if (name == null) {
            return Replies.error("0001", "未知的接入类型: " + type);
        }
        Map<String, Object> reply = Replies.ok("成功");
        reply.put("accessList", LoginActions.list(map("accessType", type, "accessTypeName", name)));
        return reply;
    }

    Object userKind(JsonObject request) {
        String svcType = str(content(request), "svc_type");
        if (svcType.isEmpty()) {
            return busFail("0001", "业务类型不能为空");
        }
        List<Object> kinds = LoginActions.list(
                map("user_kind", "11", "user_kind_name", "普通用户"),
                map("user_kind", "12", "user_kind_name", "商务用户"),
                map("user_kind", "13", "user_kind_name", "校园用户"));
        return Replies.bus(map("user_kind_list", kinds));
    }

    // ---- broadband numbers ----

    Object kdNumberQry(JsonObject request) {
        if (world.freeBroadbandNumbers.isEmpty()) {
            return busFail("0001", "无可用宽带账号");
        }
        String number = world.freeBroadbandNumbers.remove(0);
        heldBroadband.put(number, session(request));
        String passwd = world.newCode();
        return busText(map("RESP_CODE", "0000", "RESP_DESC", "成功",
                "ACCT_INFO", map("AUTH_ACCT_ID", number, "AUTH_PASSWD", passwd, "SERIAL_NUMBER", number)));
    }

    /** Why a number can't be taken by this session, or null. */
    private String takenReason(String number, String session) {
        if (number.isEmpty()) {
            return "宽带账号为空";
        }
        if (orderOfNumber(number) != null || world.subscribers.containsKey(number)) {
            return "宽带账号" + number + "已被占用";
        }
        String holder = heldBroadband.get(number);
        if (holder != null && !holder.equals(session)) {
            return "宽带账号" + number + "已被其他工号预占";
        }
        if (holder == null && !world.freeBroadbandNumbers.contains(number) && !isFreeFixed(number)) {
            return "宽带账号" + number + "不存在";
        }
        return null;
    }

    Object kdNumberChk(JsonObject request) {
        JsonObject msg = obj(content(request), "msg");
        String number = str(msg, "AUTH_ACCT_ID");
        String reason = takenReason(number, session(request));
        if (reason != null) {
            return busText(map("RESP_CODE", "0001", "RESP_DESC", reason));
        }
        return busText(map("RESP_CODE", "0000", "RESP_DESC", "宽带账号校验通过"));
    }

    Object telNumberPreSub(JsonObject request) {
        JsonObject msg = obj(content(request), "msg");
        JsonObject nbr = first(first(msg, "MULTI_NUMBER"), "NBR_INFO");
        String number = str(nbr, "SERIAL_NUMBER");
        String session = session(request);
        String reason = takenReason(number, session);
        List<Object> resp = new ArrayList<>();
        if (reason != null) {
            resp.add(map("RESP_NUM_CODE", "0001", "RESP_NUM_DESC", reason, "SERIAL_NUMBER", number));
        } else {
            if (world.freeBroadbandNumbers.remove(number) || removeFixed(number)) {
                heldBroadband.put(number, session);
            }
            resp.add(map("RESP_NUM_CODE", "0000", "RESP_NUM_DESC", "号码预占成功", "SERIAL_NUMBER", number));
        }
        return busText(map("RESP_CODE", "0000", "RESP_DESC", "成功", "RESP_NUMBER", resp));
    }

    // ---- fixed-line numbers ----

    /** The number exchanges serving an address's exchange (exch_code). */
    Object exchIds(JsonObject request) {
        String exch = str(content(request), "exch_code");
        for (Address a : addresses) {
            if (a.exchCode.equals(exch)) {
                fixedPool(exch + "-1");
                fixedPool(exch + "-2");
                return Replies.bus(LoginActions.list(map("EXCHID", exch + "-1", "EXCHNAME", a.exchName + "一号局向"),
                        map("EXCHID", exch + "-2", "EXCHNAME", a.exchName + "二号局向")));
            }
        }
        return busFail("0001", "局站" + exch + "无号码局向");
    }

    private List<String> fixedPool(String exchId) {
        List<String> pool = fixedFree.get(exchId);
        if (pool == null) {
            pool = new ArrayList<>();
            int base = 86100000 + (fixedFree.size() + 1) * 1000;
            for (int i = 0; i < 8; i++) {
                pool.add("0571" + (base + i * 7));
            }
            fixedFree.put(exchId, pool);
        }
        return pool;
    }

    private boolean isFreeFixed(String number) {
        for (List<String> pool : fixedFree.values()) {
            if (pool.contains(number)) {
                return true;
            }
        }
        return false;
    }

    private boolean removeFixed(String number) {
        for (List<String> pool : fixedFree.values()) {
            if (pool.remove(number)) {
                return true;
            }
        }
        return false;
    }

    /** Free fixed-line numbers of a number exchange (msg.EXCH_CODE is its EXCHID). */
    Object fixedNumbers(JsonObject request) {
        String exchId = str(obj(content(request), "msg"), "EXCH_CODE");
        List<String> pool = fixedFree.get(exchId);
        if (pool == null) {
            return busFail("0001", "号码局向" + exchId + "不存在");
        }
        if (pool.isEmpty()) {
            return busFail("0002", "该局向无空闲号码");
        }
        List<Object> list = new ArrayList<>();
        for (String n : pool) {
            list.add(map("AREA_CODE", n.substring(0, 4), "NUMBER", n.substring(4), "EXCH_CODE", exchId,
                    "CITY_CODE", "0571", "EPARCHY_CODE", "0571", "LEVEL_CODE", "0", "ADVANCE_PAY", 0, "MIN_CONSUME", 0,
                    "LEASE_LENGTH", 0, "LEASE_PROPERTY_TAG", 0));
        }
        return busText(map("LAND_LINE_NUM_LIST", list));
    }

    // ---- modems, WoTV boxes ----

    Object modems(JsonObject request) {
        String svcType = str(content(request), "svc_type");
        List<Map<String, Object>> objects = world.objectsByType.get(svcType);
        if (objects == null) {
            return busFail("0001", "该业务类型无可选终端: " + svcType);
        }
        return Replies.bus(map("object_list", objects));
    }

    Object presentObjects(JsonObject request) {
        String type = str(content(request), "service_type");
        List<Map<String, Object>> objects = world.objectsByType.get(type);
        if (objects == null) {
            return busFail("0001", "无可赠送对象: " + type);
        }
        return Replies.bus(objects);
    }

    // ---- fees ----

    Object commFee(JsonObject request) {
        JsonObject c = content(request);
        String serviceType = str(c, "service_type");
        List<Object> fees = new ArrayList<>();
        if (BRAND_TV.equals(serviceType)) {
            fees.add(fee("TV01", "沃TV开通费", 50));
            fees.add(fee("TV02", "机顶盒押金", 100));
        } else if (SERVICE_WISDOM.equals(serviceType)) {
            fees.add(fee("ZH01", "智慧到家上门服务费", 50));
        } else if (BRAND_GH.equals(serviceType)) {
            fees.add(fee("GH01", "固话装机费", 30));
        } else if (serviceType.isEmpty()) {
            return busFail("0001", "业务类型不能为空");
        } else {
            fees.add(fee("KD01", "宽带安装调测费", 100));
            fees.add(fee("KD02", "光猫押金", 0));
        }
        return Replies.bus(map("fee_list", fees));
    }

    private static Map<String, Object> fee(String id, String desc, double amount) {
        return map("subject_id", id, "fee_rule_id", id + "R", "fee_desc", desc, "can_change", "1",
                "need_amount", amount, "real_amount", amount, "deration_amount", 0.0, "max_deration_value", amount);
    }

    /** CBSS broadband fees of a product (fen): {code, outList:[{FEEITEM_CODE, ITEM_FEE, REMARK}]}. */
    Object crmMoney(JsonObject request) {
        if (!world.hasSession(str(request, "sessionID"))) {
            return Replies.error(World.SESSION_TIMEOUT, "登录超时，请重新登录");
        }
        String product = str(obj(obj(request, "req"), "msg"), "PRODUCT_ID");
        Map<String, Object> reply = Replies.ok("成功");
        List<Object> out = new ArrayList<>();
        out.add(map("FEEITEM_CODE", "100001", "ITEM_FEE", 10000, "REMARK", "宽带安装调测费"));
        if (!"0".equals(product) && !product.isEmpty()) {
            out.add(map("FEEITEM_CODE", "100002", "ITEM_FEE", 5000, "REMARK", "光猫使用费"));
        }
        reply.put("outList", out);
        return reply;
    }

    @SuppressWarnings("unchecked")
    Object opRights(JsonObject request) {
        World.Agent agent = world.agentOfSession(session(request));
        // The operator's own clerks may waive fees; agents may not.
        Map<String, Object> reply = Replies.bus(map("rights", agent != null && "0".equals(agent.ifagent) ? "1" : "0"));
        if (agent == null || !"0".equals(agent.ifagent)) {
            ((Map<String, Object>) reply.get("result")).put("code", "0001");
            ((Map<String, Object>) reply.get("result")).put("msg", "无减免权限");
        }
        return reply;
    }

    // ---- an existing mobile line brought into a fusion (融合纳入) ----

    /** Whether the customer (check_info "type;certificate number;name") owns the line. */
    Object custVerify(JsonObject request) {
        JsonObject c = content(request);
        World.Subscriber sub = world.subscribers.get(str(c, "service_num"));
        String[] info = str(c, "check_info").split(";");
        if (sub == null) {
            return busFail("0001", "号码不存在");
        }
        if (info.length < 2 || !sub.certNum.equals(info[1])) {
            return busFail("0003", "客户证件与号码" + sub.number + "的机主不符");
        }
        return Replies.bus(map("check_result", "1"));
    }

    // ---- the owner of a line (老宽带加装沃TV) ----

    /** The customer and contact of a line (op_type 01: op_value is its service number). */
    Object lineOwner(JsonObject request) {
        JsonObject c = content(request);
        World.Subscriber sub = world.subscribers.get(str(c, "op_value"));
        if (sub == null) {
            return busFail("0001", "未查询到号码" + str(c, "op_value") + "的客户信息");
        }
        return Replies.bus(map("cust_cert_info", map("customer_name", sub.custName, "cert_type", "SFZ18", "cert_num", sub.certNum),
                "cust_contact_info", map("contact_man", sub.custName, "contact_phone", "1395710" + sub.number.substring(sub.number.length() - 4),
                        "contact_addr", sub.address)));
    }

    // ---- the customer's lines (智慧到家) ----

    /** The lines and installs a customer (op_value: certificate number) has. */
    Object custLines(JsonObject request) {
        String cert = str(content(request), "op_value");
        if (cert.isEmpty()) {
            return busFail("0001", "证件号码不能为空");
        }
        List<Object> lines = new ArrayList<>();
        for (World.Subscriber sub : world.subscribers.values()) {
            if (cert.equals(sub.certNum)) {
                lines.add(map("user_id", sub.userId, "service_num", sub.number, "service_type_name",
                        "1".equals(sub.is4G) ? "4G移动" : "移动", "state", "0".equals(sub.state) ? "正常" : "停机"));
            }
        }
        for (World.Order o : world.orders.values()) {
            if (cert.equals(o.certNum) && o.number != null && !o.number.isEmpty() && !"cancelled".equals(o.status)
                    && !"created".equals(o.status)) {
                lines.add(map("user_id", "U" + o.number, "service_num", o.number, "service_type_name", o.busiType,
                        "state", "在途"));
            }
        }
        return Replies.bus(map("cust_user_info", lines));
    }

    // ---- orders ----

    /** Business on an existing broadband line, by the mall order's busi_type: its bb_num is the line. */
    static final Map<String, String> EXISTING_LINE = new LinkedHashMap<>();

    static {
        EXISTING_LINE.put("07", "光改");
        EXISTING_LINE.put("05", "加装沃TV");
    }

    /** Why this kind of business can't be ordered on an existing line, or null. */
    private String lineReason(String kind, String number) {
        if (!world.subscribers.containsKey(number)) {
            return "宽带号码" + number + "不存在";
        }
        for (World.Order o : world.orders.values()) {
            if (number.equals(o.number) && kind.equals(o.busiType) && !"cancelled".equals(o.status)) {
                return "号码" + number + "已有在途的" + kind + "订单" + o.orderId;
            }
        }
        return null;
    }

    /** The kind of business an order request is: by its busi_type, and for a group order by what it carries. */
    private static String kind(String method, JsonObject req, JsonObject cust) {
        String busiType = str(req, "busi_type");
        if (!method.endsWith("getgrouporder")) {
            if (EXISTING_LINE.containsKey(busiType)) {
                return EXISTING_LINE.get(busiType);
            }
            return "06".equals(busiType) ? "固话新装" : "宽带新装";
        }
        if (!str(req, "develop_code").isEmpty() || "06".equals(busiType)) {
            return "智慧到家";
        }
        if (!str(cust, "service_num").isEmpty()) {
            return "融合纳入";
        }
        if (req.has("broad_info") && req.get("broad_info").isJsonArray()) {
            for (JsonElement e : req.getAsJsonArray("broad_info")) {
                if (e.isJsonObject() && "TV".equals(str(e.getAsJsonObject(), "product_type"))) {
                    return "融合沃TV";
                }
            }
        }
        return "融合业务";
    }

    Object orderSub(JsonObject request) {
        String method = str(common(request), "method");
        JsonObject req = obj(content(request), "order_submit_req");
        if (WirelessActions.isWirelessOrder(req)) {
            return WirelessActions.groupOrder(world, heldBroadband, request);
        }
        JsonObject goods = first(req, "goods_info");
        JsonObject broad = req.has("broad_info") ? first(req, "broad_info") : obj(goods, "broad_info");
        JsonObject cust = obj(req, "cust_info");
        String number = str(broad, "bb_num");
        String session = session(request);
        String kind = kind(method, req, cust);
        // 智慧到家 installs devices at the customer's; it takes no account number (a bb_num it
        // carries is left over from an earlier install on the same counter).
        if ("智慧到家".equals(kind)) {
            number = "";
        }
        String reason = EXISTING_LINE.containsValue(kind) ? lineReason(kind, number)
                : number.isEmpty() && "智慧到家".equals(kind) ? null : takenReason(number, session);
        if (reason != null) {
            return busResult(map("mall_resp", map("resp_code", "1", "resp_msg", reason, "order_id", "")));
        }
        World.Agent agent = world.agentOfSession(session);
        World.Order order = world.newOrder(kind, agent == null ? "" : agent.account);
        order.number = number;
        order.custName = str(cust, "customer_name");
        order.certNum = str(cust, "cert_num");
        String amount = str(req, "order_amount");
        order.fee = amount.isEmpty() ? 0 : Double.parseDouble(amount) / 1000.0;
        double listed = 0;
        if (req.has("fee_list") && req.get("fee_list").isJsonArray()) {
            for (JsonElement e : req.getAsJsonArray("fee_list")) {
                JsonObject f = e.getAsJsonObject();
                String real = f.has("realFee") ? str(f, "realFee") : str(f, "RealFee");
                listed += real.isEmpty() ? 0 : Double.parseDouble(real);
            }
        }
        order.fields.put("feeList", listed);
        order.fields.put("mallOrderId", str(req, "mall_order_id"));
        order.fields.put("busiType", str(req, "busi_type"));
        order.fields.put("isPay", str(req, "is_pay"));
        order.fields.put("address", str(broad, "user_address"));
        order.fields.put("stdAddress", str(broad, "std_address"));
        order.fields.put("account", str(broad, "bb_account"));
        order.fields.put("goodsCode", str(goods, "prod_offer_code"));
        order.fields.put("goodsName", str(goods, "prod_offer_name"));
        order.fields.put("userKind", str(broad, "user_kind"));
        order.fields.put("modem", str(broad, "moderm_id"));
        order.fields.put("accessType", str(broad, "access_type"));
        if (req.has("broad_info") && req.get("broad_info").isJsonArray()) {
            for (JsonElement e : req.getAsJsonArray("broad_info")) {
                JsonObject item = e.getAsJsonObject();
                if ("TV".equals(str(item, "product_type"))) {
                    order.fields.put("wotvNumber", str(item, "wotv_num"));
                    order.fields.put("wotvBox", str(item, "moderm_id"));
                    heldBroadband.remove(str(item, "wotv_num"));
                }
            }
        }
        if (!str(cust, "service_num").isEmpty()) {
            order.fields.put("oldNumber", str(cust, "service_num"));
        }
        if (EXISTING_LINE.containsValue(kind)) {
            order.fields.put("oldServiceType", str(broad, "old_service_type"));
            if ("TV".equals(str(broad, "product_type"))) {
                order.fields.put("wotvNumber", str(broad, "wotv_num"));
                order.fields.put("wotvBox", str(broad, "moderm_id"));
                heldBroadband.remove(str(broad, "wotv_num"));
            }
        }
        heldBroadband.remove(number);
        return busResult(map("mall_resp", map("resp_code", "0", "resp_msg", "订单受理成功", "order_id", order.orderId)));
    }

    Object orderInfoQry(JsonObject request) {
        // The order query screens use this method too: OrderActions answers it for every flow (the
        // same order_id and order_base_info.out_order_id/order_amount, plus the details they show).
        return OrderActions.orderDetail(world, request);
    }

    Object preSub(JsonObject request) {
        JsonObject req = obj(content(request), "bss_order_pre_submit_req");
        World.Order order = world.orders.get(str(req, "order_id"));
        if (order == null) {
            return busResult(map("bss_order_pre_submit_rsq", map("resp_code", "1", "resp_msg", "订单不存在")));
        }
        if (!"created".equals(order.status) && !"presubmitted".equals(order.status)) {
            return busResult(map("bss_order_pre_submit_rsq", map("resp_code", "1",
                    "resp_msg", "订单" + order.orderId + "已" + order.status + "，不能预提交")));
        }
        String bssId = order.fields.containsKey("bss_order_id") ? (String) order.fields.get("bss_order_id") : world.nextId("BSS");
        order.fields.put("bss_order_id", bssId);
        order.fields.put("bss_pre_order_id", bssId);
        order.status = "presubmitted";
        return busResult(map("bss_order_pre_submit_rsq", map("resp_code", "0", "resp_msg", "预提交成功", "bss_pre_order_id", bssId)));
    }

    // ---- cbss融合: one order for a new mobile line and a broadband line ----

    /** The member products (mobile, broadband, add-ons) of a cbss融合 goods offer (GoodsOfferCode). */
    Object cbGoods(JsonObject request) {
        if (!world.hasSession(str(request, "sessionID"))) {
            return Replies.error(World.SESSION_TIMEOUT, "登录超时，请重新登录");
        }
        List<Object> charges = cbCharges.get(str(request, "GoodsOfferCode"));
        if (charges == null) {
            return Replies.error("0001", "商品" + str(request, "GoodsOfferCode") + "无可选产品");
        }
        Map<String, Object> reply = Replies.ok("成功");
        reply.put("optionalChargeList", charges);
        return reply;
    }

    /** Why this session can't order the mobile number (held by its own agent from the number list), or null. */
    private String mobileReason(String number, World.Agent agent) {
        if (number.isEmpty()) {
            return "请选择手机号码";
        }
        String holder = world.heldNumbers.get(number);
        if (holder == null || agent == null || !holder.equals(agent.account)) {
            return world.freeNumbers.contains(number) ? "号码" + number + "未预占，请重新选号" : "号码" + number + "已被占用";
        }
        return null;
    }

    Object cbssOrderSub(JsonObject request) {
        JsonObject req = obj(content(request), "bss_order_pre_submit_req");
        JsonObject broad = first(req, "broad_info");
        JsonObject goods = first(req, "goods_info");
        JsonObject cust = obj(req, "cust_info");
        String mobile = str(first(req, "phone_info"), "acc_nbr");
        String bbNumber = str(broad, "bb_num");
        String session = session(request);
        World.Agent agent = world.agentOfSession(session);
        String reason = mobileReason(mobile, agent);
        if (reason == null) {
            reason = takenReason(bbNumber, session);
        }
        if (reason != null) {
            return busResult(map("bss_order_pre_submit_rsq", map("resp_code", "1", "resp_msg", reason)));
        }
        World.Order order = world.newOrder("cbss融合", agent.account);
        order.number = mobile;
        order.custName = str(cust, "customer_name");
        order.certNum = str(cust, "cert_num");
        String amount = str(req, "order_amount");
        order.fee = amount.isEmpty() ? 0 : Double.parseDouble(amount) / 1000.0;
        order.fields.put("bbNumber", bbNumber);
        order.fields.put("account", str(broad, "bb_account"));
        order.fields.put("address", str(broad, "user_address"));
        order.fields.put("stdAddress", str(broad, "std_address"));
        order.fields.put("prod_offer_code", str(goods, "prod_offer_code"));
        order.fields.put("prod_offer_name", str(goods, "prod_offer_name"));
        order.fields.put("firstMonBillMode", str(req, "firstMonBillMode"));
        List<String> products = new ArrayList<>();
        if (req.has("products") && req.get("products").isJsonArray()) {
            for (JsonElement e : req.getAsJsonArray("products")) {
                products.add(str(e.getAsJsonObject(), "product_code"));
            }
        }
        order.fields.put("products", products);
        world.heldNumbers.put(mobile, order.orderId);
        heldBroadband.remove(bbNumber);
        return busResult(map("bss_order_pre_submit_rsq", map("resp_code", "0", "resp_msg", "订单受理成功", "order_id", order.orderId)));
    }
}
