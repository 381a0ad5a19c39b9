/*
 * Renders the reader's overlay controls and turns taps and slider moves into changes on an
 * OptionConfig or calls on a PageControllerCallback. It has a top panel, a bottom bar with a page
 * indicator, and a format menu for theme, line spacing, font size, script, page-flip animation and
 * auto-subscribe. onFinishInflate finds the child views and wires them to this view as listener,
 * so it must run before setSettingBuilder or any show or hide call. The state bits are set by
 * showController and the font button and cleared by hideController and hideFormatMenu. The hide
 * animation checks these bits when it ends to decide what to set GONE.
 */
package group.deny.app.reader;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CheckedTextView;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;

import com.obvevel.app.R;
import com.evbetor.app.common.config.FlipAnimation;

import group.deny.reader.config.OptionConfig;
import group.deny.reader.config.OptionConfig.LANG;

import novel.reader.app.view.FormatMenuHideListener;
import novel.reader.app.view.theme.DefaultTheme;
import novel.reader.app.view.theme.ThemeFactory;

import novel.reader.config.theme.NightTheme;
import novel.reader.config.theme.ThemeConfig;

import shared.ui.core.helper.system.screen.util.AppUtils;

import app.util6.CommonUtils;

import elritix.io.component.widget.RadioGroupLayout;

/**
 * A layout that owns the controller panels and format menu; one instance serves as click listener
 * for every button and as checked-change listener for the theme group.
 */
public class PageControllerView2 extends RelativeLayout implements View.OnClickListener, RadioGroupLayout.OnCheckedChangeListener {

    /**
     * Maps each theme radio button id to a theme name; it is read by name to check a button and by
     * id to build the chosen theme.
     */
    public static SparseArray<String> themeNames;
    /**
     * Theme that was active before night mode was switched on, so the brightness button can
     * restore it.
     */
    public ThemeConfig currentTheme;
    public View topPanel;
    public View bottomBar;
    public View indexButton;
    public View previousButton;
    public AppCompatSeekBar progressSeekBar;
    public View nextButton;
    public View fontButton;
    public AppCompatTextView brightnessButton;
    public View formatMenuView;
    public TextView pageIndicator;
    public AppCompatSeekBar brightnessSeekBar;
    public RadioGroupLayout themeGroup;
    public HorizontalScrollView themeScroll;
    public View lineSpacingNormalButton;
    public View lineSpacingLargeButton;
    public View lineSpacingSmallerButton;
    public View fontLargerButton;
    public View fontSmallerButton;
    public CheckedTextView sOrTCheck;
    public RadioGroupLayout animationGroup;
    public SwitchCompat autoSubscribeSwitch;
    public Group autoSubscribeGroup;
    public OptionConfig optionConfig;
    public int maxBrightness;
    public ThemeFactory themeFactory = new ThemeFactory();
    /**
     * Bit 1: controller panels shown, bit 2: format menu shown.
     */
    public int state = 0;
    public int brightnessProgress;

    /**
     * Receives every user action; each call site checks it for null, so it may be left unset.
     */
    public PageControllerCallback callback;

    public interface PageControllerCallback {
        void onIndexClicked(PageControllerView2 view);

        void onPreviousPage();

        void onNextPage();

        /**
         * Fed by the brightness seek bar on every progress change, including changes set in code.
         */
        void onSystemBrightnessChanged(int systemBrightness);

        /**
         * Fed by the progress seek bar when a drag ends, with the last progress it reported.
         */
        void onTrackingStopped(int selectedValue, int maxValue);

        /**
         * Fed by the progress seek bar only for user-made changes.
         */
        void onValueChanged(int selectedValue, int maxValue);

        void onNightModeToggled();

        void onAutoSubscribeChanged(boolean isChecked);

        void onThemeChanged();

        /**
         * Receives the child position of the checked animation button, which matches the
         * FlipAnimation ordinal used by setFlipAnimation.
         */
        void onFlipAnimationSelected(int which);
    }

