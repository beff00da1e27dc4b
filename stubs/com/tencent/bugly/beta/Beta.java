/*
 * Stand-in for the outside update service: there is no update server here, so the manual
 * update check finds nothing and shows nothing.
 */
package com.tencent.bugly.beta;

public class Beta {

    public static void checkUpgrade() {
        // No update service: nothing to check.
    }
}
