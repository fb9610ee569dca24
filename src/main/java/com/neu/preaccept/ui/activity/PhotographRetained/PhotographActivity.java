/*
 * Captures one picture for a service number and uploads it to the photoSave/add service. The user
 * picks a service kind in the spinner, types the number and taps the image to choose a picture;
 * onActivityResult crops it into fileName and compresses it into outFileName, keeping the shown
 * bitmap. The submit button is enabled only while both a number and a bitmap exist, and submit
 * checks the file size and number format before posting. mHandler handles the reply, and finish
 * deletes both temporary files.
 */
package com.neu.preaccept.ui.activity.PhotographRetained;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatSpinner;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.LoginBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.custom.ClearEditText;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.ResponsePhoto;
import com.neu.preaccept.ui.activity.BaseActivity;
import com.neu.preaccept.utils.AndroidUtil;
import com.neu.preaccept.utils.ImageUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 拍照留存
 */
public class PhotographActivity extends BaseActivity {
    @BindView(R.id.txt_phone)
    ClearEditText txtPhone;
    @BindView(R.id.sp_type)
    AppCompatSpinner spType;
    @BindView(R.id.photo)
    ImageView photo;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Two temporary image paths: fileName receives the camera or cropped picture, and outFileName
     * the compressed copy whose size submit checks.
     */
    String fileName ,outFileName;

    /**
     * Code sent as serviceKind, set by the spinner listener to "9", "10" or "11"; it is null until
     * the spinner reports its first selection.
     */
    String serviceKind;
    /**
     * Picture shown in photo and uploaded by submit; it is null when none is chosen or after a
     * delete, which keeps submit disabled.
     */
    Bitmap bitmap;

    AlertDialog.Builder builder;
    AlertDialog alertDialog;

    /**
     * Request codes that onRequestPermissionsResult uses to tell the camera request from the
     * storage-only request.
     */
    static final int CAMERA_REQUEST = 1000;
    static final int STORAGE_REQUEST = 1001;

