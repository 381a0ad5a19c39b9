package com.elritix.data.network;

import com.elritix.data.network.model.ActAllListModel;
import com.elritix.data.network.model.ActCenterTaskModel;
import com.elritix.data.network.model.ActOperationListModel;
import com.elritix.data.network.model.ActTabModel;
import com.elritix.data.network.model.AdsConfigModel;
import com.elritix.data.network.model.AdsRewardModel;
import com.elritix.data.network.model.AliPayModel;
import com.elritix.data.network.model.AppVersionModel;
import com.elritix.data.network.model.AuthModel;
import com.elritix.data.network.model.BalanceModel;
import com.elritix.data.network.model.BannerModel;
import com.elritix.data.network.model.BatchSubscribeCountModel;
import com.elritix.data.network.model.BatchSubscribeDetailModel;
import com.elritix.data.network.model.BatchSubscribeInfoModel;
import com.elritix.data.network.model.BenefitsCardListModel;
import com.elritix.data.network.model.BenefitsCardModel;
import com.elritix.data.network.model.BenefitsModel;
import com.elritix.data.network.model.BindMessageModel;
import com.elritix.data.network.model.BookModel;
import com.elritix.data.network.model.BookSubscriptionModel;
import com.elritix.data.network.model.BookTopicListModel;
import com.elritix.data.network.model.BookTopicModel;
import com.elritix.data.network.model.ChapterContentModel;
import com.elritix.data.network.model.ChapterDetailModel;
import com.elritix.data.network.model.ChapterSubscribeInfoModel;
import com.elritix.data.network.model.CheckInModel;
import com.elritix.data.network.model.CheckNewBookModel;
import com.elritix.data.network.model.CheckerModel;
import com.elritix.data.network.model.CloudShelfModel;
import com.elritix.data.network.model.CommentListModel;
import com.elritix.data.network.model.CommentModel;
import com.elritix.data.network.model.CostBookModel;
import com.elritix.data.network.model.CostDetailModel;
import com.elritix.data.network.model.CouponPopupModel;
import com.elritix.data.network.model.DialogRecommendModel;
import com.elritix.data.network.model.DiscountDetailInfoModel;
import com.elritix.data.network.model.DiscountInfoModel;
import com.elritix.data.network.model.DiscountProductModel;
import com.elritix.data.network.model.DiscountReductionInfoModel;
import com.elritix.data.network.model.EmailCheckModel;
import com.elritix.data.network.model.EndPageBookModel;
import com.elritix.data.network.model.ExchangeCashLogDetailModel;
import com.elritix.data.network.model.ExchangeCashLogModel;
import com.elritix.data.network.model.FeedDetailModel;
import com.elritix.data.network.model.FuelLogItemModel;
import com.elritix.data.network.model.FuelPackageCardModel;
import com.elritix.data.network.model.FuelPackageModel;
import com.elritix.data.network.model.GenreModel;
import com.elritix.data.network.model.GiftPackListModel;
import com.elritix.data.network.model.GiftPackageModel;
import com.elritix.data.network.model.GiftRewardsModel;
import com.elritix.data.network.model.InvitationAwardModel;
import com.elritix.data.network.model.LimitedFreeBookModel;
import com.elritix.data.network.model.MessageListModel;
import com.elritix.data.network.model.MessageModel;
import com.elritix.data.network.model.PaginationModel;
import com.elritix.data.network.model.PaymentOrderModel;
import com.elritix.data.network.model.PopupActListModel;
import com.elritix.data.network.model.PremiumModel;
import com.elritix.data.network.model.PurchaseDetailModel;
import com.elritix.data.network.model.PurchaseProductModel;
import com.elritix.data.network.model.PurchaseWithBannerModel;
import com.elritix.data.network.model.RankBookModel;
import com.elritix.data.network.model.RankNameModel;
import com.elritix.data.network.model.ReadLogItemModel;
import com.elritix.data.network.model.ReadLogModel;
import com.elritix.data.network.model.ReadingReportModel;
import com.elritix.data.network.model.RechargeSuccessModel;
import com.elritix.data.network.model.RecommendModel;
import com.elritix.data.network.model.RewardDetailModel;
import com.elritix.data.network.model.ScoreModel;
import com.elritix.data.network.model.SearchBookModel;
import com.elritix.data.network.model.SelectedModel;
import com.elritix.data.network.model.SelectedRecommendModel;
import com.elritix.data.network.model.ShareContentModel;
import com.elritix.data.network.model.ShareTokenInfoModel;
import com.elritix.data.network.model.SimpleBookCatalogModel;
import com.elritix.data.network.model.SplashModel;
import com.elritix.data.network.model.StoreNavigationModel;
import com.elritix.data.network.model.StoreRecommendModel;
import com.elritix.data.network.model.ThemeConfigModel;
import com.elritix.data.network.model.TopRankingModel;
import com.elritix.data.network.model.TopicRecommendModel;
import com.elritix.data.network.model.UploadAvatarModel;
import com.elritix.data.network.model.UserActionDialogDataModel;
import com.elritix.data.network.model.UserActionPopActionDetailModel;
import com.elritix.data.network.model.UserBadgeModel;
import com.elritix.data.network.model.UserFeedModel;
import com.elritix.data.network.model.UserModel;
import com.elritix.data.network.model.UserVIPInfoDetailModel;
import com.elritix.data.network.model.UserVipOwnerModel;
import com.elritix.data.network.model.VIPInfoModel;
import com.elritix.data.network.model.WalletDetailsModel;
import com.elritix.data.network.model.WechatPayModel;
import com.elritix.data.network.model.WelfareSignModel;
import com.elritix.data.network.request.AuthEmailModel;
import com.elritix.data.network.request.AuthMobileModel;
import com.elritix.data.network.request.BookBatchModel;
import com.elritix.data.network.request.ChapterBatchModel;
import com.elritix.data.network.request.CommentPostModel;
import com.elritix.data.network.request.EmailPasswordModel;
import com.elritix.data.network.request.HistoryCloudDelete;
import com.elritix.data.network.request.HistoryCloudSave;
import com.elritix.data.network.request.MobileModel;
import com.elritix.data.network.request.OrderModel;
import com.elritix.data.network.request.PasswordModel;
import com.elritix.data.network.request.RegisterModel;
import com.elritix.data.network.request.SearchModel;
import com.elritix.data.network.request.ShelfSyncModel;
import com.elritix.data.network.request.WelfareReceiveModel;

