package com.velrono.adcwarehousefinal.action;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen: an AppCompatActivity, so the screens get the support fragment manager,
 * the AppCompat theme attributes and the androidx PopupMenu.
 */
public class BaseActivity extends AppCompatActivity {
}
