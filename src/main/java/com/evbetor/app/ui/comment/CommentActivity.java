/*
 * Shows the comment screen for one book. start puts the book id into the launching intent, and
 * onCreate reads it back and passes it to a new CommentFragment under the "bookId" argument key.
 */
package com.evbetor.app.ui.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obvevel.app.R;
import com.evbetor.app.BaseActivity;

public final class CommentActivity extends BaseActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_comment);

    // If the intent has no book id extra, the book id falls back to 0 instead of failing.
    int bookId = getIntent().getIntExtra(EXTRA_BOOK_ID, 0);

    FragmentManager fragmentManager = getSupportFragmentManager();
    Fragment fragment = new CommentFragment();
    Bundle arguments = new Bundle();
    arguments.putInt("bookId", bookId);
    fragment.setArguments(arguments);
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    // The fragment replaces whatever fills the window's root content view. A new fragment is
    // committed on every onCreate, including after recreation.
    transaction.replace(android.R.id.content, fragment).commit();
  }

  private static final String EXTRA_BOOK_ID = "book_id";

  /**
   * Use this to open the screen, so the extra key matches the one onCreate reads.
   */
  public static void start(Context context, int bookId) {
    Intent intent = new Intent(context, CommentActivity.class);
    intent.putExtra(EXTRA_BOOK_ID, bookId);
    context.startActivity(intent);
  }
}