import java.util.List;
import java.util.Map;

import io.reactivex.Single;

import t1.c0;
import t1.w;

import w1.g0.a;
import w1.g0.c;
import w1.g0.e;
import w1.g0.f;
import w1.g0.k;
import w1.g0.n;
import w1.g0.p;
import w1.g0.r;
import w1.g0.s;

/**
 * Each method binds one path string, and each parameter's annotation string is the key sent with
 * the request. Renaming a Java parameter is harmless, but changing a key string or path changes
 * what the server receives.
 */
public interface ApiService {
    @n("v1/user.register")
    Single<AuthModel> resisterWithMobile(@a RegisterModel model);

    @n("v1/user.login")
    Single<AuthModel> loginWithMobile(@a AuthMobileModel model);

    @n("v1/user.bindmobile")
    Single<Object> bindUserMobile(@a MobileModel model);

    @e
    @n("v1/user.checkmobile")
    Single<CheckerModel> checkUserMobileExists(@c("mobile") String mobile);

    @e
    @n("v1/sms.send")
    Single<Object> sendSms(@c("mobile") String num);

    @n("v1/user.resetpass")
    Single<Object> resetPassword(@a PasswordModel passwordModel);

    @f("v1/user.snsinfo ")
    Single<BindMessageModel> bindMessage();

    @f("v1/user.sns")
    Single<AuthModel> loginWithSns(@w1.g0.t Map<String, String> params);

    @f("v1/user.bindsns")
    Single<Object> bindUserSns(@w1.g0.t Map<String, String> params);

    @e
    @n("v1/user.nick")
    Single<Object> updateUserNick(@c("nickname") String nickname);

    @k
    @n("v1/user.upload_avatar")
    Single<UploadAvatarModel> uploadAvatar(@p w.b avatar);

