/*
 * Shows an endlessly looping, horizontally paged strip of full-bleed images with centred indicator
 * dots near the bottom, and advances it on a timer. setData fills the adapter and one dot per
 * item, then jumps to a middle position. The adapter reports Integer.MAX_VALUE items and maps each
 * adapter position to a real item by modulo. autoScrollTask reposts itself on the Handler each
 * interval; the state field, window attach and detach, visibility and the scroll listener start
 * and stop it.
 */
package com.evbetor.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obvevel.app.R;

import java.util.ArrayList;
import java.util.List;

import s0.f.a.g;

import common.base.frame.app.res.util.CommonUtils;

import elritix.io.component.widget.NoConflictRecyclerView;

public class BannerView extends FrameLayout {

    public NoConflictRecyclerView recyclerView;
    public BannerAdapter adapter;
    public Handler handler = new Handler();
    /**
     * Delay in milliseconds between automatic advances; each startAutoPlay call replaces it.
     */
    public long interval = 5000;

    /**
     * Virtual adapter position, reduced modulo the item count wherever an item or dot is chosen.
     */
    public int position;
    public float aspectRatio = 1f;

    public LinearLayout indicatorLayout;

    public GradientDrawable normalDot;
    public GradientDrawable selectedDot;

    public interface BannerClickListener {
        void onItemClick(View v, int position, Object item);
    }

    public interface BannerItem<T> {
        String getImageUrl();

        T getItem();
    }

