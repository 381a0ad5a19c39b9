/*
 * Shows a book's comment screen, with a header for the book and a two-tab pager of comment pages.
 * onAttach reads the book id, onCreateView starts loading the book through a view model built from
 * that id, and onViewCreated subscribes to the loaded book to fill the header, then wires the
 * toolbar, pager and tab indicator together. Subscriptions tied to the view go into the fragment's
 * own container and are cleared when the view is destroyed. The view model's subscriptions are
 * disposed only when the fragment itself is destroyed.
 */
package com.evbetor.app.ui.comment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.obvevel.app.R
import com.evbetor.app.data.AppEnvironment
import com.evbetor.app.widget.NoScrollViewPager
import com.elritix.common.config.LanguageConfig
import com.elritix.domain.model.Book
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import com.jakewharton.rxbinding3.view.clicks

class CommentFragment : Fragment() {
    companion object

    private var bookId: Int = 0
    private lateinit var mTabLayout: MagicIndicator
    private lateinit var mCommentAdapter: CommentPagerAdapter
    private val tabTitles = ArrayList<String>()
    /**
     * Each access looks the view up again through requireView, so these three getters throw if
     * used before onCreateView returns or after the view is destroyed.
     */
    private val mViewPager: NoScrollViewPager get() = requireView().findViewById<NoScrollViewPager>(R.id.comment_all_pager)
    private val mViewToolbar: Toolbar get() = requireView().findViewById<Toolbar>(R.id.toolbar)
    private val mViewIssue: View get() = requireView().findViewById<View>(R.id.comment_list_issue)
    /**
     * The lazy block reads bookId on first access, so onAttach must have set it before then; if it
     * has not, the view model is built with 0.
     */
    private val mViewModel by lazy { CommentViewModel(bookId, AppEnvironment.repository()) }
    private val disposables = CompositeDisposable()

    /**
     * Uses requireView, so it may only run while the view exists. Its subscription lives in
     * disposables, which is cleared in onDestroyView.
     */
    private fun ensureHeaderView(book: Book) {
        val cover = requireView().findViewById<ImageView>(R.id.item_subscribe_record_cover)
        Glide.with(this)
            .load(book.cover?.url)
            .apply(RequestOptions().d())
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(cover)
        val name = requireView().findViewById<TextView>(R.id.comment_frag_title_bookname)
        name.text = s0.j.a.e.e.m.u.b.g2(book.name)
        val subClass = requireView().findViewById<TextView>(R.id.comment_frag_title_subclass)
        subClass.text = s0.j.a.e.e.m.u.b.g2(book.subclassName)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // getInt returns 0 when the key is absent, so a fragment created without a "bookId"
        // argument keeps the default 0.
        arguments?.let { bookId = it.getInt("bookId") }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.comment_frag, container, false)
        // Loading starts here, before the view exists; the book only reaches the header through
        // the subscription made in onViewCreated.
        mViewModel.getBook()

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear rather than dispose leaves the container usable, so a recreated view can add new
        // subscriptions to it.
        disposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model outlives individual views and is ended only with the fragment itself.
        mViewModel.disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel.mBook.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::ensureHeaderView).also(disposables::add)
        if (tabTitles != null || tabTitles.size == 0) {
            tabTitles.clear()
            // The same string resources go through k2 when the language is "zh-cn" and through l2
            // otherwise; the toolbar title below follows the same rule.
            if (LanguageConfig.language == "zh-cn") {
                tabTitles.add(s0.j.a.e.e.m.u.b.k2(getString(R.string.comment_tab_recommend)))
                tabTitles.add(s0.j.a.e.e.m.u.b.k2(getString(R.string.comment_tab_latest)))
            } else {
                tabTitles.add(s0.j.a.e.e.m.u.b.l2(getString(R.string.comment_tab_recommend)))
                tabTitles.add(s0.j.a.e.e.m.u.b.l2(getString(R.string.comment_tab_latest)))
            }
        }
        mTabLayout = view.findViewById(R.id.comment_tab)
        mViewToolbar.title = if (LanguageConfig.language == "zh-cn") s0.j.a.e.e.m.u.b.k2(getString(R.string.comment_all_toolbar_title)) else
            s0.j.a.e.e.m.u.b.l2(getString(R.string.comment_all_toolbar_title))
        mViewToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp_black)
        // The listener is given this fragment, so it can act on it when the back arrow is pressed.
        mViewToolbar.setNavigationOnClickListener(CommentNavigationClickListener(this))

        mViewPager.setOffscreenPageLimit(2)
        mViewPager.setScroll(false)
        mCommentAdapter = CommentPagerAdapter(childFragmentManager, bookId)
        mViewPager.adapter = mCommentAdapter
        mViewPager.setOffscreenPageLimit(3)
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.adapter = CommentNavigatorAdapter(this)
        mTabLayout.navigator = commonNavigator
        // Each pager callback is passed on to the indicator's navigator, so the tab indicator
        // tracks the pager; the safe call skips forwarding while no navigator is set.
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                mTabLayout.navigator?.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels:
            Int) {
                mTabLayout.navigator?.onPageScrolled(position,
                    positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                mTabLayout.navigator?.onPageSelected(position)
            }
        })
        // Index 1 is the second page. It matches the second title added above, the
        // comment_tab_latest one.
        mViewPager.currentItem = 1

        // The click subscription joins the view's container and is cleared with the header
        // subscription in onDestroyView.
        mViewIssue.clicks()
            .subscribe(CommentIssueClickConsumer(this)).also(disposables::add)
    }
}
