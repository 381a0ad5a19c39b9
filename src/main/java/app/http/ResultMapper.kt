/*
 * Maps one input to one output, with the branch picked by the mode fixed at construction. The
 * branches test characters, shape regex groups and key/value pairs, wrap lists and pages in
 * ComponentResource states, convert ad-config, ad-reward and user-action network models into app
 * models, and run side-effect handlers that return Unit. Each branch casts the input to the type
 * it expects, so a mode paired with the wrong input fails with ClassCastException. Modes outside 0
 * to 28 treat the input as a Throwable and wrap it in an error resource.
 */
package app.http

import androidx.fragment.app.u0_2
import app.ad.config.AdConfig2
import app.ad.config.AdConfigMap
import app.ad.config.AdEventInfo
import app.ad.config.AdPoolConfig
import app.ad.config.MixAdConfig
import app.ad.config.PoolCommonConfig
import app.format.PriceFormatKt
import app.model.NewGenreList
import app.model.Pagination
import app.model.UpdateBookList
import app.state.ComponentResource
import app.state.EmptyResult
import app.state.ErrorState
import app.state.SuccessState
import app.text.CharClasses
import ads.config.AdsConfigEntity
import com.facebook.applinks.b_2
import com.google.firebase.remoteconfig.f_2
import com.elritix.data.useraction.network.model.UserActionDialogDataModel
import com.elritix.data.useraction.network.model.UserActionPopActionDetailModel
import group.deny.ad.core.network.AdPoolConfigModel
import group.deny.ad.core.network.AdRewardModel
import group.deny.ad.core.network.AdsConfigsModel
import group.mix.ad.manager.MixAdManager2
import kotlin.text.StringsKt
import useraction.model.UserActionDialogData
import useraction.model.UserActionPop
import useraction.model.UserActionSetting
import useraction.settings.PopSettings

