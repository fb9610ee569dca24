/*
 * Maps lower-case three-letter nationality codes to Chinese country names. init fills a shared
 * static table once from a flat array of code/name pairs, and lookup trims the code before
 * answering from that table. Both methods are synchronized on the class, so a lookup waits while
 * init is filling the table.
 */
package com.ralvivan.readcard.parser;

import java.util.HashMap;
import java.util.Map;

/**
 * 中文注释：外国人永久居留身份证的国籍代码（ISO 3166-1 三字母代码，小写）到中文国名的查询表。
 */
public final class EthnicLookup {
    private static final Map<String, String> TABLE = new HashMap<String, String>();

    private EthnicLookup() {
    }

    /** 中文注释：初始化查询表，可重复调用 */
    public static synchronized void init() {
        // A non-empty table means init has already run, so repeat calls return without refilling
        // it.
        if (!TABLE.isEmpty()) {
            return;
        }
        String[] entries = {
                "chn", "中国", "hkg", "中国香港", "mac", "中国澳门", "twn", "中国台湾",
                "usa", "美国", "can", "加拿大", "mex", "墨西哥", "bra", "巴西", "arg", "阿根廷",
                "gbr", "英国", "fra", "法国", "deu", "德国", "ita", "意大利", "esp", "西班牙",
                "prt", "葡萄牙", "nld", "荷兰", "bel", "比利时", "che", "瑞士", "aut", "奥地利",
                "swe", "瑞典", "nor", "挪威", "dnk", "丹麦", "fin", "芬兰", "irl", "爱尔兰",
                "pol", "波兰", "rus", "俄罗斯", "ukr", "乌克兰", "tur", "土耳其", "grc", "希腊",
                "jpn", "日本", "kor", "韩国", "prk", "朝鲜", "mng", "蒙古", "ind", "印度",
                "pak", "巴基斯坦", "bgd", "孟加拉国", "npl", "尼泊尔", "lka", "斯里兰卡",
                "vnm", "越南", "lao", "老挝", "khm", "柬埔寨", "tha", "泰国", "mmr", "缅甸",
                "mys", "马来西亚", "sgp", "新加坡", "idn", "印度尼西亚", "phl", "菲律宾",
                "aus", "澳大利亚", "nzl", "新西兰", "kaz", "哈萨克斯坦", "kgz", "吉尔吉斯斯坦",
                "uzb", "乌兹别克斯坦", "tjk", "塔吉克斯坦", "afg", "阿富汗", "irn", "伊朗",
                "irq", "伊拉克", "sau", "沙特阿拉伯", "are", "阿联酋", "isr", "以色列",
                "egy", "埃及", "zaf", "南非", "nga", "尼日利亚", "ken", "肯尼亚", "eth", "埃塞俄比亚"
        };
        // Even indices hold codes and odd indices hold names; the i + 1 < length test stops a
        // trailing unpaired code from being read.
        for (int i = 0; i + 1 < entries.length; i += 2) {
            TABLE.put(entries[i], entries[i + 1]);
        }
    }

    /**
     * @return 中文国名；未知代码返回 ""
     */
    public static synchronized String lookup(String code) {
        // Null, unknown codes, and any lookup made before init all yield an empty string. Matching
        // is case-sensitive, so "CHN" is not found.
        if (code == null) {
            return "";
        }
        String name = TABLE.get(code.trim());
        return name == null ? "" : name;
    }
}
