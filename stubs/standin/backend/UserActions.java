/*
 * Part of the back-end stand-in (see BackendServer): the user tab's actions (password, developer settings, messages, service-manager binding, e-sign state, problem page).
 */
package standin.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class UserActions {

    static final String CHECK_DEVELOPER = "ecaop.trades.query.channel.convert.qry";
    static final String SIGN_RESULT = "ecaop.trades.serv.epay.signResult.qry";

    /** A dealer channel (发展渠道) and its developers (发展人). */
    static class Dealer {
        final String dealerId;
        final String dealerName;
        /** The city (cityLocal) the dealer belongs to. */
        final String cityCode;
        /** The systems it serves: "0" BSS (2G/3G), "1" CBSS (4G). */
        final List<String> systems;
        final List<Developer> developers = new ArrayList<>();

        Dealer(String dealerId, String dealerName, String cityCode, String... systems) {
            this.dealerId = dealerId;
            this.dealerName = dealerName;
            this.cityCode = cityCode;
            this.systems = Arrays.asList(systems);
        }

        Dealer developer(String id, String name, String phone) {
            developers.add(new Developer(this, id, name, phone));
            return this;
        }

        /** The dealer's code in the headquarters (总部) system. */
        String hqId() {
            return "33b" + dealerId;
        }
    }

    static class Developer {
        final Dealer dealer;
        final String employeeId;
        final String employeeName;
        final String employeePhone;

        Developer(Dealer dealer, String employeeId, String employeeName, String employeePhone) {
            this.dealer = dealer;
            this.employeeId = employeeId;
            this.employeeName = employeeName;
            this.employeePhone = employeePhone;
        }

        /** The developer's code in the headquarters system. */
        String hqId() {
            return "33" + employeeId;
        }
    }

    /** A service manager (服务经理) an agent may bind to. */
    static class Manager {
        final String userCode;
        final String userName;
        final String mobilePhone;
        final String channelId;
        final String channelName;

        Manager(String userCode, String userName, String mobilePhone, String channelId, String channelName) {
            this.userCode = userCode;
            this.userName = userName;
            this.mobilePhone = mobilePhone;
            this.channelId = channelId;
            this.channelName = channelName;
        }
    }

    private final World world;
    private final List<Dealer> dealers = new ArrayList<>();
    private final List<Manager> managers = new ArrayList<>();
    /** Bulletins (公告): city ("" for every city), title, content, date. */
    private final List<String[]> notes = new ArrayList<>();
    /** Session id → the binding SMS code sent for it (teamManager/code). */
    private final Map<String, String> bindCodes = new HashMap<>();

    UserActions(World world) {
        this.world = world;
        dealers.add(new Dealer("3301001", "杭州西湖区文三路合作厅", "360", "0", "1")
                .developer("3301001001", "孙建", "13957110001")
                .developer("3301001002", "周敏", "13957110002"));
        dealers.add(new Dealer("3301002", "杭州拱墅区大关社区代理点", "360", "0")
                .developer("3301002001", "吴磊", "13957110003"));
        dealers.add(new Dealer("3301003", "杭州滨江区4G体验店", "360", "1")
                .developer("3301003001", "郑洁", "13957110004"));
        dealers.add(new Dealer("3301004", "杭州余杭区临平代办点", "360", "0"));
        dealers.add(new Dealer("3302001", "宁波海曙区中山路合作厅", "370", "0", "1")
                .developer("3302001001", "冯涛", "13957410001"));
        managers.add(new Manager("KW57100101", "赵磊", "13957120001", "33a9001", "杭州西湖区渠道服务组"));
        managers.add(new Manager("KW57100102", "钱芳", "13957120002", "33a9002", "杭州拱墅区渠道服务组"));
        notes.add(new String[]{"0571", "五一期间营业安排", "5月1日至5日各营业厅正常营业，写卡业务请提前备足白卡。", "2026-04-28 09:00:00"});
        notes.add(new String[]{"0571", "冰激凌套餐调整通知", "自下月起4G冰激凌套餐新增5GB省内流量，老用户自动生效。", "2026-04-20 15:30:00"});
        notes.add(new String[]{"", "系统升级公告", "本周六凌晨0点至6点系统升级，期间暂停受理业务。", "2026-04-15 18:00:00"});
        notes.add(new String[]{"0574", "宁波分公司培训通知", "本月底在宁波分公司举办新业务培训。", "2026-04-10 10:00:00"});
    }

    void register(BackendServer server) {
        server.action("callbackpasswd/code", new BackendServer.Action() {
            @Override
            public Object answer(JsonObject request) {
                return forgotCode(request);
            }
        });
        server.action("login/uppwd", new BackendServer.Action() {
            @Override
            public Object answer(JsonObject request) {
                return changePassword(request);
            }
        });
        server.action("pubnote", new BackendServer.Action() {
            @Override
            public Object answer(JsonObject request) {
                return notes(request);
            }
        });
        server.action("dealerque", new BackendServer.Action() {
            @Override
            public Object answer(JsonObject request) {
                return dealers(request);
            }
        });
        server.action("dealerque/defaultDeveloper", new BackendServer.Action() {
            @Override
            public Object answer(JsonObject request) {
                return saveDefaultDeveloper(request);
            }
        });
        server.action("teamManager/getUserInfo", new BackendServer.Action() {
            @Override
            public Object answer(JsonObject request) {
                return managerInfo(request);
            }
        });
        server.action("teamManager/code", new BackendServer.Action() {
            @Override
            public Object answer(JsonObject request) {
                return bindCode(request);
            }
        });
        server.action("teamManager/bindingUserInfo", new BackendServer.Action() {
            @Override
            public Object answer(JsonObject request) {
                return bind(request);
            }
        });
        server.action("sale/sale.html", new BackendServer.Action() {
            @Override
            public Object answer(JsonObject request) {
                return problemPage();
            }
        });
        server.method(CHECK_DEVELOPER, new BackendServer.Action() {
            @Override
            public Object answer(JsonObject request) {
                return checkDeveloper(request);
            }
        });
        server.method(SIGN_RESULT, new BackendServer.Action() {
            @Override
            public Object answer(JsonObject request) {
                return signResult(request);
            }
        });
    }

    private static String str(JsonObject o, String name) {
        return BackendServer.str(o, name);
    }

    /** The logged-in agent of a plain action's request, or null. */
    private World.Agent agentOf(JsonObject request) {
        String session = str(request, "sessionID");
        return world.hasSession(session) ? world.agentOfSession(session) : null;
    }

    private static Map<String, Object> timeout() {
        return Replies.error(World.SESSION_TIMEOUT, "登录超时，请重新登录");
    }

    // ---- N3 forgot password, N18 change password ----

    /** callbackpasswd/code: sends a reset code to the account's phone under a new session. */
    Object forgotCode(JsonObject request) {
        World.Agent agent = world.agents.get(str(request, "username"));
        if (agent == null) {
            return Replies.error("0001", "工号不存在");
        }
        return LoginActions.codeSent(world, agent, "您正在重置登录密码，验证码为");
    }

    /**
     * login/uppwd: sets the new password when the code sent for the session (by login/code or
     * callbackpasswd/code) belongs to the account and matches.
     */
    Object changePassword(JsonObject request) {
        World.Agent agent = world.agents.get(str(request, "workNo"));
        String session = str(request, "sessionID");
        String code = world.codes.get(session);
        if (agent == null || !agent.account.equals(world.sessions.get(session)) || code == null) {
            return Replies.error("0002", "请先获取验证码");
        }
        if (!code.equals(str(request, "checkCode"))) {
            return Replies.error("0003", "验证码错误");
        }
        String password = str(request, "workPwd");
        if (password.isEmpty()) {
            return Replies.error("0004", "新密码不能为空");
        }
        if (password.equals(agent.password)) {
            return Replies.error("0005", "新密码不能与原密码相同");
        }
        world.codes.remove(session);
        agent.password = password;
        return Replies.ok("密码修改成功，请使用新密码登录");
    }

    // ---- N11 message centre ----

    /** pubnote: the bulletins for the request's city (and those for every city), newest first. */
    Object notes(JsonObject request) {
        if (agentOf(request) == null) {
            return timeout();
        }
        String city = str(request, "city");
        List<Object> list = new ArrayList<>();
        for (String[] note : notes) {
            if (note[0].isEmpty() || note[0].equals(city)) {
                list.add(LoginActions.item("title", note[1], "content", note[2], "sysdate", note[3]));
            }
        }
        Map<String, Object> reply = Replies.ok("查询成功");
        reply.put("noteList", list);
        return reply;
    }

    // ---- N9 / [DEV] developers ----

    /**
     * dealerque: dealers of the request's city serving the requested system (if4G), found by
     * queryMethod: 1 dealer id, 2 dealer name, 4 developer id or phone, 5 developer name. For 4
     * and 5 only the matching developers are listed.
     */
    Object dealers(JsonObject request) {
        if (agentOf(request) == null) {
            return timeout();
        }
        String city = str(request, "cityCode");
        String if4G = str(request, "if4G");
        String method = str(request, "queryMethod");
        String key;
        switch (method) {
            case "1":
                key = str(request, "dealerId");
                break;
            case "2":
                key = str(request, "dealerName");
                break;
            case "4":
                key = str(request, "developerId");
                break;
            case "5":
                key = str(request, "developerName");
                break;
            default:
                return Replies.error("0001", "查询方式不正确");
        }
        if (key.isEmpty()) {
            return Replies.error("0002", "请输入查询条件");
        }
        List<Object> found = new ArrayList<>();
        for (Dealer dealer : dealers) {
            if ((!city.isEmpty() && !city.equals(dealer.cityCode))
                    || (!if4G.isEmpty() && !dealer.systems.contains(if4G))) {
                continue;
            }
            List<Developer> developers = new ArrayList<>();
            if ("1".equals(method) || "2".equals(method)) {
                if (!("1".equals(method) ? dealer.dealerId.contains(key) : dealer.dealerName.contains(key))) {
                    continue;
                }
                developers.addAll(dealer.developers);
            } else {
                for (Developer developer : dealer.developers) {
                    if ("4".equals(method) ? developer.employeeId.contains(key) || developer.employeePhone.equals(key)
                            : developer.employeeName.contains(key)) {
                        developers.add(developer);
                    }
                }
                if (developers.isEmpty()) {
                    continue;
                }
            }
            Map<String, Object> info = LoginActions.item("dealerId", dealer.dealerId, "dealerName", dealer.dealerName);
            if (!developers.isEmpty()) {
                List<Object> list = new ArrayList<>();
                for (Developer developer : developers) {
                    list.add(LoginActions.item("employeeId", developer.employeeId,
                            "employeeName", developer.employeeName, "employeePhone", developer.employeePhone));
                }
                info.put("developerInfo", list);
            }
            found.add(info);
        }
        Map<String, Object> reply = Replies.ok(found.isEmpty() ? "未查询到发展人信息" : "查询成功");
        reply.put("dealerInfo", found);
        return reply;
    }

    /**
     * dealerque/defaultDeveloper: keeps the dealer and developer as the account's default for the
     * system (if4G); the login reply hands them back as defDeveloper.
     */
    Object saveDefaultDeveloper(JsonObject request) {
        World.Agent agent = agentOf(request);
        if (agent == null) {
            return timeout();
        }
        if (!agent.account.equals(str(request, "workNo"))) {
            return Replies.error("0001", "工号与登录工号不一致");
        }
        String if4G = str(request, "if4G");
        Dealer dealer = dealer(str(request, "dealerId"));
        if (dealer == null || !dealer.systems.contains(if4G)) {
            return Replies.error("0002", "发展渠道不存在");
        }
        String developerId = str(request, "developerId");
        Developer developer = null;
        for (Developer d : dealer.developers) {
            if (d.employeeId.equals(developerId)) {
                developer = d;
            }
        }
        if (developer == null && !developerId.isEmpty()) {
            return Replies.error("0003", "发展人不属于该渠道");
        }
        Map<String, Object> entry = LoginActions.item("dealerId", dealer.dealerId, "dealerName", dealer.dealerName,
                "developerId", developer == null ? "" : developer.employeeId,
                "developerName", developer == null ? "" : developer.employeeName,
                "developerPhone", developer == null ? "" : developer.employeePhone, "if4G", if4G);
        for (int i = 0; i < agent.defDeveloper.size(); i++) {
            if (if4G.equals(agent.defDeveloper.get(i).get("if4G"))) {
                agent.defDeveloper.set(i, entry);
                return Replies.ok("默认发展人设置成功");
            }
        }
        agent.defDeveloper.add(entry);
        return Replies.ok("默认发展人设置成功");
    }

    private Dealer dealer(String dealerId) {
        for (Dealer dealer : dealers) {
            if (dealer.dealerId.equals(dealerId)) {
                return dealer;
            }
        }
        return null;
    }

    /**
     * channel.convert.qry: the province (sf_) and headquarters (zb_) codes of a developer and its
     * channel, found by op_value as either code (op_type 12 province to HQ, 21 HQ to province).
     */
    Object checkDeveloper(JsonObject request) {
        JsonObject content = request.getAsJsonObject("content");
        String value = str(content, "op_value");
        if (value.isEmpty()) {
            return Replies.busError("0001", "发展人编码不能为空");
        }
        for (Dealer dealer : dealers) {
            for (Developer developer : dealer.developers) {
                if (developer.employeeId.equals(value) || developer.hqId().equals(value)) {
                    Map<String, Object> resp = new LinkedHashMap<>();
                    resp.put("zb_channel_id", dealer.hqId());
                    resp.put("zb_developer", developer.hqId());
                    resp.put("sf_channel_id", dealer.dealerId);
                    resp.put("sf_developer", developer.employeeId);
                    return Replies.bus(resp);
                }
            }
        }
        return Replies.busError("0002", "未查询到发展人" + value + "的渠道信息");
    }

    // ---- N13 service-manager binding ----

    /**
     * teamManager/getUserInfo: the service manager with the userCode, or the one bound to the
     * account named by userCode, or the managers of channelId.
     */
    Object managerInfo(JsonObject request) {
        if (agentOf(request) == null) {
            return timeout();
        }
        String userCode = str(request, "userCode");
        String channelId = str(request, "channelId");
        if (userCode.isEmpty() && channelId.isEmpty()) {
            return Replies.error("0001", "请输入查询号码");
        }
        World.Agent bound = world.agents.get(userCode);
        if (bound != null) {
            if (bound.serviceManager.isEmpty()) {
                return Replies.error("0002", "工号" + userCode + "未绑定服务经理");
            }
            userCode = bound.serviceManager;
        }
        List<Object> list = new ArrayList<>();
        for (Manager manager : managers) {
            if (userCode.isEmpty() ? manager.channelId.equals(channelId) : manager.userCode.equals(userCode)) {
                list.add(LoginActions.item("channelId", manager.channelId, "channelName", manager.channelName,
                        "userCode", manager.userCode, "userName", manager.userName, "mobilePhone", manager.mobilePhone));
            }
        }
        if (list.isEmpty()) {
            return Replies.error("0003", "未查询到服务经理信息");
        }
        Map<String, Object> reply = Replies.ok("查询成功");
        reply.put("userInfo", list);
        return reply;
    }

    /** teamManager/code: sends the binding code to the logged-in account's phone. */
    Object bindCode(JsonObject request) {
        World.Agent agent = agentOf(request);
        if (agent == null) {
            return timeout();
        }
        if (!agent.account.equals(str(request, "username"))) {
            return Replies.error("0001", "工号与登录工号不一致");
        }
        String code = world.newCode();
        bindCodes.put(str(request, "sessionID"), code);
        world.sendSms(agent.phone, code, "您正在绑定服务经理，验证码为" + code + "，请勿泄露。");
        return Replies.ok("验证码已发送");
    }

    /** teamManager/bindingUserInfo: status 1 binds the manager (with the SMS code), 2 unbinds it. */
    Object bind(JsonObject request) {
        World.Agent agent = agentOf(request);
        if (agent == null) {
            return timeout();
        }
        String userCode = str(request, "userCode");
        Manager manager = null;
        for (Manager m : managers) {
            if (m.userCode.equals(userCode)) {
                manager = m;
            }
        }
        if (manager == null) {
            return Replies.error("0001", "服务经理不存在");
        }
        String status = str(request, "status");
        if ("1".equals(status)) {
            String session = str(request, "sessionID");
            String code = bindCodes.get(session);
            if (code == null) {
                return Replies.error("0002", "请先获取验证码");
            }
            if (!code.equals(str(request, "checkCode"))) {
                return Replies.error("0003", "验证码错误");
            }
            bindCodes.remove(session);
            agent.serviceManager = manager.userCode;
            return Replies.ok("绑定成功");
        }
        if ("2".equals(status)) {
            if (!manager.userCode.equals(agent.serviceManager)) {
                return Replies.error("0004", "未绑定该服务经理");
            }
            agent.serviceManager = "";
            return Replies.ok("解绑成功");
        }
        return Replies.error("0005", "操作类型不正确");
    }

    // ---- N16 e-sign ----

    /** signResult.qry: agreement_status "0" when the staff member has signed, "1" when not. */
    Object signResult(JsonObject request) {
        World.Agent agent = world.agents.get(str(request.getAsJsonObject("content"), "staff_no"));
        if (agent == null) {
            return Replies.busError("0001", "工号不存在");
        }
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("agreement_status", agent.signed ? "0" : "1");
        return Replies.bus(resp);
    }

    // ---- N14 problem summary ----

    /** sale/sale.html: the problem summary page, built from the bulletins every city sees. */
    Object problemPage() {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<title>问题汇总</title></head><body><h2>常见问题汇总</h2><ol>");
        html.append("<li>读卡失败：请在“我的-蓝牙设备”中重新选择读卡器。</li>");
        html.append("<li>验证码收不到：请确认工号绑定的手机号，一分钟后重新获取。</li>");
        html.append("<li>发展人校验不通过：请在“我的-发展人管理”中重新选择发展人。</li>");
        for (String[] note : notes) {
            if (note[0].isEmpty()) {
                html.append("<li>").append(note[1]).append("：").append(note[2]).append("</li>");
            }
        }
        return html.append("</ol></body></html>").toString();
    }
}