    /**
     * limit and show_limit are separate int keys. Neither can be null, so a value has to be chosen
     * for both on every call.
     */
    @f("v1/rank.toplist")
    Single<List<TopRankingModel>> getTopRanking(@s("section") int section, @s("offset") int offset, @s("limit") int limit, @s("show_limit") int showLimit);

    @f("v1/rank.name")
    Single<List<RankNameModel>> getRankName();

    @f("v1/rank.list")
    Single<List<RankBookModel>> getRankList(@s("type") String type, @s("section") int section);

    /**
     * Keyed by "section_id", not "section".
     */
    @f("v1/book.classlist")
    Single<List<GenreModel>> genre(@s("section_id") int sectionId);

    /**
     * status and order are boxed Integers, so null can be passed for them, unlike the int keys
     * beside them. targetClassId is a String while classType is an int. Like genre, this call uses
     * "section_id" where most store calls use "section", so the key must follow the endpoint
     * rather than neighbouring methods.
     */
    @f("v1/book.list")
    Single<PaginationModel<SearchBookModel>> genreList(@s("class_type") int classType, @s("target_class_id") String targetClassId, @s("offset") int offset, @s("limit") int limit, @s("section_id") int sectionId, @s("status") Integer status, @s("order") Integer order);

    @n("v1/search.multi")
    Single<PaginationModel<SearchBookModel>> search(@a SearchModel searchModel);

    @f("v1/search.hot_keyword")
    Single<String[]> searchHotWords(@s("section") int section);

    @f("v1/banner.index")
    Single<List<BannerModel>> getStoreBanner(@s("section") int section);

    /**
     * Keyed by "section_id", not "section".
     */
    @f("v1/index.navigation")
    Single<List<StoreNavigationModel>> getStoreNavigation(@s("section_id") int sectionId);

    @f("v1/recommend.index")
    Single<List<StoreRecommendModel>> getStoreRecommend(@s("section") int section);

    @f("v1/recommend.index2")
    Single<List<StoreRecommendModel>> getStoreNewTypeRecommend(@s("section") int section);

    @f("v1/index.guessyoulike")
    Single<List<BookModel>> getStoreMoreRecommend(@s("section") int section, @s("offset") int offset, @s("limit") int limit);

    @f("v1/new_book.index")
    Single<List<StoreRecommendModel>> getNewBooks(@s("section") int section);

    /**
     * section is a boxed Integer here and may be null, while offset and limit are ints.
     */
    @f("v1/topic.topic_book_list")
    Single<List<BookTopicModel>> getBookTopic(@s("topic_type") int topicType, @s("section") Integer section, @s("offset") int offset, @s("limit") int limit);

    @f("v1/topic.get_book_list")
    Single<BookTopicListModel> getBookTopicList(@s("id") int id);

    @f("v1/book.user_score")
    Single<ScoreModel> searchBookScore(@s("book_id") int bookId);

    @f("v1/recommend.freelist")
    Single<PaginationModel<LimitedFreeBookModel>> getLimitedFreeBooks(@s("section") int section, @s("offset") int offset, @s("limit") int limit);

    @f("v1/comment.list")
    Single<List<CommentModel>> commentList(@s("comment_target") int commentTarget, @s("comment_type") Integer commentType, @s("list_type") int listType, @s("offset") int offset, @s("limit") int limit);

    @f("v1/comment.my_comment_list")
    Single<List<CommentModel>> getUserCommentList(@s("offset") int offset, @s("limit") int limit);

    @f("v1/comment.book_detail_list")
    Single<CommentListModel> bookDetailComment(@s("comment_target") int commentTarget);

    @e
    @n("v1/comment.vote")
    Single<MessageModel> voteComment(@c("comment_id") int commentId);

    @f("v1/user.cost_list")
    Single<List<CostBookModel>> getUserCostList(@s("offset") int offset, @s("limit") int limit);

    @f("v1/user.cost_detail")
    Single<List<CostDetailModel>> getUserCostDetail(@s("book_id") int bookId, @s("offset") int offset, @s("limit") int limit);

