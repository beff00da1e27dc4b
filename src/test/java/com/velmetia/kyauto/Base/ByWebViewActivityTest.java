/* The web page screen (ByWebViewActivity): title and address from the intent, the page's title, its menu. */
package com.velmetia.kyauto.Base;

import android.content.*;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.*;

import com.velmetia.kyauto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ByWebViewActivityTest {

    /**
     * Both pages are on the loopback host; the tests compare these strings with what the WebView
     * was asked to load.
     */
    private static final String URL1 = "http://localhost:8090/server.html";
    private static final String URL2 = "http://localhost:8090/private.html";

    /**
     * The url extra is left out when url is null, so the activity can be started with a title
     * alone.
     */
    private static Intent page(String title, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ByWebViewActivity.class).putExtra("title", title);
        return url == null ? intent : intent.putExtra("url", url);
    }

    private static String title(ByWebViewActivity activity) {
        // In the title bar, child 1 is the title text and child 2 is the menu button.
        ViewGroup bar = activity.findViewById(R.id.id_title_bar);
        return ((TextView) bar.getChildAt(1)).getText().toString();
    }

    private static void menu(ByWebViewActivity activity, int position) {
        ViewGroup bar = activity.findViewById(R.id.id_title_bar);
        bar.getChildAt(2).performClick();
        // The popup must have five items. The item's listener is called directly, then the main
        // looper is idled so its effects land. Positions as the second test uses them: 0 refresh,
        // 1 copy, 2 back, 3 forward, 4 browser.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals(5, popup.getMenu().size());
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheIntentsPageAndTitleThenThePagesTitle() {
        ActivityController<ByWebViewActivity> controller = Robolectric.buildActivity(ByWebViewActivity.class, page("《服务协议》", URL1)).setup();
        ByWebViewActivity activity = controller.get();
        WebView web = activity.findViewById(R.id.id_yywebview);
        assertEquals("《服务协议》", title(activity));
        assertEquals(URL1, shadowOf(web).getLastLoadedUrl());
        // The intent's title shows first, then the title the page reports through the chrome
        // client replaces it.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "服务协议");
        assertEquals("服务协议", title(activity));

        // A new intent reuses the same activity and WebView and switches both the title and the
        // loaded page.
        controller.newIntent(page("《隐私政策》", URL2));
        assertEquals("《隐私政策》", title(activity));
        assertEquals(URL2, shadowOf(web).getLastLoadedUrl());

        ByWebViewActivity noUrl = Robolectric.buildActivity(ByWebViewActivity.class, page("《共享须知》", null)).setup().get();
        assertEquals("《共享须知》", title(noUrl));
        // Without a url extra, nothing is loaded at all.
        assertNull(shadowOf((WebView) noUrl.findViewById(R.id.id_yywebview)).getLastLoadedUrl());
    }

    @Test
    public void theMenuRefreshesCopiesGoesBackAndForwardAndOpensTheBrowser() {
        ByWebViewActivity activity = Robolectric.buildActivity(ByWebViewActivity.class, page("《服务协议》", URL1)).setup().get();
        WebView web = activity.findViewById(R.id.id_yywebview);
        menu(activity, 0);
        assertEquals(1, shadowOf(web).getReloadInvocations());
        // Pushing both pages makes URL2 current. Back then lands on URL1, copy takes URL1, forward
        // returns to URL2, and the browser intent opens URL2.
        shadowOf(web).pushEntryToHistory(URL1);
        shadowOf(web).pushEntryToHistory(URL2);
        menu(activity, 2);
        assertEquals(URL1, web.getUrl());
        menu(activity, 1);
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(URL1, cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪切板！", ShadowToast.getTextOfLatestToast());
        menu(activity, 3);
        assertEquals(URL2, web.getUrl());
        menu(activity, 4);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(URL2), browser.getData());
    }
}
