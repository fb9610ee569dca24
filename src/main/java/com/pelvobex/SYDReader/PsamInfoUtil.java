/*
 * Holds process-wide static state around a single Psam_information_cls record and copies one
 * record into another field by field. Every caller shares the static fields, and none of them is
 * synchronized. psamInfo starts as a new instance, while buffer starts null until something
 * assigns it.
 */
package com.pelvobex.SYDReader;

import com.pelvobex.Protocol.Psam_information_cls;

import java.util.ArrayList;

/**
 * Psam_information_cls 的静态缓存 + 字节级复制助手。
 */
public final class PsamInfoUtil {

    public static boolean enabled = false;
    /**
     * The reference is final, but the raw unsynchronized list itself can be changed by any caller.
     */
    public static final ArrayList pendingList = new ArrayList();
    /**
     * Null until assigned, so code reading it must check before use.
     */
    public static byte[] buffer;
    public static Psam_information_cls psamInfo = new Psam_information_cls();

    /**
     * 把 src 的各字段按固定长度复制到 dest。
     */
    public static void copyInformation(Psam_information_cls src, Psam_information_cls dest) {
        // Scalars are assigned directly, while byte arrays are copied into dest's existing arrays,
        // so dest never shares an array with src. Each arraycopy needs both arrays to be at least
        // the stated length, for example 256 for service_addr. Otherwise it throws
        // ArrayIndexOutOfBoundsException partway through, leaving dest partly updated. A null src
        // or dest throws NullPointerException.
        dest.type = src.type;

        // Only the first N bytes are copied, so any longer tail in dest keeps its old contents.
        System.arraycopy(src.FSK_tel, 0, dest.FSK_tel, 0, 21);
        System.arraycopy(src.FSK_tel_bak, 0, dest.FSK_tel_bak, 0, 21);

        System.arraycopy(src.apn, 0, dest.apn, 0, 31);

        System.arraycopy(src.user, 0, dest.user, 0, 31);

        System.arraycopy(src.password, 0, dest.password, 0, 31);

        System.arraycopy(src.SMSC, 0, dest.SMSC, 0, 21);
        System.arraycopy(src.SMSC_bak, 0, dest.SMSC_bak, 0, 21);

        System.arraycopy(src.master_ip, 0, dest.master_ip, 0, 4);

        dest.master_sendport = src.master_sendport;

        dest.master_recvport = src.master_recvport;

        System.arraycopy(src.master_ip_bak, 0, dest.master_ip_bak, 0, 4);

        dest.master_sendport_bak = src.master_sendport_bak;

        dest.master_recvport_bak = src.master_recvport_bak;

        System.arraycopy(src.upgrade_ip, 0, dest.upgrade_ip, 0, 4);

        dest.upgrade_sendport = src.upgrade_sendport;

        dest.upgrade_recvport = src.upgrade_recvport;

        System.arraycopy(src.upgrade_ipbak, 0, dest.upgrade_ipbak, 0, 4);

        dest.upgrade_sendport_bak = src.upgrade_sendport_bak;

        dest.upgrade_recvport_bak = src.upgrade_recvport_bak;

        System.arraycopy(src.binding_no, 0, dest.binding_no, 0, 21);

        System.arraycopy(src.service_id, 0, dest.service_id, 0, 16);

        System.arraycopy(src.service_addr, 0, dest.service_addr, 0, 256);

        System.arraycopy(src.agent_name, 0, dest.agent_name, 0, 31);

        System.arraycopy(src.service_name, 0, dest.service_name, 0, 51);

        System.arraycopy(src.service_tel, 0, dest.service_tel, 0, 21);

        System.arraycopy(src.user_tel, 0, dest.user_tel, 0, 21);

        System.arraycopy(src.user_addr, 0, dest.user_addr, 0, 256);

        System.arraycopy(src.psam_id, 0, dest.psam_id, 0, 17);

        System.arraycopy(src.date, 0, dest.date, 0, 8);

        System.arraycopy(src.modify_date, 0, dest.modify_date, 0, 7);

        System.arraycopy(src.modify_name, 0, dest.modify_name, 0, 10);

        System.arraycopy(src.modify_txt, 0, dest.modify_txt, 0, 20);

        System.arraycopy(src.version, 0, dest.version, 0, 2);
    }
}
