/*
 * Shows the book list screen by handing the window to a.a with false and then placing a new
 * BookListFragment in the content view. No layout is set, so the fragment's view fills the
 * activity.
 */
package com.obvevel.app.ui.booklist;

import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.evbetor.app.BaseActivity;

import y1.a.a.e.a.a;

public final class BookListActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        a.a(window, false);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        Fragment bookListFragment = new BookListFragment();
        beginTransaction.replace(android.R.id.content, bookListFragment).commit();
    }
}
