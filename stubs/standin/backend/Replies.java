/*
 * Part of the back-end stand-in (see BackendServer): the reply shapes the app's beans read.
 */
package standin.backend;

import java.util.LinkedHashMap;
import java.util.Map;

final class Replies {

    private Replies() {
    }

    /** A plain action's reply: code "0000" is success, detail is the message. */
    static Map<String, Object> ok(String detail) {
        return error("0000", detail);
    }

    static Map<String, Object> error(String code, String detail) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("detail", detail);
        return reply;
    }

    /**
     * An orderProcessBus reply: res_code/res_message on the outside and result {code, msg, resp}
     * inside; "00000" is success.
     */
    static Map<String, Object> bus(Object resp) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", "00000");
        result.put("msg", "成功");
        result.put("resp", resp);
        return busResult(result);
    }

    /** An orderProcessBus reply that went through, with the given result (for beans whose result
     * is not {code, msg, resp}, e.g. {mall_resp: {...}}). */
    static Map<String, Object> busResult(Object result) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", "0000");
        reply.put("res_code", "00000");
        reply.put("res_message", "成功");
        reply.put("result", result);
        return reply;
    }

    static Map<String, Object> busError(String code, String msg) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", code);
        result.put("msg", msg);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("detail", msg);
        reply.put("res_code", code);
        reply.put("res_message", msg);
        reply.put("result", result);
        return reply;
    }
}
