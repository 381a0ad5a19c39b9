/*
 * Opens a screen that hosts a single BookDoneFragment, built from three intent extras: a section
 * id, a type and an app name. When an extra is missing, the section id falls back to 1 and both
 * strings fall back to "done". The fragment replaces whatever sits in the window's content view.
 */
package com.obvevel.app.ui.bookdone;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.obvevel.app.R;
import com.evbetor.app.BaseActivity;

public final class BookDoneActivity extends BaseActivity {
    public int sectionId;

    public String type = "done";

    public String appName = "done";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ts_ranking_act);
        // Without an intent, the section id keeps its field default of 0 rather than the extra
        // default of 1.
        if (getIntent() != null) {
            this.sectionId = getIntent().getIntExtra("section_id", 1);
            String stringExtra = getIntent().getStringExtra("type");
            this.type = stringExtra != null ? stringExtra : this.type;
            stringExtra = getIntent().getStringExtra("app_name");
            this.appName = stringExtra != null ? stringExtra : this.appName;
        }
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(android.R.id.content,
                BookDoneFragment.Companion.newInstance(this.type, this.appName, this.sectionId)).commit();
    }
}
