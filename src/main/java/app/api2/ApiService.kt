/*
 * Declares the Retrofit HTTP contract between the app and its backend: each method maps to one
 * endpoint and says how its arguments become path segments, query parameters, form fields,
 * multipart parts or a converted request body. Retrofit builds the implementation at runtime. Most
 * methods return an RxJava Single or Completable, and these are cold, so no request goes out until
 * subscription and each new subscription sends its own request. Single emits the converted body,
 * while Completable discards the body and only reports success or failure. Both error with
 * HttpException on a non-2xx status, and one suspend method returns the body directly. The
 * interface holds no state, so calls share nothing beyond what the server keeps.
 */
package app.api2

import com.elritix.data.network.model.MessageModel
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.ActAllListModel
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.ActOperationModel
import com.elritix.data.network.model.ActQuickMapModel
import com.elritix.data.network.model.AdRewardModel
import com.elritix.data.network.model.AdsConfigModel
import com.elritix.data.network.model.AdsConfigsModel
import com.elritix.data.network.model.AdsRewardModel
import com.elritix.data.network.model.AliPayModel
import com.elritix.data.network.model.AppConfigModel
import com.elritix.data.network.model.AppVersionModel
import com.elritix.data.network.model.AppVersionNewModel
import com.elritix.data.network.model.AuthModel
import com.elritix.data.network.model.AuthUuidModel
import com.elritix.data.network.model.AuthorFollowStatusModel
import com.elritix.data.network.model.BalanceModel
import com.elritix.data.network.model.BannerModel
import com.elritix.data.network.model.BaseDataModel
import com.elritix.data.network.model.BatchSubscribeCountModel
import com.elritix.data.network.model.BatchSubscribeDetailModel
import com.elritix.data.network.model.BatchSubscribeInfoModel
import com.elritix.data.network.model.BenefitsCardListModel
import com.elritix.data.network.model.BenefitsCardModel
import com.elritix.data.network.model.BenefitsModel
import com.elritix.data.network.model.BindAccountModel
import com.elritix.data.network.model.BindDeviceModel
import com.elritix.data.network.model.BindMessageModel
import com.elritix.data.network.model.BookAdFreeTimeModel
import com.elritix.data.network.model.BookClubListModel
import com.elritix.data.network.model.BookDetailTodayBookModel
import com.elritix.data.network.model.BookEndRelationModel
import com.elritix.data.network.model.BookFreeInfoModel
import com.elritix.data.network.model.BookListDetailModel
import com.elritix.data.network.model.BookListIdModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.BookRecommendModel
import com.elritix.data.network.model.BookRewardModel
import com.elritix.data.network.model.BookShelfPullDataModel
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.model.BookTopicListModel
import com.elritix.data.network.model.BookTopicModel
import com.elritix.data.network.model.BookUrgeUpdateInfoModel
import com.elritix.data.network.model.ChapterAuthorWordModel
import com.elritix.data.network.model.ChapterConfigModel
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.data.network.model.ChapterDownloadListModel
import com.elritix.data.network.model.ChapterSubscribeInfoModel
import com.elritix.data.network.model.CheckInModel
import com.elritix.data.network.model.CheckNewBookModel
import com.elritix.data.network.model.CheckerModel
import com.elritix.data.network.model.CloudShelfModel
import com.elritix.data.network.model.ComplaintChapterModel
import com.elritix.data.network.model.CostBookModel
import com.elritix.data.network.model.CostDetailModel
import com.elritix.data.network.model.CouponPopupModel
import com.elritix.data.network.model.DLMessageDataModel
import com.elritix.data.network.model.DailyRewardsModel
import com.elritix.data.network.model.DedicatedCouponInfoModel
import com.elritix.data.network.model.DeeplinkEventModel
import com.elritix.data.network.model.DialogRecommendModel
import com.elritix.data.network.model.DiscountDetailInfoModel
import com.elritix.data.network.model.DiscountInfoModel
import com.elritix.data.network.model.DiscountProductModel
import com.elritix.data.network.model.DiscountReductionInfoModel
import com.elritix.data.network.model.DiscoverChannelListModel
import com.elritix.data.network.model.DramaRecordListModel
import com.elritix.data.network.model.EmailCheckModel
import com.elritix.data.network.model.EndPageBookModel
import com.elritix.data.network.model.ExchangeListModel
import com.elritix.data.network.model.ExitReaderRecommendModel
import com.elritix.data.network.model.FanRanksListModel
import com.elritix.data.network.model.FeedDetailModel
import com.elritix.data.network.model.FollowedAuthorsModel
import com.elritix.data.network.model.FreeChapterDownloadModel
import com.elritix.data.network.model.FuelLogItemModel
import com.elritix.data.network.model.FuelPackageCardModel
import com.elritix.data.network.model.FuelPackageModel
import com.elritix.data.network.model.GenreModel
import com.elritix.data.network.model.GiftPackItemModel
import com.elritix.data.network.model.HomeForYouBookModel
import com.elritix.data.network.model.InviteEventModel
import com.elritix.data.network.model.LastPageBookInfoModel
import com.elritix.data.network.model.LibraryBookListModel
import com.elritix.data.network.model.LimitedFreeBookModel
import com.elritix.data.network.model.MessageDataModel
import com.elritix.data.network.model.MessageListModel
import com.elritix.data.network.model.MonTicketModel
import com.elritix.data.network.model.MonthCardProductModel
import com.elritix.data.network.model.MotionMenuModel
import com.elritix.data.network.model.NewGenreListModel
import com.elritix.data.network.model.PassCodeVerifyModel
import com.elritix.data.network.model.PaymentChannelsModel
import com.elritix.data.network.model.PaymentChannelsPayListModel
import com.elritix.data.network.model.PaymentOrderModel
import com.elritix.data.network.model.PersonalTagAndClassListModel
import com.elritix.data.network.model.PersonalizedAllTagModel
import com.elritix.data.network.model.PersonalizedBookModel
import com.elritix.data.network.model.PersonalizedExpandBookModel
import com.elritix.data.network.model.PersonalizedFilterModel
import com.elritix.data.search.network.model.PlaceholderListModel
import com.elritix.data.network.model.PointWallListModel
import com.elritix.data.network.model.PreferenceBookListModel
import com.elritix.data.network.model.PreferenceModel
import com.elritix.data.network.model.PremiumModel
import com.elritix.data.network.model.ProofreadInfoModel
import com.elritix.data.network.model.PurchaseDetailModel
import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.data.network.model.PurchaseWithBannerModel
import com.elritix.data.network.model.PurchaseWithVipModel
import com.elritix.data.network.model.RankBookModel
import com.elritix.data.network.model.RankNameModel
import com.elritix.data.network.model.RankingBookListModel
import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.ReadLogItemModel
import com.elritix.data.network.model.ReadLogModel
import com.elritix.data.network.model.ReaderExchangeListModel
import com.elritix.data.network.model.ReaderNativeAdRewardInfoModel
import com.elritix.data.network.model.ReaderWelfareCenterModel
import com.elritix.data.network.model.ReadingReportModel
import com.elritix.data.network.model.RecentCollectModel
import com.elritix.data.network.model.RechargeSuccessModel
import com.elritix.data.network.model.Recommend2Model
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.ReminderBookListModel
import com.elritix.data.network.model.ReserveChapterModel
import com.elritix.data.network.model.RetainPaymentModel
import com.elritix.data.network.model.RewardDetailModel
import com.elritix.data.network.model.RewardItemModel
import com.elritix.data.network.model.RewardRecommendModel
import com.elritix.data.network.model.RewardTopThreeModel
import com.elritix.data.search.network.model.SameAuthorBooksModel
import com.elritix.data.network.model.ScoreModel
import com.elritix.data.network.model.SearchBookModel
import com.elritix.data.network.model.SearchFilterModel
import com.elritix.data.search.network.model.SearchHotBookModel
import com.elritix.data.network.model.SearchHotModel
import com.elritix.data.network.model.SelectBookListModel
import com.elritix.data.network.model.SelectedModel
import com.elritix.data.network.model.SelectedRecommendModel
import com.elritix.data.network.model.ShareContentModel
import com.elritix.data.network.model.ShareInfoModel
import com.elritix.data.network.model.ShareTokenInfoModel
import com.elritix.data.network.model.ShelfGradeBookModel
import com.elritix.data.network.model.ShieldListModel
import com.elritix.data.network.model.SimpleBookCatalogModel
import com.elritix.data.network.model.SplashModel
import com.elritix.data.network.model.StoreNavigationModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.SubRecommendModel
import com.elritix.data.network.model.ThemeConfigModel
import com.elritix.data.network.model.TipsChapterDownloadModel
import com.elritix.data.network.model.TopRankingModel
import com.elritix.data.network.model.TopicRecommendModel
import com.elritix.data.network.model.TortBookInfoModel
import com.elritix.data.network.model.UpdateBookListModel
import com.elritix.data.network.model.UploadAvatarModel
import com.elritix.data.network.model.UserBadgeModel
import com.elritix.data.network.model.UserFeedModel
import com.elritix.data.network.model.UserModel
import com.elritix.data.network.model.UserProofreadModel
import com.elritix.data.network.model.UserVIPInfoDetailModel
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.data.network.model.VIPInfoModel
import com.elritix.data.network.model.VipDailyRewardsModel
import com.elritix.data.network.model.VipPageDataModel
import com.elritix.data.network.model.VipPreemptInfoModel
import com.elritix.data.network.model.VipPrivilegeInfoModel
import com.elritix.data.network.model.VoteMonTicketModel
import com.elritix.data.network.model.WalletDetailsModel
import com.elritix.data.network.model.WebViewAdConfigModel
import com.elritix.data.network.model.WechatPayModel
import com.elritix.data.network.model.WelfareSignModel
import com.elritix.data.network.request.AudioCollectionSyncModel
import com.elritix.data.network.request.AuthEmailModel
import com.elritix.data.network.request.AuthMobileModel
import com.elritix.data.network.request.BatchMessageModel
import com.elritix.data.network.request.BookBatchModel
import com.elritix.data.network.request.ChapterBatchModel
import com.elritix.data.network.request.CollectDramaOptModel
import com.elritix.data.network.request.DLBatchMessageModel
import com.elritix.data.network.request.DeleteBookListModel
import com.elritix.data.network.request.DeleteDramaRecordModel
import com.elritix.data.network.model.EmailPasswordModel
import com.elritix.data.network.request.ExchangeFreeAdTimeModel
import com.elritix.data.network.request.FreeExchangeModel
import com.elritix.data.network.request.HistoryCloudDelete
import com.elritix.data.network.request.HistoryCloudSave
import com.elritix.data.network.request.HomeForYouExposeRequestModel
import com.elritix.data.network.request.HomeForYouRequestModel
import com.elritix.data.network.request.LikeOrCollectBookListModel
import com.elritix.data.network.request.MobileModel
import com.elritix.data.network.request.OrderModel
import com.elritix.data.network.request.PasswordModel
import com.elritix.data.network.request.PersonalizedBlockBookModel
import com.elritix.data.network.request.PersonalizedBookExposeModel
import com.elritix.data.network.request.PrefersModel
import com.elritix.data.network.request.ProofreadPostModel
import com.elritix.data.network.request.RegisterModel
import com.elritix.data.network.request.ReportBookListModel
import com.elritix.data.network.request.ReportDramaRecordListModel
import com.elritix.data.network.request.RequestBookListModel
import com.elritix.data.network.request.RequestMyBookListModel
import com.elritix.data.network.request.SaveBookListModel
import com.elritix.data.network.request.SavePersonalizedSubClassModel
import com.elritix.data.network.request.SavePersonalizedTagModel
import com.elritix.data.network.request.SavePreferModel
import com.elritix.data.network.request.SearchByBookNameModel
import com.elritix.data.network.request.SearchModel
import com.elritix.data.network.request.ShelfSyncModel
import com.elritix.data.network.model.SnsModel
import com.elritix.data.network.model.TagsSearchModel
import com.elritix.data.network.request.WelfareFinishModel
import com.elritix.data.network.request.WelfareReceiveModel

