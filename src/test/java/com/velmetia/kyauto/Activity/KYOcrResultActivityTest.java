/* The OCR result screen: DataUtil.OCRResult on every resume; the menu copies the edited text. */
package com.velmetia.kyauto.Activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.velmetia.kyauto.R;
import com.velmetia.kyauto.Util.DataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KYOcrResultActivityTest {

    @Test
    public void showsTheResultOnResumeAndCopiesTheEditedText() {
        // The static field is set before launch, and the screen copies it into the edit box.
        DataUtil.OCRResult = "第一次识别";
        ActivityController<KYOcrResultActivity> controller = Robolectric.buildActivity(KYOcrResultActivity.class).setup();
        KYOcrResultActivity activity = controller.get();
        EditText result = activity.findViewById(R.id.id_result);
        assertEquals("第一次识别", result.getText().toString());

        // Leading spaces and the trailing newline must be trimmed from what is copied.
        result.setText("  改过的文字 \n");
        ((ViewGroup) activity.findViewById(R.id.id_yideng168_title_bar)).getChildAt(3).performClick();
        // Lets the copy and its toast finish before the clipboard and the toast are read.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("改过的文字", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功！", ShadowToast.getTextOfLatestToast());

        DataUtil.OCRResult = "第二次识别";
        // Pausing and resuming reloads the field, replacing the text edited above.
        controller.pause().resume();
        assertEquals("第二次识别", result.getText().toString());

        // A null result must show as empty text.
        DataUtil.OCRResult = null;
        controller.pause().resume();
        assertEquals("", result.getText().toString());
    }
}
