/*
 * Runs the search screen: an input box, a toolbar with a back arrow, a cancel/search text button,
 * and a container that shows the hint fragment until a non-blank term is entered and the result
 * fragment after that. Typing is debounced for 500 ms and then passed to performSearch.
 * performSearch either hands the keyword to the result fragment that is already shown, through
 * AppUtils.getBus(), or pushes a new SearchFragment2 onto the back stack. A blank term pops the
 * back stack instead. The editor's search action and the cancel button also search. Losing focus
 * saves the trimmed text to history, so each clearFocus call here also saves history.
 */
package com.evbetor.app.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding3.widget.TextViewEditorActionObservable;
import com.jakewharton.rxbinding3.widget.TextViewTextChangesObservable;
import com.obvevel.app.R;
import com.evbetor.app.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import common.CommonUtils;
import config.LanguageConfig;
import environment.AppEnvironment;
import helper.CoreHelper;
import s0.p.b.h;
import search.SearchHistoryManager;
import utils.AppUtils;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.search_view)
    public EditText mEditText;
    @BindView(R.id.toolbar)
    public Toolbar mViewToolbar;
    @BindView(R.id.search_view_cancel)
    public TextView mViewCancel;

    /**
     * Holds both Rx subscriptions made in onCreate, the text changes and the editor action, so
     * onDestroy can dispose them together.
     */
    public CompositeDisposable disposables1 = new CompositeDisposable();

    /**
     * Built in onCreate from the search repository. It saves the trimmed text when the input loses
     * focus and saves each keyword that arrives in onHistoryEvent.
     */
    public SearchHistoryManager historyManager;

    /**
     * Only the trimmed length decides the branch. For example, "  " trims to length 0 and pops the
     * back stack, which returns to the hint fragment. If a fragment is already registered under
     * SearchFragment2.TAG, the keyword is sent as SearchEvent.KEYWORD instead of creating a new
     * fragment. Otherwise the new fragment gets the untrimmed term under "args_keyword".
     */
    public final void performSearch(CharSequence term) {
        final FragmentManager fm = getSupportFragmentManager();

        if (term.toString().trim().length() > 0) {
            mViewCancel.setVisibility(View.VISIBLE);
            Fragment searchFagment = fm.findFragmentByTag(SearchFragment2.TAG);
            if (searchFagment != null) {
                AppUtils.getBus().c(SearchEvent.KEYWORD.setKeyword(term));
            } else {
                FragmentTransaction swd = fm.beginTransaction();
                Fragment fragment = new SearchFragment2();
                Bundle args = new Bundle(1);
                args.putString("args_keyword", term.toString());
                fragment.setArguments(args);
                swd.replace(R.id.container, fragment, SearchFragment2.TAG);
                // Putting the result fragment on the back stack under its tag is what lets a blank
                // term or the back button return to the hint fragment.
                swd.addToBackStack(SearchFragment2.TAG);
                swd.commit();
            }
        } else {
            // Pops one entry. With an empty back stack the FragmentManager has nothing to pop.
            fm.popBackStack();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cqsc_activity_search);

        historyManager = new SearchHistoryManager(AppEnvironment.searchRepository());

        // Must follow setContentView so the three bound views exist before the listeners below use
        // them.
        ButterKnife.bind(this);
        // Searches with the trimmed input, then clears focus, so the focus listener below also
        // saves the word to history.
        mViewCancel.setOnClickListener(v -> {
            String term = mEditText.getText().toString().trim();
            if (term != null || !term.isEmpty()) {
                performSearch(term);
                mEditText.clearFocus();
            }
        });

        mEditText.requestFocus();

        mViewToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp_black);
        mViewToolbar.setNavigationOnClickListener(p -> onBackPressed());

        // The first doOnNext runs on every keystroke and shows the cancel button at once. Only a
        // value that stays unchanged for 500 ms reaches performSearch, and the same text is then
        // also sent as SearchEvent.KEYWORD.
        Disposable disposable = new TextViewTextChangesObservable(mEditText)
                .doOnNext(s -> {
                    mViewCancel.setVisibility(View.VISIBLE);
                    s.toString().trim().length();
                })
                .debounce(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .doOnNext(this::performSearch)
                .subscribe(t -> AppUtils.getBus().c(SearchEvent.KEYWORD.setKeyword(t)));
        disposables1.add(disposable);

        // Search action hit
        Disposable disposable1 = new TextViewEditorActionObservable(mEditText, t -> t == EditorInfo.IME_ACTION_SEARCH)
                .doOnNext(p -> {
                    if (p.toString().trim().length() == 0) {
                        return;
                    }
                    // Passes the live Editable. performSearch trims it only for the blank test.
                    // Clearing focus saves the word to history, and the keyboard is then hidden.
                    performSearch(mEditText.getText());
                    mEditText.clearFocus();
                    AppUtils.setKeyboardVisible(mEditText, false);
                })
                .subscribe();
        disposables1.add(disposable1);

        // Fires when the input loses focus for any reason: the cancel button, the search action,
        // or a touch outside in dispatchTouchEvent. Blank text is never saved.
        mEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                String word = mEditText.getText().toString().trim();
                if (word.length() == 0) return;
                if (!word.isEmpty()) {
                    historyManager.saveHistory(word);
                }
            }
        });
        // If the FragmentManager already holds the hint fragment under its tag, it is attached
        // again. Otherwise a new one replaces the container's content.
        final FragmentManager fm = getSupportFragmentManager();
        final Fragment searchFragment = fm.findFragmentByTag(SearchHintFragment.TAG);
        final FragmentTransaction swd = fm.beginTransaction();
        if (searchFragment != null) swd.attach(searchFragment);
        else swd.replace(R.id.container, new SearchHintFragment(), SearchHintFragment.TAG);
        swd.commit();
        // The activity is handed to the bus object through d here and through f in onDestroy.
        AppUtils.getBus().d(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard is shown again only if the input still has focus.
        if (mEditText.isFocused()) AppUtils.setKeyboardVisible(mEditText, true);
        // Only the exact value "zh-cn" selects simplified conversion. Any other language value,
        // including null, gets the traditional conversion.
        if ("zh-cn".equals(LanguageConfig.language)){
            mEditText.setHint( AppUtils.toSimplifiedChinese(getString(R.string.hint_input_search)));
            mViewCancel.setText(AppUtils.toSimplifiedChinese(getString(R.string.action_search)));
        }else{
            mEditText.setHint(AppUtils.toTraditionalChinese(getString(R.string.hint_input_search)));
            mViewCancel.setText(AppUtils.toTraditionalChinese(getString(R.string.action_search)));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public static void start(Context context) {
        CoreHelper.startActivity(context, SearchActivity.class);
    }

    /**
     * On ACTION_UP while the input has focus, finds the view under the touch point in the decor
     * view. A touch on anything other than the input or the cancel button clears focus, which
     * saves history. The event is always passed on to super, so normal touch handling is
     * unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Drop the input focus when a touch ends outside the input and the cancel button
        if (ev.getAction() == MotionEvent.ACTION_UP && mEditText.isFocused()) {
            ViewGroup v = (ViewGroup) this.getWindow().getDecorView();
            View childView = CommonUtils.findViewAt(v, (int) ev.getX(), (int) ev.getY());
            if (childView != mEditText && childView != mViewCancel) {
                mEditText.clearFocus();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * After the default back handling, the input is emptied. The cancel click then passes the
     * empty text to performSearch, which pops the back stack.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        mEditText.setText("");
        mViewCancel.callOnClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppUtils.getBus().f(this);
        disposables1.dispose();
    }

    /**
     * Setting the text fires the text-change stream, so the keyword is searched after the 500 ms
     * debounce. The cursor is moved to the end of the text, and the keyword is saved to history.
     */
    @h
    public void onHistoryEvent(HistoryEvent event) {
        mEditText.setText(event.getKeyword());
        mEditText.setSelection(event.getKeyword().length());
        historyManager.saveHistory(event.getKeyword());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item is handled like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A single shared constant carries the keyword. Each setKeyword call overwrites the value for
     * every holder of KEYWORD, so reading it later gives the latest keyword.
     */
    public enum SearchEvent {
        KEYWORD;

        public String keyword;

        public String getKeyword() {
            return keyword;
        }

        public SearchEvent setKeyword(CharSequence keyword) {
            this.keyword = keyword.toString();
            return this;
        }

    }

    /**
     * Works the same way as SearchEvent. The hint fragment's chips and history entries fill EVENT,
     * and onHistoryEvent reads it.
     */
    public enum HistoryEvent {
        EVENT;

        public String keyword;

        public String getKeyword() {
            return keyword;
        }

        public HistoryEvent setKeyword(CharSequence keyword) {
            this.keyword = keyword.toString();
            return this;
        }
    }
}
