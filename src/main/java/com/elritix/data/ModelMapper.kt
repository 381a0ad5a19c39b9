/*
 * Converts network response models and stored user entities into app model objects, picking one
 * conversion per call from the integer kind fixed at construction. The class implements the
 * function type (Any) -> Any, so an instance can be passed wherever a one-argument mapping
 * function is expected. Each branch casts the input to the type it expects without checking, so a
 * kind paired with the wrong input fails at run time instead of returning a value. Some kinds
 * build the app objects inline here, while others hand the cast model to members of l_2 or g_2 and
 * return whatever comes back. The only state is kind, so calls do not depend on each other and may
 * run in any order.
 */
package com.elritix.data

import app.book.UserEntity
import com.facebook.appevents.g_2
import com.facebook.appevents.i_2
import com.facebook.appevents.l_2
import app.model.AccountInfo
import app.model.AdminReply
import app.model.AppConfig
import app.model.AppVersion
import app.model.BookCover
import app.model.DLMessage
import app.model.DLMessageData
import model.DailyRewards
import app.model.DiscoverChannel
import app.model.DiscoverChannelList
import app.model.ExchangeBadgeConfig
import app.model.ExchangeConfig
import app.model.FirstBuy
import app.model.ForceAdConfig
import app.model.GiftPackItem
import app.model.Group
import app.model.MemberPrivilege
import app.model.MessageTypeList
import app.model.MonTicket
import app.model.MotionMenu
import app.model.PersonalizedConfig
import app.model.PremiumBook
import app.model.PrivilegeInfo
import app.model.ReaderConfig
import app.model.ReaderPair
import app.model.RemoteConfig
import app.model.UnitEvent
import app.model.UpdateBookList
import app.model.UserVipInfoDetail
import app.model.UserVipRecharge
import app.model.VipDailyRewards
import com.elritix.data.network.model.MessageModel
import com.elritix.data.network.model.ActOperationModel
import com.elritix.data.network.model.AppConfigModel
import com.elritix.data.network.model.AppVersionNewModel
import com.elritix.data.network.model.BindAccountModel
import com.elritix.data.network.model.DLMessageDataModel
import com.elritix.data.network.model.DailyRewardsModel
import com.elritix.data.network.model.DiscoverChannelListModel
import com.elritix.data.network.model.FeedDetailModel
import com.elritix.data.network.model.GiftPackItemModel
import com.elritix.data.network.model.MonTicketModel
import com.elritix.data.network.model.MotionMenuModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.SubRecommendModel
import com.elritix.data.network.model.UpdateBookListModel
import com.elritix.data.network.model.UserBadgeModel
import com.elritix.data.network.model.UserFeedModel
import com.elritix.data.network.model.UserModel
import com.elritix.data.network.model.UserVIPInfoDetailModel
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.data.network.model.VipDailyRewardsModel

/**
 * Maps network models to their app-side counterparts; [kind] selects the mapping.
 */
