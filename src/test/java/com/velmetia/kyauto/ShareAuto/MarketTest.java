/*
 * The market against the stubs/ share server: category pages, search, points and record; and the
 * helpers the other market tests use.
 */
package com.velmetia.kyauto.ShareAuto;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.*;
import android.support.v4.view.*;
import android.support.v7.widget.*;
import android.view.*;
import android.widget.*;

import com.google.gson.*;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velmetia.kyauto.Activity.KYMainActivity;
import com.velmetia.kyauto.Base.ThreeAD.ADSDK;
import com.velmetia.kyauto.Bean.SQL.*;
import com.velmetia.kyauto.R;
import com.velmetia.kyauto.Base.*;
import com.velmetia.kyauto.Base.ThreeAD.AppFirstActivity;
import com.velmetia.kyauto.Util.*;

import org.junit.*;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import shareserver.ShareServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test runs against a fresh share server on loopback and drives the market tab, the search
 * screen and the upload menu; the static helpers are used by the other market tests too.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketTest {

    /**
     * Decremented on each auto() call, so every automation it stores gets a smaller sort value
     * than all stored before it.
     */
    private static int sSort = -1000000;

    /**
     * Starts the server before each test and stops it after.
     */
    @Rule
    public final ExternalResource server = server();

    /** The share server on loopback for one test. */
    public static ExternalResource server() {
        return new ExternalResource() {
            @Override
            protected void before() throws Throwable {
                // ADSDK.HOST is set from the port start returns, so every request the app and
                // post() make goes to this server.
                ADSDK.HOST = "http://localhost:" + ShareServer.start(0);
            }

            @Override
            protected void after() {
                // Lets the view binder's click debounce re-enable clicks for the next test.
                shadowOf(Looper.getMainLooper()).idle();
                ShareServer.stop();
            }
        };
    }

    /** Runs the main looper until the condition holds (the server answers on it). */
    public static void await(Callable<Boolean> condition) throws Exception {
        // Up to 500 rounds: each sleeps 20 ms of real time for the server thread, then moves the
        // paused main looper on by 100 ms so delayed callbacks run too.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The condition is checked once more so a timeout fails with the latest toast in the
        // message.
        assertTrue("latest toast: " + ShadowToast.getTextOfLatestToast(), condition.call());
    }

    /** A file shared by user, holding an automation of the same id, downloaded downNum times. */
    public static void seed(String id, String type, int downNum, String password, String user) throws Exception {
        JsonObject file = new JsonObject();
        file.addProperty("file_id", id);
        file.addProperty("file_type", type);
        file.addProperty("file_name", "指令" + id);
        file.addProperty("file_detail", "说明" + id);
        file.addProperty("file_password", password);
        file.addProperty("file_user", user);
        // file_data holds the automation as Gson JSON under the same id, which is what a later
        // import stores.
        file.addProperty("file_data", new Gson().toJson(new AutoBean(null, id, "指令" + id, "", "", 1, true, 1, new ArrayList<>(), null)));
        // The upload comes first; each file/down call then adds one download, so downNum sets the
        // count the market sorts by.
        post("file/upload", file);
        JsonObject down = new JsonObject();
        down.addProperty("file_id", id);
        for (int i = 0; i < downNum; i++) {
            post("file/down", down);
        }
    }

    /** A stored automation, listed before the others stored earlier. */
    public static AutoBean auto(String id) {
        AutoBean autoBean = new AutoBean(null, id, "指令" + id, "", "", 1, true, sSort--, new ArrayList<>(), null);
        AutoBeanSqlUtil.getInstance().add(autoBean);
        return autoBean;
    }

    public static JsonElement post(String path, JsonObject in) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(ADSDK.HOST + "/" + path).openConnection();
        // setDoOutput makes HttpURLConnection send the UTF-8 JSON body as a POST.
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(in.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream is = conn.getInputStream()) {
            // Only the reply's data member is returned; it may be an array, as selfFiles expects.
            return new JsonParser().parse(new InputStreamReader(is, StandardCharsets.UTF_8)).getAsJsonObject().get("data");
        }
    }

    public static JsonArray selfFiles() throws Exception {
        JsonObject in = new JsonObject();
        // Files are listed for the user id PhoneUtil.getIMEI gives this device.
        in.addProperty("user_id", PhoneUtil.getIMEI(MyApp.getContext()));
        return post("file/self", in).getAsJsonArray();
    }

    /** Opens the upload menu (logged in) and returns its grid once the points answer came. */
    public static GridView uploadMenu(KYMainActivity main) throws Exception {
        // The dialog count is taken before the tap; waiting for it to grow covers the points
        // request made before the menu opens.
        int shown = ShadowDialog.getShownDialogs().size();
        market(main).getView().findViewById(R.id.bt_upload).performClick();
        await(() -> ShadowDialog.getShownDialogs().size() > shown);
        return ShadowDialog.getLatestDialog().findViewById(R.id.id_gridview);
    }

    public static void clickMenu(GridView grid, int index) {
        // The cell view from the adapter is clicked directly, with no layout pass.
        grid.getAdapter().getView(index, null, grid).performClick();
    }

    public static String toast() {
        // Idles first so a toast posted by the last click has been shown.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The launcher after the guide was seen: the main screen on its market tab. */
    public static KYMainActivity launch() {
        DataUtil.setHasShowGuide(MyApp.getContext(), true);
        // With the guide marked as seen, AppFirstActivity starts KYMainActivity, and that intent
        // builds the main screen.
        AppFirstActivity first = Robolectric.buildActivity(AppFirstActivity.class).setup().get();
        return Robolectric.buildActivity(KYMainActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
    }

    public static MarketFragment market(KYMainActivity main) {
        return (MarketFragment) main.getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout);
    }

    public static int count(RecyclerView rv) {
        // -1 tells a list with no adapter yet from one whose adapter is empty.
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** The laid-out card at position. */
    public static View item(RecyclerView rv, int position) {
        // Measured 720 pixels wide with unbounded height and laid out, so cards get bound and
        // findViewHolderForAdapterPosition can find them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 720, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String nameAt(RecyclerView rv, int position) {
        return text(item(rv, position), R.id.id_name);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void clickSure() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
    }

    /** Types text into the open LayoutDialogUtil.edit sheet and confirms. */
    public static void typeAndConfirm(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText(text);
        ((ViewGroup) dialog.findViewById(R.id.id_my_buttomview)).getChildAt(2).performClick();
    }

    @Test
    public void categoryPagesLoadMoreRefreshEmptyPageAndImport() throws Exception {
        // The nanoTime prefix keeps these files and ids apart from any others the server or
        // database holds.
        String p = "m" + System.nanoTime() + "_";
        for (int i = 1; i <= 15; i++) {
            // File i gets i downloads, and only file 15 has a password, stored as FileUtils.encode
            // of "pw".
            seed(p + i, "TOOL", i, i == 15 ? FileUtils.encode("pw") : "", "other");
        }
        KYMainActivity main = launch();
        ViewPager pager = market(main).getView().findViewById(R.id.id_viewpager);
        // Page 2 is the category the TOOL files go to.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tool = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2);
        final RecyclerView rv = tool.getView().findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = tool.getView().findViewById(R.id.refreshLayout);

        // First page: 10, most downloaded first; load-more adds the other 5 and stops there.
        await(() -> count(rv) == 10);
        // Fifteen downloads put file 15 first; a page holds 10.
        assertEquals("指令" + p + "15", nameAt(rv, 0));
        // A nested scroll with 50 unconsumed pixels asks for the next page, which brings the other
        // 5; file 1, with one download, comes last.
        refresh.onNestedScroll(rv, 0, 0, 0, 50);
        await(() -> count(rv) == 15);
        assertEquals("指令" + p + "1", nameAt(rv, 14));
        // Pull-to-refresh starts again from the first page.
        refresh.autoRefresh();
        // The wait is for any items, then the count must be back at 10, the first page only.
        await(() -> count(rv) > 0);
        assertEquals(10, count(rv));

        // A category with no files shows the empty page; tapping it reloads page 1, load-more page 2.
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        // Page 3 holds AI files, none yet, so its empty view shows.
        View ai = ((FragmentPagerAdapter) pager.getAdapter()).getItem(3).getView();
        RecyclerView aiList = ai.findViewById(R.id.recyclerView);
        await(() -> count(aiList) == 0);
        assertEquals(View.VISIBLE, ai.findViewById(R.id.id_empty).getVisibility());
        for (int i = 1; i <= 12; i++) {
            seed(p + "a" + i, "AI", 0, "", "other");
        }
        // Tapping the empty view loads page 1 (10 of the 12 files) and hides it; load-more then
        // adds the other 2.
        ai.findViewById(R.id.id_empty).performClick();
        await(() -> count(aiList) == 10);
        assertEquals(View.GONE, ai.findViewById(R.id.id_empty).getVisibility());
        ((SmartRefreshLayout) ai.findViewById(R.id.refreshLayout)).onNestedScroll(aiList, 0, 0, 0, 50);
        await(() -> count(aiList) == 12);

        // Import: a wrong password is refused, the right one imports; a file without one imports at once.
        item(rv, 0).performClick();
        // Card 0 is file 15, which has a password: the confirm leads to the password sheet, and a
        // wrong password gives the toast and stores nothing.
        clickSure();
        typeAndConfirm("wrong");
        assertEquals("密码错误！", toast());
        assertNull(AutoBeanSqlUtil.getInstance().searchByID(p + 15));
        item(rv, 0).performClick();
        clickSure();
        typeAndConfirm("pw");
        await(() -> AutoBeanSqlUtil.getInstance().searchByID(p + 15) != null);
        // Card 1 is file 14, with no password, so one confirm imports it.
        item(rv, 1).performClick();
        clickSure();
        await(() -> AutoBeanSqlUtil.getInstance().searchByID(p + 14) != null);
        assertEquals("导入成功！", toast());
    }

    @Test
    public void aRecreatedMainScreenShowsTheMarketAgain() throws Exception {
        String p = "r" + System.nanoTime();
        seed(p, "Other", 0, "", "other");
        DataUtil.setHasShowGuide(MyApp.getContext(), true);
        ActivityController<KYMainActivity> c = Robolectric.buildActivity(KYMainActivity.class).setup();
        // A rotation: the system rebuilds the market's pages through their no-argument constructors.
        c.recreate();
        // After recreate the controller holds the new activity, so the market and pager are looked
        // up again.
        ViewPager pager = market(c.get()).getView().findViewById(R.id.id_viewpager);
        // Page 6 is the category the "Other" file goes to.
        pager.setCurrentItem(6);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = ((FragmentPagerAdapter) pager.getAdapter()).getItem(6).getView().findViewById(R.id.recyclerView);
        await(() -> count(rv) > 0);
        assertEquals("指令" + p, nameAt(rv, 0));
    }

    @Test
    public void searchFindsSharedFilesByName() throws Exception {
        String p = "s" + System.nanoTime();
        seed(p + "a", "LIFE", 2, "", "other");
        seed(p + "b", "WORK", 5, "", "other");
        // This name holds "x" between the two parts, so it does not contain the searched text and
        // is not found.
        seed("x" + p, "WORK", 1, "", "other");
        KYMainActivity main = launch();
        market(main).getView().findViewById(R.id.bt_search).performClick();
        SearchMarketActivity search = Robolectric.buildActivity(SearchMarketActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        EditText edit = search.findViewById(R.id.id_search_edit);
        RecyclerView rv = search.findViewById(R.id.id_recyclerview);

        // An empty search box gives a toast and sends no request.
        search.findViewById(R.id.id_search_bt).performClick();
        assertEquals("请输入指令名称！", toast());
        edit.setText("指令" + p);
        search.findViewById(R.id.id_search_bt).performClick();
        await(() -> count(rv) == 2);
        // Two matches, the one with 5 downloads before the one with 2.
        assertEquals("指令" + p + "b", nameAt(rv, 0));
        edit.setText("无此指令" + p);
        search.findViewById(R.id.id_search_bt).performClick();
        // A name with no match empties the list and shows the empty view.
        await(() -> count(rv) == 0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.id_empty).getVisibility());
    }

    @Test
    public void earnPointsOnlyAsVipWithinTheDayAndRecordAsksFirst() throws Exception {
        KYMainActivity main = launch();
        // A session id counts as logged in for the upload menu.
        DataUtil.setSessionID(main, "session");
        // Free point runs are counted per day, under the key TimeUtils.getAlarmTimeDay gives.
        String day = TimeUtils.getAlarmTimeDay();
        // Cell 2 of the upload menu earns points; without VIP it is refused and the day's count
        // stays at 3.
        clickMenu(uploadMenu(main), 2);
        assertEquals("请开通会员再赚积分！", toast());
        assertEquals(3, DataUtil.getFreePoint(day));
        // Only test code makes the user VIP: the stand-ins never do.
        DataUtil.setVip(main, true);
        // As VIP it succeeds, the count drops to 2 and the stored share points reach 100 once the
        // server answers.
        clickMenu(uploadMenu(main), 2);
        assertEquals("赚取积分成功！", toast());
        assertEquals(2, DataUtil.getFreePoint(day));
        await(() -> DataUtil.getShareFen(main) == 100);
        GridView grid = uploadMenu(main);
        // The reopened menu shows the new total in cell 2's detail.
        assertEquals("当前积分:100", text(grid.getAdapter().getView(2, null, grid), R.id.id_detail));
        // With no runs left for the day the same cell gives the over-limit toast.
        DataUtil.setFreePoint(day, 0);
        clickMenu(grid, 2);
        assertEquals("今天赚积分次数已超，请明天再试！", toast());

        // Record asks first; a VIP starts the recorder (a stand-in), anyone else gets the VIP prompt.
        View record = market(main).getView().findViewById(R.id.bt_record);
        // bt_record asks first; for a VIP the confirm gives the recorder's toast, and once VIP is
        // cleared it leads to a dialog with bt_vip shown.
        record.performClick();
        clickSure();
        assertEquals("本机不支持录制动作", toast());
        DataUtil.setVip(main, false);
        record.performClick();
        clickSure();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.bt_vip).isShown());
    }
}
