/*
 * Shows the signed-in employee's name and operator id above a QR code with the app logo in its
 * centre, and offers a long-press sheet to save or share the page. initData registers with WeChat,
 * then appends a sign to the link in content: it builds JSON from the login data and encodes it as
 * URL-safe Base64. initView encodes whatever content holds when it runs. Long-pressing the card
 * opens showSave, whose buttons call save2Local or share2Wechat. Both capture the visible window
 * with activityShot instead of reusing the QR bitmap. regToWx creates the WeChat api and a
 * broadcast receiver, and onDestroy releases the receiver.
 */
package com.neu.preaccept.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.CardView;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.LoginBean;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * 邀请二维码界面
 */

public class InvitationQRCodeActivity extends BaseActivity {

    @BindView(R.id.text_work_name)
    TextView textWorkName;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;

    @BindView(R.id.layout_qr)
    CardView layoutQrCode;

    /**
     * WeChat handle created in regToWx; share2Wechat sends through it, so regToWx must have run
     * before any share button is tapped.
     */
    private IWXAPI api;
    /**
     * Re-registers the app id whenever WeChat broadcasts its refresh action; it lives from regToWx
     * until the unregisterReceiver call in onDestroy.
     */
    private BroadcastReceiver wxReceiver;
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Base link for the QR code. initData appends the sign to it, so the QR encodes the sign only
     * if initData has run before initView reads this field.
     */
    private String content = "https://invite.example/H5/view/new/submit.html?sign=";

    @Override
    protected int initLayoutId() {
        return R.layout.activity_invitation_qr_code;
    }

    @Override
    protected void initView() {


        // 设置员工姓名和工号
        String employeeName = DataManager.getInstance().getUserInfo().loginData.getEmployeeName();
        String operatorId = DataManager.getInstance().getUserInfo().loginData.getOperatorId();
        // Shown as the name, a hyphen, then the operator id.
        textWorkName.setText(employeeName + "-" + operatorId);

        // 获取Logo图片
        Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launchers);

        // 180 dp is converted to pixels for the device density, so the QR is a square of that many
        // pixels, e.g. 540 at a density of 3.0; a null return leaves the image view empty.
        Bitmap bitmap = createQRCodeWithLogo(content, dp2px(180f), mBitmap);

        ivQrCode.setImageBitmap(bitmap);

