/*
 * Shows a vertical bar of four category tabs beside a three-column grid of service entries. Each
 * tab's entries come from a string-array resource, filtered to the keys present in DataManager's
 * server menu and kept in resource order. Selecting a tab clears the shared mData list, refills it
 * and rebuilds the grid adapter around it. Tapping an entry either opens a bottom dialog of two
 * business types that starts WirelessBroadBandMainActivity with a title extra, or hands the full
 * home array, the visible list and the position to Utils.onClick.
 */
package com.neu.preaccept.ui.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.neu.preaccept.R;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.ui.activity.WirelessBroadBandMainActivity;
import com.neu.preaccept.ui.adapter.BussinessTypeAdapter;
import com.neu.preaccept.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.verticaltablayout.VerticalTabLayout;
import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.ITabView;
import q.rorbin.verticaltablayout.widget.TabView;

/**
 * 业务受理模块
 */
public class NewServiceFragment extends BaseFragment {

    /**
     * Filled by ButterKnife in onCreateView, so it is usable only between that call and
     * onDestroyView.
     */
    @BindView(R.id.server_recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.tab)
    VerticalTabLayout tab;

    /**
     * Set in onCreateView; onDestroyView calls unbind on it without a null check.
     */
    Unbinder unbinder;

    /**
     * baseList is the category array being filtered; allList is the complete home array that Utils
     * uses for icons and click dispatch.
     */
    String[] baseList = null;
    String[] allList=null;

    /**
     * The adapter keeps this same list object, so whatever mData holds is what the grid reports.
     */
    List<String> mData = new ArrayList<>();
    ItemAdapter mAdapter = null;

    /**
     * Titles for the business-type dialog; the first one is matched literally when a row is
     * tapped.
     */
    private String[] data = {"融合业务","单卡开户"};


    @Override
    protected int initLayoutId() {
        return R.layout.fragment_service_verticaltablayout;
    }

    @Override
    protected void initView() {
        // Tab titles by position; their order must match the position checks 0 to 3 in
        // onTabSelected.
        final String[] listdata = {"移网业务", "宽带融合", "集客业务", "辅助业务"};
        allList=getResources().getStringArray(R.array.home);

        baseList = getResources().getStringArray(R.array.yiwang);
        // Keeps only keys that appear in the server menu, in the array's order: if the array is A,
        // B, C and the menu holds C and A, mData becomes A, C, and if none match the grid is
        // empty.
        List<String> serverMenu = DataManager.getInstance().getServerMenu();
        mData.clear();
        for (String key : baseList) {
            if (serverMenu.contains(key)) {
                mData.add(key);
            }
        }
        initRecylerView();

        tab.setTabAdapter(new TabAdapter() {
            @Override
            public int getCount() {
                return listdata.length;
            }

            @Override
            public ITabView.TabBadge getBadge(int position) {
                return null;
            }

            @Override
            public ITabView.TabIcon getIcon(int position) {
                return null;
            }

            @Override
            public ITabView.TabTitle getTitle(int position) {
                // The title uses colorPrimary and black for its two text states, with the text
                // taken from listdata at the same position.
                return new ITabView.TabTitle.Builder()
                        .setContent(listdata[position])
                        .setTextColor(mActivity.getResources().getColor(R.color.colorPrimary), Color.BLACK)
                        .build();
            }

            @Override
            public int getBackground(int position) {
                // Every tab uses the same selector drawable as its background.
                return R.drawable.new_service_select;
            }
        });
        tab.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tab, int position) {
                // Clearing first stops the previous tab's entries from carrying over; each branch
                // below differs only in the array resource it filters.
                mData.clear();
                baseList = null;

                if (position == 0) {
                    baseList = getResources().getStringArray(R.array.yiwang);
                    List<String> items = DataManager.getInstance().getServerMenu();
                    for (String key : baseList) {
                        if (items.contains(key)) {
                            mData.add(key);
                        }
                    }
                    initRecylerView();

                } else if (position == 1) {
                    baseList = getResources().getStringArray(R.array.kuandao);
                    List<String> items = DataManager.getInstance().getServerMenu();
                    for (String key : baseList) {
                        if (items.contains(key)) {
                            mData.add(key);
                        }
                    }
                    initRecylerView();

                } else if (position == 2) {
                    baseList = getResources().getStringArray(R.array.jike);
                    List<String> items = DataManager.getInstance().getServerMenu();
                    for (String key : baseList) {
                        if (items.contains(key)) {
                            mData.add(key);
                        }
                    }
                    initRecylerView();

                } else if (position == 3) {
                    baseList = getResources().getStringArray(R.array.fuzhu);
                    List<String> items = DataManager.getInstance().getServerMenu();
                    for (String key : baseList) {
                        if (items.contains(key)) {
                            mData.add(key);
                        }
                    }
                    initRecylerView();

                }
            }

