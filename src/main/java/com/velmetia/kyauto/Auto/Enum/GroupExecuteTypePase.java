/*
 * Maps a stored name to ExecuteSDK.GroupExecuteType by exact, case-sensitive match, and falls back
 * to Hand for unknown or null names.
 */
package com.velmetia.kyauto.Auto.Enum;

import com.velmetia.kyauto.Auto.ExecuteSDK;

public class GroupExecuteTypePase {

    public static ExecuteSDK.GroupExecuteType pase(String value){
        try {
            return ExecuteSDK.GroupExecuteType.valueOf(value);
        } catch (Exception e) {
            e.printStackTrace();
            return ExecuteSDK.GroupExecuteType.Hand;
        }
    }
}
