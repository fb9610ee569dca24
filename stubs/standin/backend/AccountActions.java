/*
 * Part of the back-end stand-in (see BackendServer): the agent's account (balance).
 */
package standin.backend;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

class AccountActions {

    static final String AGENT_BALANCE = "ecaop.trades.ass.account.comm.qry.agentBalance";

    private final World world;

    AccountActions(World world) {
        this.world = world;
    }

    void register(BackendServer server) {
        server.method(AGENT_BALANCE, new BackendServer.Action() {
            @Override
            public Object answer(JsonObject request) {
                return balance(request);
            }
        });
    }

    Object balance(JsonObject request) {
        String session = BackendServer.str(request.getAsJsonObject("common"), "sessionID");
        World.Agent agent = world.agentOfSession(session);
        String agentId = BackendServer.str(request.getAsJsonObject("content"), "agentId");
        if (!agent.channelId.equals(agentId)) {
            return Replies.busError("0001", "无此代理商账户");
        }
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("agentId", agentId);
        resp.put("balance", String.format("%.2f", agent.balance));
        return Replies.bus(resp);
    }
}
