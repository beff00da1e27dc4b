/*
 * Small working replacement for the outside intent library's state holder, written for this
 * app's calls: isRunning marks that an action is being run.
 */
package com.xiaoyi.intentsdklibrary.SDK;

public class SDK {
    public static boolean isRunning = false;
}
