/*
 * Lets the user choose which menus appear on the home screen and saves that choice to the server.
 * initData builds the candidate list in the order of the R.array.home resource, keeps only entries
 * that the server menu also contains, and marks an entry selected when it appears in the intent's
 * "data" list. A three-column grid shows the candidates through an adapter that shares the same
 * list, and each tap flips the selection. Saving posts the selected entries, paired with ids from
 * the login's menu collection, and closes with RESULT_OK when the server answers "0000".
 */
package com.neu.preaccept.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.BaseBean;
import com.neu.preaccept.bean.LoginBean;
import com.neu.preaccept.bean.MenuInfoBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.SaveMenuModel;
import com.neu.preaccept.utils.NetworkUtils;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;
import com.neu.preaccept.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * @类属性 首页管理
 */
public class HomeManagerActivity extends BaseActivity {

    @BindView(R.id.manager_recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.pwd_toolbar)
    Toolbar mToolbar;

    /**
     * Shared by reference with the adapter, so toggling a bean here changes what the grid shows
     * after the next notify call.
     */
    List<MenuBean> mData = new ArrayList<>();

    ItemAdapter mAdapter = null;

    /**
     * Kept after initData because every bind passes it to the icon lookup.
     */
    String[] baseList = null;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_home_manager;
    }

    @Override
    protected void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
    }

    @Override
    protected void initData() {
        baseList = getResources().getStringArray(R.array.home);
        List<String> menuServer = DataManager.getInstance().getServerMenu();
        List<String> allMenu = new ArrayList<>();
        // The order comes from the resource, not from the server: a base of [A, B, C] with server
        // menus [C, A, D] gives [A, C]. D is dropped because the resource lacks it.
        for (String menu : baseList) {
            if (menuServer.contains(menu)) {
                allMenu.add(menu);
            }
        }
        // 根据全部首页中展示的信息
        List<String> activeMenu = getIntent().getStringArrayListExtra("data");
        for (String menu : allMenu) {
            MenuBean bean = new MenuBean();
            // Flag 1 marks a selected menu and 0 an unselected one; saveMenu and the adapter both
            // read these values.
            if (activeMenu.contains(menu)) {
                bean.flag = 1;
            } else {
                bean.flag = 0;
            }
            bean.menuName = menu;
            mData.add(bean);
        }
        initRecylerView();
    }

    private void initRecylerView() {
        //设置布局管理器
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        //设置adapter
        mAdapter = new ItemAdapter(mData);
        mRecyclerView.setAdapter(mAdapter);
        //设置Item点击事件
        mAdapter.setItemClickListener(new ManagerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes mData directly because the adapter shows the same list in
                // the same order.
                MenuBean bean = mData.get(position);
                if (bean.flag == 1) {
                    bean.flag = 0;
                } else {
                    bean.flag = 1;
                }
                // Rebinds every item so that each add or remove icon matches its new flag.
                mAdapter.notifyDataSetChanged();
            }

            // The adapter consumes long presses, but they change nothing here.
            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @OnClick(R.id.manager_save)
    void onClick(View v) {
        // Connectivity is checked before anything else, so with no network no progress indicator
        // is shown and no request is built.
        if (!NetworkUtils.isConnected(this)) {
            ToastUtil.showToast(this, R.string.app_connecting_network_no_connect);
            return;
        }
        if (v.getId() == R.id.manager_save) {
            saveMenu();
        }
    }

    /**
     * 保存首页已选菜单
     */
    private void saveMenu() {
        showProgress(R.string.app_tips_loading);
        List<LoginBean.MenuCollBean> list = DataManager.getInstance().getUserInfo().loginData.getMenuColl();
        MenuInfoBean manager;
        List<MenuInfoBean> menuInfo = new ArrayList<>();
        for (MenuBean bean : mData) {
            // 只存储已选中的首页
            manager = null;
            if (bean.flag == 1) {
                manager = new MenuInfoBean();
                for (LoginBean.MenuCollBean menu : list) {
                    if (bean.menuName.equals(menu.getMenuName())) {
                        manager.setMenuId(menu.getMenuId());
                        manager.setMenuName(menu.getMenuName());
                    }
                }
            }
            if (manager != null) {
                menuInfo.add(manager);
            }
        }
        SaveMenuModel saveMenuModel = new SaveMenuModel();
        saveMenuModel.setMethod("workmenu/batchInsert");
        // Unlike the user name below, which comes from the stored user info, the session id is
        // read from shared preferences under "sessionId".
        saveMenuModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        saveMenuModel.setWorkNo(DataManager.getInstance().getUserInfo().userName);
        saveMenuModel.setMenuInfo(menuInfo);
        // The reply is handled by smsHandler below.
        OkHttpUtils.getInstance(this).post(Const.WEB_HOST + "workmenu/batchInsert", saveMenuModel, smsHandler);
    }

    /**
     * Created when the activity is constructed, so it runs on the main thread's looper. It always
     * hides the progress first. A "0000" code then closes the screen with RESULT_OK, any other
     * code shows the server's detail text, and a failed request shows the connection-failure
     * string.
     */
    Handler smsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideProgress();
            if (Const.REQUEST_SERVER_SUCCESS == msg.what) {
                Gson gson = new Gson();
                String json = msg.obj.toString();
                BaseBean responseBean = gson.fromJson(json, BaseBean.class);
                if ("0000".equals(responseBean.getCode())) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.showToast(HomeManagerActivity.this, responseBean.getDetail());
                }
            } else {
                ToastUtil.showToast(HomeManagerActivity.this, R.string.app_connnect_failure);
            }
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // 返回
                finish();
                break;
            default:
                break;
        }
        // Home finishes the screen and still falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImageView;
        public TextView mTextView;
        public LinearLayout mLayout;
        public ImageView mAdd;

        public ViewHolder(View v) {
            super(v);
            mImageView = v.findViewById(R.id.manager_item_icon);
            mTextView = v.findViewById(R.id.manager_item_title);
            mLayout = v.findViewById(R.id.manager_item_layout);
            mAdd = v.findViewById(R.id.manager_item_add);
        }
    }

    class ItemAdapter extends RecyclerView.Adapter<ViewHolder> {

        private List<MenuBean> mDataset;
        private ManagerItemClickListener itemClickListener;

        public ItemAdapter(List<MenuBean> myDataset) {
            mDataset = myDataset;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout v = (LinearLayout) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_home_manager_list, parent, false);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        /**
         * Rebuilds the list of displayed names on every bind and passes it to Utils.setIcon,
         * together with baseList and the position, for this item's icon.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            List<String> menuNames = new ArrayList<>();
            for (MenuBean menu : mDataset) {
                menuNames.add(menu.menuName);
            }
            Utils.setIcon(baseList, menuNames, holder.mImageView, position);
            //设置View
            holder.mTextView.setText(mDataset.get(position).menuName);
            // A selected menu shows the remove image and an unselected one shows the add image.
            if(mDataset.get(position).flag == 1){
                holder.mAdd.setImageResource(R.drawable.home_manager_remove);
            } else {
                holder.mAdd.setImageResource(R.drawable.home_manager_add);
            }
            // The listeners capture this bind's position, and each notifyDataSetChanged rebinds
            // them, so the position stays in step with mData.
            holder.mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(holder.mTextView, position);
                }
            });

            holder.mLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (itemClickListener != null)
                        itemClickListener.onItemLongClick(holder.mTextView, position);
                    // Returning true consumes the long press, so the same gesture does not also
                    // fire the tap listener.
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDataset != null ? mDataset.size() : 0;
        }

        public void setItemClickListener(ManagerItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

    }

    public interface ManagerItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * One candidate menu: its display name and its selection flag, 1 for selected and 0 for not.
     */
    class MenuBean {
        public String menuName;// 菜单名称
        public int flag;// 菜单状态
    }

}
