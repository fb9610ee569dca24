/*
 * Maps a home-menu entry to its icon and to the screen it opens, using one shared index table for
 * both. The caller passes the full array of menu labels and the list of labels actually shown. The
 * label at mlist.get(position) is compared with menuName[0], menuName[1] and so on, and the first
 * equal index picks the branch in both setIcon and onClick. Because both methods test the same
 * indexes in the same order, an entry's icon and its click target stay paired only while the two
 * chains are edited together. Screens that serve several entries receive a "title" or "busiType"
 * extra so they can tell which entry opened them.
 */
package com.neu.preaccept.utils;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.activity.ActiveAcceptActivity;
import com.neu.preaccept.ui.activity.AdvancOrderMainActivity;
import com.neu.preaccept.ui.activity.AgentRechargeActivity;
import com.neu.preaccept.ui.activity.BroadBandFeeActivity;
import com.neu.preaccept.ui.activity.CollaborAtiveOrderActivity;
import com.neu.preaccept.ui.activity.CooperativeAcceptanceActivity;
import com.neu.preaccept.ui.activity.DepositFee.DepositFeeMainActivity;
import com.neu.preaccept.ui.activity.ElectronicInvoiceActivity;
import com.neu.preaccept.ui.activity.FixedPhoneCustInfoActivity;
import com.neu.preaccept.ui.activity.GroupPhoneIdCardActivity;
import com.neu.preaccept.ui.activity.LightChangeActivity;
import com.neu.preaccept.ui.activity.NewNetCustomerInfoActivity;
import com.neu.preaccept.ui.activity.OldBroadbandAndWoTVEntranceActivity;
import com.neu.preaccept.ui.activity.PaymentNumSearchActivity;
import com.neu.preaccept.ui.activity.PhoneIdcardActivity;
import com.neu.preaccept.ui.activity.PhotoRePhotoListActivity;
import com.neu.preaccept.ui.activity.PreLoginNumSearchActivity;
import com.neu.preaccept.ui.activity.UserInfoActivity;
import com.neu.preaccept.ui.activity.VastITPackage.VastITMainActivity;
import com.neu.preaccept.ui.activity.WirelessBroadBandMainActivity;
import com.neu.preaccept.ui.activity.Wisdom.WisdomHomwMainActivity;
import com.neu.preaccept.ui.activity.XiezhuanChauxnActivity;
import com.neu.preaccept.ui.activity.terminalChange.terminalChangeMainActivity;

import java.util.List;

