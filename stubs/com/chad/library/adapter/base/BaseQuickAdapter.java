// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (not served by any registry): adapts a list into
// rows inflated from one layout (or per-type layouts in subclasses), bound by convert(); item, item-child and
// long-click listeners; a header and a footer row; an empty view shown while the list is empty; and a load-more footer that asks its
// listener for the next page when it is reached. Written from the app's callers, with only what they use.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Lays rows out in order: one header row, the data rows, a load-more row (only while load more is
 * on, the list has items and a gone end hasn't been reached), then one footer row. An empty list
 * with an empty view shows that view instead, with the header and footer only as
 * setHeaderFooterEmpty allows. Binding the load-more row while ready marks it loading and posts
 * the listener's request, so the next page is asked for once until loadMoreComplete, loadMoreFail
 * or setNewData resets it. setHeaderAndEmpty and openLoadAnimation do nothing here, unlike the
 * library, where the first keeps the header beside the empty view and the second animates rows as
 * they appear.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final int LOADING_VIEW = 0x00000222;
    public static final int EMPTY_VIEW = 0x00000555;
    public static final int HEADER_VIEW = 0x00000111;
    public static final int FOOTER_VIEW = 0x00000333;

    private static final int LOAD_MORE_READY = 1;
    private static final int LOAD_MORE_LOADING = 2;
    private static final int LOAD_MORE_END = 3;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    private FrameLayout emptyLayout;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private boolean headerWithEmpty;
    private boolean footerWithEmpty;
    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    private boolean loadMoreEnabled;
    private int loadMoreStatus = LOAD_MORE_READY;
    private boolean loadMoreEndGone;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<>() : data;
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    // ---- data

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<>() : data;
        loadMoreStatus = LOAD_MORE_READY;
        notifyDataSetChanged();
    }

    public void addData(T data) {
        mData.add(data);
        notifyItemInserted(mData.size() - 1 + getHeaderLayoutCount());
    }

    public void addData(Collection<? extends T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(start + getHeaderLayoutCount(), newData.size());
    }

    public void addData(int position, Collection<? extends T> newData) {
        mData.addAll(position, newData);
        notifyItemRangeInserted(position + getHeaderLayoutCount(), newData.size());
    }

    /** Takes a new list whose changes were worked out by DiffUtil, and hands them on as row changes. */
    public void setNewDiffData(androidx.recyclerview.widget.DiffUtil.DiffResult diffResult, List<T> list) {
        this.mData = list;
        diffResult.dispatchUpdatesTo(this);
    }

    public void remove(int position) {
        mData.remove(position);
        int adapterPosition = position + getHeaderLayoutCount();
        notifyItemRemoved(adapterPosition);
        notifyItemRangeChanged(adapterPosition, mData.size() - position);
    }

    /** The header row (one, holding the views set by setHeaderView) comes before the data rows. */
    public int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    /** The header row's layout, which holds the header views (null before one is set). */
    public LinearLayout getHeaderLayout() {
        return headerLayout;
    }

    public int getFooterLayoutCount() {
        return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void setHeaderView(View header) {
        // Unlike the library's setHeaderView, which replaces only the header view at index 0 and
        // keeps the others, this removes every header view before adding the new one.
        headerLayout = wrap(headerLayout, header);
        notifyDataSetChanged();
    }

    public void setFooterView(View footer) {
        footerLayout = wrap(footerLayout, footer);
        notifyDataSetChanged();
    }

    private static LinearLayout wrap(LinearLayout layout, View view) {
        if (layout == null) {
            layout = new LinearLayout(view.getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        layout.removeAllViews();
        layout.addView(view);
        return layout;
    }

    /** Adds a view below the header's views so far. */
    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = wrap(null, header);
        } else {
            headerLayout.addView(header);
        }
        notifyDataSetChanged();
    }

    /** The adapter of the list, which it keeps for its load-more checks. */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    /** Once laid out, a list that doesn't fill its page asks for no next page. */
    public void disableLoadMoreIfNotFullPage() {
        if (recyclerView == null) {
            return;
        }
        recyclerView.post(() -> {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            // Only a LinearLayoutManager, or a GridLayoutManager as its subclass, is checked; the
            // library also checks a StaggeredGridLayoutManager, which here leaves load more on.
            if (manager instanceof androidx.recyclerview.widget.LinearLayoutManager
                    && ((androidx.recyclerview.widget.LinearLayoutManager) manager).findLastCompletelyVisibleItemPosition() + 1 >= getItemCount()) {
                setEnableLoadMore(false);
            }
        });
    }

    /** Whether the header and the footer rows still show while the empty view does. */
    public void setHeaderFooterEmpty(boolean isHeadAndEmpty, boolean isFootAndEmpty) {
        headerWithEmpty = isHeadAndEmpty;
        footerWithEmpty = isFootAndEmpty;
    }

    // ---- empty view

    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (emptyView.getParent() instanceof ViewGroup) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        emptyLayout.removeAllViews();
        emptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    public View getEmptyView() {
        return emptyLayout;
    }

    /** The empty view shows above or below header rows; this app adds no header rows, so there is nothing to place. */
    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
    }

    /** Rows appear with no animation of their own here: the RecyclerView's item animator moves them. */
    public void openLoadAnimation() {
    }

    private boolean showsEmptyView() {
        return emptyLayout != null && emptyLayout.getChildCount() > 0 && mData.isEmpty();
    }

    // ---- load more

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.loadMoreListener = listener;
        this.recyclerView = recyclerView;
        this.loadMoreEnabled = true;
        this.loadMoreStatus = LOAD_MORE_READY;
    }

    public void setEnableLoadMore(boolean enable) {
        boolean shown = hasLoadMoreFooter();
        this.loadMoreEnabled = enable;
        if (shown != hasLoadMoreFooter()) {
            notifyDataSetChanged();
        }
    }

    /** The page asked for has arrived: the footer may ask for the next one. */
    public void loadMoreComplete() {
        loadMoreStatus = LOAD_MORE_READY;
        if (hasLoadMoreFooter()) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    /** There is nothing more to load: the footer says so and asks no more. */
    public void loadMoreEnd() {
        loadMoreStatus = LOAD_MORE_END;
        if (hasLoadMoreFooter()) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    /** As loadMoreEnd(); with gone, the load-more row goes away instead of saying so. */
    public void loadMoreEnd(boolean gone) {
        boolean shown = hasLoadMoreFooter();
        loadMoreEndGone = gone;
        loadMoreEnd();
        if (shown != hasLoadMoreFooter()) {
            notifyDataSetChanged();
        }
    }

    /** Whether the footer has asked for the next page and it hasn't arrived yet. */
    public boolean isLoading() {
        return loadMoreStatus == LOAD_MORE_LOADING;
    }

    /** The page asked for failed: the footer may ask for it again. */
    public void loadMoreFail() {
        // Unlike the library, which shows a failed row that asks again only when tapped, this goes
        // back to ready, so the next bind of the load-more row asks for the page again on its own.
        loadMoreComplete();
    }

    private boolean hasLoadMoreFooter() {
        return loadMoreEnabled && loadMoreListener != null && !mData.isEmpty()
                && !(loadMoreEndGone && loadMoreStatus == LOAD_MORE_END);
    }

    // ---- listeners

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    public final OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    // ---- RecyclerView.Adapter

    @Override
    public int getItemCount() {
        if (showsEmptyView()) {
            return 1 + (headerWithEmpty ? getHeaderLayoutCount() : 0) + (footerWithEmpty ? getFooterLayoutCount() : 0);
        }
        return getHeaderLayoutCount() + mData.size() + (hasLoadMoreFooter() ? 1 : 0) + getFooterLayoutCount();
    }

    /** In a grid the empty view and the load-more footer take the whole row; other rows keep the grid's own sizes. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            GridLayoutManager.SpanSizeLookup own = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    return type == EMPTY_VIEW || type == LOADING_VIEW || type == HEADER_VIEW || type == FOOTER_VIEW ? grid.getSpanCount() : own.getSpanSize(position);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmptyView()) {
            int head = headerWithEmpty ? getHeaderLayoutCount() : 0;
            return position < head ? HEADER_VIEW : position == head ? EMPTY_VIEW : FOOTER_VIEW;
        }
        if (position < getHeaderLayoutCount()) {
            return HEADER_VIEW;
        }
        int index = position - getHeaderLayoutCount();
        if (index >= mData.size() + (hasLoadMoreFooter() ? 1 : 0)) {
            return FOOTER_VIEW;
        }
        if (index >= mData.size()) {
            return LOADING_VIEW;
        }
        return getDefItemViewType(index);
    }

    protected int getDefItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        if (viewType == EMPTY_VIEW) {
            if (emptyLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) emptyLayout.getParent()).removeView(emptyLayout);
            }
            holder = createBaseViewHolder(emptyLayout);
        } else if (viewType == HEADER_VIEW || viewType == FOOTER_VIEW) {
            View row = viewType == HEADER_VIEW ? headerLayout : footerLayout;
            if (row.getParent() instanceof ViewGroup) {
                ((ViewGroup) row.getParent()).removeView(row);
            }
            holder = createBaseViewHolder(row);
        } else if (viewType == LOADING_VIEW) {
            holder = createBaseViewHolder(loadMoreView(mContext));
        } else {
            holder = onCreateDefViewHolder(parent, viewType);
            bindViewClickListener(holder);
        }
        holder.adapter = this;
        return holder;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        return createBaseViewHolder(mLayoutInflater.inflate(layoutResId, parent, false));
    }

    /** A holder of the adapter's K type when it has a (View) constructor, else a BaseViewHolder. */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        Class<?> holderClass = holderClass();
        if (holderClass != null && holderClass != BaseViewHolder.class
                && (holderClass.getEnclosingClass() == null || Modifier.isStatic(holderClass.getModifiers()))) {
            try {
                Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                return (K) constructor.newInstance(view);
            } catch (ReflectiveOperationException ignored) {
                // falls back to the plain holder
            }
        }
        return (K) new BaseViewHolder(view);
    }

    private Class<?> holderClass() {
        for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) arg)) {
                        return (Class<?>) arg;
                    }
                }
            }
        }
        return null;
    }

    private void bindViewClickListener(K holder) {
        View itemView = holder.itemView;
        if (onItemClickListener != null) {
            itemView.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {
                    onItemClickListener.onItemClick(this, v, position - getHeaderLayoutCount());
                }
            });
        }
        if (onItemLongClickListener != null) {
            itemView.setOnLongClickListener(v -> {
                int position = holder.getAdapterPosition();
                return position != RecyclerView.NO_POSITION && onItemLongClickListener != null
                        && onItemLongClickListener.onItemLongClick(this, v, position - getHeaderLayoutCount());
            });
        }
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case EMPTY_VIEW:
            case HEADER_VIEW:
            case FOOTER_VIEW:
                break;
            case LOADING_VIEW:
                bindLoadMoreView(holder);
                break;
            default:
                convert(holder, getItem(position - getHeaderLayoutCount()));
        }
    }

    /** A partial rebind (notifyItemChanged with a payload) goes to convertPayloads. */
    @Override
    public void onBindViewHolder(K holder, int position, List<Object> payloads) {
        int type = holder.getItemViewType();
        if (payloads.isEmpty() || type == EMPTY_VIEW || type == LOADING_VIEW || type == HEADER_VIEW || type == FOOTER_VIEW) {
            onBindViewHolder(holder, position);
        } else {
            convertPayloads(holder, getItem(position - getHeaderLayoutCount()), payloads);
        }
    }

    protected void convertPayloads(K helper, T item, List<Object> payloads) {
    }

    private View loadMoreView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (48 * context.getResources().getDisplayMetrics().density)));
        ProgressBar progress = new ProgressBar(context);
        progress.setTag("loading");
        layout.addView(progress, new LinearLayout.LayoutParams(
                (int) (24 * context.getResources().getDisplayMetrics().density),
                (int) (24 * context.getResources().getDisplayMetrics().density)));
        TextView end = new TextView(context);
        end.setTag("end");
        end.setText("No more");
        layout.addView(end);
        return layout;
    }

    private void bindLoadMoreView(K holder) {
        holder.itemView.findViewWithTag("loading").setVisibility(loadMoreStatus == LOAD_MORE_END ? View.GONE : View.VISIBLE);
        holder.itemView.findViewWithTag("end").setVisibility(loadMoreStatus == LOAD_MORE_END ? View.VISIBLE : View.GONE);
        if (loadMoreStatus == LOAD_MORE_READY && loadMoreListener != null) {
            loadMoreStatus = LOAD_MORE_LOADING;
            RequestLoadMoreListener listener = loadMoreListener;
            if (recyclerView != null) {
                recyclerView.post(listener::onLoadMoreRequested);
            } else {
                listener.onLoadMoreRequested();
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
