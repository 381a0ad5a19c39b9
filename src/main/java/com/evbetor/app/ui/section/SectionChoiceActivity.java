/*
 * Hosts a SectionChoiceFragment filling the window's content area; each onCreate, including after
 * recreation, replaces whatever fragment is there with a new instance.
 */
package com.evbetor.app.ui.section;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

public final class SectionChoiceActivity extends AppCompatActivity {
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.replace(android.R.id.content, new SectionChoiceFragment()).commit();
  }
}