    /**
     * Progress and the submit button are reset for every message, but only a success message is
     * parsed. Code "0000" shows the server detail and closes the screen, another code shows the
     * detail and stays, and a JSON parse failure shows an upload-failed toast.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideProgress();
            btnSubmit.setEnabled(true);
            if (msg.what == Const.REQUEST_SERVER_SUCCESS) {
                Gson gson = new Gson();
                String json = msg.obj.toString();
                ResponsePhoto responsePhoto;
                try {
                    responsePhoto = gson.fromJson(json,
                            ResponsePhoto.class);
                    if ("0000".equals(responsePhoto.getCode())) {
                        ToastUtil.showToast(PhotographActivity.this, responsePhoto.getDetail());
                        finish();
                    } else {
                        ToastUtil.showToast(PhotographActivity.this, responsePhoto.getDetail());
                    }
                }catch (Exception e){
                    ToastUtil.showToast(PhotographActivity.this, "上传失败");
                }
            }
        }
    };

    @Override
    protected int initLayoutId() {
        return R.layout.activity_photograph;
    }

    @Override
    protected void initView() {
        spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // An unmatched label falls back to "9", the same code as the first entry.
                String ItemText = (String) adapterView.getAdapter().getItem(position);
                switch (ItemText) {
                    case "移网":
                        serviceKind = "9";
                        break;
                    case "固话":
                        serviceKind = "10";
                        break;
                    case "宽带":
                        serviceKind = "11";
                        break;
                    default:
                        serviceKind = "9";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @Override
    protected void initData() {
        // This local adapter variable shadows the serviceKind field, so the field is set only by
        // the spinner listener.
        ArrayAdapter<String> serviceKind = new ArrayAdapter<>(this, R.layout.spinner, new String[]{"移网", "固话", "宽带"});
        serviceKind.setDropDownViewResource(R.layout.spinner_dropdown);
        spType.setAdapter(serviceKind);
        fileName = ImageUtil.BaseFilePath()+ System.currentTimeMillis()+".jpg";
        // The extra "ll" suffix keeps the two paths distinct even when both timestamps fall in the
        // same millisecond.
        outFileName = ImageUtil.BaseFilePath()+ System.currentTimeMillis()+"ll.jpg";
    }

    @OnTextChanged(value = R.id.txt_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onTextChange() {
        checkButtonStatue();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // A camera result crops the file at fileName in place. A gallery pick crops the
                // returned uri into fileName. A crop result compresses fileName into outFileName
                // and shows the result.
                case ImageUtil.CAMERA_ACTIVITY:
                    ImageUtil.corpIntent(this, ImageUtil.getUri(fileName), ImageUtil.getUri(fileName));
                    break;
                case ImageUtil.SELECT_PHOTO_REQUEST_CODE:
                    if (data != null) {
                        ImageUtil.corpIntent(this, data.getData(), ImageUtil.getUri(fileName));
                    }
                    break;
                case ImageUtil.IMAGE_CROP:
                    // A null bitmap leaves the previous picture and the button state unchanged.
                    bitmap = ImageUtil.compressImage(fileName, outFileName, 90);
                    if (bitmap != null) {
                        photo.setImageBitmap(bitmap);
                        imgDelete.setVisibility(View.VISIBLE);
                        checkButtonStatue();
                    }
                    break;
                default:
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            ToastUtil.showToast(this, "用户取消");
        }
    }

    private void submit() {
        // The size comes from the compressed file in whole kilobytes, so refusal starts at 151:
        // 154,000 bytes gives 150 and passes, while 154,624 gives 151 and is refused.
        long imagelength = ImageUtil.imagelength(outFileName);
        if ((imagelength / 1024) > 150) {
            ToastUtil.showToast(this, "照片过大");
            return;
        }

        LoginBean data = DataManager.getInstance().getUserInfo().loginData;
        // Kind "9" needs exactly 11 characters after trimming. The other kinds need the number to
        // start with the user's district, compared on the first 3 characters for cities "841" and
        // "844" and on the first 4 otherwise. The length test comes first so substring never runs
        // past a short number.
        if ("9".equals(serviceKind)){
            if (txtPhone.getText().toString().trim().length() != 11){
                ToastUtil.showToast(PhotographActivity.this, "请输入正确的移网号码");
                return;
            }
        }else {
            if ("841".equals(data.getCity()) || "844".equals(data.getCity())){
                if (txtPhone.getText().toString().trim().length() < 3 || !data.getDistrict().equals(txtPhone.getText().toString().trim().substring(0, 3))){
                    ToastUtil.showToast(PhotographActivity.this, "请确认固网号码前三位与工号所在地市相同");
                    return;
                }
            }else {
                if (txtPhone.getText().toString().trim().length() < 4 || !data.getDistrict().equals(txtPhone.getText().toString().trim().substring(0, 4))){
                    ToastUtil.showToast(PhotographActivity.this, "请确认固网号码前四位与工号所在地市相同");
                    return;
                }
            }
        }
        showProgress("上传中...");
        // The button stays disabled until mHandler runs, so a second tap cannot post the same
        // picture meanwhile.
        btnSubmit.setEnabled(false);
        Map<String, Object> body = new HashMap<>();
        Map<String, Object> req = new HashMap<>();
        Map<String, Object> msg = new HashMap<>();
        body.put("ip", "127.0.0.1");
        body.put("type", "android");
        body.put("action", "photoSave/add");
        body.put("sessionID", data.getSessionID());
        // Request body nesting is body, then "req", then "msg", with the record fields in msg.
        body.put("req", req);
        req.put("msg", msg);
        msg.put("province", data.getProvince());
        msg.put("city", data.getCity());
        msg.put("district", data.getDistrict());
        msg.put("orderId", AndroidUtil.getRandomOrdersId(this));
        msg.put("serviceId", txtPhone.getText().toString().trim());
        msg.put("serviceKind", serviceKind);
        msg.put("applyEvent", "301");
        // The picture is sent as a data URI built from the in-memory bitmap, not from the
        // outFileName bytes whose size was checked.
        msg.put("photoBuffer", "data:image/jpeg;base64," + ImageUtil.bitmapToBase64(bitmap));
        Log.e("===============", (imagelength / 1024) + "KB");
        OkHttpUtils.post(Const.WEB_HOST + "photoSave/add", body, mHandler);
    }

    @OnClick({R.id.photo, R.id.img_delete, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.photo:
                // A null base path leaves nowhere for the temporary files, so choosing a picture
                // is refused.
                if (ImageUtil.BaseFilePath() == null) {
                    ToastUtil.showToast(PhotographActivity.this, "sd卡已禁用");
                } else {
                    takePhoto();
                }
                break;
            case R.id.img_delete:
                imgDelete.setVisibility(View.INVISIBLE);
                // Recycling frees the pixel memory; nulling the field makes checkButtonStatue
                // disable submit.
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                    bitmap = null;
                }
                photo.setImageResource(R.drawable.add_plus);
                checkButtonStatue();
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // For the camera request, every result must be granted before the camera opens with
        // fileName as its output. For the storage request, only the first result is checked before
        // the gallery opens. A denial does nothing further.
        switch (requestCode) {
            case CAMERA_REQUEST:
                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        return;
                    }
                }
                ImageUtil.cameraIntent(this, fileName);
                break;
            case STORAGE_REQUEST:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ImageUtil.photoIntent(this);
                }
                break;
            default:
                break;
        }
    }

    private void requestCameraPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            if (checkSelfPermission(Manifest.permission.CAMERA) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), CAMERA_REQUEST);
            } else {
                ImageUtil.cameraIntent(this, fileName);
            }
        } else {
            ImageUtil.cameraIntent(this, fileName);
        }
    }

    private void requestPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), STORAGE_REQUEST);
            } else {
                ImageUtil.photoIntent(this);
            }
        } else {
            ImageUtil.photoIntent(this);
        }
    }

    private void checkButtonStatue() {
        // Called after text changes, a new crop and a delete; a blank or space-only number counts
        // as empty.
        btnSubmit.setEnabled(!"".equals(txtPhone.getText().toString().trim()) && bitmap != null);
    }

    private void takePhoto() {
        ImageUtil.photoIntent(this);
    }

    @Override
    public void finish() {
        // Runs on every close, including the one after a successful upload, so both temporary
        // files are removed before the activity ends.
        ImageUtil.deleteFile(fileName);
        ImageUtil.deleteFile(outFileName);
        super.finish();
    }
}
