/*
 * Shows two lists of phone-account orders: orders fetched page by page from the business server,
 * and unfinished orders saved as JSON files in the app's external files directory. initData reads
 * the query filters from the launching intent, wires each list to its adapter, loads the local
 * drafts and then requests page 1 from the server. Tapping a server order opens its details
 * screen. Tapping a draft first copies its state into the AssembleReqManager singleton, then
 * reopens the step named by the draft's flag. Pulling up to load more raises page_no and appends
 * the next page to the same list.
 */
package com.neu.preaccept.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.OrderGoOnBean;
import com.neu.preaccept.bean.OrderInquiryResBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.DateUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.File;
import java.io.FileInputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Both ListViews are bound through ButterKnife, so they are used only after binding. The lists
 * behind the adapters are fields, so later appends show up after notifyDataSetChanged.
 */
public class OrderInquiryActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    MyTitleBar title_bar;
    @BindView(R.id.lv_modem)
    ListView listView;
    @BindView(R.id.lv_goonorder)
    ListView lv_goonorder;
    @BindView(R.id.ptr_layout)
    PtrClassicFrameLayout ptrLayout;
    ListCheckAdapter mAdapter;
    /**
     * Sent as order_no in every query header and handed to the details screen on a tap.
     */
    String out_orderId = "";
    String order_pay_status = "";
    String order_date_begin = "";
    String order_date_end = "";
    String serial_no = "";
    String order_id = "";
    /**
     * sTime and eTime are expected as dates with hyphens. getData strips the hyphens and adds a
     * time of day, so "2017-06-01" becomes "201706010000" for the begin bound and "201706012359"
     * for the end bound.
     */
    String sTime = "";
    String eTime = "";
    /**
     * One-based page counter. It is raised only by load-more, before each further request, and is
     * not reset here, so each pull-up asks for the next page of 50.
     */
    int page_no = 1;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_order_inquiry;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // The filters come from the launching intent's extras. order_pay_status is sent as
        // query_info's order_status, and sTime and eTime set the date range.
        order_pay_status = getIntent().getStringExtra("order_pay_status");
        order_date_begin = getIntent().getStringExtra("order_date_begin");
        order_date_end = getIntent().getStringExtra("order_date_end");
        serial_no = getIntent().getStringExtra("serial_no");
        order_id = getIntent().getStringExtra("order_id");
        sTime = getIntent().getStringExtra("sTime");
        eTime = getIntent().getStringExtra("eTime");
        out_orderId = CommonUtil.getOutOrdersId(this);
        // Both lists are created before the adapters because each adapter keeps a reference to its
        // list, not a copy. Appending to the list and notifying the adapter is what refreshes the
        // rows.
        objectList = new ArrayList<>();
        orderobjectList = new ArrayList<>();
        orderAdapter = new OrderAdapter(this, R.layout.item_order_inquiry, orderobjectList);
        mAdapter = new ListCheckAdapter(this, R.layout.item_order_inquiry, objectList);
        listView.setAdapter(mAdapter);
        lv_goonorder.setAdapter(orderAdapter);
        // Local drafts load first because getFileNameData calls orderAdapter.notifyDataSetChanged,
        // so the adapter must exist by then. The network query starts afterward and fills the
        // other list asynchronously.
        getFileNameData();
        getData();

    }

    OrderAdapter orderAdapter;
    /**
     * Holds server results from every page fetched so far, in arrival order. ListView positions
     * index straight into it.
     */
    List<OrderInquiryResBean.ResultBean.OrderInfoQryRspBean.QueryRespBean> objectList;
    /**
     * Holds one parsed draft per readable file in the external files directory.
     */
    List<OrderGoOnBean> orderobjectList;

    @Override
    protected void initView() {
        title_bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // position indexes objectList directly. This matches the row because mAdapter renders that
        // same list.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The details screen receives serial_no, out_orderId and the tapped result as a
                // Serializable under the key "QueryRespBean".
                Intent intent = new Intent(OrderInquiryActivity.this, OrderInquiryDetailsActivity.class);
                intent.putExtra("serial_no",serial_no);
                intent.putExtra("out_orderId", out_orderId);
                Bundle bundle = new Bundle();
                bundle.putSerializable("QueryRespBean", objectList.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        lv_goonorder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The draft is stored in the singleton before branching, so every resumed screen,
                // including the default one, can read it.
                AssembleReqManager.getInstance().setOrderGoOnBean(orderobjectList.get(position));
                // The flag string picks the step at which the draft resumes. Flags "1" to "6" have
                // their own branch; any other value restarts at the ID-card screen with the fixed
                // title "手机开户".
                switch (orderobjectList.get(position).getFlag()) {
                    case "1":
                        startActivity(new Intent(OrderInquiryActivity.this, GoOnPhoneIdcardActivity.class).putExtra("title", orderobjectList.get(position).getTitle()).putExtra("fileName", orderobjectList.get(position).getOutOrder()));

                        break;
                    case "2":
                        // Flag "2" reopens the same screen as flag "1", but first restores the
                        // saved ID card type.
                        AssembleReqManager.getInstance().setIdCardType(orderobjectList.get(position).getIdCardType());
                        startActivity(new Intent(OrderInquiryActivity.this, GoOnPhoneIdcardActivity.class).putExtra("title", orderobjectList.get(position).getTitle()).putExtra("fileName", orderobjectList.get(position).getOutOrder()));

                        break;
                    case "3":
                        // Flag "3" restores customer data through saveCustInfo and then resumes at
                        // photo upload.
                        saveCustInfo(orderobjectList.get(position));
                        startActivity(new Intent(OrderInquiryActivity.this, GoOnPhotoUploadActivity.class).putExtra("title", orderobjectList.get(position).getTitle()).putExtra("fileName", orderobjectList.get(position).getOutOrder()));

                        break;
                    case "4":
                        // Flags "4" to "6" store the draft's swiftNum in shared preferences under
                        // "swiftNum" and restore customer data before opening the next screen.
                        SharePrefUtil.saveString(OrderInquiryActivity.this, "swiftNum", orderobjectList.get(position).getSwiftNum());
                        saveCustInfo(orderobjectList.get(position));
                        startActivity(new Intent(OrderInquiryActivity.this, PhoneChooseProductActivity.class).putExtra("title", orderobjectList.get(position).getTitle()).putExtra("fileName", orderobjectList.get(position).getOutOrder()).putExtra("entrance", "normal"));
                        break;
                    case "5":
                        SharePrefUtil.saveString(OrderInquiryActivity.this, "swiftNum", orderobjectList.get(position).getSwiftNum());
                        saveCustInfo(orderobjectList.get(position));
                        // Flag "5" resumes at package choice with the saved product fields as
                        // extras. Unlike flag "6", it passes no fileName extra.
                        startActivity(new Intent(OrderInquiryActivity.this, PhoneChoiceComboActivity.class)
                                .putExtra("title", orderobjectList.get(position).getTitle())
                                .putExtra("code", orderobjectList.get(position).getCode())
                                .putExtra("name", orderobjectList.get(position).getName())
                                .putExtra("scheme_id", orderobjectList.get(position).getScheme_id())
                                .putExtra("prodOfferPrice", orderobjectList.get(position).getProdOfferPrice())
                                .putExtra("groupParamBean", orderobjectList.get(position).getGroupParamBean())
                                .putExtra("offer_eff_type", orderobjectList.get(position).getOffer_eff_type()));

                        break;
                    case "6":
                        SharePrefUtil.saveString(OrderInquiryActivity.this, "swiftNum", orderobjectList.get(position).getSwiftNum());
                        saveCustInfo(orderobjectList.get(position));
                        // lowCostPro must parse as an integer. Integer division by 1000 drops the
                        // remainder, so "58000" and "58999" both give "58".
                        AssembleReqManager.getInstance().setLowCostPro(Integer.parseInt(orderobjectList.get(position).getLowCostPro()) / 1000 + "");
                        AssembleReqManager.getInstance().setTimeDurPro(orderobjectList.get(position).getTimeDurPro());
                        // prePay is parsed as a double and cast to int, which truncates: "100.50"
                        // gives "100". The raw strings are also passed below as extras.
                        AssembleReqManager.getInstance().setPrePay(((int) Double.parseDouble(orderobjectList.get(position).getPrePay())) + "");

                        startActivity(new Intent(OrderInquiryActivity.this, PhoneChoiceComboActivity.class)
                                .putExtra("title", orderobjectList.get(position).getTitle()).putExtra("fileName", orderobjectList.get(position).getOutOrder())
                                .putExtra("code", orderobjectList.get(position).getCode())
                                .putExtra("name", orderobjectList.get(position).getName())
                                .putExtra("scheme_id", orderobjectList.get(position).getScheme_id())
                                .putExtra("prodOfferPrice", orderobjectList.get(position).getProdOfferPrice())
                                .putExtra("groupParamBean", orderobjectList.get(position).getGroupParamBean())
                                .putExtra("offer_eff_type", orderobjectList.get(position).getOffer_eff_type())
                                .putExtra("num", orderobjectList.get(position).getPhoneNum())
                                .putExtra("prePay",orderobjectList.get(position).getPrePay())
                                .putExtra("class", orderobjectList.get(position).getClassId())
                                .putExtra("fee", orderobjectList.get(position).getFeeli())
                                .putExtra("timeDurPro", orderobjectList.get(position).getTimeDurPro())
                                .putExtra("lowCostPro", orderobjectList.get(position).getLowCostPro())
                                .putExtra("is_spenum", orderobjectList.get(position).getIs_spenum())
                                .putExtra("pre_fee", orderobjectList.get(position).getPre_fee())
                                .putExtra("scheme_id", orderobjectList.get(position).getScheme_id()));
                        break;
                    default:
                        startActivity(new Intent(OrderInquiryActivity.this, GoOnPhoneIdcardActivity.class).putExtra("title", "手机开户").putExtra("fileName", orderobjectList.get(position).getOutOrder()));
                }
            }
        });

        // Stops the pull gesture from firing while the user swipes sideways.
        ptrLayout.disableWhenHorizontalMove(true);
        ptrLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Pull-down does not reload anything; it only closes the refresh indicator after
                // 1000 ms.
                ptrLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ptrLayout.refreshComplete();
                    }
                }, 1000);

            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page number rises before the request so the server returns the next page.
                // refreshComplete runs right away, while the results arrive later through
                // getData's Handler and are appended.
                page_no++;
                getData();
                ptrLayout.refreshComplete();

            }
        });
    }

    /**
     * Renders server query results with the view-holder pattern: each row view is inflated once,
     * its TextViews are cached in the tag, and recycled views are refilled.
     */
    class ListCheckAdapter extends BaseAdapter {
        private Context context;
        private int resource;
        private List<OrderInquiryResBean.ResultBean.OrderInfoQryRspBean.QueryRespBean> myList;
        private LayoutInflater mInflater;
        public ListCheckAdapter(Context context, int resource, List<OrderInquiryResBean.ResultBean.OrderInfoQryRspBean.QueryRespBean> objects) {
            this.context = context;
            this.resource = resource;
            this.myList = objects;
            mInflater = LayoutInflater.from(context);
        }

        private int selectedPosition = -1;

        //标识选择的Item
        public void setSeclection(int position) {
            selectedPosition = position;
        }

        @Override
        public int getCount() {
            // A null list counts as empty instead of throwing.
            return myList == null ? 0 : myList.size();
        }

        @Override
        public OrderInquiryResBean.ResultBean.OrderInfoQryRspBean.QueryRespBean getItem(int i) {
            return myList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0. The click handlers use the position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new view and holder are made only when no recycled view is offered. Otherwise the
            // cached holder comes back from the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(resource, null);
                holder.tv_bus_num = convertView.findViewById(R.id.tv_bus_num);
                holder.tv_order_pay_status = convertView.findViewById(R.id.tv_order_pay_status);
                holder.tv_order_goods_name_content = convertView.findViewById(R.id.tv_order_goods_name_content);
                holder.tv_order_goods_name = convertView.findViewById(R.id.tv_order_goods_name);
                holder.tv_order_date_content = convertView.findViewById(R.id.tv_order_date_content);
                holder.tv_order_date = convertView.findViewById(R.id.tv_order_date);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            OrderInquiryResBean.ResultBean.OrderInfoQryRspBean.QueryRespBean item = getItem(position);

            holder.tv_bus_num.setText(item.getBus_num());

            //订单状态01-处理中，02-处理完成，03-已退单，04-已退款，05-异常
            String statusStr = "";
            // Putting the constant first means a null status gives false, not an exception, so it
            // falls through to the unknown label.
            if ("01".equals(item.getOrder_status())) {
                statusStr = "处理中";
            } else if ("02".equals(item.getOrder_status())) {
                statusStr = "处理完成";
            } else if ("03".equals(item.getOrder_status())) {
                statusStr = "已退单";
            } else if ("04".equals(item.getOrder_status())) {
                statusStr = "已退款";
            } else if ("05".equals(item.getOrder_status())) {
                statusStr = "异常";
            } else {
                statusStr = "未知状态";
            }
            holder.tv_order_pay_status.setText(statusStr);
            holder.tv_order_goods_name_content.setText(item.getOrder_goods_name());
            // The date shows as an empty string when formatDate cannot parse it.
            holder.tv_order_date_content.setText(formatDate(item.getOrder_date()));

            return convertView;
        }

        public class ViewHolder {
            public TextView tv_bus_num;
            public TextView tv_order_pay_status;
            public TextView tv_order_goods_name;
            public TextView tv_order_goods_name_content;
            public TextView tv_order_date;
            public TextView tv_order_date_content;


        }
    }

    /**
     * Builds a request with a common header and a content map nested as order_List_qry_req, then
     * query_info, and posts it to Const.URL_BUSINESS. The response comes back as a Message on the
     * Handler below.
     */
    private void getData() {
        // The progress dialog opened here is closed first thing in handleMessage, whatever the
        // message code is.
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        // Operator name, city code and phone number come from the logged-in user kept in
        // DataManager. The session id comes from shared preferences.
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("0");// 填0
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());// 地市编码
        baseCommonModel.setMethod("wssmall.user.order.infolistquery");// 方法名
        baseCommonModel.setOrder_no(out_orderId);
        baseCommonModel.setService_id(DataManager.getInstance().getUserInfo().loginData.getMobilePhone()); // 手机号
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseCommonModel.setStep_flag("0");// 填0
        baseCommonModel.setService_kind("0"); // 填0
        Map<String, Object> order_list_qry_req = new HashMap<String, Object>();
        // A fixed serial number is sent here. The serial_no field is only forwarded to the details
        // screen.
        order_list_qry_req.put("serial_no", "3601706221809317");
        // The first 12 characters of the string from DateUtil.getCurrentTime are used.
        order_list_qry_req.put("time", DateUtil.getCurrentTime().substring(0,12));
        order_list_qry_req.put("source_system", "");
        order_list_qry_req.put("receive_system", "");
        Map<String, Object> query_info = new HashMap<String, Object>();
        query_info.put("order_date_begin", sTime.replace("-","") + "0000");
        query_info.put("order_date_end", eTime.replace("-","") + "2359");
        // The order_id filter comes from the intent. The remaining filters are either empty or
        // fixed "00" values.
        query_info.put("order_id", order_id);
        query_info.put("out_order_id", "");
        query_info.put("deal_office_id","");
        query_info.put("deal_operator",  DataManager.getInstance().getUserInfo().userName);
        query_info.put("source_system","");
        query_info.put("bus_num", "");
        query_info.put("order_type", "00");
        query_info.put("order_pay_status", "00");
        query_info.put("order_activite_status", "00");
        query_info.put("order_status", order_pay_status);
        // 50 results are requested per page. page_no picks which page.
        query_info.put("page_size", "50");
        query_info.put("page_no", page_no + "");
        order_list_qry_req.put("query_info", query_info);
        Map<String, Object> edpContent = new HashMap<String, Object>();
        edpContent.put("order_List_qry_req", order_list_qry_req);
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setCommon(baseCommonModel);
        baseRequestModel.setContent(edpContent);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The dialog is hidden even for message codes that neither case handles.
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(OrderInquiryActivity.this, R.string.app_connnect_failure);
                        //连接失败
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        //连接成功
                        try {
                            Gson gson = new Gson();
                            Log.e("ORDER_CTNRESULTQUERY", msg.obj.toString());
                            OrderInquiryResBean resBean = gson.fromJson(msg.obj.toString(), OrderInquiryResBean.class);
                            // A null parse result ends handling with no message to the user.
                            if (resBean == null) return;
                            // Handling stops when isTimeout reports true for the response's code.
                            if (isTimeout(resBean.getCode())) return;
                            // Success is checked at two levels: the outer res_code must be "00000"
                            // and the inner resp_code must be "0". Only then are results used.
                            if (resBean.getRes_code().equals("00000")) {

                                if (resBean.getResult().getOrder_info_qry_rsp().getResp_code().equals("0")) {
                                    List<OrderInquiryResBean.ResultBean.OrderInfoQryRspBean.QueryRespBean> mylist = resBean.getResult().getOrder_info_qry_rsp().getQuery_resp();

                                    // Results are appended, not swapped in, so the list keeps
                                    // every page loaded so far.
                                    objectList.addAll(mylist);
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    // When only the inner code fails, the outer res_message is
                                    // shown as the toast.
                                    ToastUtil.showToast(OrderInquiryActivity.this, resBean.getRes_message());
                                }
                            } else {
                                // When the outer code fails, a toast appears only if the server
                                // sent a non-empty message.
                                String mssg = resBean.getRes_message();
                                if (!TextUtils.isEmpty(mssg)) {
                                    ToastUtil.showToast(OrderInquiryActivity.this, mssg);
                                }
                            }
                        } catch (Exception e) {
                            // Any exception here, such as a missing nested object, is printed and
                            // swallowed. The list stays as it was and no toast appears.
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Turns a 14-digit timestamp into a Chinese-style display date. For example, "20170622180931"
     * becomes "2017年06月22日 18:09:31". A ParseException leaves the result as "".
     */
    public String formatDate(String str) {
        String strFormat = "";
        SimpleDateFormat sdfinput = new SimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat sdfformat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        try {
            strFormat = sdfformat.format(sdfinput.parse(str));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strFormat;
    }

    /**
     * Asks the PackageManager for this context's own package info and returns its package name, or
     * null if the lookup throws.
     */
    public synchronized static String getPackageName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // 当前应用的包名
            return packageInfo.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Reads each plain file, not subdirectories, in the app's external files directory as a saved
     * draft. Each non-null draft is appended to orderobjectList, and the adapter is notified once
     * after the loop.
     */
    public Vector<String> getFileNameData() {
        Vector<String> file_list = new Vector<String>();
        File[] files = getExternalFilesDir(null).listFiles();

        for (int i = 0; i < files.length; i++) {
            if (!files[i].isDirectory()) {
                String fileName = files[i].getName();
                Log.e("eee","文件名 ： " + fileName );
               OrderGoOnBean goOnBean = getFileData(fileName);
               // A file that parses to null, such as an unreadable or empty one, gets no row.
               if (goOnBean != null) {
                   orderobjectList.add(goOnBean);
               }
            }
        }

        orderAdapter.notifyDataSetChanged();

        return file_list;
    }

    /**
     * Renders saved drafts with the same item layout as the server rows. It relabels the label
     * TextViews so the columns show draft fields.
     */
    class OrderAdapter extends BaseAdapter {
        private Context context;
        private int resource;
        private List<OrderGoOnBean> myList;
        private LayoutInflater mInflater;
        public OrderAdapter(Context context, int resource, List<OrderGoOnBean> objects) {
            this.context = context;
            this.resource = resource;
            this.myList = objects;
            mInflater = LayoutInflater.from(context);
        }

        private int selectedPosition = -1;

        //标识选择的Item
        public void setSeclection(int position) {
            selectedPosition = position;
        }

        @Override
        public int getCount() {
            return myList == null ? 0 : myList.size();
        }

        @Override
        public OrderGoOnBean getItem(int i) {
            return myList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(resource, null);
                holder.tv_bus_num = convertView.findViewById(R.id.tv_bus_num);
                holder.tv_order_pay_status = convertView.findViewById(R.id.tv_order_pay_status);
                holder.tv_order_goods_name_content = convertView.findViewById(R.id.tv_order_goods_name_content);
                holder.tv_order_goods_name = convertView.findViewById(R.id.tv_order_goods_name);
                holder.tv_order_date_content = convertView.findViewById(R.id.tv_order_date_content);
                holder.tv_order_date = convertView.findViewById(R.id.tv_order_date);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            OrderGoOnBean item = getItem(position);
            // The label views are set on every bind, so recycled rows always show the draft
            // labels. The title goes into the business-number slot and the external order number
            // sits beside its label.
            holder.tv_order_goods_name.setText("外部单号: ");
            holder.tv_order_date.setText("身份证号: ");
            holder.tv_bus_num.setText(item.getTitle());

            holder.tv_order_goods_name_content.setText(item.getOutOrder());

            return convertView;
        }

        public class ViewHolder {
            public TextView tv_bus_num;
            public TextView tv_order_pay_status;
            public TextView tv_order_goods_name;
            public TextView tv_order_goods_name_content;
            public TextView tv_order_date;
            public TextView tv_order_date_content;


        }
    }

    /**
     * Loads one saved draft file as JSON. If the file cannot be read, the text stays empty, and
     * Gson returns null for empty input, so this method can return null.
     */
    public OrderGoOnBean getFileData(String fileName) {
        String modemText = "";

        try {
            // 打开一个输入流
            File file = new File(getExternalFilesDir(null), fileName);
            FileInputStream fileInputStream = new FileInputStream(file);
            byte buffer[];
            try {
                // 定义缓冲区大小
                buffer = new byte[fileInputStream.available()];

                // 输入流到入到buffer中
                fileInputStream.read(buffer);
            } finally {
                // Closing in finally releases the stream even if the read throws.
                fileInputStream.close();
            }
            // The bytes are decoded with the platform default charset.
            modemText = new String(buffer);

            Log.i("=====", modemText);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Gson gson = new Gson();

        OrderGoOnBean goOnBean = gson.fromJson(modemText, OrderGoOnBean.class);

        return goOnBean;
    }


    /**
     * Copies customer and developer fields from the draft into the AssembleReqManager singleton so
     * the resumed screens can rebuild the request. getDevelopChannelId supplies both develop_name
     * and dealerId. Flags "3" to "6" call this before starting their screen.
     */
    public void saveCustInfo(OrderGoOnBean orderGoOnBean) {
        AssembleReqManager.getInstance().setmCustInfo(orderGoOnBean.getCustInfoBean());//客户信息
        AssembleReqManager.getInstance().setBussiness_type(orderGoOnBean.getBusinType());
        AssembleReqManager.getInstance().setUser_num(orderGoOnBean.getUser_num());
        AssembleReqManager.getInstance().setIs36(orderGoOnBean.getIs36());
        AssembleReqManager.getInstance().setIdCardType(orderGoOnBean.getIdCardType());
        AssembleReqManager.getInstance().setDevelop_name(orderGoOnBean.getDevelopChannelId());
        AssembleReqManager.getInstance().setDevelop_code(orderGoOnBean.getDevelopPersonId());
        AssembleReqManager.getInstance().setFazhanren_name(orderGoOnBean.getDevelopPersonName());
        AssembleReqManager.getInstance().setDealerId(orderGoOnBean.getDevelopChannelId());
    }
}
