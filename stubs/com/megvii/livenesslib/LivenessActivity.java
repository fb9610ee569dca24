// Stand-in for com.megvii.livenesslib.LivenessActivity (Face++ liveness detection library, not
// served from a public registry; it needs a camera and the vendor's native model).
package com.megvii.livenesslib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Base64;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;

/**
 * Returns at once with RESULT_OK and the extra "result": a JSON object whose "resultcode" is the
 * string resource id verify_success (the library reports success that way) and whose "img" is a
 * Base64 (NO_WRAP) JPEG of a plain placeholder face image.
 */
public class LivenessActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            JSONObject result = new JSONObject();
            result.put("resultcode", getResources().getIdentifier("verify_success", "string", getPackageName()));
            result.put("result", "verify_success");
            result.put("img", placeholderImage());
            Intent data = new Intent();
            data.putExtra("result", result.toString());
            setResult(RESULT_OK, data);
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /**
     * A grey 200x330 picture with a lighter oval where a face would be.
     */
    private static String placeholderImage() {
        Bitmap bitmap = Bitmap.createBitmap(200, 330, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(160, 160, 160));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(230, 210, 190));
        canvas.drawOval(new RectF(45, 60, 155, 210), paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
