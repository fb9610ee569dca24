/*
 * Collects identity photos for a resumed order, submits them to the business server, then moves on
 * to product selection. The chosen business type (position) decides which layouts show and which
 * photo key must be filled before commit is enabled. Camera, crop, liveness and server photos for
 * slots 0 to 3, 8 and 9 end as Base64 JPEG text in pMap, while pagerless captures stay as files
 * that commit zips into PHOTO_NAME5. initView restores saved photos and calls first(), directly or
 * through the agent verification result; first()'s busiConfig reply sets match_manner, YNH and
 * face_match_manner. Commit uploads directly or asks selectPhoto first, and a successful upload or
 * an N rule stores flag 4 and opens GoonPhoneChooseProductActivity.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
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
import com.neu.preaccept.bean.OrderGoOnBean;
import com.neu.preaccept.bean.PhotoSyncRes;
import com.neu.preaccept.bean.SelectPhoneRes;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.model.PhotoSync;
import com.neu.preaccept.model.SelectNumInfo;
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

public class GoOnPhotoUploadActivity extends BaseActivity {
    /**
     * Shows the current business type label. upload, first and commit compare this text with 代办人
     * to choose agent-specific fields, so those branches follow the label text rather than
     * position.
     */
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
    /**
     * Filled from the verification screen's result (request 0, result 88); the name view below
     * comes from the same result.
     */
    @BindView(R.id.tv_daibanren_number)
    TextView tv_daibanren_number;
    @BindView(R.id.tv_daibanren_name)
    TextView tv_daibanren_name;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    /**
     * The four pagerless layouts are shown or hidden together according to the isShowPagerless
     * extra.
     */
    @BindView(R.id.photo_layout_pagerless)
    RelativeLayout layoutPagerless;
    @BindView(R.id.photo_layout_pagerless2)
    RelativeLayout layoutPagerless2;
    @BindView(R.id.photo_layout_pagerless3)
    RelativeLayout layoutPagerless3;
    @BindView(R.id.photo_layout_pagerless4)
    RelativeLayout layoutPagerless4;
    @BindView(R.id.photo_layout_old_cus)
    RelativeLayout layoutOldCus;
    @BindView(R.id.photo_layout_old_cus_agency)
    RelativeLayout layoutOldCusAgency;
    @BindView(R.id.photo_layout_new_cus)
    RelativeLayout layoutNewCus;
    @BindView(R.id.photo_layout_new_cus_agency)
    RelativeLayout layoutNewCusAgency;
    /**
     * Visible only for business type 1, alongside the new-customer layouts.
     */
    @BindView(R.id.ll_daibanren_view)
    LinearLayout ll_daibanren_view;
    @BindView(R.id.iv_photo1a)
    ImageView iv_photo1a;
    @BindView(R.id.iv_photo1b)
    ImageView iv_photo1b;
    @BindView(R.id.rl_photo_layout_1a)
    RelativeLayout rl_photo_layout_1a;
    @BindView(R.id.rl_photo_layout_1b)
    RelativeLayout rl_photo_layout_1b;

    /**
     * Last decoded image, shared by the camera and crop results and by first(), which overwrites
     * it with a photo returned by the server.
     */
    Bitmap bitmap;
    /**
     * Raw camera output path set by takePhoto and read back in onActivityResult; it is also both
     * source and target of the crop screen, so it must keep its value until a result is accepted.
     */
    private String fileName = "";
    /**
     * Watermarked copy under ImageUtil.createDir(), the same directory that commit zips and
     * clearDir empties.
     */
    private String fileName2 = "";
    String certName = "";
    String certNum = "";
    /**
     * XX_001 when an order is restored; the value no makes selectPhoto and first query menu XX_003
     * with cert type 12, and lets commit upload without the rule query.
     */
    String busiId = "";
    /**
     * Rule value from the busiConfig reply; H makes commit upload directly and adds photo_name11
     * to the request.
     */
    String match_manner = "0";
    /**
     * Taken from the reply's check_type, with 1|2 sent as 2.
     */
    String face_match_manner = "0";
    /**
     * Set to H by first() when the reply carries the H rule, after which taps on photo1 and photo2
     * open liveness detection instead of the camera.
     */
    String YNH = "A";
    /**
     * Set by first() when the server reports an earlier request; upload forwards it and then
     * leaves out the menu id and match manner.
     */
    String custReqSwiftNum = "";
    String oldCustReqSwiftNum = "";
    /**
     * Index into typeList of the chosen business type; updateBusType and isCommitEnable both
     * switch on it.
     */
    private int position = 0;
    private ArrayList<String> typeList = null;
    /**
     * Maps each PHOTO_NAME key to Base64 JPEG text. updateBusType replaces it with a map of empty
     * strings, and an empty value counts as no photo.
     */
    Map<String, String> pMap = null;
    /**
     * Slot 0 to 9 of the pending camera capture, set before takePhoto so onActivityResult knows
     * which view and key receive the picture.
     */
    private int selectItem = 0;
    boolean isShowPagerless;
    private final String PHOTO_NAME1 = "PHOTO_NAME1";
    private final String PHOTO_NAME2 = "PHOTO_NAME2";
    private final String PHOTO_NAME3 = "PHOTO_NAME3";
    private final String PHOTO_NAME4 = "PHOTO_NAME4";
    private final String PHOTO_NAME5 = "PHOTO_NAME5";

    /**
     * Keys for the two extra views; upload sends them as photo_name1a and 1b, or as 2a and 2b
     * under the 代办人 type.
     */
    private final String PHOTO_NAME8 = "PHOTO_NAME1a";
    private final String PHOTO_NAME9 = "PHOTO_NAME1b";

    public static final int REQUEST_ACTIVITY_BUS_TYPE = 0x13;  //业务办理选择
    List<Bitmap> list = new ArrayList<Bitmap>();
    /**
     * Saved order name passed in as the fileName extra; when non-empty, initView restores from it,
     * and startNewActivity hands it on.
     */
    String goonfileName;
    String fileName3 = "";
    /**
     * Working directory from ImageUtil.createDir(); emptied on entry and in onDestroy, so the
     * commit zip holds only this screen's captures.
     */
    File file;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_photo_upload;
    }

    @Override
    protected void initView() {
        // Pagerless layouts follow the caller's flag and stay hidden when the extra is absent.
        isShowPagerless = getIntent().getBooleanExtra("isShowPagerless", false);
        if (isShowPagerless) {
            layoutPagerless.setVisibility(View.VISIBLE);
            layoutPagerless2.setVisibility(View.VISIBLE);
            layoutPagerless3.setVisibility(View.VISIBLE);
            layoutPagerless4.setVisibility(View.VISIBLE);
        } else {
            layoutPagerless.setVisibility(View.GONE);
            layoutPagerless2.setVisibility(View.GONE);
            layoutPagerless3.setVisibility(View.GONE);
            layoutPagerless4.setVisibility(View.GONE);
        }
        position = 0;
        // The stored SelectNumInfo supplies the apply event and service id for the busiConfig
        // requests built in first and selectPhoto; numId is left empty.
        SelectNumInfo selectNumInfo = new SelectNumInfo();
        selectNumInfo.setApplyEvent("301");
        selectNumInfo.setTradeTypeCode("01");
        selectNumInfo.setNumId("");
        DataManager.getInstance().memorySelectNumInfo(selectNumInfo);

        // Runs before the restore so pMap exists; the restored photos are then written into this
        // fresh map.
        updateBusType(position);

        // Restores a saved order. The bean is handed to AssembleReqManager, from which later
        // captures and startNewActivity read it back, and each stored photo is decoded, shown and
        // re-encoded as Base64 JPEG into pMap.
        if (goonfileName != null && !goonfileName.equals("")) {
            orderGoOnBean = getBaseFileData(goonfileName);
            AssembleReqManager.getInstance().setOrderGoOnBean(orderGoOnBean);
            certName = orderGoOnBean.getIdCardItem().name;
            certNum = orderGoOnBean.getIdCardItem().id_num;
            title = orderGoOnBean.getTitle();
            // Fixes the menu id used by later busiConfig queries and by upload.
            busiId = "XX_001";
            // Decoded ID card picture; upload sends it as chip_photo_new when it is present.
            photobitmap = ImageUtil.stringToBitmap(orderGoOnBean.getBitmap());
            if (orderGoOnBean.getPhoto1() != null) {
                photo1.setImageBitmap(ImageUtil.stringToBitmap(orderGoOnBean.getPhoto1()));
                String base64Photo = bitmapToBase64(ImageUtil.stringToBitmap(orderGoOnBean.getPhoto1()));
                pMap.put(PHOTO_NAME1, base64Photo);
            }
            if (orderGoOnBean.getPhoto1a() != null) {
                iv_photo1a.setImageBitmap(ImageUtil.stringToBitmap(orderGoOnBean.getPhoto1a()));
                String base64Photo = bitmapToBase64(ImageUtil.stringToBitmap(orderGoOnBean.getPhoto1a()));
                pMap.put(PHOTO_NAME8, base64Photo);
            }
            if (orderGoOnBean.getPhoto1b() != null) {
                iv_photo1b.setImageBitmap(ImageUtil.stringToBitmap(orderGoOnBean.getPhoto1b()));
                String base64Photo = bitmapToBase64(ImageUtil.stringToBitmap(orderGoOnBean.getPhoto1b()));
                pMap.put(PHOTO_NAME9, base64Photo);
            }

            // At position 0 this enables commit exactly when a restored photo1 filled PHOTO_NAME1.
            if (isCommitEnable()) {
                btnCommit.setEnabled(true);
                btnCommit.setAlpha(1.0f);
            } else {
                btnCommit.setEnabled(false);
                btnCommit.setAlpha(0.5f);
            }


        }

        // Holders younger than 16 by IdNOToAge are moved to type 1, the layout with the 代办人
        // section, and busType is disabled so the type can't be changed; everyone else gets the
        // photo rule query at once.
        if (!busiId.equals("no")) {
            if (IdNOToAge(certNum) < 16) {
                position = 1;
                // updateBusType replaces pMap and resets the views, so the restored map is kept
                // aside and put back, and the images are set again. updateBusType(1) also opens
                // PhotoUpLoadShiMingActivity, whose result (request 0, code 88) later calls
                // first().
                Map<String, String> restoredPhotos = pMap;
                updateBusType(position);
                pMap = restoredPhotos;
                if (orderGoOnBean.getPhoto1() != null) {
                    photo1.setImageBitmap(ImageUtil.stringToBitmap(orderGoOnBean.getPhoto1()));
                }
                if (orderGoOnBean.getPhoto1a() != null) {
                    iv_photo1a.setImageBitmap(ImageUtil.stringToBitmap(orderGoOnBean.getPhoto1a()));
                }
                if (orderGoOnBean.getPhoto1b() != null) {
                    iv_photo1b.setImageBitmap(ImageUtil.stringToBitmap(orderGoOnBean.getPhoto1b()));
                }
                busType.setEnabled(false);
            } else {
                first();
            }
        } else {
            first();
        }
    }


    private void takePhoto() {
        // Both paths are timestamped per capture: the camera writes the raw image to fileName, and
        // onActivityResult produces the watermarked fileName2 from it.
        fileName = ImageUtil.BaseFilePath() + System.currentTimeMillis() + ".jpg";
        fileName2 = ImageUtil.createDir() + System.currentTimeMillis() + "ll" + ".jpg";
        KeyboardUtils.hideSoftInput(this);
        ImageUtil.cameraIntent(this, fileName);
    }

    @Override
    protected void initData() {
        // Read here and used by initView's restore branch.
        goonfileName = getIntent().getStringExtra("fileName");
        file = new File(ImageUtil.createDir());
        // Empties the working directory so stale captures from an earlier visit never reach the
        // commit zip.
        if (file != null) {
            clearDir(file);
        }

        // typeList copies the photo_bus_type array; position indexes it.
        typeList = new ArrayList<>();
        for (int i = 0; i < getResources().getStringArray(R.array.photo_bus_type).length; i++) {
            typeList.add(getResources().getStringArray(R.array.photo_bus_type)[i]);
        }

    }

    @OnClick({R.id.photo_bus_type_view, R.id.btn_commit, R.id.photo1, R.id.photo2, R.id.photo3, R.id.photo4,
            R.id.photo5, R.id.photo52, R.id.photo53, R.id.photo54, R.id.iv_photo1a, R.id.iv_photo1b})
    void onClick(View view) {
        KeyboardUtils.hideSoftInput(this);
        switch (view.getId()) {
            case R.id.photo_bus_type_view:
                // The chooser receives the current position and list; its pick comes back in
                // onActivityResult as RESULT_CANCELED with a type extra.
                Intent intent = new Intent(this, ChoicePayTypeActivity.class);
                intent.putExtra("title", getString(R.string.photo_upload_bus_type));
                intent.putExtra("position", position);
                intent.putStringArrayListExtra("typeList", typeList);
                startActivityForResult(intent, REQUEST_ACTIVITY_BUS_TYPE);
                break;
            case R.id.photo1:
                // Under the H rule the first two slots use liveness detection. isDaiBanRen records
                // which slot was tapped, so the result lands in photo2 and PHOTO_NAME2, or photo1
                // and PHOTO_NAME1.
                if (YNH.equals("H")) {
                    isDaiBanRen = false;
                    Intent intent1 = new Intent(this, LivenessActivity.class);
                    startActivityForResult(intent1, PAGE_INTO_LIVENESS);
                } else {
                    selectItem = 0;
                    takePhoto();
                }
                break;
            case R.id.photo2:

                if (YNH.equals("H")) {
                    isDaiBanRen = true;
                    Intent intent1 = new Intent(this, LivenessActivity.class);
                    startActivityForResult(intent1, PAGE_INTO_LIVENESS);
                } else {
                    selectItem = 1;
                    takePhoto();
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
            // Slots 4 to 7 are the pagerless captures; their watermarked files stay in the working
            // directory for the commit zip.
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
                // In pagerless mode every file in the working directory is zipped, gzipped and
                // Base64-encoded without line breaks, and the text is stored under PHOTO_NAME5.
                if (isShowPagerless) {
                    byte[] zipData = ImageUtil.getBytes(ImageUtil.compressListForZip(file));
                    Log.e("zipData.lenth---->", zipData.length / 1024 + "KB");
                    Log.e("list.lenth---->", list.size() + "");
                    byte[] gzipData = ImageUtil.compressForGzip(zipData);
                    Log.e("gzipData.lenth---->", gzipData.length / 1024 + "KB");
                    String base64Str = Base64.encodeToString(gzipData, Base64.NO_WRAP);
                    Log.e("base64Str.lenth---->", base64Str.getBytes().length / 1024 + "KB");
                    // The limit applies to the Base64 text, about 4/3 of the gzip size. A gzip of
                    // 650 KB (665,600 bytes) becomes 887,468 characters, read as 866 KB, and is
                    // refused; gzip output up to about 600 KB passes.
                    if (base64Str.getBytes().length / 1024 > 800) {
                        ToastUtil.showToast(this, "证件照片过大，请重新拍照");
                    } else {
                        pMap.put(PHOTO_NAME5, base64Str);
                        // busiId no uploads without the rule query; otherwise selectPhoto fetches
                        // the rule, then uploads or skips.
                        if (busiId.equals("no")) {
                            upload();
                        } else {
                            selectPhoto();
                        }
                    }

                } else {
                    // Under the 代办人 type, commit waits for an agent number from the verification
                    // screen. An H rule was already learned by first(), so that upload goes out
                    // without another rule query.
                    if (busType.getText().toString().equals("代办人") && dailirenNumber.equals("")) {
                        ToastUtil.showToast(this, "代办人身份未校验");
                    } else if (match_manner.equals("H")) {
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
        }

    }

    OrderGoOnBean orderGoOnBean = new OrderGoOnBean();

    private boolean isDaiBanRen = false;
    private static final int PAGE_INTO_LIVENESS = 100;
    private String image = "";
    private String dailirenNumber = "";
    Bitmap photobitmap;

    /**
     * Decodes NO_WRAP Base64 image text into a Bitmap. Malformed Base64 makes Base64.decode throw
     * and yields null here, and bytes that are not an image also give null, from BitmapFactory.
     */
    public static Bitmap convertStringToIcon(String st) {
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(st, Base64.NO_WRAP);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ImageUtil.CAMERA_ACTIVITY && resultCode == RESULT_OK) {
            // Watermarked at quality 40 here and at 60 after a crop.
            bitmap = ImageUtil.compressImageAndWatermark(fileName, fileName2, 40);
            Log.e("nst", ImageUtil.imagelength(fileName2) / 1024 + "");
            // Sizes are whole KB by integer division: 154,000 bytes reads as 150 and passes, while
            // 155,000 reads as 151 and sends the raw file to the crop screen, whose result returns
            // as IMAGE_CROP. The crop writes back over fileName, which is why that file is deleted
            // only after the check passes.
            if (ImageUtil.imagelength(fileName2) / 1024 > 150) {
                ToastUtil.showToast(this, "照片过大");
                Uri natureUri = ImageUtil.getUri(fileName);
                Uri newUri = ImageUtil.getUri(fileName);
                ImageUtil.corpIntent(this, natureUri, newUri);
                return;
            }
            ImageUtil.deleteFile(fileName);
            // pMap gets the bitmap re-encoded by bitmapToBase64 at JPEG quality 100, not the bytes
            // of the watermarked file.
            String base64Photo = bitmapToBase64(bitmap);
            switch (selectItem) {
                case 0:
                    photo1.setImageBitmap(bitmap);
                    pMap.put(PHOTO_NAME1, base64Photo);
                    ImageUtil.deleteFile(fileName2);
                    // Slots 0, 1, 2, 8 and 9 are also copied into the order bean with flag 3 and
                    // written out; initView's restore reads photo1, 1a and 1b back from such a
                    // bean. A failed write is only printed.
                    AssembleReqManager.getInstance().getOrderGoOnBean().setPhoto1(ImageUtil.bitmapToString(bitmap));
                    AssembleReqManager.getInstance().getOrderGoOnBean().setFlag("3");
                    try {
                        writeToFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    photo2.setImageBitmap(bitmap);
                    pMap.put(PHOTO_NAME2, base64Photo);
                    ImageUtil.deleteFile(fileName2);
                    AssembleReqManager.getInstance().getOrderGoOnBean().setPhoto2(ImageUtil.bitmapToString(bitmap));
                    AssembleReqManager.getInstance().getOrderGoOnBean().setFlag("3");
                    try {
                        writeToFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    photo3.setImageBitmap(bitmap);
                    pMap.put(PHOTO_NAME3, base64Photo);
                    ImageUtil.deleteFile(fileName2);
                    AssembleReqManager.getInstance().getOrderGoOnBean().setPhoto3(ImageUtil.bitmapToString(bitmap));
                    AssembleReqManager.getInstance().getOrderGoOnBean().setFlag("3");
                    try {
                        writeToFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    // Slot 3 fills only the view and pMap; it is not stored in the bean.
                    photo4.setImageBitmap(bitmap);
                    pMap.put(PHOTO_NAME4, base64Photo);
                    ImageUtil.deleteFile(fileName2);
                    break;

                case 4:
                    // Slots 4 to 7 only update the view; fileName2 is kept so the capture is
                    // included in the commit zip.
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
                    pMap.put(PHOTO_NAME8, base64Photo);
                    ImageUtil.deleteFile(fileName2);
                    AssembleReqManager.getInstance().getOrderGoOnBean().setPhoto1a(ImageUtil.bitmapToString(bitmap));

                    AssembleReqManager.getInstance().getOrderGoOnBean().setFlag("3");
                    try {
                        writeToFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                case 9:
                    iv_photo1b.setImageBitmap(bitmap);
                    pMap.put(PHOTO_NAME9, base64Photo);
                    ImageUtil.deleteFile(fileName2);
                    AssembleReqManager.getInstance().getOrderGoOnBean().setPhoto1b(ImageUtil.bitmapToString(bitmap));
                    AssembleReqManager.getInstance().getOrderGoOnBean().setFlag("3");
                    try {
                        writeToFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }

            // Recomputed after every capture, because only the key for the current position
            // decides whether commit is allowed.
            if (isCommitEnable()) {
                btnCommit.setEnabled(true);
                btnCommit.setAlpha(1.0f);
            } else {
                btnCommit.setEnabled(false);
                btnCommit.setAlpha(0.5f);
            }

        }


        // Unlike code 1, this branch neither copies into OrderGoOnBean nor calls writeToFile.
        if (requestCode == ImageUtil.IMAGE_CROP && resultCode == RESULT_OK) {   //裁剪
            // Applies the same 150 KB rule at quality 60. A crop still too large opens the crop
            // screen again, so this repeats until a crop fits or the crop screen returns something
            // other than RESULT_OK.
            bitmap = ImageUtil.compressImageAndWatermark(fileName, fileName2, 60);
            Log.e("nst", ImageUtil.imagelength(fileName2) / 1024 + "");
            if (ImageUtil.imagelength(fileName2) / 1024 > 150) {
                ToastUtil.showToast(this, "照片过大");
                Uri natureUri = ImageUtil.getUri(fileName);
                Uri newUri = ImageUtil.getUri(fileName);
                ImageUtil.corpIntent(this, natureUri, newUri);
                return;
            }
            ImageUtil.deleteFile(fileName);
            String base64Photo = bitmapToBase64(bitmap);
            switch (selectItem) {
                case 0:
                    photo1.setImageBitmap(bitmap);
                    pMap.put(PHOTO_NAME1, base64Photo);
                    ImageUtil.deleteFile(fileName2);
                    break;
                case 1:
                    photo2.setImageBitmap(bitmap);
                    pMap.put(PHOTO_NAME2, base64Photo);
                    ImageUtil.deleteFile(fileName2);
                    break;
                case 2:
                    photo3.setImageBitmap(bitmap);
                    pMap.put(PHOTO_NAME3, base64Photo);
                    ImageUtil.deleteFile(fileName2);
                    break;
                case 3:
                    photo4.setImageBitmap(bitmap);
                    pMap.put(PHOTO_NAME4, base64Photo);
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
                    pMap.put(PHOTO_NAME8, base64Photo);
                    ImageUtil.deleteFile(fileName2);
                    break;
                case 9:
                    iv_photo1b.setImageBitmap(bitmap);
                    pMap.put(PHOTO_NAME9, base64Photo);
                    ImageUtil.deleteFile(fileName2);
                    break;
                default:
                    break;
            }
            if (isCommitEnable()) {
                btnCommit.setEnabled(true);
                btnCommit.setAlpha(1.0f);
            } else {
                btnCommit.setEnabled(false);
                btnCommit.setAlpha(0.5f);
            }

        } else if (requestCode == REQUEST_ACTIVITY_BUS_TYPE && resultCode == RESULT_CANCELED) {  //选择业务类型返回
            // The chooser reports its pick with RESULT_CANCELED; the type extra, default 0,
            // becomes position, and updateBusType clears every photo.
            if (data != null) {
                position = data.getIntExtra("type", 0);
                updateBusType(position);
            }
        } else if (requestCode == 0 && resultCode == 88) {
            // Result of PhotoUpLoadShiMingActivity, started with request code 0 by updateBusType
            // for type 1. The number is trimmed only for display, dailirenNumber keeps the raw
            // text, and first() re-runs the rule query with it.
            if (data != null) {
                dailirenNumber = data.getStringExtra("shimingcust");
                tv_daibanren_number.setText(dailirenNumber.trim());
                tv_daibanren_name.setText(data.getStringExtra("shimingcustname"));
                first();
            }

        } else if (requestCode == PAGE_INTO_LIVENESS && resultCode == RESULT_OK) {
            // The liveness result is JSON text. Its resultcode is compared with the
            // R.string.verify_success resource id, and img holds the face image as Base64.
            try {
                JSONObject result = new JSONObject(data.getStringExtra("result"));
                int resultcode = result.optInt("resultcode");
                if (resultcode == R.string.verify_success) {
                    String img = result.optString("img");
                    // A 200 by 330 scaled copy is encoded for upload, while the view shows the
                    // full decoded image. If img does not decode, createScaledBitmap throws, and
                    // the catch below only prints it.
                    Bitmap bitmap1 = Bitmap.createScaledBitmap(convertStringToIcon(img), 200, 330, true);
                    (isDaiBanRen ? photo2 : photo1).setImageBitmap(convertStringToIcon(img));
                    // getAllocationByteCount exists only from API 19, hence the version check
                    // around this log line.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        Log.e("----", convertStringToIcon(img).getAllocationByteCount() + "");
                    }
                    String base64Photo = bitmapToBase64(bitmap1);
                    if (isDaiBanRen) {
                        pMap.put(PHOTO_NAME2, base64Photo);
                    } else {
                        pMap.put(PHOTO_NAME1, base64Photo);
                    }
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

    private void updateBusType(int position) {
        // Every key is reset to "", including PHOTO_NAME5. Views 52 to 54 keep whatever image they
        // showed.
        pMap = new HashMap<>();
        pMap.put(PHOTO_NAME1, "");
        pMap.put(PHOTO_NAME2, "");
        pMap.put(PHOTO_NAME3, "");
        pMap.put(PHOTO_NAME4, "");
        pMap.put(PHOTO_NAME5, "");
        pMap.put(PHOTO_NAME8, "");
        pMap.put(PHOTO_NAME9, "");
        // Resets each listed view to the placeholder icon; with every key now empty, the check
        // below always disables commit.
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
        // position must be a valid index into typeList.
        busType.setText(typeList.get(position));
        switch (position) {
            // Type 1 shows the new-customer and agency layouts plus the 代办人 section and opens
            // PhotoUpLoadShiMingActivity at once; its result fills the agent fields.
            case 1:
                layoutNewCus.setVisibility(View.VISIBLE);
                layoutNewCusAgency.setVisibility(View.VISIBLE);
                ll_daibanren_view.setVisibility(View.VISIBLE);
                layoutOldCus.setVisibility(View.GONE);
                layoutOldCusAgency.setVisibility(View.GONE);

                Intent intent1 = new Intent(this, PhotoUpLoadShiMingActivity.class);
                startActivityForResult(intent1, 0);

                break;
            case 2:
                // Type 2 shows only the old-customer layout, type 3 adds its agency layout, and
                // any other value, including 0, shows only the new-customer layout.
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
     * Reads position and pMap; TextUtils.isEmpty treats a null value like an empty string. For
     * example, position 2 with only photo3 taken returns true, but the same map at position 0
     * returns false; positions above 3 never enable commit.
     */
    private boolean isCommitEnable() {
        // each business type needs the photo at its own index
        switch (position) {
            case 0:
                return !TextUtils.isEmpty(pMap.get(PHOTO_NAME1));
            case 1:
                return !TextUtils.isEmpty(pMap.get(PHOTO_NAME2));
            case 2:
                return !TextUtils.isEmpty(pMap.get(PHOTO_NAME3));
            case 3:
                return !TextUtils.isEmpty(pMap.get(PHOTO_NAME4));
            default:
                return false;
        }
    }

    private void upload() {
        showProgress(getString(R.string.app_tips_loading));
        // One serial number serves the request and, after success, the preferences and saveswift;
        // it is final so the handler below can use it.
        final String swiftNum = getSwiftNum("XXAPP");
        Log.e("swiftNum:", swiftNum);
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        // Header fields come from the logged-in user in DataManager and the stored session id, and
        // order_no is a fresh random id on each call.
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("302");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("ecaop.trades.serv.newphoto.bss.syn");
        baseCommonModel.setOrder_no(CommonUtil.getRandomOrdersId(this));
        baseCommonModel.setService_id("");
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");
        PhotoSync content = new PhotoSync();

        content.setCert_name(certName);
        content.setCert_num(certNum);
        content.setCert_type("11");
        content.setOp_from("XXAPP");
        content.setStaff_id(DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        content.setReq_swift_num(swiftNum);
        content.setTrade_type_code("01");
        // Both serial numbers are set only when first() found an earlier request.
        if (!custReqSwiftNum.isEmpty()) {
            content.setCustReqSwiftNum(custReqSwiftNum);
        }
        if (!oldCustReqSwiftNum.isEmpty()) {
            content.setOldCustReqSwiftNum(oldCustReqSwiftNum);
        }
        // The H rule also sends the first photo as photo_name11.
        if (match_manner.equals("H")) {
            content.setPhoto_name11(pMap.get(PHOTO_NAME1));
        }
        // A null PHOTO_NAME1 is logged as size 0.
        Log.e("====", (pMap.get(PHOTO_NAME1) == null ? 0 : pMap.get(PHOTO_NAME1).getBytes().length / 1024) + "");
        // A photo that was never taken goes out as an empty string, because updateBusType seeds
        // every key with one.
        content.setPhoto_name1(pMap.get(PHOTO_NAME1));
        content.setPhoto_name2(pMap.get(PHOTO_NAME2));
        content.setPhoto_name3(pMap.get(PHOTO_NAME3));
        content.setPhoto_name4(pMap.get(PHOTO_NAME4));
        // Under 代办人 the two extra views count as the agent's pictures (2a and 2b); otherwise they
        // are sent as 1a and 1b.
        if (busType.getText().toString().equals("代办人")) {
            content.setPhoto_name2a(pMap.get(PHOTO_NAME8));
            content.setPhoto_name2b(pMap.get(PHOTO_NAME9));
        } else {
            content.setPhoto_name1a(pMap.get(PHOTO_NAME8));
            content.setPhoto_name1b(pMap.get(PHOTO_NAME9));
        }


        // The menu id and match manner are sent only without an earlier request. Face match and
        // the new_age certificate fields go out whenever busiId is not no, and the chip photo
        // needs photobitmap, which only the restore in initView sets.
        if (!busiId.equals("no")) {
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
                if (busType.getText().toString().equals("代办人")) {
                    content.setChip_photo_new_age(bitmapToBase64(photobitmap));
                }
            }

        }
        content.setIs_retake_photo("0");
        BaseRequestModel<PhotoSync> reqModel = new BaseRequestModel<>();
        reqModel.setCommon(baseCommonModel);
        reqModel.setContent(content);
        Logger.json(new Gson().toJson(reqModel));
        // Progress is hidden first on every outcome. Success needs both res_code and the result
        // code accepted by CommonUtil.isReqSuccess; a null reply, or a code that isTimeout
        // reports, returns early without a toast.
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, reqModel, new Handler() {
            @Override
            public void handleMessage(final Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(mContext, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            PhotoSyncRes res = new Gson().fromJson(msg.obj.toString(), PhotoSyncRes.class);
                            if (null == res || isTimeout(res.getCode())) {
                                return;
                            }
                            if (CommonUtil.isReqSuccess(res.getRes_code())) {
                                if (CommonUtil.isReqSuccess(res.getResult().getCode())) {
                                    ToastUtil.showToast(mContext, "上传成功");

                                    // On success the serial number is saved, the PHOTO_NAME5 zip
                                    // (empty unless pagerless) becomes the user files, and
                                    // saveswift lets startNewActivity record the number in the
                                    // bean.
                                    SharePrefUtil.saveString(GoOnPhotoUploadActivity.this,
                                            "swiftNum",
                                            swiftNum);

                                    AssembleReqManager.getInstance().setUserFiles(pMap.get(PHOTO_NAME5));
                                    saveswift = swiftNum;
                                    startNewActivity();
                                } else {
                                    ToastUtil.showToast(mContext, res.getResult().getMsg());
                                }
                            } else {
                                ToastUtil.showToast(mContext, "上传失败");
                            }
                        } catch (Exception e) {
                            // Any parsing or navigation exception here is only printed, leaving
                            // the screen as it was.
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    /**
     * 生成流水号：渠道 + 日期(yyyyMMdd) + 7位随机数
     *
     * @param channel 渠道前缀
     * @return 流水号
     */
    private String getSwiftNum(String channel) {
        // Each digit comes from nextInt(9) and so lies from 0 to 8. With XXAPP the result has 5 +
        // 8 + 7 = 20 characters.
        StringBuilder str = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < 7; i++) {
            str.append(String.valueOf(random.nextInt(9)));
        }
        Date currentTime = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        String dateString = formatter.format(currentTime);
        return channel + dateString + str.toString();
    }

    @Override
    public void finish() {
        super.finish();
    }


    public void clearDir(File dir) {
        // Deletes direct children only; File.delete removes a subdirectory just when it is empty.
        File[] files = dir.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].exists()) {
                files[i].delete();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes captures left in the working directory when the screen is destroyed.
        if (file != null) {
            clearDir(file);
        }
    }

    public void selectPhoto() {
        getSwiftNum("XXAPP");
        showProgress(getString(R.string.app_tips_loading));
        // Builds the busiConfig query for rule type PHOTO_YN; apply event and service id come from
        // the SelectNumInfo stored in initView.
        SelectPhotoModel req = new SelectPhotoModel();
        SelectPhotoModel.CommonBean commonModel = new SelectPhotoModel.CommonBean();
        commonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        commonModel.setAccept_time();
        commonModel.setApply_event(DataManager.getInstance().getSelectNumInfo().getApplyEvent());
        commonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        commonModel.setOrder_no(CommonUtil.getRandomOrdersId(this));
        commonModel.setService_id(DataManager.getInstance().getSelectNumInfo().getNumId());
        commonModel.setService_kind("9");
        commonModel.setStep_flag("0");
        commonModel.setMethod("ecaop.trades.query.info.busiConfig.qry");
        commonModel.setSessionID(SharePrefUtil.getString(GoOnPhotoUploadActivity.this, "sessionId", ""));
        SelectPhotoModel.ContentBean content = new SelectPhotoModel.ContentBean();
        content.setBusi_rule_type("PHOTO_YN");
        // A busiId other than no sends that menu id, with cert type 35 when the id card type is
        // GAT and 11 otherwise; busiId no sends menu XX_003 with cert type 12.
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
        content.setCert_num(certNum);
        content.setOperator_id(DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        req.setCommon(commonModel);
        req.setContent(content);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, req, new Handler() {
            @Override
            public void handleMessage(final Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(GoOnPhotoUploadActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        final SelectPhoneRes res = new Gson().fromJson(msg.obj.toString(), SelectPhoneRes.class);
                        if (null == res || isTimeout(res.getCode())) {
                            return;
                        }
                        if (CommonUtil.isReqSuccess(res.getRes_code())) {
                            if (CommonUtil.isReqSuccess(res.getResult().getCode())) {
                                // match_manner keeps the returned rule value. N skips the upload,
                                // stores the PHOTO_NAME5 zip and moves on; Y and H set
                                // face_match_manner, then upload. Any other value leaves the
                                // screen unchanged apart from the hidden progress.
                                match_manner = res.getResult().getResp().getBusi_rule_value();
                                if (res.getResult().getResp().getBusi_rule_value().equals("N")) {
                                    // 无需人像比对，直接进入下一步
                                    AssembleReqManager.getInstance().setUserFiles(pMap.get(PHOTO_NAME5));
                                    startNewActivity();
                                } else if (res.getResult().getResp().getBusi_rule_value().equals("Y")) {
                                    // 同时返回 1|2 时按人像比对处理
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
                                ToastUtil.showToast(GoOnPhotoUploadActivity.this, res.getResult().getMsg());
                            }
                        } else {
                            ToastUtil.showToast(GoOnPhotoUploadActivity.this, "上传失败");
                        }
                        break;
                }
            }
        });

    }

    /**
     * Encodes as JPEG at quality 100, then Base64 without line breaks. A null bitmap gives null,
     * which TextUtils.isEmpty later treats as no photo; closing a ByteArrayOutputStream has no
     * effect, so the second flush and close in finally change nothing.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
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

    String saveswift = "";

    public void startNewActivity() {
        try {
            // Marks the order bean with flag 4 and the serial number and writes it out; a write
            // failure is printed, and navigation still happens. saveswift is assigned only in
            // upload's success handler, so on selectPhoto's N path it keeps its earlier value,
            // initially empty.
            AssembleReqManager.getInstance().getOrderGoOnBean().setFlag("4");
            AssembleReqManager.getInstance().getOrderGoOnBean().setSwiftNum(saveswift);
            writeToFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The next screen gets entrance normal, the order title and the saved file name, and this
        // screen then finishes.
        Intent intent = new Intent(this, GoonPhoneChooseProductActivity.class);
        intent.putExtra("entrance", "normal");
        intent.putExtra("title", title);
        intent.putExtra("fileName", goonfileName);
        startActivity(intent);
        finish();
    }

    String title = "";

    /**
     * Sends the same PHOTO_YN busiConfig query as selectPhoto, but with the agent's number under
     * the 代办人 type, and uses the reply to prepare the screen rather than to upload.
     */
    public void first() {
        getSwiftNum("XXAPP");
        showProgress(getString(R.string.app_tips_loading));
        SelectPhotoModel req = new SelectPhotoModel();
        SelectPhotoModel.CommonBean commonModel = new SelectPhotoModel.CommonBean();
        commonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        commonModel.setAccept_time();
        commonModel.setApply_event(DataManager.getInstance().getSelectNumInfo().getApplyEvent());
        commonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        commonModel.setOrder_no(CommonUtil.getRandomOrdersId(this));
        commonModel.setService_id(DataManager.getInstance().getSelectNumInfo().getNumId());
        commonModel.setService_kind("9");
        commonModel.setStep_flag("0");
        commonModel.setMethod("ecaop.trades.query.info.busiConfig.qry");
        commonModel.setSessionID(SharePrefUtil.getString(GoOnPhotoUploadActivity.this, "sessionId", ""));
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
        // Under 代办人 without an agent number the toast is shown, and the request still goes out
        // with no cert number.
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
        req.setCommon(commonModel);
        req.setContent(content);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, req, new Handler() {
            @Override
            public void handleMessage(final Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(GoOnPhotoUploadActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        final SelectPhoneRes res = new Gson().fromJson(msg.obj.toString(), SelectPhoneRes.class);
                        if (null == res || isTimeout(res.getCode())) {
                            return;
                        }
                        if (CommonUtil.isReqSuccess(res.getRes_code())) {
                            if (CommonUtil.isReqSuccess(res.getResult().getCode())) {
                                // Kept for commit, where H means uploading without asking
                                // selectPhoto.
                                match_manner = res.getResult().getResp().getBusi_rule_value();
                                // A non-empty custReqSwiftNum means the server holds an earlier
                                // photo. It is re-encoded into PHOTO_NAME2 for a verified agent or
                                // PHOTO_NAME1 otherwise, shown in photo1, and commit is enabled
                                // without isCommitEnable; under 代办人 with no agent number it is
                                // shown but not stored.
                                if (res.getResult().getResp().getCustReqSwiftNum().length() > 0) {
                                    custReqSwiftNum = res.getResult().getResp().getCustReqSwiftNum();
                                    oldCustReqSwiftNum = res.getResult().getResp().getOldCustReqSwiftNum();
                                    bitmap = convertStringToIcon(res.getResult().getResp().getPhoto_info());
                                    String base64Photo = bitmapToBase64(bitmap);
                                    if (busType.getText().toString().equals("代办人")) {
                                        if (!dailirenNumber.equals("")) {
                                            pMap.put(PHOTO_NAME2, base64Photo);
                                        }
                                    } else {
                                        pMap.put(PHOTO_NAME1, base64Photo);
                                    }
                                    photo1.setImageBitmap(bitmap);
                                    btnCommit.setEnabled(true);
                                    btnCommit.setAlpha(1.0f);
                                }

                                // H: 需要活体检测
                                if (res.getResult().getResp().getBusi_rule_value().equals("H")) {
                                    // Switches photo1 and photo2 taps to liveness detection; check
                                    // type 1|2 again becomes 2.
                                    YNH = "H";
                                    if (res.getResult().getResp().getCheck_type().equals("1|2")) {
                                        face_match_manner = "2";
                                    } else {
                                        face_match_manner = res.getResult().getResp().getCheck_type();
                                    }
                                }

                            } else {
                                ToastUtil.showToast(GoOnPhotoUploadActivity.this, res.getResult().getMsg());
                            }
                        } else {
                            ToastUtil.showToast(GoOnPhotoUploadActivity.this, "上传失败");
                        }
                        break;
                }
            }
        });

    }

    /**
     * Returns the current calendar year minus the birth year, ignoring month and day, so someone
     * turning 16 later this year already counts as 16.
     */
    public static int IdNOToAge(String IdNO) {
        String year = "";
        // Drops the final character: 18 characters leave 17 and take the first branch, while 15
        // leave 14 and take the second. An empty string makes this substring throw
        // StringIndexOutOfBoundsException.
        String id = IdNO.substring(0, IdNO.length() - 1);
        int length = id.length();
        if (length == 17) {
            int sex = Integer.valueOf(id.substring(length - 1)).intValue() % 2;
            // For 18-character numbers the four-digit year sits at characters 6 to 9.
            year = id.substring(6, 10);
        } else {
            // Any other length takes the two digits at positions 6 and 7 as a year in the 1900s.
            year = "19" + id.substring(6, 8);
        }
        SimpleDateFormat df = new SimpleDateFormat("yyyy");
        Date date = new Date();
        String dt = df.format(date);
        return Integer.parseInt(dt) - Integer.parseInt(year);
    }
}
