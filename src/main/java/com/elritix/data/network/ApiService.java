/*
 * Declares the HTTP endpoints of the v1 backend as a Retrofit interface. Retrofit generates the
 * implementation and builds each request from the method's annotations and arguments. Every method
 * returns an RxJava Single, so no request is sent until the Single is subscribed; it then emits
 * one decoded body or an error. Request data travels in one of three ways: as objects or maps
 * serialized by the configured converter (@Body), as URL-encoded form fields (@FormUrlEncoded with
 * @Field), or as multipart parts, with queries and path segments carrying the rest. Some endpoints
 * are declared more than once with different parameters or result types, and callers pick the
 * declaration that fits the data they need.
 */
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

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Paths without a leading slash resolve against the base URL given when the Retrofit instance is
 * built. Because every result is a Single, that instance must have a call adapter for
 * io.reactivex.Single.
 */
public interface ApiService {
    /**
     * The RegisterModel is serialized as the whole request body by the converter. Registration and
     * both login calls decode into AuthModel, so the same result handling can follow any of them.
     */
    @POST("v1/user.register")
    Single<AuthModel> resisterWithMobile(@Body RegisterModel model);

    @POST("v1/user.login")
    Single<AuthModel> loginWithMobile(@Body AuthMobileModel model);

    @POST("v1/user.bindmobile")
    Single<Object> bindUserMobile(@Body MobileModel model);