public class Utils {
    /**
     * Sets the icon for the entry at position by scanning menuName from index 0 upward until a
     * label equals mlist.get(position). menuName must hold at least 33 labels: a label that
     * matches none of indexes 0 to 31 reaches menuName[32], and a shorter array throws
     * ArrayIndexOutOfBoundsException there. A null element in mlist never equals a label and falls
     * through to the default icon. A null in menuName throws NullPointerException when its branch
     * is tested.
     */
    public static void setIcon(String[] menuName, List<String> mlist, ImageView ibtnHome, int position) {

        // position must be a valid index into mlist, and it is read again in every branch; a label
        // matching only menuName[5], for example, costs six list lookups. If two menuName entries
        // hold the same label, the lower index always wins.
        if (menuName[0].equals(mlist.get(position))) {
            ibtnHome.setImageResource(R.drawable.menu_xinzhuang);
        } else if (menuName[1].equals(mlist.get(position))) {
            ibtnHome.setImageResource(R.drawable.menu_jiaofei);
        } else if (menuName[2].equals(mlist.get(position))) {
            ibtnHome.setImageResource(R.drawable.menu_yudenglu);
        } else if (menuName[3].equals(mlist.get(position))) {
            ibtnHome.setImageResource(R.drawable.menu_fanxiao);
        } else if (menuName[4].equals(mlist.get(position))) {
            ibtnHome.setImageResource(R.drawable.menu_kuandai);
        } else if (menuName[5].equals(mlist.get(position))) {
            ibtnHome.setImageResource(R.drawable.menu_dailishang);
        } else if (menuName[6].equals(mlist.get(position))) {
            ibtnHome.setImageResource(R.drawable.menu_yonghu);
        } else if (menuName[7].equals(mlist.get(position))) {
            ibtnHome.setImageResource(R.drawable.menu_liuliang);
        } else if (menuName[8].equals(mlist.get(position))) {
            ibtnHome.setImageResource(R.drawable.menu_huodong);
        } else if (menuName[9].equals(mlist.get(position))) {
            ibtnHome.setImageResource(R.drawable.menu_broad_band_fee);
        }else if (menuName[10].equals(mlist.get(position))) {
            ibtnHome.setImageResource(R.drawable.menu_guhua);
        }else if (menuName[11].equals(mlist.get(position))) {
            ibtnHome.setImageResource(R.drawable.menu_guanggai);
        }else if (menuName[12].equals(mlist.get(position))) {
            ibtnHome.setImageResource(R.drawable.menu_jiazhuangwotv);
        }else if (menuName[13].equals(mlist.get(position))) {
            ibtnHome.setImageResource(R.drawable.menu_ronghewotv);
        }else if (menuName[14].equals(mlist.get(position))) {
            ibtnHome.setImageResource(R.drawable.menu_ronghenaru);
        }else if (menuName[15].equals(mlist.get(position))) {
            ibtnHome.setImageResource(R.drawable.menu_xietonggongdanchaxun);
        }else if (menuName[16].equals(mlist.get(position))) {
            ibtnHome.setImageResource(R.drawable.menu_fapiao);
        }else if (menuName[17].equals(mlist.get(position))) {
            // Index 17 reuses the icon of index 0, and index 18 below reuses that of index 7. Two
            // different entries can therefore look alike while onClick opens different screens for
            // them.
            ibtnHome.setImageResource(R.drawable.menu_xinzhuang);
        }else if (menuName[18].equals(mlist.get(position))) {
            ibtnHome.setImageResource(R.drawable.menu_liuliang);
        }else if(menuName[19].equals(mlist.get(position))){
            ibtnHome.setImageResource(R.drawable.xietonggogndan);
        }else if (menuName[20].equals(mlist.get(position))){
            ibtnHome.setImageResource(R.drawable.zhifuka);
        }else if (menuName[21].equals(mlist.get(position))){
            ibtnHome.setImageResource(R.drawable.chongbupai);
        }else if (menuName[22].equals(mlist.get(position))){
            ibtnHome.setImageResource(R.drawable.wuxiankuand);
        }else if (menuName[23].equals(mlist.get(position))){
            ibtnHome.setImageResource(R.drawable.zhongduan);
        }else if (menuName[24].equals(mlist.get(position))){
            // Index 24 shares the icon of index 22; in onClick both open the same activity with
            // different title extras.
            ibtnHome.setImageResource(R.drawable.wuxiankuand);
        }else if (menuName[25].equals(mlist.get(position))){
            ibtnHome.setImageResource(R.drawable.zhihui);
        }else if (menuName[26].equals(mlist.get(position))){
            ibtnHome.setImageResource(R.drawable.deposit);
        }else if (menuName[27].equals(mlist.get(position))){
            ibtnHome.setImageResource(R.drawable.zhengqiyudingdanda);
        }else if (menuName[28].equals(mlist.get(position))){
            ibtnHome.setImageResource(R.drawable.vast3);
        }else if (menuName[29].equals(mlist.get(position))){
            // From index 29 to index 32 the icons come from mipmap resources rather than drawable
            // ones.
            ibtnHome.setImageResource(R.mipmap.xiehaozhuanwang);
        }else if (menuName[30].equals(mlist.get(position))){
            ibtnHome.setImageResource(R.mipmap.xiezhuan_chaxun);
        }else if (menuName[31].equals(mlist.get(position))){
            ibtnHome.setImageResource(R.mipmap.dixiao_business);
        }else if (menuName[32].equals(mlist.get(position))){
            ibtnHome.setImageResource(R.mipmap.menu_cbssrh);
        } else {
            // Any label outside the 33 known ones, including a null list element, gets this
            // generic icon, so the view never keeps an image set by an earlier call.
            ibtnHome.setImageResource(R.drawable.home_guanli);
        }

    }

