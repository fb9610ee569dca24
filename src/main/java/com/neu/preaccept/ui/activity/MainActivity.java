/*
 * Hosts the main screen: four bottom tabs (home, service, order, user) each swap a new fragment
 * into main_fragment_container and mark their own label and icon as selected. At startup initView
 * clicks the home tab so the home fragment shows, and initData offers to turn on gesture login
 * depending on the "lock_set" preference. Leaving the screen with the back key takes two presses
 * within two seconds.
 */
package com.neu.preaccept.ui.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.activity.gesture.LockSetupActivity;
import com.neu.preaccept.ui.dialog.custom.GesturePromptDialog;
import com.neu.preaccept.ui.fragment.BaseFragment;
import com.neu.preaccept.ui.fragment.HomeFragment;
import com.neu.preaccept.ui.fragment.NewServiceFragment;
import com.neu.preaccept.ui.fragment.OrderFragment;
import com.neu.preaccept.ui.fragment.ServerFragment;
import com.neu.preaccept.ui.fragment.UserFragment;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.SnackBarUtil;

public class MainActivity extends BaseActivity {

    /**
     * Each tab click builds a new fragment and stores it in its field, dropping the previous
     * instance instead of reusing it.
     */
    private HomeFragment homeFragment;
    private ServerFragment serverFragment;
    private OrderFragment orderFragment;
    private UserFragment userFragment;
    private NewServiceFragment newServiceFragment;

    @BindView(R.id.main_layout)
    LinearLayout mLayout;
    @BindView(R.id.main_home)
    TextView homeTab;
    @BindView(R.id.main_home_icon)
    ImageView homeIcon;
    @BindView(R.id.main_server)
    TextView serverTab;
    @BindView(R.id.main_server_icon)
    ImageView serverIcon;
    @BindView(R.id.main_order)
    TextView orderTab;
    @BindView(R.id.main_order_icon)
    ImageView orderIcon;
    @BindView(R.id.main_user)
    TextView userTab;
    @BindView(R.id.main_user_icon)
    ImageView userIcon;
    @BindView(R.id.home_home)
    LinearLayout ll;
    /**
     * True only during the two-second window after a first back press; a delayed runnable in
     * onBackPressed resets it.
     */
    private boolean isBackPressed;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Clicking the home tab container runs the same path as a user tap, selecting the home tab
        // and loading HomeFragment.
        ll.performClick();
    }
    ProgressDialog progressDialog = null;

    @Override
    protected void initData() {
        // 手势密码未设置或为-1时，提示开通手势登录
        final String lockSet = SharePrefUtil.getString(this, "lock_set", null);
        // An absent or empty value means the user has not answered the prompt yet; "-1" is handled
        // below, and any other value shows no prompt.
        if(TextUtils.isEmpty(lockSet)){
            GesturePromptDialog.Builder builder = new GesturePromptDialog.Builder(this);
            builder.setTitle("开通手势登录");
            // Accepting opens LockSetupActivity with open_gesture set to "1" and records "1", so
            // later starts of this screen skip the prompt.
            builder.setPositiveButton("现在开通",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(MainActivity.this, LockSetupActivity.class);
                            intent.putExtra("open_gesture","1");
                            startActivity(intent);
                            SharePrefUtil.saveString(MainActivity.this, "lock_set", "1");
                            dialog.dismiss();
                        }
                    });
            // Declining stores null rather than a marker value, so no answer is recorded.
            builder.setNegativeButton("暂不体验",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int ARG1) {
                            SharePrefUtil.saveString(MainActivity.this, "lock_set", null);
                            dialog.dismiss();
                        }

                    });
            builder.create().show();
        }else if(lockSet.equals("-1")){
            // 将字段置空后再次提示
            SharePrefUtil.saveString(this, "lock_set", null);
            // From here the dialog and its buttons match the first branch, so a stored "-1" acts
            // as a request to ask once more.
            GesturePromptDialog.Builder builder = new GesturePromptDialog.Builder(this);
            builder.setTitle("开通手势登录");
            builder.setPositiveButton("现在开通",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(MainActivity.this, LockSetupActivity.class);
                            intent.putExtra("open_gesture","1");
                            startActivity(intent);
                            SharePrefUtil.saveString(MainActivity.this, "lock_set", "1");
                            dialog.dismiss();
                        }
                    });
            builder.setNegativeButton("暂不体验",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int ARG1) {
                            SharePrefUtil.saveString(MainActivity.this, "lock_set", null);
                            dialog.dismiss();
                        }

                    });
            builder.create().show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed without further action; other items go to the default
        // handling.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.home_home, R.id.home_server, R.id.home_order, R.id.home_user})
    public void onClickEdit(View view) {
        // Each case clears all four tabs through setSelected before marking its own, so after any
        // tab click exactly one label and one icon are selected.
        switch (view.getId()) {
            case R.id.home_home:
                setSelected();
                homeTab.setSelected(true);
                homeIcon.setSelected(true);
                homeFragment = new HomeFragment();
                replaceFragment(homeFragment, "home");
                break;
            case R.id.home_server:
                setSelected();
                serverTab.setSelected(true);
                serverIcon.setSelected(true);
                // The service tab shows NewServiceFragment, added under the tag "server".
                newServiceFragment = new NewServiceFragment();
                replaceFragment(newServiceFragment, "server");
                break;
            case R.id.home_order:
                setSelected();
                orderTab.setSelected(true);
                orderIcon.setSelected(true);
                orderFragment = new OrderFragment();
                replaceFragment(orderFragment, "order");
                break;
            case R.id.home_user:
                setSelected();
                userTab.setSelected(true);
                userIcon.setSelected(true);
                userFragment = new UserFragment();
                replaceFragment(userFragment, "user");
                break;
            default:
                break;
        }
    }

    /**
     * replace removes whatever fragment the container holds and adds the new one, so switching
     * tabs rebuilds the fragment and loses its state. The transaction is not added to the back
     * stack, so the back key does not step through earlier tabs.
     */
    private void replaceFragment(BaseFragment fragment, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.main_fragment_container, fragment, tag);
        transaction.commit();
    }

    private void setSelected() {
        homeTab.setSelected(false);
        homeIcon.setSelected(false);
        serverTab.setSelected(false);
        serverIcon.setSelected(false);
        orderTab.setSelected(false);
        orderIcon.setSelected(false);
        userTab.setSelected(false);
        userIcon.setSelected(false);
    }

    // 两秒内再次按返回键才退出
    @Override
    public void onBackPressed() {
        // A second press inside the window leaves through the default back handling.
        if (isBackPressed) {
            super.onBackPressed();
        } else {
            isBackPressed = true;
            SnackBarUtil.show(mLayout, R.string.back_pressed_tip);
            // A Handler created here posts to the current (main) thread, so the flag is cleared on
            // the UI thread 2000 ms later and the next press starts a new window.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isBackPressed = false;
                }
            }, 2000);
        }
    }
}
