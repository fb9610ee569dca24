/*
 * Queries groups by the name and number passed in the Intent, shows them in a single-choice list
 * and returns the chosen group's id and name with result code 202. initData attaches the adapter
 * over myList, installs the row listener and sends the request. OkHttpUtils posts the reply to
 * mHandler with what 0 for failure and 1 for a response. Selection lives in two places: each row's
 * "isSelected" value ("0" or "1") and flag, the chosen index or -1. validate reads flag against
 * queryGroupInfoBean's group list, which works only because rows are built from that list in the
 * same order.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.QueryGroupInfoBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.ui.adapter.GroupInformationAdapter;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupInformationActivity extends BaseActivity {
  @BindView(R.id.inheritance_group_listview) ListView mListView;
  @BindView(R.id.my_title_bar) MyTitleBar mMyTitleBar;

  private GroupInformationAdapter mAdapter;
  /**
   * Each row map holds "groupInformation" (the group name) and "isSelected"; the adapter renders
   * this same list object.
   */
  private ArrayList<HashMap<String, String>> myList = new ArrayList<HashMap<String, String>>();//查询到的集团信息

  private QueryGroupInfoBean queryGroupInfoBean = new QueryGroupInfoBean();
  /**
   * Index into both myList and queryGroupInfoBean's group list; -1 means nothing is chosen.
   */
  private int flag = -1;
  private boolean fromPlrc;//判断是否是批量入册过来的
  @Override protected int initLayoutId() {
    return R.layout.activity_groupinformation;
  }

  @Override protected void initView() {

    mMyTitleBar.setRightTextOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        validate();
      }
    });
    //给左上角图标的左边加入监听
    mMyTitleBar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        setResult(RESULT_CANCELED);
        // The navigation icon cancels the result, then opens the query screen and closes this one.
        Intent intent = new Intent(GroupInformationActivity.this, QueryInformationActivity.class);
        startActivity(intent);
        finish();
      }
    });
  }

  @Override protected void initData() {
    fromPlrc = getIntent().getBooleanExtra("fromPlrc",false);
    // The progress indicator stays up until mHandler hides it on one of its paths.
    showProgress("正在查询....");
    mAdapter = new GroupInformationAdapter(this, myList);
    mListView.setAdapter(mAdapter);

    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping an unselected row makes it the only selected one, and tapping the selected row
        // clears it. For example, with three rows and row 1 selected, tapping row 2 sets rows 0
        // and 1 to "0", sets row 2 to "1" and sets flag to 2.
        if ("0".equals(myList.get(position).get("isSelected"))) {//判断是否是未选中状态。
          for (int i = 0; i < myList.size(); i++) {//循环所有hashmap，此时点击的变为选中，其他的变为默认。
            if (position == i) {
              myList.get(i).put("isSelected", "1");
              flag = i;
            } else {
              myList.get(i).put("isSelected", "0");
            }
          }
        } else {//如果是选中状态，取消之前的选择
          myList.get(position).put("isSelected", "0");
          flag = -1;
        }
        mAdapter.notifyDataSetChanged();
      }
    });
    QueryGroupInformationRequest();
  }

  /**
   * 集团信息查询请求
   */
  private void QueryGroupInformationRequest() {
    // The outer map carries the action, session and client type; the query fields go in req.msg.
    Map<String, Object> map = new HashMap<String, Object>();
    map.put("action", "groupqry");
    map.put("ip", "");
    map.put("sessionID", DataManager.getInstance().getUserInfo().loginData.getSessionID());
    map.put("type", "android");

    Map<String, Object> msgMap = new HashMap<String, Object>();

    String groupName = getIntent().getStringExtra("groupName");
    String groupNumber = getIntent().getStringExtra("groupNumber");

    //groupcd     集团信息查询类型   1：4G集团      2:3G集团
    String if34g = DataManager.getInstance().getSelectNumInfo().getIf34g();

    // Any value other than "4", including null, selects groupcd "2".
    if ("4".equals(if34g)) {
      msgMap.put("groupcd", "1");
    } else {
      msgMap.put("groupcd", "2");
    }

    msgMap.put("groupid", groupNumber);
    msgMap.put("groupname", groupName);
    msgMap.put("city", DataManager.getInstance().getUserInfo().loginData.getCity());
    Map<String,Object> infoMap = new HashMap<String,Object>();
    infoMap.put("msg",msgMap);
    map.put("req",infoMap);
    // The response arrives on mHandler rather than being returned here.
    OkHttpUtils.post(Const.WEB_HOST + Const.QUERY_GROUPINFORMATION, map, mHandler);
  }

  Handler mHandler = new Handler(new Handler.Callback() {
    @Override public boolean handleMessage(Message msg) {
      switch (msg.what) {
        // On failure the progress is hidden and a toast shown, but the activity stays open.
        case 0:
          hideProgress();
          ToastUtil.showToast(GroupInformationActivity.this, "数据请求失败");
          break;
        case 1:
          // Rows are cleared before refilling so that a repeated response does not duplicate them.
          if (myList.size() != 0) {
            myList.clear();
          }
          if (msg.obj.toString() == null) {
            ToastUtil.showToast(GroupInformationActivity.this,"无此集团信息，请重新查询");
            finish();
            return false;
          }
          Gson gson = new Gson();
          queryGroupInfoBean = gson.fromJson(msg.obj.toString(), QueryGroupInfoBean.class);

          if (queryGroupInfoBean != null) {
            // Only code "0000" fills the list, with every row starting unselected and in the same
            // order as the group list.
            if ("0000".equals(queryGroupInfoBean.getCode())) {

              List<QueryGroupInfoBean.GroupBean> group = queryGroupInfoBean.getGroup();
              for (int i = 0; i < group.size(); i++) {
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("groupInformation", group.get(i).getGroupname());
                hashMap.put("isSelected", "0");
                myList.add(hashMap);
              }
              mAdapter.notifyDataSetChanged();
              hideProgress();
              // A successful reply with no groups is treated like a miss: a toast, then close.
              if(myList.size() == 0){
                ToastUtil.showToast(GroupInformationActivity.this,"无此集团信息，请重新查询");
                finish();
                return false;
              }
              return false;
            }
          }

          // A null bean or a non-"0000" code lands here. When isTimeout(code) is true this block
          // is skipped and the progress is not hidden here.
          if (queryGroupInfoBean == null || !isTimeout(queryGroupInfoBean.getCode())) {//是否是登陆超时
            ToastUtil.showToast(GroupInformationActivity.this,"无此集团信息，请重新查询");
            hideProgress();
            Intent intent = new Intent(GroupInformationActivity.this, QueryInformationActivity.class);
            startActivity(intent);
            finish();
          }
          break;
      }
      return false;
    }
  });

  /**
   * 选择完成后点击确定事件
   */
  private void validate() {

    // flag is -1 until a row is tapped, and again after the selected row is tapped a second time.
    if (-1 == flag) {
      ToastUtil.showToast(GroupInformationActivity.this, "请选择集团");
    } else {
      Intent intent = new Intent();
      // flag indexes the group list directly, which is valid because myList was built from it in
      // the same order.
      intent.putExtra("groupId", queryGroupInfoBean.getGroup().get(flag).getGroupid());
      intent.putExtra("groupName", queryGroupInfoBean.getGroup().get(flag).getGroupname());
      // The caller tells a confirmed choice by code 202; both cancel paths return RESULT_CANCELED.
      setResult(202, intent);
      finish();
    }
  }

  @Override
  public void onBackPressed() {
    // Back also reports cancellation before the default handling closes the activity.
    setResult(RESULT_CANCELED);
    super.onBackPressed();
  }
}
