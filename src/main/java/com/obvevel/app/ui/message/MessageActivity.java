/*
 * Shows the message screen by inflating activity_message and placing a new MessageFragment in the
 * window's content container.
 */
package com.obvevel.app.ui.message;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.obvevel.app.R;
import com.evbetor.app.BaseActivity;

public final class MessageActivity extends BaseActivity {
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_message);
    FragmentTransaction trs = getSupportFragmentManager().beginTransaction();
    if (MessageFragment.COMPANION == null) {
      throw null;
    }
    // The fragment goes into android.R.id.content, alongside the views inflated from
    // activity_message.
    trs.replace(android.R.id.content, new MessageFragment()).commit();
  }
}