    public void setData(List<? extends BannerItem> data) {
        // An empty list is ignored, leaving the old items, dots and timer untouched.
        if (data.isEmpty()) return;
        // Dropping the pending advance, and reposting only while playing, makes the first
        // automatic scroll after new data wait a whole interval.
        handler.removeCallbacksAndMessages(null);
        if (state == PLAY) handler.postDelayed(autoScrollTask, interval);
        int size = data.size();
        if (size > 0) {
            int dot = CommonUtils.dpToPx(8);
            indicatorLayout.removeAllViews();
            int selected = 0;
            for (int i = 0; i < size; i++) {
                ImageView imageView = new ImageView(getContext());
                // Dot 0 starts selected, matching item 0 at the position set below.
                imageView.setImageDrawable(i == selected ? selectedDot : normalDot);
                imageView.setPadding(dot / 3, 0, dot / 3, 0);
                indicatorLayout.addView(imageView, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                ));
            }
        }
        adapter.items.clear();
        adapter.items.addAll(data);
        adapter.notifyDataSetChanged();
        // Middle of the virtual range, rounded down to a multiple of the size, so item 0 shows
        // first and both directions stay open. With 3 items, Integer.MAX_VALUE / 2 = 1073741823 is
        // already a multiple, so position is 1073741823.
        position = Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % data.size();
        recyclerView.scrollToPosition(position);
    }

    public void setOnItemClickListener(BannerClickListener listener) {
        adapter.clickListener = listener;
    }

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        int defDot = CommonUtils.dpToPx(8);
        // Attributes are read by index: 0 is the bottom margin (default 16dp), 1 the unselected
        // colour, 2 the selected colour, 3 the dot size (default 8dp) and 4 the aspect ratio
        // (default 1).
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BannerView);
        int dot = ta.getDimensionPixelSize(3, defDot);
        int margin = ta.getDimensionPixelSize(0, CommonUtils.dpToPx(16));
        int normalColor = ta.getColor(1, 0x7bffffff);
        int selectedColor = ta.getColor(2, 0xffffffff);
        aspectRatio = ta.getFloat(4, 1.f);
        ta.recycle();

        adapter = new BannerAdapter();
        adapter.setHasStableIds(true);

        recyclerView = new NoConflictRecyclerView(context);
        indicatorLayout = new LinearLayout(context);

        addView(recyclerView, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Snapping leaves one page aligned after each scroll, and the idle branch below reads that
        // page back as the current position.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);

        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // After a scroll settles, the visible page becomes position, the dots follow and
                // playback resumes; if playback is already on, only the interval is refreshed.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    BannerView.this.recyclerView.clearFocus();
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    position = layoutManager.findFirstVisibleItemPosition();
                    updateIndicator(BannerView.this, position);
                    startAutoPlay(interval);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    BannerView.this.recyclerView.requestFocus();
                    stopAutoPlay();
                }
            }
        });

        // Equal padding on all sides and CENTER gravity put the dots in the middle of the bottom
        // row.
        indicatorLayout.setPadding(dot, dot, dot, dot);
        indicatorLayout.setGravity(Gravity.CENTER);
        LayoutParams indicatorParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
        );
        indicatorParams.bottomMargin = margin;
        addView(indicatorLayout, indicatorParams);

        normalDot = new GradientDrawable();
        normalDot.setSize(dot, dot);
        normalDot.setColor(normalColor);
        // A radius equal to the size rounds each dot into a circle.
        normalDot.setCornerRadius(dot);

        selectedDot = new GradientDrawable();
        selectedDot.setSize(dot, dot);
        selectedDot.setColor(selectedColor);
        selectedDot.setCornerRadius(dot);
    }

    public void startAutoPlay(long interval) {
        this.interval = interval;
        // Posting only on the change to PLAY keeps at most one advance pending.
        if (state != PLAY) {
            state = PLAY;
            handler.postDelayed(autoScrollTask, interval);
        }
    }

    public void stopAutoPlay() {
        if (state == PLAY) {
            state = STOP;
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On every event, asks the nearest ViewPager ancestor not to intercept, so swipes page
        // this banner rather than the outer pager.
        ViewParent parent = getParent();
        while (parent != null) {
            if (parent instanceof ViewPager) {
                parent.requestDisallowInterceptTouchEvent(true);
                break;
            }
            parent = parent.getParent();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay(interval);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoPlay();
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            startAutoPlay(interval);
        } else {
            stopAutoPlay();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Height is the width divided by aspectRatio; for example, 720 wide at 1.5 gives 480. The
        // children are re-measured at exactly that height.
        int height = (int) (width / aspectRatio);
        measureChildren(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    private static final int PLAY = 1;
    private static final int STOP = 2;
    /**
     * Starts at 0, neither PLAY nor STOP, so the first startAutoPlay call posts the task.
     */
    public int state;

    public Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            // Reposting before the checks keeps the timer running while the view is hidden or
            // empty; those ticks just skip the scroll.
            handler.postDelayed(autoScrollTask, interval);
            if (!isShown()) return;
            if (adapter.items.size() == 0) return;
            position = position + 1;
            recyclerView.smoothScrollToPosition(position);
            updateIndicator(BannerView.this, position);
        }
    };

    public class BannerAdapter extends RecyclerView.Adapter {

        public List<BannerItem> items = new ArrayList<>();
        public BannerClickListener clickListener;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            Context context = viewGroup.getContext();
            final ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundColor(Color.parseColor("#FFEEEEEE"));
            imageView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
            final BannerViewHolder holder = new BannerViewHolder(imageView);
            // The position is read when clicked because holders are recycled; NO_POSITION during
            // an update drops the click. The listener gets the wrapped index, so 1073741826 with 3
            // items gives 0.
            imageView.setOnClickListener(v -> {
                if (clickListener != null) {
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) return;
                    int position = adapterPosition % items.size();
                    BannerItem item = items.get(position);
                    clickListener.onItemClick(v, position, item.getItem());
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            BannerViewHolder holder = (BannerViewHolder) viewHolder;
            if (items.isEmpty()) return;
            int position = i % items.size();
            BannerItem item = BannerAdapter.this.items.get(position);

            Context mContext = holder.itemView.getContext();
            ImageView img = holder.imageView;
            String url = item.getImageUrl();

            // The URL for the wrapped index goes through the builder from CommonUtils.glide. The
            // same horizontal cover drawable is shown while loading and when loading fails.
            g requestBuilder = CommonUtils.glide(mContext).m();
            requestBuilder.W(url);
            ((y1.a.a.c.c) requestBuilder)
                    .placeholder(R.drawable.place_holder_cover_horizantal)
                    .error(R.drawable.place_holder_cover_horizantal)
                    .into(img);

        }

        @Override
        public int getItemCount() {
            // Integer.MAX_VALUE makes the strip loop; an empty list reports 0 so nothing is bound.
            return items.isEmpty() ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public long getItemId(int position) {
            int index = position % items.size();
            // The id is the hash of the image URL, so items with equal URLs share an id.
            return items.get(index).getImageUrl().hashCode();
        }
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            // The item view is the ImageView itself, so it is cast and kept for binding.
            imageView = (ImageView) itemView;
        }
    }

    public static void updateIndicator(BannerView view, int position) {
        int childCount = view.indicatorLayout.getChildCount();
        if (childCount == 0) return;
        // Maps the virtual position to a dot with the same modulo used for items, which matches
        // only while the dot count equals the item count.
        int selected = position % childCount;
        for (int i = 0; i < childCount; i++) {
            ((ImageView) view.indicatorLayout.getChildAt(i)).setImageDrawable(i == selected ? view.selectedDot : view.normalDot);
        }
    }

}
