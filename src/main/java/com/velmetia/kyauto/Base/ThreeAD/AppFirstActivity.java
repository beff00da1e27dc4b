/*
 * The launcher. Stand-in for the ad service's splash screen: no ad is shown; it opens the guide
 * (KyFirstIndoActivity, whose start button stores the flag and comes back here) until the guide
 * has been shown, then the main screen, and closes itself.
 */
package com.velmetia.kyauto.Base.ThreeAD;

import android.content.Intent;
import android.os.Bundle;

import com.velmetia.kyauto.Activity.BaseActivity;
import com.velmetia.kyauto.Activity.KYMainActivity;
import com.velmetia.kyauto.Activity.KyFirstIndoActivity;
import com.velmetia.kyauto.Util.DataUtil;

public class AppFirstActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (DataUtil.getHasShowGuide(this)) {
            startActivity(new Intent(this, KYMainActivity.class));
        } else {
            startActivity(new Intent(this, KyFirstIndoActivity.class));
        }
        finish();
    }
}
