/*
 * Login screen offering Google, LINE and Facebook buttons, plus handlers for Twitter, token and
 * WeChat results. onCreate creates the SocialLoginHelper presenter. onCreateView binds views,
 * creates the LoginViewModel, subscribes to its streams and registers the WeChat receiver.
 * onViewCreated creates the loading dialog and throttled click streams, so callbacks touching
 * these fields rely on that order. Activity results are forwarded to the presenter, and the
 * Callback methods here show the loading dialog and start a repository login whose disposable the
 * view model holds. The view model's loginResult and message streams then finish the activity with
 * RESULT_OK or show a toast; onDestroyView clears subscriptions and the receiver.
 */
package com.evbetor.app.ui.authorization;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.internal.LineAuthenticationActivity;
import com.obvevel.app.R;
import com.evbetor.app.ui.common.ActWebActivity;

import core.common.android.ext.view.text.util.AppUtils;
import core.data.domain.model.SearchErrorResponse;
import core.data.repository.AuthRepository;
import core.data.repository.locale.LanguageConfig;
import core.reader.app.account.AccountSync;
import core.reader.app.config.web.WebUrls;
import core.reader.app.env.AppEnvironment;
import core.reader.app.error.ErrorMessages;
import core.reader.app.ui.login.LoginViewModel;
import core.reader.app.ui.login.SocialLoginHelper;
import core.reader.app.ui.login.TokenLoginError;
import core.reader.app.ui.login.TokenLoginSuccess;
import core.reader.app.ui.login.TwitterLoginError;
import core.reader.app.ui.login.TwitterLoginSuccess;
import core.reader.app.ui.login.WechatLoginError;
import core.reader.app.ui.login.WechatLoginSuccess;
import core.reader.app.widget.LoadingDialog;
import core.rx.subject.util.SubjectHelper;
import core.text.span.link.touch.widget.TouchableSpan;

import io.reactivex.internal.functions.Functions;

import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import n1.b.d0.e.a.e;

import s0.l.b.i;

import elritix.io.component.widget.IconTextView;

public class SocialSignInFragment extends Fragment implements SocialLoginHelper.Callback {

    /**
     * These views are assigned by ButterKnife.bind in onCreateView through
     * SocialSignInFragment_ViewBinding and are null before that.
     */
    @BindView(R.id.sign_in_other_title) public TextView mSignInOtherTitle;
    @BindView(R.id.sign_in_slogan) public TextView mSignInslogan;
    @BindView(R.id.login_history) public TextView mLatestLogin;
    @BindView(R.id.login_hint) public TextView mHint;
    @BindView(R.id.login_facebook) public IconTextView mFacebook;
    @BindView(R.id.login_line) public View mLine;
    @BindView(R.id.login_google) public IconTextView mGoogle;

    /**
     * Created in onViewCreated. Every method here that shows or dismisses it assumes that has
     * already run, because the field is null before then.
     */
    public LoadingDialog loadingDialog;

    /**
     * A new instance is made on each onCreateView, so a recreated view subscribes to a fresh
     * model; its disposables are cleared in onDestroyView.
     */
    public LoginViewModel loginViewModel;

    /**
     * Registered for "WECHAT_LOGIN" in onCreateView and unregistered in onDestroyView, so it
     * receives only while the view exists.
     */
    public WechatLoginReceiver wechatReceiver;

    /**
     * Built in onCreate with the application context and this fragment, before any view callback,
     * so clicks and onActivityResult find it set.
     */
    public SocialLoginHelper presenter;
    /**
     * Holds the stream subscriptions from onCreateView and onViewCreated. onDestroyView calls
     * clear rather than dispose so the same container can take new subscriptions when the view is
     * recreated.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /** 处理登录结果 */
    public void handleLoginResult(Boolean it) throws Exception {
        // true runs onLoginSucceeded, which also dismisses the dialog; false only dismisses it. A
        // null Boolean would fail on unboxing with NullPointerException.
        if (it) {
            onLoginSucceeded();
        } else {
            loadingDialog.dismiss();
        }
    }

    /** 显示错误信息 */
    public void showMessage(SearchErrorResponse it) throws Exception {
        // Turns the server error code and message into display text via ErrorMessages. The loading
        // dialog is not dismissed here.
        String errorMsg = ErrorMessages.getMessage(requireContext(), it.code, it.message);
        AppUtils.showToast(requireContext(), errorMsg);
    }

