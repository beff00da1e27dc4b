/* The settings tab (MySettActivity): account, VIP, QR card and help rows, on the share server. */
package com.velmetia.kyauto.Base;

import android.app.Dialog;
import android.content.*;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.view.*;
import android.widget.*;

import com.google.gson.Gson;
import com.google.zxing.*;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.velmetia.kyauto.Activity.*;
import com.velmetia.kyauto.Base.ThreeAD.ADSDK;
import com.velmetia.kyauto.Bean.ZxingBean;
import com.velmetia.kyauto.R;
import com.velmetia.kyauto.Util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.util.Collections;
import java.util.concurrent.Callable;

import shareserver.ShareServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MySettActivityTest {
    /**
     * The application context is used for DataUtil, PhoneUtil and the clipboard; mMain and mTab
     * are set by openTab and tab.
     */
    private final Context mApp = RuntimeEnvironment.getApplication();
    private KYMainActivity mMain;
    private View mTab;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the share server take any free port. ADSDK.HOST is pointed at it so the
        // app's requests reach this local server, and tearDown stops it after each test.
        ADSDK.HOST = "http://localhost:" + ShareServer.start(0);
    }

    @After
    public void tearDown() {
        ShareServer.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Polls for up to 500 rounds of 20 ms, about ten seconds, idling the main looper each
        // round so results posted back from background work are delivered. The final assert fails
        // if the condition never came true.
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(done.call());
    }

    private void tab(int item) {
        ((BottomNavigationView) mMain.findViewById(R.id.navigation)).setSelectedItemId(item);
        // Idling lets the fragment switch commit before mTab is read again from the frame layout.
        idle();
        mTab = mMain.getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout).getView();
    }

    private void openTab() {
        mMain = Robolectric.buildActivity(KYMainActivity.class).setup().get();
        tab(R.id.id_menu_setting);
    }

    private void click(int id) {
        // Idles after each click so dialogs and posted work from the click are in place for the
        // next check.
        mTab.findViewById(id).performClick();
        idle();
    }

    private static void answer(boolean sure) {
        // Acts on the most recently shown dialog, so it must follow the click that opened it.
        ShadowDialog.getLatestDialog().findViewById(sure ? R.id.tv_sure : R.id.tv_cancel).performClick();
        idle();
    }

    private static String title() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString();
    }

    private String name() {
        return ((TextView) mTab.findViewById(R.id.id_user_name)).getText().toString();
    }

    private boolean shown(int id) {
        return mTab.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private void login() throws Exception {
        click(R.id.id_login_layout);
        answer(true);
        // Login counts as done once the account name starts with the phone's brand.
        waitFor(() -> name().startsWith(PhoneUtil.getBrand()));
    }

    private Intent next() {
        // Reads the application's shadow queue of started activities; the VIP test relies on it
        // yielding null when nothing was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theTabHearsLoginEventsOnlyWhileItIsShown() {
        openTab();
        Object tab = mMain.getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout);
        // Registration on the default EventBus follows visibility. The settings fragment is
        // registered while shown, unregistered once another tab replaces it, and registered again
        // on return.
        assertTrue(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(tab));
        tab(R.id.id_menu_lib);
        assertFalse(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(tab));
        tab(R.id.id_menu_setting);
        assertTrue(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(tab));
    }

    @Test
    public void loginShowsTheAccountCopyCopiesTheIdAndLogoutClearsIt() throws Exception {
        openTab();
        assertEquals("登录账号", name());
        // While logged out, the name row shows the login prompt and neither logout nor the QR
        // button is visible.
        assertFalse(shown(R.id.id_login_out) || shown(R.id.id_bt_zxing));
        click(R.id.id_login_layout);
        answer(false);
        // With the server stopped, confirming login must end in the network-failure toast and
        // leave the session ID empty. The server is then restarted on a new port and HOST is
        // updated to match.
        ShareServer.stop();
        click(R.id.id_login_layout);
        answer(true);
        waitFor(() -> "网络连接失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", DataUtil.getSessionID(mApp));
        ADSDK.HOST = "http://localhost:" + ShareServer.start(0);

        login();
        // The account name is the brand and model joined by a carriage return, and the user ID
        // shown is PhoneUtil.getIMEI.
        assertEquals(PhoneUtil.getBrand() + "\r" + PhoneUtil.getModel(), name());
        String id = PhoneUtil.getIMEI(mApp);
        assertEquals(id, ((TextView) mTab.findViewById(R.id.id_user_id)).getText().toString());
        assertTrue(shown(R.id.id_vip_no) && shown(R.id.id_vip_layout) && shown(R.id.id_login_out));
        click(R.id.id_user_id_copy);
        ClipboardManager cm = (ClipboardManager) mApp.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(id, cm.getPrimaryClip().getItemAt(0).getText().toString());

        click(R.id.id_login_out);
        // Cancelling logout keeps the session; confirming clears it and returns the tab to the
        // logged-out state.
        answer(false);
        assertTrue(DataUtil.getSessionID(mApp).length() > 0);
        click(R.id.id_login_out);
        answer(true);
        assertEquals("", DataUtil.getSessionID(mApp));
        assertEquals("登录账号", name());
        assertFalse(shown(R.id.id_login_out));
    }

    @Test
    public void anOfflineAnswerClearsTheAccountAndShowsTheNotice() throws Exception {
        // With a session and the VIP flag stored before launch, the main screen alone clears both
        // and shows the offline notice. Cancelling that notice finishes the main screen.
        DataUtil.setSessionID(mApp, "taken-over");
        DataUtil.setVip(mApp, true);
        KYMainActivity main = Robolectric.buildActivity(KYMainActivity.class).setup().get();
        waitFor(() -> DataUtil.getSessionID(mApp).isEmpty());
        assertFalse(DataUtil.getVip(mApp));
        assertEquals("下线通知", title());
        answer(false);
        assertTrue(main.isFinishing());

        openTab();
        // The same check runs again when the settings tab is shown anew; confirming the notice
        // starts a fresh main screen.
        DataUtil.setSessionID(mApp, "taken-over");
        tab(R.id.id_menu_lib);
        tab(R.id.id_menu_setting);
        waitFor(() -> DataUtil.getSessionID(mApp).isEmpty());
        assertEquals("下线通知", title());
        assertEquals("登录账号", name());
        answer(true);
        assertEquals(KYMainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void longPressOnExitResetsTheIdAfterAskingAndExitClosesTheApp() throws Exception {
        openTab();
        // While logged out, a long press on exit opens no dialog, so the latest dialog is still
        // the earlier one.
        Dialog before = ShadowDialog.getLatestDialog();
        mTab.findViewById(R.id.id_bt_exit).performLongClick();
        assertSame(before, ShadowDialog.getLatestDialog());

        login();
        String oldID = PhoneUtil.getIMEI(mApp);
        mTab.findViewById(R.id.id_bt_exit).performLongClick();
        assertEquals("重置用户ID", title());
        answer(true);
        waitFor(() -> "ID重置完成！".equals(ShadowToast.getTextOfLatestToast()));
        String newID = PhoneUtil.getIMEI(mApp);
        // The reset ID is the old one with two characters put in front, and it is also written to
        // the ID file.
        assertTrue(newID.endsWith(oldID) && newID.length() == oldID.length() + 2);
        assertEquals(newID, FileUtils.readIDFile());

        click(R.id.id_bt_exit);
        // Cancelling exit leaves the main screen open; confirming finishes it.
        answer(false);
        assertFalse(mMain.isFinishing());
        click(R.id.id_bt_exit);
        answer(true);
        assertTrue(mMain.isFinishing());
    }

    @Test
    public void vipBannerAndCheckVipOpenThePurchaseOnlyWhenLoggedIn() throws Exception {
        openTab();
        assertFalse(shown(R.id.id_vip_layout));
        // A one-slot array lets the lambda record the callback's ok flag.
        boolean[] heard = {false};
        LayoutDialogUtil.checkVIP(mMain, (ok, msg) -> heard[0] = ok);
        // While logged out, the VIP button of the checkVIP dialog shows a notice instead of
        // opening the purchase screen, and the callback does not report ok.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_vip).performClick();
        assertEquals("温馨提示", title());
        assertNull(next());
        assertFalse(heard[0]);

        click(R.id.id_vip_help);
        Dialog help = ShadowDialog.getLatestDialog();
        // The help dialog shows its VIP help section, and child 2 of its bottom bar closes it.
        assertEquals(View.VISIBLE, help.findViewById(R.id.id_hide_vip_help).getVisibility());
        ((ViewGroup) help.findViewById(R.id.id_my_buttomview)).getChildAt(2).performClick();
        assertFalse(help.isShowing());

        login();
        // Once logged in, both the VIP banner and the checkVIP button open the purchase screen,
        // and the callback reports ok.
        click(R.id.id_vip_layout);
        assertEquals(KyPayMoneyActivity.class.getName(), next().getComponent().getClassName());
        LayoutDialogUtil.checkVIP(mMain, (ok, msg) -> heard[0] = ok);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_vip).performClick();
        assertEquals(KyPayMoneyActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(heard[0]);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theQrCardCarriesTheUserAndIsSavedAndShared() throws Exception {
        // Native graphics mode gives the bitmap real pixels, so the QR code can be read back from
        // it.
        openTab();
        login();
        click(R.id.id_bt_zxing);
        Dialog card = ShadowDialog.getLatestDialog();
        Bitmap qr = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.id_img)).getDrawable()).getBitmap();
        int w = qr.getWidth();
        // The bitmap is taken as square, w by w pixels.
        int[] pixels = new int[w * w];
        qr.getPixels(pixels, 0, w, 0, 0, w, w);
        // Read as a pure code: zxing's finder misses some clean codes.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, w, pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        // The code's text is JSON whose userID must equal the IMEI.
        assertEquals(PhoneUtil.getIMEI(mApp), new Gson().fromJson(text, ZxingBean.class).getUserID());

        // The card's sure button shares the saved image through a chooser. The inner send intent's
        // stream URI names the file as the IMEI plus ZxingCode.jpg, and reading one byte shows the
        // file exists and holds data.
        card.findViewById(R.id.tv_sure).performClick();
        idle();
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.velmetia.kyauto.fileprovider/files/" + PhoneUtil.getIMEI(mApp) + "ZxingCode.jpg", uri.toString());
        assertTrue(mApp.getContentResolver().openInputStream(uri).read() >= 0);
    }

    @Test
    public void helpRowsAnswer() throws Exception {
        openTab();
        click(R.id.id_bt_update);
        // The update and ad rows answer only with toasts.
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        click(R.id.id_bt_ad);
        assertEquals("感谢支持！", ShadowToast.getTextOfLatestToast());

        click(R.id.id_bt_quetion);
        // The feedback row opens a mail intent whose body carries the user ID.
        Intent mail = next();
        assertEquals(Uri.parse("mailto:feedback@mail.example"), mail.getData());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(PhoneUtil.getIMEI(mApp)));
        click(R.id.id_bt_share);
        // The share row sends, through a chooser, a text that ends in this app's package name.
        Intent text = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).endsWith("apkName=com.velmetia.kyauto"));
        click(R.id.id_permission);
        assertEquals(PermissionActivity.class.getName(), next().getComponent().getClassName());
        click(R.id.id_server);
        // The service and privacy rows open pages on the share server's HOST.
        assertEquals(ADSDK.HOST + "/server.html", next().getStringExtra("url"));
        click(R.id.id_private);
        assertEquals(ADSDK.HOST + "/private.html", next().getStringExtra("url"));
        // From here on, Robolectric checks that started intents resolve, so with no mail app
        // installed the feedback row falls back to a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(R.id.id_bt_quetion);
        assertEquals("没有可以发送邮件的应用！", ShadowToast.getTextOfLatestToast());
    }
}
