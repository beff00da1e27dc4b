/*
 * Runs the action bound to a floating-menu slot. It looks up the slot's BindEnum name in
 * DataUtil's stored JSON; when nothing is stored it may open the editor, and when an action is
 * stored it parses it into an ActionBean and dispatches it by ActionEnum type. Most types are
 * handed to other components as EventBus events (DoAutoBean, UpdateUiBean, DoActionBean), while
 * the OCR and screenshot tools run inline through their SDK callbacks. Saved screenshots are
 * registered with the system gallery through noticSystem.
 */
package com.velmetia.kyauto.FloatButton;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.velmetia.kyauto.Auto.ActionData;
import com.velmetia.kyauto.Auto.AutoFloatEditActivity;
import com.velmetia.kyauto.Auto.Bean.DetailBean;
import com.velmetia.kyauto.Auto.Enum.ActionEnum;
import com.velmetia.kyauto.Auto.Enum.ActionEnumPaser;
import com.velmetia.kyauto.Auto.Enum.BindEnum;
import com.velmetia.kyauto.Auto.UpdateUiBean;
import com.velmetia.kyauto.Base.MyApp;
import com.velmetia.kyauto.Bean.DoActionBean;
import com.velmetia.kyauto.Bean.DoAutoBean;
import com.velmetia.kyauto.Bean.SQL.ActionBean;
import com.velmetia.kyauto.Bean.SQL.AutoBean;
import com.velmetia.kyauto.Bean.SQL.AutoBeanSqlUtil;
import com.velmetia.kyauto.Method.OCR.OCRSDK;
import com.velmetia.kyauto.R;
import com.velmetia.kyauto.Util.ClickUtils;
import com.velmetia.kyauto.Util.DataUtil;
import com.velmetia.kyauto.Util.ImgUtil;
import com.velmetia.kyauto.Util.LayoutDialogUtil;
import com.velmetia.kyauto.Util.LogUtil;
import com.velmetia.kyauto.Util.TimeUtils;
import com.limot.mylibrary.ArrayGson;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.xiaoyi.intentsdklibrary.SDK.SDK;
import com.youyi.imgsdklibrary.PhotoSDK.YYImgSDK;
import com.youyi.imgsdklibrary.data.ImageBean;
import com.youyi.yyscreencutlibrary.SDK.YYScreenCutSDK;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FloatMenuActionUtil {
    private static final String TAG = "FloatMenuActionUtil";
    /**
     * Holds only the last editor intent built in resloveAction; no other code in this class reads
     * it.
     */
    private static Intent mIntent;

    public static void resloveAction(Context context, BindEnum be) {
        // Each BindEnum slot's action is stored as JSON under the enum constant's name.
        String js = DataUtil.getDirectData(context, be.toString());
        if (TextUtils.isEmpty(js)) {
            // With no action bound nothing runs; the editor opens only when the float-jump setting
            // is on, and it receives the slot's display name as "title" and its enum name as
            // "bindEnum".
            if (DataUtil.getFloatJump(MyApp.getContext())) {
                ToastUtil.warning(context.getString(R.string.not_e_p));
                mIntent = new Intent(context, AutoFloatEditActivity.class);
                mIntent.putExtra("title", be.getBindName());
                mIntent.putExtra("bindEnum", be.toString());
                // NEW_TASK is needed because the context here need not be an Activity, and Android
                // refuses to start an activity from a non-Activity context without this flag.
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mIntent);
            }
        } else {
            LogUtil.d(TAG, "执行动作：" + js);
            // The SDK is marked as running and ActionAsSDK is initialised before any dispatch,
            // then the device vibrates once for the press.
            SDK.isRunning = true;
            ActionAsSDK.getInstance().init(MyApp.getContext());
            ClickUtils.onlyVibrate(MyApp.getContext());
            ActionBean bean = new ArrayGson().fromJson(js, ActionBean.class);
            // The stored action type is converted to an ActionEnum; the switch handles control and
            // tool types here and forwards every other type unchanged.
            ActionEnum ae = ActionEnumPaser.pase(bean.getActionType());
            switch (ae) {
                // For AUTO_NAME, the detail JSON carries the automation ID; if no AutoBean has
                // that ID, nothing is posted.
                case AUTO_NAME: {
                    String jsonDetail = bean.getJsonDetail();
                    DetailBean detailBean = new ArrayGson().fromJson(jsonDetail, DetailBean.class);
                    String autoID = detailBean.getAutoID();

                    AutoBean autoBean = AutoBeanSqlUtil.getInstance().searchByID(autoID);
                    if (autoBean != null) {
                        // Codes used in this switch: DOAUTO_TYPE_START is posted with the found
                        // AutoBean, PAUSE, RESUME and STOP for the logic actions with no bean.
                        EventBus.getDefault().post(new DoAutoBean(ActionData.DOAUTO_TYPE_START, autoBean));
                    }
                }
                break;
                case LOGIC_STOP:
                    EventBus.getDefault().post(new DoAutoBean(ActionData.DOAUTO_TYPE_STOP, null));
                    break;
                case LOGIC_PAUSE:
                    EventBus.getDefault().post(new DoAutoBean(ActionData.DOAUTO_TYPE_PAUSE, null));
                    break;
                case LOGIC_RESUME:
                    EventBus.getDefault().post(new DoAutoBean(ActionData.DOAUTO_TYPE_RESUME, null));
                    break;
                case TOOL_GIF:
                    EventBus.getDefault().post(new UpdateUiBean(ActionEnum.TOOL_GIF, null));
                    break;
                case TOOL_OCR:
                    // For OCR, one image is picked and text recognition runs on the first returned
                    // path. The text is shown in a dialog whose confirm button passes it to
                    // setCopyText. If picking fails, nothing further happens.
                    YYImgSDK.getInstance(MyApp.getContext()).chosePic("", false, 1, new YYImgSDK.OnPicListener() {
                        @Override
                        public void result(boolean isSus, String info, List<ImageBean> beans) {
                            if (isSus) {
                                OCRSDK.getInstance().startOCR(MyApp.getContext(), beans.get(0).getImagePath(), new OCRSDK.OnORCResultListener() {
                                    @Override
                                    public void result(String words) {
                                        LayoutDialogUtil.showSureDialog(MyApp.getContext(), true, "识别结果", words, true, false, "取消", "复制结果", new LayoutDialogUtil.OnResultClickListener() {
                                            @Override
                                            public void result(boolean isSure) {
                                                if (isSure) {
                                                    ActionNormalSDK.getInstance().setCopyText(MyApp.getContext(), words);
                                                    ToastUtil.success("复制成功！");
                                                }
                                            }
                                        });
                                    }
                                });
                            }
                        }
                    });
                    break;
                case TOOL_AUTOLIST:
                    EventBus.getDefault().post(new UpdateUiBean(ActionEnum.TOOL_AUTOLIST, null));
                    break;
                case TOOL_SHORTCUT_APP:
                    // For a full-screen capture, a successful bitmap is saved as a PNG named by
                    // TimeUtils.createID, added to the gallery, and its path is shown in a toast;
                    // a failed capture does nothing.
                    YYScreenCutSDK.getInstance().cutFull(MyApp.getContext(), new YYScreenCutSDK.OnCutListener() {
                        @Override
                        public void result(boolean isSus, Bitmap bitmap) {
                            if (isSus) {
                                String path = ImgUtil.saveBitmpToAPPFilePng(bitmap, TimeUtils.createID());
                                noticSystem(path);
                                ToastUtil.success("截图成功：" + path);
                            }
                        }
                    });
                    break;
                case TOOL_SHORTCUT_APP_SHARE:
                    // This is the same capture and save as above, but the saved file is shared
                    // instead of being reported in a toast.
                    YYScreenCutSDK.getInstance().cutFull(MyApp.getContext(), new YYScreenCutSDK.OnCutListener() {
                        @Override
                        public void result(boolean isSus, Bitmap bitmap) {
                            if (isSus) {
                                String path = ImgUtil.saveBitmpToAPPFilePng(bitmap, TimeUtils.createID());
                                noticSystem(path);
                                MyApp.getInstance().shareImg(MyApp.getContext(), path);
                            }
                        }
                    });
                    break;
                case TOOL_SHORTCUT_RECT_SHARE:
                    // This is a region capture with null passed as the rect argument; a successful
                    // result is saved, registered with the gallery and shared, like the
                    // full-screen share.
                    YYScreenCutSDK.getInstance().cutRect(MyApp.getContext(), null, new YYScreenCutSDK.OnCutListener() {
                        @Override
                        public void result(boolean isSus, Bitmap bitmap) {
                            if (isSus) {
                                String path = ImgUtil.saveBitmpToAPPFilePng(bitmap, TimeUtils.createID());
                                noticSystem(path);
                                MyApp.getInstance().shareImg(MyApp.getContext(), path);
                            }
                        }
                    });
                    break;
                default:
                    // Every other action type goes unchanged to whichever EventBus subscriber
                    // handles DoActionBean.
                    EventBus.getDefault().post(new DoActionBean(bean));
                    break;

            }
        }

    }

    /**
     * 更新到系统相册
     */
    public static void noticSystem(String path) {
        // Adds the file to MediaStore images, using the file name as the title, and then
        // broadcasts a media-scan request for its file URI.
        try {
            //把文件插入到系统图库
            File file = new File(path);
            try {
                // The insert has its own catch, so the scan broadcast below still runs if the
                // insert fails.
                MediaStore.Images.Media.insertImage(MyApp.getContext().getContentResolver(), file.getAbsolutePath(), file.getName(), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //保存图片后发送广播通知更新数据库
            Uri uri = Uri.parse("file://" + file);
            MyApp.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (Exception e) {
            // Any other failure is printed and ignored, so callers such as the screenshot
            // callbacks go on to toast or share regardless.
            e.printStackTrace();
        }
    }
}
