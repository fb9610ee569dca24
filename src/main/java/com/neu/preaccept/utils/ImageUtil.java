/*
 * Static helpers for an Android photo flow. They launch the camera, gallery, crop and app-settings
 * screens, shrink a photo file until its JPEG is at most 50 KB, and can stamp a dated white text
 * watermark on it. They also save images to disk and turn bitmaps into Base64 text, GZIP bytes or
 * ZIP bytes and back. Results from the launched screens come back to the caller's activity under
 * the three request-code constants. compressImage and compressImageAndWatermark both run
 * resetPhoto on the temporary file, write the result to the cache path and decode that file again.
 * The only shared state is the public static imageStr, which nothing in this class reads or
 * writes.
 */
package com.neu.preaccept.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Every member except getData is static, so callers use the class without creating an instance.
 */
public class ImageUtil {

    // 拍照的Activity标志

    public static final int CAMERA_ACTIVITY = 1;

    // 选择图库的Activity标志

    public static final int SELECT_PHOTO_REQUEST_CODE = 2;

    // 图像裁减的标志

    public static final int IMAGE_CROP = 3;

    /**
     * Public, mutable and global, so any caller can change it at any time; no method here touches
     * it.
     */
    public static String imageStr;

    /**
     * @param activity           上下文
     * @param photoFileImagePath 该参数不是URI的格式，这也是和系统隐式启动的区别
     */
    // 调用照相机返回图片文件
    public static void cameraIntent(Activity activity,
                                    String photoFileImagePath) {
        Intent intentFromCapture = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        // 指定照片的存储文件
        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri
                .fromFile(new File(photoFileImagePath)));