import io.reactivex.Completable
import io.reactivex.Single

import kotlin.jvm.JvmSuppressWildcards

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.*

interface ApiService {
    // Offset/limit paging, with parameters appended in declaration order: getGuessYouLike(1, 20,
    // 10, "x") requests v1/index.guessyoulike?section=1&offset=20&limit=10&channel_id=x.
    @GET("v1/index.guessyoulike")
    fun getGuessYouLike(
        @Query("section") sectionId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("channel_id") channelId: String
    ): Single<List<BookModel>>

    // Sends the same four parameters as getGuessYouLike, but the response is decoded into the
    // UpdateBookListModel wrapper instead of a bare list.
    @GET("v1/index.updateBookList")
    fun getUpdateBookList(
        @Query("section") sectionId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("channel_id") channelId: String
    ): Single<UpdateBookListModel>

    // The book id is substituted into the path, and `reverse` travels as the "sort" key. A null
    // `shield` leaves spread_shield out of the URL; true or false is sent as the text "true" or
    // "false".
    @GET("v1/book/{book_id}/simple_chapters")
    fun getSimpleChapters(
        @Path("book_id") bookId: Int,
        @Query("sort") reverse: Int,
        @Query("spread_shield") shield: Boolean?
    ): Single<SimpleBookCatalogModel>

    // Both ids are path segments, so (12, 345, 1) becomes v1/chapter/12/345?auto_subscribe=1. The
    // segments are non-null Ints, so Retrofit's null-path check can never fail here.
    @GET("v1/chapter/{book_id}/{chapter_id}")
    fun getChapterDetail(
        @Path("book_id") bookId: Int,
        @Path("chapter_id") chapterId: Int,
        @Query("auto_subscribe") autoSubscribe: Int
    ): Single<ChapterDetailModel>

    // The chapter2 variant of getChapterDetail. It adds is_preview_content and reading_method
    // (filled from `type`) and decodes into ChapterDetailNewModel; the two methods hit different
    // paths and are independent.
    @GET("v1/chapter2/{book_id}/{chapter_id}")
    fun getChapterDetailNew(
        @Path("book_id") bookId: Int,
        @Path("chapter_id") chapterId: Int,
        @Query("auto_subscribe") autoSubscribe: Int,
        @Query("is_preview_content") previewContent: Int,
        @Query("reading_method") type: String
    ): Single<ChapterDetailNewModel>

    @GET("v1/cfg/appCommon")
    fun getAppConfig(@Query("section") sectionId: Int): Single<AppConfigModel>

