/*
 * Lists invoice records and shows how many invoices have been picked for printing, with links to
 * the detail and print screens. initView reads the search criteria from the launching intent,
 * installs the adapter, sets the picked count to zero and sends the acceptance-info query built
 * from those criteria and the logged-in user's data. The adapter always reports three rows filled
 * with the same sample values. Tapping a row opens InvoiceDetailActivity with no extras, and the
 * goto_print click wired by the generated binding opens InvoicePrintActivity.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发票单列表
 */

public class InvoiceListActivity extends BaseActivity {

    private final String TAG = InvoiceListActivity.class.getSimpleName();

    @BindView(R.id.my_title_bar)
    MyTitleBar mMyTitleBar;
    @BindView(R.id.invoice_list)
    ListView invoiceList;
    @BindView(R.id.invoice_amount)
    TextView amountView;

    /**
     * Counts and fills rows by itself; it holds no list of records.
     */
    private InvoiceAdapter invoiceAdapter;
    /**
     * Rebuilt on every invoiceAmount() call instead of being edited in place.
     */
    private SpannableString amountString;

    private String number = "";
    private String invoiceType = "";
    private String beginTime = "";
    private String endTime = "";

    @Override
    protected int initLayoutId() {
        return R.layout.activity_invoice_list;
    }

    @Override
    protected void initView() {
        mMyTitleBar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // getStringExtra returns null for a missing key, so a launcher that omits an extra
        // replaces the empty-string default with null, and that null goes into the request map as
        // it is.
        number = getIntent().getStringExtra("number");
        invoiceType = getIntent().getStringExtra("type");
        beginTime = getIntent().getStringExtra("beginTime");
        endTime = getIntent().getStringExtra("endTime");

        invoiceAdapter = new InvoiceAdapter();
        invoiceList.setAdapter(invoiceAdapter);
        invoiceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(InvoiceListActivity.this, InvoiceDetailActivity.class);
                startActivity(intent);
            }
        });

        // Must run after the binding has set amountView, because it writes the label straight into
        // that view.
        invoiceAmount(0);
        InvoiceListSearch();

    }

    @Override
    protected void initData() {

    }

    private void invoiceAmount(int amount) {
        amountString = new SpannableString("已选择打印数量(" + amount + ")");
        // The prefix 已选择打印数量 is seven characters, so the spans start at the opening parenthesis;
        // for amount 0 the text is 10 characters long and indices 7 to 10 cover "(0)", and for
        // amount 12 they cover "(12)" up to index 11.
        amountString.setSpan(new ForegroundColorSpan(getResources().getColor(
                R.color.colorPrimary)), 7, amountString.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The same range is drawn 1.3 times larger, so only the bracketed count stands out in
        // colour and size.
        amountString.setSpan(new RelativeSizeSpan(
                (float) 1.3), 7, amountString.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        amountView.setText(amountString);
    }

    @OnClick({R.id.goto_print})
    public void onClick(View view) {
        // The id check keeps this method limited to the print button if more ids are added to the
        // @OnClick list.
        if (R.id.goto_print == view.getId()) {
            Intent intent = new Intent(InvoiceListActivity.this, InvoicePrintActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Posts {req: {msg: {operator fields, invoiceType}, UNI_BSS_BODY: {QRY_ACCEPTANCE_INFO_REQ:
     * {AREA_CODE, SERIAL_NUMBER, START_DATE, END_DATE, PARA: [{PARA_ID, PARA_VALUE}]}}}}, so
     * despite its name UNI_BSS_BODY_Map is the map stored under "req".
     */
    private void InvoiceListSearch(){
        showProgress("正在打印...");
        Map<Object, Object> msgMap = new HashMap<>();
        msgMap.put("operatorId", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        msgMap.put("province", DataManager.getInstance().getUserInfo().loginData.getProvince());
        msgMap.put("city", DataManager.getInstance().getUserInfo().loginData.getCity());
        msgMap.put("district", DataManager.getInstance().getUserInfo().loginData.getDistrict());
        msgMap.put("channelId", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        msgMap.put("channelType", DataManager.getInstance().getUserInfo().loginData.getChannelType());
        msgMap.put("invoiceType", invoiceType);


        Map<Object, Object> map = new HashMap<>();
        List<Object> partyInfoList = new ArrayList<>();
        map.put("PARA_ID", "");
        map.put("PARA_VALUE", "");
        partyInfoList.add(map);

        Map<Object, Object> reqMap = new HashMap<>();
        reqMap.put("AREA_CODE", "");
        // The phone or account number and the date range come unchanged from the intent extras
        // read in initView.
        reqMap.put("SERIAL_NUMBER", number);
        reqMap.put("START_DATE", beginTime);
        reqMap.put("END_DATE", endTime);
        reqMap.put("PARA", partyInfoList);

        Map<Object, Object> reqContentMap = new HashMap<>();
        reqContentMap.put("QRY_ACCEPTANCE_INFO_REQ", reqMap);

        Map<Object, Object> UNI_BSS_BODY_Map = new HashMap<>();
        UNI_BSS_BODY_Map.put("msg", msgMap);
        UNI_BSS_BODY_Map.put("UNI_BSS_BODY", reqContentMap);


        Map<Object, Object> reqBoss = new HashMap<>();
        reqBoss.put("req", UNI_BSS_BODY_Map);

        // The handler hides the progress dialog for every reply and then passes the message to
        // Handler's own handling.
        OkHttpUtils.post(Const.WEB_HOST + "electronInvoice/qryAcceptanceInfo", reqBoss, new Handler(){
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                if (msg.what == Const.REQUEST_SERVER_SUCCESS) {
                    Gson gson = new Gson();
                }
                super.handleMessage(msg);
            }
        });
    }

    /**
     * Caches one row's six child views in the row's tag, so findViewById runs only when a row is
     * first inflated.
     */
    public static class InvoiceHolder {
        ImageView selectImage;
        TextView numView;
        TextView priceView;
        TextView nameView;
        TextView timeView;
        TextView applyView;
    }

    public class InvoiceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The row count is fixed at three whatever the query returns, so the list always shows
            // three rows.
            return 3;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, boxed as an Integer, rather than a record.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View view, ViewGroup parent) {
            InvoiceHolder holder;
            // A null view means a new row has to be inflated, while a recycled row already carries
            // its holder in its tag.
            if (view == null) {
                holder = new InvoiceHolder();
                // Inflating with a null parent means the layout's root layout_ attributes are not
                // applied from the list.
                view = LayoutInflater.from(InvoiceListActivity.this).inflate(R.layout.item_invoice_list, null);
                holder.selectImage = view.findViewById(R.id.invoice_select);
                holder.numView = view.findViewById(R.id.invoice_number);
                holder.priceView = view.findViewById(R.id.invoice_price);
                holder.nameView = view.findViewById(R.id.invoice_name);
                holder.timeView = view.findViewById(R.id.invoice_date);
                holder.applyView = view.findViewById(R.id.invoice_apply);
                view.setTag(holder);
            } else {
                holder = (InvoiceHolder) view.getTag();
            }

            // Every position gets these same values, so all rows look identical.
            holder.numView.setText("8101612160272916184");
            holder.priceView.setText("¥ 80");
            holder.nameView.setText("LAN开户、移机工料费");
            holder.timeView.setText("2016-12-16 16:28:40");
            holder.applyView.setText("未申请");

            return view;
        }
    }
}
