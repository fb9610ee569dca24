/*
 * Shows the data packages in a grid grouped by section and highlights the tapped item. initView
 * builds the item list and gives each item a section number keyed by its type through sectionMap.
 * It then hands the list and the grid to StickyGridAdapter. A tap shows the position in a toast,
 * marks that position as selected in the adapter and redraws the grid. The radio buttons, total
 * text and submit button are bound by ButterKnife, and onClick has only a default branch.
 */
package com.neu.preaccept.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.neu.preaccept.R;
import com.neu.preaccept.bean.GridItemBean;
import com.neu.preaccept.ui.adapter.StickyGridAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 *
 * 流量包选择
 */
public class OrderTrafficPacketFinalActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = "OrderFinalActivity";


    @BindView(R.id.rg_type)
    RadioGroup rg_type;
    @BindView(R.id.rb_month)
    RadioButton rb_month;
    @BindView(R.id.rb_half_year)
    RadioButton rb_half_year;
    @BindView(R.id.rb_orientation)
    RadioButton rb_orientation;
    @BindView(R.id.rb_free_time)
    RadioButton rb_free_time;
    @BindView(R.id.gd_packet)
    GridView gd_packet;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    private StickyGridAdapter sgAdapter;

    /**
     * The next section number for a type not yet in sectionMap. Because it is static, every
     * instance of the activity shares it.
     */
    private static int section = 1;
    private int index = -1;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_order_traffic_packet_final;
    }

    /**
     * Items are kept in insertion order, so items added by the same loop stay next to each other.
     */
    private List<GridItemBean> mGirdList = new ArrayList<>();
    /**
     * Maps each type string to the section number it was first given, so repeated types reuse that
     * number.
     */
    private Map<String, Integer> sectionMap = new HashMap<>();

    @Override
    protected void initView() {
        initGD();
    }

    @Override
    protected void initData() {

    }

    private void initGD() {
        // Three loops add 13, 15 and 19 items, 47 in all, each loop using one fixed set of
        // constructor values.
        for (int i = 0; i < 13; i++) {
            GridItemBean gridItemBean = new GridItemBean("1GB流量包", "100元6个月", "全国");
            mGirdList.add(gridItemBean);
        }
        for (int i = 0; i < 15; i++) {
            GridItemBean gridItemBean = new GridItemBean("1.5GB流量包", "50元6个月", "省内");
            mGirdList.add(gridItemBean);
        }
        for (int i = 0; i < 19; i++) {
            GridItemBean gridItemBean = new GridItemBean("1.5GB流量包", "30元6个月", "本地");
            mGirdList.add(gridItemBean);
        }

        // Example: with section at 1, the first distinct type met gets 1 and section becomes 2,
        // and the next new type gets 2. A type already in the map gets its stored number and
        // section does not change.
        ListIterator<GridItemBean> itr = mGirdList.listIterator();
        while (itr.hasNext()) {
            GridItemBean itemBean = itr.next();
            String type = itemBean.getType();
            if (!sectionMap.containsKey(type)) {
                itemBean.setSection(section);
                sectionMap.put(type, section);
                ++section;
            } else {
                itemBean.setSection(sectionMap.get(type));

            }

        }
        // The adapter receives the grid view as well as the list.
        sgAdapter = new StickyGridAdapter(this, mGirdList, gd_packet);
        gd_packet.setAdapter(sgAdapter);
        sgAdapter.setOnItemClickListener(new StickyGridAdapter.OnMyClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Toast.makeText(OrderTrafficPacketFinalActivity.this, position + "", Toast.LENGTH_SHORT).show();
                // Setting the selection alone changes nothing on screen. notifyDataSetChanged
                // makes the grid redraw so the highlight moves to the tapped position.
                sgAdapter.setSeclection(position);
                sgAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            default:
                break;
        }

    }
}