    // Takes the same three parameters and returns the same element type as getSelectedRecommend;
    // only the endpoint name differs.
    @GET("v1/recommend.featured_special")
    fun getFeaturedSpecial(
        @Query("section") sectionId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<SelectedRecommendModel>>

    @GET("v1/recommend.featured")
    fun getSelectedRecommend(
        @Query("section") sectionId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<SelectedRecommendModel>>

    // channel_id is an Int here, while getGuessYouLike and getUpdateBookList send the same key as
    // a String.
    @GET("v1/banner.indexV2")
    fun getBanners(
        @Query("section") sectionId: Int,
        @Query("channel_id") channelId: Int
    ): Single<List<BannerModel>>

    // A null sectionId drops the section key from the URL entirely rather than sending an empty
    // value; the other three parameters are always present.
    @GET("v1/topic.topic_book_list")
    fun getTopicBookListByType(
        @Query("topic_type") topicType: Int,
        @Query("section") sectionId: Int?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<BookTopicModel>>

    // The AuthMobileModel is serialized by whichever converter the Retrofit instance is built
    // with; the result carries the same AuthModel type as the other login and register calls.
    @POST("v1/user.login")
    fun loginByMobile(
        @Body request: AuthMobileModel
    ): Single<AuthModel>

    // The form body is URL-encoded by Retrofit, so characters such as "@" in the email become %40
    // in email=...&email_code=....
    @FormUrlEncoded
    @POST("v1/user.emailCodeLogin")
    fun loginByEmailCode(
        @Field("email") email: String,
        @Field("email_code") code: String
    ): Single<AuthModel>

    // Cursor paging: the request carries last_book_id instead of an offset. A null `ids` omits
    // subclass_ids. `sort` is sent as sort_type and `page` as from_page.
    @GET("v1/pr2/v2/book/getList")
    fun getPersonalizedBookList(
        @Query("section") sectionId: Int,
        @Query("last_book_id") lastBookId: Int,
        @Query("subclass_ids") ids: String?,
        @Query("book_status") status: Int,
        @Query("sort_type") sort: String,
        @Query("limit") limit: Int,
        @Query("from_page") page: String
    ): Single<PersonalizedFilterModel>

    @GET("v1/pr2/v2/tag/getList")
    fun getPersonalizedTagList(
        @Query("section") sectionId: Int
    ): Single<PersonalTagAndClassListModel>

    // A Completable: the response body is discarded, success means a 2xx status, and any other
    // status ends in HttpException.
    @POST("v1/pr2/v2/tag/opt")
    fun savePersonalizedTags(
        @Body body: SavePersonalizedTagModel
    ): Completable

    // The path has no v2 segment, unlike the neighbouring tag and book "opt" calls; the body is
    // converted the same way.
    @POST("v1/pr2/class/opt")
    fun savePersonalizedSubClass(
        @Body body: SavePersonalizedSubClassModel
    ): Completable

    @POST("v1/pr2/v2/book/opt")
    fun saveBlockBooks(
        @Body body: PersonalizedBlockBookModel
    ): Completable

    // `readTime` goes out under the key read_long, and `chapterCode` is sent alongside `chapterId`
    // as a separate key.
    @GET("v1/cfg/chapter")
    fun getChapterConfig(
        @Query("section") section: Int,
        @Query("book_id") bookId: Int,
        @Query("chapter_id") chapterId: Int,
        @Query("chapter_code") chapterCode: Int,
        @Query("read_long") readTime: Int
    ): Single<ChapterConfigModel>

    // Multipart: each named @Part becomes a form-data part under that name. The content
    // RequestBody is sent as given, and the Int and String parts pass through the converter. Every
    // element of `parts` is appended with its own name and headers, so an empty list adds no file
    // parts.
    @Multipart
    @POST("v1/feedback.add")
    fun addFeedback(
        @Part("feed_content") content: RequestBody,
        @Part("parent_id") parentId: Int,
        @Part("feed_class") feedClass: Int,
        @Part("system") system: String,
        @Part parts: List<MultipartBody.Part>
    ): Single<MessageModel>

    @GET("v1/feedback.detail")
    fun getFeedDetail(
        @Query("feed_id") feedId: Int
    ): Single<List<FeedDetailModel>>

    // @Deprecated("") only raises a compiler warning at Kotlin call sites; the request that goes
    // out is unchanged.
    @GET("v1/hotsearch.words")
    @Deprecated("")
    fun getHotSearchWords(): Single<SearchHotModel>

    // A null sectionId omits section, so the request becomes the bare path with no query string.
    @GET("v1/hotsearch.book")
    @Deprecated("")
    fun getHotSearchBooks(
        @Query("section") sectionId: Int?
    ): Single<SearchHotBookModel>

    @GET("v1/search.placeholder_list")
    @Deprecated("")
    fun getSearchPlaceholders(
        @Query("section") section: Int,
        @Query("num") num: Int
    ): Single<PlaceholderListModel>

    // `getCurrent` travels as is_get_current_book; both parameters are non-null and always sent.
    @GET("v1/search.same_author")
    fun getSameAuthorList(
        @Query("book_id") bookId: Int,
        @Query("is_get_current_book") getCurrent: Int
    ): Single<List<SearchBookModel>>

    // The generic PaginationModel<SearchBookModel> type is kept in full and handed to the
    // converter, so the element type of the page is decoded as well.
    @POST("v1/search.multi")
    @Deprecated("")
    fun searchMulti(
        @Body request: SearchModel
    ): Single<PaginationModel<SearchBookModel>>

    @POST("v1/search.book_tags")
    @Deprecated("")
    fun searchBookTags(
        @Body request: TagsSearchModel
    ): Single<PaginationModel<SearchBookModel>>

    // The body is decoded straight into a String array instead of a model class.
    @GET("v1/search.hot_keyword")
    @Deprecated("")
    fun getHotKeywords(
        @Query("section") section: Int
    ): Single<Array<String>>

    // group_id is passed as a String, while the section key is an Int, as in the rest of the
    // search calls.
    @GET("v1/search.tag_group")
    @Deprecated("")
    fun searchTagGroup(
        @Query("group_id") groupId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("section") sectionId: Int
    ): Single<PaginationModel<SearchBookModel>>

    @POST("v1/search.filters")
    @Deprecated("")
    fun getSearchFilters(
        @Body request: SearchModel
    ): Single<SearchFilterModel>

    // Posts the same paginated response shape as searchMulti and searchBookTags, but with a
    // SearchByBookNameModel body.
    @POST("v1/search.book_name")
    @Deprecated("")
    fun searchBookName(
        @Body request: SearchByBookNameModel
    ): Single<PaginationModel<SearchBookModel>>

    // `newUser` goes out as new_user; getNewUserRecommend sends a similarly named value under the
    // key is_new_user.
    @GET("v1/recommend.index2")
    fun getStoreRecommend2(
        @Query("section") sectionId: Int,
        @Query("new_user") newUser: Int
    ): Single<List<StoreRecommendModel>>

    @GET("v1/recommend.get_vip_list")
    fun getVipRecommendList(): Single<List<StoreRecommendModel>>

    // A path with a leading slash is absolute to Retrofit: it keeps only the host of the base URL
    // and drops any path segments the base URL has. The path is sent spelled exactly as written,
    // and next_id serves as the paging cursor.
    @GET("/v1/recommend.discoun_book")
    fun getDiscountBook(
        @Query("id") id: Int,
        @Query("limit") limit: Int,
        @Query("next_id") nextId: Int
    ): Single<StoreRecommendModel>

    // Hits the same endpoint and sends the same parameters as getRecommend2, but decodes into
    // RecommendModel. A null num omits that key.
    @GET("v1/recommend.get")
    @Deprecated("")
    fun getRecommendByPage(
        @Query("app_page") type: String,
        @Query("section") sectionId: Int,
        @Query("num") num: Int?
    ): Single<RecommendModel>

    // `bookId` is sent as hidden_book, and offset/limit page the result list.
    @GET("v1/recommend.rand_banner")
    fun getRandomBanner(
        @Query("hidden_book") bookId: Int,
        @Query("section") sectionId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<SelectedModel>>

    @GET("v1/recommend.tag_group_list")
    fun getNewGenreList(
        @Query("section") sectionId: Int
    ): Single<NewGenreListModel>

    @GET("v1/user.info")
    fun getUserInfo(): Single<UserModel>

    @GET("v1/complaint.user_shield_list")
    fun getShieldList(): Single<ShieldListModel>

    // `id` goes out as tj_id (a String) and `onlyCurrent` as is_only_current. The result is a
    // single StoreRecommendModel, the same type refreshRecommendPosition returns.
    @GET("v1/recommend.get_more")
    fun getMoreRecommend(
        @Query("tj_id") id: String,
        @Query("section") section: Int,
        @Query("is_only_current") onlyCurrent: Int
    ): Single<StoreRecommendModel>

    // The bookRank2 tab list. getRankingTabs calls bookRank.list and decodes into the same
    // RankingTabListModel.
    @GET("v1/bookRank2.list")
    fun getRankingTabs2(
        @Query("section") sectionId: Int
    ): Single<RankingTabListModel>

    @GET("v1/book.user_score")
    fun getUserScore(
        @Query("book_id") bookId: Int
    ): Single<ScoreModel>

    // Page-number paging: `page` and `limit` are sent as given, with no offset. getRankingBookList
    // is the bookRank variant and also takes an optional rank_type_id.
    @GET("v1/bookRank2.book_list")
    fun getRankingBookList2(
        @Query("rank_id") rankId: String,
        @Query("section") sectionId: Int,
        @Query("limit") limit: Int,
        @Query("page") page: Int
    ): Single<RankingBookListModel>

    // vote2 decodes into MessageModel; voteBookOld posts the same two fields to book.vote and
    // keeps the raw Any result.
    @FormUrlEncoded
    @POST("v1/book.vote2")
    fun voteBook(
        @Field("book_id") bookId: Int,
        @Field("vote_num") voteNumber: Int
    ): Single<MessageModel>

    // The three pr3 calls share a path prefix. This one reads a list, and the show and click posts
    // below report back as Completables.
    @POST("v1/pr3/list")
    fun getHomeForYouBooks(
        @Body body: HomeForYouRequestModel
    ): Single<HomeForYouBookModel>

    @POST("v1/pr3/show")
    fun postHomeForYouShow(
        @Body body: HomeForYouExposeRequestModel
    ): Completable

    // Every map entry is serialized by the converter, so the caller decides which keys the click
    // report carries.
    @POST("v1/pr3/click")
    fun postHomeForYouClick(
        @Body body: Map<String, String>
    ): Completable

    @GET("v1/index.quickentry")
    fun getQuickEntry(): Single<ActQuickMapModel>

    // pop_position is an Int here; getUserActionDialogPageData sends the same key as a String.
    @GET("v1/popup.adsense")
    fun getPopupAds(@Query("pop_position") popPosition: Int): Single<ActOperationListModel>

    /** The operation popups of every page (ActionDialogWorker). */
    @GET("v1/popup.all")
    fun getUserActionDialogData(): Single<com.elritix.data.network.model.UserActionDialogDataModel>

    /** One page's popup actions, by action (a page whose popups are fetched at runtime). */
    @GET("v1/popup.report")
    fun getUserActionDialogPageData(@Query("pop_position") popPosition: String): Single<Map<String, com.elritix.data.network.model.UserActionPopActionDetailModel>>

    @GET("v1/version.tips")
    fun getVersionTips(): Single<AppVersionModel>

    @GET("v1/notification.usercenter")
    fun getUserCenterBadge(): Single<UserBadgeModel>

    // Leading slash, so this path is resolved from the host root, like getDiscountBook. The result
    // is left untyped as Any.
    @POST("/v1/user.snscancel")
    fun cancelSns(
        @Body request: SnsModel
    ): Single<Any>

    // A null `code` drops the code field from the form. email and send_type are always present, so
    // the form body is never empty.
    @FormUrlEncoded
    @POST("v1/user.send_email_login")
    fun sendEmailLogin(
        @Field("email") email: String,
        @Field("send_type") type: String,
        @Field("code") code: String?
    ): Single<MessageModel>

    // Sends the same three fields as checkEmailCodeLogin to a different endpoint. Each field is
    // non-null, so all three are always present.
    @FormUrlEncoded
    @POST("v1/user.check_emailcode")
    fun checkEmailCode(
        @Field("email") email: String,
        @Field("send_type") type: String,
        @Field("email_code") code: String
    ): Single<MessageModel>

    @FormUrlEncoded
    @POST("v1/user.check_emailcode_login")
    fun checkEmailCodeLogin(
        @Field("email") email: String,
        @Field("send_type") type: String,
        @Field("email_code") code: String
    ): Single<MessageModel>

    // Unlike the other email-code calls, the result is an AuthModel rather than a MessageModel.
    @FormUrlEncoded
    @POST("v1/user.email_set_pass")
    fun setEmailPassword(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("email_code") emailCode: String,
        @Field("send_type") type: String
    ): Single<AuthModel>

    // Shares its path with setEmail but adds send_type. setEmail leaves that field out entirely,
    // so the two produce different form bodies for the same email and code.
    @FormUrlEncoded
    @POST("v1/user.set_email")
    fun setEmailWithType(
        @Field("user_email") email: String,
        @Field("email_code") code: String,
        @Field("send_type") type: String
    ): Single<MessageModel>

    @FormUrlEncoded
    @POST("v1/user.set_email")
    fun setEmail(
        @Field("user_email") email: String,
        @Field("email_code") code: String
    ): Single<MessageModel>

    @FormUrlEncoded
    @POST("v1/user.check_email")
    fun checkEmail(
        @Field("email") email: String
    ): Single<EmailCheckModel>

    // The request body uses EmailPasswordModel from the model package rather than the request
    // package, and it is converted like any other @Body.
    @POST("v1/user.email_register")
    fun registerByEmail(
        @Body request: EmailPasswordModel
    ): Single<AuthModel>

    @POST("v1/user.auto_register")
    fun autoRegister(
        @Body request: AuthUuidModel
    ): Single<AuthModel>

    // Leading slash: the path is resolved from the host root, ignoring any path segments in the
    // base URL.
    @GET("/v1/user.snsdetail")
    fun getSnsDetail(): Single<BindAccountModel>

    // `sku` goes out as product_id. The result stays untyped as Any, unlike the map-based charge
    // verifications below, which return RechargeSuccessModel.
    @FormUrlEncoded
    @POST("v1/charge.paypal")
    fun verifyPaypalCharge(
        @Field("product_id") sku: String,
        @Field("payment_id") paymentId: String
    ): Single<Any>

    // The whole map is converted as one request body, so its keys are decided by the caller. The
    // same shape is used by the three charge verification posts that follow.
    @POST("v1/charge.google")
    fun verifyGoogleCharge(
        @Body params: Map<String, String>
    ): Single<RechargeSuccessModel>

    @POST("v1/charge.google_subscribe")
    fun verifyGoogleSubscribe(
        @Body params: Map<String, String>
    ): Single<RechargeSuccessModel>

    @POST("v1/charge.google_subscribe2")
    fun verifyGoogleSubscribe2(
        @Body params: Map<String, String>
    ): Single<RechargeSuccessModel>

    @POST("v1/charge.huawei")
    fun verifyHuaweiCharge(
        @Body params: Map<String, String>
    ): Single<RechargeSuccessModel>

    @GET("v1/user.snsinfo")
    fun getSnsInfo(): Single<BindMessageModel>

    // A GET whose QueryMap turns every entry into its own query parameter, in the map's iteration
    // order. Retrofit rejects a null key or value with IllegalArgumentException, which the
    // non-null Map<String, String> type rules out here.
    @GET("v1/user.bindsns")
    fun bindSns(
        @QueryMap request: Map<String, String>
    ): Single<Any>

    // Takes the same offset/limit pair and element type as getIncomeList; only the endpoint
    // differs.
    @GET("v1/user.goldlist")
    fun getWalletGoldList(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<WalletDetailsModel>>

    @GET("v1/user.incomeList")
    fun getIncomeList(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<WalletDetailsModel>>

    // Uses the same nullable spread_shield handling as getSimpleChapters: null omits the key, and
    // true or false is sent as text.
    @GET("v1/chapter.subscribe_tips2")
    fun getChapterSubscribeInfo(
        @Query("book_id") bookId: Int,
        @Query("chapter_id") chapterId: Int,
        @Query("spread_shield") shield: Boolean?
    ): Single<ChapterSubscribeInfoModel>

    @GET("v1/book.show")
    fun getBook(
        @Query("book_id") id: Int
    ): Single<BookModel>

    // Both offset and limit are nullable; passing nulls omits them, so only user_status is
    // guaranteed in the URL.
    @GET("v1/prize.use_prize_list")
    fun getBenefitsCardList(
        @Query("user_status") status: Int,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?
    ): Single<BenefitsCardListModel<BenefitsCardModel>>

    // Reads the urge-update state for a chapter; urgeUpdate posts the same book_id and chapter_id
    // pair as form fields.
    @GET("v1/book.urge_update_info")
    fun getUrgeUpdateInfo(
        @Query("book_id") bookId: Int,
        @Query("chapter_id") chapterId: Int
    ): Single<BookUrgeUpdateInfoModel>

    @FormUrlEncoded
    @POST("v1/book.urge_update")
    fun urgeUpdate(
        @Field("book_id") bookId: Int,
        @Field("chapter_id") chapterId: Int
    ): Single<MessageModel>

    @POST("v1/book.batch")
    fun getBooksBatch(
        @Body request: BookBatchModel
    ): Single<List<BookModel>>

    // Posts a coin amount as the field "coin"; the prize-based reward calls below send prize_id
    // instead.
    @FormUrlEncoded
    @POST("v1/book.reward")
    fun rewardBookCoin(
        @Field("book_id") bookId: Int,
        @Field("coin") coin: Int
    ): Single<Any>

    // Same path and fields as rewardBookRaw; the only difference is that this one decodes into
    // MessageModel while the other keeps the untyped result.
    @FormUrlEncoded
    @POST("v1/book.reward2")
    fun rewardBook(
        @Field("book_id") id: Int,
        @Field("prize_id") prizeId: Int
    ): Single<MessageModel>

    @FormUrlEncoded
    @POST("v1/book.reward2")
    fun rewardBookRaw(
        @Field("book_id") bookId: Int,
        @Field("prize_id") prizeId: Int
    ): Single<Any>

    @GET("v1/reward.List")
    fun getRewardItems(): Single<List<RewardItemModel>>

    // getPremiumList, getPremiumMore and getPremiumDedicated share this offset/limit signature and
    // the PremiumModel element type; only the path differs.
    @GET("v1/user.premium")
    fun getPremiumList(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<PremiumModel>>

    @GET("v1/user.premium_more")
    fun getPremiumMore(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<PremiumModel>>

    @GET("v1/user.premium_dedicated")
    fun getPremiumDedicated(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<PremiumModel>>

    // `batch` and `beginChapterID` are nullable and left out of the form when null. book_id and
    // chapter_num are always sent, so the body always has at least two fields.
    @FormUrlEncoded
    @POST("v1/chapter.batch3")
    fun batchChapters3(
        @Field("book_id") bookId: Int,
        @Field("chapter_num") chapterNum: Int,
        @Field("batch") batch: Int?,
        @Field("begin_chapter_id") beginChapterID: Int?
    ): Single<Any>

    // Posts a ChapterBatchModel. getBatchSubscribeInfo sends the same body type to
    // chapter.batch_tips and gets a typed BatchSubscribeInfoModel back.
    @POST("v1/chapter.batch2")
    fun batchChapters(
        @Body request: ChapterBatchModel
    ): Single<Any>

    @GET("v1/topic.get_book_list")
    fun getTopicBookList(
        @Query("id") id: Int
    ): Single<BookTopicListModel>

    @GET("v1/index.channelList")
    fun getDiscoverChannelList(
        @Query("section") sectionId: Int
    ): Single<DiscoverChannelListModel>

    // Sends the author id under author_user_id; followAuthor uses the same key plus a status
    // value.
    @GET("v1/author.home")
    fun getAuthorFollowStatus(
        @Query("author_user_id") userId: Int
    ): Single<AuthorFollowStatusModel>

    @GET("v1/event.invite")
    fun getInviteEvent(
        @Query("book_id") bookId: Int
    ): Single<InviteEventModel>

    // All four values are non-null Strings, so each key is always present in the query. `channel`
    // is sent as from_channel.
    @GET("v1/report.app_id")
    fun reportAppId(
        @Query("gaid") gaid: String,
        @Query("oaid") oaid: String,
        @Query("distinct_id") distinctId: String,
        @Query("from_channel") channel: String
    ): Single<MessageModel>

    // Null @Part values are skipped, so with pageUrl and file both null the multipart request
    // carries only the content part.
    @Multipart
    @POST("v1/report.error_submit")
    fun submitErrorReport(
        @Part("content") content: RequestBody,
        @Part("page_url") pageUrl: String?,
        @Part file: MultipartBody.Part?
    ): Single<MessageModel>

    // Both share_type and target_id are Ints here, whereas getShareContent sends its share_type as
    // a String.
    @GET("v1/share.info")
    fun getShareInfo(
        @Query("share_type") shareType: Int,
        @Query("target_id") targetId: Int
    ): Single<ShareInfoModel>

    // The "reuse" endpoints take the same WelfareReceiveModel body as receiveWelfare but post to
    // separate paths.
    @POST("v1/welfare.receive_reuse")
    fun receiveWelfareReuse(
        @Body model: WelfareReceiveModel
    ): Single<MessageModel>

    // Its non-reuse counterpart, getDailyWelfare, decodes the same BenefitsModel from a different
    // path.
    @GET("v1/welfare.daily_new_reuse")
    fun getDailyWelfareReuse(): Single<BenefitsModel>

    @POST("v1/welfare.receive")
    fun receiveWelfare(
        @Body model: WelfareReceiveModel
    ): Single<MessageModel>

    @GET("v1/welfare.daily_new")
    fun getDailyWelfare(): Single<BenefitsModel>

    // Posts a WelfareFinishModel; finishTask further down finishes a single task by form field
    // instead.
    @POST("v1/task.finish_reuse_by_ids")
    fun finishTasksReuse(
        @Body model: WelfareFinishModel
    ): Single<MessageModel>

    @GET("v1/sign.continued_list")
    fun getSignList(): Single<WelfareSignModel>

    @GET("v1/event.bookLastPageGetPremiumActivity")
    fun getLastPageDedicatedCoupon(
        @Query("book_id") bookId: Int
    ): Single<DedicatedCouponInfoModel>

    // A null limit omits the key, so only book_id is guaranteed.
    @GET("v1/book.hot_list")
    fun getHotBookList(
        @Query("book_id") bookId: Int,
        @Query("limit") limit: Int?
    ): Single<RecommendModel>

    @GET("v1/recommend.newUserIndex")
    fun getNewUserRecommend(
        @Query("section") sectionId: Int,
        @Query("is_new_user") newUser: Int
    ): Single<List<StoreRecommendModel>>

    // Both values are non-null Strings, so both keys are always present; privilege_info is passed
    // through as given.
    @GET("v1/charge.vip_list")
    fun getVipList(
        @Query("channel_code") channel: String,
        @Query("privilege_info") privilegeInfo: String
    ): Single<UserVIPInfoDetailModel>

    // The query map supplies every parameter; getChargeVipList, getChannelPayList and the product
    // lookups build their URLs the same way.
    @GET("v1/charge.list")
    fun getPurchaseList(
        @QueryMap request: Map<String, String>
    ): Single<PurchaseWithBannerModel>

    @GET("v1/charge.chargeVipList")
    fun getChargeVipList(
        @QueryMap request: Map<String, String>
    ): Single<PurchaseWithVipModel>

    @GET("v1/user.surplus")
    fun getBalance(): Single<BalanceModel>

    @GET("v1/myvip.simple")
    fun getVipInfo(): Single<VIPInfoModel>

    // One of several parameterless VIP reads that differ only in path and response model.
    @GET("v1/vip.privilege_info")
    fun getVipPrivilegeInfo(): Single<VipPrivilegeInfoModel>

    @GET("v1/myvip.detail")
    fun getUserVipOwner(): Single<UserVipOwnerModel>

    @GET("v1/user.userCenterMotionMenu")
    fun getMotionMenu(): Single<List<MotionMenuModel>>

    // Retrofit expands the IntArray into one parameter per element. For example, [3, 7] becomes
    // current_class[]=3&current_class[]=7. An empty array sends no current_class[] parameter at
    // all.
    @GET("v1/user.readingPreferenceBookList")
    fun getReadingPreferenceBooks(
        @Query("section_id") sectionId: Int,
        @Query("page") page: Int,
        @Query("like_book_page") likeBookPage: Int,
        @Query("other_book_page") otherBookPage: Int,
        @Query("current_class[]") currentClass: IntArray
    ): Single<PreferenceBookListModel>

    // encoded = true places sectionId in the URL without percent-encoding, so a value already
    // holding %2C stays %2C instead of becoming %252C. A null sectionId omits the key. The raw
    // ResponseBody skips the converter, so the subscriber must read or close it to release the
    // connection.
    @GET("v1/bookshelf.pull")
    fun pullBookshelf(
        @Query("mode") mode: Int,
        @Query("section", encoded = true) sectionId: String?
    ): Single<ResponseBody>

    // A prebuilt RequestBody is sent as is, with its own content type, without going through the
    // converter. syncBookshelfRaw posts to the same path but decodes the reply as Any instead of
    // returning the raw body.
    @POST("v1/bookshelf.sync")
    fun syncBookshelf(
        @Body model: RequestBody
    ): Single<ResponseBody>

    // syncShelfRaw posts the same ShelfSyncModel to the same path; this variant decodes the reply
    // as a list of CloudShelfModel.
    @POST("v1/shelf.sync")
    fun syncShelf(
        @Body books: ShelfSyncModel
    ): Single<List<CloudShelfModel>>

    @POST("v1/shelf.sync")
    fun syncShelfRaw(
        @Body books: ShelfSyncModel
    ): Single<Any>

    // saveShelf and deleteShelf both send a caller-built string map as the body and leave the
    // reply untyped.
    @POST("v1/shelf.save")
    fun saveShelf(
        @Body book: Map<String, String>
    ): Single<Any>

    @POST("v1/shelf.delete")
    fun deleteShelf(
        @Body book: Map<String, String>
    ): Single<Any>

    // The Float values are written with their string form, so an order of 1.5f is sent as
    // order=1.5. `folderName` goes out as parent_tid. All six keys are always present.
    @GET("v1/bookshelf.save")
    fun saveBookshelf(
        @Query("tid") tid: Int,
        @Query("status") status: Int,
        @Query("top") top: Int,
        @Query("order") order: Float,
        @Query("order_file") orderFile: Float,
        @Query("parent_tid") folderName: String
    ): Single<MessageModel>

    // @JvmSuppressWildcards stops Kotlin from putting a wildcard on the value type in the Java
    // signature, so Retrofit hands the converter the exact Map<String, String[]> type. The reply
    // maps each key to a list of strings.
    @POST("v1/bookshelf.checkExists")
    fun checkBookshelfExists(
        @Body ids: Map<String, @JvmSuppressWildcards Array<String>>
    ): Single<Map<String, List<String>>>

    @GET("v1/tokenizer.url")
    fun getShareToken(
        @Query("key") key: String
    ): Single<ShareTokenInfoModel>

    @GET("v1/readlog.get")
    fun getReadLog(
        @Query("book_id") bookId: Int
    ): Single<ReadLogModel>

    // The same ReadLogModel type that getReadLog decodes is posted back as the request body.
    @POST("v1/readlog.save")
    fun saveReadLog(
        @Body readLog: ReadLogModel
    ): Single<Any>

    // Deletion and batch save each take their own body type (HistoryCloudDelete or
    // HistoryCloudSave) and both decode into MessageModel.
    @POST("v1/readlog.delete")
    fun deleteReadLog(
        @Body books: HistoryCloudDelete
    ): Single<MessageModel>

    @POST("v1/readlog.batchsave")
    fun batchSaveReadLog(
        @Body books: HistoryCloudSave
    ): Single<MessageModel>

    // Another offset/limit list. getCostBooks and getRewardDetails use the same paging keys with
    // different element types.
    @GET("v1/user.charge")
    fun getChargeDetails(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<PurchaseDetailModel>>

    @GET("v1/user.cost_list")
    fun getCostBooks(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<CostBookModel>>

    // Adds book_id ahead of offset and limit, so the query order is book_id, offset, limit.
    @GET("v1/user.cost_detail")
    fun getCostDetails(
        @Query("book_id") bookId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<CostDetailModel>>

    @GET("v1/user.reward")
    fun getRewardDetails(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<RewardDetailModel>>

    // The MultipartBody.Part carries its own part name and headers, so this declaration adds none.
    @Multipart
    @POST("v1/user.upload_avatar")
    fun uploadAvatar(
        @Part file: MultipartBody.Part
    ): Single<UploadAvatarModel>

    @POST("v1/user.register")
    fun register(
        @Body request: RegisterModel
    ): Single<AuthModel>

    @POST("v1/user.preference_save")
    fun savePreference(
        @Body request: PrefersModel
    ): Single<MessageModel>

    @FormUrlEncoded
    @POST("v1/user.setUserLang")
    fun setUserLang(
        @Field("lang") lang: String
    ): Single<MessageModel>

    @POST("v1/user.email_login")
    fun loginByEmail(
        @Body request: AuthEmailModel
    ): Single<AuthModel>

    // The reply stays untyped, unlike the login calls, which decode into AuthModel.
    @POST("v1/user.bindmobile")
    fun bindMobile(
        @Body request: MobileModel
    ): Single<Any>

    // Annotation order does not matter to Retrofit. The field name new-device-uuid contains only
    // unreserved characters and is sent unchanged; the leading slash makes the path host-absolute.
    @POST("/v1/user.bind_device_number")
    @FormUrlEncoded
    fun bindDeviceNumber(
        @Field("new-device-uuid") newAdid: String
    ): Single<BindDeviceModel>

    @POST("v1/user.resetpass")
    fun resetPassword(
        @Body request: PasswordModel
    ): Single<Any>

    // block_user_id is a String field, while most other user ids in this interface are Ints.
    @FormUrlEncoded
    @POST("v1/user.block")
    fun blockUser(
        @Field("block_user_id") blockUserId: String
    ): Single<MessageModel>

    // `ads` is sent as an Int flag alongside section.
    @GET("v1/sign.continued2")
    fun getContinuedSignDialog(
        @Query("section") section: Int,
        @Query("ads") ads: Int
    ): Single<DialogRecommendModel>

    // The sign-in `position` is a form field, and the reply is decoded into CheckInModel.
    @FormUrlEncoded
    @POST("v1/user.sign")
    fun signIn(
        @Field("position") position: Int
    ): Single<CheckInModel>

    @GET("v1/user.follow_author_list")
    fun getFollowedAuthors(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<FollowedAuthorsModel>

    // Shares the PasswordModel body with resetPassword; this call decodes into AuthModel, while
    // resetPassword keeps an untyped result.
    @POST("v1/user.setpass")
    fun setPassword(
        @Body request: PasswordModel
    ): Single<AuthModel>

    @FormUrlEncoded
    @POST("v1/user.checkmobile")
    fun checkMobile(
        @Field("mobile") mobileNumber: String
    ): Single<CheckerModel>

    // A GET that changes follow state through the `status` query value, sent alongside
    // author_user_id.
    @GET("v1/user.follow_author")
    fun followAuthor(
        @Query("author_user_id") authorId: Int,
        @Query("status") status: Int
    ): Single<MessageModel>

    @GET("v1/month_ticket.user_balance")
    fun getMonTicketBalance(): Single<MonTicketModel>

    // Both fields are Strings, so a numeric vote count has to be converted by the caller before
    // the call.
    @FormUrlEncoded
    @POST("v1/month_ticket.vote")
    fun voteMonTicket(
        @Field("book_id") bookId: String,
        @Field("vote_number") number: String
    ): Single<VoteMonTicketModel>

    // Decodes into a map from string keys to lists of ShelfGradeBookModel.
    @GET("v1/bookshelf.gradeBook")
    fun getShelfGradeBooks(
        @Query("section") section: Int
    ): Single<Map<String, List<ShelfGradeBookModel>>>

    @GET("v1/recommend.index")
    @Deprecated("")
    fun getStoreRecommend(
        @Query("section") sectionId: Int
    ): Single<List<StoreRecommendModel>>

    @GET("v1/new_book.index")
    fun getNewBookIndex(
        @Query("section") sectionId: Int
    ): Single<List<StoreRecommendModel>>

    // Each IntArray element becomes its own form field, and the brackets are percent-encoded: [4,
    // 9] yields book_ids%5B%5D=4&book_ids%5B%5D=9. An empty array adds no book_ids[] field, but
    // the other three fields keep the form non-empty.
    @FormUrlEncoded
    @POST("v1/pr1/show")
    fun postPersonalizedShow(
        @Field("section") section: String,
        @Field("book_ids[]") bookIds: IntArray,
        @Field("timestamp") timestamp: Long,
        @Field("auth_token") authToken: String
    ): Completable

    // Unlike postPersonalizedShow, the ids go out as one String under the singular key book_id.
    @FormUrlEncoded
    @POST("v1/pr1/click")
    fun postPersonalizedClick(
        @Field("section") section: String,
        @Field("book_id") bookIds: String,
        @Field("timestamp") timestamp: Long,
        @Field("auth_token") authToken: String
    ): Completable

    // The path is host-absolute. All five parameters are non-null, and channel_id is a String, as
    // in getGuessYouLike.
    @GET("/v1/recommend.posRefresh")
    fun refreshRecommendPosition(
        @Query("pos_name") posName: String,
        @Query("section") section: Int,
        @Query("show_type") showType: String,
        @Query("show_num") showNum: Int,
        @Query("channel_id") channelId: String
    ): Single<StoreRecommendModel>

    // Same path and parameters as getRecommendByPage, decoded into Recommend2Model; a null num
    // omits that key.
    @GET("v1/recommend.get")
    fun getRecommend2(
        @Query("app_page") type: String,
        @Query("section") sectionId: Int,
        @Query("num") num: Int?
    ): Single<Recommend2Model>

    // `chaptersLimit` is sent as chapter_limit; it and limit are omitted when null, while
    // app_page, book_id and offset are always sent.
    @GET("v1/recommend.get_with_content")
    fun getRecommendWithContent(
        @Query("app_page") appPage: String,
        @Query("book_id") bookId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int?,
        @Query("chapter_limit") chaptersLimit: Int?
    ): Single<EndPageBookModel>

    // `bookId` travels as comment_target, and the reply is a plain string-to-Int map. The leading
    // slash makes the path host-absolute.
    @GET("/v1/comment.whatParagraph")
    fun getCommentParagraph(
        @Query("comment_target") bookId: Int,
        @Query("chapter_id") chapterId: Int
    ): Single<Map<String, Int>>

    // Type-filtered offset/limit paging. The batchRead, batchDelete and allRead posts below act on
    // the same messages.
    @GET("v1/siteMessage.getList")
    fun getSiteMessages(
        @Query("type") type: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<DLMessageDataModel>

    // BatchMessageModel is also the body of deleteMessageCenterMessages, which targets the message
    // center rather than site messages.
    @POST("v1/siteMessage.batchRead")
    fun markMessagesRead(
        @Body request: BatchMessageModel
    ): Single<MessageModel>

    @POST("v1/siteMessage.batchDelete")
    fun deleteMessages(
        @Body request: DLBatchMessageModel
    ): Single<MessageModel>

    // A POST with only a query parameter: the type goes in the URL, and Retrofit sends an empty
    // request body because POST needs one.
    @POST("v1/siteMessage.allRead")
    fun markAllMessagesRead(
        @Query("type") type: Int
    ): Single<MessageModel>

    // `style` is sent as is_html, with the same key name getMessageList and getRewardHistory use.
    @GET("v1/messagecenter.listByType")
    fun getMessagesByType(
        @Query("type") type: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("is_html") style: Int
    ): Single<MessageDataModel>

    @GET("v1/messagecenter.list")
    fun getMessageList(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("is_html") style: Int
    ): Single<List<MessageListModel>>

    // A form-encoded Completable; only the status code decides success.
    @FormUrlEncoded
    @POST("v1/user.upExtend")
    fun updateExtend(
        @Field("user_length") userLength: Int
    ): Completable

    // `isGetRemainDays` goes out as is_get_remain_days, next to the string list_type.
    @GET("v1/fuel.month_card")
    fun getMonthCardProducts(
        @Query("list_type") listType: String,
        @Query("is_get_remain_days") isGetRemainDays: Int
    ): Single<MonthCardProductModel>

    // A GET that claims a reward; the "2" variant below decodes into VipDailyRewardsModel instead
    // of DailyRewardsModel.
    @GET("v1/vip.pick_daily_premium")
    fun pickDailyPremium(): Single<DailyRewardsModel>

    @GET("v1/vip.pick_daily_premium2")
    fun pickVipDailyPremium(): Single<VipDailyRewardsModel>

    // Sends channel_code and opc_id; opc_id is non-null here, while createOrder makes it optional.
    @GET("v1/sub.channel_vip_list")
    fun getChannelVipPage(@Query("channel_code") channel: String, @Query("opc_id") opcId: Int): Single<VipPageDataModel>

    @POST("/v1/chapter.addChapterProofread")
    fun addChapterProofread(@Body request: ProofreadPostModel): Single<MessageModel>

    // A raw String body is handed to the converter, so how it is encoded depends on the converter
    // the Retrofit instance is built with.
    @POST("v1/report.reportConfigAdvertised")
    fun reportAdConfig(
        @Body params: String
    ): Completable

    // Host-absolute path; the map body is converted, and the reply is ignored.
    @POST("/v1/report.ad_convert")
    fun reportAdConvert(
        @Body params: Map<String, String>
    ): Completable

    @GET("v1/ads.config")
    @Deprecated("")
    fun getAdsConfig(): Single<AdsConfigModel>

    // getUnloginAds decodes the same AdsConfigsModel without a book_id.
    @GET("v1/ads.list_new")
    fun getAdsList(@Query("book_id") bookId: Int): Single<AdsConfigsModel>

    // `versionId` is sent as version_id together with the ad id, and the reward comes back as
    // AdRewardModel.
    @GET("v1/ads.finish_new")
    fun finishAds(@Query("id") id: Int, @Query("version_id") versionId: Int): Single<AdRewardModel>

    @GET("v1/ads.reward")
    fun getAdsReward(): Single<AdsRewardModel>

    // Redeems a prize by id through a form field; the reply is a CouponPopupModel.
    @FormUrlEncoded
    @POST("v1/prize.use_prize")
    fun usePrize(
        @Field("id") id: Int
    ): Single<CouponPopupModel>

    // Here section and last_book_id are Strings and the cursor is last_book_id, whereas
    // getPersonalizedBookList uses Int values.
    @GET("v1/pr1/getList")
    fun getPersonalizedBooks(
        @Query("section") section: String,
        @Query("timestamp") timestamp: Long,
        @Query("auth_token") authToken: String,
        @Query("last_book_id") lastBookId: String
    ): Single<PersonalizedBookModel>

    @GET("v1/version.system_switch")
    fun getSystemSwitch(): Single<ReaderWelfareCenterModel>

    // The map values are Ints, so the converter writes them as numbers rather than strings.
    @POST("v1/dp.user_read_chapter")
    fun reportUserReadChapter(
        @Body params: Map<String, Int>
    ): Completable

    // All three parameters are non-null, so keyword is always sent.
    @GET("v1/sd/getAddBookList")
    fun getSelectBookList(
        @Query("section") sectionId: Int,
        @Query("list_type") type: Int,
        @Query("keyword") keyword: String
    ): Single<SelectBookListModel>

    // getBookLists and getMyBookList both decode into BookClubListModel; only their request body
    // types differ.
    @POST("v1/sd/getList")
    fun getBookLists(@Body params: RequestBookListModel): Single<BookClubListModel>

    // Page-number paging by page and limit, in contrast with the offset-based lists elsewhere.
    @GET("v1/sd/getCollectList")
    fun getCollectBookList(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("section") sectionId: Int
    ): Single<LibraryBookListModel>

    @POST("v1/sd/getMyList")
    fun getMyBookList(@Body params: RequestMyBookListModel): Single<BookClubListModel>

    // `id` goes out as sd_id.
    @GET("v1/sd/getInfo")
    fun getBookListDetail(
        @Query("sd_id") id: Int, @Query("section") sectionId: Int
    ): Single<BookListDetailModel>

    // Sends section_id rather than section as the key.
    @GET("v1/index.navigation")
    fun getNewNavigation(@Query("section_id") sectionId: Int): Single<List<StoreNavigationModel>>

    // channel_id is a String here, and the trailing comma in the parameter list is valid Kotlin.
    @GET("v1/channel.index")
    fun getChannelIndex(
        @Query("channel_id") channelId: String, @Query("section") sectionId: Int,
    ): Single<SubRecommendModel>

    // Leading slash, so the path resolves from the host root. getTopicRecommend requests the same
    // endpoint without the slash, with a String id and TopicRecommendModel; the two paths differ
    // only when the base URL has path segments.
    @GET("/v1/item_recommend.index")
    fun getSubRecommend(@Query("id") recommendId: Int, @Query("section") sectionId: Int): Single<SubRecommendModel>

    // The query order is book_id, is_html, limit, offset, following the parameter order. The path
    // is host-absolute.
    @GET("/v1/reward.history")
    fun getRewardHistory(
        @Query("book_id") bookId: Int,
        @Query("is_html") isHtml: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Single<List<BookRewardModel>>

    @GET("v1/bookshelf.bookShelfNewestRecommend")
    fun getRecentCollect(@Query("section") section: Int): Single<RecentCollectModel>

    // Decodes into the same RecentCollectModel as getRecentCollect.
    @GET("v1/book.similar_hot_unread")
    fun getSimilarHotUnread(@Query("book_id") bookId: Int, @Query("limit") limit: Int): Single<RecentCollectModel>

    @GET("v1/topic.relevant_list")
    fun getRelevantTopicBooks(
        @Query("section") sectionId: Int, @Query("book_id") bookId: Int
    ): Single<List<BookTopicModel>>

    // Host-absolute path; `limit` caps the ranking size sent to the server.
    @GET("/v1/reward.ranking")
    fun getRewardRanking(@Query("book_id") bookId: Int, @Query("limit") limit: Int): Single<FanRanksListModel>

    // The book-list ("sd") posts below differ in body type and return: interact and showData are
    // Completables, addData returns an id model, and delData and blockData return MessageModel.
    @POST("v1/sd/interact")
    fun interactBookList(@Body params: LikeOrCollectBookListModel): Completable

    @POST("v1/sd/addData")
    fun addBookListData(@Body params: SaveBookListModel): Single<BookListIdModel>

    @POST("/v1/sd/delData")
    fun deleteBookListData(@Body params: DeleteBookListModel): Single<MessageModel>

    @POST("v1/sd/blockData")
    fun blockBookListData(@Body params: ReportBookListModel): Single<MessageModel>

    @POST("v1/sd/showData")
    fun reportBookListShow(@Body params: Map<String, String>): Completable

    // offset/limit paging into a generic PaginationModel of fuel log entries.
    @GET("v1/fuel.logs")
    fun getFuelLogs(@Query("offset") offset: Int, @Query("limit") limit: Int): Single<PaginationModel<FuelLogItemModel>>

    @GET("v1/fuel.info")
    fun getFuelPackage(): Single<FuelPackageModel>

    // A null cardType omits card_type, and the reply is decoded directly into a Boolean.
    @GET("v1/fuel.receive")
    fun receiveFuel(@Query("card_type") cardType: Int?): Single<Boolean>

    // Host-absolute path, like getRewardRanking, with the book id as the only parameter.
    @GET("/v1/reward.reward_rank")
    fun getRewardRank(@Query("book_id") bookId: Int): Single<RewardTopThreeModel>

    @GET("v1/bookRank.list")
    fun getRankingTabs(@Query("section") sectionId: Int): Single<RankingTabListModel>

    @GET("v1/rank.name")
    fun getRankNames(@Query("section_id") sectionId: Int): Single<List<RankNameModel>>

    // A null rankTypeId drops rank_type_id; the remaining four keys mirror getRankingBookList2.
    @GET("v1/bookRank.book_list")
    fun getRankingBookList(
        @Query("rank_type_id") rankTypeId: Int?,
        @Query("rank_id") rankId: String,
        @Query("section") sectionId: Int,
        @Query("limit") limit: Int,
        @Query("page") page: Int
    ): Single<RankingBookListModel>

    // show_limit is sent alongside limit as a separate value.
    @GET("v1/rank.toplist")
    fun getTopRanking(
        @Query("section") section: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("show_limit") showLimit: Int
    ): Single<List<TopRankingModel>>

    // `type` is a String here, and the reply is a bare list of RankBookModel.
    @GET("v1/rank.list")
    fun getRankBooks(
        @Query("type") type: String,
        @Query("section") sectionId: Int
    ): Single<List<RankBookModel>>

    @GET("v1/user.syncCostData")
    fun syncCostData(): Single<MessageModel>

    // The older vote path: it takes the same fields as voteBook but keeps the reply untyped.
    @FormUrlEncoded
    @POST("v1/book.vote")
    fun voteBookOld(
        @Field("book_id") bookId: Int,
        @Field("vote_num") voteNumber: Int
    ): Single<Any>

    // `recommendBook` goes out as recommend_book, an Int.
    @GET("v1/chapter.user_preference_books")
    fun getUserPreferenceBooks(
        @Query("book_id") bookId: Int,
        @Query("recommend_book") recommendBook: Int
    ): Single<BookRecommendModel>

    @GET("v1/tj/welfareBookList")
    fun getRewardRecommend(@Query("section") section: Int): Single<RewardRecommendModel>

    // `during` is the only form field; the reply is a ReadingReportModel.
    @FormUrlEncoded
    @POST("v1/report.reading")
    fun reportReading(
        @Field("during") during: Int
    ): Single<ReadingReportModel>

    @GET("v1/channel.list")
    fun getPaymentChannels(): Single<PaymentChannelsModel>

    @GET("v1/ads.unlogin_list_new")
    fun getUnloginAds(): Single<AdsConfigsModel>

    @GET("v1/version.update_tips")
    fun getUpdateTips(): Single<AppVersionNewModel>

    // Posts the same ChapterBatchModel type as batchChapters, but to chapter.batch_tips, and gets
    // typed batch information back.
    @POST("v1/chapter.batch_tips")
    fun getBatchSubscribeInfo(
        @Body request: ChapterBatchModel
    ): Single<BatchSubscribeInfoModel>

    @GET("v1/chapter.batch_list")
    fun getBatchSubscribeCount(): Single<BatchSubscribeCountModel>

    @GET("v1/notification.background_icon")
    fun getBackgroundIcons(): Single<List<ThemeConfigModel>>

    // Offset paging without a limit parameter; parent_id sits between book_id and offset in the
    // query.
    @GET("v1/user.batch_detail")
    fun getBatchSubscribeDetails(
        @Query("book_id") bookId: Int,
        @Query("parent_id") parentId: Int,
        @Query("offset") offset: Int
    ): Single<List<BatchSubscribeDetailModel>>

    // The collect and delete posts are Completables; getDramaCollectList reads the collection back
    // by section_id.
    @POST("v1/dj/collect_opt")
    fun optDramaCollect(@Body data: CollectDramaOptModel): Completable

    @POST("v1/dj/data_del")
    fun deleteDramaData(@Body data: DeleteDramaRecordModel): Completable

    @GET("v1/dj/collect_list")
    fun getDramaCollectList(@Query("section_id") sectionId: Int): Single<DramaRecordListModel>

    // Both proofread reads use host-absolute paths. This one returns a plain string-to-Int map.
    @GET("/v1/chapter.chapterProofreadInfo")
    fun getChapterProofreadInfo(
        @Query("book_id") bookId: Int,
        @Query("chapter_id") chapterId: Int
    ): Single<Map<String, Int>>

    // `indexOfParagraph` goes out as what_paragraph; the results page by limit and offset.
    @GET("/v1/chapter.chapterProofreadList")
    fun getChapterProofreadList(
        @Query("book_id") bookId: Int,
        @Query("chapter_id") chapterId: Int,
        @Query("what_paragraph") indexOfParagraph: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Single<PaginationModel<ProofreadInfoModel>>

    @GET("v1/book.end_relation")
    fun getBookEndRelation(@Query("book_id") bookId: Int): Single<BookEndRelationModel>

    @GET("v1/charge.toStayPopup")
    fun getRetainPayment(): Single<RetainPaymentModel>

    // The click and show reports send caller-built string maps and complete on any 2xx status.
    @POST("v1/cr/report/bookClick")
    fun reportBookClick(@Body params: Map<String, String>): Completable

    @POST("v1/cr/report/bookShow")
    fun reportBookShow(@Body params: Map<String, String>): Completable

    @GET("v1/ads.webviewCfg")
    fun getWebViewAdConfig(): Single<WebViewAdConfigModel>

    // A Completable post with a string map; reportAdsClickReward below takes Int values instead.
    @POST("v1/free/consume")
    fun consumeFreeAd(@Body params: Map<String, String>): Completable

    @POST("v1/free/ads_click_reward")
    fun reportAdsClickReward(@Body data: Map<String, Int>): Completable

    @GET("v1/free/nad_list")
    fun getFreeAdList(): Single<ExchangeListModel>

    // A GET keyed by book_id; exchangeFreeAdTime posts an ExchangeFreeAdTimeModel as its body.
    @GET("v1/free/nad_book")
    fun getFreeAdBookTime(@Query("book_id") bookId: Int): Single<BookAdFreeTimeModel>

    @POST("v1/free/nad_exchange")
    fun exchangeFreeAdTime(@Body model: ExchangeFreeAdTimeModel): Completable

    @GET("v1/free/cfg")
    fun getFreeReaderConfig(): Single<ReaderExchangeListModel>

    // The batch report is a Completable, while deleteDramaRead below takes the same
    // DeleteDramaRecordModel body as deleteDramaData but returns MessageModel.
    @POST("v1/dj/read_report_batch")
    fun reportDramaReadBatch(@Body data: ReportDramaRecordListModel): Completable

    @POST("v1/dj/read_del")
    fun deleteDramaRead(@Body data: DeleteDramaRecordModel): Single<MessageModel>

    @GET("v1/dj/read_list")
    fun getDramaReadList(@Query("section_id") sectionId: Int): Single<DramaRecordListModel>

    // A single task id as a form field.
    @FormUrlEncoded
    @POST("v1/task.finish")
    fun finishTask(@Field("id") id: Int): Single<MessageModel>

    @GET("v1/chapter.info")
    fun getChapterAuthorWord(
        @Query("book_id") bookId: Int,
        @Query("chapter_id") chapterId: Int
    ): Single<ChapterAuthorWordModel>

    // `channel` and `currency` are required Strings, so both keys are always sent.
    @GET("v1/product.vip")
    fun getVipProduct(
        @Query("channel_code") channel: String,
        @Query("currency") currency: String
    ): Single<FuelPackageCardModel>

    @GET("v1/vip.preempt")
    fun getVipPreemptInfo(@Query("book_id") bookId: Int): Single<VipPreemptInfoModel>

    @GET("v1/user.getUserPrizeListByPack")
    fun getGiftPackItems(): Single<List<GiftPackItemModel>>

    // Its sibling receiveDeeplinkEvent posts a string map the same way but decodes into
    // MessageModel.
    @POST("v1/ousite_deeplink.event")
    fun reportDeeplinkEvent(@Body params: Map<String, String>): Single<DeeplinkEventModel>

    // A query-map GET decoded into PaymentChannelsPayListModel, the same type getChannelPayList
    // returns.
    @GET("v1/charge.channel_pay_vip_list")
    fun getVipChannelPayList(
        @QueryMap request: Map<String, String>
    ): Single<PaymentChannelsPayListModel>

    // `bookId` travels as score_target, next to two separate Int scores.
    @FormUrlEncoded
    @POST("v1/score.post")
    fun postScore(
        @Field("score_target") bookId: Int,
        @Field("translation_quality") translationQualityScore: Int,
        @Field("story_development") storyDevelopmentScore: Int
    ): Single<MessageModel>

    @GET("v1/mydiscount.simple")
    fun getDiscountInfo(): Single<DiscountInfoModel>

    @GET("v1/notification.taskRedDot")
    fun getTaskRedDot(): Single<UserBadgeModel>

    // `isNew` is sent as is_new, an Int flag.
    @GET("v1/pr2/v2/tag/getAllList")
    fun getPersonalizedAllTags(
        @Query("section") sectionId: Int,
        @Query("is_new") isNew: Int
    ): Single<PersonalizedAllTagModel>

    // The last-page info arrives wrapped in the generic BaseDataModel, which the converter decodes
    // along with its type argument.
    @GET("v1/book.getBookInfoByBookLastPage")
    fun getLastPageBookInfo(@Query("book_id") bookId: Int): Single<BaseDataModel<LastPageBookInfoModel>>

    // Each element of the IntArray becomes one book_ids[] field. An empty array produces an empty
    // form body, because this is the only field.
    @FormUrlEncoded
    @POST("v1/chaseUpdate.delBatchBook")
    fun deleteReminderBooks(
        @Field("book_ids[]") bookIds: IntArray
    ): Single<MessageModel>

    // Cursor paging: a null `next` omits next_offset. section is encoded = true, so it is inserted
    // without percent-encoding and must already be URL-safe.
    @GET("v1/readlog.pull")
    fun pullReadLog(
        @Query("next_offset") next: String?,
        @Query("limit") limit: Int,
        @Query("section", encoded = true) sectionId: String?
    ): Single<PaginationModel<ReadLogItemModel>>

    // book_id is sent as a String, while deleteReminderBooks sends Int ids.
    @FormUrlEncoded
    @POST("v1/chaseUpdate.addBook")
    fun addReminderBook(
        @Field("book_id") bookId: String
    ): Single<MessageModel>

    // Host-absolute path with a single book_id.
    @GET("/v1/user.preference_book")
    fun getPreferenceBook(@Query("book_id") bookId: Int): Single<BookDetailTodayBookModel>

    // Looks up the latest order per channel_code, and the reply is the same PaymentOrderModel that
    // createOrder returns.
    @GET("v1/order.latest_query")
    fun getLatestOrder(@Query("channel_code") channel: String): Single<PaymentOrderModel>

    @GET("v1/book.classlist")
    fun getGenres(@Query("section_id") sectionId: Int): Single<List<GenreModel>>

    @GET("v1/feedback.my_feedback_list")
    fun getUserFeedbacks(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<UserFeedModel>>

    // sendEmail and sendEmailLogin both send email and send_type; only sendEmailLogin can add a
    // code field.
    @FormUrlEncoded
    @POST("v1/user.send_email")
    fun sendEmail(
        @Field("email") email: String,
        @Field("send_type") type: String
    ): Single<MessageModel>

    @POST("v1/feedback.add_chapter_error")
    fun reportChapterError(@Body params: Map<String, String>): Single<MessageModel>

    // The same endpoint as getSubRecommend, but relative to the base path, with a String id and a
    // TopicRecommendModel result.
    @GET("v1/item_recommend.index")
    fun getTopicRecommend(
        @Query("id") id: String,
        @Query("section") section: Int
    ): Single<TopicRecommendModel>

    @POST("v1/pr2/book/show")
    fun reportPersonalizedBookShow(@Body params: PersonalizedBookExposeModel): Completable

    // Host-absolute path; `type` is a String form field next to the Int id.
    @FormUrlEncoded
    @POST("/v1/chapter.chapterProofreadVote")
    fun voteChapterProofread(
        @Field("id") id: Int,
        @Field("type") type: String
    ): Single<MessageModel>

    // payByWechat and payByAlipay both post an OrderModel body but decode into different payment
    // models.
    @POST("v1/charge.weixin")
    fun payByWechat(@Body model: OrderModel): Single<WechatPayModel>

    // Both fields are required Strings.
    @FormUrlEncoded
    @POST("v1/report.installReferrer")
    fun reportInstallReferrer(
        @Field("referrer") referrer: String,
        @Field("type") type: String
    ): Single<MessageModel>

    @GET("v1/book.extention")
    fun getBookExtension(@Query("book_id") bookId: Int): Single<CheckNewBookModel>

    @GET("v1/user.syncFMBookData")
    @Deprecated("")
    fun syncFmBookData(): Single<MessageModel>

    // The redeem code is sent as a query parameter, so Retrofit percent-encodes it in the URL; the
    // reply stays untyped.
    @GET("v1/redeem.exchange")
    fun exchangeRedeemCode(@Query("redeem_code") code: String): Single<Any>

    @GET("v1/chaseUpdate.userBookAllList")
    fun getReminderBookList(): Single<ReminderBookListModel>

    // A null startChapterId drops begin_chapter_id, leaving only book_id in the form.
    @FormUrlEncoded
    @POST("v1/chapter.download_batch_list")
    fun getChapterDownloadList(
        @Field("book_id") id: Int,
        @Field("begin_chapter_id") startChapterId: Int?
    ): Single<ChapterDownloadListModel>

    // The push id goes out as a query parameter, and the reply is untyped.
    @GET("v1/huawei.upload_id")
    fun uploadHuaweiPushId(@Query("push_id") id: String): Single<Any>

    @GET("v1/charge.channel_pay_list")
    fun getChannelPayList(
        @QueryMap request: Map<String, String>
    ): Single<PaymentChannelsPayListModel>

    // A GET carrying order_id as its only parameter.
    @GET("v1/order.cancel")
    fun cancelOrder(@Query("order_id") orderId: String): Single<MessageModel>

    @GET("v1/pr2/book/expandContent")
    fun getPersonalizedExpandBook(
        @Query("section") sectionId: Int,
        @Query("book_id") bookId: Int
    ): Single<PersonalizedExpandBookModel>

    // book_id and share_type are both Strings here.
    @GET("v1/share.params")
    fun getShareContent(
        @Query("book_id") bookId: String,
        @Query("share_type") shareType: String
    ): Single<ShareContentModel>

    // Same path and raw RequestBody as syncBookshelf, but the reply goes through the converter as
    // Any instead of being returned raw.
    @POST("v1/bookshelf.sync")
    fun syncBookshelfRaw(
        @Body model: RequestBody
    ): Single<Any>

    // Host-absolute path, no parameters.
    @GET("/v1/system.warn")
    fun getSystemWarn(): Single<ActOperationModel>

    @GET("v1/book/userFreeChapters")
    fun getUserFreeChapters(@Query("book_id") bookId: Int): Single<PaginationModel<ReserveChapterModel>>

    // Sends three Int fields; `packPrizeId` goes as pack_prize_id and `rewardNum` as reward_num.
    @FormUrlEncoded
    @POST("v1/book.rewardPrizeToBookByPack")
    fun rewardPackPrize(
        @Field("book_id") bookId: Int,
        @Field("pack_prize_id") packPrizeId: Int,
        @Field("reward_num") rewardNum: Int
    ): Single<MessageModel>

    // event_id and prize_id are form fields here, while receiveLastPagePremiumPrize sends the same
    // pair as query parameters on a GET.
    @FormUrlEncoded
    @POST("v1/charge.receive_prize")
    fun receiveChargePrize(
        @Field("event_id") eventId: Int,
        @Field("prize_id") prizeId: Int
    ): Single<MessageModel>

    @GET("v1/book.free_info")
    fun getBookFreeInfo(@Query("book_id") bookId: Int): Single<BookFreeInfoModel>

    // Host-absolute path; `selectType` goes out as select_type.
    @GET("/v1/user.preference_list")
    fun getPreferenceList(
        @Query("section") section: Int,
        @Query("select_type") selectType: Int
    ): Single<PreferenceModel>

    @GET("v1/search.same_author_new")
    fun getSameAuthorBooks(@Query("book_id") bookId: Int): Single<SameAuthorBooksModel>

    // The nickname is form-encoded, so spaces and non-ASCII characters are percent-encoded in the
    // body.
    @FormUrlEncoded
    @POST("v1/user.nick")
    fun updateNickname(
        @Field("nickname") name: String
    ): Single<Any>

    // The nullable bookId, opcId and retainId are left out of the form when null; `retainId` is
    // sent as to_stay_recharge_id. createOrderSuspend posts the same fields to the same path.
    @FormUrlEncoded
    @POST("v1/order.create")
    fun createOrder(
        @Field("product_id") sku: String,
        @Field("channel_code") channel: String,
        @Field("order_type") type: Int,
        @Field("book_id") bookId: String?,
        @Field("section") section: Int,
        @Field("payment_type") paymentType: String,
        @Field("country_code") countryCode: String,
        @Field("opc_id") opcId: Int?,
        @Field("to_stay_recharge_id") retainId: Int?
    ): Single<PaymentOrderModel>

    // Same nullable spread_shield behaviour as getSimpleChapters and getChapterSubscribeInfo.
    @GET("v1/chapter.ordered")
    fun getBookSubscription(
        @Query("book_id") bookId: Int,
        @Query("spread_shield") shield: Boolean?
    ): Single<BookSubscriptionModel>

    // `chapterId` is required here, unlike getChapterDownloadList, where the starting chapter is
    // optional.
    @GET("v1/free/chapter_download_info")
    fun getFreeChapterDownloadInfo(
        @Query("book_id") bookId: Int,
        @Query("begin_chapter_id") chapterId: Int
    ): Single<FreeChapterDownloadModel>

    @FormUrlEncoded
    @POST("v1/tag.add")
    fun addBookTag(
        @Field("book_id") bookId: Int,
        @Field("tag") tag: String
    ): Single<MessageModel>

    // `type` is a String field, and all three fields are always sent.
    @FormUrlEncoded
    @POST("v1/report.book_content")
    fun reportBookContent(
        @Field("book_id") id: Int,
        @Field("chapter_id") chapterId: Int,
        @Field("type") type: String
    ): Single<MessageModel>

    // book_id and section are both Int form fields, and both are always present.
    @FormUrlEncoded
    @POST("v1/bookshelf.gradeDislike")
    fun dislikeShelfGradeBook(
        @Field("book_id") bookId: Int,
        @Field("section") section: Int
    ): Single<MessageModel>

    // The reply is a list of TortBookInfoModel keyed by nothing more than book_id.
    @GET("v1/report.tortBookUrl")
    fun getTortBookInfo(@Query("book_id") bookId: Int): Single<List<TortBookInfoModel>>

    @GET("v1/firebase.upload_id")
    fun uploadFirebasePushId(@Query("push_id") id: String): Single<Any>

    // A query-map GET that decodes into PurchaseProductModel, the same type getPurchaseProduct
    // returns.
    @GET("v1/charge.chapterItem")
    fun getChapterPurchaseProduct(
        @QueryMap request: Map<String, String>
    ): Single<PurchaseProductModel>

    // offset/limit paging into a PaginationModel of limited-free books.
    @GET("v1/recommend.freelist")
    fun getLimitedFreeBooks(
        @Query("section") sectionId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<PaginationModel<LimitedFreeBookModel>>

    // A single mobile field, with the reply left untyped.
    @FormUrlEncoded
    @POST("v1/sms.send")
    fun sendSms(
        @Field("mobile") mobile: String
    ): Single<Any>

    @POST("v1/user.freelimit_exchange")
    fun exchangeFreeLimit(@Body request: FreeExchangeModel): Single<MessageModel>

    @POST("v1/recommend.saveUserPref")
    fun saveUserPreference(@Body model: SavePreferModel): Single<MessageModel>

    @POST("v1/ousite_deeplink.event_receive")
    fun receiveDeeplinkEvent(@Body params: Map<String, String>): Single<MessageModel>

    // `time` is sent as read_long, the same key getChapterConfig fills from readTime.
    @GET("v1/free/ads_click_info")
    fun getAdsClickInfo(
        @Query("book_id") bookId: Int,
        @Query("chapter_id") chapterId: Int,
        @Query("read_long") time: Int,
        @Query("section") section: Int
    ): Single<ReaderNativeAdRewardInfoModel>

    // complainChapter and complainComment both decode into ComplaintChapterModel; only their
    // fields and paths differ.
    @FormUrlEncoded
    @POST("v1/complaint.submit_save")
    fun complainChapter(
        @Field("book_id") id: Int,
        @Field("chapter_id") chapterId: Int,
        @Field("complaint_type") complaintType: Int
    ): Single<ComplaintChapterModel>

    // section and channel_code are always sent.
    @GET("v1/mydiscount.detail")
    fun getDiscountDetail(
        @Query("section") section: Int,
        @Query("channel_code") channel: String
    ): Single<DiscountDetailInfoModel>

    @GET("v1/user.cost_reduction")
    fun getCostReduction(): Single<DiscountReductionInfoModel>

    @FormUrlEncoded
    @POST("v1/comment.complaint_save")
    fun complainComment(
        @Field("comment_id") commentId: Int,
        @Field("complaint_type") complaintType: Int
    ): Single<ComplaintChapterModel>

    // A POST with no parameters; Retrofit sends an empty body.
    @POST("v1/sub.payerMaxCancelSub")
    fun cancelPayerMaxSubscription(): Single<MessageModel>

    @POST("v1/messagecenter.batchDelete")
    fun deleteMessageCenterMessages(@Body request: BatchMessageModel): Single<MessageModel>

    // The caller's map supplies every query key, which is how the product is chosen.
    @GET("v1/charge.info_by_product_id")
    fun getPurchaseProduct(
        @QueryMap request: Map<String, String>
    ): Single<PurchaseProductModel>

    // A suspend function. It must be called from a coroutine, returns the decoded
    // PaymentOrderModel directly instead of a Single, and throws HttpException on a non-2xx
    // status. Its fields match createOrder exactly.
    @FormUrlEncoded
    @POST("v1/order.create")
    suspend fun createOrderSuspend(
        @Field("product_id") sku: String,
        @Field("channel_code") channel: String,
        @Field("order_type") type: Int,
        @Field("book_id") bookId: String?,
        @Field("section") section: Int,
        @Field("payment_type") paymentType: String,
        @Field("country_code") countryCode: String,
        @Field("opc_id") opcId: Int?,
        @Field("to_stay_recharge_id") retainId: Int?
    ): PaymentOrderModel

    // `currentCode` goes out under the key currency.
    @GET("v1/product.discount2")
    fun getDiscountProducts(
        @Query("channel_code") channel: String,
        @Query("currency") currentCode: String
    ): Single<DiscountProductModel>

    @GET("v1/wz/points_tj/list")
    fun getPointWallList(): Single<PointWallListModel>

    // The body type is AudioCollectionSyncModel, and the reply is MessageModel.
    @POST("v1/bookshelf.batchDel")
    fun batchDeleteBookshelf(@Body books: AudioCollectionSyncModel): Single<MessageModel>

    @POST("v1/charge.alipay")
    fun payByAlipay(@Body model: OrderModel): Single<AliPayModel>

    // A null status or order omits that key; the other five are always sent, with offset and limit
    // paging the result.
    @GET("v1/book.list")
    fun getBookList(
        @Query("class_type") classType: String,
        @Query("target_class_id") targetClassId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("section_id") sectionId: Int,
        @Query("status") status: Int?,
        @Query("order") order: Int?
    ): Single<PaginationModel<SearchBookModel>>

    // The reply is a plain string-to-string map, not a model class.
    @GET("v1/deeplink.info")
    fun getDeeplinkInfo(
        @Query("campaign_id") campaignId: String,
        @Query("advertise_id") advertiseId: String
    ): Single<Map<String, String>>

    // Both book_id and section are required.
    @GET("v1/free/quit_book_list")
    fun getExitReaderRecommend(
        @Query("book_id") bookId: Int,
        @Query("section") section: Int
    ): Single<ExitReaderRecommendModel>

    // `next` is sent under the key offset as a String cursor (pullReadLog uses next_offset), and a
    // null value omits it. section is inserted without percent-encoding because of encoded = true.
    @GET("v1/bookshelf.lists")
    fun getBookshelfList(
        @Query("offset") next: String?,
        @Query("limit") limit: Int,
        @Query("mode") mode: Int,
        @Query("section", encoded = true) sectionId: String?
    ): Single<BookShelfPullDataModel>

    // The password travels as a form field, percent-encoded in the body.
    @FormUrlEncoded
    @POST("v1/user.password_check")
    fun checkPassword(
        @Field("password") passWord: String
    ): Single<MessageModel>

    @GET("v1/notification.usercenterV3")
    fun getUserCenterBadgeV3(): Single<UserBadgeModel>

    // The map becomes the converted request body, and the result is a PassCodeVerifyModel.
    @POST("v1/kol/codeVerify")
    fun verifyPassCode(@Body params: Map<String, String>): Single<PassCodeVerifyModel>

    // book_id is the only form field.
    @FormUrlEncoded
    @POST("v1/chapter.download_batch_tips")
    fun getChapterDownloadTips(
        @Field("book_id") id: Int
    ): Single<TipsChapterDownloadModel>

    // Login whose credentials arrive entirely through the query map, so every entry becomes a URL
    // parameter; it decodes into the same AuthModel as the other logins.
    @GET("v1/user.sns")
    fun loginBySns(
        @QueryMap request: Map<String, String>
    ): Single<AuthModel>

    // A GET that sends event_id and prize_id as query values.
    @GET("v1/event.getBookLastPageGetPremiumPrize")
    fun receiveLastPagePremiumPrize(
        @Query("event_id") eventId: Int,
        @Query("prize_id") prizeId: Int
    ): Single<MessageModel>

    @GET("v1/recommend.splash")
    fun getSplash(): Single<SplashModel>

    // next_id is a String cursor paired with limit.
    @GET("v1/charge.task_list")
    fun getChargeTaskList(
        @Query("next_id") nextId: String,
        @Query("limit") limit: Int
    ): Single<ActAllListModel>

    // Host-absolute path with book_id as the only parameter.
    @GET("/v1/book.userProofread")
    fun getUserProofread(@Query("book_id") bookId: Int): Single<UserProofreadModel>
}
