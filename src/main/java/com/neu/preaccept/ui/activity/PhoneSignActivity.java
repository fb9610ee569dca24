/*
 * Signature screen. initView adds a TouchpadView to touchLayout; clear resets the pad and cancel
 * finishes the screen. Submit snapshots touchLayout to a PNG byte array and returns it to the
 * caller under the bitmap extra with RESULT_OK.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.TouchpadView;

import java.io.ByteArrayOutputStream;

public class PhoneSignActivity extends BaseActivity {
  private final String TAG = "PhoneSignActivity";
  @BindView(R.id.touch_view_layout)
  LinearLayout touchLayout;
  private TouchpadView touchpadView;

  @Override
  protected int initLayoutId() {
    return R.layout.activity_phone_sign;
  }

  @Override
  protected void initView() {
    touchpadView = new TouchpadView(this);
    touchLayout.addView(touchpadView);
  }

  @Override
  protected void initData() {
  }

  @OnClick({
          R.id.cancel,
          R.id.clear,
          R.id.check_submit
  })
  public void onclick(View view) {
    switch (view.getId()) {
      case R.id.cancel:
        finish();
        break;
      case R.id.check_submit:
        // The path is only used to log its x value; the result sent back is the drawn image, not
        // the points.
        if (touchpadView != null) {
          // 获得运动点集合
          touchpadView.getPath();
          Log.e(TAG, "" + touchpadView.getPath().getX());

        }
        createViewBitmap(touchLayout);

        break;
      case R.id.clear:
        if (touchpadView != null) {
          touchpadView.clear();
        }
        break;
    }
  }

  /**
   * The view must already be laid out, because a zero width or height makes Bitmap.createBitmap
   * throw IllegalArgumentException.
   */
  private void createViewBitmap(View view) {
    // 定义一个Bitmap，大小为View的宽/高
    Bitmap snapshot = Bitmap.createBitmap(view.getWidth(),
            view.getHeight(),
            Bitmap.Config.ARGB_8888);

    // 绑定bitmap到canvas
    Canvas canvas = new Canvas(snapshot);
    // View重绘
    view.draw(canvas);

    Intent intent = new Intent();
    ByteArrayOutputStream arrayOutput = new ByteArrayOutputStream();
    // PNG is lossless, so the quality argument of 100 has no effect on the output.
    snapshot.compress(Bitmap.CompressFormat.PNG, 100, arrayOutput);
    byte[] byteArray = arrayOutput.toByteArray();

    intent.putExtra("bitmap", byteArray);
    // The caller reads the signature image from the bitmap extra of this result.
    setResult(RESULT_OK, intent);
    finish();

  }
}
