/*
 * Keeps one LTPassGuardEdit per string id in a static instance and forwards each call to the field
 * registered under that id. A field must be created with newPassGuard before any method except
 * StopPassGuardKeyBoard and StopPassGuardKeyBoardAll is used for its id, since the others call the
 * looked-up field directly. textWatchers remembers one listener per id so it can be swapped.
 * destoryAll stops every keyboard, empties both maps and drops the instance, so the next
 * getInstance starts over.
 */
package com.neu.preaccept.unipay;

import android.content.Context;
import android.text.TextWatcher;

import java.util.HashMap;
import java.util.Map;

import cn.dalmerex.passguard.LTPassGuardEdit;

/**
 * 安全键盘管理：按 H5 页面传来的输入框 id 管理 PassGuard 密码输入框（LTPassGuardEdit）
 * <p>
 * One password field per id; each call is passed on to that id's field. destoryAll closes the
 * keyboards and forgets the fields (the page is closing).
 */
public class PassGuardManagerNew {

    private static PassGuardManagerNew instance;

    private final Context context;
    private final Map<String, LTPassGuardEdit> passGuards = new HashMap<>();
    private final Map<String, TextWatcher> textWatchers = new HashMap<>();

    private PassGuardManagerNew(Context context) {
        this.context = context;
    }

    /**
     * Only the first call's context is kept; later contexts are ignored until destoryAll clears
     * the instance.
     */
    public static PassGuardManagerNew getInstance(Context context) {
        if (instance == null) {
            instance = new PassGuardManagerNew(context);
        }
        return instance;
    }

    public boolean hasPassGuard(String id) {
        return passGuards.containsKey(id);
    }

    public void newPassGuard(String id) {
        // An existing field under the same id is replaced without being stopped.
        passGuards.put(id, new LTPassGuardEdit(context));
    }

    public void useNumberPad(String id, boolean numberPad) {
        passGuards.get(id).useNumberPad(numberPad);
    }

    public void setEncrypt(String id, boolean encrypt) {
        passGuards.get(id).setEncrypt(encrypt);
    }

    public void EditTextAlwaysShow(String id, boolean show) {
        passGuards.get(id).EditTextAlwaysShow(show);
    }

    public void setWatchOutside(String id, boolean watch) {
        passGuards.get(id).setWatchOutside(watch);
    }

    public void initPassGuardKeyBoard(String id) {
        passGuards.get(id).initPassGuardKeyBoard();
    }

    public void clear(String id) {
        passGuards.get(id).clear();
    }

    public void setCipherKey(String id, String key) {
        passGuards.get(id).setCipherKey(key);
    }

    /**
     * 密文：the entered text encrypted with the field's cipher key.
     */
    public String getOutput1(String id) {
        return passGuards.get(id).getOutput1();
    }

    /**
     * 输入变化时回传给 H5 的密文（同 getOutput1）。
     */
    public String getOutput2(String id) {
        return passGuards.get(id).getOutput1();
    }

    public void StartPassGuardKeyBoard(String id) {
        passGuards.get(id).StartPassGuardKeyBoard();
    }

    public void StopPassGuardKeyBoard(String id) {
        LTPassGuardEdit edit = passGuards.get(id);
        // Unlike the other per-id calls, an unknown id is ignored here.
        if (edit != null) {
            edit.StopPassGuardKeyBoard();
        }
    }

    public void StopPassGuardKeyBoardAll() {
        for (LTPassGuardEdit edit : passGuards.values()) {
            edit.StopPassGuardKeyBoard();
        }
    }

    /**
     * Replaces the field's earlier listener.
     */
    public void setTextChangeListener(String id, TextWatcher watcher) {
        LTPassGuardEdit edit = passGuards.get(id);
        // put returns the earlier watcher, which is taken off the field before the new one is
        // added, so only one listener per id fires.
        TextWatcher old = textWatchers.put(id, watcher);
        if (old != null) {
            edit.removeTextChangedListener(old);
        }
        edit.addTextChangedListener(watcher);
    }

    /**
     * 页面关闭：关闭所有键盘并释放输入框
     */
    public void destoryAll() {
        // Keyboards are stopped while the map still holds the fields; after clear they can no
        // longer be reached.
        StopPassGuardKeyBoardAll();
        passGuards.clear();
        textWatchers.clear();
        instance = null;
    }
}
