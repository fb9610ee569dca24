/*
 * Builds a list dialog entirely in code: a title bar over a ListView whose rows come from a list
 * of DialogMenuItem. The chained setters store style values that onCreate reads when it builds the
 * views, so they must be called before the first show. Row text colour and size are read again
 * whenever the adapter rebuilds a row. updateListData, startProgress and endProgress change the
 * shared item list or the progress flag and then ask the adapter to redraw. Rows whose resId marks
 * a section heading are disabled, so the click listener fires only for the other rows, with their
 * position in the current list.
 */
package com.neu.preaccept.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.neu.preaccept.ui.dialog.base.OnOperItemClickL;

import java.util.ArrayList;

/**
 * 列表对话框：标题加列表，点击列表项回调 OnOperItemClickL。
 * Items whose resId is 98 or 99 are section rows ("已配对设备" and "可用设备") and can't be
 * clicked; the 99 row shows a spinner between startProgress and endProgress. Items with another positive resId show
 * that image before the text. The style setters take effect when the dialog is first shown.
 */
public class NormalListDialog extends Dialog {

    /**
     * Marker resId values for the two section heading rows. getView draws them with fixed text
     * instead of an image, and isEnabled turns off clicks on them.
     */
    private static final int ITEM_PAIRED_TITLE = 98;
    private static final int ITEM_FOUND_TITLE = 99;

    private Context mContext;
    /**
     * The adapter reads this list. It is never null, because the constructor and updateListData
     * swap a null argument for an empty list. The caller's list object is held as is, so the
     * caller's own edits show after the next redraw.
     */
    private ArrayList<DialogMenuItem> mContents;
    private OnOperItemClickL mOnOperItemClickL;
    /**
     * Created with the dialog, so the data and progress methods can notify it even before onCreate
     * has attached it to a ListView.
     */
    private ListAdapter mAdapter = new ListAdapter();

    private String mTitle = "提示";
    private boolean mIsTitleShow = true;
    private int mTitleBgColor = Color.parseColor("#303030");
    private int mTitleTextColor = Color.WHITE;
    private float mTitleTextSize = 16.5f;
    private int mLvBgColor = Color.WHITE;
    private int mItemTextColor = Color.parseColor("#303030");
    private float mItemTextSize = 15;
    private float mWidthScale = 0.8f;
    /**
     * True between startProgress and endProgress. Only getView reads it, and only for the heading
     * row with resId 99.
     */
    private boolean mInProgress = false;