        // The caller's onActivityResult must match request code CAMERA_ACTIVITY (1) and then read
        // the photo from the same path it passed in.
        activity.startActivityForResult(intentFromCapture,
                CAMERA_ACTIVITY);
    }

    /**
     * 启动图库的selection页面
     *
     * @param activity 上下文
     */
    // 从相册获取数据
    public static void photoIntent(Activity activity) {
        Intent intentFromGallery = new Intent(Intent.ACTION_PICK);

        // 如果限制上传到服务器的图片类型时可以直接写如："image/jpeg 、 image/png等的类型"
        intentFromGallery.setType("image/*");

        // The chosen image's content URI comes back in the result Intent's data under
        // SELECT_PHOTO_REQUEST_CODE (2).
        activity.startActivityForResult(
                Intent.createChooser(intentFromGallery, null),
                SELECT_PHOTO_REQUEST_CODE);
    }

    // 用户处理图片
    public static void corpIntent(Activity activity, Uri uri,
                                  Uri outDataUri) {
        // Because return-data is false, the cropped image is only written to outDataUri (the
        // "output" key is the same string as MediaStore.EXTRA_OUTPUT), and the caller reads it
        // after result code IMAGE_CROP (3).
        Intent intentCorp = new Intent("com.android.camera.action.CROP", null);
        intentCorp.setDataAndType(uri, "image/*");
        intentCorp.putExtra("output", outDataUri);
        // 是否进行裁减
        intentCorp.putExtra("crop", "true");
        // 是否使用脸部的识别
        intentCorp.putExtra("noFaceDetection", false);
        // 是否对保持原有的比例缩放
        intentCorp.putExtra("scale", true);
        // 是否需要返回裁剪数据
        intentCorp.putExtra("return-data", false);

        activity.startActivityForResult(intentCorp, IMAGE_CROP);
    }

    // 获得File文件
    public static File GetFile(String fileimagePath) {
        return new File(fileimagePath);
    }

    // 获得Uri
    public static Uri getUri(String fileimagePath) {
        return Uri.fromFile(GetFile(fileimagePath));
    }

    /**
     * A null pattern falls back to "yyyyMMddHHmmss", giving 14 digits; "yyyyMMdd" gives 8. The
     * time uses the device's default time zone, and a new formatter is made on each call.
     */
    private static String getCurrTime(String dateformat) {
        String curtime;
        SimpleDateFormat formatter;
        if (dateformat == null) {
            formatter = new SimpleDateFormat(
                    "yyyyMMddHHmmss");

        } else {
            formatter = new SimpleDateFormat(
                    dateformat);
        }
        Date curData = new Date();
        curtime = formatter.format(curData);
        return curtime;
    }

    /**
     * An instance wrapper around getCurrTime, so it needs an ImageUtil object although it uses no
     * instance state.
     */
    public String getData(String dateformat) {
        return getCurrTime(dateformat);
    }

    /**
     * 对上传的图片进行压缩
     *
     * @param cameraTmp 临时的路径
     */
    public static Bitmap resetPhoto(String cameraTmp) {

        // Holds the JPEG bytes of each encode pass, which the loop below measures.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 开始读入图片，此时把options.inJustDecodeBounds 设为true，只读取尺寸
        newOpts.inJustDecodeBounds = true;

        // In bounds-only mode no pixels are allocated; the call only fills outWidth and outHeight,
        // which the scale below uses.
        BitmapFactory.decodeFile(cameraTmp, newOpts);

        // Landscape images divide their height by 800, and others divide their width by 480. For
        // example, a 4000x3000 photo gives 3000/800 = 3.75.
        float scale;
        // 以800*480分辨率为基准计算缩放比例
        if (newOpts.outHeight < newOpts.outWidth) {
            scale = newOpts.outHeight / 800f;
        } else {
            scale = newOpts.outWidth / 480f;
        }
        // The clamp keeps small images at full size and keeps 100/scale at 100 or below for the
        // starting quality.
        scale = scale < 1 ? 1 : scale;
        // Truncation turns 3.75 into 3, and the decoder may round the sample size down further to
        // a power of two.
        newOpts.inSampleSize = (int) scale;
        // RGB_565 uses 2 bytes per pixel and has no alpha, which halves memory compared with
        // ARGB_8888.
        newOpts.inPreferredConfig = Bitmap.Config.RGB_565;

        // Bounds-only mode must be switched off, or the second decode would again return no
        // bitmap.
        newOpts.inJustDecodeBounds = false;

        // 重新读入图片，读取缩放后的bitmap，注意这次要把options.inJustDecodeBounds 设为 false
        Bitmap bitmap = BitmapFactory.decodeFile(cameraTmp, newOpts);

        // 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中,保持原有的质量不压缩
        bitmap.compress(CompressFormat.JPEG, 100, baos);

        // 初始压缩质量，最高为80
        int options = (int) (100.0f / scale) > 80 ? 80 : (int) (100.0f / scale);
        // 大于50KB时循环降低质量
        while (baos.toByteArray().length > 50 * 1024) {
            // Each pass encodes again from the same decoded bitmap, not from the previous JPEG, so
            // losses do not stack. The loop condition checks the size left by the previous pass.
            baos.reset();
            bitmap.compress(CompressFormat.JPEG, options, baos);
            // Quality falls by 5 per pass. With scale 1 it tries 80, 75, 70 and so on; with scale
            // 3.75 it starts at 26.
            options -= 5;
            Log.e("循环压缩", baos.toByteArray().length / 1024 + "KB");
        }
        Log.e("最终大小", baos.toByteArray().length / 1024 + "KB");

        ByteArrayInputStream bab;
        Bitmap bitmapFile;
        // The final JPEG bytes are decoded again, so the returned bitmap shows the chosen
        // quality's artefacts rather than the sharper intermediate bitmap.
        bab = new ByteArrayInputStream(baos.toByteArray());

        bitmapFile = BitmapFactory.decodeStream(bab, null, null);

        // 释放资源
        try {
            baos.close();
            bab.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmapFile;

    }

    /*
     * 压缩并保存照片*/
    public static Bitmap compressImage(String cameraTmp, String cacheImage, int options) {

        // The options argument is the JPEG quality used to write the cache file; resetPhoto has
        // already shrunk the image on its own.
        Bitmap bitmap = resetPhoto(cameraTmp);

        //通过输出流写出到文件
        File baseFile = new File(cacheImage);

        FileOutputStream fos;
        try {
            // Parent folders are made only when the target file is missing; if it exists it is
            // overwritten.
            if (!baseFile.exists()) {
                baseFile.getParentFile().mkdirs();
            }
            fos = new FileOutputStream(baseFile);
            bitmap.compress(CompressFormat.JPEG, options, fos);
            // Any exception while writing is ignored, so the caller learns about failure only from
            // the decode below.
            fos.close();
        } catch (Exception e) {
        }

        // Returns whatever bitmap decodes from cacheImage, or null if that file can't be decoded.
        Bitmap bitmapFile = BitmapFactory.decodeFile(cacheImage);

        return bitmapFile;

    }

    /*
     * 压缩、加水印并保存照片*/
    public static Bitmap compressImageAndWatermark(String cameraTmp, String cacheImage, int options) {

        // Same pipeline as compressImage, except the text is drawn on a copy before the file is
        // written.
        Bitmap bitmap = resetPhoto(cameraTmp);

        // 设置相同的尺寸，RGB-565是节约内存
        Bitmap waterBitmap = Bitmap.createBitmap(
                bitmap.getWidth(),
                bitmap.getHeight(),
                Config.RGB_565);

        //通过输出流写出到文件
        File baseFile = new File(cacheImage);

        FileOutputStream fos;
        try {
            if (!baseFile.exists()) {
                baseFile.getParentFile().mkdirs();
            }

            // 将bitmap的内容绘制到画布上
            Canvas canvas = new Canvas(waterBitmap);
            canvas.drawBitmap(bitmap, 0, 0, null);

            // The bold font set first is replaced by Typeface.DEFAULT two calls later, so the text
            // uses the default typeface at size 28 in white.
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);

            // 定义字体
            Typeface font = Typeface.create("宋体", Typeface.BOLD);

            // 设置字体大小
            p.setTextSize(28);
            // 设置字体
            p.setTypeface(font);
            // 采用默认的宽度
            p.setTypeface(Typeface.DEFAULT);

            // 设置画笔的颜色为白色
            p.setColor(Color.WHITE);

            // The fixed text ends with today's date as 8 digits, so the stamp changes daily.
            String markContent = "仅 限 办 理 中 国 联 通 业  务 时 使 用 " + getCurrTime("yyyyMMdd");

            // 加入水印，水平居中
            float widthContent = p.measureText(markContent);
            // The x value centres the text horizontally and is negative when the text is wider
            // than the image, clipping both ends. The y values are baselines at 2/5, 3/5 and 4/5
            // of the height with integer division; a height of 1000 gives 400, 600 and 800.
            canvas.drawText(markContent, (bitmap.getWidth() - widthContent) / 2, bitmap.getHeight() * 2 / 5, p);  // 2/5
            canvas.drawText(markContent, (bitmap.getWidth() - widthContent) / 2, bitmap.getHeight() * 3 / 5, p);  // 3/5
            canvas.drawText(markContent, (bitmap.getWidth() - widthContent) / 2, bitmap.getHeight() * 4 / 5, p);  // 4/5

            // A save right before restore leaves the canvas state unchanged; the text is already
            // drawn into waterBitmap.
            canvas.save(Canvas.ALL_SAVE_FLAG);

            canvas.restore();

            fos = new FileOutputStream(baseFile);
            // The watermarked copy is the bitmap encoded, at quality options; the unmarked one is
            // not written.
            waterBitmap.compress(CompressFormat.JPEG, options, fos);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike compressImage, any failure here returns null instead of trying to read the
            // file.
            return null;
        }

        // Reading the file back makes the result match the saved JPEG, including compression loss.
        Bitmap bitmapFile = BitmapFactory.decodeFile(cacheImage);

        return bitmapFile;

    }

    /**
     * Draws the same three centred, dated text lines as compressImageAndWatermark onto a new
     * ARGB_8888 copy. It returns the copy without saving it, and the input bitmap is left
     * unchanged.
     */
    public static Bitmap AddTimeWatermark(Bitmap bitmap) {
        Bitmap waterBitmap = Bitmap.createBitmap(
                bitmap.getWidth(),
                bitmap.getHeight(),
                Config.ARGB_8888);

        // 将bitmap的内容绘制到画布上
        Canvas canvas = new Canvas(waterBitmap);
        canvas.drawBitmap(bitmap, 0, 0, null);

        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);

        // 定义字体
        Typeface font = Typeface.create("宋体", Typeface.BOLD);

        // 设置字体大小
        p.setTextSize(28);
        // 设置字体
        p.setTypeface(font);
        // 采用默认的宽度
        p.setTypeface(Typeface.DEFAULT);

        // 设置画笔的颜色为白色
        p.setColor(Color.WHITE);

        String markContent = "仅 限 办 理 中 国 联 通 业  务 时 使 用 " + getCurrTime("yyyyMMdd");

        // 加入水印，水平居中
        float widthContent = p.measureText(markContent);
        canvas.drawText(markContent, (bitmap.getWidth() - widthContent) / 2, bitmap.getHeight() * 2 / 5, p);  // 2/5
        canvas.drawText(markContent, (bitmap.getWidth() - widthContent) / 2, bitmap.getHeight() * 3 / 5, p);  // 3/5
        canvas.drawText(markContent, (bitmap.getWidth() - widthContent) / 2, bitmap.getHeight() * 4 / 5, p);  // 4/5

        canvas.save(Canvas.ALL_SAVE_FLAG);

        canvas.restore();

        return waterBitmap;
    }

    // 判断是否存在外存储
    public static boolean hasSDCard() {
        // Only MEDIA_MOUNTED counts; a read-only mount or removed storage returns false.
        String status = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(status);
    }

    /**
     * 获取文件大小
     */
    public static long imagelength(String sdPath) {
        // A missing path or a directory gives 0, the same as an empty file.
        long dirSize = 0;
        File file = new File(sdPath);
        if (file.exists() && file.isFile()) // 判断文件是否存在且为标准文件
            dirSize = file.length();
        // 得到文件的字节长度
        return dirSize;
    }

    /**
     * @Description 创建特定文件
     */
    public static String BaseFilePath() {
        // Returns the folder path with a trailing slash, ready for a file name to be appended. It
        // returns null when the folder can't be created or can't be written.
        StringBuffer file = new StringBuffer();
        file.append(Environment.getExternalStorageDirectory().getPath());
        file.append("/download_cache/");
        File root = new File(file.toString());
        if (!root.exists()) {
            // 判断是否可以创建(文件路径和名字)
            if (!root.mkdirs()) {
                return null;
            }
        }
        // 判断文件是否可写
        if (!root.canWrite()) {
            return null;
        }
        return file.toString();

    }

    /**
     * Same checks and return rules as BaseFilePath, but for a different folder under external
     * storage.
     */
    public static String createDir() {
        StringBuffer file = new StringBuffer();
        file.append(Environment.getExternalStorageDirectory().getPath());
        file.append("/unicom_download_cache/");
        File root = new File(file.toString());
        if (!root.exists()) {
            // 判断是否可以创建(文件路径和名字)
            if (!root.mkdirs()) {
                return null;
            }
        }
        // 判断文件是否可写
        if (!root.canWrite()) {
            return null;
        }
        return file.toString();
    }

    /**
     * bitmap转换成base64字符串
     *
     * @param bit
     * @return
     */
    public static String bitmapToBase64(Bitmap bit) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            // A null bitmap skips encoding and returns null.
            if (bit != null) {
                baos = new ByteArrayOutputStream();
                // Quality 100 JPEG drops any alpha; NO_WRAP gives one line without line breaks.
                bit.compress(CompressFormat.JPEG, 100, baos);

                baos.flush();
                // Closing a ByteArrayOutputStream keeps its contents, so toByteArray still works
                // after close.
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
     * 将base64转换成bitmap图片
     *
     * @param string base64字符串
     * @return bitmap
     */
    public static Bitmap base64ToBitmap(String string) {
        // 跳过前23个字符的前缀
        string = string.substring(23);
        // The first 23 characters are cut before decoding, so the input must carry that prefix. A
        // shorter string throws StringIndexOutOfBoundsException, invalid Base64 throws
        // IllegalArgumentException, and bytes that are not an image make decodeByteArray return
        // null.
        Bitmap bitmap;
        byte[] bitmapArray;
        bitmapArray = Base64.decode(string, Base64.DEFAULT);
        bitmap =
                BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        return bitmap;
    }

    /**
     * 打开本应用的权限设置页
     */
    public static void startAppDetailSettingIntent(Context context) {
        Intent intent = new Intent();
        // NEW_TASK is needed when the context is not an Activity, such as an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(
                "android.settings.APPLICATION_DETAILS_SETTINGS");
        // A package: URI with this app's package name makes the settings screen open this app's
        // own details page.
        intent.setData(Uri.fromParts("package", context.getPackageName(),
                null));

        context.startActivity(intent);

    }


    /**
     * byte[]压缩算法
     *
     * @return GZIP压缩后的数据
     */
    public static byte[] compressForGzip(byte[] strObject) {

        ByteArrayOutputStream baos = null;
        byte[] compressor;
        try {
            baos = new ByteArrayOutputStream();
            // Closing the GZIP stream writes the final block and trailer; reading baos before this
            // would give a cut-off stream.
            GZIPOutputStream gos = new GZIPOutputStream(baos);
            gos.write(strObject);
            gos.close();

            compressor = baos.toByteArray();
            baos.flush();
            baos.close();

            return compressor;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();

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


        // Reached only after an IOException, so null means the compression failed.
        return null;
    }

    /**
     * zip压缩
     *
     * @param bitmap 要压缩的图片
     * @return 返回byte[]数据
     */
    public static byte[] compressForZip(Bitmap bitmap) {
        ByteArrayOutputStream baos = null;
        ZipOutputStream zipOut = null;
        byte[] compressor = null;
        // A null bitmap returns null before any stream is opened.
        if (bitmap == null) return null;
        try {
            baos = new ByteArrayOutputStream();

            // The JPEG bytes are copied out, and reset empties baos so the same buffer can then
            // hold the ZIP archive.
            bitmap.compress(CompressFormat.JPEG, 100, baos);
            compressor = baos.toByteArray();
            baos.reset();

            zipOut = new ZipOutputStream(baos);

            // The archive holds exactly one entry, named "0", which contains the JPEG bytes.
            zipOut.putNextEntry(new ZipEntry("0"));

            zipOut.write(compressor);
            // finish writes the central directory, so the bytes read next form a complete archive.
            zipOut.finish();

            compressor = baos.toByteArray();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;

        } catch (IOException e) {
            e.printStackTrace();
            return null;

        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }

                if (zipOut != null) {
                    zipOut.closeEntry();       //关闭zipentry
                    zipOut.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }


        }
        // Null if an IOException occurred; otherwise the whole ZIP archive.
        return compressor;
    }

    /**
     * 把目录下的文件压缩成zip文件
     *
     * @param data 要压缩的目录
     * @return zip文件的路径
     */
    public static String compressListForZip(File data) {
        // 输出压缩文件的路径
        String outFilePath = Environment.getExternalStorageDirectory() + File.separator + "zipFile.zip";
        // 创建输出文件
        File outFile = new File(outFilePath);

        ZipOutputStream zout;
        try {
            // Each call writes to the same zipFile.zip in the external storage root, overwriting
            // the previous archive.
            zout = new ZipOutputStream(new FileOutputStream(outFile));

            // A path that is not a directory gives an empty archive. Only direct children are
            // added, with names of the form folderName/fileName.
            if (data.isDirectory()) {
                File[] files = data.listFiles();
                for (int i = 0; i < files.length; ++i) {

                    InputStream is = new FileInputStream(files[i]);
                    zout.putNextEntry(new ZipEntry(data.getName() +
                            File.separator + files[i].getName()));

                    int len = 0;

                    // Copies one byte per read call until read returns -1 at end of file.
                    while ((len = is.read()) != -1) {
                        zout.write(len);
                    }

                    is.close();
                }
            }

            zout.close();


        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();

        }
        // The path is returned whether or not the archive was written successfully.
        return outFilePath;
    }

    /**
     * 读取文件写入字节数组
     *
     * @param path 路径
     * @return byte[]
     */
    public static byte[] getBytes(String path) {
        byte[] buffer = null;
        ByteArrayOutputStream bos;
        try {
            File file = new File(path);
            FileInputStream fis = new FileInputStream(file);

            // Reads in 1000-byte chunks and writes only the n bytes each read returned, so the
            // last, partly filled chunk adds no stray bytes.
            bos = new ByteArrayOutputStream(1000);
            byte[] b = new byte[1000];
            int n;

            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }

            fis.close();
            bos.close();
            buffer = bos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null when the file is missing or reading fails; otherwise the full file contents.
        return buffer;
    }

    /**
     * 根据路径删除图片
     *
     * @param path
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        // Directories and missing paths return false without any delete attempt.
        if (file.isFile() && file.exists())
            return file.delete();
        return false;
    }

    /**
     * 保存图片到本地
     *
     * @param bitmap
     * @throws IOException
     */
    public static void saveFile(Bitmap bitmap, String fileName) throws IOException {

        File myCaptureFile = new File(fileName);
        // The parent folder must already exist, or FileOutputStream throws FileNotFoundException
        // to the caller.
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        // Saved as JPEG at quality 80, so any alpha is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
    }

    /**
     * 图片旋转指定角度
     *
     * @param bitmap
     */
    public static Bitmap convert(Bitmap bitmap) {
        // Rotates by -90 degrees, a quarter turn anticlockwise. A 400x300 bitmap comes back as
        // 300x400.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 要改变的旋转角度
        float degree = -90;
        // 创建一个将要绘制出来的图片（和原图片宽高反转）
        Bitmap reverseBitmap = Bitmap.createBitmap(height, width,
                Config.ARGB_8888);
        Canvas mCanvas = new Canvas(reverseBitmap);
        // 旋转bitmap
        Matrix mMatrix = new Matrix();
        mMatrix.postRotate(degree);
        // The matrix version of createBitmap already returns a rotated bitmap of size height x
        // width, so drawing it into dst is a 1:1 copy.
        Bitmap targetBmp = Bitmap.createBitmap(bitmap, 0, 0, width, height,
                mMatrix, true);
        // 从旋转后的图中取整个像素矩形
        Rect src = new Rect(0, 0, targetBmp.getWidth(),
                targetBmp.getHeight());
        // 目标区域为宽高互换后的尺寸
        Rect dst = new Rect(0, 0, height, width);
        mCanvas.drawBitmap(targetBmp, src, dst, null);
        return reverseBitmap;
    }

    /**
     * 图片转成string
     *
     * @param bitmap
     * @return
     */
    public static String bitmapToString(Bitmap bitmap) {
        // 将Bitmap转换成字符串
        String string = null;
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value is ignored and alpha is kept.
        bitmap.compress(CompressFormat.PNG, 100, bStream);
        byte[] bytes = bStream.toByteArray();
        // DEFAULT flags add line breaks to long output; Base64.DEFAULT decoding in stringToBitmap
        // accepts them.
        string = Base64.encodeToString(bytes, Base64.DEFAULT);
        return string;
    }

    /**
     * string转成bitmap
     *
     * @param st
     */
    public static Bitmap stringToBitmap(String st) {
        Bitmap bitmap = null;
        try {
            // Takes plain Base64 with no prefix, so it can decode the output of both
            // bitmapToString and bitmapToBase64.
            byte[] bytes = Base64.decode(st, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            // Any decode error is caught and yields null, as does data that isn't an image.
            e.printStackTrace();
        }
        return bitmap;
    }
}
