/*
 * Opens a genre listing from a link. The last path segment of the intent data picks the genre, and
 * the genre together with the display language picks a toolbar title. Both go to a
 * BookDoneFragment along with the section id held in the user info of AppEnvironment.store.
 * Without link data, the genre stays "done".
 */
package com.obvevel.app.ui.bookdone;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.obvevel.app.R;
import com.evbetor.app.BaseActivity;
import com.reader.data.Store;
import com.reader.data.config.LanguageConfig;
import com.shared.app.env.AppEnvironment;

import kotlin.jvm.internal.Intrinsics;

import s0.j.a.e.e.m.u.b;

public final class BookDoneActivity2 extends BaseActivity {
    public String genre = "done";
    public final String hotGenre = "hot";
    public final String completeGenre = "done";
    public final String freeGenre = "free";
    public String title = "done";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String string;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ts_ranking_act);
        Intent intent = getIntent();
        Uri data = intent.getData();
        if (data != null) {
            // A link ending in "/hot" gives the genre "hot", while a URI with no path segments
            // gives an empty genre, which selects the app name as the title.
            String lastPathSegment = data.getLastPathSegment();
            if (lastPathSegment == null) {
                lastPathSegment = "";
            }
            this.genre = lastPathSegment;
        }
        // The toolbar title depends on the genre from the link, converted to the configured Chinese script
        Object language = LanguageConfig.language;
        // Only the exact tag "zh-cn" takes this branch and passes titles through b.k2. Every other
        // value, including null, goes to the else branch, which follows the same genre rules but
        // uses b.l2.
        if (Intrinsics.areEqual(language, "zh-cn")) {
            boolean noGenre;
            if (this.genre.length() != 0) {
                noGenre = false;
            } else {
                noGenre = true;
            }
            if (noGenre) {
                string = getString(R.string.app_name);
                this.title = b.k2(string);
            } else {
                String currentGenre = this.genre;
                // A non-empty genre other than hot, done or free matches no case, so the title
                // keeps its literal default "done" and the fragment receives that string as its
                // title.
                if (Intrinsics.areEqual(currentGenre, this.hotGenre)) {
                    string = getString(R.string.genre_hot_toolbar_title);
                    this.title = b.k2(string);
                } else if (Intrinsics.areEqual(currentGenre, this.completeGenre)) {
                    string = getString(R.string.genre_complete_toolbar_title);
                    this.title = b.k2(string);
                } else if (Intrinsics.areEqual(currentGenre, this.freeGenre)) {
                    string = getString(R.string.genre_free_toolbar_title);
                    this.title = b.k2(string);
                }
            }
        } else {
            boolean noGenre;
            if (this.genre.length() != 0) {
                noGenre = false;
            } else {
                noGenre = true;
            }
            if (noGenre) {
                string = getString(R.string.app_name);
                this.title = b.l2(string);
            } else {
                String currentGenre = this.genre;
                if (Intrinsics.areEqual(currentGenre, this.hotGenre)) {
                    string = getString(R.string.genre_hot_toolbar_title);
                    this.title = b.l2(string);
                } else if (Intrinsics.areEqual(currentGenre, this.completeGenre)) {
                    string = getString(R.string.genre_complete_toolbar_title);
                    this.title = b.l2(string);
                } else if (Intrinsics.areEqual(currentGenre, this.freeGenre)) {
                    string = getString(R.string.genre_free_toolbar_title);
                    this.title = b.l2(string);
                }
            }
        }
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        BookDoneFragment.Companion companion = BookDoneFragment.Companion;
        // The section id is read from the store at this moment rather than from the intent, so it
        // reflects whatever user info is current when the screen opens.
        String currentGenre = this.genre;
        String currentTitle = this.title;
        Store store = AppEnvironment.store;
        int sectionId = store.userInfo.getSectionId();
        beginTransaction.replace(android.R.id.content, companion.newInstance(currentGenre, currentTitle, sectionId)).commit();
    }
}
