/*
 * Home tab. It binds the banner pager with its dots, the balance area and the menu grid, then
 * fills them. BaseFragment calls initData before initView, so the login data decides whether the
 * balance area is shown and requested before initView sets up the banner and the menu. Menu
 * entries are limited to labels known in the home string array but kept in the server's order.
 * They are then shown with ServerFragment's adapter, and taps go to Utils.onClick with the full
 * label array and the filtered list.
 */
package com.neu.preaccept.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.AgentBalanceRes;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.ToastUtil;
import com.neu.preaccept.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 首页: a banner of three pages with its dots, the agent's balance (agents only) and the grid of
 * the menu entries that the server allows, in the server's order.
 */
public class HomeFragment extends BaseFragment {

    @BindView(R.id.home_balance_layout)
    LinearLayout mBalanceLayout;
    @BindView(R.id.home_balance)
    TextView mBalanceView;
    @BindView(R.id.home_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.vp)
    ViewPager viewPager;
    @BindView(R.id.v_dot0)
    View dot0;
    @BindView(R.id.v_dot1)
    View dot1;
    @BindView(R.id.v_dot2)
    View dot2;

    /**
     * Drawable ids for the banner pager, one page each, matching the three bound dots.
     */
    private static final int[] BANNERS = {R.drawable.banner_01, R.drawable.banner_02, R.drawable.banner_03};
    /**
     * The full home label array. It is passed alongside mData to the adapter and to Utils.onClick.
     */
    private String[] allList;
    private final List<String> mData = new ArrayList<>();

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        initBanner();
        allList = getResources().getStringArray(R.array.home);
        List<String> labels = java.util.Arrays.asList(allList);
        // Cleared first because initView runs again each time the view is recreated, while this
        // list belongs to the fragment instance and persists.
        mData.clear();
        // Walks the server's list rather than the resource array, so the grid follows the server's
        // order. Labels the array doesn't know are dropped, and a label the server lists twice
        // appears twice.
        for (String menu : DataManager.getInstance().getServerMenu()) {
            if (labels.contains(menu)) {
                mData.add(menu);
            }
        }
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mRecyclerView.setAdapter(new ServerFragment.MenuAdapter(allList, mData, new ServerFragment.ManagerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Utils.onClick(mActivity, allList, mData, position);
            }
        }));
    }

    @Override
    protected void initData() {
        // "0" means not an agent. Any other value, including null, shows the balance area and
        // requests the balance.
        if ("0".equals(DataManager.getInstance().getUserInfo().loginData.getIfagent())) {
            mBalanceLayout.setVisibility(View.GONE);
        } else {
            mBalanceLayout.setVisibility(View.VISIBLE);
            // The request is sent each time the view is created, since initData runs from
            // onViewCreated.
            qryAgentBalance();
        }
    }

    private void initBanner() {
        final View[] dots = {dot0, dot1, dot2};
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return BANNERS.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                image.setImageResource(BANNERS[position]);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < dots.length; i++) {
                    // Exactly one dot is selected at a time: the one whose index equals the new
                    // page.
                    dots[i].setSelected(i == position);
                }
            }
        });
        // The listener doesn't fire for the starting page, so dot 0 is selected by hand.
        dot0.setSelected(true);
    }

    private void qryAgentBalance() {
        OkHttpUtils.getInstance(mContext).post(Const.URL_BUSINESS,
                AssembleReqManager.getInstance().getAgentBalanceReq(mContext), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Drops failed requests, and also replies that arrive after the view is destroyed,
                // when unbinding has set the bound views to null.
                if (msg.what != Const.REQUEST_SERVER_SUCCESS || mBalanceView == null) {
                    return;
                }
                AgentBalanceRes res = new Gson().fromJson(msg.obj.toString(), AgentBalanceRes.class);
                // Stops if the reply doesn't parse to an object or if the host's isTimeout accepts
                // its code.
                if (res == null || mContext.isTimeout(res.getRes_code())) {
                    return;
                }
                // On success the balance text is shown; any other code shows the server's message
                // as a toast.
                if (CommonUtil.isReqSuccess(res.getRes_code())) {
                    mBalanceView.setText(res.getResult().getResp().getBalance());
                } else {
                    ToastUtil.showToast(mContext, res.getResult().getMsg());
                }
            }
        });
    }
}
