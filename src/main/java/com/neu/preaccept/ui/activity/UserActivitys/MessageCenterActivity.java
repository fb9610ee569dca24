/*
 * Fetches the user's published notes from the server and shows them in a vertical list. initData
 * calls loadData, which shows a progress indicator and posts a request model (stored session id,
 * method "pubnote", the user's city) through OkHttpUtils, with smsHandler as the callback. The
 * handler hides the progress indicator and parses the reply with Gson. On code "0000" it stores
 * the note list in mData and builds the RecyclerView with an ItemAdapter over that list; other
 * outcomes show a toast. The adapter fills each row with title, content and time, and forwards
 * taps on the row layout to a ManagerItemClickListener.
 */
package com.neu.preaccept.ui.activity.UserActivitys;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.MessageCenterBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.MyMessageModel;
import com.neu.preaccept.ui.activity.BaseActivity;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.util.List;

/**
 * "我的消息"
 */

public class MessageCenterActivity extends BaseActivity {

    @BindView(R.id.mag_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.message_recyclerview)
    RecyclerView mRecyclerView;

    ItemAdapter mAdapter;

    /**
     * Stays null until a successful reply arrives; the adapter's getItemCount treats null as zero
     * rows.
     */
    List<MessageCenterBean.NoteListBean> mData = null;


    /**
     * Created with the no-argument constructor, so it is tied to the looper of the thread that
     * constructs the activity, and replies are processed there.
     */
    Handler smsHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Runs before the switch so the progress indicator is dismissed on every outcome,
            // success or failure.
            hideProgress();
            switch (msg.what) {
                case Const.REQUEST_SERVER_SUCCESS: // success
                    // Expects msg.obj to hold the JSON response text; toString turns it into the
                    // string Gson parses.
                    MessageCenterBean bean = new Gson().fromJson(msg.obj.toString(), MessageCenterBean.class);
                    // Putting the literal first means a null code falls to the else branch instead
                    // of throwing.
                    if ("0000".equals(bean.getCode())) {
                        mData = bean.getNoteList();
                        // Each successful reply builds a fresh layout manager and adapter rather
                        // than updating the existing one.
                        initRecylerView();
                    } else {
                        ToastUtil.showToast(MessageCenterActivity.this, bean.getDetail());
                    }
                    break;

                // Failure and any unrecognised msg.what share this branch and show the generic
                // connection-failure message.
                case Const.REQUEST_SERVER_FAUILUE: // failure
                default:
                    ToastUtil.showToast(MessageCenterActivity.this, R.string.app_connnect_failure);
                    break;

            }
        }

    };


    @Override
    protected int initLayoutId() {
        return R.layout.activity_my_message;
    }

    @Override
    protected void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void initData() {
        loadData();
    }


    private void loadData() {
        showProgress(R.string.app_tips_loading);
        MyMessageModel model = new MyMessageModel();
        // Falls back to an empty session id when none has been stored.
        model.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        model.setMethod("pubnote");
        // Requires the logged-in user info and its loginData to already be set in DataManager,
        // otherwise this line throws.
        model.setCity(DataManager.getInstance().getUserInfo().loginData.getCity());
        // The endpoint path equals the method name set on the model, so both must be changed
        // together.
        OkHttpUtils.getInstance(this).post(Const.WEB_HOST + "pubnote", model, smsHandler);
    }

    private void initRecylerView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        mRecyclerView.setLayoutManager(linearLayoutManager);

        // The adapter keeps the same list reference as mData.
        mAdapter = new ItemAdapter(mData);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new ManagerItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
            }

            @Override
            public void onItemLongClick(View view, int postion) {
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Closes the screen on the toolbar's up arrow; the item is still passed to the
            // superclass afterwards.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Holds the four views of one row, looked up once when the row is inflated so binding needs no
     * further lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView msgTitle;
        public TextView msgContent;
        public TextView msgTime;
        public LinearLayout mLayout;

        public ViewHolder(View v) {
            super(v);
            msgTitle = v.findViewById(R.id.msg_title);
            msgContent = v.findViewById(R.id.msg_content);
            msgTime = v.findViewById(R.id.msg_time);
            mLayout = v.findViewById(R.id.manager_item_layout);
        }

    }

    /**
     * Adapts a list of notes to rows of item_message_center; a null list yields an empty list
     * view.
     */
    class ItemAdapter extends RecyclerView.Adapter<ViewHolder> {
        private List<MessageCenterBean.NoteListBean> mDataset;
        private ManagerItemClickListener itemClickListener;

        public ItemAdapter(List<MessageCenterBean.NoteListBean> myDataset) {
            mDataset = myDataset;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent,
                                             int viewType) {
            // create a new view
            LinearLayout v = (LinearLayout) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_message_center, parent, false);
            // The inflated row root must be a LinearLayout because of the cast above.
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // - get element from your dataset at this position
            // - replace the contents of the view with that element
            holder.msgTitle.setText(mDataset.get(position).getTitle());
            holder.msgContent.setText(mDataset.get(position).getContent());
            holder.msgTime.setText(mDataset.get(position).getSysdate());
            // Listeners are replaced on each bind, and each captures the position from that bind.
            holder.mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        // Reports the row layout rather than the clicked view, together with the
                        // bound position.
                        itemClickListener.onItemClick(holder.mLayout, position);
                    }
                }
            });

            holder.mLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemLongClick(holder.mLayout, position);
                    }
                    // Returning true consumes the long press even when no listener is set, so no
                    // ordinary click follows it.
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            if(mDataset != null) {
                return mDataset.size();
            }
            return 0;
        }

        /**
         * May be called after the adapter is attached, because the row handlers read the field
         * when a tap happens.
         */
        public void setItemClickListener(ManagerItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }
    }

    /**
     * Callback for short and long taps on a message row, given the row layout and its adapter
     * position.
     */
    public interface ManagerItemClickListener {
        public void onItemClick(View view, int postion);

        public void onItemLongClick(View view, int postion);
    }
}
