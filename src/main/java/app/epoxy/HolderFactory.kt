package app.epoxy

import android.content.Context
import android.view.LayoutInflater

import com.obvevel.app.R
import com.briveto.app.ui.genre.epoxy_models.GenreItem
import com.briveto.app.ui.genre.epoxy_models.GenreTopItem
import com.briveto.app.ui.genre.more.BookGenreListItem
import com.briveto.app.ui.home.epoxy_models.BookChannelFreeItem
import com.briveto.app.ui.home.epoxy_models.BookGridItem
import com.briveto.app.ui.home.epoxy_models.BookGridSmallItem
import com.briveto.app.ui.home.epoxy_models.BookLikeItem
import com.briveto.app.ui.home.epoxy_models.BookListItem
import com.briveto.app.ui.home.epoxy_models.BookListLiteItem
import com.briveto.app.ui.home.epoxy_models.BookListSmallItem
import com.briveto.app.ui.home.epoxy_models.BookRankingSmallItem
import com.briveto.app.ui.home.epoxy_models.BookTopTagItem
/* waits on discover's ChannelsItem, ChannelsWithTitleItem
import com.briveto.app.ui.home.epoxy_models.ChannelsItem
import com.briveto.app.ui.home.epoxy_models.ChannelsWithTitleItem
*/
import com.briveto.app.ui.home.epoxy_models.ErrorItem
import com.briveto.app.ui.rewards.epoxy.ExchangeMallSkuItem
import com.briveto.app.ui.rewards.epoxy.MissionAdsGroupItem
import com.briveto.app.ui.rewards.epoxy.MissionBalanceItem
import com.briveto.app.ui.rewards.epoxy.MissionCheckInItem
import com.briveto.app.ui.rewards.epoxy.MissionDailyGroup
import com.briveto.app.ui.rewards.epoxy.MissionDailyItem
import com.briveto.app.ui.rewards.epoxy.MissionGameGroup
import com.briveto.app.ui.rewards.epoxy.MissionGameItem
import com.briveto.app.ui.rewards.epoxy.MissionReadGroupItem
import com.briveto.app.ui.rewards.epoxy.MissionReadItem
import com.briveto.app.ui.rewards.epoxy.MissionReusedGroup
import com.briveto.app.ui.rewards.epoxy.MissionReusedItem
import com.briveto.app.ui.rewards.epoxy.MissionWatchAdItem
import com.briveto.app.ui.search.result.SearchResultItem

/* waits on kotlinx.serialization's copy (stays out)
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.internal.JsonException
import kotlinx.serialization.json.internal.s_2
*/

import app.binding.RecyclerTitleBinding
import app.binding.GameCoinsBinding
import app.binding.MissionRewardBinding
import app.binding.SkuItemBinding
import app.binding.WatchAdBinding
import app.binding.DailyListBinding
import app.binding.MissionDailyBinding
import app.binding.MissionRewardBinding2
import app.binding.GenreItemBinding
import app.binding.GenreBookItem
import app.binding.GenreTopHolder
import app.binding.MissionAdBinding
import app.binding.MissionBalanceHolder
import app.binding.CheckInBinding
import app.binding.DailyListBinding2
import app.binding.MissionDailyHolder
import app.binding.ChannelFreeBookHolder
import app.binding.StoreBookItem
import app.binding.BookLikeHolder
import app.binding.BookListHolder
import app.binding.StoreBookItemBinding
import app.binding.BookItemBinding3
import app.binding.BookRankingSmallHolder
import app.binding.BookTopTagHolder
import app.binding.SearchResultHolder
import app.binding.StateErrorBinding

/* waits on kotlinx.serialization's copy (stays out)
import zq.b_2
import zq.q_2
import wq.i_2
*/

/**
 * Lazily creates the view binding for an epoxy item view; [kind] selects which item
 * [first] and [second] belong to.
 */