    /**
     * type decides which userInfo entries are read. 7 and 8 pass "token" to the access-token and
     * auth-token logins, 9 reads four Twitter entries, and 16 passes "token" to the token login.
     * Any other type only shows the dialog and starts no login.
     */
    @Override public void handleThirdPartyCallback(HashMap<String, String> userInfo, int type) {

        // The message is set before show, so the dialog opens with the language-converted text.
        loadingDialog.message = "zh-cn".equals(LanguageConfig.language) ? AppUtils.toSimplifiedChinese(getString(R.string.login_page_loading)) : AppUtils.toTraditionalChinese(getString(R.string.login_page_loading));
        loadingDialog.show();
        switch (type) {
            case 7:
                loginViewModel.loginWithAccessToken(userInfo.get("token"));
                break;

            case 8:
                loginViewModel.loginWithAuthToken(userInfo.get("token"));
                break;

            case 9: {
                String accessToken = userInfo.get("accessToken");
                String userId = userInfo.get("userId");
                String screenName = userInfo.get("screenName");
                String secretToken = userInfo.get("secretToken");
                // Chains the repository's Twitter Single with TwitterLoginSuccess and
                // TwitterLoginError, both built on the view model, so the outcome reaches the view
                // model rather than this fragment.
                io.reactivex.Single single = loginViewModel.repository.loginWithTwitter(accessToken, secretToken, userId, screenName)
                        .i(new TwitterLoginSuccess<>(loginViewModel)).h(new TwitterLoginError<>(loginViewModel));
                io.reactivex.disposables.Disposable disposable = new e<>(single).k().l();
                // Adding the disposable to the view model ties the pending request to
                // loginViewModel.disposables, which onDestroyView clears.
                loginViewModel.addDisposable(disposable);
                break;
            }
            case 16: {
                String token = userInfo.get("token");
                // Same chain as the Twitter case, using only the "token" entry with the token
                // handlers.
                io.reactivex.Single single = loginViewModel.repository.loginWithToken(token)
                        .i(new TokenLoginSuccess<>(loginViewModel)).h(new TokenLoginError<>(loginViewModel));
                io.reactivex.disposables.Disposable disposable = new e<>(single).k().l();
                loginViewModel.addDisposable(disposable);
                break;
            }

            default:
                break;
        }
    }

    /**
     * Runs once per throttled Google click; the Unit argument is unused. Request code 6 lets the
     * later activity result, forwarded in onActivityResult, be told apart by the presenter.
     */
    public void startGoogleLogin(Unit it) throws Exception {
        loadingDialog.message = "zh-cn".equals(LanguageConfig.language) ? AppUtils.toSimplifiedChinese(getString(R.string.login_page_start_google)) : AppUtils.toTraditionalChinese(getString(R.string.login_page_start_google));
        loadingDialog.show();
        presenter.loginWithGoogle(this, 6, requireContext().getApplicationContext());
    }

