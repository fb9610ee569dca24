/*
 * 业务受理 tab. It filters the full label array down to the entries present in the server's menu,
 * keeps the array's order, and shows them in a three-column grid. MenuAdapter and ViewHolder are
 * shared with HomeFragment. The adapter holds the same label array and filtered list that the
 * fragment built. Each tap passes its position to the listener, which calls Utils.onClick with
 * both lists.
 */
package com.neu.preaccept.ui.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neu.preaccept.R;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 业务受理: every menu entry that the server allows, as a grid; a tap opens the entry's screen.
 * Its ViewHolder and click listener also serve the other menu grids.
 */
public class ServerFragment extends BaseFragment {

    @BindView(R.id.server_recyclerview)
    RecyclerView mRecyclerView;

    private String[] allList;
    private final List<String> mData = new ArrayList<>();

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_server;
    }

    @Override
    protected void initView() {
        allList = getResources().getStringArray(R.array.home);
        List<String> serverMenu = DataManager.getInstance().getServerMenu();
        // Cleared first because initView runs again whenever the view is recreated, while the
        // fragment and this list persist.
        mData.clear();
        // Walks the resource array, so the grid follows its order rather than the server's as on
        // the home tab. Each label appears at most once unless the array itself repeats it.
        for (String key : allList) {
            if (serverMenu.contains(key)) {
                mData.add(key);
            }
        }
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mRecyclerView.setAdapter(new MenuAdapter(allList, mData, new ManagerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Utils.onClick(mActivity, allList, mData, position);
            }
        }));
    }

    @Override
    protected void initData() {
    }

    public interface ManagerItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout mLayout;
        public ImageView mImageView;
        public TextView mTextView;

        public ViewHolder(LinearLayout view) {
            super(view);
            mLayout = view;
            mImageView = view.findViewById(R.id.item_home_icon);
            mTextView = view.findViewById(R.id.item_home_text);
        }
    }

    /**
     * The menu grid's adapter: the label's icon and text; a tap goes to the listener.
     */
    static class MenuAdapter extends RecyclerView.Adapter<ViewHolder> {
        private final String[] allList;
        private final List<String> mData;
        private final ManagerItemClickListener listener;

        MenuAdapter(String[] allList, List<String> data, ManagerItemClickListener listener) {
            this.allList = allList;
            // Holds the caller's list as given, so later changes to it show only after a notify
            // call.
            this.mData = data;
            this.listener = listener;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout view = (LinearLayout) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_home_list, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // The icon is chosen by Utils.setIcon from both lists and the position.
            Utils.setIcon(allList, mData, holder.mImageView, position);
            holder.mTextView.setText(mData.get(position));
            // Each bind sets a new listener that captures this position. The text view, not the
            // whole row, is passed as the clicked view.
            holder.mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(holder.mTextView, position);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the filtered list, not the full label array.
            return mData.size();
        }
    }
}
