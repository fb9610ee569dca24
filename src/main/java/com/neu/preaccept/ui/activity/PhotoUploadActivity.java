/*
 * Collects ID and customer photos for an order screen, checks them against a remote photo rule,
 * and uploads them. initData reads the intent extras and empties the photo directory, then
 * initView picks a business type and calls first(). first() sends the "PHOTO_YN" query, which sets
 * match_manner, YNH, face_match_manner and may preload an earlier photo. Photo taps open the
 * camera, or the liveness screen when YNH is "H", and onActivityResult stores each accepted image
 * as Base64 in pMap. The commit button calls upload() directly or goes through selectPhoto(), and
 * both network callbacks run on a main-thread Handler.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.megvii.livenesslib.LivenessActivity;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.GoodsListRespBean;
import com.neu.preaccept.bean.PhotoSyncRes;
import com.neu.preaccept.bean.SelectPhoneRes;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.model.PhotoSync;
import com.neu.preaccept.model.SelectPhotoModel;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.ImageUtil;
import com.neu.preaccept.utils.KeyboardUtils;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

/**
 * 照片上传
 */
public class PhotoUploadActivity extends BaseActivity {

    /**
     * Keys into pMap, one per stored photo slot; upload() copies each key's value into the
     * matching PhotoSync field.
     */
    private final String PHOTO_NAME1 = "PHOTO_NAME1";
    private final String PHOTO_NAME2 = "PHOTO_NAME2";
    private final String PHOTO_NAME3 = "PHOTO_NAME3";
    private final String PHOTO_NAME4 = "PHOTO_NAME4";
    private final String PHOTO_NAME5 = "PHOTO_NAME5";
    /**
     * PHOTO_NAME8 and PHOTO_NAME9 hold the front and back ID images from iv_photo1a and
     * iv_photo1b; upload() sends them as the 2a/2b fields for the agent business type and as 1a/1b
     * otherwise.
     */
    private final String PHOTO_NAME8 = "PHOTO_NAME1a";
    private final String PHOTO_NAME9 = "PHOTO_NAME1b";
    @BindView(R.id.iv_photo1a)
    ImageView iv_photo1a;
    @BindView(R.id.iv_photo1b)
    ImageView iv_photo1b;
    @BindView(R.id.photo_bus_type_view)
    TextView busType;
    @BindView(R.id.photo1)
    ImageView photo1;
    @BindView(R.id.photo2)
    ImageView photo2;
    @BindView(R.id.photo3)
    ImageView photo3;
    @BindView(R.id.photo4)
    ImageView photo4;
    @BindView(R.id.photo5)
    ImageView photo5;
    @BindView(R.id.photo52)
    ImageView photo52;
    @BindView(R.id.photo53)
    ImageView photo53;
    @BindView(R.id.photo54)
    ImageView photo54;
    @BindView(R.id.rl_photo_layout_1a)
    RelativeLayout rl_photo_layout_1a;
    @BindView(R.id.rl_photo_layout_1b)
    RelativeLayout rl_photo_layout_1b;
    @BindView(R.id.photo_layout_pagerless)
    RelativeLayout layoutPagerless;
    @BindView(R.id.photo_layout_pagerless2)
    RelativeLayout layoutPagerless2;
    @BindView(R.id.photo_layout_pagerless3)
    RelativeLayout layoutPagerless3;
    @BindView(R.id.photo_layout_pagerless4)
    RelativeLayout layoutPagerless4;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.photo_layout_old_cus)
    RelativeLayout layoutOldCus;
    @BindView(R.id.photo_layout_old_cus_agency)
    RelativeLayout layoutOldCusAgency;
    @BindView(R.id.photo_layout_new_cus)
    RelativeLayout layoutNewCus;
    @BindView(R.id.photo_layout_new_cus_agency)
    RelativeLayout layoutNewCusAgency;
    @BindView(R.id.ll_daibanren_view)
    LinearLayout ll_daibanren_view;
    @BindView(R.id.tv_daibanren_number)
    TextView tv_daibanren_number;
    @BindView(R.id.tv_daibanren_name)
    TextView tv_daibanren_name;
    /**
     * Request code for LivenessActivity, so its result can be told apart from camera, type-chooser
     * and verification results in onActivityResult.
     */
    private static final int PAGE_INTO_LIVENESS = 100;
    /**
     * fileName is the raw camera output and fileName2 the compressed, watermarked copy; both are
     * reassigned on every takePhoto() call.
     */
    private String fileName = "";
    private String fileName2 = "";
    String certName = "";
    String certNum = "";
    String busiId = "";
    /**
     * Set from the query's busi_rule_value; when it is "H", commit calls upload() straight away
     * and upload() also fills photo_name11.
     */
    String match_manner = "0";
    String face_match_manner = "0";
    /**
     * Starts as "A" and is switched to "H" only by first(); while it is "H", taps on photo1 and
     * photo2 open liveness detection instead of the camera.
     */
    String YNH = "A";
    /**
     * Filled by first() when the query returns a non-empty custReqSwiftNum; upload() then sends
     * both numbers and leaves out menu_id and match_manner.
     */
    String custReqSwiftNum = "";
    String oldCustReqSwiftNum = "";
    /**
     * Base64 image string returned by PhotoUpLoadShiMingActivity; upload() sends it as
     * chip_photo_new_age for the agent business type.
     */
    String shimingbitmap = "";
    /**
     * Index of the chosen business type in typeList; isCommitEnable() uses it to decide which
     * single slot must be filled.
     */
    private int position = 0;
    private ArrayList<String> typeList = null;
    /**
     * Replaced by a fresh map on every updateBusType() call, with every key seeded to "" so that
     * pMap.get never returns null for these keys.
     */
    Map<String, String> pMap = null;
    Bitmap bitmap;
    /**
     * Slot chosen by the last tap, 0 to 9; onActivityResult reads it to decide which ImageView and
     * pMap key the returned image goes to.
     */
    private int selectItem = 0;
    public static final int REQUEST_ACTIVITY_BUS_TYPE = 19;
    /**
     * Chip photo sent as chip_photo_new by upload(); initData takes it from AssembleReqManager for
     * "cbss_NR" and from the "bitmap" extra otherwise.
     */
    Bitmap photobitmap;
    File file;
    boolean isShowPagerless;
    private GoodsListRespBean.GoodsOfferListBean goods;
    private String busiType;
    List<Bitmap> list = new ArrayList<>();
    String fileName3 = "";
    private String image = "";
    /**
     * Agent ID number from the verification screen; while it is empty, commit is refused for the
     * agent type and first() sends no cert_num.
     */
    private String dailirenNumber = "";

    /**
     * Relies on initData having set busiId and certNum. Hides the four paperless layouts, then
     * chooses the starting business type from the holder's age.
     */
    @Override
    protected void initView() {
        layoutPagerless.setVisibility(View.GONE);
        layoutPagerless2.setVisibility(View.GONE);
        layoutPagerless3.setVisibility(View.GONE);
        layoutPagerless4.setVisibility(View.GONE);
        position = 0;
        // For a known menu id, a holder under 16 is forced to type 1 (agent) with the selector
        // locked; updateBusType(1) opens the verification screen, and first() runs only when that
        // screen returns. Otherwise type 0 is used and the query runs at once.
        if (!busiId.equals("no")) {
            if (IdNOToAge(certNum) < 16) {
                position = 1;
                busType.setEnabled(false);
                updateBusType(position);
            } else {
                updateBusType(position);
                first();
            }
        } else {
            updateBusType(position);
            first();
        }
    }

    /**
     * Builds two fresh paths from the current time, fileName for the camera output and fileName2
     * (suffix "ll.jpg") for the watermarked copy that onActivityResult measures.
     */
    private void takePhoto() {
        fileName = ImageUtil.BaseFilePath() + System.currentTimeMillis() + ".jpg";
        fileName2 = ImageUtil.createDir() + System.currentTimeMillis() + "ll.jpg";
        // Hides the keyboard before the camera opens, then starts the capture that writes to
        // fileName.
        KeyboardUtils.hideSoftInput(this);
        ImageUtil.cameraIntent(this, fileName);
    }

    /**
     * Must run before initView, which reads the certNum and busiId set here.
     */
    @Override
    protected void initData() {
        // Empties the photo directory so that files from an earlier session do not stay next to
        // this session's images.
        file = new File(ImageUtil.createDir());
        if (file != null) {
            clearDir(file);
        }

        certName = getIntent().getStringExtra("certName");
        certNum = getIntent().getStringExtra("certNum");
        busiId = getIntent().getStringExtra("busi_menu_id");
        typeList = new ArrayList<>();
        // Copies the string-array resource into an ArrayList because putStringArrayListExtra in
        // onClick needs that type.
        for (int i = 0; i < getResources().getStringArray(R.array.photo_bus_type).length; i++) {
            typeList.add(getResources().getStringArray(R.array.photo_bus_type)[i]);
        }
        busiType = getIntent().getStringExtra("busiType");
        // For "cbss_NR" the chip photo comes from AssembleReqManager and goods is read;
        // toSelectMobileNum() dereferences goods, so it only works on this path.
        if (!TextUtils.isEmpty(busiType) && busiType.equals("cbss_NR")) {
            photobitmap = AssembleReqManager.getInstance().getBitmap();
            goods = (GoodsListRespBean.GoodsOfferListBean) getIntent().getSerializableExtra("goods");
        } else {
            photobitmap = getIntent().getParcelableExtra("bitmap");
        }
    }

    /**
     * One handler for the type selector, every photo slot and commit; each photo tap records
     * selectItem before starting the capture so that onActivityResult knows the target slot.
     */
    @OnClick({R.id.photo1, R.id.photo_bus_type_view, R.id.photo2, R.id.photo3, R.id.photo4,
            R.id.photo5, R.id.photo52, R.id.photo53, R.id.photo54, R.id.btn_commit, R.id.iv_photo1a, R.id.iv_photo1b})
    void onClick(View view) {
        KeyboardUtils.hideSoftInput(this);
        Intent intent;
        switch (view.getId()) {
            // Opens the type chooser with the current index; its answer comes back under
            // REQUEST_ACTIVITY_BUS_TYPE with result code 0.
            case R.id.photo_bus_type_view:
                intent = new Intent(this, ChoicePayTypeActivity.class);
                intent.putExtra("title", getString(R.string.photo_upload_bus_type));
                intent.putExtra("position", position);
                intent.putStringArrayListExtra("typeList", typeList);
                startActivityForResult(intent, REQUEST_ACTIVITY_BUS_TYPE);
                break;
            case R.id.photo1:
                // isDaiBanRen has to be set before liveness starts, because the liveness result
                // handler uses it to choose photo2 and PHOTO_NAME2 (true) or photo1 and
                // PHOTO_NAME1 (false).
                if (YNH.equals("H")) {
                    isDaiBanRen = false;
                    startActivityForResult(new Intent(PhotoUploadActivity.this, LivenessActivity.class), PAGE_INTO_LIVENESS);
                } else {
                    selectItem = 0;
                    takePhoto();
                    break;
                }
                break;
            case R.id.photo2:
                if (YNH.equals("H")) {
                    isDaiBanRen = true;
                    startActivityForResult(new Intent(PhotoUploadActivity.this, LivenessActivity.class), PAGE_INTO_LIVENESS);
                } else {
                    selectItem = 1;
                    takePhoto();
                    break;
                }
                break;
            case R.id.photo3:
                selectItem = 2;
                takePhoto();
                break;
            case R.id.photo4:
                selectItem = 3;
                takePhoto();
                break;
            case R.id.photo5:
                selectItem = 4;
                takePhoto();
                break;
            case R.id.photo52:
                selectItem = 5;
                takePhoto();
                break;
            case R.id.photo53:
                selectItem = 6;
                takePhoto();
                break;
            case R.id.photo54:
                selectItem = 7;
                takePhoto();
                break;
            case R.id.iv_photo1a:
                selectItem = 8;
                takePhoto();
                break;
            case R.id.iv_photo1b:
                selectItem = 9;
                takePhoto();
                break;
            case R.id.btn_commit:
                // For the agent type, commit is refused until the verification screen has supplied
                // an agent number.
                if (busType.getText().toString().equals("代办人") && dailirenNumber.equals("")) {
                    ToastUtil.showToast(this, "代办人身份未校验");
                } else {
                    // When the rule is already "H", or no menu id was given ("no"), the photos are
                    // uploaded directly; in every other case selectPhoto() asks the server first
                    // and decides.
                    if (match_manner.equals("H")) {
                        upload();
                    } else {
                        if (busiId.equals("no")) {
                            upload();
                        } else {
                            selectPhoto();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Decodes a NO_WRAP Base64 string into a Bitmap; any exception, such as invalid Base64,
     * returns null, and BitmapFactory also yields null when the bytes are not an image.
     */
    public static Bitmap convertStringToIcon(String st) {
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(st, Base64.NO_WRAP);
            bitmap =
                    BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * True when liveness was started from photo2 (agent slot) and false when started from photo1.
     */
    private boolean isDaiBanRen = false;

    /**
     * Dispatches on request code: 1 and 3 are image results, REQUEST_ACTIVITY_BUS_TYPE is the type
     * chooser, 0 with RESULT_SHIMING is agent verification, and PAGE_INTO_LIVENESS is liveness.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Compresses the capture at quality 40 with a watermark into fileName2, and keeps the
            // bitmap that is shown and encoded.
            bitmap = ImageUtil.compressImageAndWatermark(fileName, fileName2, 40);
            Log.e("nst", ImageUtil.imagelength(fileName2) / 1024 + "");
            // An image is rejected when fileName2 is over 120 KB in whole kilobytes (integer
            // division, so 123000 bytes gives 120 and passes while 124000 gives 121 and fails) or
            // when its Base64 re-encode is over 200000 characters, which is about 150000 JPEG
            // bytes. A rejected image is sent to the crop intent on the original file.
            if (ImageUtil.imagelength(fileName2) / 1024 > 120 || bitmapToBase64(bitmap).length() > 200000) {// 太大
                ToastUtil.showToast(PhotoUploadActivity.this, "照片过大");
                ImageUtil.corpIntent(this, ImageUtil.getUri(fileName),
                        ImageUtil.getUri(fileName));
            } else {
                // The raw capture is only deleted once the image is accepted, because a rejected
                // one is still needed as the crop source.
                ImageUtil.deleteFile(fileName);

                String strBase64 = bitmapToBase64(bitmap);
                switch (selectItem) {
                    // Slots 0, 1, 2, 8 and 9 are also written into the order bean with flag "3"
                    // and saved by writeToFile(); an IOException there is only printed, and the
                    // slot stays filled.
                    case 0:
                        //身份证
                        photo1.setImageBitmap(bitmap);
                        pMap.put(PHOTO_NAME1, strBase64);
                        ImageUtil.deleteFile(fileName2);
                        AssembleReqManager.getInstance().getOrderGoOnBean().setPhoto1(ImageUtil.bitmapToString(bitmap));
                        AssembleReqManager.getInstance().getOrderGoOnBean().setFlag("3");//照片和工单号都有了
                        try {
                            writeToFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1:
                        //户口簿
                        photo2.setImageBitmap(bitmap);
                        pMap.put(PHOTO_NAME2, strBase64);
                        ImageUtil.deleteFile(fileName2);
                        AssembleReqManager.getInstance().getOrderGoOnBean().setPhoto2(ImageUtil.bitmapToString(bitmap));
                        AssembleReqManager.getInstance().getOrderGoOnBean().setFlag("3");//照片和工单号都有了
                        try {
                            writeToFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        //new
                        photo3.setImageBitmap(bitmap);
                        pMap.put(PHOTO_NAME3, strBase64);
                        ImageUtil.deleteFile(fileName2);
                        AssembleReqManager.getInstance().getOrderGoOnBean().setPhoto3(ImageUtil.bitmapToString(bitmap));
                        AssembleReqManager.getInstance().getOrderGoOnBean().setFlag("3");//照片和工单号都有了
                        try {
                            writeToFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 3:
                        //oldcard
                        photo4.setImageBitmap(bitmap);
                        pMap.put(PHOTO_NAME4, strBase64);
                        ImageUtil.deleteFile(fileName2);
                        break;
                    case 4:
                        //无纸化
                        photo5.setImageBitmap(bitmap);
                        break;
                    case 5:
                        //无纸化
                        photo52.setImageBitmap(bitmap);
                        break;
                    case 6:
                        //无纸化
                        photo53.setImageBitmap(bitmap);
                        break;
                    case 7:
                        //无纸化
                        photo54.setImageBitmap(bitmap);
                        break;
                    case 8:
                        //身份证正面
                        iv_photo1a.setImageBitmap(bitmap);
                        pMap.put(PHOTO_NAME8, strBase64);
                        ImageUtil.deleteFile(fileName2);
                        AssembleReqManager.getInstance().getOrderGoOnBean().setPhoto1a(ImageUtil.bitmapToString(bitmap));
                        AssembleReqManager.getInstance().getOrderGoOnBean().setFlag("3");//照片和工单号都有了
                        try {
                            writeToFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 9:
                        //身份证反面
                        iv_photo1b.setImageBitmap(bitmap);
                        pMap.put(PHOTO_NAME9, strBase64);
                        ImageUtil.deleteFile(fileName2);
                        AssembleReqManager.getInstance().getOrderGoOnBean().setPhoto1b(ImageUtil.bitmapToString(bitmap));
                        AssembleReqManager.getInstance().getOrderGoOnBean().setFlag("3");//照片和工单号都有了
                        try {
                            writeToFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                }

                // Rechecks the required slot for the current type after every accepted image, so
                // filling a slot the type does not need leaves commit disabled.
                if (isCommitEnable()) {
                    btnCommit.setEnabled(true);
                    btnCommit.setAlpha(1.0f);
                } else {
                    btnCommit.setEnabled(false);
                    btnCommit.setAlpha(0.5f);
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 3) {
            // Same size rule and slot mapping as request code 1, but compressed at quality 60 and
            // without touching the order bean or writeToFile().
            bitmap = ImageUtil.compressImageAndWatermark(fileName, fileName2, 60);
            Log.e("nst", ImageUtil.imagelength(fileName2) / 1024 + "");

            if (ImageUtil.imagelength(fileName2) / 1024 > 120 || bitmapToBase64(bitmap).length() > 200000) {
                ToastUtil.showToast(PhotoUploadActivity.this, "照片过大");
                ImageUtil.corpIntent(this, ImageUtil.getUri(fileName),
                        ImageUtil.getUri(fileName));
            } else {
                ImageUtil.deleteFile(fileName);

                String strBase64 = bitmapToBase64(bitmap);
                switch (selectItem) {
                    case 0:
                        //身份证
                        photo1.setImageBitmap(bitmap);
                        pMap.put(PHOTO_NAME1, strBase64);
                        ImageUtil.deleteFile(fileName2);
                        break;
                    case 1:
                        //户口簿
                        photo2.setImageBitmap(bitmap);
                        pMap.put(PHOTO_NAME2, strBase64);
                        ImageUtil.deleteFile(fileName2);
                        break;
                    case 2:
                        //new
                        photo3.setImageBitmap(bitmap);
                        pMap.put(PHOTO_NAME3, strBase64);
                        ImageUtil.deleteFile(fileName2);
                        break;
                    case 3:
                        //oldcard
                        photo4.setImageBitmap(bitmap);
                        pMap.put(PHOTO_NAME4, strBase64);
                        ImageUtil.deleteFile(fileName2);
                        break;
                    case 4:
                        //无纸化
                        photo5.setImageBitmap(bitmap);
                        break;
                    case 5:
                        //无纸化
                        photo52.setImageBitmap(bitmap);
                        break;
                    case 6:
                        //无纸化
                        photo53.setImageBitmap(bitmap);
                        break;
                    case 7:
                        //无纸化
                        photo54.setImageBitmap(bitmap);
                        break;
                    case 8:
                        //代办人正面
                        iv_photo1a.setImageBitmap(bitmap);
                        pMap.put(PHOTO_NAME8, strBase64);
                        ImageUtil.deleteFile(fileName2);
                        break;
                    case 9:
                        //代办人反面
                        iv_photo1b.setImageBitmap(bitmap);
                        pMap.put(PHOTO_NAME9, strBase64);
                        ImageUtil.deleteFile(fileName2);
                        break;
                }

                if (isCommitEnable()) {
                    btnCommit.setEnabled(true);
                    btnCommit.setAlpha(1.0f);
                } else {
                    btnCommit.setEnabled(false);
                    btnCommit.setAlpha(0.5f);
                }
            }
        } else if (requestCode == REQUEST_ACTIVITY_BUS_TYPE && resultCode == 0) {
            //返回
            if (data != null) {
                // Switching type resets pMap and every photo, so images taken for the previous
                // type are dropped.
                position = data.getIntExtra("type", 0);
                updateBusType(position);
            }
        } else if (requestCode == 0 && resultCode == PhotoUpLoadShiMingActivity.RESULT_SHIMING) {
            if (data != null) {
                dailirenNumber = data.getStringExtra("shimingcust");
                // trim() is applied only to the displayed text; dailirenNumber itself keeps any
                // surrounding spaces.
                tv_daibanren_number.setText(dailirenNumber.trim());
                tv_daibanren_name.setText(data.getStringExtra("shimingcustname"));
                shimingbitmap = data.getStringExtra("shimingbitmap");
                first();
            }
        } else if (requestCode == PAGE_INTO_LIVENESS && resultCode == RESULT_OK) {
            try {
                // A missing data Intent or malformed JSON ends up in the catch below, which only
                // prints the trace and leaves the slots unchanged.
                JSONObject jsonObject = new JSONObject(data.getStringExtra("result"));
                int resultCode2 = jsonObject.optInt("resultcode");
                // The liveness "resultcode" is compared with the resource id of
                // R.string.verify_success, not with the text of that string.
                if (resultCode2 == R.string.verify_success) {
                    String img = jsonObject.optString("img");
                    Bitmap.createScaledBitmap(convertStringToIcon(img), 200, 330, true);
                    // The returned image is decoded and given a time watermark before it is shown
                    // and encoded; if decoding gives null, the exception goes to the catch below.
                    Bitmap bitmap_add = ImageUtil.AddTimeWatermark(convertStringToIcon(img));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        Log.e("----", convertStringToIcon(img).getAllocationByteCount() + "");
                    }
                    String strBase64 = bitmapToBase64(bitmap_add);
                    // isDaiBanRen was set by the click that opened liveness: photo2 fills the
                    // agent slot PHOTO_NAME2 and photo1 fills the customer slot PHOTO_NAME1.
                    if (isDaiBanRen) {
                        photo2.setImageBitmap(bitmap_add);
                        pMap.put(PHOTO_NAME2, strBase64);
                    } else {
                        photo1.setImageBitmap(bitmap_add);
                        pMap.put(PHOTO_NAME1, strBase64);
                    }
                    // Same commit rule as after a camera photo: only the slot required by the
                    // current type enables the button.
                    if (isCommitEnable()) {
                        btnCommit.setEnabled(true);
                        btnCommit.setAlpha(1.0f);
                    } else {
                        btnCommit.setEnabled(false);
                        btnCommit.setAlpha(0.5f);
                    }
                } else {
                    ToastUtil.showToast(this, "活体检测失败，请重试");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 重置照片并按业务类型切换布局
     */
    private void updateBusType(int busTypeIndex) {
        // Seeds every slot with "" rather than leaving it absent, so isCommitEnable() and upload()
        // can call pMap.get and String methods without a null check, and commit starts disabled.
        pMap = new HashMap<>();
        pMap.put(PHOTO_NAME1, "");
        pMap.put(PHOTO_NAME2, "");
        pMap.put(PHOTO_NAME3, "");
        pMap.put(PHOTO_NAME4, "");
        pMap.put(PHOTO_NAME5, "");
        pMap.put(PHOTO_NAME8, "");
        pMap.put(PHOTO_NAME9, "");

        // Resets the placeholders of the main and ID-face slots; this is needed because pMap has
        // just been cleared.
        photo1.setImageResource(R.drawable.app_photo_icon);
        photo2.setImageResource(R.drawable.app_photo_icon);
        photo3.setImageResource(R.drawable.app_photo_icon);
        photo4.setImageResource(R.drawable.app_photo_icon);
        photo5.setImageResource(R.drawable.app_photo_icon);
        iv_photo1a.setImageResource(R.drawable.app_photo_icon);
        iv_photo1b.setImageResource(R.drawable.app_photo_icon);
        if (isCommitEnable()) {
            btnCommit.setEnabled(true);
            btnCommit.setAlpha(1.0f);
        } else {
            btnCommit.setEnabled(false);
            btnCommit.setAlpha(0.5f);
        }

        // busTypeIndex must be a valid index into typeList, or get() throws.
        busType.setText(typeList.get(busTypeIndex));
        // Index 0 and any index without its own case show only the new-customer layout. Index 1
        // also shows the agency and agent views and opens the verification screen with request
        // code 0. Index 2 shows the old-customer layout, and index 3 shows it together with the
        // old-customer agency layout.
        switch (busTypeIndex) {
            default:
                layoutNewCus.setVisibility(View.VISIBLE);
                layoutNewCusAgency.setVisibility(View.GONE);
                ll_daibanren_view.setVisibility(View.GONE);
                layoutOldCus.setVisibility(View.GONE);
                layoutOldCusAgency.setVisibility(View.GONE);
                break;
            case 1:
                layoutNewCus.setVisibility(View.VISIBLE);
                layoutNewCusAgency.setVisibility(View.VISIBLE);
                ll_daibanren_view.setVisibility(View.VISIBLE);
                layoutOldCus.setVisibility(View.GONE);
                layoutOldCusAgency.setVisibility(View.GONE);
                Intent in = new Intent(PhotoUploadActivity.this, PhotoUpLoadShiMingActivity.class);
                startActivityForResult(in, 0);
                break;
            case 2:
                layoutOldCus.setVisibility(View.VISIBLE);
                layoutNewCus.setVisibility(View.GONE);
                layoutNewCusAgency.setVisibility(View.GONE);
                ll_daibanren_view.setVisibility(View.GONE);
                layoutOldCusAgency.setVisibility(View.GONE);
                break;
            case 3:
                layoutOldCus.setVisibility(View.VISIBLE);
                layoutOldCusAgency.setVisibility(View.VISIBLE);
                layoutNewCus.setVisibility(View.GONE);
                layoutNewCusAgency.setVisibility(View.GONE);
                ll_daibanren_view.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * commit button judge
     *
     * @return
     */
    private boolean isCommitEnable() {
        // Each type needs exactly one slot: type 0 needs PHOTO_NAME1, 1 needs PHOTO_NAME2, 2 needs
        // PHOTO_NAME3 and 3 needs PHOTO_NAME4. For example, under type 1 a photo1 image alone
        // leaves commit disabled. Any other position returns false.
        switch (position) {
            case 0:
                return !TextUtils.isEmpty(pMap.get(PHOTO_NAME1));
            case 1:
                return !TextUtils.isEmpty(pMap.get(PHOTO_NAME2));
            case 2:
                return !TextUtils.isEmpty(pMap.get(PHOTO_NAME3));
            case 3:
                return !TextUtils.isEmpty(pMap.get(PHOTO_NAME4));
        }
        return false;
    }

    private void upload() {
        // Shows progress, which the Handler below hides on both failure and success, then builds
        // the "ecaop.trades.serv.newphoto.bss.syn" request from the common header and the
        // PhotoSync body.
        showProgress(getString(R.string.app_tips_loading));

        // This swiftNum goes into req_swift_num and, on success, into the result Intent and shared
        // preferences, so the caller receives the same number that was sent.
        final String swiftNum = getSwiftNum("XXAPP");
        Log.e("swiftNum:", swiftNum);
        BaseCommonModel common = new BaseCommonModel(mContext);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("302");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("ecaop.trades.serv.newphoto.bss.syn");
        common.setOrder_no(CommonUtil.getRandomOrdersId(this));
        common.setService_id("");
        common.setSessionID(SharePrefUtil.getString(PhotoUploadActivity.this, "sessionId", ""));
        common.setStep_flag("0");
        common.setService_kind("9");

        PhotoSync photoSync = new PhotoSync();
        photoSync.setCert_name(certName);
        photoSync.setCert_num(certNum);
        photoSync.setCert_type("11");
        photoSync.setOp_from("XXAPP");
        photoSync.setStaff_id(DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        photoSync.setReq_swift_num(swiftNum);
        photoSync.setTrade_type_code("01");

        // Set only when first() returned numbers, so a fresh order sends neither field.
        if (!custReqSwiftNum.isEmpty()) {
            photoSync.setCustReqSwiftNum(custReqSwiftNum);
        }
        if (!oldCustReqSwiftNum.isEmpty()) {
            photoSync.setOldCustReqSwiftNum(oldCustReqSwiftNum);
        }
        // For rule "H" the customer photo is sent a second time, as photo_name11.
        if (match_manner.equals("H")) {
            photoSync.setPhoto_name11(pMap.get(PHOTO_NAME1));
        }

        // Safe to call getBytes here only because updateBusType() seeded PHOTO_NAME1 with "".
        Log.e("====", pMap.get(PHOTO_NAME1).getBytes().length / 1024 + "");
        photoSync.setPhoto_name1(pMap.get(PHOTO_NAME1));
        photoSync.setPhoto_name2(pMap.get(PHOTO_NAME2));
        photoSync.setPhoto_name3(pMap.get(PHOTO_NAME3));
        photoSync.setPhoto_name4(pMap.get(PHOTO_NAME4));

        //////////////////////大一代身份照
        if (busType.getText().toString().equals("代办人")) {
            photoSync.setPhoto_name2a(pMap.get(PHOTO_NAME8));//代办人正反面
            photoSync.setPhoto_name2b(pMap.get(PHOTO_NAME9));
        } else {
            photoSync.setPhoto_name1a(pMap.get(PHOTO_NAME8));
            photoSync.setPhoto_name1b(pMap.get(PHOTO_NAME9));
        }
        //////////////////////

        if (!busiId.equals("no")) {
            if (custReqSwiftNum.isEmpty()) {
                photoSync.setMenu_id(busiId);

                photoSync.setMatch_manner(match_manner);
            }
            photoSync.setFace_match_manner(face_match_manner);
            //如果是代办人
            if (busType.getText().toString().equals("代办人")) {
                photoSync.setCert_type_new_age("11");
                photoSync.setCert_num_new_age(dailirenNumber);
                photoSync.setCert_name_new_age(tv_daibanren_name.getText().toString());
            }
            // Chip photos are re-encoded as JPEG quality 100 Base64; the agent chip image is the
            // verification screen's string, sent unchanged.
            if (photobitmap != null) {

                photoSync.setChip_photo_new(bitmapToBase64(photobitmap));
                if (busType.getText().toString().equals("代办人")) {
                    photoSync.setChip_photo_new_age(shimingbitmap);
                }
            }
        }

        photoSync.setIs_retake_photo("0");

        BaseRequestModel<PhotoSync> reqModel = new BaseRequestModel<>();
        reqModel.setCommon(common);
        reqModel.setContent(photoSync);
        Logger.json(new Gson().toJson(reqModel));
        // The Handler is created here on the UI thread, so handleMessage runs there and may touch
        // views and toasts.
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, reqModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(mContext, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            PhotoSyncRes photoSyncRes = new Gson().fromJson(msg.obj.toString(), PhotoSyncRes.class);
                            if (photoSyncRes == null) break;
                            if (isTimeout(photoSyncRes.getCode())) {

                            } else {
                                // Success needs both the outer res_code and the inner result code
                                // to pass isReqSuccess; an outer failure shows res_message
                                // followed by the swift number, and an inner failure shows the
                                // result message.
                                if (CommonUtil.isReqSuccess(photoSyncRes.getRes_code())) {
                                    if (CommonUtil.isReqSuccess(photoSyncRes.getResult().getCode())) {
                                        ToastUtil.showToast(mContext, "上传成功");
                                        Intent intent = new Intent();
                                        intent.putExtra("swiftNum", swiftNum);
                                        try {
                                            if (!custReqSwiftNum.isEmpty()) {
                                                intent.putExtra("custReqSwiftNum", custReqSwiftNum);
                                            }
                                            if (!oldCustReqSwiftNum.isEmpty() || !oldCustReqSwiftNum.equals("")) {
                                                intent.putExtra("oldCustReqSwiftNum", oldCustReqSwiftNum);
                                            }
                                        } catch (Exception e) {
                                        }
                                        // Hands swiftNum and any request numbers back to the
                                        // caller and saves swiftNum under "swiftNum", then either
                                        // moves on to number selection for "cbss_NR" or closes.
                                        setResult(RESULT_OK, intent);
                                        /*保存流水号*/
                                        SharePrefUtil.saveString(PhotoUploadActivity.this, "swiftNum", swiftNum);
                                        //结果保存到上下文
                                        AssembleReqManager.getInstance().setUserFiles(pMap.get(PHOTO_NAME5));
                                        if (!TextUtils.isEmpty(busiType) && busiType.equals("cbss_NR")) {
                                            toSelectMobileNum();
                                        } else {
                                            finish();
                                        }
                                    } else {
                                        ToastUtil.showToast(mContext, photoSyncRes.getResult().getMsg());
                                    }
                                } else {
                                    String res_message = photoSyncRes.getRes_message();
                                    if (!TextUtils.isEmpty(res_message)) {
                                        ToastUtil.showToast(mContext, res_message + swiftNum);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Builds OP_FROM, then the current date as yyyyMMdd in the default time zone, then seven
     * random digits each from 0 to 8; for "XXAPP" that gives 5 + 8 + 7 = 20 characters.
     */
    private String getSwiftNum(String OP_FROM) {
        StringBuilder sb = new StringBuilder();
        Random rand = new Random();
        for (int i = 0; i < 7; i++) {
            sb.append(String.valueOf(rand.nextInt(9)));
        }
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        String nowdateString = formatter.format(date);
        return OP_FROM + nowdateString + sb.toString();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Deletes only the direct entries of the directory; File.delete returns false for a
     * subdirectory that is not empty, and that result is ignored.
     */
    public void clearDir(File file) {
        File flist[] = file.listFiles();
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].exists()) {
                flist[i].delete();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the photo directory again when the screen is destroyed, removing any capture or
        // watermarked file that was not deleted after use.
        if (file != null) {
            //清空照片目录
            clearDir(file);
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_photo_upload;
    }

    /**
     * 查询是否无纸化接口
     */
    public void selectPhoto() {
        // Sends the "PHOTO_YN" busiConfig query at commit time, and its answer decides whether the
        // photos are uploaded at all. The swiftNum built here is used only when the rule is "N" on
        // the "cbss_NR" path.
        String swiftNum = getSwiftNum("XXAPP");
        showProgress(getString(R.string.app_tips_loading));
        SelectPhotoModel model = new SelectPhotoModel();
        SelectPhotoModel.CommonBean common = new SelectPhotoModel.CommonBean();
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event(DataManager.getInstance().getSelectNumInfo().getApplyEvent());
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setOrder_no(CommonUtil.getRandomOrdersId(this));
        common.setService_id(DataManager.getInstance().getSelectNumInfo().getNumId());
        common.setService_kind("9");
        common.setStep_flag("0");
        common.setMethod("ecaop.trades.query.info.busiConfig.qry");
        common.setSessionID(SharePrefUtil.getString(PhotoUploadActivity.this, "sessionId", ""));

        SelectPhotoModel.ContentBean content = new SelectPhotoModel.ContentBean();
        content.setBusi_rule_type("PHOTO_YN");
        // With a menu id, the cert type is "35" when AssembleReqManager reports "GAT" and "11"
        // otherwise; without one, the fixed menu "XX_003" and cert type "12" are sent.
        if (!busiId.equals("no")) {
            content.setBusi_menu_id(busiId);
            if (AssembleReqManager.getInstance().getIdCardType() != null && AssembleReqManager.getInstance().getIdCardType().equals("GAT")) {
                content.setCert_type("35");
            } else {
                content.setCert_type("11");
            }
        } else {
            content.setBusi_menu_id("XX_003");
            content.setCert_type("12");
        }
        // Unlike first(), this query always sends the holder's certNum, even for the agent type.
        content.setCert_num(certNum);
        content.setOperator_id(DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        model.setCommon(common);
        model.setContent(content);
        OkHttpUtils.getInstance(PhotoUploadActivity.this).post(Const.URL_BUSINESS, model, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(PhotoUploadActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        SelectPhoneRes res = new Gson().fromJson(msg.obj.toString(), SelectPhoneRes.class);
                        if (res == null) break;
                        if (isTimeout(res.getCode())) {

                        } else {
                            if (CommonUtil.isReqSuccess(res.getRes_code())) {
                                if (CommonUtil.isReqSuccess(res.getResult().getCode())) {
                                    // match_manner is refreshed from this answer before branching,
                                    // so a later commit with "H" skips the query.
                                    match_manner = res.getResult().getResp().getBusi_rule_value();
                                    // "N" means no upload: the "cbss_NR" flow stores this swiftNum
                                    // and moves to number selection, while any other flow returns
                                    // an empty swiftNum and closes.
                                    if (res.getResult().getResp().getBusi_rule_value().equals("N")) {
                                        if (!TextUtils.isEmpty(busiType) && busiType.equals("cbss_NR")) {
                                            AssembleReqManager.getInstance().setSwiftNumber(swiftNum);
                                            toSelectMobileNum();
                                        } else {
                                            setResult(RESULT_OK, new Intent().putExtra("swiftNum", ""));
                                            AssembleReqManager.getInstance().setUserFiles(pMap.get(PHOTO_NAME5));
                                            finish();
                                        }
                                    } else if (res.getResult().getResp().getBusi_rule_value().equals("Y")) {
                                        //照片不翻拍，但是查询
                                        if (res.getResult().getResp().getCheck_type().equals("1|2")) {
                                            face_match_manner = "2";
                                        } else {
                                            face_match_manner = res.getResult().getResp().getCheck_type();
                                        }
                                        upload();
                                    } else if (res.getResult().getResp().getBusi_rule_value().equals("H")) {
                                        if (res.getResult().getResp().getCheck_type().equals("1|2")) {
                                            face_match_manner = "2";
                                        } else {
                                            face_match_manner = res.getResult().getResp().getCheck_type();
                                        }
                                        upload();
                                    } else {
                                        // Any other rule value only moves on for "cbss_NR"; in
                                        // other flows the screen stays open and nothing is
                                        // uploaded.
                                        if (!TextUtils.isEmpty(busiType) && busiType.equals("cbss_NR")) {
                                            toSelectMobileNum();
                                        }
                                    }
                                } else {
                                    ToastUtil.showToast(PhotoUploadActivity.this, res.getResult().getMsg());
                                }
                            } else {
                                ToastUtil.showToast(PhotoUploadActivity.this, "上传失败");
                            }
                        }
                        break;
                }
            }
        });

    }

    /**
     * 跳转
     */
    private void toSelectMobileNum() {
        // Requires goods to be non-null, which initData guarantees only for "cbss_NR"; every shown
        // caller checks that busiType first. Forwards the first-month type and the goods list from
        // this screen's own Intent.
        Intent intent = new Intent(this, PhoneChoiceComboActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        intent.putExtra("title", "cbss融合");
        intent.putExtra("firstMonthType", getIntent().getStringExtra("firstMonthType"));
        intent.putExtra("prodOfferDesc", goods.getProdOfferDesc());
        intent.putExtra("prodOfferPrice", goods.getProdOfferPrice());
        intent.putExtra("CBPhoneGoodsInfoList", getIntent().getSerializableExtra("CBPhoneGoodsInfoList"));
        startActivity(intent);
        // Closes this screen so that going back from number selection does not return here.
        finish();
    }

    /**
     * Returns null for a null bitmap. Otherwise it encodes a JPEG at quality 100 as NO_WRAP
     * Base64, which has no line breaks and a length of 4 × ceil(n / 3); 150000 bytes, for example,
     * become 200000 characters.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                // Closing a ByteArrayOutputStream does not discard its buffer, so toByteArray
                // still works after close, and the second close in finally has no effect.
                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.NO_WRAP);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Runs the same "PHOTO_YN" query as selectPhoto() when the screen opens or when an agent has
     * been verified. Instead of uploading, it records the rule and any earlier request numbers and
     * photo, so that taps and commit behave as the rule requires.
     */
    public void first() {
        getSwiftNum("XXAPP");
        showProgress(getString(R.string.app_tips_loading));
        SelectPhotoModel model = new SelectPhotoModel();
        SelectPhotoModel.CommonBean common = new SelectPhotoModel.CommonBean();

        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event(DataManager.getInstance().getSelectNumInfo().getApplyEvent());
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setOrder_no(CommonUtil.getRandomOrdersId(this));
        common.setService_id(DataManager.getInstance().getSelectNumInfo().getNumId());
        common.setService_kind("9");
        common.setStep_flag("0");
        common.setMethod("ecaop.trades.query.info.busiConfig.qry");
        common.setSessionID(SharePrefUtil.getString(PhotoUploadActivity.this, "sessionId", ""));

        SelectPhotoModel.ContentBean content = new SelectPhotoModel.ContentBean();
        content.setBusi_rule_type("PHOTO_YN");
        if (!busiId.equals("no")) {
            content.setBusi_menu_id(busiId);
            if (AssembleReqManager.getInstance().getIdCardType() != null && AssembleReqManager.getInstance().getIdCardType().equals("GAT")) {
                content.setCert_type("35");
            } else {
                content.setCert_type("11");
            }
        } else {
            content.setBusi_menu_id("XX_003");
            content.setCert_type("12");
        }
        // For the agent type the agent's number is queried; if no agent has been verified yet, a
        // toast is shown and the request is still sent without cert_num.
        if (busType.getText().toString().equals("代办人")) {
            if (!dailirenNumber.equals("")) {
                content.setCert_num(dailirenNumber);
            } else {
                ToastUtil.showToast(this, "请校验代办人信息");
            }
        } else {
            content.setCert_num(certNum);
        }

        content.setOperator_id(DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        model.setCommon(common);
        model.setContent(content);
        OkHttpUtils.getInstance(PhotoUploadActivity.this).post(Const.URL_BUSINESS, model, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(PhotoUploadActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        SelectPhoneRes res = new Gson().fromJson(msg.obj.toString(), SelectPhoneRes.class);
                        if (res == null) break;
                        if (isTimeout(res.getCode())) {

                        } else {
                            if (CommonUtil.isReqSuccess(res.getRes_code())) {
                                if (CommonUtil.isReqSuccess(res.getResult().getCode())) {
                                    match_manner = res.getResult().getResp().getBusi_rule_value();
                                    // A non-empty custReqSwiftNum means a photo already exists on
                                    // the server: it is decoded, re-encoded and stored under
                                    // PHOTO_NAME2 for a verified agent or PHOTO_NAME1 otherwise.
                                    if (res.getResult().getResp().getCustReqSwiftNum().length() > 0) {
                                        custReqSwiftNum = res.getResult().getResp().getCustReqSwiftNum();
                                        oldCustReqSwiftNum = res.getResult().getResp().getOldCustReqSwiftNum();
                                        bitmap = convertStringToIcon(res.getResult().getResp().getPhoto_info());
                                        String strBase64 = bitmapToBase64(bitmap);
                                        if (busType.getText().toString().equals("代办人")) {
                                            if (!dailirenNumber.equals("")) {
                                                pMap.put(PHOTO_NAME2, strBase64);
                                            }
                                        } else {
                                            pMap.put(PHOTO_NAME1, strBase64);
                                        }
                                        // The returned photo is always shown in photo1, and commit
                                        // is enabled directly, without isCommitEnable(), even when
                                        // the image went into the agent slot.
                                        photo1.setImageBitmap(bitmap);
                                        btnCommit.setEnabled(true);
                                        btnCommit.setAlpha(1.0f);
                                    }

                                    // Only "H" changes local state: it switches photo1 and photo2
                                    // taps to liveness and sets face_match_manner, turning "1|2"
                                    // into "2".
                                    if (res.getResult().getResp().getBusi_rule_value().equals("N")) {
                                    } else if (res.getResult().getResp().getBusi_rule_value().equals("Y")) {
                                    } else if (res.getResult().getResp().getBusi_rule_value().equals("H")) {
                                        YNH = "H";
                                        if (res.getResult().getResp().getCheck_type().equals("1|2")) {
                                            face_match_manner = "2";
                                        } else {
                                            face_match_manner = res.getResult().getResp().getCheck_type();
                                        }
                                    } else {
                                    }
                                } else {
                                    ToastUtil.showToast(PhotoUploadActivity.this, res.getResult().getMsg());
                                }
                            } else {
                                ToastUtil.showToast(PhotoUploadActivity.this, "上传失败");
                            }
                        }
                        break;
                }
            }
        });

    }

    /**
     * 判断18位与15位身份证年龄
     *
     * @param IDNo
     * @return
     */

    public static int IdNOToAge(String IDNo) {
        //去掉末尾的尾数
        IDNo = IDNo.substring(0, IDNo.length() - 1);
        // After the last character (the check digit) is removed, an 18-character number has 17
        // characters left and a 15-character one has 14.
        int age = 0;
        //1.先截取身份证的年份
        String Year = "";
        int length = IDNo.length();
        // 17 characters means the 18-digit form, whose birth year is at offsets 6 to 9; any other
        // length is read as the 15-digit form, with "19" put before the two year digits at offsets
        // 6 and 7.
        if (length == 17) {
            String subString = IDNo.substring(length - 1);
            int lastDigit = Integer.valueOf(subString);
            if ((lastDigit % 2) == 0) {

            } else {

            }
            Year = IDNo.substring(6, 10);
        } else {
            Year = "19" + IDNo.substring(6, 8);
        }

        //2.将截取的年份格式化为规定格式
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        String NowaYear = format.format(new Date());//获取系统时间
        // Age is the difference of calendar years only, ignoring month and day, so someone whose
        // birthday has not yet come this year counts one year older; a year that is not numeric
        // makes parseInt throw.
        age = Integer.parseInt(NowaYear) - Integer.parseInt(Year);
        return age;
    }

}
