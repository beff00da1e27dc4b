/*
 * The action TOOL_GIF: UpdateUiBean, GifMakeUtil's image picker, a looping GIF in the app's files,
 * shown (ShowImgBean, buttomImgDialog) and shared.
 */
package com.velmetia.kyauto.Method;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.velmetia.kyauto.Auto.Enum.ActionEnum;
import com.velmetia.kyauto.Auto.ExecuteSDKTest;
import com.velmetia.kyauto.Base.MyApp;
import com.velmetia.kyauto.Bean.DoActionBean;
import com.velmetia.kyauto.R;
import com.youyi.imgsdklibrary.PhotoSDK.YYImgSDK;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import static com.velmetia.kyauto.Activity.AddAutoActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GifMakeUtilTest {

    private static Uri png(String name, int w, int h, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(MyApp.getContext().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Runs TOOL_GIF; data answers the image picker (null: cancelled). */
    private static void runGif(Intent data) {
        EventBus.getDefault().post(new DoActionBean(ExecuteSDKTest.action(ActionEnum.TOOL_GIF, null, null, 0)));
        idle();
        Intent intent = shadowOf(MyApp.getInstance()).getNextStartedActivity();
        assertEquals(YYImgSDK.PickActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<YYImgSDK.PickActivity> picker = Robolectric.buildActivity(YYImgSDK.PickActivity.class, intent).setup();
        Intent request = shadowOf(picker.get()).getNextStartedActivity();
        shadowOf(picker.get()).receiveResult(request, data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
    }

    private static File[] gifs() {
        File[] files = MyApp.getContext().getFilesDir().listFiles((dir, name) -> name.endsWith(".gif"));
        return files == null ? new File[0] : files;
    }

    @Test
    public void pickedImagesBecomeALoopingGif() throws Exception {
        // Cancelled: nothing is made.
        runGif(null);
        Thread.sleep(300);
        idle();
        assertEquals(0, gifs().length);

        Intent data = new Intent();
        ClipData clip = ClipData.newRawUri("", png("red.png", 40, 30, Color.RED));
        clip.addItem(new ClipData.Item(png("blue.png", 30, 60, Color.BLUE)));
        data.setClipData(clip);
        runGif(data);
        Dialog dialog = null;
        for (int i = 0; i < 500 && dialog == null; i++) {
            Thread.sleep(20);
            idle();
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != null && latest.findViewById(R.id.id_img) != null) dialog = latest;
        }
        assertNotNull(dialog);
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("Gif图片合成中，请稍候……"));
        File gif = gifs()[0];

        // Two frames on a white 40x60 canvas scaled to 1000 wide, looping for ever.
        try (ImageInputStream in = ImageIO.createImageInputStream(gif)) {
            ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
            reader.setInput(in);
            assertEquals(2, reader.getNumImages(true));
            BufferedImage red = reader.read(0);
            BufferedImage blue = reader.read(1);
            assertEquals(1000, red.getWidth());
            assertEquals(1500, red.getHeight());
            assertEquals(0xFF0000, red.getRGB(500, 750) & 0xFFFFFF);
            assertEquals(0xFFFFFF, red.getRGB(500, 10) & 0xFFFFFF);
            assertEquals(0x0000FF, blue.getRGB(500, 750) & 0xFFFFFF);
        }
        String bytes = new String(Files.readAllBytes(gif.toPath()), "ISO-8859-1");
        assertTrue(bytes.contains("NETSCAPE2.0\u0003\u0001\u0000\u0000"));

        // Its share button shares the file.
        dialog.findViewById(R.id.tv_sure).performClick();
        Intent chooser = shadowOf(MyApp.getInstance()).getNextStartedActivity();
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(Arrays.asList("files", gif.getName()), uri.getPathSegments());
    }
}
