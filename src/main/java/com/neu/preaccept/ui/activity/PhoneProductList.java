/*
 * Product list screen with a filter drawer. initView fills the recycler with 14 placeholder
 * products in a two-column grid, and initData builds the drawer's type and price choices as rows
 * of three text tiles. Tapping a product marks only that item as clicked in the shared productBean
 * list, opens PhoneComboListActivity and refreshes the adapter. The drawer is locked closed, so
 * the user cannot swipe it open; it opens only through openDrawer when select_combo is clicked.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.neu.preaccept.R;
import com.neu.preaccept.bean.PhoneProductBean;
import com.neu.preaccept.ui.adapter.PhoneProductAdapter;
import com.neu.preaccept.ui.customview.recycleviewrefresh.PullLoadMoreRecyclerView;

import java.util.ArrayList;

public class PhoneProductList extends BaseActivity {
  private final String TAG = "PhoneProductList";
  @BindView(R.id.product_list)
  PullLoadMoreRecyclerView mRecyclerView;
  @BindView(R.id.product_drawerlayout)
  DrawerLayout drawerLayout;
  @BindView(R.id.product_screen_layout)
  LinearLayout screenLayout;
  @BindView(R.id.month_spend_price_layout)
  LinearLayout priceLayout;
  private ArrayList<String> types;
  private ArrayList<String> prices;
  private PhoneProductAdapter productAdapter;
  /**
   * Shared between the adapter and the item click listener; the listener changes these beans and
   * then notifies the adapter.
   */
  private ArrayList<PhoneProductBean> productBean;

  @Override
  protected int initLayoutId() {
    return R.layout.activity_phone_product_list;
  }

  @Override
  protected void initView() {
    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    productBean = new ArrayList<>();
    for (int i = 0; i < 14; i++) {
      PhoneProductBean bean = new PhoneProductBean();
      bean.setTitle("4G全国套餐 存60元得360元 存120元得720元");
      productBean.add(bean);
    }
    productAdapter = new PhoneProductAdapter(this, productBean);
    mRecyclerView.setAdapter(productAdapter);
    mRecyclerView.setGridLayout(2);
    // With setHasMore(false) and an empty listener, pull-to-refresh and load-more do nothing here.
    mRecyclerView.setHasMore(false);
    productAdapter.setOnItemClickListener(onItemClickListener);
    mRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
      @Override
      public void onRefresh() {
      }

      @Override
      public void onLoadMore() {
      }
    });
  }

  @Override
  protected void initData() {
    // test datas
    types = new ArrayList<>();
    for (int i = 0; i < 8; i++) {
      types.add("4G全国套餐");
    }
    prices = new ArrayList<>();
    for (int i = 0; i < 5; i++) {
      prices.add("100-199");
    }
    // Clearing first lets initData run again without duplicating tiles.
    screenLayout.removeAllViews();
    LinearLayout layout = null;
    for (int i = 0; i < types.size(); i++) {
      // A new horizontal row starts at every index divisible by 3, so 8 types give rows of 3, 3
      // and 2, and 5 prices give rows of 3 and 2. layout is always set at i = 0, before the first
      // addView.
      if (i % 3 == 0) {
        LinearLayout.LayoutParams lLayout =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setLayoutParams(lLayout);
        screenLayout.addView(layout);

      }
      TextView tv = new TextView(this);
      tv.setGravity(Gravity.CENTER);
      tv.setBackgroundResource(R.drawable.radiobutton_shape_selecter);
      tv.setText(types.get(i));
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.WRAP_CONTENT);
      // Fixed 90 by 45 dp tiles with 5 dp margins replace the MATCH_PARENT and WRAP_CONTENT sizes
      // given to the constructor.
      params.height = dp2Px(45);
      params.width = dp2Px(90);
      params.setMargins(dp2Px(5), dp2Px(5), dp2Px(5), dp2Px(5));
      tv.setLayoutParams(params);
      layout.addView(tv);
    }

    // Builds the price choices in the same rows of three as the type tiles, inside the price
    // container.
    priceLayout.removeAllViews();
    LinearLayout layout1 = null;
    for (int i = 0; i < prices.size(); i++) {
      if (i % 3 == 0) {
        LinearLayout.LayoutParams lLayout =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        layout1 = new LinearLayout(this);
        layout1.setOrientation(LinearLayout.HORIZONTAL);
        layout1.setLayoutParams(lLayout);
        priceLayout.addView(layout1);
      }
      TextView tv = new TextView(this);
      tv.setGravity(Gravity.CENTER);
      tv.setBackgroundResource(R.drawable.radiobutton_shape_selecter);
      tv.setText(prices.get(i));
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.WRAP_CONTENT);
      params.height = dp2Px(45);
      params.width = dp2Px(90);
      params.setMargins(dp2Px(5), dp2Px(5), dp2Px(5), dp2Px(5));
      tv.setLayoutParams(params);
      layout1.addView(tv);

    }

  }

  @OnClick({
          R.id.select_combo
  })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.select_combo:
        drawerLayout.openDrawer(Gravity.RIGHT);
        break;
    }
  }

  PhoneProductAdapter.OnItemClickListener onItemClickListener = new PhoneProductAdapter.OnItemClickListener() {
    @Override
    public void onItemClick(int postion) {
      // Only the item at postion ends with click set to true; a postion outside the list leaves
      // every item false.
      for (int i = 0; i < productBean.size(); i++) {
        if (postion == i) {
          productBean.get(i).setClick(true);
        } else {
          productBean.get(i).setClick(false);
        }
      }
      intent = new Intent(PhoneProductList.this, PhoneComboListActivity.class);
      startActivity(intent);
      productAdapter.notifyDataSetChanged();
    }
  };
  private Intent intent;

  /**
   * Converts dp to pixels, rounding to the nearest pixel. At density 2.0, 45 dp gives (int)(90 +
   * 0.5) = 90; at density 1.5, 5 dp gives (int)(7.5 + 0.5) = 8.
   */
  private int dp2Px(float dp) {
    float density = getResources().getDisplayMetrics().density;
    return (int) (dp * density + 0.5f);
  }

}
