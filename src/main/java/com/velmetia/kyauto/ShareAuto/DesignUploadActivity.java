/*
 * Lets the user pick one locally stored auto and submit it to the share market with a category, a
 * point value, an optional password and a description. onCreate binds the views, wires the title
 * bar and the category popup, then loads the starting auto from the "autoID" extra, or else from
 * the first stored auto. If the shared static DataUtil.scriptBean is set, initData also pre-fills
 * every field from it and takes the auto named by its file id instead. onResume draws the chosen
 * auto's name and icon. The title-bar menu runs upLoad, which checks the input and then uploads
 * through HttpUtilXYPro; only when scriptBean is null does it first count the user's existing
 * shares against a limit.
 */
package com.velmetia.kyauto.ShareAuto;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.velmetia.kyauto.Activity.BaseActivity;
import com.velmetia.kyauto.Base.ByWebViewActivity;
import com.velmetia.kyauto.Auto.Enum.MarketEnum;
import com.velmetia.kyauto.Base.MyApp;
import com.velmetia.kyauto.Base.ThreeAD.ADSDK;
import com.velmetia.kyauto.Bean.SQL.AutoBean;
import com.velmetia.kyauto.Bean.SQL.AutoBeanSqlUtil;
import com.velmetia.kyauto.Bean.XyProBean.Upload.FileBean;
import com.velmetia.kyauto.R;
import com.velmetia.kyauto.Util.ActivityUtil;
import com.velmetia.kyauto.Util.ClickUtils;
import com.velmetia.kyauto.Util.DataUtil;
import com.velmetia.kyauto.Util.DebugUtli;
import com.velmetia.kyauto.Util.FileUtils;
import com.velmetia.kyauto.Util.HttpUtilXYPro;
import com.velmetia.kyauto.Util.ImgUtil;
import com.velmetia.kyauto.Util.LayoutDialogUtil;
import com.velmetia.kyauto.Util.PhoneUtil;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择指令上传分享
 */

public class DesignUploadActivity extends BaseActivity {
    @Bind(R.id.id_title_bar)
    LmiotTitleBar mIdTitleBar;
    @Bind(R.id.id_empty)
    TextView mIdEmpty;
    @Bind(R.id.auto_icon)
    RoundedImageView mAutoIcon;
    @Bind(R.id.id_name)
    TextView mIdName;
    @Bind(R.id.id_time)
    TextView mIdTime;
    @Bind(R.id.id_change)
    TextView mIdChange;
    @Bind(R.id.id_share_type)
    TextView mIdShareType;
    @Bind(R.id.id_edit_fen)
    EditText mIdEditFen;
    @Bind(R.id.id_edit_password)
    EditText mIdEditPassword;
    @Bind(R.id.id_edit_detail)
    EditText mIdEditDetail;
    @Bind(R.id.id_tip_layout)
    LinearLayout mIdTipLayout;
    @Bind(R.id.id_change_type)
    TextView mIdChangeType;

