/*
 * Defers building a value until invoke is called, with kind choosing one of thirty branches and
 * first and second supplying the inputs. Most branches take a Context and a custom container view,
 * inflate one layout with the container as parent, add the result to the container and return a
 * binding over it. Kind 14 instead runs a Room query on the ads_config table for one user id and
 * returns the rows as AdsConfigEntity objects, kinds 1 and 20 delegate to other classes, and any
 * kind outside 0 to 28 takes the default tag branch. The casts assume first and second suit the
 * kind; a mismatch throws ClassCastException when invoke runs, not at construction.
 */
package app.home.epoxy;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.inmobi.ads.InMobiBanner;
import com.obvevel.app.R;
import com.briveto.app.ValueSupplier;
import com.briveto.app.ui.bookdetail.epoxy_models.DetailBookIntroItem;
import com.briveto.app.ui.bookdetail.epoxy_models.DetailCatalogItem;
import com.briveto.app.ui.bookdetail.epoxy_models.DetailCommentAddItem;
import com.briveto.app.ui.bookdetail.epoxy_models.DetailCommentItem;
import com.briveto.app.ui.bookdetail.epoxy_models.DetailCommentTitleItem;
import com.briveto.app.ui.bookdetail.epoxy_models.DetailCopyRightItem;
import com.briveto.app.ui.bookdetail.epoxy_models.DetailCoverHeaderItem;
import com.briveto.app.ui.bookdetail.epoxy_models.DetailRecommendBookItem;
import com.briveto.app.ui.bookdetail.epoxy_models.DetailTagItem;
import com.briveto.app.ui.home.epoxy_models.FooterChangeItem;
import com.briveto.app.ui.home.epoxy_models.GenresItem;
import com.briveto.app.ui.home.epoxy_models.HomeBannerItem;
import com.briveto.app.ui.home.epoxy_models.HomeBookRankingItem;
import com.briveto.app.ui.home.epoxy_models.LoadMoreEndedItem;
import com.briveto.app.ui.home.epoxy_models.LoadMoreFailedItem;
import com.briveto.app.ui.home.epoxy_models.LoadMoreViewItem;
import com.briveto.app.ui.home.epoxy_models.RankCatalogItem;
import com.briveto.app.ui.home.epoxy_models.RankErrorItem;
import com.briveto.app.ui.home.epoxy_models.RankTitleItem;
import com.briveto.app.ui.home.epoxy_models.TitleItem;
import com.briveto.app.ui.home.epoxy_models.TopTagsItem;
import com.briveto.app.ui.home.epoxy_models.TopTagsNewItem;
import com.briveto.app.ui.home.epoxy_models.TopicStreamerItem;
import com.briveto.app.ui.home.more.BookMoreListItem;
import com.briveto.app.ui.home.tag.TagListItem;
import com.briveto.app.ui.library.dialog.DialogSixItem;
import com.briveto.app.ui.vip.epoxy_models.VipPrivilegeGridItem;
import com.briveto.app.ui.vip.epoxy_models.VipTopViewPagerItem;

import group.deny.ad.core.database.AppDatabase;
import group.deny.ad.core.database.AppDatabase_Impl;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import ads.config.AdConfigDao;
import ads.config.AdsConfigEntity;
import app.binding.BookDetailChapterInfo;
import app.binding.BookDetailScoreBinding;
import app.binding.BookMoreBinding;
import app.binding.DetailBookIntroBinding;
import app.binding.DetailCommentBinding;
import app.binding.DetailCommentBinding2;
import app.binding.DetailCoverHeaderBinding;
import app.binding.DetailInfoBinding;
import app.binding.BookItemBinding5;
import app.binding.TagBinding;
import binding.DialogSixBinding;
import app.binding.EmptyBinding;
import app.binding.FooterLoadingBinding;
import app.binding.HomeRecommendBinding;
import app.binding.ItemBookBinding;
import app.binding.LoadFailedBinding;
import app.binding.HomeRankingHeader;
import app.binding.StateErrorBinding;
import binding.RankTitleBinding;
import app.binding.RootFrameBinding;
import app.binding.TagListItemBinding;
import app.binding.TitleBinding;
import app.binding.FlowListBinding;
import binding.TopTagsNewBinding;
import binding.TopicStreamerBinding;
import app.binding.PrivilegesBinding;
import app.binding.VipTopBinding;
import app.tls.CursorColumnUtils;
import app.database.DatabaseQueries;
import androidx.room.RoomSQLiteQuery;