class ModelMapper(@JvmField val kind: Int) : (Any) -> Any {
    /**
     * The result type is Any, so callers must cast it back to the type their kind produces. For
     * example, kind 5 returns a DiscoverChannelList, while kinds 1, 4, 10, 13, 14, 18 and 22
     * return Lists.
     */
    override fun invoke(it: Any): Any {
        // Kinds 6, 15, 16, 19 and 20 share one branch. Any kind not listed, including negatives
        // and values above 28, falls to the else branch at the end.
        return when (kind) {
            0 -> {
                val m = it as UpdateBookListModel
                // The lambda parameter shadows the outer m, so l_2.Q receives each list element
                // and not the whole model. The result is copied into an ArrayList, which keeps the
                // titles' order.
                UpdateBookList(m.title, ArrayList(m.list.map { m -> l_2.Q(m) }))
            }
            1 -> {
                // Generic types are erased, so this cast succeeds for any List. A list holding
                // other element types only fails when an element is read as a StoreRecommendModel
                // inside map.
                val list = it as List<StoreRecommendModel>
                // Only the "tj" template has its content shuffled before l_2.Z. copy
                // builds a new model, so the list that was passed in keeps its original content.
                // Every other template goes to l_2.Z unchanged.
                list.map { model ->
                    if (model.template == "tj") {
                        val newModel = model.copy(content = model.content.shuffled())
                        l_2.Z(newModel)
                    } else {
                        l_2.Z(model)
                    }
                }
            }
            2 -> {
                l_2.a0(it as SubRecommendModel)
            }
            3 -> {
                l_2.Z(it as StoreRecommendModel)
            }
            4 -> {
                // This branch runs the same steps as kind 1: "tj" templates get shuffled content
                // through copy, and every other template goes to l_2.Z unchanged.
                val list = it as List<StoreRecommendModel>
                list.map { model ->
                    if (model.template == "tj") {
                        val newModel = model.copy(content = model.content.shuffled())
                        l_2.Z(newModel)
                    } else {
                        l_2.Z(model)
                    }
                }
            }
            5 -> {
                val m = it as DiscoverChannelListModel
                // Each channel keeps only its channelId and name, in the order the list came in.
                // An empty model list gives an empty DiscoverChannelList.
                DiscoverChannelList(
                    list = ArrayList(m.list.map { model -> DiscoverChannel(model.channelId, model.name) })
                )
            }
            // All five kinds cast to MessageModel and share g_2.I, so they produce the same result
            // for the same input.
            6, 15, 16, 19, 20 -> {
                g_2.I(it as MessageModel)
            }
            7 -> {
                // Every later field in this branch is read from the nested config object, not from
                // AppConfigModel itself.
                val m = (it as AppConfigModel).config
                val personalizedConfig =
                    m.pr2.let { i -> PersonalizedConfig(i.uiType, i.updateTip) }
                val guessYouLikeType = m.guessYouLikeType
                val autoTurnPageNum = m.autoTurnPageNum
                // Every forceAd entry turns into one ForceAdConfig holding readTime, duration and
                // probability, in the same order. The list is later copied into an ArrayList for
                // RemoteConfig.
                val forceAd = m.forceAd.map {
                    ForceAdConfig(
                        it.readTime,
                        it.duration,
                        it.probability
                    )
                }
                val adsMove = m.adsMove
                val hotOpenAppAdDelay = m.hotOpenAppAdDelay
                val homeForYouSwitch = m.homeForYouSwitch
                val readerConfig =
                    m.readerConfig.let { rm -> ReaderConfig(rm.readingIdleTimeout) }
                val exchangeBadge =
                    ExchangeBadgeConfig(ExchangeConfig(m.wz4.exchange.show))
                AppConfig(
                    cfg = RemoteConfig(
                        pr2 = personalizedConfig,
                        guessYouLikeType = guessYouLikeType,
                        autoTurnPageNum = autoTurnPageNum,
                        forceAd = ArrayList(forceAd),
                        adsMove = adsMove,
                        hotOpenAppAdDelay = hotOpenAppAdDelay,
                        homeForYouSwitch = homeForYouSwitch,
                        readerConfig = readerConfig,
                        wz4 = exchangeBadge
                    )
                )
            }
            8 -> {
                l_2.L(it as ActOperationModel)
            }
            9 -> {
                // Inside with, the bare names on the right of each argument are the model's own
                // properties, so each AppVersion field copies the field of the same name.
                with(it as AppVersionNewModel) {
                    AppVersion(
                        content = content,
                        downloadUrl = downloadUrl,
                        forcedUpdate = forcedUpdate,
                        siteName = siteName,
                        title = title,
                        updateVersion = updateVersion,
                        version = version,
                        versionCode = versionCode,
                        abTest = abTest
                    )
                }
            }
            10 -> {
                val m = it as List<UserEntity>
                m.map { model -> model.toDomain() }
            }
            11 -> {
                val m = it as BindAccountModel
                // The result is a Group holding one AccountInfo per bound account, keeping only
                // nick and site. An empty accounts list gives an empty Group.
                Group(m.accounts.map { options -> AccountInfo(options.nick, options.site) })
            }
            12 -> {
                l_2.b0(it as UserModel)
            }
            13 -> {
                val m = it as List<UserFeedModel>
                // Each feed is converted on its own by l_2.c0. Kind 18 uses the same member for
                // the user of each feed detail.
                m.map { model -> l_2.c0(model) }
            }
            14 -> {
                val m = it as List<MotionMenuModel>
                // Every MotionMenu field copies the model field of the same name one to one, and
                // the output list keeps the input order.
                m.map { model ->
                    MotionMenu(
                        deepLink = model.deepLink,
                        icon = model.icon,
                        id = model.id,
                        title = model.title,
                        position = model.position,
                        showType = model.showType,
                        showValue = model.showValue,
                        showColor = model.showColor
                    )
                }
            }
            17 -> {
                (it as UserEntity).toDomain()
            }
            18 -> {
                val list = it as List<FeedDetailModel>
                // Each feed detail becomes one ReaderPair. Its first slot is built from the
                // optional admin reply and its second slot from the optional user.
                list.map { model ->
                    ReaderPair(
                        model.reply?.let { model ->
                            AdminReply(
                                admName = model.nick,
                                admContent = model.content,
                                admCtime = model.timestamp.toString(),
                                timestamp = model.timestamp,
                                replyImages = model.images
                            )
                        },
                        model.user?.let { user -> l_2.c0(user) }
                    )
                }
            }
            21 -> {
                val m = it as UserBadgeModel
                UnitEvent(
                    m.firstBadge?.let { badge -> l_2.O(badge) },
                    m.secondBadge?.let { badge -> l_2.O(badge) },
                    m.thirdBadge?.let { badge -> l_2.O(badge) },
                    m.fourthBadge?.let { badge -> l_2.O(badge) },
                    m.fifthBadge?.let { badge -> l_2.O(badge) },
                    m.sixthBadge?.let { badge -> l_2.O(badge) },
                    m.seventhBadge?.let { badge -> l_2.O(badge) }
                )
            }
            22 -> {
                val list = it as List<GiftPackItemModel>
                // Each GiftPackItem copies day, icon, id, num and prizeId from its model, keeping
                // the list order.
                list.map { model ->
                    GiftPackItem(
                        day = model.day,
                        icon = model.icon,
                        id = model.id,
                        num = model.num,
                        prizeId = model.prizeId,
                    )
                }
            }
            23 -> {
                val m = it as MonTicketModel
                // Only the ticket number is taken from the model.
                MonTicket(m.monthTicketNumber)
            }
            24 -> {
                // Kind 24 and the else branch both return l_2.d0 of a UserVipOwnerModel, so they
                // give the same result for the same input.
                l_2.d0(it as UserVipOwnerModel)
            }
            25 -> {
                val m = it as DLMessageDataModel
                DLMessageData(
                    ArrayList(m.typeList.map { model ->
                        MessageTypeList(model.id, model.title, model.show, model.unreadNum, model.platform)
                    }),
                    ArrayList(m.messageList.map { model ->
                        DLMessage(
                            id = model.id,
                            title = model.title,
                            content = model.context,
                            deepLink = model.deepLink,
                            image = model.image,
                            dataType = model.dataType,
                            dataId = model.dataId,
                            readStatus = model.readStatus,
                            createTime = model.createTime,
                            endTime = model.endTime,
                            book = model.book?.let { book -> l_2.Q(book) },
                            allMessageId = model.allMessageId
                        )
                    })
                )
            }
            26 -> {
                val m = it as VipDailyRewardsModel
                // The four fields are copied by name with no change.
                VipDailyRewards(
                    reward = m.reward,
                    premiumName = m.premiumName,
                    hasReceived = m.hasReceived,
                    desc = m.desc
                )
            }
            27 -> {
                val m = it as DailyRewardsModel
                // Only title and desc are passed on to DailyRewards.
                DailyRewards(m.title, m.desc)
            }
            28 -> {
                val m = it as UserVIPInfoDetailModel
                // Each recharge option maps field by field. In privilegeInfo, member privileges
                // move icon into iconUrl, and premium books keep only the vert image of a cover,
                // which stays null when the book has no cover.
                UserVipInfoDetail(
                    rechargeList = m.rechargeList.map { recharge ->
                        UserVipRecharge(
                            id = recharge.id,
                            title = recharge.title,
                            desc = recharge.desc,
                            priceDesc = recharge.priceDesc,
                            firstMonthPrice = recharge.firstMonthPrice,
                            isFirstMonth = recharge.isFirstMonth,
                            isOpen = recharge.isOpen,
                            badgeText = recharge.badgeText,
                            badgeColor = recharge.badgeColor,
                            price = recharge.price,
                            currency = recharge.currency,
                            saveMoney = recharge.saveMoney,
                            effectiveDays = recharge.effectiveDays,
                            originPrice = recharge.originPrice,
                            orderSubjectNum = recharge.orderSubjectNum,
                            coin = recharge.coin,
                            premium = recharge.premium,
                            defaultSelected = recharge.defaultSelected,
                            orderSubjectDays = recharge.orderSubjectDays,
                            firstSubjectNum = recharge.firstSubjectNum
                        )
                    },
                    privilegeInfo = m.privilegeInfo.let { cm ->
                        PrivilegeInfo(
                            firstBuy = cm.firstBuy.map { model ->
                                FirstBuy(
                                    title = model.title,
                                    icon = model.icon,
                                    subscript = model.subscript
                                )
                            },
                            firstBuyStatus = cm.firstBuyStatus,
                            memberPrivilege = cm.memberPrivilege.map { model ->
                                MemberPrivilege(
                                    title = model.title,
                                    desc = model.desc,
                                    iconUrl = model.icon
                                )
                            },
                            premiumBook = cm.premiumBook.map { pm ->
                                PremiumBook(
                                    bookCover = pm.bookCover?.let { bm -> BookCover(bm.vert) },
                                    bookId = pm.bookId,
                                    bookName = pm.bookName,
                                    premium = pm.premium,
                                    status = pm.status
                                )
                            },
                            premiumBookH5 = cm.premiumBookH5,
                            dedicatedPremium = cm.dedicatedPremium,
                            monthDedicatedPremium = cm.monthDedicatedPremium
                        )
                    },
                    isOpen = m.isOpen,
                    expiryTime = m.expiryTime
                )
            }
            else -> {
                // Any kind with no branch of its own expects a UserVipOwnerModel. Passing other
                // input under an unknown kind therefore ends in a ClassCastException.
                l_2.d0(it as UserVipOwnerModel)
            }
        }
    }
}
