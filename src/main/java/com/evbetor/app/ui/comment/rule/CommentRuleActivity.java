/*
 * Shows the comment rules screen. After inflating the layout, it converts the toolbar title and
 * the three rule texts with b.k2 when the language tag is zh-cn, or with b.l2 otherwise. It also
 * wires the toolbar's back arrow to close the screen.
 */
package com.evbetor.app.ui.comment.rule;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.obvevel.app.R;
import com.evbetor.app.BaseActivity;

import s0.j.a.e.e.m.u.b;
import app.core2.AppGlobals;

public final class CommentRuleActivity extends BaseActivity {

  public Toolbar mViewToolbar;
  public TextView mTextTitle;
  public TextView mTextBody;
  public TextView mTextTip;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_comment_rule);
    mViewToolbar = findViewById(R.id.toolbar);
    mTextTitle = findViewById(R.id.detail_rule);
    mTextBody = findViewById(R.id.detail_rule_text);
    mTextTip = findViewById(R.id.detail_rule_tip);

    // Convert the rule texts for the current language
    if ("zh-cn".equalsIgnoreCase(AppGlobals.INSTANCE.getLanguageTag())) {
      // The tag match ignores case, so "ZH-CN" also takes this branch; any other tag, including a
      // null one, takes the l2 branch.
      mViewToolbar.setTitle(b.k2(getString(R.string.rule)));
      // Each text is read back from its view, so the layout text is converted in place. The
      // findViewById calls above must therefore run first.
      mTextTitle.setText(b.k2(mTextTitle.getText().toString()));
      mTextBody.setText(b.k2(mTextBody.getText().toString()));
      mTextTip.setText(b.k2(mTextTip.getText().toString()));
    } else {
      mViewToolbar.setTitle(b.l2(getString(R.string.rule)));
      mTextTitle.setText(b.l2(mTextTitle.getText().toString()));
      mTextBody.setText(b.l2(mTextBody.getText().toString()));
      mTextTip.setText(b.l2(mTextTip.getText().toString()));
    }

    mViewToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp_black);
    // The back arrow closes only this activity.
    mViewToolbar.setNavigationOnClickListener(view -> finish());
  }
}
