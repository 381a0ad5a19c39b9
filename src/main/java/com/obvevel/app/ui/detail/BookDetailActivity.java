/*
 * Opens a book detail screen for a numeric book id and hosts a BookDetailFragment in container
 * 16908290, passing the id under the key BOOK_ID. The id comes from a book_id string extra or,
 * when that extra is absent, from the path of the intent's data URI. The static start method and
 * Launcher.launch build the same explicit intent and store the id as a string. That is why
 * onCreate parses it back with Integer.parseInt.
 */
package com.obvevel.app.ui.detail;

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
import kotlin.text.Regex;

import platform.app.core.ui.window.WindowHelper;

public final class BookDetailActivity extends BaseActivity {
    /**
     * Stays -1 when the extra is absent and no path pattern yields an id, including when the
     * intent has no data URI.
     */
    public int bookId = -1;

    public static final void start(Context context, int bookId) {
        if (context != null) {
            Intent intent = new Intent(context, BookDetailActivity.class);
            intent.putExtra("book_id", String.valueOf(bookId));
            context.startActivity(intent);
            return;
        }
        Intrinsics.throwParameterIsNullException("context");
        throw null;
    }

    public static final class Launcher {
        public static final void launch(Context context, int bookId) {
            if (context != null) {
                Intent intent = new Intent(context, BookDetailActivity.class);
                intent.putExtra("book_id", String.valueOf(bookId));
                context.startActivity(intent);
                return;
            }
            Intrinsics.throwParameterIsNullException("context");
            throw null;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        int i;
        String str = "";
        super.onCreate(bundle);
        String stringExtra = getIntent().getStringExtra("book_id");
        if (stringExtra == null) {
            Intent intent = getIntent();
            Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
            Uri data = intent.getData();
            if (data != null) {
                Intrinsics.checkExpressionValueIsNotNull(data, "it");
                String path = data.getPath();
                if (path == null) {
                    path = str;
                }
                Intrinsics.checkExpressionValueIsNotNull(path, "it.path ?: \"\"");
                Pattern pattern = Pattern.compile("/book/(\\d+)");
                Intrinsics.checkExpressionValueIsNotNull(pattern, "patternLegacy");
                // Regex.matches needs the whole path to fit, so /book/123 gives 123. A path such
                // as /book/123/x fails here and falls through to the second pattern.
                if (new Regex(pattern).matches(path)) {
                    Matcher matcher = pattern.matcher(path);
                    if (matcher.find()) {
                        String group = matcher.group(1);
                        if (group != null) {
                            i = Integer.parseInt(group);
                        } else {
                            i = 0;
                        }
                        this.bookId = i;
                    }
                } else {
                    // find searches anywhere in the path, so /m/novel/detail/45 gives 45. Without
                    // a match bookId is left at -1.
                    Matcher matcher2 = Pattern.compile("/novel/detail/(\\d+)").matcher(path);
                    if (matcher2.find()) {
                        String group2 = matcher2.group(1);
                        if (group2 != null) {
                            i = Integer.parseInt(group2);
                        } else {
                            i = 0;
                        }
                        this.bookId = i;
                    }
                }
            }
        } else {
            // The extra takes precedence over the URI. A non-numeric extra makes parseInt throw
            // NumberFormatException.
            this.bookId = Integer.parseInt(stringExtra);
        }
        WindowHelper.apply(getWindow(), true);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new BookDetailFragment();
        Bundle arguments = new Bundle();
        // This argument key is upper case, while the intent extra uses book_id.
        arguments.putInt("BOOK_ID", this.bookId);
        fragment.setArguments(arguments);
        beginTransaction.replace(16908290, fragment).commit();
    }
}
