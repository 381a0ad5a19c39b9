/*
 * Reads a sort id, a title and a class id from the launching intent and passes them, under the
 * same keys, to a BookSortDetailFragment. The fragment is placed in container 16908290 of the
 * ts_ranking_act layout. The three fields hold the values between reading the intent and building
 * the fragment arguments.
 */
package com.obvevel.app.ui.booksort.booksortdetail;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obvevel.app.R;
import com.evbetor.app.BaseActivity;

public final class BookSortDetailActivity extends BaseActivity {
    public int sortId;
    public String classId = "";
    public String title = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ts_ranking_act);
        // Without an intent the fields keep their defaults: sortId 0 and an empty title and class
        // id.
        if (getIntent() != null) {
            this.sortId = getIntent().getIntExtra("id", 0);
            String stringExtra = getIntent().getStringExtra("title");
            // A missing string extra becomes an empty string, so the fragment never receives null
            // for title or class_id.
            if (stringExtra == null) {
                stringExtra = "";
            }
            this.title = stringExtra;
            String stringExtra2 = getIntent().getStringExtra("class_id");
            if (stringExtra2 == null) {
                stringExtra2 = "";
            }
            this.classId = stringExtra2;
        }
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new BookSortDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("id", this.sortId);
        arguments.putString("title", this.title);
        arguments.putString("class_id", this.classId);
        fragment.setArguments(arguments);
        beginTransaction.replace(16908290, fragment).commit();
    }
}
