/*
 * Shows a full-window list of options passed in the launching Intent under "chooseList", with a
 * heading from "title". The options are drawn by an inner adapter that colours the checked one. A
 * tap marks only that option as checked, returns its index to the caller under "position" with
 * RESULT_OK, and closes the activity.
 */
package com.neu.preaccept.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.neu.preaccept.R;
import com.neu.preaccept.bean.BottomChooseBean;

import java.util.ArrayList;

public class BottomScrollChooseActivity extends Activity implements AdapterView.OnItemClickListener {

    private TextView titleView;
    private ListView chooseList;
    private String title;
    private ArrayList<BottomChooseBean> chooseBeanList;
    private ChooseAdapter chooseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bottom_scroll_choose);
        initView();
        initData();

    }

    private void initView() {
        // Forces the window to fill the screen in both directions rather than keep the size the
        // layout would otherwise give it.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        titleView = findViewById(R.id.choice_title);
        chooseList = findViewById(R.id.choice_list);
        chooseList.setOnItemClickListener(this);
    }

    private void initData() {
        // The list arrives as a Serializable extra and is cast unchecked; it is null when the
        // caller did not supply "chooseList".
        chooseBeanList = (ArrayList<BottomChooseBean>) getIntent().getSerializableExtra("chooseList");
        title = getIntent().getStringExtra("title");
        titleView.setText(title);
        // The adapter is attached only when there is at least one option; with a null or empty
        // list just the title is shown.
        if (chooseBeanList != null && chooseBeanList.size() != 0) {
            chooseAdapter = new ChooseAdapter();
            chooseAdapter.notifyDataSetChanged();
            chooseList.setAdapter(chooseAdapter);
        }

    }

    /**
     * Caches the row's TextView in the view's tag so recycled rows skip findViewById.
     */
    public static class Holder {
        TextView titleView;
    }

    /*
   * 选项列表适配器
   * */
     class ChooseAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return chooseBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder = null;

            // A new row is inflated only when the ListView has no recycled view to hand back.
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(BottomScrollChooseActivity.this).inflate(R.layout.item_botton_scroll_choose, null);
                holder.titleView = convertView.findViewById(R.id.choose_title);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.titleView.setText(chooseBeanList.get(position).getName());
            // The checked option is drawn in the primary colour and all others in black, so an
            // option the caller marked checked stands out.
            if (chooseBeanList.get(position).isCheck()) {
                holder.titleView.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                holder.titleView.setTextColor(getResources().getColor(R.color.black));
            }
            return convertView;
        }

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Leaves exactly one option checked: tapping position 2 of four sets index 2 true and
        // indexes 0, 1 and 3 false.
        for (int i = 0; i < chooseBeanList.size(); i++) {
            if (position == i) {
                chooseBeanList.get(i).setCheck(true);
            } else {
                chooseBeanList.get(i).setCheck(false);
            }
        }
        chooseAdapter.notifyDataSetChanged();
        // Only the tapped index goes back to the caller; the updated check flags are not put in
        // the result Intent.
        setResult(RESULT_OK, new Intent().putExtra("position", position));
        finish();
    }
}
