/*
 * Shows a dialog offering Google or Facebook sign-in, a link to the full login screen, and a close
 * button. Tapping a provider swaps its label for a progress view, disables the other provider and
 * hands control to LoginManager. LoginManager reports back through the Callback methods, and
 * onAuthResult forwards the provider token to LoginViewModel. The view model's result and message
 * streams are observed on the main thread from onCreateView until onDestroyView. On success a sync
 * runs and the dialog closes, while a failure, cancel or false result restores both buttons
 * through resetLoginButtons.
 */
package com.evbetor.app.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvevel.app.R;
import com.evbetor.app.ui.authorization.LoginActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;

import base.client.app.env.AppEnvironment;
import base.client.app.error.ErrorMessageResolver;
import base.client.app.login.social.LoginManager;
import base.client.app.login.social.LoginViewModel;
import base.client.app.sync.LoginSyncHelper;
import base.core.data.UserRepository;
import base.core.domain.model.SearchErrorResponse;

import s0.j.a.e.e.m.u.b;

/**
 * 登录选择弹窗
 */
public class CommonHintDialog extends DialogFragment implements LoginManager.Callback {

    @BindView(R.id.close_login)
    public View mClose;

    @BindView(R.id.dialog_login_other)
    public TextView mLoginOther;

    @BindView(R.id.login_facebook_group)
    public View mLoginFaceBookGroup;

    @BindView(R.id.login_google_group)
    public View mLoginGoogleGroup;

    @BindView(R.id.login_google_progress)
    public View mLoginGoogleProgress;

    @BindView(R.id.login_facebook_progress)
    public View mLoginFaceBookProgress;

    @BindView(R.id.login_facebook)
    public View mLoginFaceBook;

    @BindView(R.id.login_google)
    public View mLoginGoogle;

    /**
     * Optional hook run from onDestroy, after the fragment itself is destroyed; when it is null
     * nothing runs.
     */
    public Runnable onDestroyCallback = null;
    public LoginManager loginManager;
    public LoginViewModel loginViewModel;
    /**
     * Created in onCreate because onCreateView adds subscriptions to it, so onCreate must run
     * first.
     */
    public CompositeDisposable disposables;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disposables = new CompositeDisposable();
        // LoginManager receives the application context, not the activity context, together with
        // this fragment as its callback.
        Context context = requireContext().getApplicationContext();
        loginManager = new LoginManager(context, this);
        loginViewModel = new LoginViewModel(new UserRepository(AppEnvironment.getStore()));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_login, container, false);
        ButterKnife.bind(this, contentView);
        // hide() exposes the subject only as an Observable; observeOn moves delivery to the main
        // thread because both handlers touch views or show UI.
        disposables.add(loginViewModel.loginResult().hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::handleLoginResult)
                .subscribe());

        disposables.add(loginViewModel.message().hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::handleMessage)
                .subscribe());
        return contentView;
    }

    @Override
    public void onDestroyView() {
        // clear() drops both view-model subscriptions so the handlers stop touching bound views
        // once the view is gone, and it leaves the container usable if onCreateView runs again.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setFlags replaces the whole flag set, so the paint keeps only the underline flag.
        mLoginOther.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Disabling the other provider's group keeps one provider flow in progress at a time;
        // resetLoginButtons re-enables it.
        mLoginGoogleGroup.setOnClickListener(v -> {
            mLoginGoogleProgress.setVisibility(View.VISIBLE);
            mLoginGoogle.setVisibility(View.GONE);
            mLoginFaceBookGroup.setEnabled(false);
            loginManager.loginWithGoogle(this, 6, requireContext().getApplicationContext());
        });
        mLoginFaceBookGroup.setOnClickListener(v -> {
            mLoginFaceBookProgress.setVisibility(View.VISIBLE);
            mLoginFaceBook.setVisibility(View.GONE);
            mLoginGoogleGroup.setEnabled(false);
            loginManager.loginWithFacebook(this);
        });

        // The dialog is dismissed after the full login screen is started.
        mLoginOther.setOnClickListener(v -> {
            LoginActivity.open(requireContext());
            dismiss();
        });

        mClose.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    public void onLoginCancelled() {
        resetLoginButtons();
    }

    /**
     * Buttons are restored first, then the provider's message is passed to b.B1 with the context.
     */
    @Override
    public void onLoginFailed(String message) {
        resetLoginButtons();
        b.B1(requireContext(), message);
    }

    @Override
    public void onAuthResult(HashMap<String, String> map, int loginType) {
        // loginType 7 sends the token to Google login and 8 sends it to Facebook login; any other
        // value is ignored. A map without "token" passes null along.
        switch (loginType) {
            case 7:
                loginViewModel.googleLogin(map.get("token"));
                break;
            case 8:
                loginViewModel.facebookLogin(map.get("token"));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded so LoginManager can finish a provider flow started with this
        // fragment as the launching host.
        loginManager.handleActivityResult(requestCode, resultCode, data);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog uses the fullscreen loading theme and also cancels when the user touches
        // outside it.
        Dialog dialog = new Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (onDestroyCallback != null) {
            onDestroyCallback.run();
        }
    }

    /**
     * A true value means the user is logged in and false restores the buttons; a null Boolean
     * would throw when unboxed.
     */
    public void handleLoginResult(Boolean isLogin) throws Exception {
        if (isLogin) {
            onLoginSucceeded();
        } else {
            resetLoginButtons();
        }
    }

    /**
     * The error code and message are turned into display text before they are shown.
     */
    public void handleMessage(SearchErrorResponse errorBody) throws Exception {
        b.B1(requireContext(), ErrorMessageResolver.resolve(requireContext(), errorBody.code, errorBody.message));
    }

    /**
     * LoginSyncHelper.sync needs requireContext(), so it runs before dismiss().
     */
    public final void onLoginSucceeded() {
        resetLoginButtons();
        m1.a.a.a.a.c();
        LoginSyncHelper.sync(requireContext());
        dismiss();
    }

    /**
     * Puts both providers back to idle: both groups are enabled, the progress views are hidden and
     * the labels are shown, undoing the click handlers.
     */
    public final void resetLoginButtons() {
        mLoginFaceBookGroup.setEnabled(true);
        mLoginGoogleGroup.setEnabled(true);
        mLoginGoogleProgress.setVisibility(View.GONE);
        mLoginGoogle.setVisibility(View.VISIBLE);
        mLoginFaceBookProgress.setVisibility(View.GONE);
        mLoginFaceBook.setVisibility(View.VISIBLE);
    }
}
