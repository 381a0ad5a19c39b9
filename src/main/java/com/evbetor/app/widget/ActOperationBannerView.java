/*
 * Shows an endlessly looping, horizontally paged strip of rounded image cards, with a row of
 * indicator dots at the bottom right, and advances it on a timer. setData fills the adapter and
 * the dot row, then jumps to a middle position. The adapter reports Integer.MAX_VALUE items and
 * maps every adapter position to a real item by modulo, so the user can scroll either way. A
 * Handler runs autoScrollTask, which reposts itself every interval; the state field, window attach
 * and detach, visibility changes and the scroll listener start and stop it.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obvevel.app.R;

import java.util.ArrayList;
import java.util.List;

import common.base.frame.app.res.util.CommonUtils;

import elritix.io.component.widget.NoConflictRecyclerView;

public class ActOperationBannerView extends FrameLayout {

    public NoConflictRecyclerView recyclerView;
    public ActOperationBannerAdapter adapter;
    public Handler handler = new Handler();
    /**
     * Delay in milliseconds between automatic page advances; every startAutoPlay call overwrites
     * it.
     */
    public long interval = 5000;

    /**
     * Current adapter position, not an item index; it runs far past the item count and is reduced
     * modulo the count wherever an item or dot is chosen.
     */
    public int position;
    /**
     * Width divided by height, used by onMeasure.
     */
    public float aspectRatio = 1f;

    public LinearLayout indicatorLayout;

    public GradientDrawable normalDot;
    public GradientDrawable selectedDot;

    public interface ActOperationBannerClickListener {
        void onItemClick(View v, int position, Object item);
    }

    public interface ActOperationBannerItem<T> {
        String getImageUrl();

        T getItem();
    }

    public void setData(List<? extends ActOperationBannerItem> data) {
        // An empty list is ignored entirely, so the previous items, dots and timer stay as they
        // were.
        if (data.isEmpty()) return;
        // Clears any pending advance so the first automatic scroll after new data waits a full
        // interval; if playback is stopped, nothing is reposted.
        handler.removeCallbacksAndMessages(null);
        if (state == PLAY) handler.postDelayed(autoScrollTask, interval);
        int size = data.size();
        if (size > 0) {
            int dot = CommonUtils.dpToPx(8);
            indicatorLayout.removeAllViews();
            int selected = 0;
            for (int i = 0; i < size; i++) {
                ImageView imageView = new ImageView(getContext());
                // The first dot starts selected, matching item 0 at the position reset below.
                imageView.setImageDrawable(i == selected ? selectedDot : normalDot);
                // A third of 8dp of padding on each side spaces the dots apart; the dot size
                // itself comes from the drawables.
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
        // Starts near the middle of the virtual range, rounded down to a multiple of the item
        // count, so item 0 shows first. Example: Integer.MAX_VALUE / 2 is 1073741823; with 4 items
        // the remainder is 3, giving 1073741820, and 1073741820 % 4 is 0.
        position = Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % data.size();
        recyclerView.scrollToPosition(position);
    }

    public void setOnItemClickListener(ActOperationBannerClickListener listener) {
        adapter.clickListener = listener;
    }

    public ActOperationBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        int defDot = CommonUtils.dpToPx(8);
        // Attributes are read by index: 0 is the bottom margin of the dot row (default 16dp), 1
        // and 2 are the unselected and selected dot colours (defaults partly transparent white and
        // opaque white), 3 is the dot size (default 8dp) and 4 is the aspect ratio (default 1).
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ActOperationBannerView);
        int dot = ta.getDimensionPixelSize(3, defDot);
        int margin = ta.getDimensionPixelSize(0, CommonUtils.dpToPx(16));
        int normalColor = ta.getColor(1, 0x7bffffff);
        int selectedColor = ta.getColor(2, 0xffffffff);
        aspectRatio = ta.getFloat(4, 1.f);
        ta.recycle();

        adapter = new ActOperationBannerAdapter();
        // Stable ids come from getItemId, which hashes the image URL.
        adapter.setHasStableIds(true);

        recyclerView = new NoConflictRecyclerView(context);
        indicatorLayout = new LinearLayout(context);

        addView(recyclerView, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Snapping makes each drag or fling settle on one page, so the first visible position
        // after a scroll is the page on screen.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);

        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When a scroll settles, the snapped page becomes the new position, the dots
                // follow it and playback resumes; if playback is already on, startAutoPlay only
                // updates the interval.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ActOperationBannerView.this.recyclerView.clearFocus();
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    position = layoutManager.findFirstVisibleItemPosition();
                    updateIndicator(ActOperationBannerView.this, position);
                    startAutoPlay(interval);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    ActOperationBannerView.this.recyclerView.requestFocus();
                    stopAutoPlay();
                }
            }
        });

        // Dots sit at the right end with 16dp of right padding and are raised off the bottom edge
        // by the margin.
        indicatorLayout.setPadding(dot, dot, CommonUtils.dpToPx(16), dot);
        indicatorLayout.setGravity(Gravity.END);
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
        // A corner radius equal to the size makes each dot a circle.
        normalDot.setCornerRadius(dot);

        selectedDot = new GradientDrawable();
        selectedDot.setSize(dot, dot);
        selectedDot.setColor(selectedColor);
        selectedDot.setCornerRadius(dot);
    }

    /**
     * Only the change from a non-PLAY state to PLAY posts the task, so repeated calls never stack
     * extra advances; the task then keeps itself alive by reposting.
     */
    public void startAutoPlay(long interval) {
        this.interval = interval;
        if (state != PLAY) {
            state = PLAY;
            handler.postDelayed(autoScrollTask, interval);
        }
    }

    /**
     * Removes every pending callback on this view's own handler, which only ever carries
     * autoScrollTask.
     */
    public void stopAutoPlay() {
        if (state == PLAY) {
            state = STOP;
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Walks up the ancestors to the nearest ViewPager and asks it not to intercept, so
        // horizontal swipes page this banner instead of the outer pager. This happens on every
        // event, before normal dispatch.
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
        // INVISIBLE and GONE both pause playback.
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
        // Height follows the measured width and the aspect ratio; for example, a width of 1080
        // with aspectRatio 2 gives 540. The children are then measured at exactly that height.
        int height = (int) (width / aspectRatio);
        measureChildren(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    private static final int PLAY = 1;
    private static final int STOP = 2;
    /**
     * Starts at 0, which is neither PLAY nor STOP, so the first startAutoPlay call always posts
     * the task.
     */
    public int state;

    public Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            // Reposting comes before the checks so the loop keeps ticking while the view is hidden
            // or empty; those ticks only skip the scroll.
            handler.postDelayed(autoScrollTask, interval);
            if (!isShown()) return;
            if (adapter.items.size() == 0) return;
            position = position + 1;
            // Smoothly scrolls to the next virtual position; updateIndicator then maps that
            // position to a dot by modulo.
            recyclerView.smoothScrollToPosition(position);
            updateIndicator(ActOperationBannerView.this, position);
        }
    };

    public class ActOperationBannerAdapter extends RecyclerView.Adapter {

        /**
         * Holds the real items; adapter positions beyond their size wrap around by modulo.
         */
        public List<ActOperationBannerItem> items = new ArrayList<>();
        public ActOperationBannerClickListener clickListener;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int i) {
            Context context = viewGroup.getContext();
            // Each page is a CardView with 5dp corners, no shadow and 14dp side margins, holding a
            // centre-cropped image on a light grey background until the image loads.
            CardView cardView = new CardView(context);
            cardView.setRadius(CommonUtils.dpToPx(5));
            cardView.setCardElevation(CommonUtils.dpToPx(0));
            cardView.setUseCompatPadding(true);
            cardView.setPreventCornerOverlap(false);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(CommonUtils.dpToPx(14), 0, CommonUtils.dpToPx(14), 0);
            cardView.setLayoutParams(layoutParams);
            final ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundColor(Color.parseColor("#FFEEEEEE"));
            imageView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
            cardView.addView(imageView);
            final ActOperationBannerViewHolder holder = new ActOperationBannerViewHolder(cardView, imageView);
            cardView.setOnClickListener(v -> {
                if (clickListener != null) {
                    // The position is read at click time, not captured at creation, because
                    // holders are recycled; NO_POSITION during an adapter update drops the click.
                    // The listener gets the wrapped index, so adapter position 1073741821 with 4
                    // items reports 1.
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) return;
                    int position = adapterPosition % items.size();
                    ActOperationBannerItem item = items.get(position);
                    clickListener.onItemClick(v, position, item.getItem());
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            ActOperationBannerViewHolder holder = (ActOperationBannerViewHolder) viewHolder;
            if (items.isEmpty()) return;
            int position = i % items.size();
            ActOperationBannerItem item = ActOperationBannerView.ActOperationBannerAdapter.this.items.get(position);
            // The URL for the wrapped index goes to the loader from CommonUtils.glide, targeting
            // the holder's image view.
            CommonUtils.glide(holder.itemView.getContext())
                    .load(item.getImageUrl())
                    .S(holder.imageView);
        }

        @Override
        public int getItemCount() {
            // Integer.MAX_VALUE lets the strip loop without end; an empty list reports 0 so no
            // page is bound.
            return items.isEmpty() ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public long getItemId(int position) {
            int index = position % items.size();
            // Items with the same image URL get the same id.
            return items.get(index).getImageUrl().hashCode();
        }
    }

    public static class ActOperationBannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        /**
         * The item view is the card wrapper, so the image view is passed in separately.
         */
        public ActOperationBannerViewHolder(@NonNull View itemView, ImageView imageView) {
            super(itemView);
            this.imageView = imageView;
            // the item view must be the card built in onCreateViewHolder
            CardView cardView = (CardView) itemView;
        }
    }

    public static void updateIndicator(ActOperationBannerView view, int position) {
        int childCount = view.indicatorLayout.getChildCount();
        if (childCount == 0) return;
        // Adapter positions map to dots by the same modulo as items; with 4 dots, position
        // 1073741825 selects dot 1.
        int selected = position % childCount;
        for (int i = 0; i < childCount; i++) {
            ((ImageView) view.indicatorLayout.getChildAt(i)).setImageDrawable(i == selected ? view.selectedDot : view.normalDot);
        }
    }

}
