/*
 * Hosts a two-page bookstore screen. onViewCreated builds localized tab titles, joins a ViewPager
 * using RecommendPagerAdapter to a MagicIndicator, opens the preferred section and subscribes the
 * click and section streams. Page selection then flows through the page-change listener into
 * section and tabSubject. Each onResume builds a fresh ActViewModel for a user or install newness
 * type, loads popup acts and observes them on the main thread, and onPause clears that model and
 * the popup subscription. access$showPopup chooses a running act, shows it in a WelfareDialog at
 * most once per position and user within two hours, saves it and stamps preferences. onAttach must
 * run first, since it creates viewModel and attrDelegate.
 */
package com.obvevel.app.ui.home.bookstore;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.obvevel.app.R;
import com.evbetor.app.BaseActivity;
import com.evbetor.app.BaseFragment;
import com.evbetor.app.view.WelfareDialog;

import display.window.status.bar.util.StatusBars;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import localization.attr.delegate.AttrDelegate;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import shared.common.android.support.util.misc.helpers.Utils;
import shared.core.data.injection.AppEnvironment;
import shared.core.data.prefs.AppPreferences;
import shared.core.data.viewmodel.BaseViewModel;
import shared.core.data.viewmodel.rx.RxSubject;
import shared.domain.analytics.event.Analytics;
import shared.domain.config.language.LanguageConfig;
import shared.domain.model.entity.PopupAct;
import shared.domain.model.entity.User;
import shared.feature.ui.screen.home.bookstore.ActConsumer;
import shared.feature.ui.screen.home.bookstore.ActViewModel;
import shared.feature.ui.screen.home.bookstore.PagerListener;
import shared.feature.ui.screen.home.bookstore.PopupConsumer;
import shared.feature.ui.screen.home.bookstore.RecommendViewModel;
import shared.feature.ui.screen.home.bookstore.TabConsumer;
import shared.feature.ui.screen.home.bookstore.TabTitleAdapter;
import shared.feature.ui.screen.home.bookstore.WelfareClickFunction;
import shared.tools.outline.strings.Outlines;

import unnamed.ClickConsumer;

public final class RecommendFragment extends BaseFragment {
    /**
     * Created in onViewCreated over the same titles list. Its listener is set before the pager
     * receives it.
     */
    public RecommendPagerAdapter adapter;
    /**
     * Taken from the host activity in onAttach, so the context must be a BaseActivity. onResume
     * throws if this is unset.
     */
    public AttrDelegate attrDelegate;
    /**
     * Replaced by a new instance on every onResume and cleared in onPause. onPause throws if
     * onResume has not run yet.
     */
    public ActViewModel activityViewModel;
    /**
     * Created in onAttach. onDetach, onViewCreated and access$onBookSelected throw if it is unset.
     */
    public RecommendViewModel viewModel;
    public View searchView;
    public AppCompatImageView welfareIcon;

    /**
     * Bound in onViewCreated. access$getMagicIndicator throws before then.
     */
    public MagicIndicator mViewTab;
    public ViewPager mViewPager;
    public PopupAct popupAct;
    /**
     * Subscription to the act observer made in onResume. It is disposed in both onPause and
     * onDetach.
     */
    public Disposable popupDisposable;
    /**
     * Current tab section: 1 for page 0 and 2 for page 1. It is written by onViewCreated and by
     * the page-change listener.
     */
    public int section;
    /**
     * Holds the current view's click and section subscriptions.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Tab titles, girl first and then boy. The adapter shares this list by reference, so the list
     * order is the page order.
     */
    public final ArrayList<String> titles = new ArrayList<>();
    /**
     * Seeded while section still holds its default of 0, before any page is chosen.
     */
    public final RxSubject<Integer> tabSubject = new RxSubject<>(Integer.valueOf(section));

