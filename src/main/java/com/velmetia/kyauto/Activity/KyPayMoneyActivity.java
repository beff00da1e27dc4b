/*
 * The VIP purchase screen: three price options and a pay button that hands the order to the
 * billing stand-in (alipay.AliPayTool). The stand-in always answers unpaid, so the user gets a
 * failure toast and stays without VIP. Started without extras (MySettActivity, checkVIP).
 */
package com.velmetia.kyauto.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.velmetia.kyauto.R;
import com.velmetia.kyauto.Util.TimeUtils;
import com.velmetia.kyauto.alipay.AliPayModel;
import com.velmetia.kyauto.alipay.AliPaySuccesBean;
import com.velmetia.kyauto.alipay.AliPayTool;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

/**
 * Nothing is stored here. The result reaches the user only as a toast, plus a finish on success.
 */
public class KyPayMoneyActivity extends BaseActivity {

    private RadioGroup mPriceGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_screen_pay_money);
        LmiotTitleBar titleBar = findViewById(R.id.id_title_bar);
        titleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onMenuClick(View v) {
            }
        });
        mPriceGroup = findViewById(R.id.id_price_group);
        findViewById(R.id.id_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
    }

    private void pay() {
        String price;
        String subject;
        // The checked button picks the price and subject. Any other ID, including -1 when none is
        // checked, falls through to the yearly 30.00 option.
        int checked = mPriceGroup.getCheckedRadioButtonId();
        if (checked == R.id.id_price_month) {
            price = "10.00";
            subject = "月度会员";
        } else if (checked == R.id.id_price_forever) {
            price = "60.00";
            subject = "永久会员";
        } else {
            price = "30.00";
            subject = "年度会员";
        }
        // Each press makes a new order ID with TimeUtils.getPayID. The body is the subject
        // followed by 费用, for example 月度会员费用.
        AliPayModel model = new AliPayModel(TimeUtils.getPayID(), price, subject, subject + "费用");
        // On success the screen closes. On error it stays open and shows the message, so another
        // option can be tried.
        AliPayTool.aliPay(this, AliPayTool.APP_ID, true, AliPayTool.RSA_KEY, model, new AliPayTool.OnSuccessAndErrorListener() {
            @Override
            public void onSuccess(String message, AliPaySuccesBean aliPaySuccesBean) {
                ToastUtil.success("支付成功！");
                finish();
            }

            @Override
            public void onError(String error) {
                ToastUtil.err("支付失败：" + error);
            }
        });
    }
}
