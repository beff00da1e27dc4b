/*
 * A small working replacement for the yyviewsdk UI library's entry point, written for this app's
 * calls. showPopup opens an Android PopupMenu under the anchor view with one row per text, and
 * reports the chosen row's position and text. The callers pass no icons, so icons are not drawn.
 */
package com.youyi.yyviewsdklibrary;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;

public class YYSDK {

    private static final YYSDK sInstance = new YYSDK();

    public static YYSDK getInstance() {
        return sInstance;
    }

    public void showPopup(Context context, final String[] texts, int[] icons, View anchor, final OnSelectListener listener) {
        PopupMenu popupMenu = new PopupMenu(context, anchor);
        for (int i = 0; i < texts.length; i++) {
            popupMenu.getMenu().add(0, i, i, texts[i]);
        }
        popupMenu.setOnMenuItemClickListener(item -> {
            listener.onSelect(item.getItemId(), texts[item.getItemId()]);
            return true;
        });
        popupMenu.show();
    }
}
