/*
 * Splash screen that first makes sure write access to external storage is granted, then may show
 * an advertising image with a skip countdown before moving on. onCreate sets up the views and
 * repositories and may start a background fetch; onStart runs the permission flow, whose granted
 * path, direct or through onRequestPermissionsResult, calls showSplashAd. showSplashAd posts a
 * one-second fallback to jumpToMain and subscribes to the ad stream; onSplashAdLoaded can cancel
 * that fallback and start its own countdown instead. The main-thread handler and the disposables
 * container are shared by these paths, and jumpToMain empties both before it opens the next screen
 * and finishes.
 */
package com.evbetor.app.ui.splash;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.PermissionChecker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvevel.app.R;
import com.evbetor.app.ui.MainActivity;
import com.evbetor.app.ui.section.SectionChoiceActivity;

import io.reactivex.internal.functions.Functions;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Flowable;

import s0.client.app.inject.AppEnvironment;
import s0.client.app.launch.hook.LaunchHook;
import s0.client.app.prefs.AppPreferences;
import s0.client.app.prefs.startup.AppStartup;
import s0.client.app.ui.splash.AdLoadListener;
import s0.client.app.ui.splash.AdRepository;
import s0.core.common.config.LanguageConfig;
import s0.core.domain.model.SplashSubject;
import s0.j.a.e.e.m.u.b;

import v1.b.f.a.r.c.x1_2;

import y1.a.a.c.d;

public class SplashActivity2 extends AppCompatActivity {

  @BindView(R.id.splash_subject_image)
  public ImageView mSplashImage;
  @BindView(R.id.splash_chronometer)
  public TextView mChronometerTextView;
  @BindView(R.id.splash_ad_viewport)
  public View mAdViewport;
  @BindView(R.id.splash_normal_viewport)
  public View mNormalViewport;

