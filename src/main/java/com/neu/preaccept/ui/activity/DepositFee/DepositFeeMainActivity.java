/*
 * Collects a customer's details for a deposit-fee order and hands off to DepositFeeInfoActivity
 * with the service number as an extra. An ID card read over Bluetooth arrives through the
 * deviceState handler and fills the form via setIdcardInfo. The check button runs amountQry, which
 * sets isCheck. The next button validates the inputs in a fixed order, then either saves at once
 * or first verifies the developer with checkDevelopPerson. The AssembleReqManager singleton is the
 * state shared with later screens: initView, onActivityResult, setIdcardInfo and saveCustInfo all
 * write to it, and saveCustInfo must fill it before the next activity starts.
 */
package com.neu.preaccept.ui.activity.DepositFee;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brisara.client.IdCardItem;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.ChannelQueryModel;
import com.neu.preaccept.bean.CheckDevelopBean;
import com.neu.preaccept.bean.DealerBean;
import com.neu.preaccept.bean.LoginBean;
import com.neu.preaccept.bean.PaymentNumQryRes;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.manager.ReadWriteCardManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.model.CustInfo;
import com.neu.preaccept.model.newnet.OrderSub;
import com.neu.preaccept.model.payment.NumQry;
import com.neu.preaccept.ui.activity.BaseActivity;
import com.neu.preaccept.ui.activity.DevelopChannelActivity;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.IdcardShowUtil;
import com.neu.preaccept.utils.KeyboardUtils;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.util.List;

public class DepositFeeMainActivity extends BaseActivity {

	@BindView(R.id.pre_login_busness_number_phone)
    EditText preLoginBusnessNumberPhone;
	@BindView(R.id.name_text)
    TextView nameText;
	@BindView(R.id.sex_text)
    TextView sexText;
	@BindView(R.id.nation_text)
    TextView nationText;
	@BindView(R.id.birthday_text)
    TextView birthdayText;
	@BindView(R.id.year_text)
    TextView yearText;
	@BindView(R.id.address_text)
    TextView addressText;
	@BindView(R.id.id_number_text)
    TextView idNumberText;
	@BindView(R.id.issuing_agency_text)
    TextView issuingAgencyText;
	@BindView(R.id.valid_time_text)
    TextView validTimeText;
	@BindView(R.id.idcard_photo_text)
    TextView idcardPhotoText;
	@BindView(R.id.contact_person)
    EditText contactPerson;
	@BindView(R.id.contact_phone)
    EditText contactPhone;
	@BindView(R.id.tv_traffic_premit)
    TextView tvTrafficPremit;
	@BindView(R.id.contact_address)
    EditText contactAddress;
	@BindView(R.id.btn_next)
    Button btnNext;
	@BindView(R.id.document_type)
    TextView documentType;
	@BindView(R.id.document_type_layout)
    RelativeLayout documentTypeLayout;
	@BindView(R.id.idcard_photo)
    ImageView idcardPhoto;
	@BindView(R.id.develop_channel)
    TextView developChannel;
	@BindView(R.id.develop_person)
    TextView developPerson;
	@BindView(R.id.develop_channel_title)
    TextView developChannelTitle;
	@BindView(R.id.btn_check)
	Button btnCheck;

