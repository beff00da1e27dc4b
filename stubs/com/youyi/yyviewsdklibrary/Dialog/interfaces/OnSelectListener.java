/*
 * A small working replacement for the yyviewsdk UI library's choice callback, written for this
 * app's calls: YYSDK.showPopup reports the chosen row's position and text through it.
 */
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
