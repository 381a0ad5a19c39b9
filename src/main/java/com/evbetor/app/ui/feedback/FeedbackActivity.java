/*
 * Shows the feedback screen: a toolbar and a "mine" action above a web fragment that loads a fixed
 * feedback-list page. The title and the action label go through one of two string helpers, chosen
 * by whether the global language setting equals "zh-cn". Tapping the action opens the user's own
 * feedback page through an in-app navigation intent when a user id is set, and opens the login
 * screen otherwise.
 */
package com.evbetor.app.ui.feedback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obvevel.app.R;
import com.evbetor.app.config.link.LinkConfig;
import com.evbetor.app.config.web.WebConfig;
import com.evbetor.app.environment.AppEnvironment;
import com.evbetor.app.ui.authorization.LoginActivity;
import com.evbetor.app.ui.common.ActWebFragment;
import com.elritix.data.config.LanguageConfig;

public class FeedbackActivity extends AppCompatActivity {
    public Toolbar toolbar;

    public static void start(Context context) { context.startActivity(new Intent(context, FeedbackActivity.class)); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helper_web);
        toolbar = findViewById(R.id.toolbar);
        TextView mineView = findViewById(R.id.feedback_action_mine);
        // The literal is on the left of an exact, case-sensitive comparison, so a null
        // LanguageConfig.language takes the else branch instead of throwing.
        if ("zh-cn".equals(LanguageConfig.language)) {
            toolbar.setTitle(s0.j.a.e.e.m.u.b.k2(getString(R.string.title_feed_back)));
            // The label text that the layout already inflated is read back and replaced, so the
            // helper runs on whatever text the layout defines.
            mineView.setText(s0.j.a.e.e.m.u.b.k2(mineView.getText().toString()));
        }else{
            toolbar.setTitle(s0.j.a.e.e.m.u.b.l2(getString(R.string.title_feed_back)));
            mineView.setText(s0.j.a.e.e.m.u.b.l2(mineView.getText().toString()));
        }
        // Sends the toolbar's navigation icon down the same path as the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FeedbackActivity.this.onBackPressed();
            }
        });
        findViewById(R.id.feedback_action_mine).setOnClickListener(this::onMineClick);

        String baseURL = WebConfig.baseUrl;
        String url = "https://h5.reader.example/v1/feedback/list";
        ActWebFragment actWebFragment = ActWebFragment.Companion.newInstance(url);
        // replace, not add, matters here: onCreate runs again after recreation, and replace swaps
        // out any restored fragment in R.id.container instead of stacking a second one.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, actWebFragment)
                .commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up item finishes the activity, but the call still falls through to the superclass,
        // whose result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public void onMineClick(View v) {
        // A user id of 0 counts as logged out, so only a non-zero id reaches the personal feedback
        // page.
        if (AppEnvironment.userId() != 0) {
            String baseURL = WebConfig.baseUrl;
            // Concatenation turns the numeric id into text; for example, id 42 becomes "42" in the
            // query string.
            String userId = "" + AppEnvironment.userId();
            // An implicit intent with a custom action and the default category; setPackage limits
            // resolution to components inside this app.
            Intent intent = new Intent("elritix.intent.action.NAVIGATION");
            intent.addCategory("android.intent.category.DEFAULT");
            // The whole personal page address, including its user_id, is passed as the value of
            // the url query parameter; appendQueryParameter encodes it, so its own ? and = stay
            // part of that value.
            intent.setData(new Uri.Builder().authority(LinkConfig.authority).scheme("lmxsapp").path("act")
                    .appendQueryParameter("url", "https://h5.reader.example/v1/feedback/my?user_id=" + userId).build());
            intent.setPackage(getPackageName());
            startActivity(intent);
        } else {
            LoginActivity.start(this);
        }

    }
}
