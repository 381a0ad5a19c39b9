/*
 * Opens the book sort screen after setting the ranking layout. The "section_id" extra (1 when
 * missing) is passed to a new BookSortFragment as its "section_id" argument.
 */
package com.obvevel.app.ui.booksort;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obvevel.app.R;
import com.evbetor.app.BaseActivity;

public final class BookSortActivity extends BaseActivity {
    public int sectionId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ts_ranking_act);
        // Without an intent, the field keeps its default of 0, so the fragment then receives
        // section 0.
        if (getIntent() != null) {
            this.sectionId = getIntent().getIntExtra("section_id", 1);
        }
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        int sectionId = this.sectionId;
        Fragment fragment = new BookSortFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("section_id", sectionId);
        fragment.setArguments(bundle);
        beginTransaction.replace(android.R.id.content, fragment).commit();
    }
}
