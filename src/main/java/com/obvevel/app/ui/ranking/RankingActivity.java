/*
 * Shows a RankingFragment for a section id and a ranking type. The section comes from the
 * section_id extra, which defaults to 1. The type is parsed from a deep link path of the form
 * /ranking/<type>. Both values are passed to the fragment as arguments.
 */
package com.obvevel.app.ui.ranking;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obvevel.app.R;
import com.evbetor.app.BaseActivity;

import java.util.regex.Matcher;

import kotlin.text.Regex;

import kotlin.jvm.internal.Intrinsics;

public final class RankingActivity extends BaseActivity {
  public int sectionId;
  public String type = "";

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ts_ranking_act);
    if (getIntent() != null) {
      sectionId = getIntent().getIntExtra("section_id", 1);
    }
    Uri data = getIntent().getData();
    if (data != null) {
      String path = data.getPath();
      // [^/]+ captures a single path segment, so /ranking/weekly/all gives "weekly". With no link
      // data or no match, type stays "".
      Matcher matcher = new Regex("/ranking/([^/]+)").toPattern().matcher(
          path == null ? "" : path);
      if (matcher.find()) {
        String group = matcher.group(1);
        type = group != null ? group : "";
      }
    }
    FragmentTransaction trs = getSupportFragmentManager().beginTransaction();
    int sectionId = this.sectionId;
    String type = this.type;
    Intrinsics.checkNotNullParameter(type, "type");
    Fragment fragment = new RankingFragment();
    Bundle arguments = new Bundle();
    arguments.putInt("section_id", sectionId);
    arguments.putString("type", type);
    fragment.setArguments(arguments);
    // The fragment replaces whatever occupies the window's content container.
    trs.replace(android.R.id.content, fragment).commit();
  }
}
