/*
 * Shows the package elements of one product, lets the user pick packages and elements inside them,
 * and returns the picks to the calling screen. initView wires the title bar and list, then
 * initMyData posts a query whose reply reaches myHandler. myHandler rebuilds packageElementsList
 * as MyPackage and MyElement copies, with every isSelect set to "0". Tapping an unselected package
 * marks it "1" and opens a bottom dialog, built by showMyDialog and bindDialogEvent, where element
 * flags are toggled. The title bar's right text runs confirm, which hands the selected packages
 * back through setResult.
 */
package com.neu.preaccept.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.MyElement;
import com.neu.preaccept.bean.MyPackage;
import com.neu.preaccept.bean.PackageElement;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.ui.adapter.PackageElementsAdapter;
import com.neu.preaccept.ui.adapter.SelectPackageElementsAdapter;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PackageElementsActivity extends BaseActivity {


    @BindView(R.id.my_title_bar)
    MyTitleBar mMyTitleBar;
    @BindView(R.id.tv_packageElements)
    TextView tv_packageElements;
    @BindView(R.id.lv_packageElements)
    ListView lv_packageElements;
    /**
     * Hold the dialog now on screen: bindDialogEvent reads mDialogView and its buttons dismiss
     * setHeadDialog, so showMyDialog must assign both before binding.
     */
    private View mDialogView;
    private Dialog setHeadDialog;
    /**
     * Backing list of the package ListView; it is only cleared and refilled, never reassigned, so
     * the object handed to the adapter in initView stays the one shown.
     */
    private ArrayList<MyPackage> packageElementsList = new ArrayList<>();
    private PackageElementsAdapter packageElementsAdapter;
    /**
     * Adapter of the currently open dialog, recreated on each bindDialogEvent call.
     */
    private SelectPackageElementsAdapter myAdapter;
    private PackageElement packageElement;
    /**
     * Raw package entries from the last accepted reply; myHandler copies them into
     * packageElementsList.
     */
    private List<PackageElement.MsgBean.PackageElementBean> elementInfo = new ArrayList<>();
    private List<PackageElement.MsgBean.PackageElementBean> myPackageElementList = new ArrayList<>();
    private String productId;

    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Progress is hidden before anything else, so a message with any other what value
            // still ends the spinner shown by initMyData.
            hideProgress();
            if (Const.REQUEST_SERVER_SUCCESS == msg.what) {
                // Clearing comes before the code check, so a reply with a rejected code leaves the
                // list empty once notifyDataSetChanged runs below.
                if (packageElementsList.size() != 0) {
                    packageElementsList.clear();
                }
                Gson gson = new Gson();
                packageElement = gson.fromJson(msg.obj.toString(), new TypeToken<PackageElement>() {
                }.getType());
                // Only a non-null code equal to "0000" that isTimeout does not flag fills the
                // list.
                if (packageElement.getCode() != null && !isTimeout(packageElement.getCode()) && "0000".equals(packageElement.getCode())) {
                    elementInfo = packageElement.getMsg().getPackageElement();
                    if (elementInfo.size()==0){
                        ToastUtil.showToast(PackageElementsActivity.this,"未查询到包元素");
                    }else {
                        for(int i=0;i<elementInfo.size();i++){
                            MyPackage mp = new MyPackage();
                            mp.setDefaulttag(elementInfo.get(i).getDefaulttag());
                            mp.setPackagename(elementInfo.get(i).getPackagename());
                            mp.setPackageId(elementInfo.get(i).getPackageId());
                            mp.setForcetag(elementInfo.get(i).getForcetag());
                            // A null or empty element list becomes an empty ArrayList, so
                            // bindDialogEvent and confirm can call size() on it without null
                            // checks.
                            if (elementInfo.get(i).getElementInfo()!=null&&elementInfo.get(i).getElementInfo().size()!=0){
                                ArrayList<MyElement> list = new ArrayList<>();
                                for (int m=0;m<elementInfo.get(i).getElementInfo().size();m++){
                                    MyElement element = new MyElement();
                                    element.setElementId(elementInfo.get(i).getElementInfo().get(m).getElementId());
                                    element.setElementName(elementInfo.get(i).getElementInfo().get(m).getElementName());
                                    element.setDefaulttag(elementInfo.get(i).getElementInfo().get(m).getDefaulttag());
                                    element.setForcetag(elementInfo.get(i).getElementInfo().get(m).getForcetag());
                                    element.setElementType(elementInfo.get(i).getElementInfo().get(m).getElementType());
                                    // Property info gets the same treatment: null or empty becomes
                                    // a new empty list.
                                    if (elementInfo.get(i).getElementInfo().get(m).getPropertyInfo()!=null&&elementInfo.get(i).getElementInfo().get(m).getPropertyInfo().size()!=0){
                                        element.setPropertyInfo(elementInfo.get(i).getElementInfo().get(m).getPropertyInfo());
                                    }else {
                                        element.setPropertyInfo(new ArrayList<>());
                                    }
                                    // Every element starts unselected; a reply with 2 packages of
                                    // 3 elements each yields 2 rows and 6 elements, all "0".
                                    element.setIsSelect("0");
                                    list.add(element);
                                }
                                mp.setElements(list);
                            }else {
                                mp.setElements(new ArrayList<MyElement>());
                            }
                            mp.setIsSelect("0");
                            packageElementsList.add(mp);
                        }
                    }
                }
                packageElementsAdapter.notifyDataSetChanged();
            }

        }
    };

    @Override
    protected void initView() {
        mMyTitleBar.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirm();
            }
        });
        productId = getIntent().getStringExtra("productId");
        tv_packageElements.setText(getIntent().getStringExtra("name"));
        packageElementsAdapter = new PackageElementsAdapter(this, R.layout.item_package_elements_list, packageElementsList);
        lv_packageElements.setAdapter(packageElementsAdapter);
        // Selecting a row opens the dialog; deselecting it skips the dialog and leaves its element
        // flags untouched, so reopening it later shows them as they were.
        lv_packageElements.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if ("0".equals(packageElementsList.get(i).getIsSelect())) {
                    packageElementsList.get(i).setIsSelect("1");
                    packageElementsAdapter.notifyDataSetChanged();
                    showMyDialog(i);
                }else {
                    packageElementsList.get(i).setIsSelect("0");
                    packageElementsAdapter.notifyDataSetChanged();
                }
            }
        });
        packageElementsAdapter.notifyDataSetChanged();
        // The request is sent only after the adapter exists, because myHandler calls
        // notifyDataSetChanged on packageElementsAdapter.
        initMyData();
    }

    /**
     * Builds a nested request body: action, sessionID, type and ip at the top level, and req
     * wrapping msg, which holds the four query fields. The if34g and setType values come from
     * DataManager's select-number info.
     */
    private void initMyData() {
        Map<String, String> select = new HashMap<>();
        select.put("if34g", DataManager.getInstance().getSelectNumInfo().getIf34g());
        select.put("setType", DataManager.getInstance().getSelectNumInfo().getSetType());
        select.put("productId", getIntent().getStringExtra("productId"));
        select.put("productMode", "2");

        Map<String, Map<String, String>> msg = new HashMap<>();
        msg.put("msg", select);
        Map<String, Object> param = new HashMap<>();
        param.put("action", Const.GET_PACKAGEELEMENTS);
        param.put("sessionID", DataManager.getInstance().getUserInfo().loginData.getSessionID());
        param.put("type", "android");
        param.put("ip", "127.0.0.1");
        param.put("req", msg);
        showProgress("正在查询...");
        OkHttpUtils.post(Const.WEB_HOST + Const.GET_PACKAGEELEMENTS, param, myHandler);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_package_elements;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // productId is read again after super.onCreate, so it is set whether or not initView has
        // already run.
        productId = getIntent().getStringExtra("productId");
    }

    public void showMyDialog(int position) {
        setHeadDialog = new AlertDialog.Builder(this).create();
        // With cancel disabled, back and outside taps do not close the dialog, leaving the cancel
        // and confirm buttons as the only exits, and each of them settles the package's flag.
        setHeadDialog.setCancelable(false);
        // The dialog is shown before its content is set, because AlertDialog installs its own
        // content when first shown; setting the window content afterwards keeps the custom layout.
        setHeadDialog.show();
        mDialogView = View.inflate(getApplicationContext(), R.layout.dialog_package_elements, null);
        setHeadDialog.getWindow().setContentView(mDialogView);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = setHeadDialog.getWindow().getAttributes();
        // Full display width and half its height at the bottom; a 1080x1920 display gives a
        // 1080x960 sheet.
        p.width = display.getWidth();
        p.height = display.getHeight() / 2;
        setHeadDialog.getWindow().setAttributes(p);
        setHeadDialog.getWindow().setGravity(Gravity.BOTTOM);
        bindDialogEvent(position);
    }

    private void bindDialogEvent(final int position) {
        TextView tv_title = mDialogView.findViewById(R.id.tv_title);
        ListView lv_selectElements = mDialogView.findViewById(R.id.lv_select_elements);
        Button btn_cancel = mDialogView.findViewById(R.id.btn_cancel);
        Button btn_confirm = mDialogView.findViewById(R.id.btn_confirm);
        // This is the package's own element list, so toggles in the dialog change
        // packageElementsList directly; cancel undoes them from mark.
        final List<MyElement> myElementList = packageElementsList.get(position).getElements();
        tv_title.setText(packageElementsList.get(position).getPackagename());
        myAdapter = new SelectPackageElementsAdapter(this, R.layout.item_select_package_elements_list, myElementList);
        lv_selectElements.setAdapter(myAdapter);

        // 记录打开对话框时各项的选中状态，取消时据此恢复
        final Map<String, String> mark = new HashMap<>();
        // Keys are element indexes as strings; three elements with only the second selected give
        // {"0":"0","1":"1","2":"0"}.
        for (int i = 0; i < myElementList.size(); i++) {
            if ("1".equals(myElementList.get(i).getIsSelect())){
                mark.put(i + "", "1");
            }else {
                mark.put(i + "", "0");
            }
        }
        lv_selectElements.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if ("0".equals(myElementList.get(position).getIsSelect())) {
                    myElementList.get(position).setIsSelect("1");
                }else {
                    myElementList.get(position).setIsSelect("0");
                }
                myAdapter.notifyDataSetChanged();
            }
        });



        // 取消
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores each element to its flag from when the dialog opened, then clears the
                // package flag set by the row tap.
                for (int i = 0; i < myElementList.size(); i++) {
                    myElementList.get(i).setIsSelect(mark.get(i + ""));
                }
                setHeadDialog.dismiss();
                // Here position is the outer, final package index captured by bindDialogEvent.
                packageElementsList.get(position).setIsSelect("0");
                packageElementsAdapter.notifyDataSetChanged();

            }
        });
        // 确定
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isFlag = false;
                for (int i = 0; i < myElementList.size(); i++) {
                    if ("1".equals(myElementList.get(i).getIsSelect())){
                        isFlag = true;
                    }
                }
                setHeadDialog.dismiss();
                // With no element selected the package is deselected; a package with an empty
                // element list therefore can never stay selected.
                if (!isFlag){
                    packageElementsList.get(position).setIsSelect("0");
                    packageElementsAdapter.notifyDataSetChanged();
                }
            }
        });

    }


    /**
     * Collects every package flagged "1" and narrows each one's elements to those flagged "1".
     * Packages A ("1", elements e1 "1" and e2 "0") and B ("0") produce [A holding only e1].
     */
    private void confirm() {
        ArrayList<MyPackage> list = new ArrayList<>();
        for (int i = 0; i < packageElementsList.size(); i++) {
            if ("1".equals(packageElementsList.get(i).getIsSelect())){
                MyPackage myPackage = packageElementsList.get(i);
                List<MyElement> myElementList = new ArrayList<>();
                for (int j = 0; j < packageElementsList.get(i).getElements().size(); j++) {
                    if ("1".equals(packageElementsList.get(i).getElements().get(j).getIsSelect())){
                        myElementList.add(packageElementsList.get(i).getElements().get(j));
                    }
                }
                // setElements is called on the object taken from packageElementsList, so the
                // screen's own package is narrowed too; this happens only when at least one
                // package qualifies, and the activity then finishes.
                myPackage.setElements(myElementList);
                list.add(myPackage);
            }
        }

        if (list != null && list.size() > 0) {
            Intent intent = new Intent(this, SelectAffiliateProductActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable(SelectAffiliateProductActivity.PE_KEY, list);
            intent.putExtras(bundle);
            // productId travels beside the bundle so the caller can tell which product the
            // packages belong to.
            intent.putExtra("productId", productId);
            setResult(RESULT_OK, intent);
            finish();
        }else {
            // With nothing selected the screen stays open and only a toast is shown.
            ToastUtil.showToast(PackageElementsActivity.this, R.string.package_elements_null);
        }

    }


}
