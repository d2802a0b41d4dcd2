/*
 * A text view that counts down once per second on the main thread, using a Runnable that reposts
 * itself; each tick shows the seconds left and notifies the listener. buildSkipDefault sets the
 * count, onStart begins the countdown, and stop cancels it; stop is also called on detach. The
 * running flag makes a tick that still runs after stop do nothing.
 */
package com.dalroria.photo.constantsview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalroria.photo.R;

/**
 * The splash's skip button: counts down in seconds, showing the seconds left, and reports each
 * tick and the end to its OnTimeListener until stopped.
 */
public class TextCountDown extends AppCompatTextView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnTimeListener listener;
    private long left;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            // Counting from 3 shows 3, 2 and 1 a second apart; one second after 1, left is 0 and
            // onTimeComplete fires, so completion comes three seconds after start.
            if (left <= 0) {
                running = false;
                if (listener != null) listener.onTimeComplete();
                return;
            }
            setText(getContext().getString(R.string.skip_count_down, left));
            if (listener != null) listener.onTimeRunning(left);
            left--;
            handler.postDelayed(this, 1000);
        }
    };

    public TextCountDown(Context context) {
        super(context);
    }

    public TextCountDown(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextCountDown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** A skip countdown of the given seconds. */
    public TextCountDown buildSkipDefault(int seconds) {
        left = seconds;
        setText(getContext().getString(R.string.skip_count_down, left));
        return this;
    }

    public TextCountDown setOnTimeListener(OnTimeListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Stopping first removes any pending tick, so calling onStart twice does not run two chains;
     * the first tick then runs at once, synchronously.
     */
    public void onStart() {
        stop();
        running = true;
        tick.run();
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping on detach keeps the handler from reposting ticks into a view that is no longer
        // shown.
        stop();
        super.onDetachedFromWindow();
    }

    public interface OnTimeListener {
        void onTimeRunning(long cd);

        void onTimeComplete();
    }
}
