/*
 * Helpers around automations: opening the editor (AddAutoActivity), naming a shared list, and
 * showing the QR code of an uploaded list, whose content is a ZxingBean (type ZXING_TYPE_AUTO,
 * the file type, the ID it was uploaded under and its name) that the QR import reads.
 */
package com.velmetia.kyauto.Auto;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.ZxindSDK.ZxingSdk;
import com.google.gson.Gson;
import com.velmetia.kyauto.Activity.AddAutoActivity;
import com.velmetia.kyauto.Base.MyApp;
import com.velmetia.kyauto.Bean.SQL.AutoBean;
import com.velmetia.kyauto.Bean.ZxingBean;
import com.velmetia.kyauto.R;
import com.velmetia.kyauto.Util.ImgUtil;

import java.util.List;

public class AutoUtils {

    /**
     * Opens the editor: autoID null or empty starts a new automation. name is not needed: the
     * editor reads the stored one.
     */
    public static void gotAddActionActivity(Context context, String autoID, String name) {
        Intent intent = new Intent(context, AddAutoActivity.class);
        intent.putExtra("autoID", autoID == null ? "" : autoID);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * "A" for one automation, "A等3个指令" for more.
     */
    public static String findName(List<AutoBean> list) {
        if (list.isEmpty()) {
            return "";
        }
        String first = list.get(0).getAutoName();
        return list.size() == 1 ? first : first + "等" + list.size() + "个指令";
    }

    /**
     * Shows the QR code of an uploaded list; its share button shares the code as an image.
     */
    public static void showAutoZxing(final Context context, String title, String name, String fileType, final String id) {
        ZxingBean zxingBean = new ZxingBean();
        zxingBean.setType(ActionData.ZXING_TYPE_AUTO);
        zxingBean.setFileType(fileType);
        zxingBean.setFileID(id);
        zxingBean.setFileName(name);
        final Bitmap bitmap = ZxingSdk.createQRCode(new Gson().toJson(zxingBean), 500,
                BitmapFactory.decodeResource(context.getResources(), R.drawable.icon));
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setImageBitmap(bitmap);
        AlertDialog.Builder builder = KyActionDialog.builder(context).setTitle(title).setMessage(name)
                .setView(imageView)
                .setNegativeButton("关闭", null)
                .setPositiveButton("分享", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String path = ImgUtil.saveBitmpToAPPFileJPG(bitmap, "zxing_" + id);
                        MyApp.getInstance().shareImg(context, path);
                    }
                });
        KyActionDialog.show(context, builder.create());
    }
}
