/*
 * Callback for a yes/no outcome with a message, used by dialogs and the server client.
 */
package com.velmetia.kyauto.inteface;

public interface OnBasicListener {
    void result(boolean isOk, String msg);
}
