/*
 * Renders the front and back images of an identity card as JPEG files under a temp directory on
 * external storage. generateCardImages first copies the card data into fields with fillFields. It
 * then draws the front over the on.jpg asset and writes it, and does the same for the back over
 * off.jpg. Both drawing methods read those fields, so fillFields must run first. drawBackImage
 * also rewrites validFrom and validTo in place. The caller gets a Result holding a map of the two
 * Files with status 0, or status -1 with a message when an exception occurs after fillFields.
 */
package sunrise;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.os.Environment;

import com.renletro.icardreader.model.IdentityCardZ;
import com.renletro.log.LogUtil;
import com.renletro.result.Result;
import com.renletro.result.Status;
import com.renletro.util.TextUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class CardImageGenerator {
    private Activity activity;
    private String address;
    private byte[] avatar;
    private String authority;
    private String birth;
    private String cardNumber;
    private String ethnicity;
    private String name;
    private String sex;
    private String validFrom;
    private String validTo;

    public CardImageGenerator(Activity activity) {
        this.activity = activity;
    }

    private Bitmap drawFrontImage() throws Exception {
        String birthyear;
        String birthmon;
        String birthday;
        InputStream bgIn = this.activity.getResources().getAssets().open("on.jpg");
        Bitmap bg;
        try {
            // Canvas can only draw into a mutable bitmap, so the decoded asset is copied with the
            // mutable flag set. The stream is closed whether or not decoding succeeds.
            bg = BitmapFactory.decodeStream(bgIn).copy(Bitmap.Config.ARGB_8888, true);
        } finally {
            bgIn.close();
        }
        Bitmap avatarBt = IDImageUtil.dealIDImage(this.avatar);
        Canvas canvas = new Canvas(bg);
        Paint paint = new Paint();
        paint.setTextSize(43.0f);
        canvas.drawText(this.name, 187.0f, 119.0f, paint);
        paint.setTextSize(34.0f);
        canvas.drawText(this.sex, 187.0f, 193.0f, paint);
        canvas.drawText(this.ethnicity, 375.0f, 193.0f, paint);
        // The address wraps at 11 characters per line, over up to three lines, and the third line
        // takes the whole rest. A 25-character address splits into characters 0-10, 11-21 and
        // 22-24.
        int addressLen = this.address.length();
        if (addressLen > 22) {
            canvas.drawText(this.address.substring(0, 11), 187.0f, 340.0f, paint);
            canvas.drawText(this.address.substring(11, 22), 187.0f, 388.0f, paint);
            canvas.drawText(this.address.substring(22), 187.0f, 428.0f, paint);
        } else if (addressLen > 11) {
            canvas.drawText(this.address.substring(0, 11), 187.0f, 340.0f, paint);
            canvas.drawText(this.address.substring(11), 187.0f, 388.0f, paint);
        } else {
            canvas.drawText(this.address, 187.0f, 340.0f, paint);
        }
        // Birth date parts come from the card number's characters 6-9, 10-11 and 12-13 when birth
        // is empty or in an unrecognized form. An 8-character birth is read as year, month and day
        // digits. A birth containing 年 is cut at 年, 月 and 日; for example, "1990年01月02日" gives
        // "1990", "01", "02".
        if (TextUtil.isEmpty(this.birth)) {
            birthyear = this.cardNumber.substring(6, 10);
            birthmon = this.cardNumber.substring(10, 12);
            birthday = this.cardNumber.substring(12, 14);
        } else if (this.birth.length() == 8) {
            birthyear = this.birth.substring(0, 4);
            birthmon = this.birth.substring(4, 6);
            birthday = this.birth.substring(6);
        } else if (this.birth.indexOf("年") != -1) {
            birthyear = this.birth.substring(0, this.birth.indexOf("年"));
            birthmon = this.birth.substring(this.birth.indexOf("年") + 1, this.birth.indexOf("月"));
            birthday = this.birth.substring(this.birth.indexOf("月") + 1, this.birth.indexOf("日"));
        } else {
            birthyear = this.cardNumber.substring(6, 10);
            birthmon = this.cardNumber.substring(10, 12);
            birthday = this.cardNumber.substring(12, 14);
        }
        paint.setTextSize(37.0f);
        canvas.drawText(birthyear, 187.0f, 266.0f, paint);
        canvas.drawText(birthmon, 330.0f, 266.0f, paint);
        canvas.drawText(birthday, 415.0f, 266.0f, paint);
        paint.setTextSize(45.0f);
        canvas.drawText(this.cardNumber, 330.0f, 525.0f, paint);
        Matrix matrix = new Matrix();
        matrix.setScale(600.0f, 85.0f, 290.0f, 356.0f);
        Rect src = new Rect(0, 0, (int) 290.0f, (int) 356.0f);
        // The 290 by 356 avatar area is drawn into an 870 by 1068 box at (600, 85), which scales
        // it by exactly 3 on both axes.
        Rect dst = new Rect(600, 85, (int) 1470.0f, (int) 1153.0f);
        paint.setAntiAlias(true);
        // Anti-aliasing and bitmap filtering smooth the scaled avatar.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.drawBitmap(avatarBt, src, dst, paint);
        return bg;
    }

    private Bitmap drawBackImage() throws Exception {
        InputStream bgIn = this.activity.getResources().getAssets().open("off.jpg");
        Bitmap bg;
        try {
            bg = BitmapFactory.decodeStream(bgIn).copy(Bitmap.Config.ARGB_8888, true);
        } finally {
            bgIn.close();
        }
        Canvas canvas = new Canvas(bg);
        Paint paint = new Paint();
        paint.setTextSize(33.0f);
        canvas.drawText(this.authority, 405.0f, 457.0f, paint);
        // An 8-character date gets dots inserted, so "20200101" becomes "2020.01.01". Any other
        // length is drawn unchanged.
        if (this.validFrom.length() == 8) {
            this.validFrom = this.validFrom.substring(0, 4) + "." + this.validFrom.substring(4, 6) + "." + this.validFrom.substring(6);
        }
        if (this.validTo.length() == 8) {
            this.validTo = this.validTo.substring(0, 4) + "." + this.validTo.substring(4, 6) + "." + this.validTo.substring(6);
        }
        paint.setTextSize(32.0f);
        canvas.drawText(this.validFrom + "-" + this.validTo, 405.0f, 530.0f, paint);
        return bg;
    }

    private void fillFields(IdentityCardZ idCard) {
        this.name = idCard.name;
        this.sex = idCard.sex;
        // The 族 character is stripped from the ethnicity before it is drawn.
        this.ethnicity = idCard.ethnicity.replace("族", "");
        this.birth = idCard.birth;
        this.address = idCard.address;
        this.cardNumber = idCard.cardNo;
        this.authority = idCard.authority;
        // period is expected to hold two dates around a separator at index 8. For
        // "20200101-20300101", validFrom is "20200101" and validTo is characters 9-16, "20300101".
        // A period shorter than 16 characters keeps everything after index 9.
        this.validFrom = idCard.period.substring(0, 8);
        this.validTo = idCard.period.substring(9, idCard.period.length() < 16 ? idCard.period.length() : 17);
        this.avatar = idCard.avatar;
    }

    public Object generateCardImages(IdentityCardZ idCard) {
        Status res;
        // fillFields runs outside the try, so a null card or a too-short period throws to the
        // caller instead of producing a -1 Result.
        fillFields(idCard);
        try {
            // If the directory cannot be created, the failure surfaces when the FileOutputStream
            // is opened and is reported by the outer catch.
            File outdir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/temp/");
            if (!outdir.exists()) {
                outdir.mkdirs();
            }
            File on = new File(outdir, "on.jpg");
            Bitmap onBm = drawFrontImage();
            BufferedOutputStream bos = null;
            try {
                bos = new BufferedOutputStream(new FileOutputStream(on));
                onBm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException ignored) {
                    }
                }
                throw e;
            }
            File off = new File(outdir, "off.jpg");
            Bitmap offBm = drawBackImage();
            try {
                bos = new BufferedOutputStream(new FileOutputStream(off));
                offBm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    bos.close();
                } catch (IOException ignored) {
                }
                throw e;
            }
            // Callers read the written front and back files under the keys cardon and cardoff.
            Map<String, Object> out = new HashMap();
            out.put("cardon", on);
            out.put("cardoff", off);
            res = new Status(0, "生成成功");
            return new Result(res, out);
        } catch (Exception e) {
            LogUtil.error("身份证照片生成报错===========================================", e);
            res = new Status(-1, "错误：" + e.getMessage());
            return new Result(res, null);
        }
    }
}
