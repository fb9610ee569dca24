/*
 * Finishes as soon as its data is set up. It takes the code text passed in, or else loads a bitmap
 * from the given file path or content Uri and decodes it with zxing. It then returns the text
 * under "result" with RESULT_OK, or RESULT_CANCELED with a toast when nothing was read. decode is
 * static and can be called on any bitmap.
 */
package com.neu.preaccept.zxing.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.neu.preaccept.R;
import com.neu.preaccept.ui.activity.BaseActivity;
import com.neu.preaccept.utils.ToastUtil;

import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫码（条码/二维码）
 * <p>
 * Decodes what it is handed instead of a camera preview: the code text itself
 * ({@link #EXTRA_CODE_TEXT}) or an image holding the code (a file path in {@link #EXTRA_IMAGE_PATH},
 * or the intent's data Uri), read with zxing. The text goes back under "result" with RESULT_OK.
 */
public class CaptureActivity extends BaseActivity {

    public static final String EXTRA_CODE_TEXT = "code_text";
    public static final String EXTRA_IMAGE_PATH = "image_path";

    @Override
    protected int initLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // The text extra wins; an image is looked at only when no text is passed.
        String code = getIntent().getStringExtra(EXTRA_CODE_TEXT);
        if (TextUtils.isEmpty(code)) {
            Bitmap bitmap = loadImage();
            if (bitmap != null) {
                code = decode(bitmap);
            }
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(this, "未扫描到信息");
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra("result", code);
            setResult(RESULT_OK, data);
        }
        // finish runs in both branches, so the caller gets its result right after the activity
        // starts.
        finish();
    }

    private Bitmap loadImage() {
        String path = getIntent().getStringExtra(EXTRA_IMAGE_PATH);
        // A file path is preferred over the intent's data Uri; decodeFile returns null when the
        // file cannot be read as an image.
        if (!TextUtils.isEmpty(path)) {
            return BitmapFactory.decodeFile(path);
        }
        Uri uri = getIntent().getData();
        if (uri != null) {
            try {
                InputStream in = getContentResolver().openInputStream(uri);
                try {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } catch (Exception e) {
                // A Uri that cannot be opened or decoded ends in a logged stack trace and a null
                // bitmap.
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Reads a barcode or QR code from the bitmap's luminance; null when none is found.
     */
    public static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // Copies every pixel into one ARGB int, with a row stride equal to the width, which is the
        // layout RGBLuminanceSource reads.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER spends more time for a better chance of finding a code, and text bytes are
        // read as UTF-8.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            return result.getText();
        } catch (Exception e) {
            // When no code is found, zxing throws, and the exception becomes null here.
            return null;
        }
    }
}
