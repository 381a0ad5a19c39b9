/*
 * Counts down to an absolute end time and shows the remaining seconds as mm:ss, refreshing once a
 * second. Ticking runs only while started is set and the window is visible. updateTicking compares
 * that pair with the running flag and either schedules or removes the handler message. Each update
 * recomputes the remaining time from the clock instead of decrementing it. Reaching the end clears
 * started, so the next handler pass stops the loop.
 */
package com.evbetor.app.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RemoteViews;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Formatter;
import java.util.Locale;

@RemoteViews.RemoteView
public class CountDownChronometer extends AppCompatTextView {

    public long remainingTime;

    public long countDownTime;
    public boolean started;
    /**
     * True while the handler loop is scheduled; it is changed only in updateTicking.
     */
    public boolean running;
    public boolean windowVisible;

    /**
     * Each message redraws the time and notifies the listener, then schedules the next message
     * 1000 ms later. Once updateTime has cleared started, updateTicking runs instead and ends the
     * loop.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message m) {
            if (running) {
                updateTime(System.currentTimeMillis());
                if (onChronometerTickListener != null) {
                    onChronometerTickListener.onTick(CountDownChronometer.this);
                }

                if (started) {
                    sendMessageDelayed(Message.obtain(this, 2), 1000);
                } else {
                    updateTicking();
                }
            }
        }
    };

    public OnChronometerTickListener onChronometerTickListener;

    public CountDownChronometer(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }


    public interface OnChronometerTickListener {
        void onTick(CountDownChronometer chronometer);

        default void onFinish(CountDownChronometer chronometer) {}
    }

    public void setOnChronometerTickListener(OnChronometerTickListener listener) {
        onChronometerTickListener = listener;
    }

    public OnChronometerTickListener getOnChronometerTickListener() {
        return onChronometerTickListener;
    }


    public boolean isStarted() {
        return started;
    }

    /** Starts ticking (once the view is shown). */
    public void start() {
        setStarted(true);
    }

    /** The seconds left; 0 once the end time is reached. */
    public long getTimeElapsed() {
        return remainingTime;
    }

    public void setStarted(boolean started) {
        this.started = started;
        updateTicking();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        windowVisible = false;
        updateTicking();
    }

    public long getTime() {
        return remainingTime;
    }

    /**
     * The end time is a wall-clock millisecond value compared with System.currentTimeMillis. The
     * text is redrawn immediately, even when the countdown is not started.
     */
    public void setTime(long countDownTime) {
        this.countDownTime = countDownTime;
        updateTime(System.currentTimeMillis());
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        windowVisible = visibility == View.VISIBLE;
        updateTicking();
    }

    public final void updateTicking() {
        // The method acts only on a change, so repeated calls neither double-schedule nor cancel
        // anything.
        boolean running = windowVisible && started;
        if (running != this.running) {
            if (running) {
                // The first redraw and tick happen at once; only later ones wait a second.
                updateTime(System.currentTimeMillis());
                if (onChronometerTickListener != null) {
                    onChronometerTickListener.onTick(this);
                }

                handler.sendMessageDelayed(Message.obtain(handler, 2), 1000);
            } else {
                handler.removeMessages(2);
            }
            this.running = running;
        }
    }

    // countDownTime is the end time in milliseconds; the shown value is in seconds
    public final synchronized void updateTime(long now) {
        long time = countDownTime - now;
        if (time < 0) {
            remainingTime = 0;
            // onFinish runs each time this branch is reached, including when setTime is given an
            // end that has already passed.
            started = false;
            CharSequence text = formatTime(0L);
            setText(text);
            if (onChronometerTickListener != null) {
                onChronometerTickListener.onFinish(this);
            }
        } else {
            // Integer division truncates, so 1999 ms shows 1 second and the last partial second
            // shows 00:00.
            time /= 1000;
            remainingTime = time;
            CharSequence text = formatTime(time);
            setText(text);
        }
    }

    // mm:ss, whole hours are dropped
    public final String formatTime(long l) {
        // Example: 3725 seconds drops one hour to 125, which leaves 2 minutes and 5 seconds, shown
        // as 02:05.
        if (l >= 60 * 60) {
            l = l - (l / (60 * 60)) * (60 * 60);
        }

        long minute = 0;
        if (l >= 60) {
            minute = l / 60;
            l = l - minute * 60;
        }

        StringBuilder sb = new StringBuilder(8);
        Formatter formatter = new Formatter(sb, Locale.getDefault());
        String time = formatter.format("%1$02d:%2$02d", minute, l).toString();
        formatter.close();
        return time;
    }

}
