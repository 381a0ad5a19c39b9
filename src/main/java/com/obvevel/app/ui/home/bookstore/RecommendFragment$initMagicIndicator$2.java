/*
 * Relays each ViewPager scroll, selection and scroll-state callback to the fragment's
 * MagicIndicator navigator, and skips the call while no navigator is set. On selection it also
 * stores the chosen section on the fragment and pushes that section into tabSubject.
 */
package com.obvevel.app.ui.home.bookstore;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

import shared.core.data.viewmodel.rx.RxSubject;

/* Forwards pager events to the tab indicator and publishes the selected section. */
public final class RecommendFragment$initMagicIndicator$2 implements ViewPager.OnPageChangeListener {
    /**
     * Set once by the constructor. Its indicator is read on every callback, and its section is
     * written on each selection.
     */
    public final RecommendFragment fragment;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        IPagerNavigator navigator = RecommendFragment.access$getMagicIndicator(fragment).mNavigator;
        if (navigator != null) {
            navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        IPagerNavigator navigator = RecommendFragment.access$getMagicIndicator(fragment).mNavigator;
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
        RecommendFragment target;
        int section;
        // Page 0 maps to section 1 and every other page to section 2. This matches the section
        // arguments RecommendPagerAdapter gives its two pages. For example, selecting page 1
        // stores 2.
        if (position == 0) {
            target = fragment;
            section = 1;
        } else {
            target = fragment;
            section = 2;
        }
        target.section = section;
        // The section is read back from the fragment after it is stored, so subscribers receive
        // the same value the fragment now holds.
        RecommendFragment current = fragment;
        RxSubject sectionSubject = current.tabSubject;
        Integer selectedSection = current.section;
        sectionSubject.subject.onNext(selectedSection);
    }

    public RecommendFragment$initMagicIndicator$2(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        IPagerNavigator navigator = RecommendFragment.access$getMagicIndicator(fragment).mNavigator;
        if (navigator != null) {
            navigator.onPageScrollStateChanged(state);
        }
    }
}
