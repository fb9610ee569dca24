/*
 * Lets the user pick an offer for a chosen number and product, looking up the number's device
 * first when the activity type needs it. initData takes the type chosen in ChoiceActTypeActivity
 * from the intent and calls setDeviceLayout. That either runs feeActivity directly or runs
 * DeviceActivity, whose success fills the device fields and then calls feeActivity. The offer
 * reply lands in handler, which replaces the list adapter, and a row tap opens PackageEleActivity
 * with the search bean and row index. Tapping the type field reopens ChoiceActTypeActivity, and a
 * new choice reruns the same chain.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.ActivityTypeBean;
import com.neu.preaccept.bean.BusinessActivitySearchBean;
import com.neu.preaccept.bean.DeviceActivityBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChoiceBusinessActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	@BindView(R.id.my_title_bar)
	MyTitleBar myTitleBar;
	@BindView(R.id.activity_type_view)
	TextView typeView;
	@BindView(R.id.device_num)
	TextView numView;
	@BindView(R.id.device_brand)
	TextView brandView;
	@BindView(R.id.device_type)
	TextView deviceTypeView;
	@BindView(R.id.business_list)
	ListView businessList;
	@BindView(R.id.device_info_layout)
	LinearLayout deviceLayout;
	
	private final String TAG="ChoiceBusinessActivity";
	BusinessAdapter businessAdapter;
	BusinessActivitySearchBean businessBean;
	/**
	 * Rows currently shown; handler replaces this list only when a search returns at least one
	 * offer.
	 */
	List<BusinessActivitySearchBean.MsgEntity.FavourInfoEntity> favourBeanList;
	/**
	 * Last device lookup reply; feeActivity and handler read only its first resource entry.
	 */
	DeviceActivityBean deviceBean;
	List<ActivityTypeBean.AEntity> typeBeanList;
	/**
	 * One false entry per offer index, rebuilt on each successful search.
	 */
	HashMap<Integer, Boolean> checkMap=null;
	private int position=0;
	private String phoneNum="";
	private String favourgroup="";
	private String favourType="";
	private String productId="";
	private Intent intent;
	/**
	 * These session values are read from DataManager once, when the activity object is
	 * constructed, so later changes there are not seen here.
	 */
	private String if34g=DataManager.getInstance().getSelectNumInfo().getIf34g();
	private String channelId=DataManager.getInstance().getSelectNumInfo().getChannelId();
	private String channelType=DataManager.getInstance().getSelectNumInfo().getChannelType();
	private String operatorId=DataManager.getInstance().getSelectNumInfo().getOperatorId();
	private String city=DataManager.getInstance().getUserInfo().loginData.getCity();
	private String district=DataManager.getInstance().getUserInfo().loginData.getDistrict();
	private String province=DataManager.getInstance().getUserInfo().loginData.getProvince();
	private String sessionID=DataManager.getInstance().getUserInfo().loginData.getSessionID();
	private HashMap<String, Object> map=null;
	@Override
	protected int initLayoutId() {
		return R.layout.activity_choice_business;
	}

	@Override
	protected void initView() {


	}

	@Override
	protected void initData() {
		position=getIntent().getIntExtra("type", 0);
		productId=getIntent().getStringExtra("productId");
		phoneNum=getIntent().getStringExtra("phoneNum");
		// The chosen entry's id and favour type decide which requests follow; an index outside the
		// returned list throws IndexOutOfBoundsException here.
		typeBeanList=(List<ActivityTypeBean.AEntity>) getIntent().getSerializableExtra("bean");
		favourgroup=typeBeanList.get(position).getId();
		favourType=typeBeanList.get(position).getFavourtype();
		typeView.setText(typeBeanList.get(position).getName());
		businessList.setOnItemClickListener(this);
		setDeviceLayout();
	}

	private void DeviceActivity() {
		// Builds the termchg request: session fields at the top level, plus req.msg holding the
		// channel, region and operator fields and a one-element resourcesInfo list for phoneNum.
		map=new HashMap<String, Object>();
		map.put("if34g", if34g);
		map.put("action", "termchg");
		map.put("ip", "127.0.0.1");
		map.put("sessionID", sessionID);
		map.put("type", "android");
		HashMap<String, Object> resource=new HashMap<String, Object>();
		resource.put("occupiedFlag", DataManager.getInstance().getSelectNumInfo().getOccupiedFlag());
		resource.put("occupiedTime", DataManager.getInstance().getSelectNumInfo().getOccupiedTime());
		resource.put("resCodeType", "01");
		resource.put("resourcesCode", phoneNum);
		resource.put("resourcesType", "01");
		ArrayList<HashMap<String, Object>> resources=new ArrayList<HashMap<String,Object>>();
		resources.add(resource);
		HashMap<String, Object> msg=new HashMap<String, Object>();
		msg.put("resourcesInfo", resources);
		msg.put("channelId", channelId);
		msg.put("channelType", channelType);
		msg.put("city", city);
		msg.put("district", district);
		msg.put("operatorId", operatorId);
		msg.put("province", province);
		HashMap<String, Object> req=new HashMap<String, Object>();
		req.put("msg", msg);
		map.put("req", req);
		showProgress("正在查询...");
		OkHttpUtils.post(Const.WEB_HOST + "termchg", map, new Handler() {
			public void handleMessage(Message msg) {
				// Hidden for every reply; a successful lookup shows it again as soon as
				// feeActivity posts.
				hideProgress();
				if (msg.what == Const.REQUEST_SERVER_SUCCESS) {
					Gson gson = new Gson();
					deviceBean = gson.fromJson(msg.obj.toString(), DeviceActivityBean.class);
					// A non-null resourcesRsp counts as a found device. Otherwise the server's
					// detail text, if any, is toasted and the offer list is emptied, so offers
					// from an earlier search no longer show.
					if (deviceBean.getResourcesRsp()!=null) {
						numView.setText(deviceBean.getResourcesRsp().get(0).getResourcesCode());
						brandView.setText(deviceBean.getResourcesRsp().get(0).getResourcesBrandName());
						deviceTypeView.setText(deviceBean.getResourcesRsp().get(0).getResourcesModelName());
						feeActivity();
					}else{
						try {
							JSONObject jsonObj=new JSONObject(msg.obj.toString());
							if (!jsonObj.isNull("detail")) {
								Toast.makeText(ChoiceBusinessActivity.this, jsonObj.getString("detail") , Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (favourBeanList!=null&&businessAdapter!=null) {
							favourBeanList.clear();
							businessAdapter.notifyDataSetChanged();
						}
					}
				}
				super.handleMessage(msg);
			}
		});
	}

	/**
	 * Receives the search posted by feeActivity; it parses only when msg.what is 1, but hides the
	 * progress indicator for every message.
	 */
	Handler handler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			if (msg.what==1) {
				Gson gson=new Gson();
				// The bean currently behind the list is kept so it can be restored if this reply
				// brings no offers.
				BusinessActivitySearchBean shownBean=businessBean;
				businessBean=gson.fromJson(msg.obj.toString(), BusinessActivitySearchBean.class);
				List<BusinessActivitySearchBean.MsgEntity.FavourInfoEntity> newList=new ArrayList<>();
				if ("0000".equals(businessBean.getCode())) {
					newList=businessBean.getMsg().getFavourInfo();
					// Selection flags start cleared for each new offer, so nothing is highlighted
					// until a row is tapped.
					checkMap=new HashMap<>();
					for(int i=0;i<newList.size();i++){
						newList.get(i).setSelected(false);
						checkMap.put(i, false);
					}
					// With a looked-up device, the bean also carries favourgroup and the device's
					// code and type on to PackageEleActivity.
					if (deviceBean!=null&&deviceBean.getResourcesRsp()!=null) {
						businessBean.setFavourType(favourgroup);
						businessBean.setResourcesCode(deviceBean.getResourcesRsp().get(0).getResourcesCode());
						businessBean.setResourcesType(deviceBean.getResourcesRsp().get(0).getResourcesType());
					}
					
				}else{
					// The server's detail text is toasted only when isTimeout returns false for
					// the code.
					if(!isTimeout(businessBean.getCode())){
						try {
							JSONObject jsonObj=new JSONObject(msg.obj.toString());
							Toast.makeText(ChoiceBusinessActivity.this, jsonObj.getString("detail"), Toast.LENGTH_SHORT).show();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
				// On failure or with no offers, the adapter is not replaced, so the list keeps
				// what it showed before, and so does the bean that a row tap passes on.
				if (newList==null || newList.size()==0) {
					businessBean=shownBean;
				}else{
					favourBeanList=newList;
					businessAdapter=new BusinessAdapter();
					businessAdapter.notifyDataSetChanged();
					businessList.setAdapter(businessAdapter);
				}
			}
			hideProgress();
			super.handleMessage(msg);
		};
	};
	/**
	 * Posts the offer search, whose reply goes to the shared handler field; the fields in req.msg
	 * depend on favourgroup.
	 */
	private void feeActivity() {
		HashMap<String, Object> req=new HashMap<String, Object>();
		req.put("channelId", channelId);
		req.put("channelType", channelType);
		req.put("city", city);
		req.put("district",district);
		req.put("if34g", if34g);
		// if34g "4" sends opeSysType "2"; any other value, null included, sends "1".
		if ("4".equals(if34g)) {
			req.put("opeSysType", "2");
		}else {
			req.put("opeSysType", "1");
		}
		req.put("operatorId", operatorId);
		req.put("province", province);
		req.put("action", "favourinfo/sndfavour");
		req.put("ip", "127.0.0.1");
		req.put("sessionID", sessionID);
		req.put("type", "android");
		
		HashMap<String, Object> msg=new HashMap<String, Object>();
		
		// Group "12" sends the full field set with the device fields blank and group "13" a
		// shorter set. Every other group fills brand, model and number from the first device
		// resource, so it needs a successful DeviceActivity to have run first.
		if("12".equals(favourgroup)){
			msg.put("Service_kind", "9");
			msg.put("brand_kind", "");
			msg.put("brand_type", "");
			msg.put("cityCode", city);
			msg.put("deviceType", "");
			msg.put("favourgroup", favourgroup);
			msg.put("favourName", "");
			msg.put("if34g", "1");
			msg.put("product_id", productId);
			msg.put("sec_no", "");
			msg.put("beginNo", "0");
			msg.put("endNo", "10");
			msg.put("groupId", "");
			msg.put("tranccode", "");
		}else if("13".equals(favourgroup)){
			msg.put("Service_kind", "9");
			msg.put("cityCode", city);
			msg.put("favourgroup", favourgroup);
			msg.put("if34g", "1");
			msg.put("product_id", productId);
			msg.put("beginNo", "0");
			msg.put("endNo", "10");
		}else{
			msg.put("Service_kind", "9");
			msg.put("brand_kind", deviceBean.getResourcesRsp().get(0).getMachineTypeCode());
			msg.put("brand_type", deviceBean.getResourcesRsp().get(0).getResourcesBrandCode());
			msg.put("cityCode", city);
			msg.put("deviceType", deviceBean.getResourcesRsp().get(0).getResourcesModelCode());
			msg.put("favourgroup", favourgroup);
			msg.put("favourName", "");
			msg.put("if34g", "1");
			msg.put("product_id", productId);
			msg.put("sec_no", deviceBean.getResourcesRsp().get(0).getResourcesCode());
			msg.put("beginNo", "0");
			msg.put("endNo", "10");
			msg.put("groupId", "");
			msg.put("tranccode", "");
		}
		HashMap<String, Object> map=new HashMap<String, Object>();
		map.put("msg", msg);
		req.put("req", map);
		showProgress("正在查询...");
		OkHttpUtils.post(Const.WEB_HOST+"favourinfo/sndfavour", req, handler);
	}
	/**
	 * Reads favourBeanList directly, so handler makes a fresh adapter whenever it replaces that
	 * field; getItem returns the position, not the offer.
	 */
	class BusinessAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return favourBeanList.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			// Rows are recycled: a row is inflated and its views cached in a Holder only when no
			// old view is supplied.
			if (convertView==null) {
				holder=new Holder();
				convertView=LayoutInflater.from(ChoiceBusinessActivity.this).inflate(R.layout.activity_choice_activity_item, null);
				holder.itemView=convertView.findViewById(R.id.choice_activity_item);
				holder.itemImage=convertView.findViewById(R.id.choice_activity_image);
				convertView.setTag(holder);
			}else {
				holder=(Holder) convertView.getTag();
			}
			holder.itemView.setText(favourBeanList.get(position).getName());
			// The icon is set on every bind, since a recycled row may still show another offer's
			// state.
			if (favourBeanList.get(position).isSelected()) {
				holder.itemImage.setBackgroundResource(R.drawable.selected);
			}else {
				holder.itemImage.setBackgroundResource(R.drawable.unselected);
			}
			return convertView;
		}
		
	}
	
	class Holder{
		ImageView itemImage;
		TextView itemView;
	}
	
	@OnClick(R.id.choice_activity_type)
	public void onClick(View view){
		switch (view.getId()) {
		case R.id.choice_activity_type:
			intent=new Intent(ChoiceBusinessActivity.this, ChoiceActTypeActivity.class);
			intent.putExtra("position", position);
			intent.putExtra("productId", productId);
			startActivityForResult(intent, 0);
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only the tapped offer is left selected before the next screen opens.
		for(int i=0;i<favourBeanList.size();i++){
			if (i==position) {
				favourBeanList.get(i).setSelected(true);
			}else{
				favourBeanList.get(i).setSelected(false);
			}
		}
		businessAdapter.notifyDataSetChanged();
		intent=new Intent(ChoiceBusinessActivity.this, PackageEleActivity.class);
		// The search bean is passed whole with the row index, so the next screen picks the offer
		// by position.
		intent.putExtra("businessBean", businessBean);
		intent.putExtra("position", position);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only code 0 with data counts as a new choice; the close button and Back in
		// ChoiceActTypeActivity send 5, which leaves the type and list untouched.
		if (resultCode==0&&data!=null) {
			position=data.getIntExtra("type", 0);
			typeBeanList=(List<ActivityTypeBean.AEntity>) data.getSerializableExtra("bean");
			favourgroup=typeBeanList.get(position).getId();
			favourType=typeBeanList.get(position).getFavourtype();
			typeView.setText(typeBeanList.get(position).getName());
			// Rerunning the chain fetches the offers for the new type.
			setDeviceLayout();
		}
	}

	private void setDeviceLayout(){
		//favour types 2 and 3 need no device info
		if (favourType.equals("2") || favourType.equals("3")) { 
			deviceLayout.setVisibility(View.GONE);
			feeActivity();
		} else {
			// The remaining types need the number's device, so with no phone number the screen
			// closes instead of querying.
			if (TextUtils.isEmpty(phoneNum)) {
				finish();
			}else{
				deviceLayout.setVisibility(View.VISIBLE);
				DeviceActivity();
			}
		}
	}
}
