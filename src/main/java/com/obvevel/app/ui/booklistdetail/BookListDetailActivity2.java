/*
 * Opens a book list detail screen from a link instead of an intent extra. The id is parsed from
 * the URI path, the window is styled through WindowStyler, and a BookListDetailFragment receives
 * the id under the "ID" argument.
 */
package com.obvevel.app.ui.booklistdetail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.evbetor.app.BaseActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import toolkit.android.component.window.WindowStyler;

public final class BookListDetailActivity2 extends BaseActivity {
    public int bookListId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri data = intent.getData();
        if (data != null) {
            String path = data.getPath();
            if (path == null) {
                path = "";
            }
            // The book list id is the numeric segment after "/recommend/"
            Matcher matcher = Pattern.compile("/recommend/(\\d+)").matcher(path);
            // find matches anywhere in the path, so "/x/recommend/42/more" gives 42. With no match
            // or no link data, the id stays 0. The group is not optional in the pattern, so it has
            // a value after a successful find.
            if (matcher.find()) {
                path = matcher.group(1);
                this.bookListId = path != null ? Integer.parseInt(path) : 0;
            }
        }
        Window window = getWindow();
        WindowStyler.INSTANCE.apply(window, true);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        int id = this.bookListId;
        Fragment fragment = new BookListDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ID", id);
        fragment.setArguments(bundle);
        beginTransaction.replace(android.R.id.content, fragment).commit();
    }
}