    /**
     * Paged by a String next_id cursor rather than a numeric offset.
     */
    @f("v1/user.eventLimitList")
    Single<GiftPackListModel> requestGiftPackageRecord(@s("next_id") String nextId, @s("limit") int limit);

    @e
    @n("v1/user.sign")
    Single<CheckInModel> checkIn(@c("position") int position);

    @f("v1/user.reward")
    Single<List<RewardDetailModel>> getRewardLog(@s("offset") int offset, @s("limit") int limit);

    @f("v1/user.info")
    Single<UserModel> getUser();

    @f("v1/user.charge")
    Single<List<PurchaseDetailModel>> getPurchaseLog(@s("offset") int offset, @s("limit") int limit);

    @f("v1/user.premium")
    Single<List<PremiumModel>> getUserPremiumList(@s("offset") int offset, @s("limit") int limit);

    @f("v1/myvip.simple")
    Single<VIPInfoModel> getUserVIPInfo();

    @f("v1/myvip.detail")
    Single<UserVipOwnerModel> getUserVipOwner();

    @f("v1/user.surplus")
    Single<BalanceModel> getUserBalance();

    @f("v1/user.premium_more")
    Single<List<PremiumModel>> getUserOldPremiumList(@s("offset") int offset, @s("limit") int limit);

    @f("v1/feedback.my_feedback_list")
    Single<List<UserFeedModel>> getUserFeedList(@s("offset") int offset, @s("limit") int limit);

    @f("v1/feedback.detail")
    Single<List<FeedDetailModel>> getFeedDetailList(@s("feed_id") int feedId);

    @n("v1/feedback.add")
    @k
    Single<MessageModel> uploadFeedBack(@p("feed_content") c0 feedContent, @p("parent_id") int parentId, @p("feed_class") int feedClass, @p("system") String system, @p List<w.b> list);

    @n("v1/feedback.add_chapter_error")
    Single<MessageModel> uploadReaderErrorBack(@a Map<String, String> params);

    @f("v1/version.tips")
    Single<AppVersionModel> getAppVersion();

    /**
     * shelfPull and shelfPush share this path and the ShelfSyncModel body. Only the declared
     * result differs: the pull reads a list of CloudShelfModel, while the push discards the result
     * as Object.
     */
    @n("v1/shelf.sync")
    Single<List<CloudShelfModel>> shelfPull(@a ShelfSyncModel shelfSyncModel);

    /**
     * Shares its path and body type with shelfPull, so a change to either the path or the request
     * model has to be made in both.
     */
    @n("v1/shelf.sync")
    Single<Object> shelfPush(@a ShelfSyncModel shelfSyncModel);

    @n("v1/shelf.save")
    Single<Object> shelfSave(@a Map<String, String> shelfSaveRequest);

    @n("v1/shelf.delete")
    Single<Object> shelfDelete(@a Map<String, String> shelfSaveRequest);

    @f("v1/topic.relevant_list")
    Single<List<BookTopicModel>> getBookDetailBookTopic(@s("section") int section, @s("book_id") int bookId);

    @f("v1/book.hot_list")
    Single<RecommendModel> getBookHotList(@s("book_id") int bookId);

    /**
     * spreadShield is a boxed Boolean, so null is a legal argument distinct from false. The same
     * key also appears on the catalog, subscribe-info, chapter content and ordered-chapter calls.
     */
    @f("v1/book.show")
    Single<BookModel> getBook(@s("book_id") int bookId, @s("spread_shield") Boolean spreadShield);

    @n("v1/book.batch")
    Single<List<BookModel>> getBookBatch(@a BookBatchModel model);

    @f("v1/chapter.batch_list")
    Single<BatchSubscribeCountModel> getBookBatchSubscribeCount();

    /**
     * The string given to the path-variable parameter must match the {book_id} placeholder
     * exactly. Renaming one without the other breaks the request.
     */
    @f("v1/book/{book_id}/simple_chapters")
    Single<SimpleBookCatalogModel> simpleBookCatalog(@r("book_id") int bookId, @s("sort") int sort, @s("spread_shield") Boolean spreadShield);

    @f("v1/chapter.subscribe_tips2")
    Single<ChapterSubscribeInfoModel> getChapterSubscribeInfo(@s("book_id") int bookId, @s("chapter_id") int chapterId, @s("spread_shield") Boolean spreadShield);