class ResultMapper(val mode: Int) : (Any?) -> Any?
{
    /**
     * Every mode from 0 to 28 returns inside the when. Only other modes reach the Throwable
     * fallback at the end.
     */
    override fun invoke(p1: Any?): Any?
    {
        when (mode)
        {
            // Modes 1 and 2 run the same alternate character-set test, and modes 0 and 3 run the
            // same primary one.
            1 -> return CharClasses.matchesAltCharSet(p1 as Char)
            2 -> return CharClasses.matchesAltCharSet(p1 as Char)
            0 -> return CharClasses.matchesCharSet(p1 as Char)
            3 -> return CharClasses.matchesCharSet(p1 as Char)
            4 ->
            {
                val result = p1 as MatchResult
                // A group that did not take part in the match gives an empty string rather than
                // null, so both halves of the pair are always non-null.
                return Pair(result.groups[2]?.value ?: "", result.groups[4]?.value ?: "")
            }

            5 ->
            {
                val cookie = p1 as Pair<String, String>
                // Only values that both start and end with a double quote go through StringsKt.V
                // into a copy. The key is kept, and unquoted values come back as the same pair.
                if ((cookie.second.startsWith("\"")) && (cookie.second.endsWith(
                        "\""
                    ))
                ) return cookie.copy(second = StringsKt.V(cookie.second))
                return cookie
            }

            6 ->
            {
                val pair = p1 as Pair<String, String?>
                // Builds a query-style fragment: ("a", "1") gives "a=1" and ("a", null) gives "a".
                // An empty-string value still gives "a=".
                return if (pair.second == null) pair.first else ((pair.first + "=") + pair.second)
            }

            7 ->
            {
                val list = p1 as List<*>
                // An empty list becomes EmptyResult with null data, not a SuccessState holding an
                // empty list.
                if (list.isEmpty()) return ComponentResource(EmptyResult, null)
                return ComponentResource(SuccessState, list)
            }

            8 ->
            {
                val books = p1 as UpdateBookList
                // Emptiness is judged on books.list, but the whole UpdateBookList is carried on
                // success.
                if (books.list.isEmpty()) return ComponentResource(EmptyResult, null)
                return ComponentResource(SuccessState, books)
            }

            9 ->
            {
                // Same error wrapping as the fallback after the when, so mode 9 and unknown modes
                // produce identical resources.
                val error = p1 as Throwable
                return ComponentResource(
                    ErrorState(u0_2.a(error, "it", error), u0_2.p("desc", error)), null
                )
            }

            10 ->
            {
                val pagination = p1 as Pagination
                // A zero total is reported as ErrorState(0, "") rather than EmptyResult, unlike
                // the list modes.
                if (pagination.total == 0) return ComponentResource(ErrorState(0, ""), null)
                return ComponentResource(SuccessState, pagination)
            }

            16 ->
            {
                val entities = p1 as List<AdsConfigEntity>
                // For example, mixAdIds "111&Admob,222&Other" gives [(page, 0, "111"), (page, 1,
                // "222")], and "333&Admob" gives one entry. Text without "&" gives an empty list.
                // Every comma item must contain "&", or indexing [1] throws
                // IndexOutOfBoundsException.
                return entities.map { entity ->
                    val hasSeveral = entity.mixAdIds.contains(",")
                    // Each mix-ad entry is "id&network"; any network other than Admob maps to 1
                    val result = if (hasSeveral)
                    {
                        entity.mixAdIds.split(",").map { item ->
                            MixAdConfig(
                                entity.page,
                                if (item.split("&")[1] != "Admob") 1 else 0,
                                item.split("&")[0]
                            )
                        }
                    }
                    else
                    {
                        if (entity.mixAdIds.contains("&"))
                        {
                            listOf(
                                MixAdConfig(
                                    entity.page,
                                    if (entity.mixAdIds.split("&")[1] != "Admob") 1 else 0,
                                    entity.mixAdIds.split("&")[0]
                                )
                            )
                        }
                        else
                        {
                            emptyList()
                        }
                    }

                    // In the slots where mode 17 passes showBookNum and dedicatedPremium, this
                    // mapping passes 0. An empty ids string splits to a one-element list holding
                    // "".
                    AdConfig2(
                        entity.configId,
                        entity.adKey,
                        entity.page,
                        entity.pageTitle,
                        entity.desc,
                        entity.reward,
                        entity.showNum,
                        entity.interval,
                        entity.timestamp,
                        entity.totalNum,
                        entity.versionId,
                        entity.pageId,
                        0,
                        0,
                        entity.advertisType,
                        entity.nextAdIntervalTime,
                        entity.loopUnit,
                        entity.loopNum,
                        entity.timeReward,
                        entity.ids.split(","),
                        entity.adLoadRule,
                        entity.ruleId,
                        result
                    )
                }
            }
            11 ->
            {
                val model = p1 as UserActionDialogDataModel
                // Pop and action keys are kept as they are. Each action detail goes through the
                // same conversion mode 13 uses, and both map levels are made mutable.
                return UserActionDialogData(expireTime = model.expireTime,
                    pops = model.pops.mapValues { entry ->
                        val pop = entry.value
                        UserActionPop(
                            runtime = pop.runtime,
                            actions = pop.actions.mapValues { action ->
                                PriceFormatKt.toActionDetail(action.value)
                            }.toMutableMap())
                    }.toMutableMap())
            }
            12 ->
            {
                val settings = p1 as PopSettings
                // Copies only id, count and enabled into a freshly built setting. Any other fields
                // keep their defaults.
                val setting = UserActionSetting()
                setting.id = settings.id
                setting.count = settings.count
                setting.enabled = settings.enabled
                return setting
            }
            14 ->
            {
                val model = p1 as AdPoolConfigModel
                // The three tiers keep their order and element count. Each item goes through b_2.P
                // with a tier-specific constant, and only configInterval is carried into the
                // common config.
                return AdPoolConfig(
                    high = model.high.map { b_2.P(it, 90) },
                    middle = model.middle.map { b_2.P(it, 60) },
                    low = model.low.map { b_2.P(it, 30) },
                    common = PoolCommonConfig(configInterval = model.common.configInterval)
                )
            }
            15 ->
            {
                val model = p1 as AdRewardModel
                // Copies the reward fields one-to-one in the constructor's positional order, so
                // the field order must match AdEventInfo's parameters.
                return AdEventInfo(
                    model.code,
                    model.msg,
                    model.desc,
                    model.propsReward,
                    model.isUpdate,
                    model.page
                )
            }
            17 ->
            {
                val model = p1 as AdsConfigsModel
                // Uses the same mixAdIds parsing and "&" precondition as mode 16, but over map
                // values, so each config keeps its key. This mapping fills timestamp with 0L and
                // takes description, loadRule, showBookNum and dedicatedPremium from the model.
                return AdConfigMap(
                    configs = model.ads.mapValues { entry ->
                        val config = entry.value
                        val hasSeveral = config.mixAdIds.contains(",")
                        val result = if (hasSeveral)
                        {
                            config.mixAdIds.split(",").map { item ->
                                MixAdConfig(
                                    config.page,
                                    if (item.split("&")[1] != "Admob") 1 else 0,
                                    item.split("&")[0]
                                )
                            }
                        }
                        else
                        {
                            if (config.mixAdIds.contains("&"))
                            {
                                listOf(
                                    MixAdConfig(
                                        config.page,
                                        if (config.mixAdIds.split("&")[1] != "Admob") 1 else 0,
                                        config.mixAdIds.split("&")[0]
                                    )
                                )
                            }
                            else
                            {
                                emptyList()
                            }
                        }

                        AdConfig2(
                            config.configId,
                            config.adKey,
                            config.page,
                            config.pageTitle,
                            config.description,
                            config.reward,
                            config.showNum,
                            config.interval,
                            0L,
                            config.totalNum,
                            config.versionId,
                            config.pageId,
                            config.showBookNum,
                            config.dedicatedPremium,
                            config.advertisType,
                            config.nextAdIntervalTime,
                            config.loopUnit,
                            config.loopNum,
                            config.timeReward,
                            config.ids.split(","),
                            config.loadRule,
                            config.ruleId,
                            result
                        )
                    }.toMutableMap())
            }
            18 ->
            {
                val settings = p1 as f_2
                // Mutates the passed object in place. The caller gets only Unit back.
                settings.a = 3600L
                return Unit
            }
            19 ->
            {
                return Unit
            }
            20 ->
            {
                val msg = "adReward stream error: " + (p1 as Throwable).message
                return Unit
            }
            21 ->
            {
                // Hands the page list to MixAdManager2.clearPages and returns Unit.
                MixAdManager2.clearPages(p1 as List<String>)
                return Unit
            }
            22 ->
            {
                return Unit
            }
            23 ->
            {
                val msg = "adConfig stream error: " + (p1 as Throwable).message
                return Unit
            }
            24 ->
            {
                return Unit
            }
            25 ->
            {
                val msg = "getAdConfig error: " + (p1 as Throwable).message
                return Unit
            }
            26 ->
            {
                return Unit
            }
            27 ->
            {
                val msg = "getRewardByAd error: " + (p1 as Throwable).message
                return Unit
            }
            28 ->
            {
                val genres = p1 as NewGenreList
                // Always SuccessState, even for an empty genre list, unlike modes 7 and 8.
                return ComponentResource(SuccessState, genres)
            }
            13 ->
            {
                val actions = p1 as Map<String, UserActionPopActionDetailModel>
                // Keeps each action key and converts every detail model with
                // PriceFormatKt.toActionDetail into a mutable map.
                return actions.mapValues { entry -> PriceFormatKt.toActionDetail(entry.value) }.toMutableMap()
            }
        }
        // Reached only for modes outside 0 to 28, where the input must be a Throwable.
        val error = p1 as Throwable
        return ComponentResource(
            ErrorState(u0_2.a(error, "it", error), u0_2.p("desc", error)), null
        )
    }
}
