/*
 * Empty abstract AppCompatActivity base that LoginExpiredAlertActivity extends.
 */
package com.evbetor.app.ui.authorization;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseConfigActivity extends AppCompatActivity {
}