        // The long press is caught on the whole card rather than the image; returning true
        // consumes it, so no click fires after it.
        layoutQrCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showSave();
                return true;
            }
        });


    }

    @Override
    protected void initData() {
        //注册微信
        regToWx();

        //构建url的参数
        Map<String, Object> params = new HashMap();
        LoginBean loginData = DataManager.getInstance().getUserInfo().loginData;
        params.put("channelTypeHq", loginData.getChannelIdHq());
        params.put("channelId", loginData.getChannelId());

        params.put("ifagent", loginData.getIfagent());
        params.put("district", loginData.getDistrict());
        params.put("cityHq", loginData.getCityHq());
        params.put("ifSell", loginData.getIfSell());
        params.put("mobilePhone", loginData.getMobilePhone());
        params.put("organName", loginData.getOrganName());
        params.put("operatorId", loginData.getOperatorId());
        params.put("channelIdHq", loginData.getChannelIdHq());
        params.put("city", loginData.getCity());
        params.put("areaCode", loginData.getAreaCode());
        params.put("province", loginData.getProvince());

        String json = new Gson().toJson(params);

        Log.e("sign", json);
        // URL_SAFE uses - and _ instead of + and / so the value can sit in a query string, and
        // NO_WRAP drops line breaks; '=' padding is kept. getBytes uses the platform default
        // charset.
        String sign = Base64.encodeToString(json.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
        Log.e("sign", sign);
        // Appends to the field, so each further call to initData would add another sign after the
        // first.
        content = content + sign;
    }

    /**
     * 注册微信
     */
    private void regToWx() {
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
        wxReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                api.registerApp(APP_ID);
            }
        };
        // Registered against this activity, so it must be matched by the unregisterReceiver in
        // onDestroy.
        registerReceiver(wxReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wxReceiver);
    }

    /**
     * 发送分享信息
     *
     * @param mTargetScene 0 -- 微信好友会话界面， 1 -- 微信朋友圈动态界面
     */
    private void share2Wechat(int mTargetScene) {

        // Shares a screenshot of the window below the status bar, not the QR bitmap alone.
        Bitmap shareImage = activityShot(this);
        ByteBuffer buffer = ByteBuffer.allocate(shareImage.getByteCount());
        shareImage.copyPixelsToBuffer(buffer);

        byte[] shareBytes = buffer.array();
        WXImageObject imageMsg = new WXImageObject(shareImage);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageMsg;
        // The 150x150 thumbnail must be scaled before shareImage is recycled on the next line;
        // bmpToByteArray then PNG-encodes the thumbnail and recycles it as well.
        Bitmap thumbnail = Bitmap.createScaledBitmap(shareImage, 150, 150, true);
        shareImage.recycle();
        msg.thumbData = bmpToByteArray(thumbnail, true);  // 设置缩略图

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        // 0 targets a chat session and 1 the Moments timeline, as set by the buttons in showSave.
        req.scene = mTargetScene;

        api.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // Yields "img" followed by the current epoch milliseconds, so requests sent in different
        // milliseconds get different transaction ids.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect; with needRecycle true the
        // bitmap cannot be drawn after this call.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Half the side of the logo square, in pixels. It is static, so each createQRCodeWithLogo call
     * resets it for every instance, to a tenth of the requested size.
     */
    public static int MY_WIDTH = 50;//半径（大小）

    /**
     * 生成中心带图片的二维码
     *
     * @param content        二维码内容
     * @param widthAndHeight 二维码宽高大小
     * @param logoBitmap     二维码中心显示的logo图片
     * @return 生成的二维码图片，编码失败时为null
     */
    public Bitmap createQRCodeWithLogo(String content, int widthAndHeight, Bitmap logoBitmap) {
        try {
            MY_WIDTH = widthAndHeight / 10;
            Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
            QRCodeWriter writer = new QRCodeWriter();
            // 参数顺序分别为：编码内容，编码类型，生成图片宽度，生成图片高度，设置参数
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hst);
            // 二维码的宽
            int width = matrix.getWidth();
            // 二维码的高
            int height = matrix.getHeight();
            // 二维码的中心坐标
            int width_ct = width / 2;
            int height_ct = height / 2;

            Matrix mx = new Matrix();

            // Scales the logo to a 2*MY_WIDTH square whatever its aspect ratio; for example, size
            // 540 gives MY_WIDTH 54 and a 108x108 logo.
            mx.setScale((MY_WIDTH * 2.0f) / logoBitmap.getWidth(), (MY_WIDTH * 2.0f) / logoBitmap.getHeight());
            // 获取缩放后的logo的图片
            Bitmap centerBitmap = Bitmap.createBitmap(logoBitmap, 0, 0, logoBitmap.getWidth(), logoBitmap.getHeight(), mx, false);

            // 利用遍历的方式，给生成的二维码染色，均可自定义二维码由几种颜色构成，下面只用了两种。
            int[] pixels = new int[widthAndHeight * widthAndHeight];
            for (int y = 0; y < widthAndHeight; y++) {
                for (int x = 0; x < widthAndHeight; x++) {
                    // 中心区域填充logo的像素
                    if (x > width_ct - MY_WIDTH && x < width_ct + MY_WIDTH && y > height_ct - MY_WIDTH && y < height_ct + MY_WIDTH) {
                        pixels[y * width + x] = centerBitmap.getPixel(x - width_ct + MY_WIDTH, y - height_ct + MY_WIDTH);
                    } else {
                        // 说明此处不是logo的中心区域，则判断此处是否是二维码内容的必要部分
                        if (matrix.get(x, y)) {
                            pixels[y * widthAndHeight + x] = Color.BLACK; //此处坐标的颜色是黑色的
                        } else {
                            pixels[y * widthAndHeight + x] = Color.WHITE; //此处坐标的颜色是白色的
                        }
                    }
                }
            }
            // 生成二维码图片
            Bitmap bitmap = Bitmap.createBitmap(widthAndHeight, widthAndHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthAndHeight, 0, 0, widthAndHeight, widthAndHeight);
            return bitmap;

        } catch (WriterException e) {
            // Encoding failures, for example content too long for a QR code, give null rather than
            // an exception.
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 方法说明：dp2px<br>
     * 输入参数：dpValue<br>
     * 输出类型：int<br>
     */
    public int dp2px(float dpValue) {
        // Uses the system display density, not this activity's resources. Adding 0.5 before
        // truncating rounds to nearest, e.g. 180 dp at density 2.75 gives 495.5, which becomes
        // 495.
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }


    /**
     * Scene last picked in the sheet: 0 for a chat session, 1 for Moments.
     */
    private int mTargetScene;

    @OnClick({R.id.iv_back, R.id.text_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 弹出保存界面
     */
    private void showSave() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_save_qr_code, null);
        TextView textSave = view.findViewById(R.id.text_save);
        TextView textShareToWx = view.findViewById(R.id.text_share_to_wx);
        TextView textShareToTimeMoment = view.findViewById(R.id.text_share_to_timemoment);
        TextView textCancel = view.findViewById(R.id.text_cancel);
        //设置dialog展示的view
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(view);
        // Clears the default sheet container's background so that the inflated layout's own
        // background shows.
        bottomSheetDialog.getDelegate().findViewById(android.support.design.R.id.design_bottom_sheet).setBackgroundColor(getResources().getColor(android.R.color.transparent));//important
        bottomSheetDialog.show();

        textSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving closes the sheet; the two share buttons below leave it open.
                save2Local();
                bottomSheetDialog.dismiss();
            }
        });

        textShareToWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTargetScene = 0;
                share2Wechat(mTargetScene);
            }
        });

        textShareToTimeMoment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTargetScene = 1;
                share2Wechat(mTargetScene);
            }
        });

        textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

    }

    private void save2Local() {
        Bitmap shareImage = activityShot(this);
        // Writes to an "image" folder at the root of external storage and creates the folder when
        // it is absent.
        File appDir = new File(Environment.getExternalStorageDirectory(), "image");
        if (!appDir.exists()) {
            appDir.mkdir();
        }

        // The file name is fixed, so each save replaces the previous file.
        String fileName = "image.png";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            //通过io流的方式来压缩保存图片
            boolean isSuccess = shareImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(mContext, "保存失败");
            return;
        }
        //保存图片后发送广播通知更新数据库
        try {
            // Also inserts a copy into the MediaStore images; a FileNotFoundException here is only
            // logged, and the success toast still shows.
            MediaStore.Images.Media.insertImage(getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Asks the media scanner to index the saved folder.
        Intent intent =new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file:///sdcard/image/")); sendBroadcast(intent);
        ToastUtil.showToast(mContext, "保存成功");
    }

    /**
     * 获取当前activity屏幕的截图
     *
     * @param activity 要截图的activity
     * @return 去掉状态栏后的截图
     */
    public static Bitmap activityShot(Activity activity) {

        /*获取windows中最顶层的view*/
        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();

        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);

        /**获取状态栏高度*/
        int statusBarHeights = rect.top;
        WindowManager windowManager = activity.getWindowManager();

        /**获取屏幕的宽和高*/
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int widths = displayMetrics.widthPixels;
        int heights = displayMetrics.heightPixels;

        /**去掉状态栏*/
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(), 0,
                statusBarHeights, widths, heights - statusBarHeights);
        // The cropped bitmap is made before the cache is destroyed and caching is switched back
        // off.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);

        return bitmap;

    }
}
