/*
 * Sharing an automation: the upload menu (login first), DesignUploadActivity's checks and the
 * share limit, and the user's own uploads (ShareSelfActivity: edit, delete).
 */
package com.velmetia.kyauto.ShareAuto;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.google.gson.*;
import com.velmetia.kyauto.Activity.KYMainActivity;
import com.velmetia.kyauto.Base.*;
import com.velmetia.kyauto.Bean.SQL.*;
import com.velmetia.kyauto.R;
import com.velmetia.kyauto.Util.*;

import org.junit.*;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import static com.velmetia.kyauto.ShareAuto.MarketTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rule from MarketTest.server() is an ExternalResource, so its setup runs before and its
 * cleanup after every test here; the shares these tests upload are read back through selfFiles().
 */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    @Rule
    public final ExternalResource server = MarketTest.server();

    /**
     * Clicks the title bar's child at index 3, used here as the upload button; adding or
     * reordering children in that bar would make this click something else.
     */
    private static void clickUpload(Activity activity) {
        ((ViewGroup) activity.findViewById(R.id.id_title_bar)).getChildAt(3).performClick();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Searches selfFiles() for the entry whose file_id equals id and fails the test instead of
     * returning null, so callers can read fields straight away; selfFiles() is called again on
     * each call.
     */
    private static JsonObject selfFile(String id) throws Exception {
        for (JsonElement file : selfFiles()) {
            if (file.getAsJsonObject().get("file_id").getAsString().equals(id)) {
                return file.getAsJsonObject();
            }
        }
        throw new AssertionError(id + " not shared");
    }

    @Test
    public void uploadAsksLoginThenChecksTheFormAndShares() throws Exception {
        // The nanoTime suffix makes the automation ID differ from run to run, so selfFile finds
        // this test's share by its ID.
        AutoBean auto = auto("u" + System.nanoTime());
        KYMainActivity main = MarketTest.launch();
        // With no session yet, the upload button brings up a dialog; confirming it leads to a
        // login, and the test waits until DataUtil holds a non-empty session ID before opening the
        // upload menu.
        market(main).getView().findViewById(R.id.bt_upload).performClick();
        clickSure();
        await(() -> !DataUtil.getSessionID(main).isEmpty());
        clickMenu(uploadMenu(main), 0);
        clickSure();
        // Built from the intent main started, so the form gets the extras main put in it; the name
        // shown proves the automation created above was passed on.
        DesignUploadActivity up = Robolectric.buildActivity(DesignUploadActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(auto.getAutoName(), text(up.getWindow().getDecorView(), R.id.id_name));

        // An empty description is refused with a toast before the point value is looked at.
        clickUpload(up);
        assertEquals("描述不能为空！", toast());
        type(up, R.id.id_edit_detail, "早上打开闹钟");
        // 201 is one over the cap; 200 then passes, so 200 itself is allowed.
        type(up, R.id.id_edit_fen, "201");
        clickUpload(up);
        assertEquals("积分不能超过200分！", toast());
        type(up, R.id.id_edit_fen, "200");
        type(up, R.id.id_edit_password, "abc");
        up.findViewById(R.id.id_share_type).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The share type popup has five entries; picking index 1 gives the category that is stored
        // as "AI".
        assertEquals(5, popup.getMenu().size());
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(1));
        clickUpload(up);
        // The activity finishes only after a successful upload, so the wait ends there and the
        // success toast and stored fields can be checked.
        await(up::isFinishing);
        assertEquals("上传成功,请等待审核！", toast());
        JsonObject file = selfFile(auto.getAutoID());
        assertEquals("AI", file.get("file_type").getAsString());
        assertEquals(200, file.get("file_point").getAsInt());
        // The password is stored in the form FileUtils.encode gives, so the expected value goes
        // through the same encoding.
        assertEquals(FileUtils.encode("abc"), file.get("file_password").getAsString());
        assertEquals("早上打开闹钟", file.get("file_detail").getAsString());
    }

    @Test
    public void theLastShareWithinTheLimit() throws Exception {
        String p = "t" + System.nanoTime();
        // 10 shares, 100 in a debug build.
        int limit = DebugUtli.isDebugVersion(MyApp.getContext()) ? 100 : 10;
        // Seeds limit - 1 shares owned by this device's IMEI, so the next upload is the limit-th;
        // with limit 10 the loop runs i = 1..9 and seeds 9.
        for (int i = 1; i < limit; i++) {
            seed(p + i, "LIFE", 0, "", PhoneUtil.getIMEI(MyApp.getContext()));
        }
        DataUtil.scriptBean = null;
        AutoBean last = auto(p + "x");
        // The intent carries only autoID and only the description is filled, so the stored share
        // shows the form's defaults: "TOOL", 0 points and an empty password.
        DesignUploadActivity up = Robolectric.buildActivity(DesignUploadActivity.class,
                new Intent().putExtra("autoID", last.getAutoID())).setup().get();
        type(up, R.id.id_edit_detail, "最后一个");
        clickUpload(up);
        await(up::isFinishing);
        JsonObject file = selfFile(last.getAutoID());
        assertEquals("TOOL", file.get("file_type").getAsString());
        assertEquals(0, file.get("file_point").getAsInt());
        assertEquals("", file.get("file_password").getAsString());

        // One more upload with limit shares stored is refused with a dialog; the title checked is
        // the same in debug and release builds.
        DesignUploadActivity again = Robolectric.buildActivity(DesignUploadActivity.class,
                new Intent().putExtra("autoID", auto(p + "y").getAutoID())).setup().get();
        type(again, R.id.id_edit_detail, "超出的一个");
        clickUpload(again);
        await(() -> ShadowDialog.getLatestDialog() != null && "超出10个指令".equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_title)));
        clickSure();
        // Confirming the dialog opens ShareSelfActivity, and the stored count stays at limit, so
        // the refused share was not added.
        assertEquals(ShareSelfActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals(limit, selfFiles().size());
    }

    @Test
    public void myUploadsOpenTheEditorFilledAndDelete() throws Exception {
        String p = "e" + System.nanoTime();
        String me = PhoneUtil.getIMEI(MyApp.getContext());
        AutoBean auto = auto(p + "a");
        // Two shares owned by this device and one by "other"; the own list below should show only
        // the first two.
        seed(auto.getAutoID(), "LIFE", 0, FileUtils.encode("abc"), me);
        seed(p + "b", "GAME", 0, "", me);
        seed(p + "c", "WORK", 0, "", "other");
        KYMainActivity main = MarketTest.launch();
        // A session is set directly, so the upload menu does not ask for a login as in the first
        // test.
        DataUtil.setSessionID(main, "session");
        clickMenu(uploadMenu(main), 1);
        ShareSelfActivity self = Robolectric.buildActivity(ShareSelfActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rv = self.findViewById(R.id.id_recyclerview);
        // The list fills asynchronously; two rows show that the share owned by "other" is left
        // out.
        await(() -> count(rv) == 2);

        item(rv, 0).findViewById(R.id.id_edit).performClick();
        DesignUploadActivity up = Robolectric.buildActivity(DesignUploadActivity.class,
                shadowOf(self).getNextStartedActivity()).setup().get();
        View form = up.getWindow().getDecorView();
        // The password field shows "abc" although it was seeded encoded, so the form decodes it on
        // the way in.
        assertEquals("abc", text(form, R.id.id_edit_password));
        assertEquals("说明" + auto.getAutoID(), text(form, R.id.id_edit_detail));
        assertEquals("日常", text(form, R.id.id_share_type));
        type(up, R.id.id_edit_detail, "新的说明");
        clickUpload(up);
        await(up::isFinishing);
        assertEquals("新的说明", selfFile(auto.getAutoID()).get("file_detail").getAsString());
        // After saving, the password is still the single encoding of "abc", so an unchanged
        // password is not encoded a second time.
        assertEquals(FileUtils.encode("abc"), selfFile(auto.getAutoID()).get("file_password").getAsString());

        // A share whose stored category is no category opens as a tool.
        item(rv, 1).findViewById(R.id.id_edit).performClick();
        up = Robolectric.buildActivity(DesignUploadActivity.class, shadowOf(self).getNextStartedActivity()).setup().get();
        assertEquals("工具", text(up.getWindow().getDecorView(), R.id.id_share_type));

        // Deleting the second row after confirming leaves one row, and selfFiles() then holds only
        // auto's share.
        item(rv, 1).findViewById(R.id.id_del).performClick();
        clickSure();
        await(() -> count(rv) == 1);
        JsonArray left = selfFiles();
        assertEquals(1, left.size());
        assertEquals(auto.getAutoID(), left.get(0).getAsJsonObject().get("file_id").getAsString());
    }
}
