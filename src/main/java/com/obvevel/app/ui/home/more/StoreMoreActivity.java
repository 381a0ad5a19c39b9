/*
 * Shows store "more" content in a StoreMoreFragment for an id and a section id. The id comes from
 * the TJ_ID extra that launch sets or, when that extra is absent, from a deep link path of the
 * form /more/<digits>. Both values are handed to the fragment as arguments under the same keys.
 */
package com.obvevel.app.ui.home.more;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.evbetor.app.BaseActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

import y1.a.a.e.a;

public final class StoreMoreActivity extends BaseActivity {
  public String moreId = "";

  /**
   * The extras go under the same TJ_ID and TJ_SECTION_ID keys that onCreate reads, so a caller
   * only needs a non-null id and a context that can start activities.
   */
  public static final void launch(Context context, String id, int sectionId) {
    Intrinsics.checkNotNullParameter(id, "id");
    Intent intent = new Intent(context, StoreMoreActivity.class);
    intent.putExtra("TJ_ID", id);
    intent.putExtra("TJ_SECTION_ID", sectionId);
    context.startActivity(intent);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    a.a.a(getWindow(), true);
    Uri data = getIntent().getData();
    // For a link path such as /more/42, group 1 is "42". A null path is matched as "", and a path
    // without a match leaves moreId empty.
    if (data != null) {
      String path = data.getPath();
      Matcher matcher = Pattern.compile("/more/(\\d+)").matcher(
          path != null ? path : "");
      if (matcher.find()) {
        String group = matcher.group(1);
        moreId = group != null ? group : "";
      }
    }
    FragmentTransaction trs = getSupportFragmentManager().beginTransaction();
    StoreMoreFragment.Companion companion = StoreMoreFragment.Companion;
    String id = getIntent().getStringExtra("TJ_ID");
    // An explicit TJ_ID extra wins over the id parsed from the link, and the section falls back to
    // 1 when no TJ_SECTION_ID extra was given.
    if (id == null) {
      id = moreId;
    }
    int sectionId = getIntent().getIntExtra("TJ_SECTION_ID", 1);
    if (companion == null) {
      throw null;
    }
    Intrinsics.checkNotNullParameter(id, "name");
    Fragment fragment = new StoreMoreFragment();
    Bundle arguments = new Bundle();
    arguments.putString("TJ_ID", id);
    arguments.putInt("TJ_SECTION_ID", sectionId);
    fragment.setArguments(arguments);
    // Replacing into android.R.id.content makes the fragment fill the window's content area.
    trs.replace(android.R.id.content, fragment).commit();
  }
}
