/*
 * A result page that turns the choice handed on in the intent into one block of text. initData
 * reads the flag extra, casts the matching serializable extra, and writes a heading plus one line
 * per name into tvNewNetInfo.
 */
package com.neu.preaccept.ui.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.neu.preaccept.R;
import com.neu.preaccept.bean.ActivityPackEleBean;
import com.neu.preaccept.bean.MyProduct;
import com.neu.preaccept.bean.ProductBean;
import com.neu.preaccept.ui.customview.MyTitleBar;

import java.util.List;

/**
 * 新装受理：旧装机流程的结果页
 * <p>
 * Shows what the choice screens hand on, told apart by "flag": "product" (the main product under
 * SelectMainProductActivity.NEW_RESULT), "affiliated" (the chosen affiliated products under
 * SelectAffiliateProductActivity.AFF_PRO_KEY) or "activity" (the activity packages under
 * "package", the chosen ones marked selected).
 */
public class NewNetActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    MyTitleBar titleBar;
    @BindView(R.id.tv_new_net_info)
    TextView tvNewNetInfo;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_new_net;
    }

    @Override
    protected void initView() {
        titleBar.setTitle("新装受理");
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initData() {
        // A missing or unknown flag matches no branch, so the text view is set to an empty string.
        String flag = getIntent().getStringExtra("flag");
        StringBuilder info = new StringBuilder();
        if ("product".equals(flag)) {
            ProductBean.MsgBean.ProductInfoBean product = (ProductBean.MsgBean.ProductInfoBean)
                    getIntent().getSerializableExtra(SelectMainProductActivity.NEW_RESULT);
            info.append("主产品：");
            // A missing extra leaves only the heading, for example 主产品： with nothing after it.
            if (product != null) {
                info.append(product.getProductName());
            }
        } else if ("affiliated".equals(flag)) {
            // The unchecked cast relies on the sender having put a serializable List of MyProduct.
            // A wrong element type would only fail when the loop reads an item.
            List<MyProduct> products = (List<MyProduct>)
                    getIntent().getSerializableExtra(SelectAffiliateProductActivity.AFF_PRO_KEY);
            info.append("附加产品：");
            if (products != null) {
                for (MyProduct product : products) {
                    info.append("\n").append(product.getProductName());
                }
            }
        } else if ("activity".equals(flag)) {
            List<ActivityPackEleBean.MsgEntity.PackageElementEntity> packages =
                    (List<ActivityPackEleBean.MsgEntity.PackageElementEntity>) getIntent().getSerializableExtra("package");
            info.append("活动包：");
            if (packages != null) {
                for (ActivityPackEleBean.MsgEntity.PackageElementEntity element : packages) {
                    // Boolean.TRUE.equals treats a null selected value as not chosen instead of
                    // failing on unboxing. Unselected packages are left out, so a list with none
                    // selected shows only the heading.
                    if (Boolean.TRUE.equals(element.getSelected())) {
                        info.append("\n").append(element.getPackageName());
                    }
                }
            }
        }
        tvNewNetInfo.setText(info.toString());
    }
}