    /**
     * Opens the screen for the entry at position, using the same first-match scan over menuName as
     * setIcon, so the rules there on array length, null labels and duplicate labels hold here too.
     * Unlike setIcon, there is no final else: a label that matches none of the 33 indexes does
     * nothing and shows no message. Each matching branch starts exactly one activity through
     * context, except index 3.
     */
    public static void onClick(Context context, String[] menuName, List<String> mlist, int position) {
         if (menuName[0].equals(mlist.get(position))) {
             // PhoneIdcardActivity serves indexes 0, 20 and 29, and only the "title" extra
             // differs, so the receiving screen must read that extra to know which flow it is in.
             context.startActivity(new Intent(context, PhoneIdcardActivity.class).putExtra("title", "手机开户"));
        } else if (menuName[1].equals(mlist.get(position))) {
             context.startActivity(new Intent(context, PaymentNumSearchActivity.class));
        } else if (menuName[2].equals(mlist.get(position))) {
             context.startActivity(new Intent(context, PreLoginNumSearchActivity.class));
        } else if (menuName[3].equals(mlist.get(position))) {
            // Index 3 opens no screen; it only shows the app_error string as a toast, though
            // setIcon still gives it its own icon.
            ToastUtil.showToast(context, R.string.app_error);
        } else if (menuName[4].equals(mlist.get(position))) {
            // NewNetCustomerInfoActivity is shared by indexes 4, 13, 14 and 32, told apart by the
            // busiType extra: "KD", "TV", "NR" and "cbss_NR" respectively.
            context.startActivity(new Intent(context, NewNetCustomerInfoActivity.class).putExtra("busiType", "KD"));
        } else if (menuName[5].equals(mlist.get(position))) {
             context.startActivity(new Intent(context, AgentRechargeActivity.class));
        } else if (menuName[6].equals(mlist.get(position))) {
             context.startActivity(new Intent(context, UserInfoActivity.class));
        } else if (menuName[7].equals(mlist.get(position))) {
             // ActiveAcceptActivity is opened from indexes 7, 8, 18 and 31, each with its own
             // "title" extra; indexes 7 and 18 also share an icon.
             context.startActivity(new Intent(context, ActiveAcceptActivity.class).putExtra("title", "流量包订购"));
        } else if (menuName[8].equals(mlist.get(position))) {
             context.startActivity(new Intent(context, ActiveAcceptActivity.class).putExtra("title", "活动受理"));
        } else if (menuName[9].equals(mlist.get(position))) {
            context.startActivity(new Intent(context, BroadBandFeeActivity.class));
        }else if (menuName[10].equals(mlist.get(position))){
            context.startActivity(new Intent(context, FixedPhoneCustInfoActivity.class));
        }else if (menuName[11].equals(mlist.get(position))){
             context.startActivity(new Intent(context, LightChangeActivity.class));
        }else if (menuName[12].equals(mlist.get(position))){
            context.startActivity(new Intent(context, OldBroadbandAndWoTVEntranceActivity.class));
        }else if (menuName[13].equals(mlist.get(position))){
            context.startActivity(new Intent(context,NewNetCustomerInfoActivity.class).putExtra("busiType","TV"));
        }else if (menuName[14].equals(mlist.get(position))){
            context.startActivity(new Intent(context,NewNetCustomerInfoActivity.class).putExtra("busiType","NR"));
        }else if (menuName[15].equals(mlist.get(position))){
            context.startActivity(new Intent(context,CooperativeAcceptanceActivity.class));
        }else if (menuName[16].equals(mlist.get(position))){
            context.startActivity(new Intent(context,ElectronicInvoiceActivity.class));
        }else if (menuName[17].equals(mlist.get(position))){
             // Index 17 opens a different activity from index 0, even though setIcon shows them
             // with the same icon.
             context.startActivity(new Intent(context, GroupPhoneIdCardActivity.class));
        }else if (menuName[18].equals(mlist.get(position))){
             context.startActivity(new Intent(context, ActiveAcceptActivity.class).putExtra("title", "子产品订购"));
        }else if (menuName[19].equals(mlist.get(position))){
             context.startActivity(new Intent(context, CollaborAtiveOrderActivity.class));
        }else if (menuName[20].equals(mlist.get(position))){
             context.startActivity(new Intent(context, PhoneIdcardActivity.class).putExtra("title","主副卡"));
        }else if (menuName[21].equals(mlist.get(position))){
            context.startActivity(new Intent(context, PhotoRePhotoListActivity.class));
        }else if (menuName[22].equals(mlist.get(position))){
            context.startActivity(new Intent(context, WirelessBroadBandMainActivity.class).putExtra("title", "融合业务"));
        }else if (menuName[23].equals(mlist.get(position))){
             context.startActivity(new Intent(context, terminalChangeMainActivity.class));
        }else if (menuName[24].equals(mlist.get(position))){
            // The same screen as index 22; the title extra tells the two apart, as in the service tab.
            context.startActivity(new Intent(context, WirelessBroadBandMainActivity.class).putExtra("title", "随身沃家庭WIFI"));
        }else if (menuName[25].equals(mlist.get(position))){
             context.startActivity(new Intent(context, WisdomHomwMainActivity.class));
        }else if (menuName[26].equals(mlist.get(position))){
             context.startActivity(new Intent(context, DepositFeeMainActivity.class));
        }else if (menuName[27].equals(mlist.get(position))){
             context.startActivity(new Intent(context, AdvancOrderMainActivity.class));
        }else if (menuName[28].equals(mlist.get(position))){
            context.startActivity(new Intent(context, VastITMainActivity.class));
        }else if (menuName[29].equals(mlist.get(position))){
            context.startActivity(new Intent(context, PhoneIdcardActivity.class).putExtra("title","携号入网"));
        }else if (menuName[30].equals(mlist.get(position))){
            context.startActivity(new Intent(context, XiezhuanChauxnActivity.class));
        }else if (menuName[31].equals(mlist.get(position))){
             context.startActivity(new Intent(context, ActiveAcceptActivity.class).putExtra("title","低消业务"));
        }else if (menuName[32].equals(mlist.get(position))){
             // Index 32 is the last label tested. Adding a menu entry means extending menuName and
             // adding a matching branch at index 33 in both this chain and the one in setIcon.
             context.startActivity(new Intent(context, NewNetCustomerInfoActivity.class).putExtra("busiType","cbss_NR"));
        }
    }
}