    @f("v1/chapter.encrypted")
    Single<ChapterContentModel> getChapterContent(@s("book_id") int bookId, @s("chapter_id") int chapterId, @s("spread_shield") Boolean spreadShield);

    @f("v1/chapter.ordered")
    Single<BookSubscriptionModel> getSubscribedChapterIds(@s("book_id") int bookId, @s("spread_shield") Boolean spreadShield);

    @e
    @n("v1/book.reward")
    Single<Object> rewardBook(@c("book_id") int bookId, @c("coin") int coin);

    @e
    @n("v1/book.vote")
    Single<Object> voteBook(@c("book_id") int bookId, @c("vote_num") int voteNum);

    @f("v1/recommend.splash")
    Single<SplashModel> getSplashRecommend();

    /**
     * Same path as getRecommendNew, which only adds a "num" key. Use that method when a count has
     * to be sent.
     */
    @f("v1/recommend.get")
    Single<RecommendModel> getRecommend(@s("app_page") String appPage, @s("section") int section);

    @f("v1/recommend.get")
    Single<RecommendModel> getRecommendNew(@s("app_page") String appPage, @s("section") int section, @s("num") int num);

    /**
     * limit and chapterLimit are boxed and may be null; offset is a plain int.
     */
    @f("v1/recommend.get_with_content")
    Single<EndPageBookModel> getEndPageBook(@s("app_page") String appPage, @s("book_id") int bookId, @s("offset") int offset, @s("limit") Integer limit, @s("chapter_limit") Integer chapterLimit);

    @f("v1/recommend.get_more")
    Single<StoreRecommendModel> getBookStoreMore(@s("tj_id") String tjId, @s("section") int section);

    @f("v1/charge.navigation")
    Single<List<ActTabModel>> getActCenterTabs(@s("currency") String currency);

    /**
     * Uses the same path and the same two String keys as requestGiftPackage, but takes event type
     * first and currency second. Both are Strings, so a call with the arguments swapped still
     * compiles and sends each value under the wrong key.
     */
    @f("v1/charge.limit_task")
    Single<ActCenterTaskModel> getLimitedActs(@s("event_type") String eventType, @s("currency") String currency);

    @f("v1/ads.config")
    Single<AdsConfigModel> getAdsConfig();

    @f("v1/ads.reward")
    Single<AdsRewardModel> getAdsReward();

    @f("v1/user.incomeList")
    Single<List<WalletDetailsModel>> incomeList(@s("offset") int offset, @s("limit") int limit);

    @f("v1/user.goldlist")
    Single<List<WalletDetailsModel>> goldList(@s("offset") int offset, @s("limit") int limit);

    @f("v1/share.params")
    Single<ShareContentModel> getShareContent(@s("book_id") String bookId, @s("share_type") String shareType);

    @f("v1/book.extention")
    Single<CheckNewBookModel> isNewBook(@s("book_id") int bookId);

    /**
     * {book_id} and {chapter_id} are each filled from a parameter whose key string matches the
     * placeholder. auto_subscribe is sent as a separate int key.
     */
    @f("v1/chapter/{book_id}/{chapter_id}")
    Single<ChapterDetailModel> getChapter(@r("book_id") int bookId, @r("chapter_id") int chapterId, @s("auto_subscribe") int autoSubscribe);

    @n("v1/chapter.batch_tips")
    Single<BatchSubscribeInfoModel> getBatchSubscribeInfo(@a ChapterBatchModel model);

    @n("v1/chapter.batch2")
    Single<Object> getChapterContentBatch(@a ChapterBatchModel model);

    @n("v1/charge.alipay")
    Single<AliPayModel> getAlipayOrder(@a OrderModel payReqModel);

    @n("v1/charge.weixin")
    Single<WechatPayModel> getWechatOrder(@a OrderModel payReqModel);

    /**
     * Sends a body map plus two separate keys, event_type then currency. Both are Strings, so
     * their order at the call site matters.
     */
    @n("/v1/charge.receive_task")
    Single<PaginationModel<GiftRewardsModel>> requestActTaskRewards(@a Map<String, String> queryMap, @s("event_type") String eventType, @s("currency") String currency);

