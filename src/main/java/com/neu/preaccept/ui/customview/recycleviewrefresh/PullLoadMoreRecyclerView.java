/*
 * Wraps a RecyclerView in a SwipeRefreshLayout that takes all spare height, with a loading footer
 * row below it. The isRefresh and isLoadMore flags keep a refresh and a load-more from running at
 * the same time. Each flag is set just before its listener call, and both are cleared only by
 * setPullLoadMoreCompleted. A downward scroll that brings the last item into view calls loadMore,
 * which checks the switches and flags before calling the listener. The default layout manager is a
 * vertical linear one; setLinearLayout and setGridLayout replace it.
 */
package com.neu.preaccept.ui.customview.recycleviewrefresh;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.neu.preaccept.R;

/**
 * RecyclerView 包装：下拉刷新（SwipeRefreshLayout）和滑到底部加载更多。
 * Each pull or load calls the listener once; setPullLoadMoreCompleted must follow when the data
 * arrives, which hides the spinner and footer and allows the next pull or load. Loading more only
 * happens while both hasMore and the push-refresh switch are on.
 */
public class PullLoadMoreRecyclerView extends LinearLayout {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private LinearLayout mFooterView;
    private TextView mFooterTextView;

    private PullLoadMoreListener mPullLoadMoreListener;
    /**
     * Starts true; the caller sets it false once the last page has arrived.
     */
    private boolean hasMore = true;
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    private boolean pushRefreshEnable = true;

    public PullLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);

        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // While a refresh runs, setRefreshing(true) keeps its spinner showing. While a
                // load-more runs, the spinner this pull just started is taken down, and onRefresh
                // is not called for this pull.
                if (isLoadMore || isRefresh) {
                    // A load is still running; this pull waits for it.
                    mSwipeRefreshLayout.setRefreshing(isRefresh);
                    return;
                }
                isRefresh = true;
                if (mPullLoadMoreListener != null) {
                    mPullLoadMoreListener.onRefresh();
                }
            }
        });

        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        // Tells RecyclerView that changes to the adapter's contents do not change the
        // RecyclerView's own size.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls (positive dy) can start a load; upward scrolls and layout
                // passes reporting dy 0 are ignored.
                if (dy <= 0) {
                    return;
                }
                // Fires when the last item is in view. With 20 items, that is when the last
                // visible position reaches 19.
                if (getLastVisibleItemPosition() >= getItemCount() - 1) {
                    loadMore();
                }
            }
        });
        mSwipeRefreshLayout.addView(mRecyclerView, new SwipeRefreshLayout.LayoutParams(
                SwipeRefreshLayout.LayoutParams.MATCH_PARENT, SwipeRefreshLayout.LayoutParams.MATCH_PARENT));
        // Zero height with weight 1 lets the swipe layout take whatever height the footer leaves,
        // so showing the footer shrinks the list instead of pushing the footer off screen.
        addView(mSwipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        // 底部“加载中”
        mFooterView = new LinearLayout(context);
        mFooterView.setOrientation(HORIZONTAL);
        mFooterView.setGravity(Gravity.CENTER);
        // 8dp of padding and a 20dp spinner, converted to pixels and truncated toward zero.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        mFooterView.setPadding(0, padding, 0, padding);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        mFooterView.addView(new ProgressBar(context), new LayoutParams(size, size));
        mFooterTextView = new TextView(context);
        mFooterTextView.setTextColor(Color.GRAY);
        mFooterTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mFooterTextView.setText("加载中...");
        mFooterTextView.setPadding(padding, 0, 0, 0);
        mFooterView.addView(mFooterTextView);
        mFooterView.setVisibility(GONE);
        addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private int getItemCount() {
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private int getLastVisibleItemPosition() {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            // GridLayoutManager is a LinearLayoutManager too.
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Each span reports its own last visible position, and the largest is kept: spans at
            // 17 and 19 give 19. Passing null lets the manager allocate the array.
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            int last = -1;
            for (int position : positions) {
                last = Math.max(last, position);
            }
            return last;
        }
        // Any other layout manager gives -1, which stays below itemCount - 1 for any non-empty
        // adapter, so load-more never fires for it.
        return -1;
    }

    private void loadMore() {
        // Without this guard, every further scroll event at the bottom would call onLoadMore
        // again. The isLoadMore flag set below keeps later calls out until
        // setPullLoadMoreCompleted.
        if (!hasMore || !pushRefreshEnable || isRefresh || isLoadMore || mPullLoadMoreListener == null) {
            return;
        }
        // Set before the listener call, so a listener that calls setPullLoadMoreCompleted straight
        // away leaves the flag cleared instead of stuck at true.
        isLoadMore = true;
        mFooterView.setVisibility(VISIBLE);
        mPullLoadMoreListener.onLoadMore();
    }

    /**
     * 纵向列表
     */
    public void setLinearLayout() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * 网格列表
     *
     * @param spanCount 列数
     */
    public void setGridLayout(int spanCount) {
        // Columns are spanCount wide. GridLayoutManager extends LinearLayoutManager, so the
        // bottom-of-list check keeps working after this switch.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mRecyclerView.getLayoutManager();
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // A null adapter is ignored, and the current adapter stays.
        if (adapter != null) {
            mRecyclerView.setAdapter(adapter);
        }
    }

    public void smoothScrollToTop() {
        mRecyclerView.smoothScrollToPosition(0);
    }

    /**
     * 刷新或加载结束：收起下拉圈和底部“加载中”
     */
    public void setPullLoadMoreCompleted() {
        // Must follow every onRefresh and onLoadMore, including ones that fail. Otherwise a flag
        // stays set and no further pull or load can start.
        isRefresh = false;
        isLoadMore = false;
        mSwipeRefreshLayout.setRefreshing(false);
        mFooterView.setVisibility(GONE);
    }

    public void setHasMore(boolean hasMore) {
        // When false, reaching the bottom no longer calls onLoadMore; pull-to-refresh is not
        // affected.
        this.hasMore = hasMore;
    }

    /**
     * 是否允许上拉加载更多
     */
    public void setPushRefreshEnable(boolean enable) {
        this.pushRefreshEnable = enable;
    }

    public void setFooterViewText(CharSequence text) {
        mFooterTextView.setText(text);
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        mPullLoadMoreListener = listener;
    }

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }
}