class HolderFactory(
    val kind: Int,
    val first: Any,
    val second: Any
) : () -> Any {
    override fun invoke(): Any {
        // Each kind fixes the runtime types of first and second, so a kind paired with the wrong
        // objects fails with ClassCastException on the first cast, not here. Every value outside
        // 0..28 falls through to the error item branch below.
        return when (kind) {
            0 -> {
                val ctx = first as Context
                val mdl = second as ExchangeMallSkuItem
                // The view is inflated against mdl with attachToRoot false so it gets layout
                // params from mdl yet inflate still returns the child itself, which bind needs; it
                // is then added to mdl by hand. Inflating with attachToRoot true would return mdl
                // instead, and bind would look for the item's views under the wrong root.
                SkuItemBinding.bind(
                    LayoutInflater.from(ctx).inflate(
                        R.layout.item_exchange_sku_layout,
                        mdl,
                        false
                    ).also { mdl.addView(it) })
            }
            1 -> {
                val ctx = first as Context
                val mdl = second as MissionAdsGroupItem
                MissionAdBinding.bind(
                    LayoutInflater.from(ctx).inflate(
                        R.layout.item_mission_watch_ad_layout,
                        mdl,
                        false
                    ).also { mdl.addView(it) })
            }
            2 -> {
                val ctx = first as Context
                val mdl = second as MissionBalanceItem
                MissionBalanceHolder.bind(
                    LayoutInflater.from(ctx)
                        .inflate(R.layout.item_mission_balance, mdl, false).also {
                            mdl.addView(it)
                        })
            }
            3 -> {
                val ctx = first as Context
                val mdl = second as MissionCheckInItem
                CheckInBinding.bind(
                    LayoutInflater.from(ctx).inflate(
                        R.layout.item_mission_check_in,
                        mdl,
                        false
                    ).also { mdl.addView(it) })
            }
            4 -> {
                val ctx = first as Context
                val mdl = second as MissionDailyGroup
                DailyListBinding.bind(
                    LayoutInflater.from(ctx).inflate(
                        R.layout.item_mission_daily_group_layout,
                        mdl,
                        false
                    ).also { mdl.addView(it) })
            }
            5 -> {
                val ctx = first as Context
                val mdl = second as MissionDailyItem
                MissionDailyHolder.bind(
                    LayoutInflater.from(ctx).inflate(
                        R.layout.item_mission_daily_layout,
                        mdl,
                        false
                    ).also { mdl.addView(it) })
            }
            6 -> {
                val ctx = first as Context
                val mdl = second as MissionGameGroup
                RecyclerTitleBinding.bind(
                    LayoutInflater.from(ctx).inflate(
                        R.layout.item_mission_game_group_layout,
                        mdl,
                        false
                    ).also { mdl.addView(it) })
            }
            7 -> {
                val ctx = first as Context
                val mdl = second as MissionGameItem
                GameCoinsBinding.bind(
                    LayoutInflater.from(ctx).inflate(
                        R.layout.item_mission_game_layout,
                        mdl,
                        false
                    ).also { mdl.addView(it) })
            }
            8 -> {
                val ctx = first as Context
                val mdl = second as MissionReadGroupItem
                WatchAdBinding.bind(
                    LayoutInflater.from(ctx).inflate(
                        R.layout.item_mission_read_layout,
                        mdl,
                        false
                    ).also { mdl.addView(it) })
            }
            9 -> {
                val ctx = first as Context
                val mdl = second as MissionReadItem
                MissionRewardBinding.bind(
                    LayoutInflater.from(ctx).inflate(
                        R.layout.item_mission_read,
                        mdl,
                        false
                    ).also { mdl.addView(it) })
            }
            10 -> {
                val ctx = first as Context
                val mdl = second as MissionReusedGroup
                DailyListBinding.bind(
                    LayoutInflater.from(ctx).inflate(
                        R.layout.item_mission_daily_group_layout,
                        mdl,
                        false
                    ).also { mdl.addView(it) })
            }
            11 -> {
                val ctx = first as Context
                val mdl = second as MissionReusedItem
                MissionDailyBinding.bind(
                    LayoutInflater.from(ctx).inflate(
                        R.layout.item_mission_reused_layout,
                        mdl,
                        false
                    ).also { mdl.addView(it) })
            }
            12 -> {
                val ctx = first as Context
                val mdl = second as MissionWatchAdItem
                MissionRewardBinding2.bind(
                    LayoutInflater.from(ctx).inflate(
                        R.layout.item_mission_watch_ad,
                        mdl,
                        false
                    ).also { mdl.addView(it) })
            }
            13 -> {
                val ctx = first as Context
                val mdl = second as GenreItem
                GenreItemBinding.bind(
                    LayoutInflater.from(ctx).inflate(
                        R.layout.item_genre,
                        mdl,
                        false
                    ).also { mdl.addView(it) })
            }
            14 -> {
                val ctx = first as Context
                val mdl = second as GenreTopItem
                GenreTopHolder.bind(
                    LayoutInflater.from(ctx).inflate(
                        R.layout.item_genre_top,
                        mdl,
                        false
                    ).also { mdl.addView(it) })
            }
            15 -> {
                val ctx = first as Context
                val mdl = second as BookGenreListItem
                GenreBookItem.bind(
                    LayoutInflater.from(ctx).inflate(
                        R.layout.item_genre_book,
                        mdl,
                        false
                    ).also { mdl.addView(it) })
            }
            16 -> {
                val ctx = first as Context
                val mdl = second as SearchResultItem
                SearchResultHolder.bind(
                    LayoutInflater.from(ctx).inflate(
                        R.layout.item_search_list,
                        mdl,
                        false
                    ).also { mdl.addView(it) })
            }
            /* waits on kotlinx.serialization's copy (kind 17; no caller in the build)
            // Unlike every other kind, this one builds no view binding; the result is a
            // Map<String, Int> from descriptor and json.
            17 -> {
                // Maps every alternative JSON name of the descriptor's elements to the element index
                val descriptor = first as SerialDescriptor
                val json = second as b_2
                val nameToIndex: MutableMap<String, Int> = LinkedHashMap()
                // This runs before any names are collected, so anything it throws is raised before
                // the map exists.
                s_2.q(descriptor, json)
                for (index in 0 until descriptor.elementsCount) {
                    // Only the first q_2 annotation on an element counts; an element without one
                    // adds nothing, and its plain element name is not put in the map.
                    val jsonNames = descriptor.getElementAnnotations(index).filterIsInstance<q_2>().firstOrNull()
                    jsonNames?.names?.forEach { name ->
                        val entity = if (descriptor.kind == i_2.b) "enum value" else "property"
                        // Any repeat throws, including the same name listed twice on one element,
                        // in which case the message names that element on both sides. For example,
                        // element 0 with names a and b and element 1 with name a throws at the
                        // second a, naming elements 0 and 1.
                        if (nameToIndex.containsKey(name)) {
                            throw JsonException(
                                "The suggested name '" + name + "' for " + entity + " " + descriptor.getElementName(index) +
                                    " is already one of the names for " + entity + " " +
                                    descriptor.getElementName(nameToIndex.getValue(name)) + " in " + descriptor
                            )
                        }
                        // Entries keep insertion order: element 0 with names a and b plus element
                        // 1 with name c gives {a=0, b=0, c=1}.
                        nameToIndex[name] = index
                    }
                }
                // When no element carries names, the shared empty map is returned instead of the
                // empty LinkedHashMap, so callers must not try to mutate the result.
                if (nameToIndex.isEmpty()) emptyMap<String, Int>() else nameToIndex
            }
            */
            18 -> {
                val ctx = first as Context
                val mdl = second as BookChannelFreeItem
                ChannelFreeBookHolder.bind(
                    LayoutInflater.from(ctx).inflate(
                        R.layout.item_channel_free_book,
                        mdl,
                        false
                    ).also { mdl.addView(it) })
            }
            19 -> {
                val ctx = first as Context
                val mdl = second as BookGridItem
                StoreBookItem.bind(
                    LayoutInflater.from(ctx)
                        .inflate(R.layout.store_item_book_grid, mdl, false).also {
                            mdl.addView(it)
                        })
            }
            // This uses the same layout and binding type as the grid item above, so the two item
            // kinds end up with an identical view tree.
            20 -> {
                val ctx = first as Context
                val mdl = second as BookGridSmallItem
                StoreBookItem.bind(
                    LayoutInflater.from(ctx)
                        .inflate(R.layout.store_item_book_grid, mdl, false).also {
                            mdl.addView(it)
                        })
            }
            21 -> {
                val ctx = first as Context
                val mdl = second as BookLikeItem
                BookLikeHolder.bind(
                    LayoutInflater.from(ctx).inflate(
                        R.layout.store_item_book_like,
                        mdl,
                        false
                    ).also { mdl.addView(it) })
            }
            22 -> {
                val ctx = first as Context
                val mdl = second as BookListItem
                BookListHolder.bind(
                    LayoutInflater.from(ctx).inflate(
                        R.layout.store_item_book_list,
                        mdl,
                        false
                    ).also { mdl.addView(it) })
            }
            23 -> {
                val ctx = first as Context
                val mdl = second as BookListLiteItem
                StoreBookItemBinding.bind(
                    LayoutInflater.from(ctx).inflate(
                        R.layout.store_item_book_list_lite,
                        mdl,
                        false
                    ).also { mdl.addView(it) })
            }
            24 -> {
                val ctx = first as Context
                val mdl = second as BookListSmallItem
                BookItemBinding3.bind(
                    LayoutInflater.from(ctx).inflate(
                        R.layout.store_item_book_list_small,
                        mdl,
                        false
                    ).also { mdl.addView(it) })
            }
            25 -> {
                val ctx = first as Context
                val mdl = second as BookRankingSmallItem
                BookRankingSmallHolder.bind(
                    LayoutInflater.from(ctx).inflate(
                        R.layout.home_trending_item_book,
                        mdl,
                        false
                    ).also { mdl.addView(it) })
            }
            26 -> {
                val ctx = first as Context
                val mdl = second as BookTopTagItem
                BookTopTagHolder.bind(
                    LayoutInflater.from(ctx).inflate(
                        R.layout.home_ranking_item_book,
                        mdl,
                        false
                    ).also { mdl.addView(it) })
            }
            /* waits on discover's ChannelsItem, ChannelsWithTitleItem (kinds 27, 28)
            // Inflating, attaching and binding are left to the item class here, so what is added
            // to second is decided there, not by this factory.
            27 -> {
                ChannelsItem.setupBinding(first as Context, second as ChannelsItem)
            }
            28 -> {
                ChannelsWithTitleItem.setupBinding(first as Context, second as ChannelsWithTitleItem)
            }
            */
            else -> {
                // This is the branch for every unlisted kind, so second must be an ErrorItem for
                // any kind outside 0..28.
                val ctx = first as Context
                val mdl = second as ErrorItem
                StateErrorBinding.bind(
                    LayoutInflater.from(ctx).inflate(
                        R.layout.item_home_recommend_state_error,
                        mdl,
                        false
                    ).also { mdl.addView(it) })
            }
        }
    }
}
