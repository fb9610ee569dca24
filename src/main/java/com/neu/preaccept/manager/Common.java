/*
 * Static helpers that hold one shared progress dialog and show simple alert dialogs, plus a
 * byte-to-name lookup table. Each progressbar init call replaces the stored dialog without
 * dismissing the previous one. progressbarEnd dismisses the stored dialog and clears it, so each
 * init should be paired with one end. The message setters and progressbarEnd do nothing while no
 * dialog is stored.
 */
package com.neu.preaccept.manager;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 进度条及AlertDialog
 */
public class Common {
    /**
     * Static, so only the latest progress dialog is tracked across all callers.
     */
    private static ProgressDialog progressBar;
    private static AlertDialog.Builder builder;

    public static void progressbarInit(Context _context, String _title,String _text){
        progressBar= new ProgressDialog(_context);
        progressBar.setMax(100);
        progressBar.incrementProgressBy(1);
        progressBar.setTitle(_title);
        progressBar.setMessage(_text);
        // Not cancelable, so only progressbarEnd closes it; every path after this call must reach
        // that method, as Busi_Idcard_device's handler does on each message.
        progressBar.setCancelable(false);
        progressBar.show();
    }

    public static void progressbarInitCancelable(Context _context, String _title,String _text,DialogInterface.OnCancelListener listener){
        progressBar= new ProgressDialog(_context);
        progressBar.setMax(100);
        progressBar.incrementProgressBy(1);
        progressBar.setTitle(_title);
        progressBar.setMessage(_text);
        // The back key and a touch outside both cancel the dialog and run the listener; the stored
        // reference is still kept until progressbarEnd.
        progressBar.setCancelable(true);
        progressBar.setCanceledOnTouchOutside(true);
        progressBar.setOnCancelListener(listener);
        progressBar.show();
    }

    public static void setProgressbarText(String _text){
        // Same effect as progressbarSetMessage; both do nothing after progressbarEnd.
        if(progressBar!=null)progressBar.setMessage(_text);
    }

    public static void progressbarSetMessage(String _message) {
        if (progressBar != null) progressBar.setMessage(_message);
    }

    public static void progressbarEnd(){
        if (progressBar != null) {
            progressBar.dismiss();
            // Clearing the field makes later setters and a second progressbarEnd do nothing
            // instead of touching a dismissed dialog.
            progressBar = null;
        }
    }

    public static void dialogInit(Context _context, String _title,String _text){
        // No buttons are set, so the alert closes only through the dialog's default cancel
        // behavior, such as the back key.
        builder = new AlertDialog.Builder(_context);
        Common.builder.setTitle(_title);
        Common.builder.setMessage(_text);
        Common.builder.create();
        Common.builder.show();
    }

    /**
     * Bytes 1 to 57 map to fixed names; any other value, including 0 or negative bytes, returns
     * the initial result text, so getNation((byte) 58) gives the same text as getNation((byte) 0).
     */
    public static String getNation(byte _nation){
        String result = "失败";
        switch(_nation){
            case 1: result = "汉族";   break;
            case 2: result = "蒙族";   break;
            case 3: result = "回族";   break;
            case 4: result = "藏族";   break;
            case 5: result = "维吾尔族"; break;
            case 6: result = "苗族";   break;
            case 7: result = "彝族";   break;
            case 8: result = "壮族";   break;
            case 9: result = "布依族";  break;
            case 10: result = "朝鲜族"; break;
            case 11: result = "满族";   break;
            case 12: result = "侗族";   break;
            case 13: result = "瑶族";   break;
            case 14: result = "白族";   break;
            case 15: result = "土家族";  break;
            case 16: result = "哈尼族";  break;
            case 17: result = "哈萨克族"; break;
            case 18: result = "傣族"; break;
            case 19: result = "黎族"; break;
            case 20: result = "僳僳族"; break;
            case 21: result = "佤族"; break;
            case 22: result = "畲族"; break;
            case 23: result = "高山族"; break;
            case 24: result = "拉祜族"; break;
            case 25: result = "水族"; break;
            case 26: result = "东乡族"; break;
            case 27: result = "纳西族"; break;
            case 28: result = "景颇族"; break;
            case 29: result = "柯尔克孜族"; break;
            case 30: result = "土族"; break;
            case 31: result = "达斡尔族"; break;
            case 32: result = "仫佬族"; break;
            case 33: result = "羌族"; break;
            case 34: result = "布朗族"; break;
            case 35: result = "撒拉族"; break;
            case 36: result = "毛难族"; break;
            case 37: result = "仡佬族"; break;
            case 38: result = "锡伯族"; break;
            case 39: result = "阿昌族"; break;
            case 40: result = "普米族"; break;
            case 41: result = "塔吉克族"; break;
            case 42: result = "怒族"; break;
            case 43: result = "乌孜别克族"; break;
            case 44: result = "俄罗斯族"; break;
            case 45: result = "鄂温克族"; break;
            case 46: result = "崩龙族"; break;
            case 47: result = "保安族"; break;
            case 48: result = "裕固族"; break;
            case 49: result = "京族"; break;
            case 50: result = "塔塔尔族"; break;
            case 51: result = "独龙族"; break;
            case 52: result = "鄂伦春族"; break;
            case 53: result = "赫哲族"; break;
            case 54: result = "门巴族"; break;
            case 55: result = "珞巴族"; break;
            case 56: result = "基诺族"; break;
            case 57: result = "少数民族"; break;

        }
        return result;
    }
}
