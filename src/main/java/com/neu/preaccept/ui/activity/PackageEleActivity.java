/*
 * Lets the user pick one activity package, and an element within it, for the favour chosen on the
 * previous screen. initData takes the BusinessActivitySearchBean and an index from the Intent,
 * then getPackage posts that favour's id and kind. handler parses the reply into
 * packageElementEntityList, clears every selection flag and shows the packages through
 * PackAdapter. Tapping a package opens a bottom dialog of its elements; closing the dialog
 * unselects the package again when none of its elements is selected. The title bar's right text
 * passes the list and bean to NewNetActivity once a package is selected.
 */
package com.neu.preaccept.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.ActivityPackEleBean;
import com.neu.preaccept.bean.BusinessActivitySearchBean;
import com.neu.preaccept.bean.ElementArrayBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.ui.adapter.ActivityElementsAdapter;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.OkHttpUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PackageEleActivity extends BaseActivity {
    private final String TAG = PackageEleActivity.class.getSimpleName();
    @BindView(R.id.my_title_bar)
    MyTitleBar mMyTitleBar;
    @BindView(R.id.tv_packageElements)
    TextView packageTitleView;
    @BindView(R.id.lv_packageElements)
    ListView packageList;

    /**
     * Favour entries from the search bean; the one at position supplies the title, kind and id
     * used below.
     */
    List<BusinessActivitySearchBean.MsgEntity.FavourInfoEntity> favourBeanList = null;
    BusinessActivitySearchBean businessBean;
    /**
     * Filled by handler from the server reply and null until the reply arrives; the right-text
     * listener checks for that.
     */
    List<ActivityPackEleBean.MsgEntity.PackageElementEntity> packageElementEntityList;
    /**
     * Points at one package's elements: the last package looped over in handler, then the package
     * whose dialog was opened most recently, which is what isSelected and the dialog listener
     * read.
     */
    List<ElementArrayBean> elementBeanList;
    ActivityElementsAdapter elementsAdapter;
    PackAdapter packAdapter;
    ActivityPackEleBean packEleBean = null;
    private String title = "";
    private String kind = "";
    private String favourId = "";
    private View mDialogView;
    /**
     * Index into favourBeanList, taken from the position extra with 0 as the default.
     */
    private int position = 0;
    /**
     * Result of the last isSelected call: whether any element in elementBeanList is selected.
     */
    private boolean flag = false;
    private Dialog setHeadDialog;
    private Intent intent;

    @Override
    protected void initView() {
        mMyTitleBar.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A package counts as chosen if any entry's flag is set; an empty or unloaded list
                // leaves selected false and shows the toast instead.
                boolean selected = false;
                if (packageElementEntityList != null && packageElementEntityList.size() != 0) {
                    for (int i = 0; i < packageElementEntityList.size(); i++) {
                        if (packageElementEntityList.get(i).getSelected()) {
                            selected = true;
                            break;
                        }
                    }
                }
                if (selected) {
                    intent = new Intent(PackageEleActivity.this, NewNetActivity.class);
                    // The cast succeeds only if the list's runtime class is Serializable; the next
                    // screen receives the selection flags set here.
                    intent.putExtra("package", (Serializable) packageElementEntityList);
                    intent.putExtra("businessBean", businessBean);
                    intent.putExtra("flag","activity");
                    startActivity(intent);
                } else {
                    Toast.makeText(PackageEleActivity.this, "请选择活动包与元素", Toast.LENGTH_SHORT).show();
                }
            }
        });
        mMyTitleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Result code 5 is returned both from the back arrow and from the back key in
                // onBackPressed.
                setResult(5);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        //获取业务搜索信息
        businessBean = (BusinessActivitySearchBean) getIntent().getSerializableExtra("businessBean");
        // Assumes the businessBean extra and its message exist; if either is missing, a
        // NullPointerException is thrown here.
        favourBeanList = businessBean.getMsg().getFavourInfo();
        position = getIntent().getIntExtra("position", 0);
        // position must lie inside favourBeanList, otherwise get throws.
        title = favourBeanList.get(position).getName();
        kind = favourBeanList.get(position).getKind();
        favourId = favourBeanList.get(position).getFavourid();

        packageTitleView.setText(title);
        // The tapped package becomes the only selected one, or is cleared if it was already
        // selected. For example, with three packages and package 1 tapped while unselected,
        // packages 0 and 2 are cleared, 1 is set and its element dialog opens; tapping 1 again
        // clears all three without opening a dialog.
        packageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                for (int i = 0; i < packageElementEntityList.size(); i++) {
                    if (i == position) {
                        if (packageElementEntityList.get(i).getSelected()) {
                            packageElementEntityList.get(i).setSelected(false);
                        } else {
                            packageElementEntityList.get(i).setSelected(true);
                            showMyDialog(position);
                        }
                    } else {
                        packageElementEntityList.get(i).setSelected(false);
                    }
                }
                packAdapter.notifyDataSetChanged();
            }
        });
        // The package list stays empty until handler receives the reply.
        getPackage();
    }

    private void getPackage() {
        Map<String, Object> map = new HashMap<>();

        // The outer envelope holds the request parameters and the login session; the favour's id
        // and kind go in req.msg.
        map.put("if34g", DataManager.getInstance().getSelectNumInfo().getIf34g());
        map.put("action", "favourinfo/sndfavourpackage");
        map.put("ip", "127.0.0.1");
        map.put("sessionID", DataManager.getInstance().getUserInfo().loginData.getSessionID());
        map.put("type", "android");

        Map<String, Object> msg = new HashMap<>();
        msg.put("favourid", favourId);
        msg.put("kind", kind);

        Map<String, Object> req = new HashMap<>();
        req.put("msg", msg);
        map.put("req", req);
        showProgress("正在查询...");
        // The reply arrives through handler, which also hides the progress shown above.
        OkHttpUtils.post(Const.WEB_HOST + "favourinfo/sndfavourpackage", map, handler);
    }


    @Override
    protected int initLayoutId() {

        return R.layout.activity_package_elements;
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, so
     * handleMessage runs on that thread.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Hidden for every message, whether or not it reports success.
            hideProgress();

            // Messages with any other what value do nothing beyond hiding the progress.
            if (msg.what == Const.REQUEST_SERVER_SUCCESS) {
                Gson gson = new Gson();
                packEleBean = gson.fromJson(msg.obj.toString(), ActivityPackEleBean.class);
                // "0000" means success; any other code is passed to isTimeout.
                if ("0000".equals(packEleBean.getCode())) {
                    packageElementEntityList = packEleBean.getMsg().getPackageElement();
                    // Every package and every element starts unselected, so no flags from the
                    // reply carry over.
                    for (int i = 0; i < packageElementEntityList.size(); i++) {
                        packageElementEntityList.get(i).setSelected(false);
                        elementBeanList = packageElementEntityList.get(i).getElementArray();

                        for (int j = 0; j < elementBeanList.size(); j++) {
                            elementBeanList.get(j).setEleSelted(false);
                        }
                    }
                    // An empty list leaves the ListView without an adapter and only shows a toast.
                    if (packageElementEntityList.size() != 0) {
                        packAdapter = new PackAdapter();
                        // No observers are registered yet at this call; setAdapter itself makes
                        // the list read the adapter.
                        packAdapter.notifyDataSetChanged();
                        packageList.setAdapter(packAdapter);
                    } else {
                        Toast.makeText(PackageEleActivity.this, "没有活动元素", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    isTimeout(packEleBean.getCode());
                }
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Draws rows for packageElementEntityList; getCount needs the list loaded, and the adapter is
     * created only after a successful, non-empty reply.
     */
    class PackAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return packageElementEntityList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the index, not the entity; the click handlers read packageElementEntityList
            // directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = null;
            PackageHolder holder = null;
            if (convertView == null) {
                holder = new PackageHolder();
                itemView = LayoutInflater.from(PackageEleActivity.this).
                        inflate(R.layout.item_package_elements_list, null);


                holder.checkImage = itemView.findViewById(R.id.iv_select);
                holder.contentView = itemView.findViewById(R.id.tv_name);
                itemView.setTag(holder);
            } else {
                itemView = convertView;
                holder = (PackageHolder) itemView.getTag();
            }

            // The icon is chosen from the selected flag on every bind, so recycled rows show the
            // right state.
            if (packageElementEntityList.get(position).getSelected()) {
                holder.checkImage.setBackgroundResource(R.drawable.selected);
            } else {
                holder.checkImage.setBackgroundResource(R.drawable.unselected);
            }
            holder.contentView.setText(packageElementEntityList.get(position).getPackageName());

            return itemView;
        }

    }

    /**
     * Opens a dialog at the bottom of the screen showing the elements of the package at position.
     * The dialog takes the full display width and half its height, so a 1080 x 1920 display gives
     * a 1080 x 960 dialog.
     */
    public void showMyDialog(int position) {
        setHeadDialog = new AlertDialog.Builder(this).create();
        // Not cancelable, so it closes only through the cancel or confirm button, and both of them
        // run isSelected.
        setHeadDialog.setCancelable(false);
        // AlertDialog installs its own content when first shown, so the custom view and the size
        // are applied after show.
        setHeadDialog.show();
        mDialogView = View.inflate(getApplicationContext(), R.layout.dialog_package_elements, null);
        setHeadDialog.getWindow().setContentView(mDialogView);

        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = setHeadDialog.getWindow().getAttributes();
        params.width = display.getWidth();
        params.height = display.getHeight() / 2;
        setHeadDialog.getWindow().setAttributes(params);
        setHeadDialog.getWindow().setGravity(Gravity.BOTTOM);

        bindDialogEvent(position);
    }

    private void bindDialogEvent(int position) {
        TextView textView;
        ListView listView;
        Button cancel;
        Button confirm;

        // 显示所选活动包自己的元素
        elementBeanList = packageElementEntityList.get(position).getElementArray();
        textView = mDialogView.findViewById(R.id.tv_title);
        listView = mDialogView.findViewById(R.id.lv_select_elements);
        // With no elements, no adapter is set and the dialog's list stays empty.
        if (elementBeanList.size() != 0) {
            elementsAdapter = new ActivityElementsAdapter(this, elementBeanList);
            listView.setAdapter(elementsAdapter);
        }
        // Same toggle rule as the package list: the tapped element flips, and every other element
        // is cleared.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                for (int i = 0; i < elementBeanList.size(); i++) {
                    if (i == position) {
                        if (elementBeanList.get(i).getEleSelted()) {
                            elementBeanList.get(i).setEleSelted(false);
                        } else {
                            elementBeanList.get(i).setEleSelted(true);
                        }
                    } else {
                        elementBeanList.get(i).setEleSelted(false);
                    }
                }
                elementsAdapter.notifyDataSetChanged();


            }
        });


        cancel = mDialogView.findViewById(R.id.btn_cancel);
        confirm = mDialogView.findViewById(R.id.btn_confirm);

        // For a package named A, the title reads 包元素(A).
        textView.setText("包元素" + "(" + packageElementEntityList.get(position).getPackageName() + ")");

        // Cancel and confirm behave alike: both keep the element selection made in the dialog,
        // then check it.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                setHeadDialog.dismiss();
                isSelected(position);
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setHeadDialog.dismiss();
                isSelected(position);
            }
        });
    }

    /**
     * Unselects the package at position when no entry of elementBeanList is selected, then redraws
     * the packages; closing the dialog with no element ticked turns that package's icon back to
     * unselected.
     */
    private void isSelected(int position) {
        flag = false;
        for (int i = 0; i < elementBeanList.size(); i++) {
            if (elementBeanList.get(i).getEleSelted()) {
                flag = true;
                break;
            } else {
                flag = false;
            }
        }
        if (!flag) {
            packageElementEntityList.get(position).setSelected(false);
        }
        packAdapter.notifyDataSetChanged();
    }

    /**
     * Cached icon and name views of one package row, kept in the row's tag.
     */
    class PackageHolder {
        ImageView checkImage;
        TextView contentView;
    }

    @Override
    public void onBackPressed() {
        // Same result code 5 as the title bar's back arrow.
        setResult(5);
        super.onBackPressed();
    }

}
