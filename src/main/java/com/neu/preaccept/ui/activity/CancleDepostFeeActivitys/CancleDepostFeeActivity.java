/*
 * Lets an operator look up today's payments for a service number and reverse the newest one. A
 * search click checks the number's length and posts a query, and the response fills
 * payHisInfoList, the masked customer header and transactionFlag. Tapping the first row makes it
 * currentPayHistory and enables submit, while tapping any other row only shows a dialog. Submit
 * posts a reversal built from the selected record and, on code "0000", removes that record from
 * the list and clears the selection. The activity and its inner adapter share the list, the
 * selection and the search field, so rows and the submit button follow all three.
 */
package com.neu.preaccept.ui.activity.CancleDepostFeeActivitys;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.cancelDepositFee.InnerReq;
import com.neu.preaccept.model.cancelDepositFee.PayCancelMsg;
import com.neu.preaccept.model.cancelDepositFee.PayHistory;
import com.neu.preaccept.model.cancelDepositFee.ReqCancelDepositFee;
import com.neu.preaccept.model.cancelDepositFee.ReqCancelDepositFeeMsg;
import com.neu.preaccept.model.cancelDepositFee.ReqPayCancel;
import com.neu.preaccept.model.cancelDepositFee.ResCancelDepositFee;
import com.neu.preaccept.model.cancelDepositFee.ResPayCancel;
import com.neu.preaccept.ui.activity.BaseActivity;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SnackBarUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class CancleDepostFeeActivity extends BaseActivity implements
    View.OnClickListener {
    @BindView(R.id.title_bar)
    MyTitleBar titleBar;
    @BindView(R.id.search_bar)
    Button searchBar;
    @BindView(R.id.custom_name)
    TextView customName;
    @BindView(R.id.custome_id)
    TextView customeId;
    @BindView(R.id.custome_type)
    TextView customeType;
    @BindView(R.id.custom_content)
    LinearLayout customContent;
    @BindView(R.id.list_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.server_number)
    EditText serverNumber;

    /**
     * Eight digits, year then month then day, computed once in initView; the query sends it as
     * both start and end date.
     */
    private String nowDate;
    private SimpleDateFormat format;
    /**
     * After a successful query its mDatas and payHisInfoList refer to the same list object.
     */
    public MyAdapter adapter;
    public ArrayList<PayHistory> payHisInfoList = new ArrayList<>();
    /**
     * The record chosen for reversal, or null; it drives each row's check mark and whether submit
     * is enabled.
     */
    private PayHistory currentPayHistory;
    ProgressDialog progressDialog;
    /**
     * The if34g value from the last query response, set back to null when a query finds nothing;
     * submit sends it as info.if34g and passes it to fillMsgBaseValue.
     */
    private String transactionFlag;

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_cancle_depost_fee;
    }

    @Override
    protected void initView() {
        format = new SimpleDateFormat("yyyyMMdd");
        Date date = new Date(System.currentTimeMillis());
        nowDate = format.format(date);
        searchBar.setOnClickListener(this);
        submit.setOnClickListener(this);
        submit.setBackgroundResource(R.drawable.login_btn_bg);
        // Submit starts disabled with the plain background and is enabled only once
        // notifyDataSetChanged sees a selection.
        submit.setEnabled(false);
        progressDialog = new ProgressDialog(this);
        initRecylerView();
    }

    private void initRecylerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        adapter = new MyAdapter(payHisInfoList);
        mRecyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new ItemClickListener() {
            // Sets the selection only when nothing is selected or a row with a different orderId
            // is tapped; tapping the selected row again changes nothing, so a selection cannot be
            // cleared this way.
            @Override
            public void onItemClick(View view, int position) {
                PayHistory payHistory = adapter.mDatas.get(position);
                if (currentPayHistory == null) {
                    currentPayHistory = payHistory;
                    notifyDataSetChanged();
                } else {
                    if (!currentPayHistory.orderId
                        .equals(payHistory.orderId)) {
                        currentPayHistory = payHistory;
                        notifyDataSetChanged();
                    }
                }
            }

            // Despite its name, this is reached by a plain tap on any row other than the first
            // (see onBindViewHolder); it only shows an informational dialog and changes no state.
            @Override
            public void onItemLongClick(View view, int position) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(
                    CancleDepostFeeActivity.this);
                dialog.setTitle("缴费返销");
                dialog.setMessage("系统暂不支持缴费返销");
                dialog.setPositiveButton("确定", null);
                dialog.create().show();
            }
        });
    }

    /**
     * Three cases: a non-empty list fills the rows and header; an empty or null list shows a
     * snackbar and clears the screen; a null response clears silently. The clearing paths call
     * adapter.removeAll, but payHisInfoList keeps whatever it held before.
     */
    private void updateFeeList(ResCancelDepositFee payHistory) {
        if (payHistory != null) {
            if (payHistory.payHisInfo != null
                && payHistory.payHisInfo.size() > 0) {
                adapter.replaceAllData(payHistory.payHisInfo);
                // Keeps the activity's list pointing at the same object the adapter shows, so
                // refreshPayHistory's removal and onClick's indexOf act on the displayed rows.
                payHisInfoList = payHistory.payHisInfo;
                customContent.setVisibility(View.VISIBLE);
                // The ID number and the name are shown masked, and certType picks the masking rule
                // for the ID number.
                customeId
                    .setText(Desensitization(
                        payHistory.certCode, false, payHistory.certType));
                customName
                    .setText(Desensitization(
                        payHistory.custName, true, payHistory.certType));
                customeType.setText(payHistory.certType);
                transactionFlag = payHistory.if34g;
            } else {
                SnackBarUtil.show(serverNumber, "没有查询到缴费记录");
                adapter.removeAll();
                customContent.setVisibility(View.GONE);
                customeId.setText("");
                customName.setText("");
                customeType.setText("");
                adapter.removeAll();
                transactionFlag = null;
            }
        } else {
            customContent.setVisibility(View.GONE);
            customeId.setText("");
            customName.setText("");
            customeType.setText("");
            adapter.removeAll();
            transactionFlag = null;
        }
    }

    /**
     * Needs a logged-in user, since the session ID comes from DataManager's login data; the dialog
     * is not cancelable, so the user waits for the reply.
     */
    private void reqDepositFeeInfo() {
        closeKey();
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在请求...");
        progressDialog.show();
        ReqCancelDepositFee reqInfo = new ReqCancelDepositFee();
        InnerReq req = new InnerReq();
        ReqCancelDepositFeeMsg msg = new ReqCancelDepositFeeMsg();
        req.msg = msg;

        reqInfo.req = req;
        reqInfo.action = "paycancel/payhisQuery";
        reqInfo.sessionID = DataManager.getInstance().getUserInfo().
            loginData.getSessionID();
        reqInfo.type = "android";
        reqInfo.ip = "127.0.0.1";
        CommonUtil.fillMsgBaseValue(msg, "4");

        msg.serialNumber = serverNumber.getText().toString().trim();
        // Equal start and end dates limit the query to payments made on nowDate.
        msg.startDate = nowDate;
        msg.endDate = nowDate;
        msg.tradeTypeCode = "9999";
        msg.serviceClassCode = "0000";
        msg.infoList = "CUST";

        OkHttpUtils.getInstance(CancleDepostFeeActivity.this).post(
            Const.WEB_HOST + "paycancel/payhisQuery", reqInfo,
            new Handler() {
                // The Handler is created on the UI thread, so this callback runs there and may
                // touch views. The dialog is closed before branching, so it disappears on success
                // and failure alike.
                @Override
                public void handleMessage(Message msg) {
                    progressDialog.cancel();
                    if (Const.REQUEST_SERVER_SUCCESS == msg.what) {
                        Gson gson = new Gson();
                        // The success payload is parsed from msg.obj's string form; a null parse
                        // result reaches updateFeeList's silent clearing branch.
                        ResCancelDepositFee res = gson.fromJson(
                            msg.obj.toString(), ResCancelDepositFee.class);
                        updateFeeList(res);
                    } else {
                        SnackBarUtil.show(searchBar,
                            "网络连接错误，或服务端出现问题");
                    }
                }
            });
    }

    /**
     * Relies on an earlier query, since transactionFlag and currentPayHistory both come from it;
     * onClick calls this only when the selection is the first row.
     */
    private void submit() {
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在请求...");
        progressDialog.show();
        ReqPayCancel info = new ReqPayCancel();
        InnerReq req = new InnerReq();
        PayCancelMsg msg = new PayCancelMsg();
        req.msg = msg;

        info.req = req;
        info.action = "paycancel/submit";
        info.sessionID = DataManager.getInstance().getUserInfo().
            loginData.getSessionID();
        info.type = "android";
        info.ip = "127.0.0.1";
        info.if34g = transactionFlag;
        CommonUtil.fillMsgBaseValue(msg, transactionFlag);
        // Each submission gets a freshly generated orders ID.
        msg.ordersId = CommonUtil.getRandomOrdersId(CancleDepostFeeActivity.this);

        // With no selection the message carries only the base values and the orders ID.
        if (currentPayHistory != null) {
            msg.orgPayBankId = currentPayHistory.orderId;
            msg.serialNumber = serverNumber.getText().toString();
            // Scales the amount by 100, negated for the old fee: payFee "12.5" gives tradeFee
            // "1250.0" and oldPayFee "-1250.0", since Double's string form keeps the ".0". An
            // empty payFee leaves both fields unset.
            if (!TextUtils.isEmpty(currentPayHistory.payFee)) {
                msg.oldPayFee = String.valueOf(
                    Double.parseDouble(currentPayHistory.payFee) * (-100));
                msg.tradeFee = String.valueOf(
                    Double.parseDouble(currentPayHistory.payFee) * 100);
            }
            msg.oldAcceptDate = currentPayHistory.acceptDate;
            msg.oldOrderId = currentPayHistory.oldOrderId;
        }

        OkHttpUtils.getInstance(CancleDepostFeeActivity.this).post(
            Const.WEB_HOST + "paycancel/submit", info,
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (Const.REQUEST_SERVER_SUCCESS == msg.what) {
                        Gson gson = new Gson();
                        progressDialog.cancel();
                        ResPayCancel res = gson.fromJson(msg.obj.toString(),
                            ResPayCancel.class);
                        // Only code "0000" counts as accepted; any other code shows
                        // res.getDetail() as a toast and keeps the selection.
                        if (res.getCode().equals("0000")) {
                            // Must run before currentPayHistory is nulled, because the selection
                            // is passed in as the argument; submit is then disabled until a new
                            // row is chosen.
                            refreshPayHistory(currentPayHistory);
                            currentPayHistory = null;
                            submit.setBackgroundResource(R.drawable.login_btn_bg);
                            submit.setEnabled(false);
                            AlertDialog.Builder dialog =
                                new AlertDialog.Builder(
                                    CancleDepostFeeActivity.this);
                            dialog.setTitle("缴费返销");
                            dialog.setMessage("业务受理成功");
                            dialog.setPositiveButton("确定", null);
                            dialog.create().show();
                        } else {
                            progressDialog.dismiss();
                            ToastUtil.showToast(CancleDepostFeeActivity.this,
                                res.getDetail());
                        }
                    } else {
                        progressDialog.dismiss();
                        SnackBarUtil.show(searchBar, "网络连接错误");
                    }
                }
            });
    }

    /**
     * The parameter shadows the field of the same name. Removes the first entry whose orderId
     * matches, then hands the list to the adapter again so every row redraws.
     */
    private void refreshPayHistory(PayHistory currentPayHistory) {
        if (currentPayHistory != null) {
            if (payHisInfoList != null && payHisInfoList.size() > 0) {
                for (PayHistory payHistory : payHisInfoList) {
                    if (currentPayHistory.orderId
                        .equals(payHistory.orderId)) {
                        payHisInfoList.remove(payHistory);
                        // Breaking right after remove is required: continuing a for-each over an
                        // ArrayList after changing it would throw ConcurrentModificationException.
                        break;
                    }
                }
            }

            adapter.replaceAllData(payHisInfoList);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_bar: {
                closeKey();
                // The length counts any spaces typed, and 8 to 15 characters inclusive pass: 11
                // triggers the query, while 7 or 16 shows a snackbar and empties the field.
                int length = serverNumber.getText().toString().length();
                if (length < 8 || length > 15) {
                    SnackBarUtil.show(serverNumber, "号码格式不对");
                    serverNumber.setText("");
                } else {
                    reqDepositFeeInfo();
                }
                break;
            }
            case R.id.submit:
                // Only the record at index 0 may be reversed; any other selection gets a snackbar,
                // and with no selection the click does nothing.
                if (currentPayHistory != null && payHisInfoList != null) {
                    if (payHisInfoList.
                        indexOf(currentPayHistory) == 0) {
                        submit();
                    } else {
                        SnackBarUtil.show(serverNumber, "系统暂不支持隔笔返销");
                    }
                }
                break;
        }
    }

    /**
     * Besides redrawing the rows, this keeps the submit button in step with currentPayHistory:
     * enabled with the active background when set, disabled otherwise.
     */
    void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
        if (currentPayHistory != null) {
            submit.setBackgroundResource(R.drawable.login_btn_enable_bg);
            submit.setEnabled(true);
        } else {
            submit.setBackgroundResource(R.drawable.login_btn_bg);
            submit.setEnabled(false);
        }
    }

    /**
     * The list it shows may be null; while binding it reads the outer currentPayHistory and
     * serverNumber fields.
     */
    private class MyAdapter extends RecyclerView.Adapter<ViewHolder> {
        private ItemClickListener itemClickListener;
        private List<PayHistory> mDatas;

        public MyAdapter(List<PayHistory> datas) {
            // Keeps the given list object itself, so changes made through the activity's reference
            // show up here.
            this.mDatas = datas;
        }

        //创建新View，被LayoutManager所调用
        @Override
        public ViewHolder onCreateViewHolder(
            ViewGroup viewGroup, int i) {
            LinearLayout view = (LinearLayout) LayoutInflater.from(
                viewGroup.getContext())
                //找到之前创建的布局组件
                .inflate(R.layout.cancel_deposit_fee_item,
                    viewGroup, false);
            //将view绑定到ViewHolder
            ViewHolder vh = new ViewHolder(view);
            return vh;
        }

        //在此函数给数据赋值
        @Override
        public void onBindViewHolder(
            final ViewHolder viewHolder, final int i) {
            viewHolder.fee_order.setText(mDatas.get(i).orderId);
            viewHolder.fee_num.setText("¥ " + mDatas.get(i).payFee);
            viewHolder.fee_time.setText(mDatas.get(i).acceptDate);
            // The operator column shows the number currently typed in the search field, not a
            // value from the record.
            viewHolder.fee_operator.setText(serverNumber.getText().
                toString());
            // Check state is set on every bind because row views are recycled; a row is checked
            // when its orderId equals the selection's.
            if (currentPayHistory == null) {
                viewHolder.select_state.setChecked(false);
            } else {
                if (currentPayHistory.orderId.equals(mDatas.get(i).orderId)) {
                    viewHolder.select_state.setChecked(true);
                } else {
                    viewHolder.select_state.setChecked(false);
                }
            }

            // Position 0 routes taps to onItemClick, which can select it; every other position
            // goes to onItemLongClick. The captured i stays correct because every data change
            // redraws all rows.
            if (i == 0) {
                viewHolder.option.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (itemClickListener != null) {
                                itemClickListener.onItemClick(viewHolder.option, i);
                            }
                        }
                    });
            } else {
                viewHolder.option.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (itemClickListener != null) {
                                itemClickListener.onItemLongClick(viewHolder.option, i);
                            }
                        }
                    });
            }
        }

        /**
         * Swaps in the new list and redraws all rows.
         */
        public void replaceAllData(ArrayList<PayHistory> datas) {
            this.mDatas = datas;
            notifyDataSetChanged();
        }

        public void removeAll() {
            // With mDatas null, getItemCount reports 0 and no rows are bound.
            mDatas = null;
            notifyDataSetChanged();
        }

        //RecyclerView.LayoutManager所调用，返回数据长度
        @Override
        public int getItemCount() {
            if (mDatas != null) {
                return mDatas.size();
            } else {
                return 0;
            }
        }

        public void setItemClickListener(
            ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }
    }

    /**
     * Holds each row's views, looked up once when the row is inflated.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView fee_order;
        public TextView fee_num;
        public TextView fee_time;
        public TextView fee_operator;
        public LinearLayout option;
        public CheckBox select_state;

        public ViewHolder(View v) {
            super(v);
            this.fee_order = v.findViewById(
                R.id.deposit_fee_order);
            this.fee_num = v.findViewById(
                R.id.deposit_fee_num);
            this.fee_time = v.findViewById(
                R.id.deposit_fee_time);
            this.fee_operator = v.findViewById(
                R.id.deposit_fee_operator);
            select_state = v.findViewById(
                R.id.select_state);
            option = v.findViewById(
                R.id.option);
        }
    }

    /**
     * Implemented in initRecylerView and called from row taps with the position bound at that
     * time.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Hides the soft keyboard using the decor view's window token; it is called before a search so
     * the keyboard does not cover the results.
     */
    private void closeKey() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
            Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().
            getDecorView().getWindowToken(), 0);
    }

    /**
     * 脱敏函数
     *
     * @param text  要脱敏的字符串
     * @param isName true按姓名脱敏（保留开头一到两位），false按证件号码脱敏
     * @param certType 证件类型，身份证保留前三位和后四位，其它只保留前三位
     * @return 脱敏后的字符串
     */
    private String Desensitization(
        String text, boolean isName, String certType) {
        String masked = "";
        // text must be non-null and long enough: names need at least 1 character and ID numbers at
        // least 3, or 7 for an identity card, otherwise substring throws
        // StringIndexOutOfBoundsException.
        int length = text.length();
        // Names of up to 3 characters keep 1 and longer ones keep 2, and stars fill the rest so
        // the length is kept: "ABC" becomes "A**" and "ABCD" becomes "AB**".
        if (isName) {
            if (length <= 3) {
                masked = text.substring(
                    0, 1);
            } else {
                masked = text.substring(
                    0, 2);
            }

            for (int i = masked.length(); i < length; i++) {
                masked = masked + "*";
            }
        } else {
            // For an identity card (certType containing 身份证) the first 3 and last 4 characters
            // stay with length-7 stars between, so 18 characters give 3 + 11 stars + 4. Other
            // types keep 3 and star the rest, so 9 characters give 3 + 6 stars. certType must be
            // non-null here.
            if (certType.contains("身份证")) {
                masked = text.substring(
                    0, 3);
                String lastFour = text.substring(length - 4,
                    length);
                for (int i = 0; i < length - 7; i++) {
                    masked = masked + "*";
                }
                masked = masked + lastFour;
            } else {
                masked = text.substring(
                    0, 3);
                for (int i = 0; i < length - 3; i++) {
                    masked = masked + "*";
                }
            }

        }
        return masked;
    }
}