	/**
	 * Created lazily on the first card-read tap; it stays null if no Bluetooth device was ever
	 * stored, which is why onDestroy checks it before releasing.
	 */
	private ReadWriteCardManager mReadWriteCardManager;
	/**
	 * Last card read. It stays null until deviceState delivers a successful read, and both the
	 * next button and saveCustInfo refuse to continue while it is null.
	 */
	IdCardItem idcardInfo;
	/**
	 * Both start as empty strings and are overwritten by initView, by onActivityResult or by
	 * updateDevelopInfo. saveCustInfo copies them into CustInfo and AssembleReqManager.
	 */
	String developChannelId = "",developPersonId = "";
	/**
	 * Only a successful amountQry response sets this to true, and no shown code sets it back to
	 * false.
	 */
	boolean isCheck = false;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_depositfee_main;
    }

    @Override
    protected void initView() {
        // Every developer whose getIf4G is "0" overwrites the previous one, so the last matching
        // entry in the list wins. If the list is non-empty but nothing matches, no developer is
        // set and the channel falls back to nothing.
        List<LoginBean.DeveloperBean> develops = DataManager.getInstance().getUserInfo().loginData.getDefDeveloper();
        if (develops != null && develops.size() > 0) {
            for (int i = 0; i < develops.size(); i++) {
                LoginBean.DeveloperBean developerBean = develops.get(i);
                if (TextUtils.equals("0", developerBean.getIf4G())) {
                    updateDevelopInfo(developerBean.getDealerName(), developerBean.getDealerId(), developerBean.getDeveloperName(), developerBean.getDeveloperId());

                    AssembleReqManager.getInstance().setDevelop_code(developerBean.getDeveloperId());
                    AssembleReqManager.getInstance().setDevelop_name(developerBean.getDeveloperName());
					AssembleReqManager.getInstance().setDealerId(developerBean.getDealerId());
                }
            }
        } else {
            // With no default developers, only the login channel is shown and developPersonId
            // stays empty, so the next button skips the remote developer check.
            developChannel.setText(DataManager.getInstance().getUserInfo().loginData.getChannelName());
            developChannelId = DataManager.getInstance().getUserInfo().loginData.getChannelId();
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.id_card_info_layout,R.id.btn_next,R.id.develop_person,R.id.btn_check})
    void onClick(View view){
		// The keyboard is hidden before dispatch so the toasts and the picker below are not
		// covered by the soft input.
		KeyboardUtils.hideSoftInput(this);
    	switch (view.getId()){
			case R.id.btn_check:
				// The raw text is compared and sent without trimming, unlike the spaces stripped
				// from the extra passed to the next screen.
				if(!preLoginBusnessNumberPhone.getText().toString().equals("")) {
					amountQry(preLoginBusnessNumberPhone.getText().toString());
				}else {
					ToastUtil.showToast(mContext,"请输入业务号码");
				}

				break;
    		case R.id.id_card_info_layout:
				prepareBlueToothDevice();
				break;
    		case R.id.btn_next:
				// Checks run in a fixed order and each failure shows a toast and returns: contact
				// name, phone, address, card read, then number check. Only when all pass does the
				// code save or verify the developer.
				if (!CommonUtil.checkContactNameVal(contactPerson.getText().toString().trim())) {
					ToastUtil.showToast(DepositFeeMainActivity.this, R.string.prelogin_tips_contact_person_check);
					return;
				} else if (!CommonUtil.checkContactPhoneVal(contactPhone.getText().toString().trim())) {
					ToastUtil.showToast(DepositFeeMainActivity.this, R.string.prelogin_tips_contact_phone_check);
					return;
				} else if (!CommonUtil.checkCommAddressVal(contactAddress.getText().toString().trim())) {
					ToastUtil.showToast(DepositFeeMainActivity.this, R.string.prelogin_tips_contact_address_check);
					return;
				} else if (idcardInfo == null) {
					ToastUtil.showToast(DepositFeeMainActivity.this, "请读取身份证信息");
					return;
				}else if (!isCheck){
					ToastUtil.showToast(DepositFeeMainActivity.this, "请校验正确业务号码");
					return;
				}else if (developPersonId != ""){
					// This branch does not navigate by itself; checkDevelopPerson repeats the
					// save-and-start steps of the else branch only after the server confirms the
					// developer.
					checkDevelopPerson();
				}else{
					saveCustInfo();
					Intent intent = new Intent(mContext,DepositFeeInfoActivity.class);
					intent.putExtra("serviceNumber",preLoginBusnessNumberPhone.getText().toString().replace(" ", ""));
					startActivity(intent);
					finish();
				}

				break;

			case R.id.develop_person:
                Intent intent = new Intent(mContext, DevelopChannelActivity.class).putExtra("flag", 1);
                // Request code 1 is the value onActivityResult matches to accept the picked
                // developer.
                startActivityForResult(intent, 1);
                break;
    	}
    }

    /**
     * 更新发展渠道和发展人
     *
     * @param developChannel   发展渠道名称
     * @param developChannelId 发展渠道id
     * @param developPerson    发展人名称
     * @param developPersonId  发展人id
     */
    private void updateDevelopInfo(String  developChannel, String developChannelId, String developPerson, String developPersonId) {
        // The channel and person values are written together, so the displayed names and the ids
        // sent later stay paired.
        this.developChannel.setText(developChannel);
        this.developChannelId = developChannelId;

        this.developPerson.setText(developPerson);
        this.developPersonId = developPersonId;
    }
    
    private void prepareBlueToothDevice() {
    	// A stored "bluetooth" preference is required; without it no manager is created and the
    	// user only gets a device prompt.
    	if (TextUtils.isEmpty(SharePrefUtil.getString(DepositFeeMainActivity.this, "bluetooth", ""))) {
    		ToastUtil.showToast(DepositFeeMainActivity.this, R.string.app_tips_device);
        } else {
    		mReadWriteCardManager = ReadWriteCardManager.getRWCardManager(DepositFeeMainActivity.this);
            // The handler must be attached before connect, because the read result comes back
            // asynchronously through deviceState, not as a return value.
            mReadWriteCardManager.setDeviceStateHandler(deviceState);
            mReadWriteCardManager.connect();
        }
    }

    private void setIdcardInfo(IdCardItem cardItem) {
    	
    	idcardInfo = cardItem;
    	// The placeholder text is hidden once a card is shown, and the photo is set further down.
    	idcardPhotoText.setVisibility(View.GONE);
    	
    	IdcardShowUtil idcardShowUtil = new IdcardShowUtil( DepositFeeMainActivity.this);
		nameText.setText(idcardShowUtil.setNameText(cardItem.name.trim()));

		// A null idCardType falls into the else branch, so it is shown and submitted as the "GAT"
		// card type.
		if (cardItem.idCardType != null && !cardItem.idCardType.equals("J")) {
			// 国内身份证
			
			if (cardItem.sex_code != null && !cardItem.sex_code.isEmpty()) {
				sexText.setText(idcardShowUtil.setGenderText(cardItem.getSexStr(cardItem.sex_code)));
			}
			if (cardItem.nation_code != null && !cardItem.nation_code.isEmpty()) {
				nationText.setText(idcardShowUtil.setNationText(IdCardItem.getNationStr(cardItem.nation_code)));
			}
			nationText.setVisibility(View.VISIBLE);
			documentType.setText("18位身份证");
			tvTrafficPremit.setVisibility(View.GONE);
			
		} else {
			// 港澳台身份证
			
			sexText.setText(idcardShowUtil.setGenderText(cardItem.getSexStr(cardItem.sex_code)));
			nationText.setVisibility(View.GONE);
			documentType.setText("港澳台身份证");
			tvTrafficPremit.setVisibility(View.VISIBLE);
			tvTrafficPremit.setText(idcardShowUtil.setTrafficText(cardItem.passNumber));
			
		}
		
		birthdayText.setText(idcardShowUtil.setBirthdayText(cardItem.birth_year));
		yearText.setText(idcardShowUtil.setMonthText(cardItem.birth_month, cardItem.birth_day));
		addressText.setText(idcardShowUtil.setAddressText(cardItem.address.trim()));
		idNumberText.setText(idcardShowUtil.setIdcardNumText(cardItem.id_num));
		issuingAgencyText.setText(idcardShowUtil.setAgencyText(cardItem.sign_office));
		validTimeText.setText(idcardShowUtil.setTimeText(cardItem.useful_s_date));
		
		idcardPhoto.setImageBitmap(cardItem.picBitmap);
		// The contact name and address are prefilled from the card but stay editable, and the
		// next-button validation reads these edited fields.
		contactPerson.setText(cardItem.name.trim());
		contactAddress.setText(cardItem.address.trim());

		// AssembleReqManager receives the card type code here. For the else case, the pass number
		// is also stored as the second certificate number.
		if (cardItem.idCardType != null && !cardItem.idCardType.equals("J")) {
			AssembleReqManager.getInstance().setIdCardType("SFZ18");
		} else {
			AssembleReqManager.getInstance().setIdCardType("GAT");
			AssembleReqManager.getInstance().setCert_num2(cardItem.passNumber);
		}
		
    }
    
    Handler deviceState = new Handler(){
    	@Override
    	public void handleMessage(Message msg) {
    		// Only a READIDCARD message with arg1 of 0 and a non-null IdCardItem updates the form.
    		// Every other message, including failed reads, is ignored silently.
    		if (msg.what == ReadWriteCardManager.READIDCARD) {
    			if (msg.arg1 == 0) {
    				IdCardItem cardItem = (IdCardItem) msg.obj;
    				if (cardItem != null) {
						setIdcardInfo(cardItem);
					}
				}
			}
    	}
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mReadWriteCardManager != null) {
            // Releases the card-reader connection opened in prepareBlueToothDevice.
            mReadWriteCardManager.onDestory();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        // Result code 11 with a serializable "bean" extra carries the picked developer. Any other
        // result leaves the current developer unchanged.
        if (requestCode == 1 && resultCode == 11) {   // 从发展渠道选择发展人
            DealerBean bean = (DealerBean) data.getSerializableExtra("bean");
            if (bean == null) return;
            updateDevelopInfo(bean.getDealerName(), bean.getDealerId(), bean.getEmployeeName(), bean.getEmployeeId());

            // The employee id and name from the picker become the develop code and name, and the
            // dealer id becomes the dealer.
            AssembleReqManager.getInstance().setDevelop_code(bean.getEmployeeId());
            AssembleReqManager.getInstance().setDevelop_name(bean.getEmployeeName());
            AssembleReqManager.getInstance().setDealerId(bean.getDealerId());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();

        // The home button finishes the screen, and the event is still passed to the superclass.
        if (itemId == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

	/**
     * 保存用户信息
     */
    public void saveCustInfo() {

		// This guard repeats the next-button check because saveCustInfo is public and is also
		// called from the checkDevelopPerson callback.
		if (idcardInfo == null) {
			ToastUtil.showToast(DepositFeeMainActivity.this, R.string.pre_login_tips_enter_customer_info);
			return;
		}

		CustInfo info = new CustInfo();
		info.setCustomerName(idcardInfo.name.trim());
		info.setCertNum(idcardInfo.id_num);
		info.setCertSex(idcardInfo.getSexStr(idcardInfo.sex_code));
		info.setCertType("");
		info.setCertPhoto("");
		info.setCertAddr(idcardInfo.address.trim());

		// A useful_s_date longer than 10 characters is treated as holding the whole validity range
		// already. Otherwise the start and end parts are joined with "-". Expire and effective
		// dates always receive the same string.
		if (idcardInfo.useful_s_date.length() > 10) {
			info.setCertExpireDate(idcardInfo.useful_s_date);
			info.setCertEffectedDate(idcardInfo.useful_s_date);
		} else {
			info.setCertExpireDate(idcardInfo.useful_s_date + "-" + idcardInfo.useful_e_date);
			info.setCertEffectedDate(idcardInfo.useful_s_date + "-" + idcardInfo.useful_e_date);
		}

		info.setCertIssuedat(idcardInfo.sign_office);

		// A nation is recorded only for the domestic card type. A null or "J" type gets an empty
		// nation.
		if (idcardInfo.idCardType != null && !idcardInfo.idCardType.equals("J")) {
			info.setCertNation(IdCardItem.getNationStr(idcardInfo.nation_code));
		} else {
			info.setCertNation("");
		}

		info.setCertVerified("");
		// Year, month and day are concatenated as strings with no separator.
		info.setCustBirthday(idcardInfo.birth_year + idcardInfo.birth_month + idcardInfo.birth_day);
		info.setContactName(contactPerson.getText().toString().trim());
		info.setContactPhone(contactPhone.getText().toString().trim());
		info.setCustomerAdder(contactAddress.getText().toString().trim());
		info.setDevelopPersonId(developPersonId);
		info.setDevelopChannelId(developChannelId);
		// These values overwrite the develop code and name set by initView or onActivityResult,
		// with the ids held at save time.
		AssembleReqManager.getInstance().setDevelop_code(developPersonId);
		AssembleReqManager.getInstance().setDevelop_name(developChannelId);

		AssembleReqManager.getInstance().setFazhanren_name(developPerson.getText().toString());
		AssembleReqManager.getInstance().setFazhanqudao(developChannel.getText().toString());

		AssembleReqManager.getInstance().setmCustInfo(info);

		OrderSub.OrderSubmitReqBean orderSubmitReq = new OrderSub.OrderSubmitReqBean();

		String sex_code;

		// Any sex text other than "男" becomes "F", including an unknown code.
		sex_code = idcardInfo.getSexStr(idcardInfo.sex_code).equals("男") ? "M" : "F";

		// Same length test as above. For a combined string shaped like YYYYMMDD-YYYYMMDD (17
		// characters), substring(0, 8) gives the start and substring(9) skips the dash to give the
		// end.
		if (idcardInfo.useful_s_date.length() > 10) {
			orderSubmitReq.setCust_info(AssembleReqManager.getInstance().getCustInfo(

					idcardInfo.id_num,
					idcardInfo.name.trim(),
					idcardInfo.address.trim(),
					IdCardItem.getNationStr(idcardInfo.nation_code),
					sex_code,
					idcardInfo.birth_year + idcardInfo.birth_month + idcardInfo.birth_day,
					idcardInfo.useful_s_date.substring(9),
					idcardInfo.sign_office,
					idcardInfo.useful_s_date.substring(0, 8)));
			// Both branches replace the order request held by AssembleReqManager with a new one
			// that carries only customer info.
			AssembleReqManager.getInstance().setOrderSubmitReq(orderSubmitReq);
		} else {
			orderSubmitReq.setCust_info(AssembleReqManager.getInstance().getCustInfo(

					idcardInfo.id_num,
					idcardInfo.name.trim(),
					idcardInfo.address.trim(),
					IdCardItem.getNationStr(idcardInfo.nation_code),
					sex_code,
					idcardInfo.birth_year + idcardInfo.birth_month + idcardInfo.birth_day,
					idcardInfo.useful_e_date,
					idcardInfo.sign_office,
					idcardInfo.useful_s_date));
			AssembleReqManager.getInstance().setOrderSubmitReq(orderSubmitReq);
		}

    }


	private void amountQry(String serviceNumber) {

		// The progress dialog stays up until the handler below receives any message, whether
		// success or failure.
		showProgress(getString(R.string.app_tips_loading));

		//公共部分
		BaseCommonModel commonModel = new BaseCommonModel(mContext);
		commonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
		commonModel.setAccept_time();
		commonModel.setApply_event("0");
		commonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
		commonModel.setMethod("ecaop.trades.subscription.comm.account.query");
		// Each query gets a fresh order number from CommonUtil, and the session id is read from
		// preferences at call time.
		commonModel.setOrder_no(CommonUtil.getRandomOrdersId(DepositFeeMainActivity.this));
		commonModel.setService_id(serviceNumber);
		commonModel.setSessionID(SharePrefUtil.getString(DepositFeeMainActivity.this, "sessionId", ""));
		commonModel.setStep_flag("0");
		commonModel.setService_kind("9");

		NumQry numQry = new NumQry();
		numQry.setService_num(serviceNumber);

		BaseRequestModel<NumQry> baseRequestModel = new BaseRequestModel<>();
		baseRequestModel.setCommon(commonModel);
		baseRequestModel.setContent(numQry);

		Gson gson = new Gson();
		// The request is serialized to a JSON string here, whereas checkDevelopPerson passes the
		// model object to the instance post method.
		String json = gson.toJson(baseRequestModel);

		OkHttpUtils.getInstance(DepositFeeMainActivity.this);
		OkHttpUtils.post(Const.URL_BUSINESS, json, new Handler() {
			@Override
			public void handleMessage(Message msg) {

				hideProgress();

				switch (msg.what) {

					case Const.REQUEST_SERVER_FAUILUE:

						ToastUtil.showToast(DepositFeeMainActivity.this, R.string.app_connnect_failure);

						break;

					case Const.REQUEST_SERVER_SUCCESS:

						try {

							Gson gson = new Gson();

							String json = msg.obj.toString();
							PaymentNumQryRes baseResponseModel = gson.fromJson(json, PaymentNumQryRes.class);

							if (baseResponseModel != null) {
								// isCheck becomes true only when the response has no timeout code
								// and both the outer res_code and the inner result code count as
								// success. When the outer checks fail, nothing is shown here.
								if (!isTimeout(baseResponseModel.getCode()) && CommonUtil.isReqSuccess(baseResponseModel.getRes_code())) {
									if (CommonUtil.isReqSuccess(baseResponseModel.getResult().getCode())) {
										isCheck = true;
									} else {
										// The server's result message is shown as is; isCheck
										// keeps whatever value it had before.
										ToastUtil.showToast(DepositFeeMainActivity.this, baseResponseModel.getResult().getMsg());
									}
								}
							}

						} catch (Exception e) {
							// Any parsing failure, or a null result, is only printed, so the user
							// sees no message and isCheck is unchanged.
							e.printStackTrace();
						}

						break;

					default:
						break;
				}

			}
		});

	}

	public void checkDevelopPerson(){
		showProgress(getString(R.string.app_tips_loading));

		//公共部分
		BaseCommonModel commonModel = new BaseCommonModel(mContext);
		commonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
		commonModel.setAccept_time();
		// This developer check uses a different method and apply event from amountQry, and sends
		// an empty service id.
		commonModel.setApply_event("302");
		commonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
		commonModel.setMethod("ecaop.trades.query.channel.convert.qry");
		commonModel.setOrder_no(CommonUtil.getRandomOrdersId(DepositFeeMainActivity.this));
		commonModel.setService_id("");
		commonModel.setSessionID(SharePrefUtil.getString(DepositFeeMainActivity.this, "sessionId", ""));
		commonModel.setStep_flag("0");
		commonModel.setService_kind("9");

		ChannelQueryModel channelQueryModel = new ChannelQueryModel();
		channelQueryModel.setOp_type("12");
		// The developer id picked or defaulted earlier is the only value being looked up.
		channelQueryModel.setOp_value(developPersonId);

//请求参数
		BaseRequestModel<ChannelQueryModel> baseRequestModel = new BaseRequestModel<>();
		baseRequestModel.setCommon(commonModel);
		baseRequestModel.setContent(channelQueryModel);

		OkHttpUtils.getInstance(DepositFeeMainActivity.this).post(Const.URL_BUSINESS, baseRequestModel,new Handler(){
			@Override
			public void handleMessage(Message msg) {
				hideProgress();

				switch (msg.what) {

					case Const.REQUEST_SERVER_FAUILUE:

						ToastUtil.showToast(mContext, R.string.app_connnect_failure);

						break;

					case Const.REQUEST_SERVER_SUCCESS:

						try {

							Gson gson = new Gson();

							String json = msg.obj.toString();
							CheckDevelopBean developBean = gson.fromJson(json, CheckDevelopBean.class);

							if (developBean != null) {
								if (!isTimeout(developBean.getRes_code())) {
									// Success requires the literal result code "00000", not
									// CommonUtil.isReqSuccess.
									if (developBean.getResult().getCode().equals("00000")) {
										// Both the returned channel id and developer must be
										// non-empty. If either is empty the user is told to check
										// again and stays on this screen.
										if(developBean.getResult().getResp().getZb_channel_id().equals("") || developBean.getResult().getResp().getZb_developer().equals("")){
											ToastUtil.showToast(mContext,"发展人校验不通过，请重新校验！");
										}else {
											// These are the same save-and-navigate steps as the
											// next button's direct path, so both exits fill
											// AssembleReqManager before DepositFeeInfoActivity
											// starts.
											saveCustInfo();
											Intent intent = new Intent(mContext,DepositFeeInfoActivity.class);
											intent.putExtra("serviceNumber",preLoginBusnessNumberPhone.getText().toString().replace(" ", ""));
											startActivity(intent);
											finish();
										}
									}else {
										String res_message = developBean.getRes_message();
										// An error with an empty res_message ends with no toast at
										// all.
										if (!TextUtils.isEmpty(res_message)) {
											ToastUtil.showToast(mContext, res_message);
										}
									}
								}
							}

						} catch (Exception e) {
							// Any exception, including a null result or resp object, ends here.
							// The toast chosen depends on the displayed developer name, and the
							// screen stays open.
							if(developPerson.getText().toString() == ""){
								ToastUtil.showToast(mContext,"请选择发展人");
							}else {
								ToastUtil.showToast(mContext,"发展人校验不通过，请重新校验！");
							}
							e.printStackTrace();
						}

						break;

					default:
						break;
				}

			}

		});
	}

}