    /**
     * Logs a search_recommend_book event carrying the id, then asks the repository to select that
     * book. A null or zero id is ignored without logging. A null fragment or an unset viewModel
     * throws.
     */
    public static final void access$onBookSelected(RecommendFragment recommendFragment, Integer num) {
        if (recommendFragment == null) {
            throw null;
        } else if (num != null) {
            int intValue = num.intValue();
            if (intValue != 0) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("id", String.valueOf(intValue));
                Analytics.logEvent("search_recommend_book", AppEnvironment.getUserId(), hashMap);
                RecommendViewModel recommendViewModel = recommendFragment.viewModel;
                if (recommendViewModel != null) {
                    recommendViewModel.repository.selectBook(intValue);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                    throw null;
                }
            }
        }
    }

    /**
     * Shows at most one popup act from the list and records that it was shown. An empty list, or a
     * list with no eligible act, does nothing. A null fragment throws.
     */
    public static final void access$showPopup(RecommendFragment recommendFragment, List list) {
        if (recommendFragment != null) {
            if (!list.isEmpty()) {
                list.toString();
                Iterator it = list.iterator();
                Object next;
                // Picks the first act that is currently running and passes the two-hour check
                while (true) {
                    if (!it.hasNext()) {
                        next = null;
                        break;
                    }
                    next = it.next();
                    PopupAct candidate = (PopupAct) next;
                    // A candidate qualifies when three things hold: the current time in seconds
                    // lies strictly between its startTime and endTime, and Utils.isWithin is false
                    // for showInterval times 1000. For example, with startTime 100, endTime 200
                    // and a current time of 150, the time window holds.
                    if (candidate.startTime < System.currentTimeMillis() / 1000
                            && System.currentTimeMillis() / 1000 < candidate.endTime
                            && !Utils.isWithin(candidate.showInterval * 1000L, 2, TimeUnit.HOURS)) {
                        break;
                    }
                }
                // next stays null when the loop runs out of items, so act is null if no candidate
                // qualified.
                PopupAct act = (PopupAct) next;
                if (act != null) {
                    // The per-user key joins the position and the user id as text. For example,
                    // position 3 and user 42 give "342", so the same position is tracked
                    // separately for each user.
                    String positionKey = String.valueOf(act.position) + String.valueOf(AppEnvironment.getUserId());
                    Intrinsics.checkNotNullParameter(positionKey, "position");
                    SharedPreferences sharedPreferences = AppPreferences.mPreferences2;
                    if (sharedPreferences == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPreferences2");
                        throw null;
                    }
                    // Reads the time of the last shown act for this key, defaulting to 0 when
                    // nothing is stored. The time key is built by Outlines.concat from the prefix,
                    // the key and a time suffix.
                    long lastTime = sharedPreferences.getLong(Outlines.concat("popup_act:position:", positionKey, ":time"), 0L);
                    SharedPreferences sharedPreferences2 = AppPreferences.mPreferences2;
                    if (sharedPreferences2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPreferences2");
                        throw null;
                    }
                    // Reads the last shown position under the prefix plus the key, also defaulting
                    // to 0.
                    int lastPosition = sharedPreferences2.getInt("popup_act:position:" + positionKey, 0);
                    Pair pair = new Pair<>(lastPosition, lastTime);
                    int intValue = ((Number) pair.component1()).intValue();
                    long longValue = ((Number) pair.component2()).longValue();
                    // Suppresses the popup when the stored position matches and the stored time is
                    // within two hours. This limits each position to one showing per user in that
                    // span.
                    if (intValue == act.position && Utils.isWithin(longValue, 2, TimeUnit.HOURS)) {
                        return;
                    }
                    // Repeats the eligibility test from the selection loop before showing the act.
                    if (act.startTime < System.currentTimeMillis() / 1000
                            && System.currentTimeMillis() / 1000 < act.endTime
                            && !Utils.isWithin(act.showInterval * 1000L, 2, TimeUnit.HOURS)) {
                        // The dialog is shown through the parent fragment manager. The field
                        // checks below run after it is shown, so a null title, desc, image, url,
                        // icon or rect throws after display and skips both the save and the
                        // preference write.
                        new WelfareDialog().showWelfare(recommendFragment.getParentFragmentManager(), act);
                        ActViewModel actViewModel = recommendFragment.activityViewModel;
                        if (actViewModel != null) {
                            long shownTime = System.currentTimeMillis() / 1000;
                            int position = act.position;
                            String title = act.title;
                            String desc = act.desc;
                            String image = act.image;
                            String url = act.url;
                            long startTime = act.startTime;
                            long endTime = act.endTime;
                            int priority = act.priority;
                            String icon = act.icon;
                            float[] cancelRectF = act.cancelRectF;
                            float[] confirmRectF = act.confirmRectF;
                            if (title == null) {
                                Intrinsics.checkNotNullParameter(title, "title");
                                throw null;
                            } else if (desc == null) {
                                Intrinsics.checkNotNullParameter(desc, "desc");
                                throw null;
                            } else if (image == null) {
                                Intrinsics.checkNotNullParameter(image, "image");
                                throw null;
                            } else if (url == null) {
                                Intrinsics.checkNotNullParameter(url, "url");
                                throw null;
                            } else if (icon == null) {
                                Intrinsics.checkNotNullParameter(icon, "icon");
                                throw null;
                            } else if (cancelRectF == null) {
                                Intrinsics.checkNotNullParameter(cancelRectF, "cancelRectF");
                                throw null;
                            } else if (confirmRectF != null) {
                                // Saves a copy of the act whose last argument is the shown time in
                                // seconds.
                                actViewModel.repository.saveAct(new PopupAct(position, title, desc, image, url, startTime, endTime, priority, icon, cancelRectF, confirmRectF, shownTime));
                                String shownKey = String.valueOf(act.position) + String.valueOf(AppEnvironment.getUserId());
                                int shownPosition = act.position;
                                Intrinsics.checkNotNullParameter(shownKey, "position");
                                SharedPreferences sharedPreferences3 = AppPreferences.mPreferences2;
                                if (sharedPreferences3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mPreferences2");
                                    throw null;
                                }
                                // Stamps the position and the current time in milliseconds under
                                // the same keys read above; the two-hour check at the top compares
                                // against these. apply writes them asynchronously.
                                sharedPreferences3.edit().putInt("popup_act:position:" + shownKey, shownPosition)
                                        .putLong(Outlines.concat("popup_act:position:", shownKey, ":time"), System.currentTimeMillis())
                                        .apply();
                                return;
                            } else {
                                Intrinsics.checkNotNullParameter(confirmRectF, "confirmRectF");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mActViewModel");
                            throw null;
                        }
                    }
                }
            }
        } else {
            throw null;
        }
    }

    /**
     * Accessor used by the page-change listener. It throws until onViewCreated binds mViewTab,
     * which holds because the listener is registered only after that binding.
     */
    public static final MagicIndicator access$getMagicIndicator(RecommendFragment recommendFragment) {
        MagicIndicator magicIndicator = recommendFragment.mViewTab;
        if (magicIndicator != null) {
            return magicIndicator;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mViewTab");
        throw null;
    }

    @Override
    public void onAttach(Context context) {
        // A null context throws before super is called. Otherwise the method builds the view model
        // over the shared repository, keeps the app_lang preferences that onResume reads, and
        // takes attrDelegate from the activity.
        if (context != null) {
            super.onAttach(context);
            this.viewModel = new RecommendViewModel(AppEnvironment.provideRepository());
            RecommendViewModel recommendViewModel = this.viewModel;
            if (recommendViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                throw null;
            }
            if (recommendViewModel == null) {
                throw null;
            }
            // Mode 0 is Context.MODE_PRIVATE.
            SharedPreferences sharedPreferences = context.getSharedPreferences("app_lang", 0);
            Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "context.getSharedPrefere…ent.Context.MODE_PRIVATE)");
            this.preferences = sharedPreferences;
            this.attrDelegate = ((BaseActivity) context).attrDelegate;
            return;
        }
        Intrinsics.checkNotNullParameter(context, "context");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing releases the current view's subscriptions but leaves the composite usable, so
        // onViewCreated can add to it again for a new view.
        this.disposables.clear();
    }

    /**
     * The composite is cleared rather than disposed, so click and tab subscriptions made in a
     * later onViewCreated still take effect after the fragment is attached again.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        CompositeDisposable compositeDisposable = this.disposables;
        if (compositeDisposable != null) {
            if (compositeDisposable != null) {
                compositeDisposable.clear();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        // Also clears the view model's own subscriptions and disposes the popup subscription.
        // Throws if viewModel was never created.
        BaseViewModel baseViewModel = this.viewModel;
        if (baseViewModel != null) {
            baseViewModel.disposables.clear();
            Disposable disposable = this.popupDisposable;
            if (disposable != null) {
                if (disposable != null) {
                    disposable.dispose();
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // A null inflater throws. Otherwise the activity window's status bar mode is set with true
        // before inflating.
        if (layoutInflater != null) {
            Activity activity = requireActivity();
            Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
            Window window = activity.getWindow();
            StatusBars.setStatusBarMode(window, true);
            // Inflates without attaching, because the fragment manager adds the returned view
            // itself.
            return layoutInflater.inflate(R.layout.home_recommend_frag, viewGroup, false);
        }
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        throw null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the act loading held by activityViewModel and the popup subscription, so no popup
        // arrives while the fragment is paused.
        ActViewModel actViewModel = this.activityViewModel;
        if (actViewModel != null) {
            actViewModel.disposables.clear();
            Disposable disposable = this.popupDisposable;
            if (disposable != null) {
                if (disposable != null) {
                    disposable.dispose();
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mActViewModel");
            throw null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A true lang preference picks Locale.CHINA. False or unset picks Locale.TAIWAN.
        this.locale = getPreferences().getBoolean("lang", false) ? Locale.CHINA : Locale.TAIWAN;
        AttrDelegate delegate = this.attrDelegate;
        if (delegate != null) {
            Locale locale = this.locale;
            Intrinsics.checkExpressionValueIsNotNull(locale, "locale");
            Context requireContext = requireContext();
            Intrinsics.checkExpressionValueIsNotNull(requireContext, "requireContext()");
            // A context for that locale is created and then applied through attrDelegate, which
            // onAttach must already have set.
            Context localeContext = delegate.createContext(locale, requireContext);
            AttrDelegate delegate2 = this.attrDelegate;
            if (delegate2 != null) {
                delegate2.applyContext(localeContext);
                User user = AppEnvironment.getUser();
                int type;
                // The act type is chosen here. A signed-in user gives 1 when Utils.isFreshMan
                // holds for the registration time in milliseconds, and 2 otherwise. With no user,
                // the first install time decides between 1 and 0.
                if (user != null) {
                    Boolean freshMan = Utils.isFreshMan(user.regTime * 1000L);
                    Intrinsics.checkExpressionValueIsNotNull(freshMan, "DateUtils.isFreshMan(user.regTime * 1000L)");
                    type = freshMan ? 1 : 2;
                } else {
                    Context context = requireContext();
                    long installTime;
                    try {
                        installTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        // If the package lookup fails, the current time is used, so the check is
                        // judged as for a fresh install.
                        installTime = System.currentTimeMillis();
                    }
                    Boolean freshMan2 = Utils.isFreshMan(installTime);
                    Intrinsics.checkExpressionValueIsNotNull(freshMan2, "DateUtils.isFreshMan(installTime)");
                    type = freshMan2.booleanValue() ? 1 : 0;
                }
                String.valueOf(type);
                // A new model is built on each resume. Its act-loading subscription is kept in its
                // own disposables, so onPause can stop it by clearing them.
                ActViewModel actViewModel = new ActViewModel(type);
                int actType = actViewModel.type;
                io.reactivex.Flowable acts = actViewModel.repository.findActs(actType);
                ActConsumer actConsumer = new ActConsumer<>(actViewModel);
                Consumer<Object> emptyConsumer = Functions.d;
                Action emptyAction = Functions.c;
                Disposable disposable = acts.d(actConsumer, emptyConsumer, emptyAction, emptyAction).j();
                Intrinsics.checkExpressionValueIsNotNull(disposable, "disposable");
                actViewModel.addDisposable(disposable);
                n1.b.h0.a<List<PopupAct>> actObserver = actViewModel.actObserver;
                if (actObserver == null) {
                    throw null;
                }
                // The act lists are exposed through hide and delivered on the main thread to
                // PopupConsumer. Its handle is kept so that onPause and onDetach can dispose it.
                Observable observable = Outlines.hide(actObserver, "actObserver.hide()").observeOn(AndroidSchedulers.mainThread());
                PopupConsumer popupConsumer = new PopupConsumer<>(this);
                Consumer<Object> emptyConsumer2 = Functions.d;
                Action emptyAction2 = Functions.c;
                this.popupDisposable = observable.c(popupConsumer, emptyConsumer2, emptyAction2, emptyAction2).m();
                // Assigned last, so if an earlier step throws, the previous model remains in
                // place.
                this.activityViewModel = actViewModel;
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mAttrDelegate");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mAttrDelegate");
        throw null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view != null) {
            super.onViewCreated(view, bundle);
            // A null view throws. The four views are then bound by id, and each later null check
            // on them throws only if its binding is missing.
            View findViewById = view.findViewById(R.id.magic_indicator);
            Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.findViewById(R.id.magic_indicator)");
            this.mViewTab = (MagicIndicator) findViewById;
            View findViewById2 = view.findViewById(R.id.search_view_view);
            Intrinsics.checkExpressionValueIsNotNull(findViewById2, "view.findViewById(R.id.search_view_view)");
            this.searchView = findViewById2;
            View findViewById3 = view.findViewById(R.id.recommend_pager);
            Intrinsics.checkExpressionValueIsNotNull(findViewById3, "view.findViewById(R.id.recommend_pager)");
            this.mViewPager = (ViewPager) findViewById3;
            View findViewById4 = view.findViewById(R.id.welfare_icon);
            Intrinsics.checkExpressionValueIsNotNull(findViewById4, "view.findViewById(R.id.welfare_icon)");
            this.welfareIcon = (AppCompatImageView) findViewById4;
            ArrayList<String> tabTitles;
            String boyTitle;
            // Titles are cleared first so a recreated view does not append duplicates. "zh-cn"
            // gives simplified text, and any other language gives traditional text.
            if ("zh-cn".equals(LanguageConfig.language)) {
                this.titles.clear();
                this.titles.add(Utils.toSimplified(getString(R.string.tab_bookstore_girl)));
                tabTitles = this.titles;
                boyTitle = Utils.toSimplified(getString(R.string.tab_bookstore_boy));
            } else {
                this.titles.clear();
                this.titles.add(Utils.toTraditional(getString(R.string.tab_bookstore_girl)));
                tabTitles = this.titles;
                boyTitle = Utils.toTraditional(getString(R.string.tab_bookstore_boy));
            }
            // The boy title is added second, so index 0 is the girl page and index 1 the boy page,
            // matching the adapter's positions.
            tabTitles.add(boyTitle);
            FragmentManager childFragmentManager = getChildFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
            ArrayList<String> pagerTitles = this.titles;
            (this.adapter = new RecommendPagerAdapter(childFragmentManager, pagerTitles)).listener = new PagerListener(this);
            ViewPager viewPager = this.mViewPager;
            if (viewPager != null) {
                RecommendPagerAdapter recommendPagerAdapter = this.adapter;
                if (recommendPagerAdapter != null) {
                    viewPager.setAdapter(recommendPagerAdapter);
                    ViewPager viewPager2 = this.mViewPager;
                    if (viewPager2 != null) {
                        // Keeps one page on each side of the current page alive.
                        viewPager2.setOffscreenPageLimit(1);
                        Context requireContext = requireContext();
                        CommonNavigator commonNavigator = new CommonNavigator(requireContext);
                        commonNavigator.setAdapter(new TabTitleAdapter(this));
                        MagicIndicator magicIndicator = this.mViewTab;
                        if (magicIndicator != null) {
                            magicIndicator.setNavigator(commonNavigator);
                            ViewPager viewPager3 = this.mViewPager;
                            if (viewPager3 != null) {
                                // Registered after the navigator is set, so the listener's
                                // accessor finds mViewTab bound.
                                viewPager3.addOnPageChangeListener(new RecommendFragment$initMagicIndicator$2(this));
                                ViewPager viewPager4 = this.mViewPager;
                                if (viewPager4 != null) {
                                    RecommendViewModel recommendViewModel = this.viewModel;
                                    if (recommendViewModel != null) {
                                        // A preferred section of 1 opens page 0. Any other value
                                        // opens page 1.
                                        viewPager4.setCurrentItem(recommendViewModel.repository.getPreferredSection() != 1 ? 1 : 0);
                                        RecommendViewModel recommendViewModel2 = this.viewModel;
                                        if (recommendViewModel2 != null) {
                                            // The section mirrors the page choice: a preferred 1
                                            // gives 1, and anything else gives 2, matching the
                                            // listener's mapping.
                                            this.section = recommendViewModel2.repository.getPreferredSection() == 1 ? 1 : 2;
                                            RxSubject<Integer> sectionSubject = this.tabSubject;
                                            Integer selectedSection = this.section;
                                            // This value is pushed before TabConsumer subscribes
                                            // below.
                                            sectionSubject.subject.onNext(selectedSection);
                                            AppCompatImageView appCompatImageView = this.welfareIcon;
                                            if (appCompatImageView != null) {
                                                // Welfare clicks pass through WelfareClickFunction
                                                // before reaching ClickConsumer. The two click
                                                // subscriptions share ClickConsumer and differ only
                                                // in its first argument: 1 here and 0 for search.
                                                Disposable welfareClicks = Utils.clicks(appCompatImageView).d(new WelfareClickFunction<>(this))
                                                        .n(new ClickConsumer<>(1, this), Functions.e, Functions.c, Functions.d);
                                                // These subscriptions are cleared in onDestroyView
                                                // and in onDetach.
                                                this.disposables.add(welfareClicks);
                                                View search = this.searchView;
                                                if (search != null) {
                                                    // Search clicks are observed on the main thread
                                                    // before reaching the consumer.
                                                    Disposable searchClicks = Utils.clicks(search).observeOn(AndroidSchedulers.mainThread())
                                                            .n(new ClickConsumer<>(0, this), Functions.e, Functions.c, Functions.d);
                                                    this.disposables.add(searchClicks);
                                                    // TabConsumer receives each later section that
                                                    // tabSubject emits, including those pushed by the
                                                    // page-change listener.
                                                    Disposable sectionChanges = this.tabSubject.observe()
                                                            .n(new TabConsumer<>(this), Functions.e, Functions.c, Functions.d);
                                                    this.disposables.add(sectionChanges);
                                                    return;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("mSearch");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("welfareIcon");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("recommendPager");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("recommendPager");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mViewTab");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("recommendPager");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("recommendPager");
            throw null;
        }
        Intrinsics.checkNotNullParameter(view, "view");
        throw null;
    }

    /**
     * Does no work; subscriptions are released in onDestroyView and onDetach instead.
     */
    @Override
    public void onViewDestroyed() {
    }
}