    /**
     * Paged by a String next_id cursor rather than a numeric offset, like
     * requestGiftPackageRecord.
     */
    @f("v1/charge.task_list")
    Single<ActAllListModel> requestActOperationAll(@s("next_id") String nextId, @s("limit") int limit);

    @f("v1/popup.list")
    Single<PopupActListModel> getPopupActs();

    @e
    @n("v1/charge.receive_prize")
    Single<MessageModel> getCouponCard(@c("event_id") int eventId, @c("prize_id") int prizeId);

    @f("v1/charge.list")
    Single<PurchaseWithBannerModel> getProductList(@w1.g0.t Map<String, String> params);

    @f("v1/charge.chapterItem")
    Single<PurchaseProductModel> getQuickProduct(@w1.g0.t Map<String, String> params);

    @f("v1/mydiscount.simple")
    Single<DiscountInfoModel> getUserDiscountInfo();

    @f("v1/user.cost_reduction")
    Single<DiscountReductionInfoModel> getUserDiscountReduction();

    @f("v1/mydiscount.detail")
    Single<DiscountDetailInfoModel> userDiscountDetail(@s("section") int section, @s("channel_code") String channelCode);

    @f("v1/product.discount2")
    Single<DiscountProductModel> getDiscountProduct(@s("channel_code") String channelCode, @s("currency") String currency);

    @f("v1/user.cashlist")
    Single<List<ExchangeCashLogModel>> getExchangeCashLog(@s("offset") int offset, @s("limit") int limit);

    @f("v1/user.cashinfo")
    Single<ExchangeCashLogDetailModel> getExchangeCashLogDetail(@s("id") int id);

    @f("v1/search.same_author")
    Single<List<SearchBookModel>> authorOtherBook(@s("book_id") int bookId);

    @f("v1/readlog.get")
    Single<ReadLogModel> getBookReadLog(@s("book_id") int bookId);

    @n("v1/readlog.save")
    Single<Object> saveReadLog(@a ReadLogModel model);

    /**
     * This is the offset-paged form of readlog.pull and overloads the cursor form below. Java
     * picks between them by the type of the first argument: int here, String there.
     */
    @f("v1/readlog.pull")
    Single<PaginationModel<ReadLogItemModel>> getUserReadLog(@s("offset") int offset, @s("limit") int limit);

    /**
     * Cursor-paged form. next_id carries a String cursor instead of a numeric offset, on the same
     * path and with the same result type.
     */
    @f("v1/readlog.pull")
    Single<PaginationModel<ReadLogItemModel>> getUserReadLog(@s("next_id") String nextId, @s("limit") int limit);

    @n("v1/readlog.delete")
    Single<MessageModel> historyCloudDelete(@a HistoryCloudDelete delete);

    @n("v1/readlog.batchsave")
    Single<MessageModel> historyCloudsave(@a HistoryCloudSave save);

    @n("v1/user.email_register")
    Single<AuthModel> registerEmail(@a EmailPasswordModel model);

    @f("v1/charge.vip_list")
    Single<UserVIPInfoDetailModel> getUserVIPInfoDetail(@s("channel_code") String channelCode);

    @e
    @n("v1/charge.paypal")
    Single<Object> completePayPal(@c("product_id") String productId, @c("payment_id") String paymentId);

    /**
     * Body keys come entirely from the caller's map; nothing in this signature fixes which keys
     * are sent.
     */
    @n("v1/charge.google")
    Single<RechargeSuccessModel> completeGooglePlay(@a Map<String, String> queryMap);

    /**
     * Same free-form map body as completeGooglePlay, on a separate path, with the same result
     * model.
     */
    @n("v1/charge.google_subscribe")
    Single<RechargeSuccessModel> completeGooglePlaySubscription(@a Map<String, String> queryMap);

    @e
    @n("v1/tag.add")
    Single<MessageModel> postTag(@c("book_id") int bookId, @c("tag") String tag);

    @f("v1/tokenizer.url")
    Single<ShareTokenInfoModel> getShareTokenInfo(@s("key") String key);