    @FormUrlEncoded
    @POST("v1/user.checkmobile")
    Single<CheckerModel> checkUserMobileExists(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("v1/sms.send")
    Single<Object> sendSms(@Field("mobile") String num);

    /**
     * Password reset and setupPassword send the same PasswordModel type, but this call ignores the
     * response content while setupPassword decodes an AuthModel.
     */
    @POST("v1/user.resetpass")
    Single<Object> resetPassword(@Body PasswordModel passwordModel);

    @GET("v1/user.snsinfo ")
    Single<BindMessageModel> bindMessage();

    /**
     * Each map entry becomes one query parameter, which lets callers send provider-specific keys
     * without a fixed signature. Retrofit throws if a key or value in the map is null.
     */
    @GET("v1/user.sns")
    Single<AuthModel> loginWithSns(@QueryMap Map<String, String> params);

    @GET("v1/user.bindsns")
    Single<Object> bindUserSns(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/user.nick")
    Single<Object> updateUserNick(@Field("nickname") String nickname);

    /**
     * The MultipartBody.Part carries its own name and headers, so the form field name of the
     * avatar is set by whoever builds the Part, not by this declaration.
     */
    @Multipart
    @POST("v1/user.upload_avatar")
    Single<UploadAvatarModel> uploadAvatar(@Part MultipartBody.Part avatar);

    /**
     * offset and limit page through the ranking lists, while show_limit is a separate value sent
     * with them. Every int parameter is always sent, including 0.
     */
    @GET("v1/rank.toplist")
    Single<List<TopRankingModel>> getTopRanking(@Query("section") int section, @Query("offset") int offset, @Query("limit") int limit, @Query("show_limit") int showLimit);

    @GET("v1/rank.name")
    Single<List<RankNameModel>> getRankName();

    @GET("v1/rank.list")
    Single<List<RankBookModel>> getRankList(@Query("type") String type, @Query("section") int section);

    @GET("v1/book.classlist")
    Single<List<GenreModel>> genre(@Query("section_id") int sectionId);

    /**
     * status and order are boxed Integer values: Retrofit leaves a null query value out of the
     * URL. The int parameters are always present, so genreList(1, "7", 0, 20, 2, null, null) sends
     * class_type, target_class_id, offset, limit and section_id only.
     */
    @GET("v1/book.list")
    Single<PaginationModel<SearchBookModel>> genreList(@Query("class_type") int classType, @Query("target_class_id") String targetClassId, @Query("offset") int offset, @Query("limit") int limit, @Query("section_id") int sectionId, @Query("status") Integer status, @Query("order") Integer order);

    /**
     * The SearchModel is serialized as the JSON body. The response is wrapped in PaginationModel,
     * unlike most list endpoints here, which return a bare List.
     */
    @POST("v1/search.multi")
    Single<PaginationModel<SearchBookModel>> search(@Body SearchModel searchModel);

    /**
     * The body is decoded straight into an array of strings, with no wrapping model.
     */
    @GET("v1/search.hot_keyword")
    Single<String[]> searchHotWords(@Query("section") int section);

    @GET("v1/banner.index")
    Single<List<BannerModel>> getStoreBanner(@Query("section") int section);

    @GET("v1/index.navigation")
    Single<List<StoreNavigationModel>> getStoreNavigation(@Query("section_id") int sectionId);

    @GET("v1/recommend.index")
    Single<List<StoreRecommendModel>> getStoreRecommend(@Query("section") int section);

    @GET("v1/recommend.index2")
    Single<List<StoreRecommendModel>> getStoreNewTypeRecommend(@Query("section") int section);

    @GET("v1/index.guessyoulike")
    Single<List<BookModel>> getStoreMoreRecommend(@Query("section") int section, @Query("offset") int offset, @Query("limit") int limit);

    @GET("v1/new_book.index")
    Single<List<StoreRecommendModel>> getNewBooks(@Query("section") int section);

    /**
     * section is nullable, so leaving it null drops the section filter from the query while the
     * topic type and paging are still sent.
     */
    @GET("v1/topic.topic_book_list")
    Single<List<BookTopicModel>> getBookTopic(@Query("topic_type") int topicType, @Query("section") Integer section, @Query("offset") int offset, @Query("limit") int limit);

    @GET("v1/topic.get_book_list")
    Single<BookTopicListModel> getBookTopicList(@Query("id") int id);

    @GET("v1/book.user_score")
    Single<ScoreModel> searchBookScore(@Query("book_id") int bookId);

    @GET("v1/recommend.freelist")
    Single<PaginationModel<LimitedFreeBookModel>> getLimitedFreeBooks(@Query("section") int section, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * commentType is the only nullable filter here; a null value omits comment_type, while target,
     * list type and paging are always sent.
     */
    @GET("v1/comment.list")
    Single<List<CommentModel>> commentList(@Query("comment_target") int commentTarget, @Query("comment_type") Integer commentType, @Query("list_type") int listType, @Query("offset") int offset, @Query("limit") int limit);

    @GET("v1/comment.my_comment_list")
    Single<List<CommentModel>> getUserCommentList(@Query("offset") int offset, @Query("limit") int limit);

    @GET("v1/comment.book_detail_list")
    Single<CommentListModel> bookDetailComment(@Query("comment_target") int commentTarget);

    @FormUrlEncoded
    @POST("v1/comment.vote")
    Single<MessageModel> voteComment(@Field("comment_id") int commentId);

    @GET("v1/user.cost_list")
    Single<List<CostBookModel>> getUserCostList(@Query("offset") int offset, @Query("limit") int limit);

    @GET("v1/user.cost_detail")
    Single<List<CostDetailModel>> getUserCostDetail(@Query("book_id") int bookId, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * Paging uses a next_id cursor returned with the previous page, not an offset. The same
     * pattern appears in requestActOperationAll and one getUserReadLog overload.
     */
    @GET("v1/user.eventLimitList")
    Single<GiftPackListModel> requestGiftPackageRecord(@Query("next_id") String nextId, @Query("limit") int limit);

    /**
     * position is sent as a form field.
     */
    @FormUrlEncoded
    @POST("v1/user.sign")
    Single<CheckInModel> checkIn(@Field("position") int position);

    @GET("v1/user.reward")
    Single<List<RewardDetailModel>> getRewardLog(@Query("offset") int offset, @Query("limit") int limit);

    @GET("v1/user.info")
    Single<UserModel> getUser();

    @GET("v1/user.charge")
    Single<List<PurchaseDetailModel>> getPurchaseLog(@Query("offset") int offset, @Query("limit") int limit);

    @GET("v1/user.premium")
    Single<List<PremiumModel>> getUserPremiumList(@Query("offset") int offset, @Query("limit") int limit);

    @GET("v1/myvip.simple")
    Single<VIPInfoModel> getUserVIPInfo();

    @GET("v1/myvip.detail")
    Single<UserVipOwnerModel> getUserVipOwner();

    @GET("v1/user.surplus")
    Single<BalanceModel> getUserBalance();

    @GET("v1/user.premium_more")
    Single<List<PremiumModel>> getUserOldPremiumList(@Query("offset") int offset, @Query("limit") int limit);

    @GET("v1/feedback.my_feedback_list")
    Single<List<UserFeedModel>> getUserFeedList(@Query("offset") int offset, @Query("limit") int limit);

    @GET("v1/feedback.detail")
    Single<List<FeedDetailModel>> getFeedDetailList(@Query("feed_id") int feedId);

    @POST("v1/feedback.add")
    @Multipart
    Single<MessageModel> uploadFeedBack(@Part("feed_content") RequestBody feedContent, @Part("parent_id") int parentId, @Part("feed_class") int feedClass, @Part("system") String system, @Part List<MultipartBody.Part> list);

    @POST("v1/feedback.add_chapter_error")
    Single<MessageModel> uploadReaderErrorBack(@Body Map<String, String> params);

    @GET("v1/version.tips")
    Single<AppVersionModel> getAppVersion();

    /**
     * shelfPull and shelfPush hit the same endpoint with the same request type; only the decoded
     * result differs. This call reads the returned cloud shelf list, while shelfPush ignores the
     * response content.
     */
    @POST("v1/shelf.sync")
    Single<List<CloudShelfModel>> shelfPull(@Body ShelfSyncModel shelfSyncModel);

    @POST("v1/shelf.sync")
    Single<Object> shelfPush(@Body ShelfSyncModel shelfSyncModel);

    /**
     * Save and delete both send a string map as the body and ignore the response content, so a
     * caller only learns success or failure.
     */
    @POST("v1/shelf.save")
    Single<Object> shelfSave(@Body Map<String, String> shelfSaveRequest);

    @POST("v1/shelf.delete")
    Single<Object> shelfDelete(@Body Map<String, String> shelfSaveRequest);

    @GET("v1/topic.relevant_list")
    Single<List<BookTopicModel>> getBookDetailBookTopic(@Query("section") int section, @Query("book_id") int bookId);

    @GET("v1/book.hot_list")
    Single<RecommendModel> getBookHotList(@Query("book_id") int bookId);

    /**
     * spreadShield is a boxed Boolean: null omits spread_shield, while true or false is sent as
     * that word. The same convention applies to the catalog, subscribe-info, content and
     * ordered-chapter calls below.
     */
    @GET("v1/book.show")
    Single<BookModel> getBook(@Query("book_id") int bookId, @Query("spread_shield") Boolean spreadShield);

    @POST("v1/book.batch")
    Single<List<BookModel>> getBookBatch(@Body BookBatchModel model);

    @GET("v1/chapter.batch_list")
    Single<BatchSubscribeCountModel> getBookBatchSubscribeCount();

    /**
     * Retrofit substitutes the URL-encoded bookId into {book_id}. For example, bookId 42 with sort
     * 1 requests v1/book/42/simple_chapters?sort=1, plus spread_shield when it is not null.
     */
    @GET("v1/book/{book_id}/simple_chapters")
    Single<SimpleBookCatalogModel> simpleBookCatalog(@Path("book_id") int bookId, @Query("sort") int sort, @Query("spread_shield") Boolean spreadShield);

    @GET("v1/chapter.subscribe_tips2")
    Single<ChapterSubscribeInfoModel> getChapterSubscribeInfo(@Query("book_id") int bookId, @Query("chapter_id") int chapterId, @Query("spread_shield") Boolean spreadShield);

    /**
     * The book and chapter IDs are always sent, so both must be valid ints; whatever the content
     * model holds is returned undecoded beyond the converter.
     */
    @GET("v1/chapter.encrypted")
    Single<ChapterContentModel> getChapterContent(@Query("book_id") int bookId, @Query("chapter_id") int chapterId, @Query("spread_shield") Boolean spreadShield);

    @GET("v1/chapter.ordered")
    Single<BookSubscriptionModel> getSubscribedChapterIds(@Query("book_id") int bookId, @Query("spread_shield") Boolean spreadShield);

    /**
     * Reward and vote send their amounts as form fields and ignore the response content.
     */
    @FormUrlEncoded
    @POST("v1/book.reward")
    Single<Object> rewardBook(@Field("book_id") int bookId, @Field("coin") int coin);

    @FormUrlEncoded
    @POST("v1/book.vote")
    Single<Object> voteBook(@Field("book_id") int bookId, @Field("vote_num") int voteNum);

    @GET("v1/recommend.splash")
    Single<SplashModel> getSplashRecommend();

    /**
     * getRecommend and getRecommendNew share this endpoint. The second adds a num query parameter
     * and otherwise builds the same request.
     */
    @GET("v1/recommend.get")
    Single<RecommendModel> getRecommend(@Query("app_page") String appPage, @Query("section") int section);

    @GET("v1/recommend.get")
    Single<RecommendModel> getRecommendNew(@Query("app_page") String appPage, @Query("section") int section, @Query("num") int num);

    /**
     * limit and chapterLimit are nullable, so either can be left off the query, while app_page,
     * book_id and offset are always sent.
     */
    @GET("v1/recommend.get_with_content")
    Single<EndPageBookModel> getEndPageBook(@Query("app_page") String appPage, @Query("book_id") int bookId, @Query("offset") int offset, @Query("limit") Integer limit, @Query("chapter_limit") Integer chapterLimit);

    @GET("v1/recommend.get_more")
    Single<StoreRecommendModel> getBookStoreMore(@Query("tj_id") String tjId, @Query("section") int section);

    @GET("v1/charge.navigation")
    Single<List<ActTabModel>> getActCenterTabs(@Query("currency") String currency);

    /**
     * The same endpoint is declared again as requestGiftPackage, with its two query parameters in
     * the opposite order and a different result model. Query order does not change which
     * parameters are sent.
     */
    @GET("v1/charge.limit_task")
    Single<ActCenterTaskModel> getLimitedActs(@Query("event_type") String eventType, @Query("currency") String currency);

    @GET("v1/ads.config")
    Single<AdsConfigModel> getAdsConfig();

    @GET("v1/ads.reward")
    Single<AdsRewardModel> getAdsReward();

    /**
     * The income and gold lists share WalletDetailsModel as their item type and page by offset and
     * limit.
     */
    @GET("v1/user.incomeList")
    Single<List<WalletDetailsModel>> incomeList(@Query("offset") int offset, @Query("limit") int limit);

    @GET("v1/user.goldlist")
    Single<List<WalletDetailsModel>> goldList(@Query("offset") int offset, @Query("limit") int limit);

    @GET("v1/share.params")
    Single<ShareContentModel> getShareContent(@Query("book_id") String bookId, @Query("share_type") String shareType);

    @GET("v1/book.extention")
    Single<CheckNewBookModel> isNewBook(@Query("book_id") int bookId);

    /**
     * Two path placeholders are filled from the arguments. For example, (10, 3, 1) requests
     * v1/chapter/10/3?auto_subscribe=1. auto_subscribe is a plain int, so it is always sent.
     */
    @GET("v1/chapter/{book_id}/{chapter_id}")
    Single<ChapterDetailModel> getChapter(@Path("book_id") int bookId, @Path("chapter_id") int chapterId, @Query("auto_subscribe") int autoSubscribe);

    /**
     * The batch-tips and batch calls take the same ChapterBatchModel body; this one decodes a
     * BatchSubscribeInfoModel, while getChapterContentBatch ignores the response content.
     */
    @POST("v1/chapter.batch_tips")
    Single<BatchSubscribeInfoModel> getBatchSubscribeInfo(@Body ChapterBatchModel model);

    @POST("v1/chapter.batch2")
    Single<Object> getChapterContentBatch(@Body ChapterBatchModel model);

    /**
     * The Alipay and WeChat order calls send the same OrderModel body and differ only in endpoint
     * and result model.
     */
    @POST("v1/charge.alipay")
    Single<AliPayModel> getAlipayOrder(@Body OrderModel payReqModel);

    @POST("v1/charge.weixin")
    Single<WechatPayModel> getWechatOrder(@Body OrderModel payReqModel);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment in the base URL. The request combines a serialized map body with two query
     * parameters.
     */
    @POST("/v1/charge.receive_task")
    Single<PaginationModel<GiftRewardsModel>> requestActTaskRewards(@Body Map<String, String> queryMap, @Query("event_type") String eventType, @Query("currency") String currency);

    @GET("v1/charge.task_list")
    Single<ActAllListModel> requestActOperationAll(@Query("next_id") String nextId, @Query("limit") int limit);

    @GET("v1/popup.list")
    Single<PopupActListModel> getPopupActs();

    /**
     * Both identifiers are sent as form fields, and the result is the shared MessageModel.
     */
    @FormUrlEncoded
    @POST("v1/charge.receive_prize")
    Single<MessageModel> getCouponCard(@Field("event_id") int eventId, @Field("prize_id") int prizeId);

    /**
     * Product list and quick product are fully driven by caller-built query maps, so the
     * parameters they send are set at each call site.
     */
    @GET("v1/charge.list")
    Single<PurchaseWithBannerModel> getProductList(@QueryMap Map<String, String> params);

    @GET("v1/charge.chapterItem")
    Single<PurchaseProductModel> getQuickProduct(@QueryMap Map<String, String> params);

    @GET("v1/mydiscount.simple")
    Single<DiscountInfoModel> getUserDiscountInfo();

    @GET("v1/user.cost_reduction")
    Single<DiscountReductionInfoModel> getUserDiscountReduction();

    @GET("v1/mydiscount.detail")
    Single<DiscountDetailInfoModel> userDiscountDetail(@Query("section") int section, @Query("channel_code") String channelCode);

    @GET("v1/product.discount2")
    Single<DiscountProductModel> getDiscountProduct(@Query("channel_code") String channelCode, @Query("currency") String currency);

    @GET("v1/user.cashlist")
    Single<List<ExchangeCashLogModel>> getExchangeCashLog(@Query("offset") int offset, @Query("limit") int limit);

    @GET("v1/user.cashinfo")
    Single<ExchangeCashLogDetailModel> getExchangeCashLogDetail(@Query("id") int id);

    @GET("v1/search.same_author")
    Single<List<SearchBookModel>> authorOtherBook(@Query("book_id") int bookId);

    /**
     * Reading the log for one book, saving it and pulling the user's logs use the same readlog
     * endpoint family. saveReadLog sends back the same ReadLogModel type this call returns.
     */
    @GET("v1/readlog.get")
    Single<ReadLogModel> getBookReadLog(@Query("book_id") int bookId);

    @POST("v1/readlog.save")
    Single<Object> saveReadLog(@Body ReadLogModel model);

    /**
     * getUserReadLog is overloaded on the same endpoint. This form pages by int offset, and the
     * next one pages by a String next_id cursor. Java picks the overload from the argument type.
     */
    @GET("v1/readlog.pull")
    Single<PaginationModel<ReadLogItemModel>> getUserReadLog(@Query("offset") int offset, @Query("limit") int limit);

    @GET("v1/readlog.pull")
    Single<PaginationModel<ReadLogItemModel>> getUserReadLog(@Query("next_id") String nextId, @Query("limit") int limit);

    /**
     * Delete and batch save send dedicated request types and both return the shared MessageModel.
     */
    @POST("v1/readlog.delete")
    Single<MessageModel> historyCloudDelete(@Body HistoryCloudDelete delete);

    @POST("v1/readlog.batchsave")
    Single<MessageModel> historyCloudsave(@Body HistoryCloudSave save);

    @POST("v1/user.email_register")
    Single<AuthModel> registerEmail(@Body EmailPasswordModel model);

    @GET("v1/charge.vip_list")
    Single<UserVIPInfoDetailModel> getUserVIPInfoDetail(@Query("channel_code") String channelCode);

    /**
     * PayPal completion sends the product and payment IDs as form fields and ignores the response
     * content.
     */
    @FormUrlEncoded
    @POST("v1/charge.paypal")
    Single<Object> completePayPal(@Field("product_id") String productId, @Field("payment_id") String paymentId);

    /**
     * Both Google Play completion calls send a string map body and decode RechargeSuccessModel;
     * they differ only in endpoint.
     */
    @POST("v1/charge.google")
    Single<RechargeSuccessModel> completeGooglePlay(@Body Map<String, String> queryMap);

    @POST("v1/charge.google_subscribe")
    Single<RechargeSuccessModel> completeGooglePlaySubscription(@Body Map<String, String> queryMap);

    @FormUrlEncoded
    @POST("v1/tag.add")
    Single<MessageModel> postTag(@Field("book_id") int bookId, @Field("tag") String tag);

    @GET("v1/tokenizer.url")
    Single<ShareTokenInfoModel> getShareTokenInfo(@Query("key") String key);

    /**
     * The body is decoded into a generic map, so callers read keys and cast values themselves.
     */
    @GET("v1/version.recharge")
    Single<Map<String, Object>> rechargeConfig();

    @POST("v1/comment.post")
    Single<MessageModel> postComment(@Body CommentPostModel model);

    @FormUrlEncoded
    @POST("v1/user.check_email")
    Single<EmailCheckModel> checkEmail(@Field("email") String email);

    @POST("v1/user.email_login")
    Single<AuthModel> emailLogin(@Body AuthEmailModel model);

    /**
     * The email-code calls come in pairs, a login form and a no-login form, that differ only in
     * endpoint. send_type is a caller-chosen string on each.
     */
    @FormUrlEncoded
    @POST("v1/user.check_emailcode_login")
    Single<MessageModel> checkEmailCodeLogin(@Field("email") String email, @Field("send_type") String sendType, @Field("email_code") String emailCode);

    @FormUrlEncoded
    @POST("v1/user.check_emailcode")
    Single<MessageModel> checkEmailCodeNoLogin(@Field("email") String email, @Field("send_type") String sendType, @Field("email_code") String emailCode);

    /**
     * This login variant also sends a code field, which sendEmailCodeNoLogin does not.
     */
    @FormUrlEncoded
    @POST("v1/user.send_email_login")
    Single<MessageModel> sendEmailCodeLogin(@Field("email") String email, @Field("send_type") String sendType, @Field("code") String code);

    @FormUrlEncoded
    @POST("v1/user.send_email")
    Single<MessageModel> sendEmailCodeNoLogin(@Field("email") String email, @Field("send_type") String sendType);

    /**
     * Setting the email password sends four form fields and returns AuthModel, the same type as
     * the login calls.
     */
    @FormUrlEncoded
    @POST("v1/user.email_set_pass")
    Single<AuthModel> setEmailPassword(@Field("email") String email, @Field("password") String password, @Field("email_code") String emailCode, @Field("send_type") String sendType);

    @FormUrlEncoded
    @POST("v1/user.password_check")
    Single<MessageModel> emailPasswordCheck(@Field("password") String password);

    @POST("v1/user.setpass")
    Single<AuthModel> setupPassword(@Body PasswordModel passwordModel);

    /**
     * The push ID is sent as a query parameter on a GET, and the response content is ignored.
     */
    @GET("v1/firebase.upload_id")
    Single<Object> setupUserFirebasePushId(@Query("push_id") String pushId);

    /**
     * orderType is an int form field and is always sent; null strings among the fields are left
     * out of the form.
     */
    @FormUrlEncoded
    @POST("v1/order.create")
    Single<PaymentOrderModel> createOrder(@Field("product_id") String productId, @Field("channel_code") String channelCode, @Field("order_type") int orderType);

    @GET("v1/order.latest_query")
    Single<PaymentOrderModel> queryPendingOrder(@Query("channel_code") String channelCode);

    /**
     * The reading duration is sent as an int form field named during.
     */
    @FormUrlEncoded
    @POST("v1/report.reading")
    Single<ReadingReportModel> reportReadingTime(@Field("during") int during);

    /**
     * This detail list pages by offset only and has no limit parameter.
     */
    @GET("v1/user.batch_detail")
    Single<List<BatchSubscribeDetailModel>> getBatchSubscribeDetail(@Query("book_id") int bookId, @Query("parent_id") int parentId, @Query("offset") int offset);

    @GET("v1/sign.continued_list")
    Single<WelfareSignModel> getWelfareSign();

    /**
     * Exchanging coin and exchanging money post the same single cash field to different endpoints.
     */
    @FormUrlEncoded
    @POST("v1/freewithdraw.gold")
    Single<MessageModel> exchangeCoin(@Field("cash") int cash);

    @FormUrlEncoded
    @POST("v1/freewithdraw.cash")
    Single<MessageModel> exchangeMoney(@Field("cash") int cash);

    @FormUrlEncoded
    @POST("v1/freetask.bind_introducer")
    Single<InvitationAwardModel> getInvitationAward(@Field("invite_code") String inviteCode);

    @FormUrlEncoded
    @POST("v1/freetask.once")
    Single<Object> reportOnceTaskComplete(@Field("task_id") int taskId);

    /**
     * Both timestamp-based task calls send an int form field and ignore the response content.
     */
    @FormUrlEncoded
    @POST("v1/freetask.dailyshare")
    Single<Object> reportShareTaskComplete(@Field("timestamp") int timestamp);

    @FormUrlEncoded
    @POST("v1/freetask.get_read_gold")
    Single<Object> getReadCoin(@Field("timestamp") int timestamp);

    /**
     * join_fuel is always sent, while onceTaskType is nullable, so once_task_type is omitted when
     * it is null.
     */
    @GET("v1/welfare.daily")
    Single<BenefitsModel> getListBenefits(@Query("join_fuel") int joinFuel, @Query("once_task_type") Integer onceTaskType);

    @FormUrlEncoded
    @POST("v1/task.finish")
    Single<MessageModel> finishBenefits(@Field("id") int id);

    /**
     * The WelfareReceiveModel is serialized as the body, unlike finishBenefits, which sends one
     * form field.
     */
    @POST("v1/welfare.receive")
    Single<MessageModel> requestBenefits(@Body WelfareReceiveModel welfareReceiveModel);

    /**
     * offset and limit are both nullable Integer values, so the call can be made with user_status
     * alone and no paging parameters.
     */
    @GET("v1/prize.use_prize_list")
    Single<BenefitsCardListModel<BenefitsCardModel>> requestBenefitsList(@Query("user_status") int userStatus, @Query("offset") Integer offset, @Query("limit") Integer limit);

    @FormUrlEncoded
    @POST("v1/prize.use_prize")
    Single<CouponPopupModel> useCoupon(@Field("id") int id);

    @GET("v1/popup.adsense")
    Single<ActOperationListModel> requestActOperation(@Query("pop_position") int popPosition);

    /**
     * The response is decoded into a map keyed by string, with one UserActionPopActionDetailModel
     * per key.
     */
    @GET("v1/popup.report")
    Single<Map<String, UserActionPopActionDetailModel>> getUserActionDialogPageData(@Query("pop_position") String popPosition);

    @GET("v1/popup.all")
    Single<UserActionDialogDataModel> getUserActionDialogData();

    @GET("v1/fuel.info")
    Single<FuelPackageModel> getFuelPackage();

    @GET("v1/charge.limit_task")
    Single<GiftPackageModel> requestGiftPackage(@Query("currency") String currency, @Query("event_type") String eventType);

    /**
     * The body is decoded directly into a Boolean, not into a wrapping model.
     */
    @GET("v1/fuel.receive")
    Single<Boolean> requestFuelReward();

    @GET("v1/product.vip")
    Single<FuelPackageCardModel> getFuelPackageCards(@Query("channel_code") String channelCode, @Query("currency") String currency);

    @GET("v1/fuel.logs")
    Single<PaginationModel<FuelLogItemModel>> getFuelLogs(@Query("offset") int offset, @Query("limit") int limit);

    /**
     * hidden_book, section and paging are all plain ints and are always sent.
     */
    @GET("v1/recommend.rand_banner")
    Single<List<SelectedModel>> getRandBanner(@Query("hidden_book") int hiddenBook, @Query("section") int section, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * The featured-special and featured calls take identical parameters and item types and differ
     * only in endpoint.
     */
    @GET("v1/recommend.featured_special")
    Single<List<SelectedRecommendModel>> getChkSelected(@Query("section") int section, @Query("offset") int offset, @Query("limit") int limit);

    @GET("v1/recommend.featured")
    Single<List<SelectedRecommendModel>> getSelected(@Query("section") int section, @Query("offset") int offset, @Query("limit") int limit);

    @GET("v1/redeem.exchange")
    Single<Object> rewardCode(@Query("redeem_code") String redeemCode);

    /**
     * is_html is an int flag that is always sent with the paging values.
     */
    @GET("v1/messagecenter.list")
    Single<List<MessageListModel>> getListMessage(@Query("offset") int offset, @Query("limit") int limit, @Query("is_html") int isHtml);

    @GET("v1/sign.continued2")
    Single<DialogRecommendModel> welfareCheckIn(@Query("section") int section, @Query("ads") int ads);

    @GET("v1/recommend.get_vip_list")
    Single<List<StoreRecommendModel>> getVIPBookRecommend();

    /**
     * The score target and both rating values are int form fields, so each is always present in
     * the form.
     */
    @FormUrlEncoded
    @POST("v1/score.post")
    Single<MessageModel> postBookScore(@Field("score_target") int scoreTarget, @Field("translation_quality") int translationQuality, @Field("story_development") int storyDevelopment);

    @GET("v1/notification.background_icon")
    Single<List<ThemeConfigModel>> getAppThemeConfig();

    @GET("v1/notification.usercenter")
    Single<UserBadgeModel> getUserNotification();

    @GET("v1/item_recommend.index")
    Single<TopicRecommendModel> getTopicRecommend(@Query("id") String id, @Query("section") int section);

    /**
     * Cancelling an order is a GET with the order ID in the query, and it returns the shared
     * MessageModel.
     */
    @GET("v1/order.cancel")
    Single<MessageModel> cancelOrder(@Query("order_id") String orderId);
}