  /**
   * Runs delayed navigation on the main thread; jumpToMain, onSplashAdLoaded and onDestroy each
   * drop every pending message.
   */
  public Handler handler = new Handler(Looper.getMainLooper());
  public CompositeDisposable disposables;
  public AdRepository adRepository;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // When this activity is not the root of its task it closes at once, and the fields below stay
    // null, which is why onDestroy checks them.
    if (!isTaskRoot()) {
      finish();
      return;
    }
    setContentView(R.layout.activity_splash);
    ButterKnife.a(this);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      x1_2.T1(getWindow());
    }
    disposables = new CompositeDisposable();

    adRepository = new AdRepository(AppEnvironment.advertisingRepository(), AppEnvironment.settingRepository());
    // Refetch at most every two hours
    long currentTimeMillis = System.currentTimeMillis();
    // The stored time defaults to 0, so on the first launch the difference is the whole clock
    // value and the fetch runs; after that it runs again only once 7,200,000 ms have passed since
    // the stored time.
    if (currentTimeMillis - AppPreferences.mPreferences.getLong("last_fetch_acts_time", 0L) >= 7200000L) {
      AppStartup.fetchActs();
    }

    if (b.C1(this)) {
      SharedPreferences.Editor editor = AppPreferences.mPreferences.edit();
      editor.putBoolean("settings_system_font", false);
      editor.apply();
      SharedPreferences introChecker = getSharedPreferences("app.intro.checker", MODE_PRIVATE);
      // The value 2 is written only for a launcher MAIN intent, so once it is stored this check is
      // skipped on later starts; other launch intents leave the value unchanged.
      if (introChecker.getInt("startNeedIntro", 0) != 2) {
        Intent intent = getIntent();
        if (intent != null && Intent.ACTION_MAIN.equals(intent.getAction())
            && (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
            || intent.hasCategory(Intent.CATEGORY_LEANBACK_LAUNCHER))) {
          introChecker.edit().putInt("startNeedIntro", 2).apply();
        }
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Drops the pending jumpToMain fallback so it cannot open the next screen after this activity
    // is gone.
    handler.removeCallbacksAndMessages(null);
    if(disposables!=null)
      disposables.dispose();
    if (adRepository != null) {
      adRepository.disposables.dispose();
    }
  }

  @Override public void onStart() {
    super.onStart();
    // Without the grant the splash waits for the request result or the dialog. Both request calls
    // use code 1, and onRequestPermissionsResult does not check the code.
    if (PermissionChecker.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        if (shouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE)) {
          showPermissionDialog();
        } else {
          requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE}, 1);
        }
      }
    } else {
      showSplashAd();
    }
  }

  /**
   * The positive button asks again while the system still allows a rationale; otherwise it opens
   * this app's details page in system settings, and onStart checks the grant again when the user
   * comes back. Cancelling the dialog closes the splash.
   */
  @TargetApi(Build.VERSION_CODES.M) public final void showPermissionDialog() {
    new AlertDialog.Builder(this)
        .setMessage(R.string.dialog_text_permission)
        .setTitle(R.string.dialog_title_permission)
        .setPositiveButton(R.string.dialog_button_grant_permission, (d, i) -> {
          if (shouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE)) {
            requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE}, 1);
          } else {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse(String.format("package:%s", getPackageName())));
            startActivity(intent);
          }
        })
        .setOnCancelListener(d -> finish())
        .create()
        .show();
  }

  @TargetApi(Build.VERSION_CODES.M) @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    // An empty result, as after an interrupted request, shows nothing and skips the superclass
    // call.
    if (grantResults.length == 0) {
      return;
    }
    // Only the first entry is checked, matching the single permission requested; a denial reopens
    // the dialog.
    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      showSplashAd();
    } else {
      showPermissionDialog();
    }
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  /**
   * Left empty so Back cannot leave the splash before it navigates.
   */
  @Override
  public void onBackPressed() {

  }

  public final void showSplashAd() {
    LaunchHook.onLaunch(this);

    // Without a loaded ad the app moves on after 1000 ms.
    handler.postDelayed(this::jumpToMain, 1000);

    // Ads are subscribed only when b.C1 returns false; results come on the main thread because
    // onSplashAdLoaded changes views.
    if (!b.C1(this)) {
      io.reactivex.disposables.Disposable disposable =
              adRepository.mAdvertising.hide()
              .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
              .n(this::onSplashAdLoaded, Functions.e_3, Functions.c,
                      Functions.d);
      disposables.add(disposable);
    }
  }

  public void onSplashAdLoaded(SplashSubject mSubject) throws Exception {
    long showStart = 0L;
    if (showStart >= System.currentTimeMillis() && showStart <= System.currentTimeMillis()) {
      // Cancels the one-second fallback so the countdown alone decides when to leave.
      handler.removeCallbacksAndMessages(null);
      // onClickImage looks for this tag to tell an ad image from the default one.
      mSplashImage.setTag(R.id.splash_subject_image, mSubject);
      mNormalViewport.setVisibility(View.GONE);
      mAdViewport.setVisibility(View.VISIBLE);
      y1.a.a.c.c request = ((d) s0.f.a.c.c(this).h(this)).s((String) null);
      AdLoadListener listener = new AdLoadListener(this);
      request.i1 = null;
      request.L(listener);
      request.e0(s0.f.a.m.k.e.c.c());
      request.S(mSplashImage);
      // Counts down from 3 and then leaves the splash screen
      Flowable<Long> mChronometer =
              f.f(0L, 4L, 0L, 1L, TimeUnit.SECONDS)
              .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
              .d(instant -> {
                // instant runs 0, 1, 2, 3 and the text shows 3 - instant, that is 3, 2, 1, 0; at
                // instant 3 the skip text is disabled and no longer takes taps.
                if (3L - instant == 0L) {
                  mChronometerTextView.setEnabled(false);
                }
                mChronometerTextView.setText(getString(R.string.splash_skip, 3L - instant));
              }, Functions.d, Functions.c,
                      Functions.c)
          .d(Functions.d, Functions.d,
                  this::jumpToMain, Functions.c);
      io.reactivex.disposables.Disposable disposable = mChronometer.j();

      disposables.add(disposable);
    }
  }

  /**
   * Reached from the fallback, the countdown and the skip tap; it clears the handler and
   * disposables first so the other paths stop. A true welcome setting opens the section choice
   * screen; otherwise the "app_lang" flag sets the language (true gives "zh-cn", false or missing
   * gives "zh-tw") and the main screen opens. finish keeps the splash out of the back stack.
   */
  public final synchronized void jumpToMain() {
    handler.removeCallbacksAndMessages(null);
    disposables.clear();
    if (adRepository.settings.shouldShowWelcome()) {
      Intent intent = new Intent(this,SectionChoiceActivity.class);
      startActivity(intent);
    } else {
      LanguageConfig.language = getSharedPreferences("app_lang", 0).getBoolean("lang", false) ? "zh-cn" : "zh-tw";
      MainActivity.Companion.start(this);
    }
    finish();
  }

  @OnClick(R.id.splash_subject_image) public void onClickImage(View clickView) {
    Object tag = clickView.getTag(R.id.splash_subject_image);
    // Taps on an image with no SplashSubject tag, such as before any ad loads, are ignored.
    if (tag == null || !(tag instanceof SplashSubject)) {
      return;
    }
    // A tagged subject has nothing to open
    throw new NullPointerException();
  }

  /**
   * The skip text leaves at once without waiting for the countdown.
   */
  @OnClick(R.id.splash_chronometer) public void onClickChronometer(View clickView) {
    jumpToMain();
  }

}