    /**
     * Category sent with the upload as its toString(). It starts as TOOL and is replaced by the
     * popup choice or by scriptBean's file type.
     */
    private MarketEnum mMarketEnum = MarketEnum.TOOL;
    private Intent mIntent;
    /**
     * Auto being shared. It stays null when nothing is found, and upLoad refuses to run while it
     * is null. onResume renders whatever it holds.
     */
    private AutoBean mAutoBean;
    /**
     * Id from the "autoID" extra. When it is empty or missing, the first stored auto is used
     * instead.
     */
    private String mAutoID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_upload);
        // Binding must come before setTitle, setSpinner and initData, because all three touch the
        // bound views.
        ButterKnife.bind(this);
        setTitle();
        setSpinner();
        initData();
    }

    private void initData() {
        mAutoID = getIntent().getStringExtra("autoID");
        if (TextUtils.isEmpty(mAutoID)) {
            // An empty store shows the empty hint and hides the title-bar menu, so the upload
            // action cannot be reached.
            List<AutoBean> allList = AutoBeanSqlUtil.getInstance().searchAll();
            if (allList.size() > 0) {
                mAutoBean = allList.get(0);
                mIdEmpty.setVisibility(View.GONE);
                mIdTitleBar.showTvMenu(true);
            } else {
                mIdTitleBar.showTvMenu(false);
                mIdEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            // Lookup by the given id. This path leaves the menu and the empty hint as the layout
            // set them.
            mAutoBean = AutoBeanSqlUtil.getInstance().searchByID(mAutoID);
        }
        // A non-null scriptBean pre-fills the form and replaces any auto chosen above with the one
        // found by its file id.
        if (DataUtil.scriptBean != null) {
            String file_password = DataUtil.scriptBean.getFile_password();
            // The stored password is decoded for display and an empty one stays empty. This is the
            // reverse of the encode step in upLoad.
            mIdEditPassword.setText(TextUtils.isEmpty(file_password) ? "" : FileUtils.decode(file_password));
            mIdEditDetail.setText(DataUtil.scriptBean.getFile_detail());
            int file_point = DataUtil.scriptBean.getFile_point();
            // The int is turned into text for the field, so 50 shows as "50".
            mIdEditFen.setText(file_point + "");
            try {
                mMarketEnum = MarketEnum.valueOf(DataUtil.scriptBean.getFile_type());
            } catch (Exception e) {
                // A missing name, or one that is no constant, falls back to TOOL below.
                mMarketEnum = null;
            }
            if (mMarketEnum == null) {
                mMarketEnum = MarketEnum.TOOL;
            }
            String shareTypeName = mMarketEnum.getShareTypeName();
            mIdShareType.setText(shareTypeName);
            mAutoBean = AutoBeanSqlUtil.getInstance().searchByID(DataUtil.scriptBean.getFile_id());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This also runs when called directly after a selection in the dialog, so the header
        // updates at once.
        if (mAutoBean != null) {
            String autoName = mAutoBean.getAutoName();
            mIdName.setText(autoName);
            String autoIcon = mAutoBean.getAutoIcon();
            if (TextUtils.isEmpty(autoIcon)) {
                Glide.with(this).load(R.drawable.icon_small).into(mAutoIcon);
            } else {
                // A non-empty icon string is turned into a bitmap by ImgUtil; an empty one shows
                // the default drawable.
                Glide.with(this).load(ImgUtil.stringToBitMap(autoIcon)).into(mAutoIcon);
            }
        }
    }

    /**
     * 设置分享spinner
     */
    private void setSpinner() {
        mIdShareType.setOnClickListener(v -> {
            // Both lists are rebuilt on each click and grow in step, so a popup index maps back to
            // its enum constant.
            List<MarketEnum> marketEnumList = new ArrayList<>();
            List<String> strings = new ArrayList<>();
            for (MarketEnum me : MarketEnum.values()) {
                // My and Hot are never offered. Index i in the popup is the i-th remaining
                // constant in declaration order.
                if (!me.equals(MarketEnum.My) && !me.equals(MarketEnum.Hot)) {
                    marketEnumList.add(me);
                    strings.add(me.getShareTypeName());
                }
            }
            String[] arr = strings.toArray(new String[strings.size()]);
            YYSDK.getInstance().showPopup(this, arr, null, v, new OnSelectListener() {
                @Override
                public void onSelect(int index, String value) {
                    mMarketEnum = marketEnumList.get(index);
                    mIdShareType.setText(mMarketEnum.getShareTypeName());
                }
            });

        });
    }

    /**
     * 设置点击
     */
    private void setTitle() {
        // The menu item is the only way into upLoad.
        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {
                upLoad();
            }
        });
    }


    /**
     * Clicks arrive through the debounced listeners set up by the generated binder.
     */
    @OnClick({R.id.id_tip_layout, R.id.id_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_tip_layout:
                mIntent = new Intent(this, ByWebViewActivity.class);
                mIntent.putExtra("title", "《共享须知》");
                // The notice page URL is ADSDK.HOST followed by "/know.html".
                mIntent.putExtra("url", ADSDK.HOST + "/know.html");
                startActivity(mIntent);
                break;
            case R.id.id_change:
                chosAutoDialog();
                break;
        }
    }

    /**
     * 选择指令
     */
    private void chosAutoDialog() {
        LayoutDialogUtil.getInstance().choseAutoList(this, "请选择一个指令", null, 1, new LayoutDialogUtil.onAutoListListener() {
            @Override
            public void result(List<AutoBean> autoBeanList) {
                // Only the first returned auto is used; a null or empty result keeps the current
                // one.
                if (autoBeanList != null && autoBeanList.size() > 0) {
                    mAutoBean = autoBeanList.get(0);
                    // onResume is called by hand here to redraw the name and icon of the new
                    // choice.
                    onResume();
                }
            }
        });
    }

    /**
     * 上传数据
     */
    private void upLoad() {
        // Any exception while the upload values are gathered or the request is started ends in the
        // "读取数据错误" toast.
        try {
            // Checks run in order: description first, then the chosen auto, then the point cap.
            // The first one that fails shows a toast and stops the upload.
            if (TextUtils.isEmpty(mIdEditDetail.getText().toString())) {
                ToastUtil.warning("描述不能为空！");
                return;
            }
            if (mAutoBean == null) {
                ToastUtil.warning("请先选择一个指令！");
                return;
            }
            // getFen gives 0 for bad input, so an empty field passes. Only the upper bound is
            // checked, so 200 passes and 201 is rejected.
            int point = getFen();
            if (point > 200) {
                ToastUtil.warning("积分不能超过200分！");
                return;
            }
            String autoJson = new Gson().toJson(mAutoBean);
            String passWord = mIdEditPassword.getText().toString().trim();
            String autoName = mAutoBean.getAutoName();
            String imei = PhoneUtil.getIMEI(MyApp.getContext());
            String imgString = mAutoBean.getAutoIcon();
            String fileNote = mIdEditDetail.getText().toString().trim();
            String size = FileUtils.getStringSize(autoJson);
            // An empty password is sent as an empty string; any other value goes through
            // FileUtils.encode first.
            String filePassword = TextUtils.isEmpty(passWord) ? "" : FileUtils.encode(passWord);
            int cmdNum = mAutoBean.getActionList().size();
            String phoneMsg = PhoneUtil.getBrand() + "#" + PhoneUtil.getModel() + "#" + MyApp.mWidth + "#" + MyApp.mHeight;
            String version = PhoneUtil.getAPPVersion();
            // The auto goes up by its id, together with the category, icon, note, password and
            // point values gathered above.
            String bindAutoID = mAutoBean.getAutoID();
            // A null scriptBean means a new share, so the user's existing shares are counted
            // first. Otherwise the upload is sent directly.
            if (DataUtil.scriptBean == null) {
                HttpUtilXYPro.getInstance().searchSelfShareFile(this, new HttpUtilXYPro.OnFileListener() {
                    @Override
                    public void result(boolean success, String msg, List<FileBean> fileBeanList) {
                        // A null list counts as zero shares, so a failed lookup does not block the
                        // upload.
                        if (fileBeanList == null) {
                            fileBeanList = new ArrayList<>();
                        }
                        // The limit is 10, or 100 in a debug build. With 10 existing shares in a
                        // release build, the dialog shows and nothing is uploaded.
                        int shareNum = 10;
                        if (DebugUtli.isDebugVersion(MyApp.getContext())) {
                            shareNum = 100;
                        }
                        if (fileBeanList.size() >= shareNum) {
                            //超出分享数量限制
                            LayoutDialogUtil.showSureDialog(DesignUploadActivity.this, false, "超出10个指令",
                                    "为保障质量上传的质量;\n每个ID最多只能上传10个指令;\n请先删除部分指令后再重新上传，谢谢~",
                                    true, false, "返回", "确定", new LayoutDialogUtil.OnResultClickListener() {
                                        @Override
                                        public void result(boolean isSure) {
                                            // Confirming opens ShareSelfActivity; cancelling only
                                            // closes the dialog.
                                            if (isSure) {
                                                ActivityUtil.skipActivity(DesignUploadActivity.this, ShareSelfActivity.class);
                                            }
                                        }
                                    });
                        } else {
                            // Same upload as the other branch. Success vibrates, shows a toast and
                            // closes the screen; failure shows an error and keeps the form.
                            HttpUtilXYPro.getInstance().uploadShareFile(DesignUploadActivity.this, bindAutoID, mMarketEnum.toString(), imgString, fileNote, filePassword, point, new HttpUtilXYPro.OnUploadListener() {
                                @Override
                                public void result(boolean success, String msg, String data) {
                                    if (success) {
                                        ClickUtils.onlyVibrate(MyApp.getContext());
                                        ToastUtil.success("上传成功,请等待审核！");
                                        finish();
                                    } else {
                                        ToastUtil.err("上传失败！");
                                    }
                                }
                            });
                        }
                    }
                });
            } else {
                HttpUtilXYPro.getInstance().uploadShareFile(this, bindAutoID, mMarketEnum.toString(), imgString, fileNote, filePassword, point, new HttpUtilXYPro.OnUploadListener() {
                    @Override
                    public void result(boolean success, String msg, String data) {
                        if (success) {
                            ClickUtils.onlyVibrate(MyApp.getContext());
                            ToastUtil.success("上传成功,请等待审核！");
                            finish();
                        } else {
                            ToastUtil.err("上传失败！");
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.err("读取数据错误！");
        }
    }

    /**
     * Text is trimmed before parsing, so " 30 " gives 30. Empty or non-numeric text, such as
     * "abc", falls back to 0.
     */
    private int getFen() {
        int fen = 0;
        try {
            fen = Integer.parseInt(mIdEditFen.getText().toString().trim());
        } catch (Exception e) {
        }
        return fen;
    }
}
