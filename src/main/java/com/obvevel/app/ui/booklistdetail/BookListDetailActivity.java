/*
 * Opens the detail screen of one book list. launch puts the list id under the "ID" extra, and
 * onCreate reads it back (0 if absent) and hands it to a new BookListDetailFragment under the same
 * "ID" argument key. The window is first passed to a.a with true.
 */
package com.obvevel.app.ui.booklistdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.evbetor.app.BaseActivity;

import y1.a.a.e.a.a;

public final class BookListDetailActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        a.a(window, true);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        int intExtra = getIntent().getIntExtra("ID", 0);
        Fragment fragment = new BookListDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ID", intExtra);
        fragment.setArguments(bundle);
        beginTransaction.replace(android.R.id.content, fragment).commit();
    }

    /**
     * The extra key must stay "ID" to match what onCreate reads, or the detail screen would open
     * with id 0.
     */
    public static final void launch(Context context, int bookListId) {
        Intent intent = new Intent(context, BookListDetailActivity.class);
        intent.putExtra("ID", bookListId);
        context.startActivity(intent);
    }
}
