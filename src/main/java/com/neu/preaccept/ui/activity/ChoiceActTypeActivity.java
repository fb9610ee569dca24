/*
 * Shows a full-screen list of activity types fetched from the server for one product and returns
 * the tapped one to the caller. onCreate binds the views and sizes the two marker icons. initData
 * then reads the caller's extras and posts the query. The response handler collects the entry
 * names, and setLayout builds one button per name, marking the button at the caller's position. A
 * tap finishes with code 0, the index and the whole entry list; the close button and Back finish
 * with code 5 and no data.
 */
package com.neu.preaccept.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.ActivityTypeBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.utils.OkHttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChoiceActTypeActivity extends Activity implements View.OnClickListener{
	private Button closeButton;
	private TextView titleView;
	private LinearLayout choiceLayout;
	/**
	 * Index of the type the caller had chosen; setLayout gives only the button at this index the
	 * selected icon.
	 */
	private int position=0;
	private String title="";
	private ArrayList<String> typeList=null;
	private HashMap<String,Object> map=null;
	ActivityTypeBean typeBean=null;
	List<ActivityTypeBean.AEntity> typeBeanList=null;
	private String productId="";
	private Drawable selectedDrawable,unselectedDrawable;
	private ProgressDialog progressDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choice_act_type);
		initView();
		initData();
	}

	private void initView() {
		closeButton=findViewById(R.id.choice_type_close);
		titleView=findViewById(R.id.choice_type_title);
		choiceLayout=findViewById(R.id.choice_layout);
		closeButton.setOnClickListener(this);
		getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		selectedDrawable=getResources().getDrawable(R.drawable.selected);
		unselectedDrawable=getResources().getDrawable(R.drawable.unselected);
		// setCompoundDrawables draws a drawable within its existing bounds, so both icons get a
		// fixed 20dp square here; without bounds they would not appear.
		selectedDrawable.setBounds(0, 0, Dp2Px(20),Dp2Px(20));
		unselectedDrawable.setBounds(0, 0, Dp2Px(20),Dp2Px(20));
	}

	private void initData() {
		position=getIntent().getIntExtra("position", 0);
		productId=getIntent().getStringExtra("productId");
		titleView.setText(R.string.activity_type);
		getActivityType();
	}
	private void setLayout(){
		choiceLayout.removeAllViews();
		
		// Button i matches entry i of typeBeanList because typeList was filled in the same order,
		// so result can hand back i as an index into that list.
		for(int i=0;i<typeList.size();i++){
			Button button=new Button(this);
			button.setText(typeList.get(i));
			button.setTextSize(15);
			button.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
			button.setPadding(Dp2Px(18),0,Dp2Px(15),0);
			button.setBackgroundColor(getResources().getColor(R.color.transparent));
			if(position==i){
				button.setCompoundDrawables(null, null, selectedDrawable, null);
			}else{
				button.setCompoundDrawables(null, null, unselectedDrawable, null);
			}
			LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.height=Dp2Px(55);
			button.setLayoutParams(params);
			// Each listener keeps its own copy of i, so a tap reports the row it was built for.
			button.setOnClickListener(new btnClick(i));
			choiceLayout.addView(button);
		}
	}
	private void progressDialog() {
		progressDialog = new ProgressDialog(this);
		// Not cancelable, so only the response handler can close it.
		progressDialog.setCancelable(false);
		progressDialog.setMessage("正在查询...");
		progressDialog.show();
	}
	private void getActivityType() {
		map=new HashMap<String, Object>();
		map.put("cpmainproduct", productId);
		map.put("if34g", DataManager.getInstance().getSelectNumInfo().getIf34g());
		map.put("sessionID", DataManager.getInstance().getUserInfo().loginData.getSessionID());
		map.put("action", "favourinfo/query2nd");
		map.put("type", "android");
		map.put("ip", "127.0.0.1");
		progressDialog();
		// A Handler made here is tied to the main thread that runs onCreate, so handleMessage may
		// update views.
		OkHttpUtils.post(Const.WEB_HOST + "favourinfo/query2nd", map, new Handler() {
			public void handleMessage(Message msg) {
				// The dialog is closed for every response, failures included, before anything else
				// runs.
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				if (msg.what == Const.REQUEST_SERVER_SUCCESS) {
					Gson gson = new Gson();
					typeBean = gson.fromJson(msg.obj.toString(), ActivityTypeBean.class);
					typeList = new ArrayList<String>();
					// Any code but "0000" only shows a toast; no buttons are built and the list
					// stays empty.
					if ("0000".equals(typeBean.getCode())) {
						typeBeanList=typeBean.getA();
						for (int i = 0; i < typeBean.getA().size(); i++) {
							typeList.add(typeBean.getA().get(i).getName());
						}
						setLayout();
					} else {
						Toast.makeText(ChoiceActTypeActivity.this, "获取活动类型失败", Toast.LENGTH_SHORT).show();
					}

				}
				super.handleMessage(msg);
			}
		});

	}
	class btnClick implements View.OnClickListener{
		int position=0;
		public btnClick(int pos) {
			position=pos;
		}
		@Override
		public void onClick(View v) {
			result(position);
		}
		
	}
	@Override
	public void onClick(View v) {
		if (v.getId()==R.id.choice_type_close) {
			// The caller acts only on code 0 with data, so code 5 leaves its current choice as it
			// was.
			setResult(5);
			finish();
		}
	}
	private void result(int pos){
		Intent intent=new Intent();
		intent.putExtra("type", pos);
		// The full list goes back so the caller can read the id, favour type and name at the index
		// without querying again.
		intent.putExtra("bean", (Serializable)typeBeanList);
		// 0 is also the value of RESULT_CANCELED, which is why the caller checks that data is
		// non-null as well.
		setResult(0, intent);
		finish();
	}
	/**
	 * dp转化像素
	 */
	private int Dp2Px(float dp) {
		// Multiplies by screen density and adds 0.5 before truncating, which rounds to the nearest
		// pixel: at density 1.5, 55dp gives 82.5 + 0.5 = 83.
		final float scale = this.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}
	@Override
	public void onBackPressed() {
		setResult(5);
		super.onBackPressed();
	}
}
