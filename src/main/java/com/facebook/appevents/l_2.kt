package com.facebook.appevents

import app.model.ActOperationList
import app.model.BadgeItem
import app.model.Book
import app.model.Channel
import app.model.FeedbackDetail
import app.model.PaymentMessage
import app.model.PaymentResult
import app.model.RankTitle
import app.model.StoreCategoryNew
import app.model.StoreRecommend
import app.model.SubRecommend
import app.model.ComplaintChapter
import app.model.ComplaintChapterData
import app.model.BookReward
import app.model.PaymentOrder
import app.model.Recommend
import app.model.User
import app.model.UserVipOwner
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.ActOperationModel
import com.elritix.data.network.model.BadgeItemModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.PaymentResultModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.SubRecommendModel
import com.elritix.data.network.model.UserFeedModel
import com.elritix.data.network.model.BookRewardModel
import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.data.network.model.ComplaintChapterModel
import com.elritix.data.network.model.PaymentOrderModel
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.UserModel
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.data.toDomain
import com.elritix.domain.model.ActOperation
import com.elritix.domain.model.DialogRecommend
import com.elritix.domain.model.Balance
import com.elritix.domain.model.ChapterUnlockHint
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.model.DialogRecommendModel
import com.elritix.data.network.model.UserWelfareModel
import app.model.BenefitItem
import app.model.DialogEvent
import app.model.DialogEventList
import app.model.DialogRecommendBanner
import app.model.PrizeItem
import app.novel.domain.model.BookSubscription
import results.ChapterResult

/**
 * The app's model-to-domain mappers that the shrunk build merged into this facade, one per server
 * model (the chapter detail maps through ChapterDetailModel.toDomain in com.elritix.data).
 */
object l_2 {
    /** A signed-in user; the login type is not in the answer, and the balance is coins plus premium. */
    @JvmStatic
    fun b0(user: UserModel): User = with(user) {
        User(
            id, nick, avatar, mobile, email, emailVerify == 1, regTime, vipLevel, vipTime, vipExpiry,
            coin, premium, dedicatedPremium, checkIn, vipState, 0, followAuthorNumber, userIdentity,
            shortStoryUserFlag == 1, coin + premium
        )
    }

    @JvmStatic
    fun d0(owner: UserVipOwnerModel): UserVipOwner = with(owner) {
        UserVipOwner(
            desc, opening, expiryTime, autoRenewing, skuId, purchaseToken, platform, memberH5, memberPrivilegeH5,
            memberDesc, vipDesc, vipType, isHasActive, subscript, vipPausedStatus, pausedAutoResumeTime, vipLevel
        )
    }

    @JvmStatic
    fun L(operation: ActOperationModel): ActOperation = with(operation) {
        ActOperation(
            id, title, desc, url, groupId, startTime, endTime, updateTime, popPosition, popType, popRelationId,
            image, cancelRect, confirmRect, type, eventId
        )
    }

    /** The operations in their order; total is the server's count, kept as given. */
    @JvmStatic
    fun N(list: ActOperationListModel): ActOperationList =
        ActOperationList(ArrayList<Any>(list.list.map { L(it) }), list.total)

    /** A listed book; the author comes from its author info, and cover_status 1 shows the cover. */
    @JvmStatic
    fun Q(book: BookModel): Book = with(book) {
        Book(
            id = id, sectionId = sectionId, userId = userId, name = name, authorName = authorName, label = label,
            intro = intro, shortIntro = shortIntro, tags = tags, updateTime = updateTime, chapterCount = chapterCount,
            lastChapterId = lastChapterId, lastChapterTitle = lastChapterTitle, wordCount = wordCount, status = status,
            className = className, subclassName = subclassName, wholeSubscribe = wholeSubscribe,
            voteNumber = voteNumber, readNumber = readNumber, badgeText = badgeText, evaluation = evaluation,
            cover = cover?.let { g_2.H(it) }, latestChapterUpdate = updateTime, bookUpdateState = false,
            score = score, bookTag = bookTag, createTime = createTime, copyright = copyright, isOriginal = isOriginal,
            ageClass = ageClass, authorHomeLink = author?.authorHomeLink ?: "", totalPv = totalPv,
            vipBookLabel = vipBookLabel, bookVip = bookVip, isVipPreempt = isVipPreempt, rankGroupId = rankGroupId,
            rankType = rankType, dataId = dataId, sourceTotalPv = sourceTotalPv, isShortStory = shortStoryFlag == 1,
            authorId = author?.userId ?: 0, showCover = coverStatus == 1, traceId = traceId
        )
    }

    @JvmStatic
    fun R(reward: BookRewardModel): BookReward = with(reward) {
        BookReward(userId, num, costTime, avatarUrl, prizeDesc, name, ranking, userVipLevel, userVipType)
    }

