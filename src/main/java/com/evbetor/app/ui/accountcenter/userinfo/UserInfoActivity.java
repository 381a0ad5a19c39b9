/*
 * Hosts the user-info screen the same way as the nickname screen. It sets the layout, makes
 * toolbar navigation trigger back, converts the title by LanguageConfig.language, and installs a
 * new UserInfoFragment in R.id.container.
 */
package com.evbetor.app.ui.accountcenter.userinfo;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.obvevel.app.R;
import com.evbetor.app.BaseActivity;

import core.common.android.ext.view.text.util.AppUtils;
import core.data.repository.locale.LanguageConfig;

import java.util.Objects;

public final class UserInfoActivity extends BaseActivity {

    public Toolbar toolbar;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // Exactly "zh-cn" gives simplified text. Every other value, including null, gives
        // traditional text.
        toolbar.setTitle(Objects.equals(LanguageConfig.language, "zh-cn") ? AppUtils.toSimplifiedChinese(getString(R.string.user_info_page_title)) : AppUtils.toTraditionalChinese(getString(R.string.user_info_page_title)));
        // This runs on each onCreate, so a recreated activity replaces the restored fragment with
        // a new one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new UserInfoFragment()).commit();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // Home presses go to onBackPressed while the method still returns the superclass result.
        if (item != null && item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
