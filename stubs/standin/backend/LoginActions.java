/*
 * Part of the back-end stand-in (see BackendServer): the login SMS code and the login.
 */
package standin.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers the "login/code" and "login" actions, and both first match username and password
 * against the world's agents. The code action opens a new session, stores an SMS code for it and
 * texts that code to the agent. Login needs that session's code to match checkCode and then drops
 * the code; the gesture session id skips the code check and gets a fresh session id. Either way
 * the session is marked logged in, and the reply carries the agent's profile with fixed county,
 * city, grid and role lists.
 */
class LoginActions {

    /** The session id the app sends when it logs in again after the gesture unlock. */
    static final String GESTURE_SESSION = "C856CEA1712E6656";

    private final World world;

    LoginActions(World world) {
        this.world = world;
    }

    void register(BackendServer server) {
        server.action("login/code", new BackendServer.Action() {
            @Override
            public Object answer(JsonObject request) {
                return code(request);
            }
        });
        server.action("login", new BackendServer.Action() {
            @Override
            public Object answer(JsonObject request) {
                return login(request);
            }
        });
    }

    private World.Agent check(JsonObject request) {
        World.Agent agent = world.agents.get(BackendServer.str(request, "username"));
        if (agent == null || !agent.password.equals(BackendServer.str(request, "password"))) {
            return null;
        }
        return agent;
    }

    Object code(JsonObject request) {
        World.Agent agent = check(request);
        if (agent == null) {
            return Replies.error("0001", "工号或密码错误");
        }
        return codeSent(world, agent, "您的登录验证码为");
    }

    /** Sends a new SMS code to the agent's phone under a new session, and answers with both. */
    static Map<String, Object> codeSent(World world, World.Agent agent, String lead) {
        String session = world.newId();
        String code = world.newCode();
        world.sessions.put(session, agent.account);
        world.codes.put(session, code);
        world.sendSms(agent.phone, code, lead + code + "，请勿泄露。");
        Map<String, Object> reply = Replies.ok("验证码已发送");
        reply.put("sessionID", session);
        reply.put("userTel", agent.phone);
        return reply;
    }

    Object login(JsonObject request) {
        World.Agent agent = check(request);
        if (agent == null) {
            return Replies.error("0001", "工号或密码错误");
        }
        String session = BackendServer.str(request, "sessionID");
        if (!GESTURE_SESSION.equals(session)) {
            String code = world.codes.get(session);
            if (!agent.account.equals(world.sessions.get(session)) || code == null) {
                return Replies.error("0002", "请先获取验证码");
            }
            if (!code.equals(BackendServer.str(request, "checkCode"))) {
                return Replies.error("0003", "验证码错误");
            }
            world.codes.remove(session);
        } else {
            session = world.newId();
        }
        world.sessions.put(session, agent.account);
        world.loggedIn.put(session, agent.account);
        return loginReply(agent, session);
    }

    private Map<String, Object> loginReply(World.Agent agent, String session) {
        Map<String, Object> reply = Replies.ok("登录成功");
        reply.put("sessionID", session);
        reply.put("locAuthority", agent.locAuthority);
        reply.put("operatorId", agent.operatorId);
        reply.put("employeeName", agent.name);
        reply.put("mobilePhone", agent.phone);
        reply.put("province", agent.province);
        reply.put("city", agent.city);
        reply.put("cityLocal", agent.cityLocal);
        reply.put("cityHq", agent.city);
        reply.put("district", agent.district);
        reply.put("areaCode", agent.areaCode);
        reply.put("channelId", agent.channelId);
        reply.put("channelIdHq", agent.channelId);
        reply.put("channelName", agent.channelName);
        reply.put("channelType", agent.channelType);
        reply.put("channelTypeHq", agent.channelType);
        reply.put("organName", agent.organName);
        reply.put("ifagent", agent.ifagent);
        reply.put("ifSell", "1");
        reply.put("cbSystem", agent.cbSystem);
        reply.put("bindingCode", agent.serviceManager.isEmpty() ? "" : agent.account);
        reply.put("defDeveloper", agent.defDeveloper);
        reply.put("countyList", list(item("countyId", agent.district, "hqCountyId", agent.district,
                "xCountyId", "01", "xCountyName", "西湖区")));
        reply.put("citylist", list(item("id", agent.city, "name", "杭州市")));
        reply.put("gridList", list(item("gridId", "G001", "gridName", "西湖网格")));
        reply.put("roleList", list(item("roleId", "1".equals(agent.ifagent) ? "103" : "101", "roleName", "营业员")));
        List<Object> menus = new ArrayList<>();
        for (String menu : agent.menus) {
            menus.add(item("menuId", String.valueOf(World.ALL_MENUS.indexOf(menu)), "menuName", menu));
        }
        reply.put("menuColl", menus);
        return reply;
    }

    static List<Object> list(Object... items) {
        List<Object> list = new ArrayList<>();
        for (Object item : items) {
            list.add(item);
        }
        return list;
    }

    static Map<String, Object> item(String... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }
}
