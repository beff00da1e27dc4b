/*
 * The AppCompat base of the app's screens. MyApp keeps the list of open screens itself, through
 * its activity lifecycle callbacks.
 */
package com.velmetia.kyauto.Activity;

import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
