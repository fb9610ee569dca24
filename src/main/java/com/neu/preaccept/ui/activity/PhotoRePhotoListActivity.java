/*
 * Lists orders whose photos need to be retaken. getOrderList posts a request built from the login
 * data and the certificate number typed into etCertNum, and its Handler parses the reply into
 * orderList, which OrderAdapter displays. The list loads once at start, again on each query click,
 * and again after the retake screen returns RESULT_OK. Tapping a row passes that order's id,
 * customer name, certificate number and menu id to RePhotoupLoadActivity.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.RePhotoOrderRes;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.KeyboardUtils;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 重补拍：查询需要重拍照片的订单，选中后进入重拍上传（RePhotoupLoadActivity）
 */
public class PhotoRePhotoListActivity extends BaseActivity {

    /**
     * Request code that onActivityResult matches in order to reload the list after a successful
     * retake.
     */
    private static final int REQUEST_REPHOTO = 100;

    @BindView(R.id.title_bar)
    MyTitleBar titleBar;
    @BindView(R.id.et_cert_num)
    EditText etCertNum;
    @BindView(R.id.lv_order)
    ListView lvOrder;

    /**
     * Shared state: the Handler refills this list, while OrderAdapter and the item click listener
     * read it by position. It changes only inside the Handler, on the thread that created it.
     */
    private List<RePhotoOrderRes.ResultBean.RespBean.OrderListBean> orderList = new ArrayList<>();
    private OrderAdapter adapter;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_photo_rephoto_list;
    }

    @Override
    protected void initView() {
        titleBar.setTitle("重补拍");
        adapter = new OrderAdapter();
        lvOrder.setAdapter(adapter);
        lvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes orderList directly. This matches the adapter, because getCount
                // and getItem use the same list.
                RePhotoOrderRes.ResultBean.RespBean.OrderListBean order = orderList.get(position);
                Intent intent = new Intent(PhotoRePhotoListActivity.this, RePhotoupLoadActivity.class);
                intent.putExtra("orderid", order.getOrder_id());
                intent.putExtra("certName", order.getCust_name());
                intent.putExtra("certNum", order.getCert_num());
                // A null or empty busi_menu_id is replaced by XX_001 before it is passed on.
                intent.putExtra("busi_menu_id", TextUtils.isEmpty(order.getBusi_menu_id()) ? "XX_001" : order.getBusi_menu_id());
                startActivityForResult(intent, REQUEST_REPHOTO);
            }
        });
    }

    @Override
    protected void initData() {
        // Loads the list at start, using the current text of etCertNum as the filter.
        getOrderList();
    }

    @OnClick(R.id.btn_query)
    void onClick(View view) {
        KeyboardUtils.hideSoftInput(this);
        getOrderList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 重拍上传成功后刷新列表
        if (requestCode == REQUEST_REPHOTO && resultCode == RESULT_OK) {
            getOrderList();
        }
    }

    /**
     * 重拍订单查询
     */
    private void getOrderList() {
        // The progress shown here is hidden on every message the Handler receives, success or
        // failure.
        showProgress(getString(R.string.app_tips_loading));
        // The common header for the business endpoint. The method is
        // METHOD_PHOTO_REPHOTO_ORDERINFO, and the order number comes from
        // CommonUtil.getRandomOrdersId on every call.
        BaseCommonModel common = new BaseCommonModel(mContext);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("0");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod(Const.METHOD_PHOTO_REPHOTO_ORDERINFO);
        common.setOrder_no(CommonUtil.getRandomOrdersId(this));
        common.setService_id("");
        // If no sessionId preference is stored, an empty string is sent.
        common.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        common.setStep_flag("0");
        common.setService_kind("0");

        Map<String, String> content = new HashMap<>();
        content.put("operator_id", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        content.put("office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        // The text is trimmed, so a certificate number made only of spaces is sent as empty.
        content.put("cert_num", etCertNum.getText().toString().trim());

        BaseRequestModel req = new BaseRequestModel();
        req.setCommon(common);
        req.setContent(content);
        // The anonymous Handler is created on the calling thread, so handleMessage runs there. All
        // callers here are UI callbacks, so it runs on the main thread, which the list and adapter
        // updates require.
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, req, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                // Message codes other than these two constants only hide the progress.
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(PhotoRePhotoListActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            RePhotoOrderRes res = new Gson().fromJson(msg.obj.toString(), RePhotoOrderRes.class);
                            // A null parse result returns early, and the previously shown list
                            // stays as it was.
                            if (res == null) {
                                return;
                            }
                            // The list is cleared before the status codes are checked, so an error
                            // reply also empties the screen. For example, 3 rows shown followed by
                            // a failed query leaves 0 rows plus a toast.
                            orderList.clear();
                            // The status is checked on two levels: res_code for the call itself,
                            // then result.code for the query. Each failure shows its own message.
                            if (CommonUtil.isReqSuccess(res.getRes_code())) {
                                if (CommonUtil.isReqSuccess(res.getResult().getCode())) {
                                    if (res.getResult().getResp() != null && res.getResult().getResp().getOrder_list() != null) {
                                        orderList.addAll(res.getResult().getResp().getOrder_list());
                                    }
                                    // An empty list after a successful query, including a reply
                                    // with no resp or no order_list, shows a toast saying there
                                    // are no orders.
                                    if (orderList.isEmpty()) {
                                        ToastUtil.showToast(PhotoRePhotoListActivity.this, "没有需要重拍的订单");
                                    }
                                } else {
                                    ToastUtil.showToast(PhotoRePhotoListActivity.this, res.getResult().getMsg());
                                }
                            } else {
                                ToastUtil.showToast(PhotoRePhotoListActivity.this, res.getRes_message());
                            }
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Reads orderList directly, so after each notifyDataSetChanged in the Handler it shows the
     * current contents.
     */
    class OrderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return orderList.size();
        }

        @Override
        public Object getItem(int position) {
            return orderList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The item id is just the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when ListView passes one in, and inflates item_rephoto_order
            // only for new rows. All five texts are set on every call, so a reused row never keeps
            // another order's values.
            if (convertView == null) {
                convertView = LayoutInflater.from(PhotoRePhotoListActivity.this).inflate(R.layout.item_rephoto_order, parent, false);
            }
            RePhotoOrderRes.ResultBean.RespBean.OrderListBean order = orderList.get(position);
            ((TextView) convertView.findViewById(R.id.tv_order_id)).setText(order.getOrder_id());
            ((TextView) convertView.findViewById(R.id.tv_cust_name)).setText(order.getCust_name());
            ((TextView) convertView.findViewById(R.id.tv_cert_num)).setText(order.getCert_num());
            ((TextView) convertView.findViewById(R.id.tv_create_time)).setText(order.getCreate_time());
            ((TextView) convertView.findViewById(R.id.tv_retake_reason)).setText(order.getRetake_reason());
            return convertView;
        }
    }
}
