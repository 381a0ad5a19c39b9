package com.briveto.app.ui.home

import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.squareup.moshi.Moshi
/* waits on LibraryBookListAdapter, LibraryFolderAdapter (no caller; exist nowhere)
import com.briveto.app.ui.library.LibraryBookListAdapter
import com.briveto.app.ui.library.LibraryFolderAdapter
*/
import com.briveto.app.ui.library.LibraryFolderBookAdapter
import com.briveto.app.ui.library.LibraryRecommendAdapter
import com.briveto.app.ui.library.LibrarySelectAdapter
import com.briveto.app.ui.mine.MineFragment
import com.briveto.app.ui.ranking.adapter.RankingTabAdapter
import com.briveto.app.ui.rewards.MissionController
import com.briveto.app.ui.rewards.exchange.ExchangeMallController

/* waits on io.ktor's Cookie (no caller; a library copy that stays out)
import io.ktor.http.Cookie
*/

/* waits on platform.Platforms (no caller; exists nowhere)
import platform.Platforms
*/

import app.reader.ViewModelFactory

import java.util.ArrayList
import java.util.LinkedHashSet

import kotlin.jvm.functions.Function0

class ObjectFactory(val kindOf: Int) : Function0<Any> {
    override fun invoke(): Any {
        // Kinds 20, 22 and 23 all build ViewModelFactory(18). Kinds 2, 3, 12, 17 and 18 share one
        // type, yet every call returns a fresh instance. Kinds not listed, like 28, return an
        // empty ArrayList.
        return when (kindOf) {
            0 -> listOf(*arrayOf("check_in", "task_group_reward"))
            1 -> ViewModelFactory(17)
            2 -> EpoxyVisibilityTracker()
            3 -> EpoxyVisibilityTracker()
            4 -> LibrarySelectAdapter()
            5 -> LibraryFolderBookAdapter()
            6 -> LibraryRecommendAdapter()
            /* waits on LibraryBookListAdapter
            7 -> LibraryBookListAdapter()
            */
            // LinkedHashSet keeps insertion order, unlike HashSet. Kinds 8 and 13 each return a
            // new empty set.
            8 -> LinkedHashSet<String>()
            /* waits on LibraryFolderAdapter, platform.Platforms
            9 -> LibraryFolderAdapter()
            10 -> Platforms.PLATFORMS.toList()
            */
            11 -> ViewModelFactory(10)
            12 -> EpoxyVisibilityTracker()
            13 -> LinkedHashSet<String>()
            14 -> MineFragment.MotionMenuAdapter()
            15 -> MineFragment.MotionMenuAdapter()
            16 -> RankingTabAdapter()
            17 -> EpoxyVisibilityTracker()
            18 -> EpoxyVisibilityTracker()
            19 -> arrayListOf(*arrayOf(""))
            20 -> ViewModelFactory(18)
            21 -> MissionController()
            22 -> ViewModelFactory(18)
            23 -> ViewModelFactory(18)
            24 -> ExchangeMallController()
            25 -> {
                val builder = Moshi.Builder()
                builder.build()
            }
            /* waits on io.ktor's Cookie
            26 -> Cookie.d()
            27 -> Cookie.g()
            */
            28 -> ArrayList<Any>()
            else -> ArrayList<Any>()
        }
    }
}
