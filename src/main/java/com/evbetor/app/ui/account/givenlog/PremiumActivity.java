/*
 * Sets the activity_premium layout and then commits a new PremiumListFragment into the activity's
 * root content container, android.R.id.content.
 */
package com.evbetor.app.ui.account.givenlog;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.obvevel.app.R;
import com.evbetor.app.BaseActivity;

public final class PremiumActivity extends BaseActivity {
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        PremiumListFragment.Companion.getClass();
        beginTransaction.replace(android.R.id.content, new PremiumListFragment()).commit();
    }
}