    static {
        themeNames = new SparseArray<>();

        themeNames.put(R.id.format_menu_theme_default, "theme.1");
        themeNames.put(R.id.format_menu_theme_1, "theme.2");
        themeNames.put(R.id.format_menu_theme_2, "theme.3");
        themeNames.put(R.id.format_menu_theme_3, "theme.4");
        themeNames.put(R.id.format_menu_theme_4, "theme.5");
        themeNames.put(R.id.format_menu_theme_5, "default.night");
        themeNames.put(R.id.format_menu_theme_6, "theme.gray");
        themeNames.put(R.id.format_menu_theme_7, "theme.pink");
    }

    public PageControllerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void setFlag(int flag) {
        state = flag;
    }

    /**
     * Loads the current settings into the controls; it dereferences inflated views, so it works
     * only after onFinishInflate.
     */
    public void setSettingBuilder(OptionConfig builder) {
        this.optionConfig = builder;
        sOrTCheck.setChecked(builder.lang == LANG.ZH_TW);
        // The button offers the opposite mode: a night theme shows the day label and icon, any
        // other theme shows the night ones.
        if (optionConfig.isThemeNight()) {
            brightnessButton.setText("日间");
            applyDayMode();
        } else {
            applyNightMode();
        }
        currentTheme = optionConfig.theme;

        // indexOfValue returns -1 for an unlisted name; Math.max turns that into position 0, so
        // some theme button is always checked.
        int index = themeNames.indexOfValue(currentTheme.getName());
        themeGroup.setChecked(themeNames.keyAt(Math.max(0, index)));
        // Posted so scrolling runs after layout, when the checked button has a position.
        themeGroup.post(new ui.helper.widget.scroll.ScrollToCheckedRunnable(themeGroup, themeScroll));
    }

    /**
     * The animation group's children must follow the FlipAnimation order, and the ordinal must be
     * a valid child index.
     */
    public void setFlipAnimation(FlipAnimation animation) {
        int targetViewId = animationGroup.getChildAt(animation.ordinal()).getId();
        if (targetViewId != View.NO_ID) {
            animationGroup.setChecked(targetViewId);
        }
    }

    /**
     * The switch is enabled only while it is on, matching the switch's own listener in
     * onFinishInflate.
     */
    public void setAutoSubscribe(boolean autoSubscribe) {
        autoSubscribeSwitch.setEnabled(autoSubscribe);
        autoSubscribeSwitch.setChecked(autoSubscribe);
    }