    /**
     * The result is an untyped map, so callers must check and cast each value themselves.
     */
    @f("v1/version.recharge")
    Single<Map<String, Object>> rechargeConfig();

    @n("v1/comment.post")
    Single<MessageModel> postComment(@a CommentPostModel model);

    @e
    @n("v1/user.check_email")
    Single<EmailCheckModel> checkEmail(@c("email") String email);

    @n("v1/user.email_login")
    Single<AuthModel> emailLogin(@a AuthEmailModel model);

    /**
     * Takes the same three keys as checkEmailCodeNoLogin; the two differ only in path.
     */
    @e
    @n("v1/user.check_emailcode_login")
    Single<MessageModel> checkEmailCodeLogin(@c("email") String email, @c("send_type") String sendType, @c("email_code") String emailCode);

    @e
    @n("v1/user.check_emailcode")
    Single<MessageModel> checkEmailCodeNoLogin(@c("email") String email, @c("send_type") String sendType, @c("email_code") String emailCode);

    /**
     * This call sends the code under "code", while both check calls send it under "email_code".
     */
    @e
    @n("v1/user.send_email_login")
    Single<MessageModel> sendEmailCodeLogin(@c("email") String email, @c("send_type") String sendType, @c("code") String code);

    @e
    @n("v1/user.send_email")
    Single<MessageModel> sendEmailCodeNoLogin(@c("email") String email, @c("send_type") String sendType);

    /**
     * Arguments run email, password, emailCode, sendType. The check calls put sendType before
     * emailCode, and since all four are Strings, a misordered call still compiles.
     */
    @e
    @n("v1/user.email_set_pass")
    Single<AuthModel> setEmailPassword(@c("email") String email, @c("password") String password, @c("email_code") String emailCode, @c("send_type") String sendType);

    @e
    @n("v1/user.password_check")
    Single<MessageModel> emailPasswordCheck(@c("password") String password);

    @n("v1/user.setpass")
    Single<AuthModel> setupPassword(@a PasswordModel passwordModel);

    @f("v1/firebase.upload_id")
    Single<Object> setupUserFirebasePushId(@s("push_id") String pushId);

    /**
     * product_id and channel_code are Strings, while order_type is an int.
     */
    @e
    @n("v1/order.create")
    Single<PaymentOrderModel> createOrder(@c("product_id") String productId, @c("channel_code") String channelCode, @c("order_type") int orderType);

    /**
     * Looks up by channel_code alone; no product or order id is sent.
     */
    @f("v1/order.latest_query")
    Single<PaymentOrderModel> queryPendingOrder(@s("channel_code") String channelCode);

    @e
    @n("v1/report.reading")
    Single<ReadingReportModel> reportReadingTime(@c("during") int during);

    @f("v1/user.batch_detail")
    Single<List<BatchSubscribeDetailModel>> getBatchSubscribeDetail(@s("book_id") int bookId, @s("parent_id") int parentId, @s("offset") int offset);

    @f("v1/sign.continued_list")
    Single<WelfareSignModel> getWelfareSign();

    /**
     * exchangeCoin and exchangeMoney both send an int "cash" key and differ only in path.
     */
    @e
    @n("v1/freewithdraw.gold")
    Single<MessageModel> exchangeCoin(@c("cash") int cash);

    @e
    @n("v1/freewithdraw.cash")
    Single<MessageModel> exchangeMoney(@c("cash") int cash);

    @e
    @n("v1/freetask.bind_introducer")
    Single<InvitationAwardModel> getInvitationAward(@c("invite_code") String inviteCode);

    @e
    @n("v1/freetask.once")
    Single<Object> reportOnceTaskComplete(@c("task_id") int taskId);

    /**
     * timestamp is a Java int, so it tops out at 2147483647. A millisecond epoch value does not
     * fit, and narrowing a long into it wraps silently.
     */
    @e
    @n("v1/freetask.dailyshare")
    Single<Object> reportShareTaskComplete(@c("timestamp") int timestamp);

    /**
     * Same int range limit on timestamp as reportShareTaskComplete.
     */
    @e
    @n("v1/freetask.get_read_gold")
    Single<Object> getReadCoin(@c("timestamp") int timestamp);

