/*
 * EventBus event posted when a WeChat login succeeded.
 */
package com.velmetia.kyauto.Bean;

public class LoginWxSuccessBean {
}
