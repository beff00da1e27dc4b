/*
 * Turns a stored name into an ActionEnum by exact match first, then by the upper-cased name, and
 * otherwise returns LOGIC_BRANK.
 */
package com.velmetia.kyauto.Auto.Enum;

public class ActionEnumPaser {

    public static ActionEnum pase(String value){
        try {
            return ActionEnum.valueOf(value);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                return ActionEnum.valueOf(value.toUpperCase());
            } catch (Exception ee){
                ee.printStackTrace();
                // A null input also ends here, because both lookups throw.
                return ActionEnum.LOGIC_BRANK;
            }
        }
    }
}
