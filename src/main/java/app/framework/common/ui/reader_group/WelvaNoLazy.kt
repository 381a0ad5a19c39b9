package app.framework.common.ui.reader_group

/* waits on the members of another version of WelvaNoFragment the parked kinds use
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.work.ExistingWorkPolicy
import androidx.work.workDataOf
import app.api2.ApiService
import app.framework.common.ui.reader_group.sameauthor.SameAuthorActivity
import com.briveto.app.ui.bookdetail.BookDetailViewModel
import com.briveto.app.ui.bookdetail.ReportDialogFragment
import com.briveto.app.ui.comment.CommentActivity
import com.briveto.app.ui.mine.VipViewModel
import com.elritix.data.DelegatingFunction
import com.elritix.data.ModelMapper2
import com.xm.analytics.SensorsEvents
import app.binding.ReaderLayoutBinding
import gift.SendGiftDialogFactory
import app.ui.status.MoreMenuPopup
import app.reader.ReadingStatsViewModel
import app.reader.RepoViewModel
import app.reader.RepoViewModel2
import worker.WorkerHelper
import java.util.concurrent.TimeUnit
*/
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat as FontLoader
import androidx.lifecycle.ViewModelLazy
import com.obvevel.app.R
import com.briveto.app.ui.reader.TextFontType
import app.util6.CommonUtils
import app.util6.ResourceWrapper
import preferences.CharClasses
import group.deny.reader.config.OptionConfig
import app.text.layout.TextLayout
import app.reader.ReaderConfigViewModel
import app.reader.ViewModelFactory
import reader.ReaderSettings
import theme.ThemeResolver
import java.util.Locale
import app.event.AppUtils

/**
 * Lazy providers and actions used by [WelvaNoFragment]; [index] selects which one runs.
 */
class WelvaNoLazy(val responder: WelvaNoFragment, val index: Int): Function0<Any?> {