    public NormalListDialog(Context context, ArrayList<DialogMenuItem> baseItems) {
        super(context);
        this.mContext = context;
        this.mContents = baseItems == null ? new ArrayList<DialogMenuItem>() : baseItems;
        // Removes the platform title area. This has to happen before any content view is set,
        // which is why it runs in the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);

        TextView titleView = new TextView(mContext);
        titleView.setText(mTitle);
        titleView.setTextColor(mTitleTextColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize);
        titleView.setBackgroundColor(mTitleBgColor);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setPadding(dp(18), dp(10), 0, dp(10));
        // GONE rather than INVISIBLE, so a hidden title takes no room and the list starts at the
        // top of the dialog.
        titleView.setVisibility(mIsTitleShow ? View.VISIBLE : View.GONE);
        root.addView(titleView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ListView listView = new ListView(mContext);
        listView.setBackgroundColor(mLvBgColor);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setDivider(new ColorDrawable(Color.parseColor("#DDDDDD")));
        listView.setDividerHeight(1);
        listView.setAdapter(mAdapter);
        // Forwards taps with the raw adapter position. Heading rows never get here because the
        // adapter disables them, but they still count in positions. With a paired heading at 0,
        // for example, the first paired device is position 1, so the callback must index the same
        // list the dialog holds.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnOperItemClickL != null) {
                    mOnOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);

        // 宽度为屏幕宽度乘以 widthScale
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // For example, a 1080 px wide screen with the default scale of 0.8 gives 864 px. The
            // cast drops any fraction.
            params.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * mWidthScale);
            window.setAttributes(params);
        }
    }

    /**
     * Converts dp to whole pixels, rounding to nearest. 18 dp at density 1.5 is 27 + 0.5, which
     * truncates to 27; 10 dp at density 2.75 is 27.5 + 0.5 = 28.
     */
    private int dp(float value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Read only in onCreate, so a title set after the first show does not change the visible text.
     */
    public NormalListDialog title(String title) {
        mTitle = title;
        return this;
    }

    public NormalListDialog titleBgColor(int titleBgColor) {
        mTitleBgColor = titleBgColor;
        return this;
    }

    public NormalListDialog isTitleShow(boolean isTitleShow) {
        mIsTitleShow = isTitleShow;
        return this;
    }

    public NormalListDialog lvBgColor(int lvBgColor) {
        mLvBgColor = lvBgColor;
        return this;
    }

    /**
     * Read each time a row is built, so a change shows after the next redraw of the list.
     */
    public NormalListDialog itemTextColor(int itemTextColor) {
        mItemTextColor = itemTextColor;
        return this;
    }

    /**
     * @param itemTextSize 单位 sp
     */
    public NormalListDialog itemTextSize(float itemTextSize) {
        mItemTextSize = itemTextSize;
        return this;
    }

    /**
     * @param widthScale 对话框宽度占屏幕宽度的比例
     */
    public NormalListDialog widthScale(float widthScale) {
        // Applied to the window in onCreate; 1.0 fills the screen width.
        mWidthScale = widthScale;
        return this;
    }

    /**
     * May be set or replaced at any time. The list listener checks it on every tap, and while it
     * is null taps are ignored.
     */
    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        mOnOperItemClickL = onOperItemClickL;
    }

    /**
     * 更新列表数据
     */
    public void updateListData(ArrayList<DialogMenuItem> baseItems) {
        // Replaces the held list and redraws. After editing the same list in place, pass it again
        // to refresh the rows.
        mContents = baseItems == null ? new ArrayList<DialogMenuItem>() : baseItems;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 开始搜索，“可用设备”行显示进度圈
     */
    public void startProgress() {
        // Only a row with resId 99 reacts to this. If the list has no such row, nothing visible
        // changes.
        mInProgress = true;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 搜索结束，隐藏“可用设备”行的进度圈
     */
    public void endProgress() {
        mInProgress = false;
        mAdapter.notifyDataSetChanged();
    }

    private class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mContents.size();
        }

        @Override
        public DialogMenuItem getItem(int position) {
            return mContents.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Returning false makes ListView ask isEnabled for each row, which is what lets
            // heading rows be skipped.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int resId = mContents.get(position).resId;
            return resId != ITEM_PAIRED_TITLE && resId != ITEM_FOUND_TITLE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds a new row on every call and ignores convertView, so each redraw picks up the
            // current style fields and progress flag.
            DialogMenuItem item = mContents.get(position);
            LinearLayout row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setMinimumHeight(dp(44));
            row.setPadding(dp(18), dp(8), dp(18), dp(8));

            TextView textView = new TextView(mContext);
            textView.setTextColor(mItemTextColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mItemTextSize);

            if (item.resId == ITEM_PAIRED_TITLE || item.resId == ITEM_FOUND_TITLE) {
                // 分组标题行
                row.setBackgroundColor(Color.parseColor("#EEEEEE"));
                // The heading text comes from the marker value, not from operName.
                textView.setText(item.resId == ITEM_PAIRED_TITLE ? "已配对设备" : "可用设备");
                // Zero width with weight 1 makes the text fill the remaining space, which pushes
                // any spinner to the right edge.
                row.addView(textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                // The spinner is added only to the 99 heading and only while the flag is set. The
                // redraw after endProgress rebuilds the row without it.
                if (item.resId == ITEM_FOUND_TITLE && mInProgress) {
                    row.addView(new ProgressBar(mContext), new LinearLayout.LayoutParams(dp(20), dp(20)));
                }
            } else {
                // Any positive resId other than the two markers is used as a drawable resource; -1
                // or 0 gives a text-only row.
                if (item.resId > 0) {
                    ImageView imageView = new ImageView(mContext);
                    imageView.setImageResource(item.resId);
                    LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    imageParams.rightMargin = dp(10);
                    row.addView(imageView, imageParams);
                }
                textView.setText(item.operName);
                row.addView(textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            return row;
        }
    }
}
