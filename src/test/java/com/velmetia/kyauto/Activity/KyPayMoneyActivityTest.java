/* The VIP purchase screen: every price goes to the billing stand-in and stays unpaid. */
package com.velmetia.kyauto.Activity;

import android.view.ViewGroup;

import com.velmetia.kyauto.R;
import com.velmetia.kyauto.Util.DataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KyPayMoneyActivityTest {

    @Test
    public void payingAnyPriceStaysUnpaid() {
        KyPayMoneyActivity activity = Robolectric.buildActivity(KyPayMoneyActivity.class).setup().get();
        // Each price is selected and then paid. The looper is idled so the result toast has been
        // posted before it is read. After every attempt the VIP flag stays false and the screen
        // stays open.
        for (int price : new int[]{R.id.id_price_year, R.id.id_price_month, R.id.id_price_forever}) {
            activity.findViewById(price).performClick();
            activity.findViewById(R.id.id_pay).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals("支付失败：支付服务不可用，订单未支付", ShadowToast.getTextOfLatestToast());
            assertFalse(DataUtil.getVip(activity));
            assertFalse(activity.isFinishing());
        }
        ((ViewGroup) activity.findViewById(R.id.id_title_bar)).getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }
}
