/*
 * Central table of server addresses and request names for the client: four absolute base URLs
 * passed through server(), full URLs built from them by concatenation, and many relative action
 * paths, dotted service method names, other string constants and product-offer ids. server() runs
 * inside the static initializers of HOST, WEB_HOST, WEB_update and xiezhuan_chaxun, so those
 * fields take the preaccept.server property's value at the moment Const is first initialized, and
 * later changes to the property do not reach them. The derived full URLs are built in the same
 * initialization, in declaration order. Fields not marked final are public mutable statics shared
 * by all code in the process.
 */
package com.neu.preaccept.cnst;

/**
 * All members are static, so values are read as Const.NAME without creating an instance.
 */
public class Const {
    /**
     * The setting that points the server addresses elsewhere: the system property
     * "preaccept.server" (e.g. "http://127.0.0.1:18080") replaces the scheme, host and port of
     * each address below; unset, the addresses stay as written.
     */
    public static String server(String url) {
        // Read on every call; an empty value is treated exactly like an unset one, so passing the
        // property with no value leaves each address unchanged.
        String server = System.getProperty("preaccept.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        int start = url.indexOf("://") + 3;
        // path is the first '/' after the host and optional port. Everything between start and
        // path is discarded. For HOST's url the 12-character host fills indexes 8 to 19, so path
        // is 20 and the kept tail is "/crm4/rest/orderProcessBus".
        int path = url.indexOf('/', start);
        // Scheme, host and port all come from the property value; only the text from the first '/'
        // after the host onward is kept. When no '/' follows the host, the result is the property
        // value plus a single "/".
        return server + (path < 0 ? "/" : url.substring(path));
    }

    /**
     * Set by a method call, so it is not a compile-time constant and is read at run time. With the
     * property unset it stays as written; with the property set to a value v, it becomes v +
     * "/crm4/rest/orderProcessBus".
     */
    public static String HOST = server("https://203.0.113.10/crm4/rest/orderProcessBus");
    /**
     * Keeps its trailing '/', which the concatenations below rely on to join "orderProcessBus",
     * "queryAccessList" and the other paths without an extra separator. It is non-final, but
     * reassigning it later leaves URL_BUSINESS and every other field already built from it
     * unchanged.
     */
    public static String WEB_HOST = server("https://203.0.113.11/crm4/rest/");
    /**
     * An override replaces the :9090 port and the http scheme along with the host, because all
     * three sit between "://" and the first '/'. Only the path to the JSON file is kept.
     */
    public static String WEB_update = server("http://203.0.113.12:9090/download/ipa/andriod/PreAccept_SxXa.json");
    /**
     * Its path is only "/", so server() returns the property value followed by "/", and GET_LABELS
     * below appends its own path directly after that slash.
     */
    public static String xiezhuan_chaxun = server("https://203.0.113.11/");
    /**
     * Must stay below WEB_HOST. Static fields initialize in text order, and a read of
     * Const.WEB_HOST before its initializer has run yields null, which string concatenation turns
     * into the text "null". Example: with the property set to v, WEB_HOST is v + "/crm4/rest/" and
     * this becomes v + "/crm4/rest/orderProcessBus", the same string HOST then holds.
     */
    public static final String URL_BUSINESS = Const.WEB_HOST + "orderProcessBus";
    // 获取标签
    public static final String GET_LABELS = Const.xiezhuan_chaxun + "bdwechat/dop/getlabel";
    // 登录
    public static String LOGIN_ACTION = "login";
    // 新登录
    public static String NO_SECRET_LOGIN = "newlogin";
    // 登录验证码
    public static String IDENTIFY_ACTION = "login/code";
    // 修改密码
    public static final String CHANGE_PWD_ACTION = "login/uppwd";
    // 忘记密码获取验证码
    public static final String FORGET_SMS_URL = "callbackpasswd/code";
    // 修改密码获取验证码
    public static String LOGIN_PWD = "callbackpasswd/code";
    // 修改密码提交
    public static String LOGIN_PWD_COMMIT = "callbackpasswd";
    // 账户
    public static final String ACCOUNT = "account";
    // 密码
    public static final String PASSWORD = "password";
    // 地州
    public static final String CITY = "city";
    // 区县
    public static final String DISTRICT = "district";
    // 省
    public static final String PROVINCE = "province";
    // 渠道
    public static final String CHANNEL_ID = "channelId";
    public static final String CHANNEL_TYPE = "channelType";
    /**
     * A fixed literal; server() and the preaccept.server property do not affect it.
     */
    public static final String IP = "127.0.0.1";
    // 终端校验
    public static final String THAFFICORD = "trafficord";
    //socket通信“请求”
    public static final String THAFFICORD_REQ = "trafficord/req";
    // 优惠费用
    public static final String DISCOUNT_FEE = "discountFee";
    // 滑动锁登录页面
    public static final String LOCK_LOGIN = "lock_login";
    // 滑动锁设置页面
    public static final String LOCK_SET = "lock_set";
    // 蓝牙
    public static final String BLUETOOTH = "bluetooth";
    public static final String BLUEADDRESS = "CN.COM.SENTER.BLUEADDRESS";
    // 蓝牙MAC
    public static final String BLUETOOTH_MAC = "bluetooth_mac";
    // 是否可以使用指纹识别
    public static final String CAN_FINGERPRINT = "is_fingerprint";
    //是否是侧滑解锁页面
    public static final String LOCK = "lock";
    // 是否开启指纹识别
    public static final String IS_FINGERPRINT = "is_fingerprint";
    //TYPE
    public static final String TYPE = "android";
    public static final String OPERATORID_BS = "operatorId_bs";
    // 判断是否设置过滑动锁
    public static final String IS_LOCK = "is_lock";
    // 设置登陆过后的operator
    public static final String OPERATOR_ID = "operatorId";
    /**
     * THREEPART and THREE_PART hold the same text, but only THREEPART is final. Reassigning
     * THREE_PART at run time leaves THREEPART unchanged, and THREEPART, as a compile-time
     * constant, is copied into the classes that use it when they are compiled.
     */
    public static final String THREEPART = "threepart";
    public static String THREE_PART = "threepart";
    // 动态生成滑动密码
    public static final String LOCK_KEY = "lock_key";
    //三户信息
    public static final String USER_INFO_SELECT_URL = "ecaop.trades.query.user.onuqryinfo.qry";
    // 新装宽带 身份证校验
    public static final String CUST_INFO_CHK ="ecaop.trades.serv.cust.info.chk";
    /**
     * These three relative actions are non-final. PRE_LOGIN_AGENTFEE_ACTION and
     * PRE_LOGIN_CUSTMOD_ACTION share their text with AGENT_FEE and CUST_MOD below, but each is its
     * own field, so changing one does not change its twin.
     */
    public static String PRE_LOGIN_ROUTERQRY_ACTION  = "routerqry"; // 测试路由
    public static String PRE_LOGIN_AGENTFEE_ACTION = "agentfee"; // 测试局数据库数据
    public static String PRE_LOGIN_CUSTMOD_ACTION = "custmod";
    //魔百和
    public static String PRE_LOGIN_RESERVEREORDER_ACTION = "reservereorder";
    /**
     * Same text as PRE_LOGIN_AGENTFEE_ACTION above and as the final NEW_NET_GET_BALANCE_URL
     * further down.
     */
    public static String AGENT_FEE = "agentfee";
    public static String CUST_MOD = "custmod";
    public static String APP_UPDATA = "app_updata";
    public static String ORDER_QUERY_ACTION = "orderquery";
    public static String SERVICE_IDQRY_ACTION = "serviceidqry";
    public static String INHERITANCE_REQUEST = "mcheck";
    public static String QUERY_BRAND = "fmcquery/querybrand";
    public static String QUERY_GROUPINFORMATION = "groupqry";
    /**
     * CUSID, CUSTOMERTYPE, CUST_TYPE and SWIFNUM start as empty strings rather than null. They are
     * non-final, process-wide values that any code can overwrite, and nothing in this class
     * assigns them after initialization.
     */
    public static String CUSID = "";
    public static String CUSTOMERTYPE = "";
    public static String CUST_TYPE = "";
    public static String SWIFNUM = "";
    //查询imsi
    public static String SEARCH_IMSI = "searchImsi/channel";
    //查询imsi对应的套餐名称
    public static String SEARCH_IMSI_QUERY = "searchImsi";
    public static String IMSI_ADD_NEW = "searchImsi/addNew";
    //查询全网 最新渠道
    public static String QUERY_ACTIVITY = "searchImsi/getActivityName";
    //购物车
    public static String CART_CHECK = "certcheck";

    public static final String NEW_NET_GET_BALANCE_URL = "agentfee";
    public static final String NEW_NET_SUBMIT_PRE_URL = "orderpresub";
    public static final String NEW_NET_SUBMIT_URL = "ordersub";

    public static final String NET_REPLACE_URL = "ecaop.trades.serv.user.onuReplace.chg";

    /**
     * Integer status codes: 0 for failure, 1 for success. As static final primitives with literal
     * values they are compile-time constants, so Java copies them into each class that reads them
     * when that class is compiled. A changed value takes effect there only after that class is
     * rebuilt.
     */
    public static final int REQUEST_SERVER_FAUILUE = 0;
    public static final int REQUEST_SERVER_SUCCESS = 1;
    //支付前查询
    public static String QRYPAY_FEE = "qrypayfee";
    // 查詢業務辦理公告（儀表板）
    public static String PUBLISH_NOTE_ACTION = "pubnote";
    //调用支付
    public static String PAY_FEE = "payfee";
    //不带查询调用支付
    public static String PAY_FEE_NO_SEARCH = "payfeenosearch";
    //调用支付
    public static String PAYFEENEW = "payfeenew";

    /**
     * Built once from WEB_HOST during class initialization, so it carries whatever base the
     * override produced. With preaccept.server set to v it is v + "/crm4/rest/queryAccessList".
     * METHOD_NET_ACCESS_TYPE_QRY further down holds the relative "queryAccessList" on its own.
     */
    public static final String URL_BUSINESS_NUM = Const.WEB_HOST + "queryAccessList";

    /**
     * Full-address form of the relative METHOD_GET_GOODS_LIST below: the same path, prefixed with
     * WEB_HOST at initialization.
     */
    public static final String URL_GOODS_QRY = Const.WEB_HOST + "commodityCenter/getGoodsOfferInfo";
    // 影像上传
    public static final String UPLOAD_PHOTO = "photoSaveByCAM";
    // 影像上传页面
    public static final String PHOTO_UPLOAD_DETAIL = "upPhotoDB";
    // 查询是否拍照
    public static final String IF_TAKE_PHOTO = "photoSaveByAPP/qryflag";
    // 保存订单状态
    public static final String SAVE_MENU = "workmenu/batchInsert";
    // 加载菜单页面
    public static final String LOAD_MENU = "workmenu/queryPhone";
    // 新入网
    public static final String BUSINESS_ACTIVITY_URL = "favourinfo/sndfavour";
    // 装机类型
    public static final String DEVICE_ACTIVITY_URL = "termchg";
    public static final String ACTIVITY_TYPE_URL = "favourinfo/query2nd";
    public static final String ACTIVITY_PACKAGE_URL = "favourinfo/sndfavourpackage";
    // 查询菜单
    public static final String LOAD_MENU_URL = "workmenu/query";
    // 查询公告
    public static final String LOAD_MESSAGE_URL = "pubnote";

    /**
     * 写卡资料多次提交标记
     */
    public static int cardFlag;
    // 写卡信息查询
    public static final String WRITE_CARD_QUERY_URL = "carddateqry/info";

    // 写卡资料提交
    public static final String WRITE_CARD_SUBMIT = "carddatesyn";

    /**
     * 查询号码可以用的接口
     */

    // 前台号码资源校验
    public static final String METHOD_PRE_SOURCE_JUDGE = "ecaop.trades.serv.resource.telpre.chk";
    /**
     * Same text as METHOD_PRE_SOURCE_JUDGE above and METHOD_TELPRE_CHK below, so three separate
     * final fields name one service method.
     */
    public static final String METHOD_PRE_CHK_SOURCE = "ecaop.trades.serv.resource.telpre.chk";
    // 根据身份证号码查询已有的号码
    public static final String CHOICE_NUMBER = "ecaop.trades.serv.num.data.qry";

    public static final String PACKAGE_LIST = "ecaop.trades.query.num.package.qry";   //号码包查询
    /**
     * METHOD_SEARCH_STD_ADDR and METHOD_SER_COMM_STANDERADDR_QRY share a value that differs from
     * this one: theirs is under "serv.comm", this one is under "query".
     */
    public static final String METHOD_ADDRESS_QRY = "ecaop.trades.query.adress.standard.qry";   // 标准地址在线校验接口 费用
    public static final String METHOD_DEPOSITFEE_LISTINFO = "ecaop.trades.query.user.deposit.qry";   // 用户押金查询接口 费用
    public static final String METHOD_DEPOSITFEE_FEELSTINFO = "ecaop.trades.query.user.depositFee.qry";   //押金档次信息查询接口 费用
    public static final String METHOD_PAY_RESULT = "ecaop.trades.query.paycenter.trade.qry";//支付后六户信息查询
    public static final String METHOD_FACE_DECRYPT = "ecaop.trades.query.comm.face.decrypt";//人脸识别比对接口
    public static final String METHOD_FACE_DECRYPT_NEW = "ecaop.trades.serv.nature.face.face.decrypt";//人脸识别比对接口（新）
    // 影像资料同步配置查询
    public static final String METHOD_PHOTO_SYNC_SELECT = "ecaop.trades.query.info.busiConfig.qry";

    public static final String METHOD_PHOTO_REPHOTO_ORDERINFO = "ecaop.trades.query.photo.retake.orderInfo";//重拍订单查询申请
    //手机影像资料上传
    public static final String METHOD_PHONE_PRE_COMMIT = "wssmall.user.cardno.precommit";
    // 纸质影像资料上传性能提升版
    public static final String METHOD_PHOTO_SYNC = "ecaop.trades.serv.newphoto.bss.syn";
    /**
     * Identical to METHOD_PHOTO_SYNC above, so either field yields the same method name.
     */
    public static final String METHOD_PHOTO_SYNC_NEW = "ecaop.trades.serv.newphoto.bss.syn";
    /**
     * Non-final, unlike the dotted method names around it, so it can be reassigned at run time.
     */
    public static String CUST_INFO_CHECK_ACTION = "custInfoCheck";//原身份证校验

    public static final String METHOD_INVOICE_MAKE = "ecaop.trades.query.elec.invoice.make";   // 调电子发票能力开票（充值、预支付） 费用
    public static final String METHOD_BUSSINESS_FEE_QRY = "ecaop.trades.query.elec.invoice.qry";   // 电子发票查询（宽带、固话预支付）费用
    public static final String METHOD_CHARGE_FEE_QRY = "ecaop.trades.query.elec.invoice.payqry";   // 电子发票查询（充值） 费用
    public static final String METHOD_TELFREENUMBER_QRY = "ecaop.trades.query.resource.telfreenumber.qry";   // 查询免押金、免预存的攀升套餐活动 费用
    public static final String METHOD_CHECK_CHUANMA = "ecaop.trades.base.resi.pre.chk";   // 串码校验禄普机型是否预占库存  费用
    public static final String METHOD_USER_INFO_CHECK = "ecaop.trades.query.comm.cust.mcheck_aop";//   用户资料校验（需要获取视讯相关信息）(readIdCardInfo)  费用

    public static final String METHOD_EVENT_ACCEPT_SEARCH_FEE = "ecaop.trades.query.scheme.fee.qry";//预受理服务方案费用查询（原基本套餐费用查询）
    public static final String METHOD_EVENT_ACCEPT_SEARCH_MESSAGE = "ecaop.trades.subscription.wb.qry.userdata";//预受理固网用户可用话费查询 （原固网用户可用话费查询 ）
    /**
     * Same text as METHOD_PAYMENT_ACCOUNT_QUERY in the payment section.
     */
    public static final String METHOD_EVENT_ACCEPT_SEARCH_CERTNUMBER = "ecaop.trades.subscription.comm.account.query";//预受理号码证件关系校验  （原 集团成员可办业务查询）
    public static final String METHOD_EVENT_ACCEPT_SEARCH_RATE = "ecaop.trades.subscription.wb.qry.renewalactivityrate";//预受理续约信息查询 （原客户续约活动产品信息信息查询）
    /**
     * Same text as METHOD_PEOPLE_DATA_CHECK and METHOD_ORDER_INFO_QRY, so these three fields name
     * one method.
     */
    public static final String METHOD_EVENT_ACCEPT_SEARCH_ORDER_NUM = "wssmall.people.data.check";//预受理客户资料校验 （原宽带客户资料校验）
    public static final String METHOD_EVENT_ACCEPT_PRE_SUBMIT = "wssmall.user.order.busihandle";//订单提交 （原宽带点多业务订单预提交） 第一步
    public static final String METHOD_EVENT_ACCEPT_RECIVE_ORDER = "wssmall.user.order.makeup";//订单提交 （原宽带点多业务订单补录）  第二步
    public static final String METHOD_EVENT_ACCEPT_CHECK = "wssmall.user.order.busihandlecheck";//订单提交 （原宽带点多业务订单校验）
    /**
     * Same text as METHOD_UPDATE_ORDER_STATE on the next line.
     */
    public static final String METHOD_EVENT_ACCEPT_SUBMIT = "wssmall.user.status.update";//订单提交 （原宽带点多业务订单发送（确认））
    public static final String METHOD_UPDATE_ORDER_STATE = "wssmall.user.status.update";//订单状态更新
    public static final String METHOD_PEOPLE_DATA_CHECK = "wssmall.people.data.check";//客户资料校验
    public static final String METHOD_PEOPLE_DATA_CANEL = "wssmall.order.orderstatus.cancel";//订单撤销

    public static final String METHOD_USER_KIND = "ecaop.trades.query.user.knd.qry";//集团用户type
    public static final String METHOD_TELPRE_CHK = "ecaop.trades.serv.resource.telpre.chk";//终端串码最新调用接口

    /**
     * MANAGER_BIND_QRY and MANAGER_BIND_UNBIND are full addresses built from WEB_HOST at
     * initialization. METHOD_QRY_USER_INFO and METHOD_BIND below hold the same paths without a
     * base.
     */
    public static final String MANAGER_BIND_QRY = Const.WEB_HOST + "teamManager/getUserInfo";//渠道手机群卡鉴权信息查询
    public static final String MANAGER_BIND_UNBIND = Const.WEB_HOST + "teamManager/bindingUserInfo";//渠道手机群卡人员绑定解绑定

    public static final String METHOD_BIND_CODE = "teamManager/code";    //获取验证码
    public static final String METHOD_BIND = "teamManager/bindingUserInfo";    //群卡绑定 解绑定
    /**
     * Same path as METHOD_BIND, so binding and unbinding share one endpoint text, and these
     * strings alone cannot tell the two apart.
     */
    public static final String METHOD_UNBIND = "teamManager/bindingUserInfo";    //群卡解绑定
    public static final String METHOD_QRY_USER_INFO = "teamManager/getUserInfo";    //群卡人员信息查询

    ///////////////订单历史搜索框查询//////////////////////////////////////////
    public static final String METHOD_ORDER_INFO_QRY = "wssmall.people.data.check";
    ///////////////ecaop费用查询//////////////////////////////////////////
    public static final String METHOD_COMM_FEE_QRY = "ecaop.trades.base.comm.fee.qry";   // 通用费用查询接口
    /**
     * Same value as METHOD_COMM_FEE_QRY above.
     */
    public static final String METHOD_TRADE_FEE_SEARCH = "ecaop.trades.base.comm.fee.qry";   // 业务费用查询

    ///////////////补换卡//////////////////////////////////////////
    public static final String METHOD_SER_COMM_STANDERADDR_QRY = "ecaop.trades.serv.comm.standerAddr.qry";

    //历史订单两个兼容接口
    public static final String METHOD_INFO_OPRIGHTS_QRY = "ecaop.trades.query.info.opRights.qry";   // 用户权限兼容接口
    public static final String METHOD_WHZ_INFO_QRY = "ecaop.trades.serv.whz.info.syn";   // 获取惠终端信息
    public static final String METHOD_WHZ_PARAM_QRY = "ecaop.trades.serv.whz.param.qry";   // 惠终端参数查询

    public static final String METHOD_SEARCH_STD_ADDR = "ecaop.trades.serv.comm.standerAddr.qry";   // 标准地址在线校验接口
    public static final String CB_GOODS_URL = "commodityCenter/getCBGoodsOfferInfo";   // 获取采标产品
    public static final String METHOD_SEARCH_CAT_ID = "ecaop.trades.query.ftth.objectid.qry";   // 宽带资源catId获取
    /**
     * Same value as METHOD_SEARCH_CAT_ID on the line above.
     */
    public static final String METHOD_NEW_NET_MODEM = "ecaop.trades.query.ftth.objectid.qry";   // 宽带资源
    public static final String METHOD_NEW_NET_NUM_CHECK = "ecaop.trades.serv.resource.kdnumber.chk";   // 宽带号码校验
    public static final String METHOD_NEW_NET_GET_NUM = "ecaop.trades.query.resource.kdnumber.qry";   // 获取宽带资源号码
    public static final String METHOD_DEPOSITFEE_ORDER = "wssmall.user.order.deposit";   // 押金优惠费用
    public static final String METHOD_ORDERLIST_COLLABOR = "wssmall.wordOrder.orderList.query";   // 获取协同工单
    public static final String METHOD_ORDER_COLLABOR = "wssmall.workOrder.list.query";   // 获取协同工单
    public static final String METHOD_ORDER_GUYIRONGHEUPLOAD = "wssmall.workOrderMixOrd.status.update";   //固移融合工单主单不提交
    public static final String METHOD_ORDER_WAIKANUPLOAD = "wssmall.workOrder.status.update";   //外勤工单派发申请
    public static final String METHOD_ORDER_SHIMINGUPLOAD = "wssmall.workOrderRealname.result.update";   //实名登记审批
    public static final String METHOD_ORDER_SHOUFEIUPLOAD = "wssmall.workOrderPay.result.update";   // 预存资金核对

    public static final String METHOD_CHECK_NUMBER_BING = "ecaop.trades.query.comm.bind.relation.chk_aop";
    public static final String METHOD_CHECK_NUMBER_USER = "ecaop.trades.subscription.comm.qry.simpleCustInfo";

    ////////////////////////////四户资料////////////////////////////////
    public static final String METHOD_CHECK_ZHUFUKA = "ecaop.trades.user.comm.qry.userRelation";
    /**
     * Same text as METHOD_AGENT_BALANCE_QRY further down.
     */
    public static final String METHOD_COMM_QRY_AGENTBALANCE = "ecaop.trades.ass.account.comm.qry.agentBalance"; // 代理商账户查询
    public static final String METHOD_EXCH_ID_QRY = "ecaop.trades.query.exch.id.qry";//实例编码转换（采集IP地址）
    public static final String METHOD_QRY_GROUP = "ecaop.trades.query.busi.group.certify.qry";//是否集团认证企业查询
    /**
     * Same text as METHOD_QUERY_PRESENT_OBJECT_QRY in the message section.
     */
    public static final String METHOD_PRESENT_OBJECT_QRY = "ecaop.trades.query.present.object.qry"; //查询可赠送号码
    public static final String METHOD_SELECT_YIXIANGDAN="wssmall.intent.order.qry";
    public static final String ADVANCE_ORDER_MAKEUP="wssmall.intent.order.create";


    ///////////////////// 融合订单//////////////////////////////////////////
    public static final String METHOD_ORDER_SUBMIT = "yth.user.order.submit";
    ///////////////////// 剔除黑名单清单//////////////////////////////////////////
    public static final String METHOD_ORDER_LISTCHECK = "yth.user.order.listcheck";
    ///////////////////// 融合订单完工后查询接口//////////////////////////////////////////
    public static final String METHOD_ORDER_CHECKDETAIL = "yth.user.order.checkdetail";
    ///////////////////// 高危号码异常处理状态变更//////////////////////////////////////////
    public static final String METHOD_ORDER_OBJECTREPLACE = "wssmall.user.orders.objectreplace";
    ///////////////////// 预存赠送剔除高危号码//////////////////////////////////////////
    public static final String METHOD_ORDER_PRECHECK = "wssmall.order.pay.preCheck";
    ///////////////////// 根据人员编号查询人员订单详情//////////////////////////////////////////
    public static final String METHOD_ORDER_INFOLISTQUERY = "wssmall.user.order.infolistquery";


    ////////////////////////////// 金额混存//////////////////////////////////////////////////////
    public static final String METHOD_PAYMENT_CUST_INFO = "ecaop.trades.query.cust.info.qry";//最新查询接口（用户基本信息、用户账号信息）
    public static final String METHOD_PAYMENT_ACCOUNT_QUERY = "ecaop.trades.subscription.comm.account.query";  // 最新查询接口（用户基本信息、用户账号信息）
    public static final String METHOD_PAYMENT_ACCOUNT_INFO = "ecaop.trades.group.account.info.qry";//代理商，信控、集团查询接口
    public static final String METHOD_PAYMENT = "ecaop.trades.subscription.comm.amount.pay";//金额混存接口
    public static final String METHOD_PAYMENT_CUST_INFO_QRY_FTM = "ecaop.trades.query.cust.info.qry_ftm";//获取剩余赠费

    ////////////////////////// 两码合一 代理商新订单中心 打印//////////////////////////////////////////
    public static final String METHOD_BLACK_LIST_CHECK = "ecaop.trades.user.comm.check.blacklist";  // 黑名单查询
    public static final String METHOD_CHECK_SCHEMELIST = "ecaop.trades.ass.account.comm.check.schemeList";//集团入网协议查询
    public static final String METHOD_CBSS_ORDER_SUB = "wssmall.order.groupBusi.create"; // 集团cbss 业务提交
    public static final String METHOD_CUST_VERIFY = "ecaop.trades.subs.comm.cust.verify"; //客户身份核实
    public static final String METHOD_USERNUM_QRY = "ecaop.trades.query.cust.usernumr.qry"; // 查询可办理用户数
    public static final String METHOD_OLD_USER_CHK = "ecaop.trades.serv.olduser.group.chk"; // 集团老用户校验
    public static final String METHOD_CUSTOMER_DATARE_SUB = "ecaop.trades.serv.customerDataRe.subs"; // 资料重录提交
    public static final String METHOD_GET_CARDINFO = "wssmall.user.cardno.cardInfoget"; // 获取自助卡片信息
    public static final String METHOD_WRITE_CARD_RESULT = "wssmall.user.cardno.writecardresult"; // 写卡结果回写

    /**
     * Another full address derived from WEB_HOST. Like URL_BUSINESS, it is fixed when Const is
     * initialized and ignores later reassignments of WEB_HOST.
     */
    public static final String CBSS_ORDER_ID = Const.WEB_HOST + "JobNoWhiteList/gettradeid";
    //////////////////////////////////MSG/////////////////////////////////////////
    public static final String SEND_MESSAGE = "ecaop.trades.serv.sms.send.sub";   // 发送短信
    public static final String METHOD_QUERY_PRESENT_OBJECT_QRY = "ecaop.trades.query.present.object.qry"; //查询可赠送号码

    public static final String METHOD_AGENT_BALANCE_QRY = "ecaop.trades.ass.account.comm.qry.agentBalance"; //查询代理商余额
    public static final String METHOD_AGENT_PAY_SUB = "ecaop.trades.serv.agent.pay.sub";   // 代理商缴费提交

    public static final String METHOD_QUERY_USER_QRY = "ecaop.trades.query.wotv.user.qry";   // 魔百和使用wotv.user.qry接口
    public static final String METHOD_PHONE_ORDER_SUB = "ecaop.trades.serv.photo.order.sub";//线下对接的电子渠道跨省订单接口

    // 云打印发票信息
    public static final String INVOICE_SEARCH = "electronInvoice/qryAcceptanceInfo";
    // 云打印 生成scanID
    public static final String INVOICE_PRINT = "electronInvoice/makeElectronInvoice";
    // 电子发票查询
    public static final String INVOICE_QRYINVOICE = "electronInvoice/qryInvoice";


    public static final String METHOD_NET_ACCESS_TYPE_QRY = "queryAccessList";//宽带接入方式

    public static final String METHOD_NET_PRE_SUB = "wssmall.user.orders.presub";
    public static final String SESSION_ID = "sessionId";
    public static final String METHOD_NET_ORDER_SUB = "wssmall.user.orders.MSGMall";
    public static final String METHOD_NET_FEE_QRY = "ecaop.trades.base.net.fee.qry";//宽带费用查询
    public static final String METHOD_NET_NUM_PRE_SUB = "ecaop.trades.serv.resource.telnumber.presub";
    public static final String METHOD_PAYMENT_PAY_SUB_AOP = "ecaop.trades.serv.payment.fee.sub_aop";//收费

    public static final String METHOD_NUM_LIST_QUERY_4G = "ecaop.trades.query.comm.simpsnres.qry_aop";//号码查询
    public static final String METHOD_NUM_PRE_HOLD_4G = "ecaop.trades.query.comm.simpsnres.chg_aop";//号码预占
    public static final String METHOD_PHONE_ORDER_TWO_CHOOSE = "ecaop.trades.serv.resource.center.app";//电子渠道预留云号


    ////////////////////////////附册////////////////////////////////////////
    public static final String METHOD_SIGNATURE_DATA_SYNC = "ecaop.trades.serv.whz.electronic.signatureDataSync";   // 电子附册同步
    public static final String METHOD_SIGNRESULT_QRY = "ecaop.trades.serv.epay.signResult.qry";//签批查询
    public static final String METHOD_ELECTRONIC_GENERATELIST = "ecaop.trades.serv.whz.electronic.generateList";   // 电子发票统一接口地址生成接口
    ////////////////////////////预占选号////////////////////////////////////////
    public static final String NUMBER_PRE_HOLD = "ecaop.trades.serv.newu.numprehold.app";   // 预占选号
    public static final String METHOD_DATA_BACK_GET_SERVICENUMBER = "ecaop.trades.query.userinfo.iccid.qry";//根据ICCID查询组把旗下的服务号码
    public static final String METHOD_DATA_BACK_RIGHTS_CHECK = "ecaop.trades.serv.user.dataBackRights.chk";//激活权益回退规则校验
    /**
     * METHOD_ENCODE_PAY_RESULT on the next line is the base path, and this one extends it with
     * "/decodeInfo".
     */
    public static final String METHOD_DECODE_PAY_RESULT = "callPayCenter/decodeInfo";//解析缴费支付结果
    public static final String METHOD_ENCODE_PAY_RESULT = "callPayCenter";//编码缴费支付结果
    /**
     * Same value as METHOD_THREE_USER_CHK on the next line. Likewise, METHOD_CHECK_DEVELOPPERSON
     * and CHANNEL_QUERY share one value.
     */
    public static final String METHOD_CHECK_ZHUFUKA_CBSS = "ecaop.trades.query.comm.user.spthreepart.check_aop";//主副卡校验CBSS
    public static final String METHOD_THREE_USER_CHK = "ecaop.trades.query.comm.user.spthreepart.check_aop";//三户校验
    public static final String METHOD_CHECK_DEVELOPPERSON = "ecaop.trades.query.channel.convert.qry";
    public static final String CHANNEL_QUERY = "ecaop.trades.query.channel.convert.qry";
    /**
     * Non-final. GET_PRODUCTS and GET_AFFILIATE_PRODUCTS below share one path,
     * "productinfo/sndprod", which this path extends.
     */
    public static String GET_PACKAGEELEMENTS = "productinfo/sndprodinfo";   // 获取问客返机 分档和补贴信息
    // 问客返新旧机型接口；
    public static String GET_PRODUCTS = "productinfo/sndprod";   // 获取问客返新旧机型
    // 获取问客返旧机型与号码归属地类型规则接口
    public static String GET_AFFILIATE_PRODUCTS = "productinfo/sndprod";   // 获取问客返旧机型与号码归属地类型规则接口
    /**
     * Sits under the same "newlogin" prefix as NO_SECRET_LOGIN.
     */
    public static String SESSION_QUERY = "newlogin/sessionQuery";//查询session

    /**
     * Relative form of URL_GOODS_QRY, with no WEB_HOST prefix.
     */
    public static final String METHOD_GET_GOODS_LIST = "commodityCenter/getGoodsOfferInfo";

    public static final String METHOD_GROUP_ORDER_SUB = "wssmall.user.order.getgrouporder";

    public static final String PAYCANCELPAYHISQUERY = "paycancel/payhisQuery";
    public static final String PAYCANCELSUBMIT = "paycancel/submit";

    /**
     * PHOTO_SAVE_QUERY, PHOTO_SAVE_ADD and PHOTO_SAVE_DETAIL share the "photoSave/" prefix.
     * PHOTO_HISTORY_QUERY is a separate single-segment action.
     */
    public static final String PHOTO_SAVE_QUERY = "photoSave/query";
    public static final String PHOTO_HISTORY_QUERY = "photohisqry";

    public static final String PHOTO_SAVE_ADD = "photoSave/add";
    public static final String PHOTO_SAVE_DETAIL = "photoSave/detail";


    /**
     * Groups product-offer identifiers under Const.ProdOfferType. Each is digit text held as a
     * String, so values are compared and sent as text. Their lengths vary: BROADBAND_NEW has 5
     * digits, CBSS has 17, and the rest have 18.
     */
    public static class ProdOfferType {
        public static final String CBSS = "90000000000000861";
        //手机开户
        public static final String PHONE_FOUND_HEAD = "170801434582003010";
        public static final String PHONE_FOUND_PROVINCE = "170801435262003016";
        //固话新装
        public static final String FIXED_PHONE_NEW = "170502124302000763";
        // 专线宽带开户
        public static final String BROADBAND_FEE = "201407023948000418";
        //	（新）固网单宽带开户
        public static final String BROADBAND_NEW = "20021";
        //（新）固网单宽带+单视讯开户
        public static final String BROADBAND_WO_TV = "170502112412000711";
        // 固网单开放宽带+单智能光猫开户
        public static final String LIGHT_CHANGE = "170502125012000771";
        //老客户使用开放宽带+单智能光猫开户
        public static final String OLD_BROADBAND_AND_WO_TV = "170502123552000755";
        // 新事件受理分省包(原事件受理)
        public static final String EVENT_ACCEPT_HEAD = "171261219032000253";
        public static final String EVENT_ACCEPT = "170401633552001805";
        //新建实体群卡 + 群卡单本号码 +单智能机 / 设备翼支付
        public static final String GROUP_NUM_CARD = "171261137411616561";
        // 创建自建号码时无号卡（融合订单中心）
        public static final String CREATE_NUM_CARD_NO_ORDER_CENTER = "170601900021724272";
        // 增值业务 单点销售
        public static final String WISDOM = "251723379126562816";
    }
}
