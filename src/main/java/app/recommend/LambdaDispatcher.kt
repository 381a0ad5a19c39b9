package app.recommend

import com.briveto.app.ui.bookdetail.epoxy_models.DetailTopViewPagerItem
import app.model.BookDetailTopBook
/* waits on the kotlinx.serialization and InMobi copies (they stay out) and TagListController.onTagClicked and rx.StreamEmitter (exist nowhere)
import builders.SerialDescriptorFactory
import com.inmobi.media.Ek
import com.inmobi.media.Ha
import com.inmobi.media.He
import com.inmobi.media.Kc
import com.inmobi.media.N2
import com.inmobi.media.Sh
import com.inmobi.media.Tf
import com.inmobi.media.W
import com.inmobi.media.Xa
import com.inmobi.media.Y5
import com.inmobi.media.Z
import com.inmobi.media.bf_2
import com.inmobi.media.c6_2
import com.inmobi.media.d6_2
import com.inmobi.media.e2_2
import com.inmobi.media.i6_2
import com.inmobi.media.qe_2
import com.inmobi.media.tf_2
import com.inmobi.media.u4_2
import com.inmobi.media.ub
import com.inmobi.media.va
import com.inmobi.media.vb_2
import com.inmobi.media.xi_2
import com.inmobi.media.z5_2
import com.inmobi.media.z7_2
import com.briveto.app.ui.home.tag.TagListController
import common.Signal
import descriptors.ContextualKind
import descriptors.DescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import app.model.Book
import polymorphic.AnnotatedObjectSerializer
import polymorphic.PolymorphicValueSerializer
import rx.StreamEmitter
import serializers.StringValueSerializer
import serializers.TripleValueSerializer
import tags.TagItem

*/
import android.app.Activity
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.xm.analytics.SensorsEvents
import com.elritix.domain.exception.ResolvedErrorException
import app.core2.AppGlobals
import app.deeplink.DeepLinkRouter
import app.login.LoginFragment
import org.json.JSONObject
import app.state.ComponentResource
import app.state.ErrorState
import app.state.LoadingState
import app.state.SuccessState
import util.ToastUtils
import app.binding.RecyclerRefreshBinding2
import app.model.StoreRecommend
import app.model.SubRecommend
import app.recommend2.SubRecommendFragment
import app.recommend2.RecommendViewModel as SubRecommendViewModel
import com.briveto.app.ui.home.HomeController
// Runs one of several small callbacks, chosen by usedPriority, against the target held in scrollMode.
class LambdaDispatcher(@JvmField val scrollMode: Any?, @JvmField val usedPriority: Int) : Function1<Any?, Any?> {
    /**
     * usedPriority picks the branch, and scrollMode and p1 must have the types that branch casts
     * to, or a ClassCastException is thrown. Any value outside 0 to 25 falls through to the final
     * branch.
     */
    override fun invoke(p1: Any?): Any? = when (usedPriority) {
        0 -> {
            val viewModel = scrollMode as RecommendViewModel
            viewModel.recommendSubject.onNext(p1 as ComponentResource<*>)
            Unit
        }
        1 -> {
            val fragment = scrollMode as SubRecommendFragment
            // A null resource throws NullPointerException here. Loading and success are matched
            // against the shared state objects, while an error is matched by type because it
            // carries a code and a message. Any other state changes nothing.
            val resource = (p1 as ComponentResource<*>?)!!
            val state = resource.state
            val data = resource.data
            if (state == LoadingState) {
                fragment.mStateHelper.statusLayout?.showLoading()
            } else if (state == SuccessState) {
                val toolbar = (fragment.binding!! as RecyclerRefreshBinding2).toolbar
                val subRecommend = data as SubRecommend?
                toolbar.setTitle(if (subRecommend != null) subRecommend.title else null)
                if (subRecommend != null) {
                    val books = subRecommend.recommends as List<StoreRecommend>
                    (fragment.homeControllerLazy.value as HomeController).setHomePage(books)
                }
                fragment.mStateHelper.showContent()
                (fragment.binding!! as RecyclerRefreshBinding2).refresh.setRefreshing(false)
            } else if (state is ErrorState) {
                (fragment.binding!! as RecyclerRefreshBinding2).refresh.setRefreshing(false)
                val context = fragment.requireContext()
                val message = android.support.v4.media.session.b_2.Y(context, state.code, state.message)
                fragment.mStateHelper.showErrorMessage(message)
                fragment.mStateHelper.showError()
            }
            Unit
        }
        2 -> {
            val viewModel = scrollMode as SubRecommendViewModel
            viewModel.subject.onNext(p1 as ComponentResource<*>)
            Unit
        }
        /* waits on TagListController.onTagClicked (exists nowhere; kind 3, no caller); the other kinds are the kotlinx.serialization and InMobi copies (they stay out)
        // This branch returns whatever onTagClicked returns, not Unit.
        3 -> TagListController.onTagClicked(scrollMode as TagListController, p1 as TagItem)
        4 -> {
            val emitter = scrollMode as StreamEmitter<Any?>
            emitter.onNext(Signal.INSTANCE)
            Unit
        }
        5 -> {
            val serializer = scrollMode as PolymorphicValueSerializer
            val builder = p1 as DescriptorBuilder
            com.facebook.appevents.g_2.G(kotlin.jvm.internal.s_2.a)
            // The elements are added in the order "type", then "value", and their indices follow
            // that order. A base class named Book gives the name
            // "kotlinx.serialization.Polymorphic<Book>".
            DescriptorBuilder.addElement(builder, "type", StringValueSerializer.descriptor)
            DescriptorBuilder.addElement(
                builder, "value",
                SerialDescriptorFactory.buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">",
                    ContextualKind.instance,
                    emptyArray<SerialDescriptor>()
                )
            )
            builder.annotations = serializer.annotations
            Unit
        }
        */
        // This branch returns true only when bookId parses as an Int equal to book.id. For
        // example, "42" with id 42 gives true, while "abc" or a null bookId gives false.
        6 -> {
            val item = scrollMode as DetailTopViewPagerItem
            val book = p1 as BookDetailTopBook
            val index = DetailTopViewPagerItem.DEFAULT_INDEX
            val bookId = item.bookDetailViewPagerInfo.bookId
            if (bookId != null) {
                val id = book.id
                val parsed = bookId.toIntOrNull()
                parsed != null && id == parsed
            } else {
                false
            }
        }
        7 -> {
            val fragment = scrollMode as LoginFragment
            val redirectLink = fragment.redirectLink
            val source = fragment.source
            val resource = (p1 as ComponentResource<*>?)!!
            val state = resource.state
            val data = resource.data
            if (state == LoadingState) {
                val string = fragment.getString(R.string.sign_in_signing)
                fragment.mLoadingDialog.setMessage(string)
                fragment.mLoadingDialog.show()
            } else if (state == SuccessState) {
                fragment.mLoadingDialog.dismiss()
                ToastUtils.show(fragment.requireContext(), fragment.getString(R.string.sign_in_successful))
                fragment.viewModel.value
                val user = AppGlobals.currentUser()
                if (user != null) {
                    SensorsEvents.login(user.id)
                }
                val pair = data as Pair<*, *>?
                if (pair != null) {
                    // When first is true, the attempt is tracked as a "register" event with
                    // success set. Otherwise it is tracked as a successful login. second is always
                    // read as a String.
                    if (pair.first as Boolean) {
                        val second = pair.second as String
                        val properties: JSONObject = JSONObject().put("login_type", second)
                        properties.put("success", true)
                        val sensorsApi: SensorsDataAPI? = SensorsEvents.sensorsApi
                        // If the analytics instance is null, the register event is silently
                        // skipped.
                        if (sensorsApi != null) {
                            sensorsApi.track("register", properties)
                        }
                    } else {
                        SensorsEvents.trackLogin(pair.second as String, source.value as String, true)
                    }
                }
                val context = fragment.requireContext()
                // A local broadcast reaches only receivers in this app's process.
                val intent = Intent("elritix.intent.action.USER_LOGIN")
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                fragment.requireActivity().setResult(Activity.RESULT_OK)
                // A null redirectLink value would throw here. A blank one skips routing.
                if (!(redirectLink.value as String).isBlank()) {
                    val router = DeepLinkRouter()
                    val routerContext = fragment.requireContext()
                    router.openUrlFromSource(routerContext, redirectLink.value as String, source.value as String)
                }
                // popOnSuccess picks which of the two navigation calls ends the login screen.
                if (fragment.popOnSuccess.value as Boolean) {
                    fragment.requireActivity().supportFragmentManager.popBackStack()
                } else {
                    fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            } else if (state is ErrorState) {
                fragment.mLoadingDialog.dismiss()
                val context = fragment.requireContext()
                val code = state.code
                val message = android.support.v4.media.session.b_2.Y(context, code, state.message)
                ToastUtils.show(fragment.requireContext(), message)
                // Codes -1 and -2 are tagged with the "n~" prefix and all others with "s~". For
                // example, 404 gets "s~" and -1 gets "n~".
                val errorTag = if (code != ResolvedErrorException.ERROR_UNKNOWN && code != ResolvedErrorException.ERROR_NETWORK) "s~$code" else "n~$code"
                val pair = data as Pair<*, *>?
                if (pair != null) {
                    // A failed login is tracked only when the error carries the pair.
                    SensorsEvents.trackLogin(pair.second as String, source.value as String, false, errorTag)
                }
            }
            Unit
        }
        /* waits on the kotlinx.serialization and InMobi copies (they stay out)
        // Branches 8 to 24 pass the target and the argument to the matching helper and return its
        // result.
        8 -> Ek.a(scrollMode as Ek, p1 as N2)
        9 -> Ha.a(scrollMode as Ha, p1 as bf_2)
        10 -> Kc.a(scrollMode as IntArray, p1 as N2)
        11 -> Sh.a(scrollMode as Set<*>, p1 as u4_2)
        12 -> Xa.a(scrollMode as Xa, p1 as N2)
        13 -> Y5.a(scrollMode as Y5, p1 as JSONObject)
        14 -> Z.a(scrollMode as Z, p1 as W)
        15 -> c6_2.a(scrollMode as c6_2, p1 as String)
        16 -> d6_2.a(scrollMode as d6_2, p1 as JSONObject)
        17 -> e2_2.a(scrollMode as e2_2, p1 as i6_2)
        18 -> qe_2.a(scrollMode as He, p1 as Short)
        19 -> tf_2.a(scrollMode as tf_2, p1 as Throwable)
        20 -> ub.a(scrollMode as vb_2, p1 as W)
        21 -> va.a(scrollMode as va, p1 as i6_2)
        22 -> xi_2.a(scrollMode as xi_2, p1 as Boolean)
        23 -> z5_2.a(scrollMode as z5_2, p1 as Throwable)
        24 -> z7_2.a(scrollMode as Tf, p1 as xi_2)
        25 -> {
            // This branch copies the annotations only and adds no elements.
            val serializer = scrollMode as AnnotatedObjectSerializer
            val builder = p1 as DescriptorBuilder
            builder.annotations = serializer.annotations
            Unit
        }
        else -> {
            // Elements "first", "second" and "third" are added in that order, which fixes their
            // indices.
            val serializer = scrollMode as TripleValueSerializer
            val builder = p1 as DescriptorBuilder
            DescriptorBuilder.addElement(builder, "first", serializer.firstSerializer.descriptor)
            DescriptorBuilder.addElement(builder, "second", serializer.secondSerializer.descriptor)
            DescriptorBuilder.addElement(builder, "third", serializer.thirdSerializer.descriptor)
            Unit
        }
        */
        else -> throw IllegalStateException("LambdaDispatcher kind $usedPriority waits on its screen")
    }
}
