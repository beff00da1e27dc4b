/*
 * Settings screen for the menu float button. Two seek bars and three radio buttons read and write
 * the button's size, transparency and mode through DataUtil. Size and alpha changes are pushed
 * live to YYFloatViewSDK under the FloatEnum.menu key. onCreate binds the views and attaches the
 * seek bar listeners before onResume loads the stored values into the controls. A mode change is
 * stored first, and then the menu float is destroyed and shown again.
 */
package com.velmetia.kyauto.FloatButton;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.yyfloatviewlibrary.YYFloatViewSDK;
import com.velmetia.kyauto.Activity.BaseActivity;
import com.velmetia.kyauto.Base.MyApp;
import com.velmetia.kyauto.R;
import com.velmetia.kyauto.Util.DataUtil;
import com.velmetia.kyauto.Util.DpUtil;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MenuFloatFloatSetting extends BaseActivity {

    @Bind(R.id.id_title_bar)
    LmiotTitleBar mIdTitleBar;
    @Bind(R.id.id_floatmenu_seekbar_size)
    SeekBar mIdFloatmenuSeekbarSize;
    @Bind(R.id.id_floatmenu_seekbar_alpha)
    SeekBar mIdFloatmenuSeekbarAlpha;
    @Bind(R.id.bt_move)
    RadioButton mBtMove;
    @Bind(R.id.bt_slide)
    RadioButton mBtSlide;
    @Bind(R.id.bt_stop)
    RadioButton mBtStop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ssfloat_setting);
        ButterKnife.bind(this);
        initView();
        setSeekBar();
    }


    private void setSeekBar() {
        mIdFloatmenuSeekbarSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // The raw progress is stored as a dp value, and only the copy passed on is
                // converted with DpUtil.dip2px. The converted pixel value is used as both width
                // and height, so the float always stays square.
                DataUtil.setFloatButtonSize(MyApp.getContext(), progress);
                progress = DpUtil.dip2px(MyApp.getContext(), progress);
                YYFloatViewSDK.getInstance().updateSizeAndshow(FloatEnum.menu.toString(), progress, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mIdFloatmenuSeekbarAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                try {
                    DataUtil.setFloatButtonAlpha(MyApp.getContext(),progress);
                    DecimalFormat fnum = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
                    // The stored percentage is read back and reduced to one decimal place. For
                    // example, progress 73 gives 0.73, which is formatted as "0.7" and parsed to
                    // 0.7f for the SDK.
                    String alphaText=fnum.format((float) DataUtil.getFloatButtonAlpha(MyApp.getContext())/100);
                    Log.d("RoundFloatSetting00",alphaText);

                    YYFloatViewSDK.getInstance().updateAlphaAndshow(FloatEnum.menu.toString(), Float.parseFloat(alphaText));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    private void initView() {
        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Codes 0, 1 and 2 match the values written in onViewClicked. Any other stored value
        // leaves no button checked.
        switch (DataUtil.getFloatButtonMode(MyApp.getContext())) {
            case 0:
                mBtMove.setChecked(true);
                break;
            case 1:
                mBtSlide.setChecked(true);
                break;
            case 2:
                mBtStop.setChecked(true);
                break;
        }

        // The listeners are already attached, so setting the bars here fires them whenever the
        // stored value differs from the bar's current position. That stores the same value again
        // and reapplies it to the float.
        mIdFloatmenuSeekbarSize.setProgress(DataUtil.getFloatButtonSize(MyApp.getContext()));
        mIdFloatmenuSeekbarAlpha.setProgress(DataUtil.getFloatButtonAlpha(MyApp.getContext()));
    }


    @OnClick({R.id.bt_move, R.id.bt_slide, R.id.bt_stop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_move:
                DataUtil.setFloatButtonMode(MyApp.getContext(), 0);
                break;
            case R.id.bt_slide:
                DataUtil.setFloatButtonMode(MyApp.getContext(), 1);
                break;
            case R.id.bt_stop:
                DataUtil.setFloatButtonMode(MyApp.getContext(), 2);
                break;
        }

        // The mode is saved before this destroy-then-show pair runs, in that order, so the menu
        // float is built again after the new mode is in place.
        FloatEnum.destroy(FloatEnum.menu);
        FloatEnum.show(FloatEnum.menu);


    }
}
