/*
 * Small working replacement for the outside runtime-permission library's callback, written for
 * this app's calls: onGranted when every asked permission is held, else onDenied with the rest.
 */
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {
    void onGranted();

    void onDenied(List<String> permissions);
}
