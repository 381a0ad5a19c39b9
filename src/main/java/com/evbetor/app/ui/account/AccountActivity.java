/*
 * Shows the account screen by committing a new MyAccountFragment into android.R.id.content, with
 * no layout of its own. onDestroy only defers to the base class.
 */
package com.evbetor.app.ui.account;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.evbetor.app.BaseActivity;

public final class AccountActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        MyAccountFragment.Companion.getClass();
        beginTransaction.replace(android.R.id.content, new MyAccountFragment()).commit();
    }

    public void onDestroy() {
        super.onDestroy();
    }
}
