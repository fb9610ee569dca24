/*
 * Fetches a list of gift objects for an existing broadband and WoTV order, shows them in a
 * single-choice list, and forwards the chosen gift with the order details to
 * OldBroadbandAndWoTVPayActivity. initData copies the order fields from the incoming intent and
 * binds ModemAdapter to the shared objectList before getData starts the request. The response
 * handler refills that same list in place, so the adapter sees the new rows. A row tap records the
 * choice in both the activity and the adapter. The title bar's right text launches the pay screen,
 * and when that screen returns result code 99 this screen finishes with the same code.
 */
package com.neu.preaccept.ui.activity;

import android.content.Context;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.WoTVGiftListBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 老宽带与WoTV——选择赠品
 */

public class OldBroadbandAndWoTVSelectGiftActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    MyTitleBar title_bar;
    @BindView(R.id.lv_modem)
    ListView listView;

    String SERIAL_NUMBER = "";//开户号码
    String serviceId = "";//服务ID
    String out_orderId = "";//订单号
    String standard_addr_id = "";//标准地址ID
    String ship_name = "";//收件人
    String ship_addr = "";//收货地址
    String ship_phone = "";//收件人电话
    int selectedIndex = -1;
    String serviceType = "";

    /**
     * The same list instance is handed to ModemAdapter, so it must only be changed in place (clear
     * and addAll) and never reassigned, or the adapter would keep showing the old list.
     */
    List<WoTVGiftListBean.ResultBean.RespBean> objectList;
    ModemAdapter mAdapter;
    /**
     * The gift for the tapped row, taken from the adapter; it stays null until a row is tapped and
     * is sent to the pay screen under the key "GiftBean".
     */
    WoTVGiftListBean.ResultBean.RespBean objectBean;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_old_broadband_and_wotv_select_gift;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // getStringExtra returns null for any extra the caller did not set, so these fields can
        // become null despite their "" defaults.
        SERIAL_NUMBER = getIntent().getStringExtra("SERIAL_NUMBER");
        serviceId = getIntent().getStringExtra("serviceId");
        out_orderId = getIntent().getStringExtra("out_orderId");
        standard_addr_id = getIntent().getStringExtra("standard_addr_id");
        ship_name = getIntent().getStringExtra("ship_name");
        ship_addr = getIntent().getStringExtra("ship_addr");
        ship_phone = getIntent().getStringExtra("ship_phone");
        serviceType = getIntent().getStringExtra("serviceType");

        objectList = new ArrayList<>();
        // The adapter must exist before getData runs, because the response handler calls
        // mAdapter.notifyDataSetChanged.
        mAdapter = new ModemAdapter(OldBroadbandAndWoTVSelectGiftActivity.this,
                R.layout.item_new_net_address_choice, objectList);
        listView.setAdapter(mAdapter);

        getData();
    }

    @Override
    protected void initView() {
        // The back arrow closes the screen without setting a result.
        title_bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        title_bar.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedIndex holds the tapped row position and stays -1 until a row is tapped, so the
                // next screen is never opened without a chosen gift in objectBean.
                if (selectedIndex == -1) {
                    ToastUtil.showToast(OldBroadbandAndWoTVSelectGiftActivity.this, "请选择物品");
                } else {
                    Intent intent;
                    intent = new Intent(OldBroadbandAndWoTVSelectGiftActivity.this, OldBroadbandAndWoTVPayActivity.class);
                    intent.putExtra("SERIAL_NUMBER", SERIAL_NUMBER);
                    intent.putExtra("serviceId", serviceId);
                    intent.putExtra("out_orderId", out_orderId);
                    intent.putExtra("standard_addr_id", standard_addr_id);
                    intent.putExtra("ship_name", ship_name);
                    intent.putExtra("ship_addr", ship_addr);
                    intent.putExtra("ship_phone", ship_phone);
                    intent.putExtra("serviceType", serviceType);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("GiftBean", objectBean);
                    intent.putExtras(bundle);
                    Bundle offerBundle = new Bundle();
                    // The offer bean is copied unchanged from the incoming intent; putExtras
                    // merges bundles, so the intent ends up with both "GiftBean" and
                    // "GoodsOfferEleBean".
                    offerBundle.putSerializable("GoodsOfferEleBean", getIntent().getSerializableExtra("GoodsOfferEleBean"));
                    intent.putExtras(offerBundle);
                    // onActivityResult checks the result code rather than this request code 99.
                    startActivityForResult(intent, 99);
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // selectedIndex, objectBean and the adapter's highlighted row are set together.
                // notifyDataSetChanged redraws the rows so only the tapped one shows the selected
                // circle.
                selectedIndex = position;
                // getItemAtPosition delegates to ModemAdapter.getItem, so this is the bean at the
                // tapped position in objectList.
                objectBean = (WoTVGiftListBean.ResultBean.RespBean) parent.getItemAtPosition(position);
                mAdapter.setSeclection(position);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void getData() {
        // The progress dialog shown here is hidden at the top of handleMessage, whichever outcome
        // the request has.
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseModel = new BaseCommonModel(mContext);
        baseModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseModel.setAccept_time();
        baseModel.setApply_event("0");
        baseModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        // The method string selects the server-side query, and the order number and service id tie
        // it to the order passed in by the previous screen.
        baseModel.setMethod("ecaop.trades.query.present.object.qry");
        baseModel.setOrder_no(out_orderId);
        baseModel.setService_id(serviceId);
        baseModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseModel.setStep_flag("0");
        baseModel.setService_kind("0");

        // The request content holds only the operator's user name and a fixed service_type value.
        Map<String, String> params = new HashMap<>();
        params.put("operator_id", DataManager.getInstance().getUserInfo().userName);
        params.put("service_type", "6130");

        BaseRequestModel<Map<String, String>> mb = new BaseRequestModel<>();
        mb.setCommon(baseModel);
        mb.setContent(params);

        // The no-argument Handler binds to the calling thread's Looper, so the reply is handled on
        // the UI thread and can update views and show toasts directly.
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, mb, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                // 0: connection failure, 1: response received
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(OldBroadbandAndWoTVSelectGiftActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:

                        try {
                            Gson gson = new Gson();
                            Log.e("PRESENT_OBJECT_QRY", msg.obj.toString());
                            // Malformed JSON throws here, and so does a null msg.obj or a null
                            // nested result in the checks below; all of these end in the catch
                            // block's "数据解析异常" toast.
                            WoTVGiftListBean object = gson.fromJson(msg.obj.toString(), WoTVGiftListBean.class);
                            // A success needs both the outer res_code and the inner result code to
                            // equal "00000". For example, outer "00000" with an inner code of
                            // anything else shows the inner message instead. If isTimeout reports
                            // true, nothing further happens here.
                            if (object != null && !isTimeout(object.getCode())) {
                                if (object.getRes_code().equals("00000")) {
                                    if (object.getResult().getCodeX().equals("00000")) {
                                        List<WoTVGiftListBean.ResultBean.RespBean> list = object.getResult().getResp();
                                        // Clearing first means a repeated query replaces the rows
                                        // instead of appending duplicates.
                                        objectList.clear();
                                        objectList.addAll(list);
                                        mAdapter.notifyDataSetChanged();
                                    } else {
                                        ToastUtil.showToast(OldBroadbandAndWoTVSelectGiftActivity.this, object.getResult().getMsg());
                                    }
                                } else {
                                    // An outer failure with an empty or null message gives no
                                    // feedback at all.
                                    String resMsg = object.getRes_message();
                                    if (!TextUtils.isEmpty(resMsg)) {
                                        ToastUtil.showToast(OldBroadbandAndWoTVSelectGiftActivity.this, resMsg);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(OldBroadbandAndWoTVSelectGiftActivity.this, "数据解析异常");
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When the pay screen ends with 99, this screen passes 99 up to its own caller and closes,
        // so the whole chain of screens unwinds together.
        if (resultCode == 99) {
            setResult(99);
            finish();
        }
    }

    /**
     * Shares objectList with the activity by reference. Its selectedPosition is separate from the
     * activity's selectedIndex, but the row tap handler keeps the two equal.
     */
    class ModemAdapter extends BaseAdapter {
        private List<WoTVGiftListBean.ResultBean.RespBean> myList;
        private int resource;
        private LayoutInflater mInflater;
        private Context context;
        private int selectedPosition = -1;

        public ModemAdapter(Context context, int resource, List<WoTVGiftListBean.ResultBean.RespBean> myList) {
            this.context = context;
            this.resource = resource;
            this.myList = myList;
            mInflater = LayoutInflater.from(context);
        }

        /**
         * Only stores the position; the caller has to call notifyDataSetChanged for the icons to
         * change.
         */
        public void setSeclection(int position) {
            selectedPosition = position;
        }

        public int getCount() {
            // Reports zero rows for a null list, so the ListView shows nothing instead of failing.
            return myList == null ? 0 : myList.size();
        }

        public WoTVGiftListBean.ResultBean.RespBean getItem(int position) {
            return myList.get(position);
        }

        public long getItemId(int position) {
            // Every row reports id 0, which is harmless here because the tap handler looks rows up
            // by position.
            return 0;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled by the ListView: a new row is inflated and its child views cached
            // in a ViewHolder tag only when there is no view to reuse.
            if (convertView == null) {
                holder = new ViewHolder();
                // The row is inflated without a parent, so the layout parameters of its root
                // element are not applied.
                convertView = mInflater.inflate(resource, null);
                holder.iv_select = convertView.findViewById(R.id.iv_select);
                holder.tv_name = convertView.findViewById(R.id.tv_name);
                holder.tv_details = convertView.findViewById(R.id.tv_details);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            WoTVGiftListBean.ResultBean.RespBean bean = getItem(position);

            // The upper text shows the object id and the lower text shows the object name.
            holder.tv_name.setText(bean.getObject_id());
            holder.tv_details.setText(bean.getObject_name());
            holder.tv_name.setVisibility(View.VISIBLE);
            holder.tv_details.setVisibility(View.VISIBLE);

            // Both branches set an icon so a recycled row never keeps a stale selected circle.
            // selectedPosition is -1 until a row is tapped, so no row starts highlighted.
            if (selectedPosition == position) {
                holder.iv_select.setImageResource(R.mipmap.is_select_circle);
            } else {
                holder.iv_select.setImageResource(R.mipmap.is_not_select_circle);
            }

            return convertView;
        }

        /**
         * Holds the three child views of a row so getView does not repeat findViewById each time a
         * row is reused.
         */
        public class ViewHolder {
            public ImageView iv_select;
            public TextView tv_name;
            public TextView tv_details;
        }
    }
}
