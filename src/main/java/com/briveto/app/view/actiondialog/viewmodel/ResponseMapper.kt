/*
 * Turns a response or model into another value, using one mapping chosen by the case index fixed
 * at construction. Each case casts its argument to the type it expects, so a wrong index or input
 * fails the cast at run time. Cases 0 and 1 serve the popup view model: one tests a list for
 * content, the other turns books into ids. The other cases build domain values from network
 * models: auth tokens, messages, reader welfare, benefits, sign-in, chapters, free downloads and
 * the reward top three.
 */
package com.briveto.app.view.actiondialog.viewmodel

import com.facebook.appevents.g_2
import com.elritix.data.toDomain
import com.facebook.appevents.l_2
import com.elritix.data.network.model.MessageModel
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.AuthModel
import com.elritix.data.network.model.BenefitsModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.data.network.model.DialogRecommendModel
import com.elritix.data.network.model.FreeChapterDownloadModel
import com.elritix.data.network.model.ReaderWelfareCenterModel
import com.elritix.data.network.model.RewardTopThreeModel
import com.elritix.data.network.model.WelfareSignModel
import model.Benefits
import app.model.Book
import app.model.FreeChapterDownload
import model.LinkBanner
import model.ReaderWelfare
import model.ReaderWelfareCenter
import app.model.RewardTopThree
import app.model.RewardTopThreeItem
import app.model.WelfareSign
import app.model.WelfareSignItem
import java.util.Objects

class ResponseMapper(private val caseIndex: Int) : (Any?)->Any? {
    override operator fun invoke(p1: Any?): Any? = when(caseIndex) {
		// Used as a filter predicate: an empty list gives false and one book gives true; a null
		// argument fails the cast.
		0-> (p1 as List<*>).isNotEmpty()
		// Keeps the list order: books with ids 3 and 9 give [3, 9].
		1-> (p1 as List<Book>).map { it.id }
		2-> (p1 as AuthModel).user.token
		3-> (p1 as AuthModel).user.token
		4-> g_2.I(p1 as MessageModel)
		5-> (p1 as AuthModel).user.token
		6-> g_2.I(p1 as MessageModel)
		// Returns true for any AuthModel; the cast still rejects other inputs.
		7-> (p1 as AuthModel).let { true }
		8-> g_2.I(p1 as MessageModel)
		9-> l_2.b0((p1 as AuthModel).user)
		// Copies code, desc and message one for one into app.model.Message.
		10-> (p1 as MessageModel).run { app.model.Message(code, desc, message) }
		11-> (p1 as MessageModel).run { app.model.Message(code, desc, message) }
		12-> (p1 as MessageModel).run { app.model.Message(code, desc, message) }
		13-> (p1 as MessageModel).run { app.model.Message(code, desc, message) }
		14-> l_2.M(p1 as DialogRecommendModel)
		15-> (p1 as MessageModel).run { app.model.Message(code, desc, message) }
		// The three fixed slots first, second and third each become a ReaderWelfare built from
		// their title and active.
		16-> (p1 as ReaderWelfareCenterModel).run {
        						ReaderWelfareCenter(
        							ReaderWelfare(
        								this.first.title,
        								this.first.active
        							),
        
        							ReaderWelfare(
        								this.second.title,
        								this.second.active
        							),
        							ReaderWelfare(
        								this.third.title,
        								this.third.active
        							)
        						)
        					}
		17-> l_2.N(p1 as ActOperationListModel)
		// Each of the three lists is mapped element by element with l_2.P. A null banner gives a
		// null LinkBanner.
		18-> (p1 as BenefitsModel).run {
        						Benefits(
        							this.first.map { l_2.P(it) },
        							this.second.map { l_2.P(it) },
        							this.third.map { l_2.P(it) },
        							banner?.run { LinkBanner(title, link, image) }
        						)
        					}
		19-> (p1 as WelfareSignModel).run {
        						WelfareSign(
        							welfareList =
        							ArrayList(welfareList.map {
        								WelfareSignItem(
        									signedDay = it.signedDay,
        									premium = it.premium,
        									finalPremium = it.finalPremium,
        									status = it.status,
        									iconUrl = it.iconUrl,
        									inActivity = it.inActivity,
        									date = it.date
        								)
        							}),
        							bgCover = this.bgCover,
        							todayPremium = this.todayPremium,
        							tomorrowPremium = this.tomorrowPremium,
        							todayDate = this.todayDate,
        						)
        					}
		20-> l_2.U(p1 as ChapterDetailNewModel)
		21-> l_2.S(p1 as BookSubscriptionModel)
		22-> (p1 as MessageModel).run { app.model.Message(code, desc, message) }
		23-> (p1 as MessageModel).run { app.model.Message(code, desc, message) }
		// Does the same as case 1, but on BookModel network models.
		24-> (p1 as List<BookModel>).map { it.id }
		25-> (p1 as ChapterDetailNewModel).run {
            							this.chapter.toDomain().apply {
            								price = this@run.realUnlockPrice
            								actualUnlock = this@run.actual == 1
            							}
            						}
		26-> (p1 as ChapterDetailNewModel).run {
            							this.chapter.toDomain().apply {
            								price = this@run.realUnlockPrice
            								actualUnlock = this@run.actual == 1
            							}
            						}
		27-> (p1 as ChapterDetailModel).toDomain()
		// Passes the fields by position, so their order must match the FreeChapterDownload
		// constructor.
		28-> (p1 as FreeChapterDownloadModel).run {
        			    			FreeChapterDownload(
        			    				chapterId,
        			    				chapterNum,
        			    				price,
        			    				limit
        			    			)
        			    		}
		else-> (p1 as RewardTopThreeModel).run {
            							Objects.toString(this)
            							// Any index other than 0 to 28, including negatives,
            							// reaches this branch. The top-three list is copied into a
            							// new ArrayList of items.
            							RewardTopThree(
            								rewardNum =rewardNum,
            								fuzzyRewardNum = fuzzyRewardNum,
            								list = ArrayList(list.map { item ->
            									RewardTopThreeItem(
            										num = item.num,
            										userId = item.userId,
            										avatarUrl = item.avatarUrl,
            										name = item.name
            									)
            								})
            							)
            						}
}
}
