/*
 * Hosts the nickname-change screen. onCreate inflates the layout, makes the toolbar's navigation
 * icon act as back, and sets the toolbar title. It then places a new NickNameFragment in
 * R.id.container.
 */
package com.evbetor.app.ui.accountcenter.nickname;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.obvevel.app.R;
import com.evbetor.app.BaseActivity;

import core.common.android.ext.view.text.util.AppUtils;
import core.data.repository.locale.LanguageConfig;

import java.util.Objects;

public final class NickNameActivity extends BaseActivity {

    public Toolbar toolbar;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nick_name);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // Only an exact "zh-cn" selects simplified conversion. Any other value, such as "zh-CN",
        // "zh-tw" or a null language (Objects.equals tolerates null), gets the traditional form.
        toolbar.setTitle(Objects.equals(LanguageConfig.language, "zh-cn") ? AppUtils.toSimplifiedChinese(getString(R.string.change_nickname)) : AppUtils.toTraditionalChinese(getString(R.string.change_nickname)));
        // replace runs on every onCreate, so after recreation any fragment restored into the
        // container is swapped for a fresh NickNameFragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new NickNameFragment()).commit();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // The home action also goes through onBackPressed, but the super result is still returned
        // rather than true.
        if (item != null && item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