    @JvmStatic
    fun W(order: PaymentOrderModel): PaymentOrder = with(order) {
        PaymentOrder(id, skuId, coin, premium, price, createTime, status, statusDesc, expiryTime, channel, paypalUrl)
    }

    @JvmStatic
    fun Y(recommend: RecommendModel): Recommend = with(recommend) {
        Recommend(name, ArrayList(data.map { Q(it) }), type, limitTime, id)
    }

    @JvmStatic
    fun V(model: ComplaintChapterModel): ComplaintChapter = with(model) {
        ComplaintChapter(code, desc, ComplaintChapterData(data.number, data.shield, data.status))
    }

    @JvmStatic
    fun O(badge: BadgeItemModel): BadgeItem = with(badge) {
        BadgeItem(show, message, multiparty, unreadNum, maxRewardValue)
    }

    /** A feedback the user sent; the new-reply tip shows only while a reply is unread (the adapter's setGone shows it on true). */
    @JvmStatic
    fun c0(feed: UserFeedModel): FeedbackDetail = with(feed) {
        FeedbackDetail(userNick, userAvatar, feedTimeSeconds, feedContent, feedType, feedImages, replyNum, hasNewReply, feedId.toLong())
    }

    /** A store row; its tags and top tags have no field in the row model and stay empty. */
    @JvmStatic
    fun Z(row: StoreRecommendModel): StoreRecommend = with(row) {
        StoreRecommend(
            id, name, hint, moreUrl, moreTarget, content.map { Q(it) },
            tabs.map { RankTitle(it.rankId, it.rankName, it.deepLink, false) }, emptyList(), emptyList(),
            channels.map { Channel(it.appLink, it.channelId, it.channelName, it.img) },
            genres.map { StoreCategoryNew(it.groupId, it.name, it.cover, it.appLink) }, limitTime, freeTime, template
        )
    }

    @JvmStatic
    fun a0(sub: SubRecommendModel): SubRecommend = SubRecommend(sub.title, ArrayList(sub.recommends.map { Z(it) }))

    /**
     * A verified purchase: the verify status as its code, the new balance in its payment message, and
     * the purchase token and sku it was verified with (PaymentResultMapper keeps them as storeId and orderId).
     */
    @JvmStatic
    fun X(result: PaymentResultModel): PaymentResult = with(result) {
        PaymentResult(
            status, "", DialogRecommend(PaymentMessage(status, "", "", coin, premium, 0, ""), null, null, null, prizeList = emptyList()),
            storeId, orderId
        )
    }

    /**
     * The check-in dialog's answer: the sign result, its banner, the recommended books and the
     * event's prizes. The recommendation has no tags in the answer.
     */
    @JvmStatic
    fun M(model: DialogRecommendModel): DialogRecommend = with(model) {
        DialogRecommend(
            result?.run { PaymentMessage(code, desc, message, coin, premium, orderType, orderPrice) },
            banner?.run { DialogRecommendBanner(url, title, imageUrl) },
            recommends?.let { Z(it) },
            event?.run {
                DialogEventList(name, ArrayList(eventList.map {
                    DialogEvent(it.prizeId, it.prizeName, it.prizeCondition, it.rewardValue, it.validDay, it.prizeStatus, it.desc, it.eventId, it.img)
                }))
            },
            firstOpenTips, openTips, upgradeSuccessTips, isFirstOpen, signTips,
            prizeList.map { PrizeItem(it.icon, it.number, it.type, it.validDay) }, rewardNum, consecutiveDays
        )
    }

    @JvmStatic
    fun P(task: UserWelfareModel): BenefitItem = with(task) {
        BenefitItem(
            id, unit, rewardValue, statusCode, taskName, desc, icon, max, progress, progressUnit, actionName, action,
            adType, adId, url, deepLink, taskType, groupId, taskReuseNum, taskFinishNum, taskSeconds, urlOpenType,
            nextNodeRealMax, preNodeProgress, preNodeRealMax, nextNodeProgress, nextStatusCode
        )
    }

    @JvmStatic
    fun S(model: BookSubscriptionModel): BookSubscription = with(model) {
        BookSubscription(
            chapterIds, freeLimitTime, discountTime, discountRelief, wholeSubscrpition, bookVip, discount,
            originalPrice, realPrice, vipPrice, vipExpiry, coin, premium, dedicatedPremium
        )
    }

    /** A chapter for reading; success 1 is a success, and this_subscribe 1 means this request unlocked it. */
    @JvmStatic
    fun U(model: ChapterDetailNewModel): ChapterResult = with(model) {
        ChapterResult(
            success == 1, code, desc, chapter.toDomain(),
            balance?.run { Balance(coin, premium, goldTotal, goldRemain, cashTotal, cashRemain) },
            actual == 1, realUnlockPrice,
            hint?.run { ChapterUnlockHint(discount, discountText, readTips, isNewBook, originalPrice, vipPrice, dedicatedPremium, realPrice, buyVipTips, type) },
            length
        )
    }
}
