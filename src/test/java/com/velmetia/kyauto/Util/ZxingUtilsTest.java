/*
 * Sharing automations by QR code: "My" uploads the selected ones and shows their code; the
 * market's scan (its stand-in reads a picked image) imports them through ZxingUtils.reslove.
 */
package com.velmetia.kyauto.Util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.*;
import android.support.v4.view.*;
import android.support.v7.widget.*;
import android.view.*;
import android.widget.*;

import com.velmetia.kyauto.Activity.KYMainActivity;
import com.velmetia.kyauto.Auto.ActionData;
import com.velmetia.kyauto.Bean.SQL.*;
import com.velmetia.kyauto.R;
import com.velmetia.kyauto.inteface.OnBasicListener;
import com.velmetia.kyauto.ShareAuto.MarketTest;
import com.youyi.imgsdklibrary.PhotoSDK.YYImgSDK;

import org.junit.*;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.io.*;
import java.util.ArrayList;
import java.util.List;

import static com.velmetia.kyauto.ShareAuto.MarketTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode gives Bitmaps real pixels, which the QR code drawn for the dialog and
 * decoded again by the scan need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZxingUtilsTest {

    /**
     * Each listener call passed to reslove is kept as the boolean followed by the message, so
     * calls can be counted and none may begin with "true".
     */
    private final List<String> mHeard = new ArrayList<>();

    @Rule
    public final ExternalResource server = MarketTest.server();

    /** The market's scan button, with the image the stand-in reads. */
    private static void scan(KYMainActivity main, Bitmap image) throws Exception {
        File file = File.createTempFile("scan", ".png");
        // PNG is lossless, so the decoded file has the same pixels as the bitmap.
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Runs pending main-thread work before the click, so the market's views are settled.
        shadowOf(Looper.getMainLooper()).idle();
        market(main).getView().findViewById(R.id.bt_zxing).performClick();
        YYImgSDK.PickActivity pick = Robolectric.buildActivity(YYImgSDK.PickActivity.class).setup().get();
        // Feeds an OK result carrying the file URI to the intent the pick screen started, as if
        // the user picked that file.
        shadowOf(pick).receiveResult(shadowOf(pick).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void myAutomationsShareByQrCodeAndScanImportsThem() throws Exception {
        String p = "q" + System.nanoTime();
        auto(p + "b");
        // Two automations made in a row, so two rows can be selected.
        auto(p + "a");
        KYMainActivity main = MarketTest.launch();
        ViewPager pager = market(main).getView().findViewById(R.id.id_viewpager);
        View my = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        RecyclerView rv = my.findViewById(R.id.recycler_view);
        // The row count before the delete, which the reload after the scan must reach again.
        int all = count(rv);

        // A long click starts selection on the first row and a click adds the second; the dialog's
        // message then ends with a count of two.
        item(rv, 0).performLongClick();
        item(rv, 1).performClick();
        my.findViewById(R.id.buttom_zxing).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().endsWith("等2个指令"));
        // The QR code bitmap is taken from the dialog's ImageView so it can be scanned later.
        Bitmap code = ((BitmapDrawable) ((ImageView) shadowOf(dialog).getView()).getDrawable()).getBitmap();

        // Deleted here, then brought back by scanning the code; "My" reloads.
        my.findViewById(R.id.buttom_del).performClick();
        clickSure();
        assertNull(AutoBeanSqlUtil.getInstance().searchByID(p + "a"));
        // The reload after import sets a new adapter, so the wait asks for a different adapter as
        // well as the earlier count.
        RecyclerView.Adapter<?> deleted = rv.getAdapter();
        scan(main, code);
        await(() -> rv.getAdapter() != deleted && count(rv) == all);
        assertEquals("指令" + p + "b", AutoBeanSqlUtil.getInstance().searchByID(p + "b").getAutoName());
        assertEquals("成功导入2个指令！", toast());
    }

    @Test
    public void userCodesUnknownListsAndUnreadableScansAreOnlyReported() throws Exception {
        KYMainActivity main = MarketTest.launch();
        OnBasicListener heard = (b, msg) -> mHeard.add(b + msg);
        // A user-type code only shows a toast with the user ID.
        ZxingUtils.getInstance().reslove(main, "{\"type\":\"" + ActionData.ZXING_TYPE_USER + "\",\"userID\":\"u42\"}", heard);
        assertEquals("这是用户二维码：u42", toast());
        // Text that is not JSON gives the unrecognised-code toast.
        ZxingUtils.getInstance().reslove(main, "hello", heard);
        assertEquals("无法识别的二维码！", toast());
        ZxingUtils.getInstance().reslove(main, "{\"type\":\"" + ActionData.ZXING_TYPE_AUTO + "\",\"fileID\":\"gone\"}", heard);
        // Three entries are awaited, one for each call; the loop then checks that no call reported
        // success.
        await(() -> mHeard.size() == 3);
        assertEquals("分享已失效", toast());
        for (String h : mHeard) {
            assertFalse(h, h.startsWith("true"));
        }

        // An image without a code: the scan says so and the market passes nothing on.
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // A fresh ARGB_8888 bitmap is transparent; it is filled with opaque white so the image
        // holds no code.
        blank.eraseColor(0xFFFFFFFF);
        scan(main, blank);
        await(() -> "未识别到二维码".equals(toast()));
    }
}