    public void setAutoSubscribeShow(boolean show) {
        autoSubscribeGroup.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setCallback(PageControllerCallback callback) {
        this.callback = callback;
    }

    public void setPageIndicator(String pageIndicator) {
        this.pageIndicator.setText(pageIndicator);
    }

    /**
     * Id of the last accepted click; 0 means none is pending.
     */
    public int lastClickedId;

    /**
     * Clears the last clicked id so the same button can be clicked again.
     */
    public Runnable clearClickRunnable = () -> lastClickedId = 0;

    /**
     * Drops a second click on the same view until the posted runnable resets lastClickedId after
     * 500 ms. A click on a different view is accepted at once. Views without an id (-1) never pass
     * the > 0 test, so they are not throttled.
     */
    @Override
    public void onClick(View v) {
        int current = v.getId();
        if (lastClickedId > 0 && lastClickedId == current) {
            return;
        } else {
            lastClickedId = current;
        }
        postDelayed(clearClickRunnable, 500L);

        if (current == R.id.reader_controller_previous) {
            if (callback != null) {
                callback.onPreviousPage();
            }
        } else if (current == R.id.reader_controller_index) {
            // Closes the menus first; the callback is delayed 300 ms, the length of the hide
            // animation.
            hideFormatMenu();
            if (callback != null) {
                postDelayed(() -> callback.onIndexClicked(this), 300L);
            }
        } else if (current == R.id.reader_controller_next) {
            if (callback != null) {
                callback.onNextPage();
            }
        } else if (current == R.id.reader_controller_font) {
            // Hiding the panels clears bit 1 and the next step sets bit 2, so state becomes 2. The
            // hide animation's end handler then hides the panels but keeps this view visible for
            // the menu.
            hideController(false);
            formatMenuView.setVisibility(VISIBLE);

            setFlag(state | 2);
            // Slides the menu up from one menu height below its place to its rest position.
            ObjectAnimator animator = ObjectAnimator.ofFloat(formatMenuView, "translationY", formatMenuView.getHeight(), 0F);
            animator.setDuration(300);
            animator.start();
        } else {
            if (current == R.id.reader_controller_brightness) {
                // Leaving night mode restores the saved theme, but a DefaultTheme is replaced by a
                // new instance. Entering night mode first saves the theme in currentTheme.
                if (optionConfig.isThemeNight()) {
                    ThemeConfig temp = currentTheme;
                    if (temp instanceof DefaultTheme) {
                        optionConfig.setTheme(new DefaultTheme());
                    } else {
                        optionConfig.setTheme(temp);
                    }
                    applyNightMode();
                } else {
                    currentTheme = optionConfig.theme;
                    optionConfig.setTheme(new NightTheme());
                    applyDayMode();
                }
                if (callback != null) {
                    callback.onNightModeToggled();
                }
            } else if (current == R.id.format_menu_line_spacing_normal) {
                // Line spacing choices are 8, 12 and 6 dp, converted to pixels.
                optionConfig.setLineSpaceExtra(CommonUtils.dpToPx(8));
            } else if (current == R.id.format_menu_line_spacing_large) {
                optionConfig.setLineSpaceExtra(CommonUtils.dpToPx(12));
            } else if (current == R.id.format_menu_line_spacing_smaller) {
                optionConfig.setLineSpaceExtra(CommonUtils.dpToPx(6));
            } else if (current == R.id.format_menu_font_larger) {
                // The upper limit is checked before growing, so one more step is still applied. If
                // dpToPx(30) is 90 and spToPx(2) is 6, a size of 89 disables the larger button and
                // becomes 95.
                int temp = optionConfig.getPrimaryFontSize2();
                fontSmallerButton.setEnabled(true);
                if (temp + 1 >= CommonUtils.dpToPx(30)) {
                    fontLargerButton.setEnabled(false);
                }
                optionConfig.setPrimaryFontSize((int) (temp + CommonUtils.spToPx(2)));
            } else if (current == R.id.format_menu_font_smaller) {
                // Shrinking disables its button at or below 14 dp but still takes one step. If
                // dpToPx(14) is 42, a size of 42 disables it and becomes 36.
                int temp = optionConfig.getPrimaryFontSize2();
                fontLargerButton.setEnabled(true);
                if (temp <= CommonUtils.dpToPx(14)) {
                    fontSmallerButton.setEnabled(false);
                }
                optionConfig.setPrimaryFontSize((int) (temp - CommonUtils.spToPx(2)));
            } else if (current == R.id.format_menu_font_SOrT) {
                // Any language other than ZH_CN switches to ZH_CN; only ZH_CN switches to ZH_TW.
                if (optionConfig.lang == LANG.ZH_CN) {
                    optionConfig.setLang(LANG.ZH_TW);
                    sOrTCheck.setChecked(true);
                } else {
                    optionConfig.setLang(LANG.ZH_CN);
                    sOrTCheck.setChecked(false);
                }
            } else {
                // Ids not handled above leave without dispatching changes.
                return;
            }
            // Reached only by the config-changing branches, so listeners get one notification per
            // accepted click.
            optionConfig.dispatchChanges();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        topPanel = findViewById(R.id.reader_top_panel);
        bottomBar = findViewById(R.id.reader_controller_bottom_bar);
        indexButton = findViewById(R.id.reader_controller_index);
        previousButton = findViewById(R.id.reader_controller_previous);
        progressSeekBar = findViewById(R.id.reader_controller_progress);
        nextButton = findViewById(R.id.reader_controller_next);
        fontButton = findViewById(R.id.reader_controller_font);
        brightnessButton = findViewById(R.id.reader_controller_brightness);
        formatMenuView = findViewById(R.id.format_menu_view);
        pageIndicator = findViewById(R.id.reader_controller_indicator);
        brightnessSeekBar = findViewById(R.id.reader_controller_brightness_value);
        themeGroup = findViewById(R.id.format_menu_theme_group);
        themeScroll = findViewById(R.id.format_menu_theme);
        lineSpacingNormalButton = findViewById(R.id.format_menu_line_spacing_normal);
        lineSpacingLargeButton = findViewById(R.id.format_menu_line_spacing_large);
        lineSpacingSmallerButton = findViewById(R.id.format_menu_line_spacing_smaller);
        fontLargerButton = findViewById(R.id.format_menu_font_larger);
        fontSmallerButton = findViewById(R.id.format_menu_font_smaller);
        sOrTCheck = findViewById(R.id.format_menu_font_SOrT);
        animationGroup = findViewById(R.id.format_menu_animation_group);
        autoSubscribeSwitch = findViewById(R.id.format_menu_auto_subscribe);
        autoSubscribeGroup = findViewById(R.id.format_menu_auto_subscribe_group);

        indexButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        fontButton.setOnClickListener(this);
        brightnessButton.setOnClickListener(this);
        themeGroup.setOnCheckedChangeListener(this);
        lineSpacingNormalButton.setOnClickListener(this);
        lineSpacingLargeButton.setOnClickListener(this);
        lineSpacingSmallerButton.setOnClickListener(this);
        fontLargerButton.setOnClickListener(this);
        fontSmallerButton.setOnClickListener(this);
        sOrTCheck.setOnClickListener(this);
        // Turns the checked id back into a child position, the reverse of setFlipAnimation.
        animationGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (callback != null) {
                View view = group.findViewById(checkedId);
                int position = group.indexOfChild(view);
                callback.onFlipAnimationSelected(position);
            }
        });
        autoSubscribeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            autoSubscribeSwitch.setEnabled(isChecked);
            if (callback != null) {
                callback.onAutoSubscribeChanged(isChecked);
            }
        });

        // Starts the brightness bar at the system screen brightness; if the setting is absent the
        // bar starts at 0.
        ContentResolver contentResolver = getContext().getContentResolver();
        int brightness = 0;
        try {
            brightness = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
        }
        brightnessSeekBar.setProgress(brightness);

        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // brightnessProgress keeps the last progress so onStopTrackingTouch can report it.
                brightnessProgress = progress;
                if (callback != null && fromUser) {
                    callback.onValueChanged(progress, maxBrightness);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (callback != null) {
                    callback.onTrackingStopped(brightnessProgress, maxBrightness);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
        });
        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                if (callback != null) {
                    callback.onSystemBrightnessChanged(value);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Always reports the touch as consumed, so touches never pass to views behind this overlay,
     * even when no child handles them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // On a size change the panels are parked off-screen: the top panel one height up, the
        // bottom bar one height down, and the indicator collapsed and transparent. showController
        // animates from these values.
        if (changed) {
            topPanel.setTranslationY(-topPanel.getHeight());
            bottomBar.setTranslationY(bottomBar.getHeight());
            pageIndicator.setScaleY(0F);
            pageIndicator.setAlpha(0F);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An ACTION_UP that reaches this view, meaning no child took it, closes the format menu
        // and the panels.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            hideFormatMenu();
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void showController() {
        setVisibility(View.VISIBLE);
        bottomBar.setVisibility(VISIBLE);
        topPanel.setVisibility(VISIBLE);
        pageIndicator.setVisibility(VISIBLE);

        // Sets bit 1 before animating so a hide animation still running sees it and skips hiding
        // the views.
        setFlag(state | 1);
        AnimatorSet set = new AnimatorSet();
        // Each animator starts from the current value, so a show that interrupts a hide continues
        // from where the views are.
        set.playTogether(
                ObjectAnimator.ofFloat(topPanel, "translationY", topPanel.getTranslationY(), 0F),
                ObjectAnimator.ofFloat(bottomBar, "translationY", bottomBar.getTranslationY(), 0F),
                ObjectAnimator.ofFloat(pageIndicator, "alpha", pageIndicator.getAlpha(), 1F),
                ObjectAnimator.ofFloat(pageIndicator, "scaleY", pageIndicator.getScaleY(), 1F)
        );
        set.setDuration(300);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.start();
        View rootView = getRootView();
        int vis = rootView.getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Keeps the layout full-screen and stable while making the status and navigation bars
            // visible.
            vis |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            vis &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
            vis &= ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            rootView.setSystemUiVisibility(vis);
        }
    }

    public void hideController(boolean restoreSystemUiVisibility) {
        // Clears bit 1 whether or not it was set; for example a state of 3 becomes 2.
        setFlag((state | 1) ^ 1);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(topPanel, "translationY", topPanel.getTranslationY(), -topPanel.getMeasuredHeight()),
                ObjectAnimator.ofFloat(bottomBar, "translationY", bottomBar.getTranslationY(), bottomBar.getMeasuredHeight()),
                ObjectAnimator.ofFloat(pageIndicator, "alpha", pageIndicator.getAlpha(), 0F),
                ObjectAnimator.ofFloat(pageIndicator, "scaleY", pageIndicator.getScaleY(), 0F)
        );

        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // If showController ran during the animation, bit 1 is set again and the views
                // stay visible.
                if ((state & 1) != 0) {
                    return;
                }
                bottomBar.setVisibility(GONE);
                topPanel.setVisibility(GONE);
                pageIndicator.setVisibility(GONE);
                // The whole overlay is set GONE only when the format menu is also closed.
                if (state == 0) {
                    setVisibility(View.GONE);
                }
            }
        });
        set.setDuration(300);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.start();
        // Callers pass false when another menu is opening and true when leaving the controls.
        if (restoreSystemUiVisibility) {
            AppUtils.hideSystemUi(getRootView());
        }
    }

    public void hideFormatMenu() {
        // Clears bit 2, then slides the menu down by its measured height.
        setFlag((state | 2) ^ 2);
        ObjectAnimator animator = ObjectAnimator.ofFloat(formatMenuView, "translationY", 0F, formatMenuView.getMeasuredHeight());
        animator.addListener(new FormatMenuHideListener(this));
        animator.setDuration(300);
        animator.start();
        // Closing the format menu also closes the panels and hides the system bars.
        hideController(true);
    }

    public final void applyNightMode() {
        brightnessButton.setText("夜间");
        // The icon is sized to 24 dp square because setCompoundDrawables draws using the
        // drawable's existing bounds.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_night);
        int pixel = CommonUtils.dpToPx(24);
        drawable.setBounds(0, 0, pixel, pixel);
        brightnessButton.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Shows the day label and icon, offered while a night theme is active.
     */
    public final void applyDayMode() {
        brightnessButton.setText("日间");
        Drawable drawable = getResources().getDrawable(R.drawable.ic_light);
        int pixel = CommonUtils.dpToPx(24);
        drawable.setBounds(0, 0, pixel, pixel);
        brightnessButton.setCompoundDrawables(null, drawable, null, null);
    }

    @Override
    public void onCheckedChanged(RadioGroupLayout group, int checkedId) {
        // Builds the theme from the name mapped to the checked id and applies it before notifying
        // config listeners and the callback.
        optionConfig.setTheme(themeFactory.create(themeNames.get(checkedId)));
        applyNightMode();
        optionConfig.dispatchChanges();
        if (callback != null) {
            callback.onThemeChanged();
        }
    }

}
