/*
 * Binds SplashActivity2's four view fields from a view tree and routes taps on the ad image and
 * the countdown text to onClickImage and onClickChronometer. The constructor needs the layout
 * already set, since each lookup fails when its id is missing; unbind undoes both steps.
 */
package com.evbetor.app.ui.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.obvevel.app.R;

import i1.b.b;
import butterknife.internal.Utils;

public class SplashActivity2_ViewBinding implements Unbinder {
  private SplashActivity2 target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View viewSplashImage;

  private View viewChronometer;

  @UiThread
  public SplashActivity2_ViewBinding(SplashActivity2 target) {
    // The window's decor view is the search root, so any view in the content layout is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity2_ViewBinding(final SplashActivity2 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.splash_subject_image, "field 'mSplashImage' and method 'onClickImage'");
    target.mSplashImage = Utils.castView(view, R.id.splash_subject_image, "field 'mSplashImage'", ImageView.class);
    viewSplashImage = view;
    // The overridden a(View) forwards each tap to the activity.
    view.setOnClickListener(new b() {
      @Override
      public void a(View v) {
        target.onClickImage(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.splash_chronometer, "field 'mChronometerTextView' and method 'onClickChronometer'");
    target.mChronometerTextView = Utils.castView(view, R.id.splash_chronometer, "field 'mChronometerTextView'", TextView.class);
    viewChronometer = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View v) {
        target.onClickChronometer(v);
      }
    });
    target.mAdViewport = Utils.findRequiredView(source, R.id.splash_ad_viewport, "field 'mAdViewport'");
    target.mNormalViewport = Utils.findRequiredView(source, R.id.splash_normal_viewport, "field 'mNormalViewport'");
  }

  @Override
  public void unbind() {
    // Meant for one call: target is nulled first, so a second call would dereference null.
    SplashActivity2 target = this.target;
    this.target = null;

    target.mSplashImage = null;
    target.mChronometerTextView = null;
    target.mAdViewport = null;
    target.mNormalViewport = null;

    viewSplashImage.setOnClickListener(null);
    viewSplashImage = null;
    viewChronometer.setOnClickListener(null);
    viewChronometer = null;
  }

}
