/*
 * Shows a BookIndexFragment as the whole content view, handing it the book id taken from the
 * intent that started this activity.
 */
package com.evbetor.app.ui.bookdetail.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.evbetor.app.BaseActivity;

import toolkit.ui.common.util.WindowHelper;

public final class BookIndexActivity extends BaseActivity {
    /**
     * Entry point for callers; the "book_id" extra written here is the one onCreate reads back.
     */
    public static final void launch(Context context, int bookId) {
        Intent intent = new Intent(context, BookIndexActivity.class);
        intent.putExtra("book_id", bookId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        WindowHelper.INSTANCE.setStatusBarMode(getWindow(), true);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // Falls back to 1 when the extra is absent, for example if the activity is started without
        // going through launch.
        int intExtra = getIntent().getIntExtra("book_id", 1);
        Fragment fragment = new BookIndexFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("book_id", intExtra);
        fragment.setArguments(arguments);
        beginTransaction.replace(android.R.id.content, fragment).commit();
    }
}
