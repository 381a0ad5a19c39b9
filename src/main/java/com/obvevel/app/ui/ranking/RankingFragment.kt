/*
 * Shows rankings as a pager of per-type pages with a tab indicator. The arguments give a section
 * id and an optional type, and the view model is created and starts fetching ranking types at
 * attach time. The view subscribes to the type list and to fetch errors. When types arrive, the
 * pager adapter and the tabs are rebuilt from them and the page of the requested type is selected;
 * an error shows the error view and hides the tabs. View subscriptions are cleared with the view,
 * while the view model's are disposed only when the fragment is destroyed.
 */
package com.obvevel.app.ui.ranking

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.common.app.env.AppEnvironment
import com.common.app.state.StateHelper
import com.obvevel.app.R
import com.evbetor.app.BaseFragment
import com.evbetor.app.widget.NewStatusLayout
import com.elritix.data.RankingDataRepository
import com.elritix.data.config.LanguageConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import s0.j.a.e.e.m.u.b

class RankingFragment : BaseFragment() {

    /**
     * Created in onAttach, so it outlives view recreation and is disposed only in onDestroy.
     */
    private lateinit var mViewModel: RankingViewModel
    private var statusHelper: StateHelper? = null
    private lateinit var mRankingAdapter: RankingPagerAdapter
    private lateinit var toolbar: Toolbar
    private lateinit var mViewStatus: NewStatusLayout
    private lateinit var mViewPager: ViewPager
    private lateinit var mViewTypeList: MagicIndicator
    /**
     * Only cleared with the view, not disposed, so a recreated view can add its subscriptions
     * again.
     */
    private val disposables = CompositeDisposable()
    /**
     * Stays 1 when there are no arguments or no "section_id" entry.
     */
    private var sectionId: Int = 1
    /**
     * The ranking type a link names; its page is opened first. Empty when none is given.
     */
    private var type: String = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.run {
            sectionId = getInt("section_id",1)
            type = getString("type") ?: ""
        }
        mViewModel = RankingViewModel(sectionId,
            RankingDataRepository(AppEnvironment.store)        )
        // Fetching starts before the view subscribes to the results.
        mViewModel.fetchRankingTypes()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ts_ranking_frag, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the view model's subscriptions together with the fragment.
        mViewModel.disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById(R.id.toolbar)
        mViewStatus = view.findViewById(R.id.ranking_status)
        mViewPager = view.findViewById(R.id.ranking_type_pager)
        mViewTypeList = view.findViewById(R.id.ranking_tab)

        // The title text is converted differently for the "zh-cn" language setting
        toolbar.title = if (LanguageConfig.language == "zh-cn") {
            b.k2(getString(R.string.ranking_title))
        } else {
            b.l2(getString(R.string.ranking_title))
        }
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp_black)
        toolbar.setNavigationOnClickListener{
            requireActivity().onBackPressed()
        }

        mRankingAdapter = RankingPagerAdapter(sectionId,childFragmentManager)
        mViewPager.adapter = mRankingAdapter
        statusHelper = StateHelper(mViewStatus)
        // Retry fetches the type list again.
        statusHelper?.setOnRetryListener{
            mViewModel.fetchRankingTypes()
        }
        // Each emission rebuilds the pager and the tabs from the list it carries, and a new page
        // listener is added every time.
        val d1 = mViewModel.mRankingType.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
            statusHelper?.showContent()
            mViewTypeList.visibility = View.VISIBLE
            mRankingAdapter.items = it
            mRankingAdapter.notifyDataSetChanged()
            // Setting the adapter again makes the pager drop its pages and build them for the new
            // items.
            mViewPager.adapter = mRankingAdapter
            // Every page stays alive; with 5 types, 5 pages are kept on each side.
            mViewPager.offscreenPageLimit = it.size
            val commonNavigator = CommonNavigator(requireContext())
            commonNavigator.adapter = RankingTabAdapter(
                this, it
            )
            mViewTypeList.navigator = commonNavigator
            mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                    mViewTypeList.onPageScrollStateChanged(state)
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    mViewTypeList.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageSelected(position: Int) {
                    mViewTypeList.onPageSelected(position)
                }
            })
            // Opens the page of the requested type; with no such type the first page stays.
            mViewPager.currentItem = maxOf(it.indexOfFirst { tab -> tab.type == type }, 0)
        }
        disposables.add(d1)
        // Passes the error and the context to b.B1, shows the error view and hides the tabs.
        val d2 = mViewModel.mRankingTypeError.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
            statusHelper?.showError()
            b.B1(requireContext(), it)
            mViewTypeList.visibility = View.GONE
        }
        disposables.add(d2)
    }

    override fun onViewDestroyed() {
    }

}