    /**
     * Runs per throttled click on mLine. Any exception while building or launching the intent is
     * passed to the presenter's callback onLoginError instead of propagating into the click
     * stream.
     */
    public void startLineLogin(Unit it) throws Exception {
        // Builds the LINE login intent and waits for its result with request code 5
        try {
            Context context = requireContext();
            LineAuthenticationParams.b paramsBuilder = new LineAuthenticationParams.b();
            paramsBuilder.a = Arrays.asList(new i[]{i.c});
            LineAuthenticationParams params = new LineAuthenticationParams(paramsBuilder, null);
            s0.l.b.k.a.b configBuilder = new s0.l.b.k.a.b("YOUR_LINE_CHANNEL_ID");
            s0.l.b.k.a config = new s0.l.b.k.a(configBuilder, null);
            if (!config.f) {
                s0.l.b.l.b.a(context);
            }
            startActivityForResult(LineAuthenticationActivity.a(context, config, params), 5);
        } catch (Exception ex) {
            presenter.callback.onLoginError(ex.getMessage());
        }
    }

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.sign_in_frag, container, false);
        // Binding must come before the mFacebook, mGoogle and other view uses below, which would
        // otherwise be null.
        ButterKnife.bind(this, root);
        String title = getString(R.string.login_page_title);
        requireActivity().setTitle("zh-cn".equals(LanguageConfig.language) ? AppUtils.toSimplifiedChinese(title) : AppUtils.toTraditionalChinese(title));
        // Each view creation gets a new repository over AppEnvironment.store and a new view model.
        AuthRepository repository = new AuthRepository(AppEnvironment.store);
        loginViewModel = new LoginViewModel(repository);
        wechatReceiver = new WechatLoginReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("WECHAT_LOGIN");
        // The receiver is registered with LocalBroadcastManager only, so it sees in-process
        // "WECHAT_LOGIN" broadcasts. onDestroyView unregisters it with the same manager.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(wechatReceiver, filter);

        // Results are observed on the main thread because handleLoginResult touches the dialog and
        // finishes the activity.
        io.reactivex.Observable loginResults = SubjectHelper.hide(loginViewModel.loginResult, "loginResult.hide()")
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        Consumer onLoginResult = (Consumer<Boolean>) this::handleLoginResult;
        io.reactivex.disposables.Disposable success = loginResults.c(onLoginResult, Functions.d, Functions.c, Functions.c).m();

        io.reactivex.Observable messages = SubjectHelper.hide(loginViewModel.message, "message.hide()")
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        Consumer onMessage = (Consumer<SearchErrorResponse>) this::showMessage;
        io.reactivex.disposables.Disposable error = messages.c(onMessage, Functions.d, Functions.c, Functions.c).m();
        // Both subscriptions go into disposables so onDestroyView can cut them when the view goes
        // away.
        disposables.addAll(success, error);

        mFacebook.setText("zh-cn".equals(LanguageConfig.language) ? AppUtils.toSimplifiedChinese(getString(R.string.login_facebook)) : AppUtils.toTraditionalChinese(getString(R.string.login_facebook)));
        mGoogle.setText("zh-cn".equals(LanguageConfig.language) ? AppUtils.toSimplifiedChinese(getString(R.string.login_google)) : AppUtils.toTraditionalChinese(getString(R.string.login_google)));
        mSignInslogan.setText("zh-cn".equals(LanguageConfig.language) ? AppUtils.toSimplifiedChinese(getString(R.string.app_name)) : AppUtils.toTraditionalChinese(getString(R.string.app_name)));
        mSignInOtherTitle.setText("zh-cn".equals(LanguageConfig.language) ? AppUtils.toSimplifiedChinese(getString(R.string.login_other)) : AppUtils.toTraditionalChinese(getString(R.string.login_other)));
        return root;
    }

    @Override public void onDestroyView() {
        // The dialog is dismissed first so no loading dialog stays shown after the view is torn
        // down.
        loadingDialog.dismiss();
        super.onDestroyView();
        // The null check covers a view that was destroyed before onCreateView assigned
        // loginViewModel.
        if (loginViewModel != null) {
            loginViewModel.disposables.clear();
        }
        disposables.clear();
        // Matches the registration in onCreateView; each onCreateView registers a new receiver
        // object, which this call removes.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(wechatReceiver);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here, after onCreateView, so it uses the context the fragment is attached to at
        // this point.
        loadingDialog = new LoadingDialog(getContext());
        loadingDialog.setCanceledOnTouchOutside(false);
        // Sets the underline flag on the paint so the login-history text is drawn underlined.
        mLatestLogin.getPaint().setUnderlineText(true);

        String policies = getString(R.string.login_terms_hint);
        String data_policy1 = "zh-cn".equals(LanguageConfig.language) ? AppUtils.toSimplifiedChinese(policies) : AppUtils.toTraditionalChinese(policies);
        int color = Color.parseColor("#001B78");
        SpannableStringBuilder ss = new SpannableStringBuilder(data_policy1);
        // The offsets are fixed character positions in the converted hint text and must match
        // where the two linked words fall in login_terms_hint. For example, a 24-character text
        // links characters 11–14 to the agreement and 16–23 to privacy, leaving 15 plain. Text
        // shorter than 15 characters makes setSpan throw IndexOutOfBoundsException.
        ss.setSpan(new TouchableSpan(color, color, true) {
            @Override public void onClick(View view) {
                Context context = requireContext();
                ActWebActivity.Companion.start(context, WebUrls.agreementUrl);
            }
        }, 11, 15, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ss.setSpan(new TouchableSpan(color, color, true) {
            @Override public void onClick(View view) {
                Context context = requireContext();
                ActWebActivity.Companion.start(context, WebUrls.privacyUrl);
            }
        }, 16, data_policy1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod makes the TextView pass taps on to the clickable spans; without it
        // the spans would not respond.
        mHint.setMovementMethod(LinkMovementMethod.getInstance());
        mHint.setText("zh-cn".equals(LanguageConfig.language) ? AppUtils.toSimplifiedChinese(ss.toString()) : AppUtils.toTraditionalChinese(ss.toString()));
        mHint.setText(ss);
        // throttleFirst passes the first click and drops others for 300 ms. For example, taps at
        // 0, 100 and 350 ms start the login at 0 and at 350 only.
        io.reactivex.disposables.Disposable googleClicks = AppUtils.clicks(mGoogle).throttleFirst(300L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).n(this::startGoogleLogin, Functions.e_3, Functions.c, Functions.d);
        disposables.add(googleClicks);

        io.reactivex.disposables.Disposable lineClicks = AppUtils.clicks(mLine).throttleFirst(300L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).n(this::startLineLogin, Functions.e_3, Functions.c, Functions.d);
        disposables.add(lineClicks);

        io.reactivex.disposables.Disposable facebookClicks = AppUtils.clicks(mFacebook).throttleFirst(300L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).n(unit -> presenter.loginWithFacebook(this), Functions.e_3, Functions.c, Functions.d);
        disposables.add(facebookClicks);
        // The history link uses a plain listener and is not throttled like the login buttons.
        mLatestLogin.setOnClickListener(this::onLoginHistoryClick);
    }

    public void onLoginHistoryClick(View v) {
        new LoginHistoryDialog()
                .show(getFragmentManager(), "login_history");
    }

    /**
     * Callback used by the presenter side to hide the dialog without any message.
     */
    @Override public void dismissLoadingDialog() {
        loadingDialog.dismiss();
    }

    /**
     * Hides the dialog and toasts msg as given; the LINE path above also reports its exceptions
     * here.
     */
    @Override public void onLoginError(String msg) {
        loadingDialog.dismiss();
        AppUtils.showToast(requireContext(), msg);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code is forwarded without filtering, including 6 from Google and 5 from
        // LINE.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Paired with the f call on the same AppUtils.eventBus() object in onDetach, so the
        // fragment is registered only while attached.
        AppUtils.eventBus().d(this);
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SocialLoginHelper(requireContext().getApplicationContext(), this);
    }

    @Override public void onDetach() {
        super.onDetach();
        AppUtils.eventBus().f(this);
    }

    /**
     * When called with a LoginSuccessEvent, finishes the host activity without setting a result,
     * unlike onLoginSucceeded.
     */
    @s0.p.b.h public void onLoginSuccessReceive(LoginSuccessEvent event) {
        requireActivity().finish();
    }

    /**
     * The result is set before finish so a caller that used startActivityForResult receives
     * RESULT_OK. The dialog is dismissed first so it does not outlive the finishing activity.
     */
    public void onLoginSucceeded() {
        loadingDialog.dismiss();
        m1.a.a.a.a.c();
        AccountSync.sync(requireContext());
        requireActivity().setResult(Activity.RESULT_OK);
        requireActivity().finish();
    }

    /**
     * Single-value enum used as the parameter type of onLoginSuccessReceive.
     */
    public enum LoginSuccessEvent {
        EVENT
    }

    /**
     * Handles the "WECHAT_LOGIN" local broadcast: CompositeDisposable true "result" extra logs in with the "code"
     * extra, and a false or missing one closes the dialog.
     */
    public class WechatLoginReceiver extends BroadcastReceiver {

        /**
         * An inner class, so it reads the enclosing fragment's loadingDialog and loginViewModel;
         * these must exist, and the receiver is only registered after onCreateView sets the view
         * model.
         */
        @Override public void onReceive(Context context, Intent intent) {
            boolean result = intent.getBooleanExtra("result", false);

            // true maps to case -1 and false maps to case 0, so exactly one branch runs per
            // broadcast.
            switch (result ? -1 : 0) {
                case -1: {
                    loadingDialog.message = "zh-cn".equals(LanguageConfig.language) ? AppUtils.toSimplifiedChinese(getString(R.string.login_page_loading)) : AppUtils.toTraditionalChinese(getString(R.string.login_page_loading));
                    loadingDialog.show();
                    // The "code" extra is read only on success and passed to loginWithWechat as
                    // is, even if absent and null.
                    String code = intent.getStringExtra("code");
                    io.reactivex.Single single = loginViewModel.repository.loginWithWechat(code)
                            .i(new WechatLoginSuccess<>(loginViewModel)).h(new WechatLoginError<>(loginViewModel));
                    io.reactivex.disposables.Disposable disposable = new e<>(single).k().l();
                    // As with the other logins, the view model owns this disposable, so
                    // onDestroyView clearing it stops a pending WeChat request.
                    loginViewModel.addDisposable(disposable);
                    break;
                }
                case 0: {
                    loadingDialog.dismiss();
                    break;
                }
            }
        }
    }
}
