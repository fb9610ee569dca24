/*
 * Lets an operator take or retake the photos for a customer's business and uploads them to the
 * business server. initView calls first(), which asks the server for the PHOTO_YN rule. Its answer
 * sets match_manner, face_match_manner and YNH, and it can pre-fill slot 0 from a prior customer
 * record. initData clears the temporary photo folder, reads the intent extras and resets the scene
 * through updateBusType(0), which creates pMap. Photo taps open the camera through takePhoto, or
 * open LivenessActivity when YNH is "H". onActivityResult turns each result into base64 in pMap
 * and recomputes the commit button. Commit either calls upload directly or goes through
 * selectPhoto, which re-queries the rule before uploading.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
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

public class RePhotoupLoadActivity extends BaseActivity {

    /**
     * Slots 8 and 9, stored under PHOTO_NAME8 and PHOTO_NAME9. upload sends them as
     * photo_name2a/2b when the scene text is 代办人, and as photo_name1a/1b otherwise.
     */
    @BindView(R.id.iv_photo1a)
    ImageView iv_photo1a;
    @BindView(R.id.iv_photo1b)
    ImageView iv_photo1b;
    /**
     * photo1 to photo5 are slots 0 to 4 of selectItem. photo1 and photo2 switch to liveness
     * capture when YNH is "H".
     */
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

    /**
     * Slots 5 to 7. onActivityResult only sets the shown bitmap for these and writes nothing to
     * pMap.
     */
    @BindView(R.id.photo52)
    ImageView photo52;
    @BindView(R.id.photo53)
    ImageView photo53;
    @BindView(R.id.photo54)
    ImageView photo54;

    /**
     * Shows typeList.get(position). upload compares this text with 代办人 to choose which photo
     * fields to fill.
     */
    @BindView(R.id.photo_bus_type_view)
    TextView busType;

    @BindView(R.id.rl_photo_layout_1a)
    RelativeLayout rl_photo_layout_1a;
    @BindView(R.id.rl_photo_layout_1b)
    RelativeLayout rl_photo_layout_1b;

    /**
     * updateBusType switches these layouts by position. ll_daibanren_view joins them for position
     * 1.
     */
    @BindView(R.id.photo_layout_new_cus)
    RelativeLayout layoutNewCus;
    @BindView(R.id.photo_layout_old_cus)
    RelativeLayout layoutOldCus;
    @BindView(R.id.photo_layout_pagerless)
    RelativeLayout layoutPagerless;
    @BindView(R.id.photo_layout_pagerless2)
    RelativeLayout layoutPagerless2;

    @BindView(R.id.photo_layout_pagerless3)
    RelativeLayout layoutPagerless3;

    @BindView(R.id.photo_layout_pagerless4)
    RelativeLayout layoutPagerless4;

    @BindView(R.id.photo_layout_new_cus_agency)
    RelativeLayout layoutNewCusAgency;
    @BindView(R.id.photo_layout_old_cus_agency)
    RelativeLayout layoutOldCusAgency;
    /**
     * Enabled state and alpha (1 or 0.5) follow isCommitEnable after each photo change and after
     * each scene reset. first() also enables it when a prior record is found.
     */
    @BindView(R.id.btn_commit)
    Button btnCommit;
    /**
     * Holds the most recent compressed camera shot, or the photo decoded from a prior record in
     * first().
     */
    Bitmap bitmap;
    // 标记，是否显示无纸化受理
    boolean isShowPagerless;
    //拍照文件名
    private String fileName = "";
    /**
     * Path for the compressed copy in ImageUtil.createDir(), the folder that clearDir empties on
     * start and on destroy.
     */
    private String fileName2 = "";
    String certName = "";
    String certNum = "";
    String busiId = "";
    /**
     * Takes busi_rule_value from first() or selectPhoto. While it is still "0", commit goes
     * through selectPhoto. Once it is "H", commit calls upload directly, and upload also sends
     * photo_name11.
     */
    String match_manner = "0";
    /**
     * Sent as face_match_manner when busiId is not "no". It is set from check_type, except that
     * "1|2" is stored as "2".
     */
    String face_match_manner = "0";
    /**
     * Only first() changes this, setting it to "H". From then on photo1 and photo2 start liveness
     * capture instead of the camera.
     */
    String YNH = "A";
    /**
     * Non-empty only after first() returned a prior customer record. In that case upload sends it
     * and leaves out menu_id and match_manner.
     */
    String custReqSwiftNum = "";
    /**
     * Copied from the same prior record as custReqSwiftNum. upload sends it and returns it to the
     * caller when non-empty.
     */
    String oldCustReqSwiftNum = "";
    //拍照文件
    File file;

    // 业务场景位置
    private int position = 0;
    // 业务场景类型
    private ArrayList<String> typeList = null;
    // 上传照片列表
    Map<String, String> pMap = null;
    // 当前拍照对应的位置（0-9）
    private int selectItem = 0;

    /**
     * Request code for LivenessActivity. It is kept apart from 0 (real-name screen), 1 and 3
     * (camera and crop) and REQUEST_ACTIVITY_BUS_TYPE.
     */
    private static final int PAGE_INTO_LIVENESS = 100;

    /**
     * Keys of pMap. updateBusType starts each one at "", and pMap values become fields of the
     * upload request.
     */
    private final String PHOTO_NAME1 = "PHOTO_NAME1";
    private final String PHOTO_NAME2 = "PHOTO_NAME2";
    private final String PHOTO_NAME3 = "PHOTO_NAME3";
    private final String PHOTO_NAME4 = "PHOTO_NAME4";
    private final String PHOTO_NAME5 = "PHOTO_NAME5";
    private final String PHOTO_NAME8 = "PHOTO_NAME1a";
    private final String PHOTO_NAME9 = "PHOTO_NAME1b";
    /**
     * Request code for the scene picker. Its answer comes back through onActivityResult with the
     * "type" extra.
     */
    public static final int REQUEST_ACTIVITY_BUS_TYPE = 19;
    /**
     * Taken from the "bitmap" extra. When it is non-null and busiId is not "no", upload sends it
     * as chip_photo_new, and also as chip_photo_new_age for the 代办人 scene.
     */
    Bitmap photobitmap;

    List<Bitmap> list = new ArrayList<>();
    String fileName3 = "";
    private String image = "";


    /**
     * 清除拍照文件夹中的照片
     */
    public void clearDir(File file) {
        // Deletes only the direct entries of the folder. File.delete does not remove a subfolder
        // that still has files.
        File[] files = file.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].exists()) {
                files[i].delete();
            }
        }
    }



    // 初始化布局
    @Override
    protected int initLayoutId() {
        return R.layout.activity_photo_upload;
    }

    @Override
    protected void initView() {
        // Starts the rule query as soon as the view is ready. Its response writes into pMap, so
        // updateBusType must already have created the map when it arrives.
        first();
    }

    /**
     * Sets both paths before launching the camera. onActivityResult reads both later, so they must
     * stay unchanged until the shot returns; a second tap before then replaces them.
     */
    private void takePhoto() {
        fileName = ImageUtil.BaseFilePath() + System.currentTimeMillis() + ".jpg";
        //压缩后的文件名
        fileName2 = ImageUtil.createDir() + System.currentTimeMillis() + "ll" + ".jpg";
        // Hides the keyboard before the camera screen covers this one.
        KeyboardUtils.hideSoftInput(this);
        // The camera writes the full-size shot to fileName. fileName2 is only filled later, by
        // compressImageAndWatermark.
        ImageUtil.cameraIntent(this, fileName);
    }
    // 初始化数据
    @Override
    protected void initData() {
        // The folder is kept in a field so onDestroy can empty it again.
        file = new File(ImageUtil.createDir());
        if (file != null) {
            clearDir(file);
        }
        // busiId "no" makes both rule queries use default menu and cert values, and makes upload
        // skip the menu, face-match, new-age and chip-photo fields.
        certName = getIntent().getStringExtra("certName");
        certNum = getIntent().getStringExtra("certNum");
        busiId = getIntent().getStringExtra("busi_menu_id");
        // upload sends this as retake_bms_accept_id, together with is_retake_photo "1".
        orderid=getIntent().getStringExtra("orderid");
        photobitmap= getIntent().getParcelableExtra("bitmap");
        typeList = new ArrayList<>();
        // typeList index i holds the label of scene position i, which is the index the picker
        // returns.
        int len = getResources().getStringArray(R.array.photo_bus_type).length;
        for (int i = 0; i < len; i++) {
            typeList.add(getResources().getStringArray(R.array.photo_bus_type)[i]);
        }
        //这里强制position为零
        position = 0;

        // Position 0 takes the default branch of updateBusType: only the new-customer layout is
        // shown and only photo1 is required.
        updateBusType(position);
    }

    // 控件单击事件
    @OnClick({R.id.btn_commit, R.id.photo1, R.id.photo2, R.id.photo3, R.id.photo4, R.id.photo5,
            R.id.photo52, R.id.photo53, R.id.photo54, R.id.photo_bus_type_view, R.id.iv_photo1a, R.id.iv_photo1b})
    void onClick(View v) {
        KeyboardUtils.hideSoftInput(this);
        switch (v.getId()) {
            // The picker gets the current position and the labels. The chosen index comes back as
            // the "type" extra.
            case R.id.photo_bus_type_view:// 选择业务场景
                Intent intent = new Intent(this, ChoicePayTypeActivity.class);
                intent.putExtra("title", getString(R.string.photo_upload_bus_type));
                intent.putExtra("position", position);
                intent.putStringArrayListExtra("typeList", typeList);
                startActivityForResult(intent, REQUEST_ACTIVITY_BUS_TYPE);
                break;
            case R.id.btn_commit://上传照片
                // match_manner is "H" only after a rule query answered H, so the first commit
                // without that answer always goes through selectPhoto.
                if (match_manner.equals("H")) {
                    upload();
                } else {
                    selectPhoto();
                }

                break;
            // Slots 8 and 9 always use the camera, even when YNH is "H".
            case R.id.iv_photo1a:
                selectItem = 8;
                takePhoto();
                break;
            case R.id.iv_photo1b:
                selectItem = 9;
                takePhoto();
                break;
            // isDaiBanRen is set before launching so the liveness result is written to photo1 and
            // PHOTO_NAME1.
            case R.id.photo1:// 身份证正面或者大头照
                if (YNH.equals("H")) {
                    isDaiBanRen = false;
                    startActivityForResult(new Intent(this, LivenessActivity.class), PAGE_INTO_LIVENESS);
                } else {
                    selectItem = 0;
                    takePhoto();
                }

                break;
            // With isDaiBanRen true, the liveness result goes to photo2 and PHOTO_NAME2 instead.
            case R.id.photo2:// 经办人或者代办协议（购物证）或者签字的委托书
                if (YNH.equals("H")) {
                    isDaiBanRen = true;
                    startActivityForResult(new Intent(this, LivenessActivity.class), PAGE_INTO_LIVENESS);
                } else {
                    selectItem = 1;
                    takePhoto();
                }

                break;
            case R.id.photo3:
                selectItem = 2;
                takePhoto();
                break;
            case R.id.photo4:// 集团越级付费联系单
                selectItem = 3;
                takePhoto();

                break;
            case R.id.photo5:// 受理中拍照
                selectItem = 4;
                takePhoto();
                break;
            case R.id.photo52:// 受理中拍照
                selectItem = 5;
                takePhoto();
                break;
            case R.id.photo53:// 受理中拍照
                selectItem = 6;
                takePhoto();
                break;
            case R.id.photo54:// 受理中拍照
                selectItem = 7;
                takePhoto();
                break;
        }
    }

    /**
     * Decodes NO_WRAP base64 and then the image bytes. Any exception, such as malformed base64,
     * yields null. decodeByteArray also returns null for bytes that are not an image.
     */
    public static Bitmap convertStringToIcon(String st) {
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(st, Base64.NO_WRAP);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
                    bitmapArray.length);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    // 拍照返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera result. The shot is compressed with a watermark at quality 40 into fileName2, and
        // its size is checked in whole kilobytes. For example, 154623 bytes gives 150 and is
        // accepted, while 154624 bytes gives 151 and is rejected.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            //压缩后的图片
            bitmap = ImageUtil.compressImageAndWatermark(fileName, fileName2, 40);
            Log.e("nst", "" + ImageUtil.imagelength(fileName2) / 1024);
            if (ImageUtil.imagelength(fileName2) / 1024 > 150) {
                ToastUtil.showToast(this, "照片过大");
                // On rejection, a crop is started on the original fileName and this method
                // returns, leaving both files in place. The request-3 branch later compresses
                // fileName again at quality 60.
                ImageUtil.corpIntent(this, ImageUtil.getUri(fileName), ImageUtil.getUri(fileName));
                return;
            }
            //删掉原始图片
            ImageUtil.deleteFile(fileName);
            // The stored string comes from re-encoding the bitmap at JPEG quality 100, not from
            // the bytes of fileName2.
            String base64 = bitmapToBase64(bitmap);
            // Slots 0–3, 8 and 9 store base64 under their key and delete fileName2. Slots 4–7 only
            // show the bitmap, so their compressed file stays until clearDir runs.
            switch (selectItem) {
                case 0:
                    photo1.setImageBitmap(bitmap);
                    pMap.put(PHOTO_NAME1, base64);
                    ImageUtil.deleteFile(fileName2);
                    break;
                case 1:
                    photo2.setImageBitmap(bitmap);
                    pMap.put(PHOTO_NAME2, base64);
                    ImageUtil.deleteFile(fileName2);
                    break;
                case 2:
                    photo3.setImageBitmap(bitmap);
                    pMap.put(PHOTO_NAME3, base64);
                    ImageUtil.deleteFile(fileName2);
                    break;
                case 3:
                    photo4.setImageBitmap(bitmap);
                    pMap.put(PHOTO_NAME4, base64);
                    ImageUtil.deleteFile(fileName2);
                    break;
                case 4:
                    photo5.setImageBitmap(bitmap);
                    break;
                case 5:
                    photo52.setImageBitmap(bitmap);
                    break;
                case 6:
                    photo53.setImageBitmap(bitmap);
                    break;
                case 7:
                    photo54.setImageBitmap(bitmap);
                    break;
                case 8:
                    iv_photo1a.setImageBitmap(bitmap);
                    pMap.put(PHOTO_NAME8, base64);
                    ImageUtil.deleteFile(fileName2);
                    break;
                case 9:
                    iv_photo1b.setImageBitmap(bitmap);
                    pMap.put(PHOTO_NAME9, base64);
                    ImageUtil.deleteFile(fileName2);
                    break;
            }

            // Only the photo required by the current position affects the button. isCommitEnable
            // checks each position case by case.
            if (isCommitEnable()) {
                btnCommit.setEnabled(true);
                btnCommit.setAlpha(1f);
            } else {
                btnCommit.setEnabled(false);
                btnCommit.setAlpha(0.5f);
            }
        }else if (resultCode == RESULT_OK && requestCode == 3) {
            bitmap = ImageUtil.compressImageAndWatermark(fileName, fileName2, 60);
            Log.e("nst", "" + ImageUtil.imagelength(fileName2) / 1024);
            if (ImageUtil.imagelength(fileName2) / 1024 > 150) {
                ToastUtil.showToast(this, "照片过大");
                ImageUtil.corpIntent(this, ImageUtil.getUri(fileName), ImageUtil.getUri(fileName));
                return;
            }
            //删掉原始图片
            ImageUtil.deleteFile(fileName);
            String base64 = bitmapToBase64(bitmap);
            switch (selectItem) {
                case 0:
                    photo1.setImageBitmap(bitmap);
                    pMap.put(PHOTO_NAME1, base64);
                    ImageUtil.deleteFile(fileName2);
                    break;
                case 1:
                    photo2.setImageBitmap(bitmap);
                    pMap.put(PHOTO_NAME2, base64);
                    ImageUtil.deleteFile(fileName2);
                    break;
                case 2:
                    photo3.setImageBitmap(bitmap);
                    pMap.put(PHOTO_NAME3, base64);
                    ImageUtil.deleteFile(fileName2);
                    break;
                case 3:
                    photo4.setImageBitmap(bitmap);
                    pMap.put(PHOTO_NAME4, base64);
                    ImageUtil.deleteFile(fileName2);
                    break;
                case 4:
                    photo5.setImageBitmap(bitmap);
                    break;
                case 5:
                    photo52.setImageBitmap(bitmap);
                    break;
                case 6:
                    photo53.setImageBitmap(bitmap);
                    break;
                case 7:
                    photo54.setImageBitmap(bitmap);
                    break;
                case 8:
                    iv_photo1a.setImageBitmap(bitmap);
                    pMap.put(PHOTO_NAME8, base64);
                    ImageUtil.deleteFile(fileName2);
                    break;
                case 9:
                    iv_photo1b.setImageBitmap(bitmap);
                    pMap.put(PHOTO_NAME9, base64);
                    ImageUtil.deleteFile(fileName2);
                    break;
            }

            if (isCommitEnable()) {
                btnCommit.setEnabled(true);
                btnCommit.setAlpha(1f);
            } else {
                btnCommit.setEnabled(false);
                btnCommit.setAlpha(0.5f);
            }
        } else if (requestCode == REQUEST_ACTIVITY_BUS_TYPE && resultCode == RESULT_CANCELED) {
            if (data != null) {
                position = data.getIntExtra("type", 0);
                // Changing scene discards every photo already in pMap and resets the main slots to
                // the placeholder icon.
                updateBusType(position);
            }

        } else if (requestCode == 0 && resultCode == PhotoUpLoadShiMingActivity.RESULT_SHIMING) {
            if (data != null) {
                dailirenNumber = data.getStringExtra("shimingcust");
                tv_daibanren_number.setText(dailirenNumber.trim());
                tv_daibanren_name.setText(data.getStringExtra("shimingcustname"));
                //需要再次送一次信息到后台
                first();
            }
        } else if (requestCode == PAGE_INTO_LIVENESS && resultCode == RESULT_OK) {
            try {
                //将图片放到imageview
                JSONObject obj = new JSONObject(data.getStringExtra("result"));
                if (obj.optInt("resultcode") == R.string.verify_success) {
                    // The img string is stored exactly as returned, without the compression and
                    // watermark that camera shots get. It is decoded only for display.
                    String img = obj.optString("img");
                    (isDaiBanRen ? photo2 : photo1).setImageBitmap(convertStringToIcon(img));
                    // getAllocationByteCount exists only from API 19 (KITKAT), so the size log is
                    // skipped on older devices.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                        Log.e("----", convertStringToIcon(img).getAllocationByteCount() + "");
                    }
                    // isDaiBanRen was set when photo1 or photo2 was tapped. This keeps the stored
                    // key in step with the view just updated.
                    if (isDaiBanRen) {
                        pMap.put(PHOTO_NAME2, img);
                    } else {
                        pMap.put(PHOTO_NAME1, img);
                    }
                    // Commit state follows isCommitEnable, as for camera shots.
                    if (isCommitEnable()) {
                        btnCommit.setEnabled(true);
                        btnCommit.setAlpha(1f);
                    } else {
                        btnCommit.setEnabled(false);
                        btnCommit.setAlpha(0.5f);
                    }

                } else {
                    ToastUtil.showToast(this, "活体检测失败，请重试");
                }
            } catch (Exception e) {
                // JSON errors or a missing "result" extra end here, with nothing stored and the
                // button state unchanged.
                e.printStackTrace();
            }

        }
    }
    /**
     * Agent ID number from the real-name screen, shown trimmed in tv_daibanren_number.
     */
    private String dailirenNumber="";
    /**
     * Chooses the target of the next liveness result: false means photo1/PHOTO_NAME1, true means
     * photo2/PHOTO_NAME2.
     */
    private boolean isDaiBanRen=false;
    /**
     * Order id from the "orderid" extra, sent by upload as retake_bms_accept_id.
     */
    private String orderid="";
    //更新业务场景
    private void updateBusType(int position) {
        //将业务场景之前选中照片置空
        pMap = new HashMap<>();
        // Keys start at "" rather than being absent, so isCommitEnable and upload read empty
        // strings, not null, for photos not yet taken.
        pMap.put(PHOTO_NAME1, "");
        pMap.put(PHOTO_NAME2, "");
        pMap.put(PHOTO_NAME3, "");
        pMap.put(PHOTO_NAME4, "");
        pMap.put(PHOTO_NAME5, "");
        pMap.put(PHOTO_NAME8, "");
        pMap.put(PHOTO_NAME9, "");
        photo1.setImageResource(R.drawable.app_photo_icon);
        photo2.setImageResource(R.drawable.app_photo_icon);
        photo3.setImageResource(R.drawable.app_photo_icon);
        photo4.setImageResource(R.drawable.app_photo_icon);
        photo5.setImageResource(R.drawable.app_photo_icon);
        iv_photo1a.setImageResource(R.drawable.app_photo_icon);
        iv_photo1b.setImageResource(R.drawable.app_photo_icon);
        // All keys were just emptied, so this always disables the button for positions 0–3, and
        // for every other position too.
        if (isCommitEnable()) {
            btnCommit.setEnabled(true);
            btnCommit.setAlpha(1f);
        } else {
            btnCommit.setEnabled(false);
            btnCommit.setAlpha(0.5f);
        }
        // position must be a valid index of typeList, or get throws IndexOutOfBoundsException.
        busType.setText(typeList.get(position));
        // Position 1 shows the new-customer, agency and agent views and opens the real-name
        // screen. Position 2 shows only the old-customer layout, and 3 shows old-customer plus
        // agency. Any other value shows only the new-customer layout.
        switch (position) {
            case 1:
                layoutNewCus.setVisibility(View.VISIBLE);
                layoutNewCusAgency.setVisibility(View.VISIBLE);
                ll_daibanren_view.setVisibility(View.VISIBLE);
                layoutOldCus.setVisibility(View.GONE);
                layoutOldCusAgency.setVisibility(View.GONE);

                // Request code 0 brings the agent details back through the RESULT_SHIMING branch
                // of onActivityResult.
                startActivityForResult(new Intent(RePhotoupLoadActivity.this, PhotoUpLoadShiMingActivity.class), 0);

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
            default:
                layoutNewCus.setVisibility(View.VISIBLE);
                layoutNewCusAgency.setVisibility(View.GONE);
                ll_daibanren_view.setVisibility(View.GONE);
                layoutOldCus.setVisibility(View.GONE);
                layoutOldCusAgency.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Each scene requires one photo: position 0 needs PHOTO_NAME1, 1 needs PHOTO_NAME2, 2 needs
     * PHOTO_NAME3 and 3 needs PHOTO_NAME4. For example, position 2 with only photo1 taken returns
     * false; any other position returns false.
     */
    private boolean isCommitEnable() {
        boolean isEnable = false;
        switch (position) {
            case 0:
                isEnable = !TextUtils.isEmpty(pMap.get(PHOTO_NAME1));
                break;
            case 1:
                isEnable = !TextUtils.isEmpty(pMap.get(PHOTO_NAME2));
                break;
            case 2:
                isEnable = !TextUtils.isEmpty(pMap.get(PHOTO_NAME3));
                break;
            case 3:
                isEnable = !TextUtils.isEmpty(pMap.get(PHOTO_NAME4));
                break;
            case 4:
                break;
        }
        return isEnable;
    }

    /**
     * Builds a newphoto.bss.syn request from pMap and the rule answers, posts it, and on success
     * hands swiftNum back to the caller and finishes.
     */
    private void upload() {
        showProgress(getString(R.string.app_tips_loading));
        // Generated once and kept final so the response handler returns and saves the same number
        // that was sent.
        final String swiftNum = getSwiftNum("XXAPP");

        Log.e("swiftNum:", swiftNum);
        // 公共
        BaseCommonModel common = new BaseCommonModel(mContext);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("302");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("ecaop.trades.serv.newphoto.bss.syn");
        common.setOrder_no(CommonUtil.getRandomOrdersId(this));
        common.setService_id("");
        common.setSessionID(SharePrefUtil.getString(RePhotoupLoadActivity.this, "sessionId", ""));
        common.setStep_flag("0");
        common.setService_kind("9");
        // 内容
        PhotoSync content = new PhotoSync();
        content.setCert_name(certName);
        content.setCert_num(certNum);
        content.setCert_type("11");
        content.setOp_from("XXAPP");
        content.setStaff_id(DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        content.setReq_swift_num(swiftNum);
        content.setTrade_type_code("01");
        // Both customer swift numbers are sent only when first() found a prior record.
        if (!custReqSwiftNum.isEmpty()) {
            content.setCustReqSwiftNum(custReqSwiftNum);
        }
        if (!oldCustReqSwiftNum.isEmpty()) {
            content.setOldCustReqSwiftNum(oldCustReqSwiftNum);
        }
        // In the H rule, PHOTO_NAME1 is sent twice: as photo_name11 and as photo_name1.
        if (match_manner.equals("H")) {
            content.setPhoto_name11(pMap.get(PHOTO_NAME1));
        }

        content.setPhoto_name1(pMap.get(PHOTO_NAME1));
        content.setPhoto_name2(pMap.get(PHOTO_NAME2));
        content.setPhoto_name3(pMap.get(PHOTO_NAME3));
        content.setPhoto_name4(pMap.get(PHOTO_NAME4));
        // This relies on the label text from the photo_bus_type array. A relabelled scene falls
        // back to the 1a/1b fields.
        if (busType.getText().toString().equals("代办人")) {
            content.setPhoto_name2a(pMap.get(PHOTO_NAME8));
            content.setPhoto_name2b(pMap.get(PHOTO_NAME9));
        } else {
            content.setPhoto_name1a(pMap.get(PHOTO_NAME8));
            content.setPhoto_name1b(pMap.get(PHOTO_NAME9));
        }
        // With busiId "no", none of the menu, face-match, new-age cert or chip photo fields are
        // set.
        if (!busiId.equals("no")) {
            // menu_id and match_manner are sent only when no prior customer record was found.
            if (custReqSwiftNum.isEmpty()) {
                content.setMenu_id(busiId);
                content.setMatch_manner(match_manner);
            }
            content.setFace_match_manner(face_match_manner);
            content.setCert_type_new_age("11");
            content.setCert_num_new_age(certNum);
            content.setCert_name_new_age(certName);
            if (photobitmap != null) {
                content.setChip_photo_new(bitmapToBase64(photobitmap));
                if(busType.getText().toString().equals("代办人")){
                    content.setChip_photo_new_age(bitmapToBase64(photobitmap));
                }
            }
        }

        // Every upload from this screen is marked as a retake of the order in orderid.
        content.setIs_retake_photo("1");
        content.setRetake_bms_accept_id(orderid);


        // 整体
        BaseRequestModel<PhotoSync> requestModel = new BaseRequestModel<>();
        requestModel.setCommon(common);
        requestModel.setContent(content);
        new Gson().toJson(requestModel);
        // 网络请求
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, requestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE://失败
                        ToastUtil.showToast(mContext, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS://成功
                        try {
                            PhotoSyncRes res = new Gson().fromJson(msg.obj.toString(), PhotoSyncRes.class);
                            // 是否超时
                            if (res != null && !isTimeout(res.getCode())) {
                                if (CommonUtil.isReqSuccess(res.getRes_code())) {
                                    if (CommonUtil.isReqSuccess(res.getResult().getCode())) {// 上传成功
                                        ToastUtil.showToast(mContext, "上传成功");
                                        Intent intent = new Intent();
                                        intent.putExtra("swiftNum", swiftNum);
                                        try {
                                            // Each customer swift number is added only when
                                            // non-empty, matching what was sent. Any exception
                                            // here is ignored so the result can still be set.
                                            if (!custReqSwiftNum.isEmpty()) {
                                                intent.putExtra("custReqSwiftNum", custReqSwiftNum);
                                            }
                                            if (!oldCustReqSwiftNum.isEmpty() || !oldCustReqSwiftNum.equals("")) {
                                                intent.putExtra("oldCustReqSwiftNum", oldCustReqSwiftNum);
                                            }
                                        } catch (Exception e) {
                                        }
                                        // The caller receives swiftNum, plus the
                                        // customer swift numbers when first() supplied them.
                                        setResult(RESULT_OK, intent);
                                        // Also saved in shared preferences under "swiftNum" before
                                        // finishing.
                                        SharePrefUtil.saveString(RePhotoupLoadActivity.this, "swiftNum", swiftNum);
                                        // Passes the PHOTO_NAME5 value to AssembleReqManager, as
                                        // the N branch of selectPhoto does.
                                        AssembleReqManager.getInstance().setUserFiles(pMap.get(PHOTO_NAME5));
                                        finish();
                                    } else {
                                        ToastUtil.showToast(mContext, res.getResult().getMsg());
                                    }
                                } else {// 请求失败
                                    ToastUtil.showToast(mContext, "上传失败");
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
     * Builds source, then the device-local date as yyyyMMdd, then 7 random digits. For "XXAPP"
     * that is 5 + 8 + 7 = 20 characters.
     */
    private String getSwiftNum(String source) {
        StringBuilder builder = new StringBuilder();
        Random random = new Random();
        int i = 0;
        while (i < 7) {
            //生成7位0-8的伪随机数
            builder.append(String.valueOf(random.nextInt(9)));
            i++;
        }
        Date date = new Date(System.currentTimeMillis());
        return source + new SimpleDateFormat("yyyyMMdd").format(date) + builder.toString();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (file != null) {
            clearDir(file);
        }
    }

    /**
     * Sends the same PHOTO_YN query as first(), but this answer drives the commit. N finishes with
     * an empty swiftNum and no upload. Y and H set face_match_manner and call upload. Any other
     * value only hides the progress.
     */
    public void selectPhoto() {

        getSwiftNum("XXAPP");
        showProgress(getString(R.string.app_tips_loading));
        // 整体
        SelectPhotoModel requestModel = new SelectPhotoModel();
        // 公共
        SelectPhotoModel.CommonBean common = new SelectPhotoModel.CommonBean();
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("302");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setOrder_no(CommonUtil.getRandomOrdersId(this));
        common.setService_id("");
        common.setService_kind("9");
        common.setStep_flag("0");
        common.setMethod("ecaop.trades.query.info.busiConfig.qry");
        common.setSessionID(SharePrefUtil.getString(RePhotoupLoadActivity.this, "sessionId", ""));
        // 内容
        SelectPhotoModel.ContentBean content = new SelectPhotoModel.ContentBean();
        content.setBusi_rule_type("PHOTO_YN");
        // Cert type is "35" when AssembleReqManager reports "GAT" and "11" otherwise. busiId "no"
        // uses the fixed default menu and cert values.
        if (!busiId.equals("no")) {
            content.setBusi_menu_id(busiId);
            if (AssembleReqManager.getInstance().getIdCardType() != null && AssembleReqManager.getInstance().getIdCardType().equals("GAT")) {
                content.setCert_type("35");
            } else {
                content.setCert_type("11");
            }
        } else {
            content.setBusi_menu_id("XX_003");//缺省值
            content.setCert_type("12");//缺省值
        }
        content.setCert_num(certNum);
        content.setOperator_id(DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        requestModel.setCommon(common);
        requestModel.setContent(content);
        // 网络请求
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, requestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE://失败
                        ToastUtil.showToast(mContext, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS://成功
                        SelectPhoneRes res = new Gson().fromJson(msg.obj.toString(), SelectPhoneRes.class);
                        // 是否超时
                        if (res != null && !isTimeout(res.getCode())) {

                            if (CommonUtil.isReqSuccess(res.getRes_code())) {
                                if (CommonUtil.isReqSuccess(res.getResult().getCode())) {
                                    // match_manner is updated before branching, so upload and
                                    // later commits see the new rule. After an H answer, later
                                    // commits skip this query.
                                    match_manner = res.getResult().getResp().getBusi_rule_value();// Y H N
                                    // N returns RESULT_OK without uploading. The caller gets
                                    // swiftNum as "".
                                    if (res.getResult().getResp().getBusi_rule_value().equals("N")) {
                                        setResult(RESULT_OK, new Intent().putExtra("swiftNum", ""));
                                        AssembleReqManager.getInstance().setUserFiles(pMap.get(PHOTO_NAME5));
                                        finish();
                                    } else if (res.getResult().getResp().getBusi_rule_value().equals("Y")) {
                                        // A check_type of "1|2" is sent as "2". Any other value is
                                        // sent unchanged.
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
                                    }
                                } else {
                                    ToastUtil.showToast(mContext, res.getResult().getMsg());
                                }
                            } else {// 请求失败
                                ToastUtil.showToast(mContext, "上传失败");
                            }
                        }
                        break;
                }
            }

        });
    }
    /**
     * Returns null for a null bitmap. Otherwise the result is the JPEG at quality 100 in base64
     * without line breaks, the form that convertStringToIcon reads back.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // Quality 100 makes the string larger than the compressed file the camera path
                // checked against 150 KB.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = android.util.Base64.encodeToString(bitmapBytes, android.util.Base64.NO_WRAP);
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
     * Agent views. ll_daibanren_view is shown only for position 1, and the text views are filled
     * from the real-name screen.
     */
    @BindView(R.id.ll_daibanren_view)
    LinearLayout ll_daibanren_view;
    @BindView(R.id.tv_daibanren_name)
    TextView tv_daibanren_name;
    @BindView(R.id.tv_daibanren_number)
    TextView tv_daibanren_number;

    /**
     * Runs the PHOTO_YN query when the screen opens and again after an agent is chosen. Its answer
     * prepares state: match_manner, optionally a prior record in slot 0, and for H the liveness
     * mode and face_match_manner.
     */
    public void first() {
        getSwiftNum("XXAPP");
        showProgress(getString(R.string.app_tips_loading));
        // 整体
        SelectPhotoModel requestModel = new SelectPhotoModel();
        // 公共
        SelectPhotoModel.CommonBean common = new SelectPhotoModel.CommonBean();
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("302");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setOrder_no(CommonUtil.getRandomOrdersId(this));
        common.setService_id("");
        common.setService_kind("9");
        common.setStep_flag("0");
        common.setMethod("ecaop.trades.query.info.busiConfig.qry");
        common.setSessionID(SharePrefUtil.getString(RePhotoupLoadActivity.this, "sessionId", ""));
        // 内容
        SelectPhotoModel.ContentBean content = new SelectPhotoModel.ContentBean();
        content.setBusi_rule_type("PHOTO_YN");
        // Uses the same cert-type and default-menu choice as selectPhoto, so both queries describe
        // the customer the same way.
        if (!busiId.equals("no")) {
            content.setBusi_menu_id(busiId);
            if (AssembleReqManager.getInstance().getIdCardType() != null && AssembleReqManager.getInstance().getIdCardType().equals("GAT")) {
                content.setCert_type("35");
            } else {
                content.setCert_type("11");
            }
        } else {
            content.setBusi_menu_id("XX_003");//缺省值
            content.setCert_type("12");//缺省值
        }

        content.setCert_num(certNum);
        content.setOperator_id(DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        requestModel.setCommon(common);
        requestModel.setContent(content);
        // 网络请求
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, requestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE://失败
                        ToastUtil.showToast(mContext, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS://成功
                        SelectPhoneRes res = new Gson().fromJson(msg.obj.toString(), SelectPhoneRes.class);
                        // 是否超时
                        if (res != null && !isTimeout(res.getCode())) {

                            if (CommonUtil.isReqSuccess(res.getRes_code())) {
                                if (CommonUtil.isReqSuccess(res.getResult().getCode())) {
                                    match_manner = res.getResult().getResp().getBusi_rule_value();// Y H N
                                    // A non-empty custReqSwiftNum marks a prior record. Its swift
                                    // numbers are kept for upload, and its photo fills slot 0.
                                    if (res.getResult().getResp().getCustReqSwiftNum().length() > 0) {
                                        custReqSwiftNum = res.getResult().getResp().getCustReqSwiftNum();
                                        oldCustReqSwiftNum = res.getResult().getResp().getOldCustReqSwiftNum();
                                        // The server photo is decoded and re-encoded at quality
                                        // 100 before being stored, so PHOTO_NAME1 holds this
                                        // screen's encoding.
                                        bitmap = convertStringToIcon(res.getResult().getResp().getPhoto_info());
                                        String base64 = bitmapToBase64(bitmap);
                                        pMap.put(PHOTO_NAME1, base64);
                                        photo1.setImageBitmap(bitmap);
                                        // Enabled here directly, without isCommitEnable, since
                                        // slot 0 was just filled.
                                        btnCommit.setEnabled(true);
                                        btnCommit.setAlpha(1f);
                                    }
                                    // N and Y leave the screen's state as it is. Only H changes
                                    // YNH, which moves photo1 and photo2 to liveness capture.
                                    if (res.getResult().getResp().getBusi_rule_value().equals("N")) {

                                    } else if (res.getResult().getResp().getBusi_rule_value().equals("Y")) {

                                    } else if (res.getResult().getResp().getBusi_rule_value().equals("H")) {
                                        YNH = "H";
                                        if (res.getResult().getResp().getCheck_type().equals("1|2")) {
                                            face_match_manner = "2";
                                        } else {
                                            face_match_manner = res.getResult().getResp().getCheck_type();
                                        }
                                    }
                                } else {
                                    ToastUtil.showToast(mContext, res.getResult().getMsg());
                                }
                            } else {// 请求失败
                                ToastUtil.showToast(mContext, "上传失败");
                            }
                        }
                        break;
                }
            }

        });
    }
}