            @Override
            public void onTabReselected(TabView tab, int position) {

            }
        });
    }

    /**
     * Rebuilds the layout manager and a fresh adapter on every call instead of notifying the old
     * one; the grid is vertical with three columns.
     */
    private void initRecylerView() {
        mAdapter = null;
        GridLayoutManager manager = new GridLayoutManager(mActivity, 3,
                OrientationHelper.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new ItemAdapter(mData);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new ServerFragment.ManagerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked label is read from mData at the tapped position; these two labels
                // open the business-type dialog, and every other label goes to Utils.onClick.
                if(mData.get(position).equals("无线宽带开户")||mData.get(position).equals("随身沃家庭WIFI")){
                    showBussinessDialog(data);
                }else {
                    Utils.onClick(mActivity, allList,mData,position);
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class inflates the layout, and ButterKnife then fills the annotated fields from
        // that view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound views so the fragment no longer refers to the destroyed
        // hierarchy.
        unbinder.unbind();
    }

    /**
     * Reuses ServerFragment's ViewHolder and click-listener types, so the item layout must provide
     * the image, text and container views they expect.
     */
    class ItemAdapter extends RecyclerView.Adapter<ServerFragment.ViewHolder> {
        private List<String> mDataset;
        private ServerFragment.ManagerItemClickListener itemClickListener;

        public ItemAdapter(List<String> data) {
            mDataset = data;
        }

        @Override
        public ServerFragment.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout view = (LinearLayout) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_home_list, parent, false);

            return new ServerFragment.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ServerFragment.ViewHolder holder, final int position) {
            // The icon is chosen from allList by the label at this position in mData, which is the
            // same list as mDataset because the adapter is built from mData.
            Utils.setIcon(allList,mData,holder.mImageView,position);
            holder.mTextView.setText(mDataset.get(position));
            // A new listener is set on every bind, replacing the old one on a recycled holder, and
            // it reports the position captured at bind time.
            holder.mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks that arrive before setItemClickListener has been called are ignored.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.mTextView, position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list reports zero items instead of throwing.
            if (mDataset != null)
                return mDataset.size();
            return 0;
        }

        public void setItemClickListener(ServerFragment.ManagerItemClickListener clickListener) {
            this.itemClickListener = clickListener;
        }
    }
    /**
     * Builds a list dialog from the alert_dev_channel layout with the given titles and a cancel
     * button.
     */
    public void showBussinessDialog(final String[] data) {

        BussinessTypeAdapter adapter = new BussinessTypeAdapter(mActivity);
        adapter.setData(data);
        View itemView = LayoutInflater.from(mActivity).inflate(R.layout.alert_dev_channel, null);
        ListView mListView = itemView.findViewById(R.id.lv_alert_dev);
        mListView.setAdapter(adapter);
        Button mButtonCancel = itemView.findViewById(R.id.bt_alert_dev);
        TextView textView = itemView.findViewById(R.id.tv_title);
        textView.setText(getText(R.string.bussiness_type));

        final AlertDialog dialog = new AlertDialog.Builder(mActivity).create();
        // The content view is set after show because AlertDialog installs its own content when it
        // is first shown, which would replace a view set earlier.
        dialog.show();
        dialog.getWindow().setContentView(itemView);
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // The window spans the full display width and half its height at the bottom; a 1080×1920
        // display gives a 1080×960 dialog.
        attributes.width = display.getWidth();
        attributes.height = display.getHeight() / 2;
        dialog.getWindow().setAttributes(attributes);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only an exact match of that literal takes the first branch, and any other row
                // starts the same activity with the other title.
                if (data[position].equals("融合业务")) {
                    mActivity.startActivity(new Intent(mActivity, WirelessBroadBandMainActivity.class).putExtra("title", "融合业务"));
                } else {
                    mActivity.startActivity(new Intent(mActivity, WirelessBroadBandMainActivity.class).putExtra("title", "随身沃家庭WIFI"));
                }
            }
        });
        // The cancel button only dismisses the dialog.
        mButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