    /**
     * joinFuel is an int, but onceTaskType is a boxed Integer and may be null.
     */
    @f("v1/welfare.daily")
    Single<BenefitsModel> getListBenefits(@s("join_fuel") int joinFuel, @s("once_task_type") Integer onceTaskType);

    @e
    @n("v1/task.finish")
    Single<MessageModel> finishBenefits(@c("id") int id);

    @n("v1/welfare.receive")
    Single<MessageModel> requestBenefits(@a WelfareReceiveModel welfareReceiveModel);

    /**
     * offset and limit are boxed Integers here, unlike the int paging keys elsewhere, so either
     * may be null.
     */
    @f("v1/prize.use_prize_list")
    Single<BenefitsCardListModel<BenefitsCardModel>> requestBenefitsList(@s("user_status") int userStatus, @s("offset") Integer offset, @s("limit") Integer limit);

    @e
    @n("v1/prize.use_prize")
    Single<CouponPopupModel> useCoupon(@c("id") int id);

    @f("v1/popup.adsense")
    Single<ActOperationListModel> requestActOperation(@s("pop_position") int popPosition);

    /**
     * pop_position is a String here but an int in requestActOperation, so an int position has to
     * be converted at the call site. The result maps each String key to its own detail model.
     */
    @f("v1/popup.report")
    Single<Map<String, UserActionPopActionDetailModel>> getUserActionDialogPageData(@s("pop_position") String popPosition);

    @f("v1/popup.all")
    Single<UserActionDialogDataModel> getUserActionDialogData();

    @f("v1/fuel.info")
    Single<FuelPackageModel> getFuelPackage();

    /**
     * Counterpart of getLimitedActs on the same path, with currency first. The two methods differ
     * only in argument order and in the model the response is read into.
     */
    @f("v1/charge.limit_task")
    Single<GiftPackageModel> requestGiftPackage(@s("currency") String currency, @s("event_type") String eventType);

    @f("v1/fuel.receive")
    Single<Boolean> requestFuelReward();

    @f("v1/product.vip")
    Single<FuelPackageCardModel> getFuelPackageCards(@s("channel_code") String channelCode, @s("currency") String currency);

    @f("v1/fuel.logs")
    Single<PaginationModel<FuelLogItemModel>> getFuelLogs(@s("offset") int offset, @s("limit") int limit);

    @f("v1/recommend.rand_banner")
    Single<List<SelectedModel>> getRandBanner(@s("hidden_book") int hiddenBook, @s("section") int section, @s("offset") int offset, @s("limit") int limit);

    @f("v1/recommend.featured_special")
    Single<List<SelectedRecommendModel>> getChkSelected(@s("section") int section, @s("offset") int offset, @s("limit") int limit);

    @f("v1/recommend.featured")
    Single<List<SelectedRecommendModel>> getSelected(@s("section") int section, @s("offset") int offset, @s("limit") int limit);

    @f("v1/redeem.exchange")
    Single<Object> rewardCode(@s("redeem_code") String redeemCode);

    @f("v1/messagecenter.list")
    Single<List<MessageListModel>> getListMessage(@s("offset") int offset, @s("limit") int limit, @s("is_html") int isHtml);

    @f("v1/sign.continued2")
    Single<DialogRecommendModel> welfareCheckIn(@s("section") int section, @s("ads") int ads);

    @f("v1/recommend.get_vip_list")
    Single<List<StoreRecommendModel>> getVIPBookRecommend();

    @e
    @n("v1/score.post")
    Single<MessageModel> postBookScore(@c("score_target") int scoreTarget, @c("translation_quality") int translationQuality, @c("story_development") int storyDevelopment);

    @f("v1/notification.background_icon")
    Single<List<ThemeConfigModel>> getAppThemeConfig();

    @f("v1/notification.usercenter")
    Single<UserBadgeModel> getUserNotification();

    @f("v1/item_recommend.index")
    Single<TopicRecommendModel> getTopicRecommend(@s("id") String id, @s("section") int section);

    @f("v1/order.cancel")
    Single<MessageModel> cancelOrder(@s("order_id") String orderId);
}
