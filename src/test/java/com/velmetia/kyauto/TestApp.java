/*
 * The app's Application (MyApp) as the tests start it (robolectric.properties): each test starts a
 * new MyApp, while EventBus's default bus outlives the test, so the bus is emptied first and only
 * this test's MyApp and screens hear the events; FileProvider's cached roots, which name the
 * previous test's folders, are dropped too, and the view binder's click debounce, which a test
 * that ends right after a click leaves switched off, is switched on again.
 */
package com.velmetia.kyauto;

import android.support.v4.content.FileProvider;

import com.velmetia.kyauto.Base.MyApp;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.Map;

public class TestApp extends MyApp {

    @Override
    public void onCreate() {
        try {
            Field field = EventBus.class.getDeclaredField("defaultInstance");
            field.setAccessible(true);
            field.set(null, null);
            field = FileProvider.class.getDeclaredField("sCache");
            field.setAccessible(true);
            ((Map<?, ?>) field.get(null)).clear();
            field = DebouncingOnClickListener.class.getDeclaredField("enabled");
            field.setAccessible(true);
            field.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
