/*
 * Shows the profile screen: it binds views, sets click listeners and subscribes to the
 * NickNameViewModel's user, state, list and vip streams. Each emission goes to a ProfileObserver
 * or ProfileResultHandler chosen by kind number. An avatar change runs picker, then crop, then
 * saveRequestSubject, then the state stream, which dismisses the loading dialog. onResume asks the
 * repository for fresh user data and clears the header when AppGlobals.getCount() is zero.
 */
package app.ui.profile

import app.util.callback.CallbackWrapper
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.u0_2
import app.binding.AccountCenterBinding2
import app.core2.AppGlobals
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.briveto.app.BaseFragment
import com.briveto.app.ui.profile.nickname.NickNameViewModel
import org.json.JSONObject
import ui.dialog.LoadingDialog
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import com.bumptech.glide.Glide

class ProfileFragment : BaseFragment<AccountCenterBinding2>(), ScreenAutoTracker {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): AccountCenterBinding2 {
        return AccountCenterBinding2.bind(inflater.inflate(R.layout.profile_frag, container, false))
    }

    /**
     * ProfileLazyFactory builds both values on first access. The view model comes from this
     * fragment's ViewModelStore, so it survives view recreation.
     */
    val loadingDialog by lazy { ProfileLazyFactory(this, 0).invoke() as LoadingDialog }
    private val nickNameViewModel: NickNameViewModel by lazy { ProfileLazyFactory(this, 1).invoke() as NickNameViewModel }
    /**
     * ProfileObserver kind 3 indexes this array by User.lastLoginType, so valid types are 0 to 6.
     * For example, index 2 shows ic_user_info_line, and 0, 1 and 5 show a transparent drawable.
     */
    val vipIcons = arrayOf(
        android.R.drawable.screen_background_light_transparent,
        android.R.drawable.screen_background_light_transparent,
        R.drawable.ic_user_info_line,
        R.drawable.ic_user_info_google,
        R.drawable.ic_user_info_facebook,
        android.R.drawable.screen_background_light_transparent,
        R.drawable.ic_user_info_email
    )
    /**
     * Both launchers are registered as fields, during construction, because AndroidX requires
     * registration before the fragment is created. Picker results go to handler kind 0 and crop
     * results to kind 1.
     */
    val pickImageLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia(), ProfileResultHandler(this, 0) as ActivityResultCallback<android.net.Uri?>)
    val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ProfileResultHandler(this, 1) as ActivityResultCallback<androidx.activity.result.ActivityResult>)

    override fun getScreenUrl(): String {
        return "profile"
    }

    override fun getTrackProperties(): JSONObject {
        return u0_2.w("\$title", "profile")
    }

    fun getViewModel(): NickNameViewModel {
        return nickNameViewModel
    }

    override fun onResume() {
        super.onResume()
        // Refresh the user info; the subscription is kept by the view model
        val model = getViewModel()
        val refresh = Completable.fromSingle(model.repository.fetchUser())
        // onErrorComplete drops any fetch error, so a failed refresh leaves the current views as
        // they are.
        model.disposables.add(refresh.onErrorComplete().subscribe())
        // With a zero count the header goes back to its empty state: blank nickname and id, the
        // default round avatar and a hidden login-method icon.
        if (AppGlobals.getCount() == 0) {
            val binding = this.binding as AccountCenterBinding2
            binding.nickName.text = ""
            val drawableRequest = Glide.with(this).`as`(Drawable::class.java)
            drawableRequest.load(R.drawable.img_user)
                .apply(
                    com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.img_user)
                        .error(R.drawable.img_user)
                        .circleCrop()
                        .dontAnimate()
                )
                .into(binding.avatar)
            binding.bgLoginMethod.visibility = View.INVISIBLE
            binding.userId.text = ""
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding as AccountCenterBinding2
        binding.toolbar.setTitle(R.string.profile_title)
        binding.toolbar.setNavigationOnClickListener(ProfileClickListener(this, 0))
        binding.topHeader.setOnClickListener(ProfileClickListener(this, 1))
        binding.userNickNameGroup.setOnClickListener(ProfileClickListener(this, 2))
        binding.readingPreference.setOnClickListener(ProfileClickListener(this, 3))

        val userSubject = getViewModel().user
        // Every stream is observed on the main thread because its handlers write to views, and
        // each disposable goes into the fragment's disposables.
        val userUpdates = userSubject.hide().observeOn(AndroidSchedulers.mainThread())
        disposables.add(
            userUpdates.doOnNext(CallbackWrapper(ProfileObserver(this, 2), 29)).subscribe()
        )

        val stateUpdates = getViewModel().stateSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
        // On each state emission, handler kind 2 dismisses the loading dialog, then kind 3 shows
        // the upload toast and reloads the avatar from the saved file.
        disposables.add(
            stateUpdates.doOnNext(ProfileResultHandler(this, 2)).subscribe(ProfileResultHandler(this, 3))
        )

        val listSubject = getViewModel().listSubject
        // FunctionConsumerAdapter forwards each list to ProfileObserver kind 3, which shows the
        // last-login icon.
        disposables.add(
            listSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe(FunctionConsumerAdapter(ProfileObserver(this, 3)))
        )

        // Clicks on the id row go to ProfileObserver kind 0, which copies the id or opens login.
        disposables.add(
            app.support.SourceObservable(binding.userIdGroup).subscribe(CallbackWrapper(ProfileObserver(this, 0), 27))
        )

        val vipSubject = getViewModel().vip
        val vipUpdates = vipSubject.hide().observeOn(AndroidSchedulers.mainThread())
        disposables.add(
            vipUpdates.doOnNext(CallbackWrapper(ProfileObserver(this, 1), 28)).subscribe()
        )
    }
}