/**
 * Lazily produces a value; {@code kind} selects what is built from the two stored arguments.
 */
public final class ViewHolderFactory implements Function0 {
    /**
     * Branch selector, fixed at construction and read only by invoke.
     */
    public final int kind;
    /**
     * A Context for the inflating kinds; for kind 14 an object whose field chain leads to the
     * AppDatabase, and for kind 20 an InMobiBanner.
     */
    public final Object first;
    /**
     * The container view for the inflating kinds; a ValueSupplier giving the user id for kind 14;
     * a byte array for kind 20.
     */
    public final Object second;

    public ViewHolderFactory(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every branch returns directly, so no case falls through into the next.
        switch (this.kind) {
            case 0: {
                // The context only supplies the LayoutInflater; the container serves both as the
                // parent for layout parameters and as the view the row is added to.
                Context context = (Context) this.first;
                FooterChangeItem footerChangeItem = (FooterChangeItem) this.second;
                int defaultValue = FooterChangeItem.DEFAULT_VALUE;
                // Passing the container as root with attachToRoot false lets the inflater build
                // layout parameters that suit the container while leaving the view detached. With
                // true, the row would be attached here and inflate would return the container
                // instead of the row.
                View view = LayoutInflater.from(context).inflate(R.layout.item_home_recommend_footer_change, (ViewGroup) footerChangeItem, false);
                // Each invoke inflates and adds a new row, so calling invoke twice on the same
                // factory puts two copies into the container.
                footerChangeItem.addView(view);
                // The binding wraps the freshly inflated view, so the layout above and the binding
                // class must describe the same view tree.
                return FooterLoadingBinding.bind(view);
            }
            case 1:
                // Kind 1 hands both arguments to GenresItem.setupBinding and returns whatever that
                // produces.
                return GenresItem.setupBinding((Context) this.first, (GenresItem) this.second);
            // Kinds 2 through 13 repeat the kind 0 steps for other home list containers; only the
            // container class, layout and binding differ, so editing one branch leaves the others
            // untouched.
            case 2: {
                Context context = (Context) this.first;
                HomeBannerItem homeBannerItem = (HomeBannerItem) this.second;
                int defaultValue = HomeBannerItem.DEFAULT_VALUE;
                View view = LayoutInflater.from(context).inflate(R.layout.home_recommend_banner, (ViewGroup) homeBannerItem, false);
                homeBannerItem.addView(view);
                return HomeRecommendBinding.bind(view);
            }
            case 3: {
                Context context = (Context) this.first;
                HomeBookRankingItem homeBookRankingItem = (HomeBookRankingItem) this.second;
                int defaultValue = HomeBookRankingItem.DEFAULT_VALUE;
                View view = LayoutInflater.from(context).inflate(R.layout.recommend_ranking_item_book, (ViewGroup) homeBookRankingItem, false);
                homeBookRankingItem.addView(view);
                return ItemBookBinding.bind(view);
            }
            // Kinds 4 to 6 each inflate one of the base footer-family layouts (base_no_more,
            // base_load_failed, base_footer) into their own container.
            case 4: {
                Context context = (Context) this.first;
                LoadMoreEndedItem loadMoreEndedItem = (LoadMoreEndedItem) this.second;
                int defaultValue = LoadMoreEndedItem.DEFAULT_VALUE;
                View view = LayoutInflater.from(context).inflate(R.layout.base_no_more, (ViewGroup) loadMoreEndedItem, false);
                loadMoreEndedItem.addView(view);
                return EmptyBinding.bind(view);
            }
            case 5: {
                Context context = (Context) this.first;
                LoadMoreFailedItem loadMoreFailedItem = (LoadMoreFailedItem) this.second;
                int zero = LoadMoreFailedItem.ZERO;
                View view = LayoutInflater.from(context).inflate(R.layout.base_load_failed, (ViewGroup) loadMoreFailedItem, false);
                loadMoreFailedItem.addView(view);
                return LoadFailedBinding.bind(view);
            }
            case 6: {
                Context context = (Context) this.first;
                LoadMoreViewItem loadMoreViewItem = (LoadMoreViewItem) this.second;
                int zero = LoadMoreViewItem.ZERO;
                View view = LayoutInflater.from(context).inflate(R.layout.base_footer, (ViewGroup) loadMoreViewItem, false);
                loadMoreViewItem.addView(view);
                return RootFrameBinding.bind(view);
            }
            // The rank catalog layout is paired with HomeRankingHeader, not with a binding named
            // after the item, so a change to item_rank_catalog must be matched in that binding.
            case 7: {
                Context context = (Context) this.first;
                RankCatalogItem rankCatalogItem = (RankCatalogItem) this.second;
                int zero = RankCatalogItem.ZERO;
                View view = LayoutInflater.from(context).inflate(R.layout.item_rank_catalog, (ViewGroup) rankCatalogItem, false);
                rankCatalogItem.addView(view);
                return HomeRankingHeader.bind(view);
            }
            case 8: {
                Context context = (Context) this.first;
                RankErrorItem rankErrorItem = (RankErrorItem) this.second;
                int zero = RankErrorItem.ZERO;
                View view = LayoutInflater.from(context).inflate(R.layout.item_home_recommend_state_error, (ViewGroup) rankErrorItem, false);
                rankErrorItem.addView(view);
                return StateErrorBinding.bind(view);
            }
            case 9: {
                Context context = (Context) this.first;
                RankTitleItem rankTitleItem = (RankTitleItem) this.second;
                int zero = RankTitleItem.ZERO;
                View view = LayoutInflater.from(context).inflate(R.layout.item_home_recommend_title_rank, (ViewGroup) rankTitleItem, false);
                rankTitleItem.addView(view);
                return RankTitleBinding.bind(view);
            }
            case 10: {
                Context context = (Context) this.first;
                TitleItem titleItem = (TitleItem) this.second;
                int zero = TitleItem.ZERO;
                View view = LayoutInflater.from(context).inflate(R.layout.item_home_recommend_title_new, (ViewGroup) titleItem, false);
                titleItem.addView(view);
                return TitleBinding.bind(view);
            }
            // The top tags layout returns FlowListBinding, while kind 12's toptags_new layout has
            // its own TopTagsNewBinding; the two are not interchangeable.
            case 11: {
                Context context = (Context) this.first;
                TopTagsItem topTagsItem = (TopTagsItem) this.second;
                int zero = TopTagsItem.ZERO;
                View view = LayoutInflater.from(context).inflate(R.layout.recommend_home_toptags, (ViewGroup) topTagsItem, false);
                topTagsItem.addView(view);
                return FlowListBinding.bind(view);
            }
            case 12: {
                Context context = (Context) this.first;
                TopTagsNewItem topTagsNewItem = (TopTagsNewItem) this.second;
                int defaultIndex = TopTagsNewItem.defaultIndex;
                View view = LayoutInflater.from(context).inflate(R.layout.recommend_home_toptags_new, (ViewGroup) topTagsNewItem, false);
                topTagsNewItem.addView(view);
                return TopTagsNewBinding.bind(view);
            }
            case 13: {
                Context context = (Context) this.first;
                TopicStreamerItem topicStreamerItem = (TopicStreamerItem) this.second;
                int initialState = TopicStreamerItem.initialState;
                View view = LayoutInflater.from(context).inflate(R.layout.home_store_type_topic_streamer_new, (ViewGroup) topicStreamerItem, false);
                topicStreamerItem.addView(view);
                return TopicStreamerBinding.bind(view);
            }
            case 14: {
                // Loads the stored ad configurations of the current user.
                io.reactivex.internal.operators.single.k_2 holder = (io.reactivex.internal.operators.single.k_2) this.first;
                ValueSupplier valueSupplier = (ValueSupplier) this.second;
                // Follows the holder's fields to the AppDatabase and takes its ads config DAO; the
                // query below runs on that DAO's database.
                AdConfigDao dao = ((AppDatabase) ((kotlin.a_2) holder.a).a).adsConfigDao();
                // The supplier is called once per invoke and its Number is narrowed with intValue,
                // so the query matches the int form of whatever the supplier returns.
                int intValue = ((Number) valueSupplier.invoke()).intValue();
                // A Room statement with a single placeholder; the second argument is the number of
                // arguments to be bound.
                androidx.room.RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from ads_config where userId=?", 1);
                // Placeholder indexes start at 1, and binding the int as a long keeps its value
                // unchanged.
                query.bindLong(1, intValue);
                androidx.room.RoomDatabase database = (AppDatabase_Impl) dao.database;
                // Room's guard against running this blocking read from inside a suspending
                // transaction; it must come before the query is issued.
                database.assertNotSuspendingTransaction();
                Cursor cursor = DatabaseQueries.query(database, query, false);
                try {
                    // Each lookup throws if the result lacks that column, so a schema mismatch
                    // fails here, before any row is read.
                    int idColumn = CursorColumnUtils.columnIndexOrThrow(cursor, "id");
                    int userIdColumn = CursorColumnUtils.columnIndexOrThrow(cursor, "userId");
                    int platformColumn = CursorColumnUtils.columnIndexOrThrow(cursor, "platform");
                    int pageColumn = CursorColumnUtils.columnIndexOrThrow(cursor, "page");
                    int pageTitleColumn = CursorColumnUtils.columnIndexOrThrow(cursor, "pageTitle");
                    int descColumn = CursorColumnUtils.columnIndexOrThrow(cursor, "desc");
                    int rewardColumn = CursorColumnUtils.columnIndexOrThrow(cursor, "reward");
                    int showNumColumn = CursorColumnUtils.columnIndexOrThrow(cursor, "showNum");
                    int intervalColumn = CursorColumnUtils.columnIndexOrThrow(cursor, "interval");
                    int lastShowTimeColumn = CursorColumnUtils.columnIndexOrThrow(cursor, "lastShowTime");
                    int totalNumColumn = CursorColumnUtils.columnIndexOrThrow(cursor, "totalNum");
                    int versionIdColumn = CursorColumnUtils.columnIndexOrThrow(cursor, "versionId");
                    int pageIdColumn = CursorColumnUtils.columnIndexOrThrow(cursor, "pageId");
                    int advertisTypeColumn = CursorColumnUtils.columnIndexOrThrow(cursor, "advertisType");
                    int nextAdIntervalTimeColumn = CursorColumnUtils.columnIndexOrThrow(cursor, "nextAdIntervalTime");
                    int loopUnitColumn = CursorColumnUtils.columnIndexOrThrow(cursor, "loopUnit");
                    int loopNumColumn = CursorColumnUtils.columnIndexOrThrow(cursor, "loopNum");
                    int timeRewardColumn = CursorColumnUtils.columnIndexOrThrow(cursor, "timeReward");
                    int idsColumn = CursorColumnUtils.columnIndexOrThrow(cursor, "ids");
                    int ruleIdColumn = CursorColumnUtils.columnIndexOrThrow(cursor, "ruleId");
                    int adLoadRuleColumn = CursorColumnUtils.columnIndexOrThrow(cursor, "adLoadRule");
                    int mixAdIdsColumn = CursorColumnUtils.columnIndexOrThrow(cursor, "mixAdIds");
                    // Sized to the row count; when no row matches the user id, the loop never runs
                    // and an empty list is returned.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Arguments follow the AdsConfigEntity constructor's parameter order, so
                        // swapping two int columns would still compile but mix up fields;
                        // lastShowTime is the only column read as a long.
                        arrayList.add(new AdsConfigEntity(cursor.getString(idColumn), cursor.getInt(userIdColumn), cursor.getString(platformColumn), cursor.getString(pageColumn), cursor.getString(pageTitleColumn), cursor.getString(descColumn), cursor.getInt(rewardColumn), cursor.getInt(showNumColumn), cursor.getInt(intervalColumn), cursor.getLong(lastShowTimeColumn), cursor.getInt(totalNumColumn), cursor.getInt(versionIdColumn), cursor.getInt(pageIdColumn), cursor.getInt(advertisTypeColumn), cursor.getInt(nextAdIntervalTimeColumn), cursor.getString(loopUnitColumn), cursor.getInt(loopNumColumn), cursor.getInt(timeRewardColumn), cursor.getString(idsColumn), cursor.getInt(ruleIdColumn), cursor.getInt(adLoadRuleColumn), cursor.getString(mixAdIdsColumn)));
                    }
                    return arrayList;
                } finally {
                    // Runs both on success and when reading throws: it closes the cursor first,
                    // then returns the query object to Room's pool, after which it must not be
                    // used again.
                    cursor.close();
                    query.release();
                }
            }
            // Kinds 15 to 19 cover the more-books list, two VIP screen items, the search tag list
            // and a dialog book row, all with the same inflate, add and bind steps.
            case 15: {
                Context context = (Context) this.first;
                BookMoreListItem bookMoreListItem = (BookMoreListItem) this.second;
                int defaultStyle = BookMoreListItem.defaultStyle;
                View view = LayoutInflater.from(context).inflate(R.layout.item_home_more_book, (ViewGroup) bookMoreListItem, false);
                bookMoreListItem.addView(view);
                return BookMoreBinding.bind(view);
            }
            case 16: {
                Context context = (Context) this.first;
                VipPrivilegeGridItem vipPrivilegeGridItem = (VipPrivilegeGridItem) this.second;
                int defaultFlag = VipPrivilegeGridItem.DEFAULT_FLAG;
                View view = LayoutInflater.from(context).inflate(R.layout.fragment_vip_item_privileges_item, (ViewGroup) vipPrivilegeGridItem, false);
                vipPrivilegeGridItem.addView(view);
                return PrivilegesBinding.bind(view);
            }
            case 17: {
                Context context = (Context) this.first;
                VipTopViewPagerItem vipTopViewPagerItem = (VipTopViewPagerItem) this.second;
                int defaultIndex = VipTopViewPagerItem.DEFAULT_INDEX;
                View view = LayoutInflater.from(context).inflate(R.layout.fragment_vip_item_top_viewpager, (ViewGroup) vipTopViewPagerItem, false);
                vipTopViewPagerItem.addView(view);
                return VipTopBinding.bind(view);
            }
            case 18: {
                Context context = (Context) this.first;
                TagListItem tagListItem = (TagListItem) this.second;
                int defaultCode = TagListItem.DEFAULT_CODE;
                View view = LayoutInflater.from(context).inflate(R.layout.item_search_tag_list, (ViewGroup) tagListItem, false);
                tagListItem.addView(view);
                return TagListItemBinding.bind(view);
            }
            case 19: {
                Context context = (Context) this.first;
                DialogSixItem dialogSixItem = (DialogSixItem) this.second;
                int itemType = DialogSixItem.ITEM_TYPE;
                View view = LayoutInflater.from(context).inflate(R.layout.item_user_action_dialog_book, (ViewGroup) dialogSixItem, false);
                dialogSixItem.addView(view);
                return DialogSixBinding.bind(view);
            }
            case 20:
                // Kind 20 passes the banner and the byte array to InMobiBanner.a and returns its
                // result; it and kind 14 are the only branches whose first argument is not a
                // Context.
                return InMobiBanner.a((InMobiBanner) this.first, (byte[]) this.second);
            // Kinds 21 to 28 and the default branch build book detail rows with the same steps as
            // kind 0.
            case 21: {
                Context context = (Context) this.first;
                DetailBookIntroItem detailBookIntroItem = (DetailBookIntroItem) this.second;
                int initialState = DetailBookIntroItem.INITIAL_STATE;
                View view = LayoutInflater.from(context).inflate(R.layout.book_detail_item_book_intro, (ViewGroup) detailBookIntroItem, false);
                detailBookIntroItem.addView(view);
                return DetailBookIntroBinding.bind(view);
            }
            case 22: {
                Context context = (Context) this.first;
                DetailCatalogItem detailCatalogItem = (DetailCatalogItem) this.second;
                int initialState = DetailCatalogItem.INITIAL_STATE;
                View view = LayoutInflater.from(context).inflate(R.layout.book_detail_catalog_item, (ViewGroup) detailCatalogItem, false);
                detailCatalogItem.addView(view);
                return BookDetailChapterInfo.bind(view);
            }
            // The add-a-comment layout is bound with BookDetailScoreBinding, and kind 22's catalog
            // layout with BookDetailChapterInfo, so binding names in this group do not follow the
            // item names.
            case 23: {
                Context context = (Context) this.first;
                DetailCommentAddItem detailCommentAddItem = (DetailCommentAddItem) this.second;
                int initialState = DetailCommentAddItem.INITIAL_STATE;
                View view = LayoutInflater.from(context).inflate(R.layout.detail_add_a_comment, (ViewGroup) detailCommentAddItem, false);
                detailCommentAddItem.addView(view);
                return BookDetailScoreBinding.bind(view);
            }
            // Kind 24 uses DetailCommentBinding2 for a single comment and kind 25 uses
            // DetailCommentBinding for the comment title; swapping them would bind against the
            // wrong view tree.
            case 24: {
                Context context = (Context) this.first;
                DetailCommentItem detailCommentItem = (DetailCommentItem) this.second;
                int initialState = DetailCommentItem.INITIAL_STATE;
                View view = LayoutInflater.from(context).inflate(R.layout.item_book_detail_comment, (ViewGroup) detailCommentItem, false);
                detailCommentItem.addView(view);
                return DetailCommentBinding2.bind(view);
            }
            case 25: {
                Context context = (Context) this.first;
                DetailCommentTitleItem detailCommentTitleItem = (DetailCommentTitleItem) this.second;
                int initialState = DetailCommentTitleItem.INITIAL_STATE;
                View view = LayoutInflater.from(context).inflate(R.layout.book_detail_item_comment_title, (ViewGroup) detailCommentTitleItem, false);
                detailCommentTitleItem.addView(view);
                return DetailCommentBinding.bind(view);
            }
            case 26: {
                Context context = (Context) this.first;
                DetailCopyRightItem detailCopyRightItem = (DetailCopyRightItem) this.second;
                int defaultValue = DetailCopyRightItem.DEFAULT_VALUE;
                View view = LayoutInflater.from(context).inflate(R.layout.book_detail_item_copy_right, (ViewGroup) detailCopyRightItem, false);
                detailCopyRightItem.addView(view);
                return DetailInfoBinding.bind(view);
            }
            case 27: {
                Context context = (Context) this.first;
                DetailCoverHeaderItem detailCoverHeaderItem = (DetailCoverHeaderItem) this.second;
                int defaultValue = DetailCoverHeaderItem.DEFAULT_VALUE;
                View view = LayoutInflater.from(context).inflate(R.layout.book_detail_item_book_cover_header, (ViewGroup) detailCoverHeaderItem, false);
                detailCoverHeaderItem.addView(view);
                return DetailCoverHeaderBinding.bind(view);
            }
            case 28: {
                Context context = (Context) this.first;
                DetailRecommendBookItem detailRecommendBookItem = (DetailRecommendBookItem) this.second;
                int defaultValue = DetailRecommendBookItem.DEFAULT_VALUE;
                View view = LayoutInflater.from(context).inflate(R.layout.item_book_detail_grid, (ViewGroup) detailRecommendBookItem, false);
                detailRecommendBookItem.addView(view);
                return BookItemBinding5.bind(view);
            }
            // Reached by any kind other than 0 to 28, including negatives, so an unexpected kind
            // still attempts the tag layout and fails the cast if second is not a DetailTagItem.
            default: {
                Context context = (Context) this.first;
                DetailTagItem detailTagItem = (DetailTagItem) this.second;
                int defaultValue = DetailTagItem.DEFAULT_VALUE;
                View view = LayoutInflater.from(context).inflate(R.layout.item_book_detail_tag, (ViewGroup) detailTagItem, false);
                detailTagItem.addView(view);
                return TagBinding.bind(view);
            }
        }
    }
}
