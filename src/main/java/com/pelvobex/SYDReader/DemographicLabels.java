/*
 * Maps numeric gender and ethnicity codes to Chinese display labels through two stateless static
 * switch lookups. The lookups can be called in any order. Unmatched codes return a fixed fallback
 * label instead of throwing.
 */
package com.pelvobex.SYDReader;

/**
 * 民族 / 性别码到中文标签的查表。
 * 纯静态方法,无状态。
 */
public final class DemographicLabels {

    /**
     * Codes 0, 1, 2 and 9 each have their own label. Any other value, such as 3 or -1, returns a
     * single space rather than an empty string, so an isEmpty check on the result will not detect
     * an unknown code.
     */
    public static String genderLabel(int g) {
        switch (g)
        {
            case 0:
                return "未知";
            case 1:
                return "男";
            case 2:
                return "女";
            case 9:
                return "未说明";
            default:
                return " ";

        }
    }

    /**
     * Each code from 1 through 56 has its own case, plus 59, 60 and 98. Anything else falls to the
     * shared minority label at the end, including 0, 58, negatives and other values above 56.
     */
    public static String ethnicLabel(int code) {
        switch (code) {
            case 1: return "汉族";
            case 2: return "蒙族";
            case 3: return "回族";
            case 4: return "藏族";
            case 5: return "维吾尔族";
            case 6: return "苗族";
            case 7: return "彝族";
            case 8: return "壮族";
            case 9: return "布依族";
            case 10: return "朝鲜族";
            case 11: return "满族";
            case 12: return "侗族";
            case 13: return "瑶族";
            case 14: return "白族";
            case 15: return "土家族";
            case 16: return "哈尼族";
            case 17: return "哈萨克族";
            case 18: return "傣族";
            case 19: return "黎族";
            case 20: return "傈僳族";
            case 21: return "佤族";
            case 22: return "畲族";
            case 23: return "高山族";
            case 24: return "拉祜族";
            case 25: return "水族";
            case 26: return "东乡族";
            case 27: return "纳西族";
            case 28: return "景颇族";
            case 29: return "柯尔克孜族";
            case 30: return "土族";
            case 31: return "达斡尔族";
            case 32: return "仫佬族";
            case 33: return "羌族";
            case 34: return "布朗族";
            case 35: return "撒拉族";
            case 36: return "毛难族";
            case 37: return "仡佬族";
            case 38: return "锡伯族";
            case 39: return "阿昌族";
            case 40: return "普米族";
            case 41: return "塔吉克族";
            case 42: return "怒族";
            case 43: return "乌孜别克族";
            case 44: return "俄罗斯族";
            case 45: return "鄂温克族";
            case 46: return "崩龙族";
            case 47: return "保安族";
            case 48: return "裕固族";
            case 49: return "京族";
            case 50: return "塔塔尔族";
            case 51: return "独龙族";
            case 52: return "鄂伦春族";
            case 53: return "赫哲族";
            case 54: return "门巴族";
            case 55: return "珞巴族";
            case 56: return "基诺族";
            case 59: return "穿青族";
            case 60: return "家人族";
            case 98: return "入籍";
            // 57 and 99 only fall through to default, so they give the same label as an unlisted
            // code; 57, 99 and 1000 all return the same string.
            case 57:
            case 99:
            default: return "少数民族";
        }
    }
}
