/*
 * EventBus event posted when a login by device succeeded.
 */
package com.velmetia.kyauto.Bean;

public class LoginDevSuccessBean {
}