    /**
     * Returns a view model, value or view for provider indexes and Unit for action indexes. Any
     * index not listed, including negatives, opens the send-gift dialog.
     */
    override fun invoke(): Any? {
    
        return when (index) {

            /* waits on the members of another version of WelvaNoFragment these kinds use (its view-binding, view models, dialogs, tracking)
            0 -> {
                // value returns the instance already in the store if one exists. Repeated calls
                // therefore share one view model per store, even though a new ViewModelLazy is
                // built each time.
                val ff: ViewModelLazy<RepoViewModel2> = ViewModelLazy(
                    RepoViewModel2::class,
                    { responder.getViewModelStore() },
                    { ViewModelFactory(0) },
                    { responder.defaultViewModelCreationExtras }
                )
                ff.value
            }

            1 -> {
                val ff: ViewModelLazy<ReadingStatsViewModel> = ViewModelLazy(
                    ReadingStatsViewModel::class,
                    { responder.getViewModelStore() },
                    { responder.getDefaultViewModelProviderFactory() },
                    { responder.defaultViewModelCreationExtras }
                )
                ff.value
            }

            2 -> {
                val activity = responder.requireActivity()
                // Scoped to the activity's store, so fragments in the same activity get the same
                // RepoViewModel. The other view-model cases here are scoped to this fragment.
                val ff: ViewModelLazy<RepoViewModel> = ViewModelLazy(
                    RepoViewModel::class,
                    { activity.viewModelStore },
                    { ViewModelFactory(2) },
                    { activity.defaultViewModelCreationExtras }
                )
                ff.value
            }

            3 -> {
                val reportDialog = ReportDialogFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("is_report_chapter", true)
                    }
                    // Chapter report results are routed back to the fragment through action 14.
                    chapterCallback = WelvaNoActionHandler(responder, 14)
                }

                // Once the report dialog is shown, the more-menu popup is closed and the top bar
                // toggled.
                reportDialog.showDialog(responder.getChildFragmentManager(), null as String?)
                responder.getMoreMenuHelper().popupWindow.dismiss()
                responder.toggleTopBar()
                Unit
            }

            4 -> {
                val ff: ViewModelLazy<VipViewModel> = ViewModelLazy(
                    VipViewModel::class,
                    { responder.getViewModelStore() },
                    { ViewModelFactory(13) },
                    { responder.defaultViewModelCreationExtras }
                )
                ff.value
            }

            5 -> {
                // Writes through the delegated property at index 1 so its setter logic runs, then
                // hides the ad-free countdown.
                responder.isAdFreeListener.setValue(responder, WelvaNoFragment.delegatedProperties[1], false)
                (responder.binding!! as ReaderLayoutBinding).adFreeLimitTime.visibility = View.GONE
                Unit
            }

            6 -> {
                val ff: ViewModelLazy<BookDetailViewModel> = ViewModelLazy(
                    BookDetailViewModel::class,
                    { responder.getViewModelStore() },
                    { ViewModelFactory(5) },
                    { responder.defaultViewModelCreationExtras }
                )
                ff.value
            }

            7 -> {
                val viewModel = responder.getViewModel()
                val disposables = viewModel.disposables
                val chapterSingle = viewModel.dataSource.getCurrentChapter(viewModel.bookId, viewModel.getCurrentState().id)
                val firstStage = chapterSingle.doOnSuccess(androidx.media3.exoplayer.x_2(ReaderViewModelAction(viewModel, 3), 8))
                disposables.add(
                    firstStage.doOnError(androidx.media3.exoplayer.x_2(ReaderViewModelAction(viewModel, 4), 9)).subscribe()
                )
                Unit
            }

            */
            8 -> {
                val ff: ViewModelLazy<ReaderConfigViewModel> = ViewModelLazy(
                    ReaderConfigViewModel::class,
                    { responder.viewModelStore },
                    { ViewModelFactory(1) },
                    { responder.defaultViewModelCreationExtras }
                )
                ff.value
            }

            /* waits on the members of another version of WelvaNoFragment these kinds use (its view-binding, view models, dialogs, tracking)
            9 -> {
                val context = responder.requireContext()
                val moreMenuPopup = MoreMenuPopup(context)
                // Each change is followed by update() so it also applies to a popup that is
                // already showing.
                val popupWindow = moreMenuPopup.popupWindow.apply {
                    isFocusable = true
                    update()
                    // Inflated without a parent, so layout params on the root of the XML are not
                    // applied.
                    setContentView(LayoutInflater.from(context).inflate(R.layout.reader_toolbar_more_layout, null))
                    update()
                    animationStyle = R.style.PopupAnimationStyle
                    update()
                }
                moreMenuPopup
            }

            10 -> {
                val readerPageHeightProvider = ReaderPageHeightProvider(responder)
                readerPageHeightProvider
            }

            11 -> {
                // Yields "other" when there are no arguments or the key is missing.
                responder.getArguments()?.getString("source_page") ?: "other"
            }

            12 -> {
                // Null when there are no arguments or the key is missing.
                responder.getArguments()?.getString("source_position")
            }

            13 -> {
                val bundle = responder.getArguments()
                // False when there are no arguments. Bundle.getBoolean already returns false for a
                // missing key.
                bundle?.getBoolean("skip_cover_page") ?: false
            }

            */
            14 -> {

                val context = responder.requireContext()
                val themeResolver = ThemeResolver
                // Uses "default.light" when no theme has been saved.
                val themeId = CharClasses.preferences(context).getString("theme_id", "default.light")!!
                val theme = themeResolver.themeFor(themeId)

                // Cached settings win when present. Otherwise defaults are derived from the theme
                // chosen above.
                val defaultSettings = CharClasses.option ?: CharClasses.createOption(theme)

                // Every field falls back to the matching default when its preference key is
                // absent.
                val settings = ReaderSettings(theme).apply {

                    primaryFontSize = CharClasses.preferences(context).getInt(
                        "primary_font_size",
                        defaultSettings.primaryFontSize
                    )

                    secondaryFontSize = CharClasses.preferences(context).getInt(
                        "secondary_font_size",
                        defaultSettings.secondaryFontSize
                    )

                    marginTop = CharClasses.preferences(context).getInt(
                        "margin_top",
                        defaultSettings.marginTop
                    )

                    marginStart = CharClasses.preferences(context).getInt(
                        "margin_start",
                        defaultSettings.marginStart
                    )

                    marginEnd = CharClasses.preferences(context).getInt(
                        "margin_end",
                        defaultSettings.marginEnd
                    )

                    marginBottom = CharClasses.preferences(context).getInt(
                        "margin_bottom",
                        defaultSettings.marginBottom
                    )

                    lineSpaceExtra = CharClasses.preferences(context).getInt(
                        "line_space_extra",
                        defaultSettings.lineSpaceExtra
                    )

                    paragraphSpaceExtra = CharClasses.preferences(context).getInt(
                        "paragraph_space_extra",
                        defaultSettings.paragraphSpaceExtra
                    )

                    paragraphSpaceMulti = CharClasses.preferences(context).getFloat(
                        "paragraph_space_multi",
                        defaultSettings.paragraphSpaceMulti
                    )

                    headerMarginTop = CharClasses.preferences(context).getInt(
                        "header_margin_top",
                        defaultSettings.headerMarginTop
                    )

                    headerMarginBottom = CharClasses.preferences(context).getInt(
                        "header_margin_bottom",
                        defaultSettings.headerMarginBottom
                    )

                    marginTopExtra = CharClasses.preferences(context).getInt(
                        "margin_top_extra",
                        defaultSettings.marginTopExtra
                    )

                    indent = CharClasses.preferences(context).getBoolean(
                        "indent",
                        defaultSettings.indent
                    )

                    justify = CharClasses.preferences(context).getBoolean(
                        "justify",
                        defaultSettings.justify
                    )

                    // The font name is read from the "restoreTheme" key. A stored null becomes the
                    // empty string.
                    fontName = CharClasses.preferences(context).getString(
                        "restoreTheme",
                        defaultSettings.fontName
                    ) ?: ""

                    val savedLang = CharClasses.preferences(context).getString("lang", null)
                    if (savedLang != null) {
                        // Matching is case-insensitive. Lowercasing with Locale.ENGLISH keeps the
                        // result the same under any device locale. An unknown stored code falls
                        // back to the default language, as a missing one does.
                        val lang = OptionConfig.LANG.values().firstOrNull { it.value == savedLang.lowercase(Locale.ENGLISH) }
                        language = lang ?: defaultSettings.language
                    } else {
                        language = defaultSettings.language
                    }

                    // Overrides the stored "margin_end" value read just above, so the end margin
                    // is always 25 dp converted to pixels, whatever the preferences hold.
                    marginEnd = CommonUtils.dpToPixelsFloat(25).toInt()
                    // LIBRE and LATO load bundled fonts. Every other font type uses
                    // Typeface.DEFAULT.
                    typeface = when ((WelvaNoLazy(responder, 8).invoke() as ReaderConfigViewModel).textFontType) {
                        TextFontType.LIBRE -> FontLoader.getFont(responder.requireContext(), R.font.librebaskerville_font)
                        TextFontType.LATO -> FontLoader.getFont(responder.requireContext(), R.font.lato_font)
                        else -> Typeface.DEFAULT
                    }
                }

                val textLayout = TextLayout(ResourceWrapper(11), settings)
                textLayout
            }

            /* waits on the members of another version of WelvaNoFragment these kinds use (its view-binding, view models, dialogs, tracking)
            15 -> {
                // 0 when there are no arguments. Bundle.getInt already returns 0 for a missing
                // key.
                responder.getArguments()?.getInt("book_id") ?: 0
            }

            16 -> {
                // 0 when there are no arguments or no "chapter_id" key.
                responder.getArguments()?.getInt("chapter_id") ?: 0
            }

            17 -> {
                // False when there are no arguments or no "add_library" key.
                responder.getArguments()?.getBoolean("add_library") ?: false
            }

            18 -> {
                // Building the factory reads chapterIdValueLazy and viewBindingLazy, so those
                // lazies are forced the first time this view model is requested. The casts throw
                // if they hold any other type.
                val ff: ViewModelLazy<ReaderViewModel> = ViewModelLazy(
                    ReaderViewModel::class,
                    { responder.getViewModelStore() },
                    { ReaderViewModelFactory(
                        responder.bookId,
                        responder.chapterIdValueLazy.value as Int,
                        responder.viewBindingLazy.value as Boolean?
                    ) },
                    { responder.defaultViewModelCreationExtras }
                )
                ff.value
            }

            19 -> {
                responder.closePage()
                Unit
            }

            20 -> {
                responder.closePage()
                Unit
            }

            21 -> {
                val workData = workDataOf("book_id" to responder.bookId)
                androidx.fragment.app.u0_2.B("AddToBookshelfWorker", workData, WorkerHelper.workManager, "AddToBookshelfWorker", ExistingWorkPolicy.REPLACE)

                // If there is no current chapter info, the status is sent as the string "null",
                // because toString() on a null Kotlin value gives "null".
                SensorsEvents.trackAddToLibrary(
                    responder.bookId.toString(),
                    responder.getViewModel().getCurrentChapterInfo()?.status.toString(),
                    "3",
                    true
                )
                responder.closePage()
                Unit
            }

            22 -> {
                val readerDownload = (responder.binding!! as ReaderLayoutBinding).readerDownload
                androidx.credentials.u_2.j(readerDownload).throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe(HandlerConsumer(WelvaNoActionHandler(responder, 11), 4))
            }

            23 -> {
                WelvaNoFragment.requireBinding(responder).readerView.enabled = false
                Unit
            }

            24 -> {
                WelvaNoFragment.requireBinding(responder).readerView.enabled = false
                Unit
            }

            25 -> {
                val ctx = responder.requireContext()
                val startIntent = Intent(ctx, SameAuthorActivity::class.java).apply {
                    // book_id is sent as a String here, while fragment arguments hold it as an
                    // Int.
                    putExtra("book_id", responder.bookId.toString())
                    putExtra("is_get_current_book", 1)
                }
                ctx.startActivity(startIntent)
                Unit
            }

            26 -> {
                val activity = responder.requireActivity()
                val isAuthor = responder.getViewModel().isChapterAutoBought()
                val scrollProgress = responder.getViewModel().scrollProgress
                // Same String book_id. "is_author" carries isChapterAutoBought() and "book_score"
                // carries scrollProgress.
                activity.startActivity(Intent(activity, CommentActivity::class.java).apply {
                    putExtra("book_id", responder.bookId.toString())
                    putExtra("is_author", isAuthor)
                    putExtra("book_score", scrollProgress)
                })
                Unit
            }

            27 -> {
                responder.trackChapterView()
                Unit
            }

            28 -> {
                val viewModel = responder.getViewModel()
                val dataSource = viewModel.dataSource
                val bookId = viewModel.bookId
                // Throws ClassCastException if the remote API object is not an ApiService.
                val tortBookInfo = (dataSource.store.remote.api as ApiService).getTortBookInfo(bookId)
                val mapped = tortBookInfo.map(DelegatingFunction(ModelMapper2(3), 25))
                val firstStage = mapped.doOnSuccess(androidx.media3.exoplayer.x_2(ReaderViewModelAction(viewModel, 0), 3))
                val disposable = firstStage.doOnError(androidx.media3.exoplayer.x_2(ReaderViewModelAction(viewModel, 1), 4)).subscribe()
                viewModel.disposables.add(disposable)
                Unit
            }

            */
            else -> {
                AppUtils.newGiftFragment(responder.bookId, 24, "reader").apply {
                    /* waits on a gift-dialog listener the reader can be (GiftPackVoteDialog takes only its send-success Callbacks)
                    // The fragment receives the gift dialog's callbacks.
                    dialogListener = responder
                    */
                }.show(responder.childFragmentManager, "send_gift")
                Unit
            }
            /* the else kind is the chapter end's gift dialog (29)
            else -> throw IllegalArgumentException("no lazy $index")
            */
        }
    }
}
