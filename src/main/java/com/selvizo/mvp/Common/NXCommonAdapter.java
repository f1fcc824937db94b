/*
 * Maps list positions onto three kinds of row. When an empty view is set and there is no data, the
 * single empty row replaces everything. Otherwise there is one row per data item, plus one footer
 * row when a load-more listener and the matching footer layout are set. Data rows use the index of
 * the first delegate that claims them as their view type, and the extra rows use reserved types.
 * mLoading and mNoMore record load-more progress: the footer's bind asks for a page, and addDatas
 * answers it.
 */
package com.selvizo.mvp.Common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvizo.mvp.UI.recyclerview.ItemViewDelegate;
import com.selvizo.mvp.UI.recyclerview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose rows are drawn by ItemViewDelegates (the first delegate that claims
 * an item draws it). Optional extras: an empty view shown while there is no data, and a load-more
 * footer that asks for the next page when it comes into view and turns into the "no more" row
 * once a page shorter than ConstantValue.pagesize arrives.
 */
public class NXCommonAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Reserved types sit at the top of the int range so they never clash with delegate indexes,
     * which count up from 0.
     */
    private static final int TYPE_EMPTY = Integer.MAX_VALUE - 1;
    private static final int TYPE_LOADING = Integer.MAX_VALUE - 2;
    private static final int TYPE_NO_MORE = Integer.MAX_VALUE - 3;

    protected Context mContext;
    protected List<T> mDatas;
    private final List<ItemViewDelegate<T>> delegates = new ArrayList<>();

    private View mEmptyView;
    private int mLoadingLayoutId;
    private int mNoMoreLayoutId;
    /**
     * True from the moment a page is requested until addDatas delivers it, which keeps repeated
     * footer binds from asking twice.
     */
    private boolean mLoading;
    private boolean mNoMore;

    private OnItemClickListener mOnItemClickListener;
    private OnLoadMoreListener mOnLoadMoreListener;

    public NXCommonAdapter(Context context, List<T> datas) {
        mContext = context;
        // A null list is replaced with a new empty one, so mDatas is never null. A given list is
        // kept as it is, not copied.
        mDatas = datas == null ? new ArrayList<T>() : datas;
        // With pagesize P, a starting list of P-1 items begins as no-more. A list of P items, or
        // an empty one, leaves the question to the next addDatas.
        mNoMore = !mDatas.isEmpty() && mDatas.size() < ConstantValue.pagesize;
    }

    public NXCommonAdapter addItemViewDelegate(ItemViewDelegate<T> delegate) {
        // The order of adding sets priority and fixes each delegate's view type, so delegates are
        // added before the list first binds and never reordered.
        delegates.add(delegate);
        return this;
    }

    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * Appends a page. A page shorter than ConstantValue.pagesize (or none) is the last one.
     */
    public void addDatas(List<T> datas) {
        // Clears the request flag so the next time the footer binds it may ask again.
        mLoading = false;
        // With pagesize P, a page of P items keeps loading on, while a page of P-1 items, or null,
        // marks the end. Nothing in this class clears mNoMore once it is set.
        if (datas == null || datas.size() < ConstantValue.pagesize) {
            mNoMore = true;
        }
        if (datas != null) {
            mDatas.addAll(datas);
        }
        // Rebinding shows the new rows. If the loading footer is still in view, its bind asks at
        // once for the following page.
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    /**
     * Layouts of the footer while more pages may come, and once the last page has arrived.
     */
    public void setLoadMoreView(int loadingLayoutId, int noMoreLayoutId) {
        mLoadingLayoutId = loadingLayoutId;
        mNoMoreLayoutId = noMoreLayoutId;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
        notifyDataSetChanged();
    }

    private boolean isEmpty() {
        // The empty row needs both a view and no data. Without an empty view, an empty list shows
        // no rows at all.
        return mEmptyView != null && mDatas.isEmpty();
    }

    private boolean hasFooter() {
        if (mOnLoadMoreListener == null || mDatas.isEmpty()) {
            return false;
        }
        // A footer layout id of 0 hides that state. For example, after the last page with
        // mNoMoreLayoutId 0, the footer disappears.
        return mNoMore ? mNoMoreLayoutId != 0 : mLoadingLayoutId != 0;
    }

    @Override
    public int getItemCount() {
        if (isEmpty()) {
            return 1;
        }
        return mDatas.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmpty()) {
            return TYPE_EMPTY;
        }
        // Any position past the data can only be the footer, since hasFooter adds at most one row.
        if (position >= mDatas.size()) {
            return mNoMore ? TYPE_NO_MORE : TYPE_LOADING;
        }
        T item = mDatas.get(position);
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        // Every item must be claimed by some delegate, or the list fails while laying out.
        throw new IllegalArgumentException("No ItemViewDelegate added for item at position " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            // The one empty view may still sit in a holder the list let go of.
            if (mEmptyView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mEmptyView.getParent()).removeView(mEmptyView);
            }
            return new ExtraHolder(mEmptyView);
        }
        if (viewType == TYPE_LOADING || viewType == TYPE_NO_MORE) {
            // Footers are inflated fresh, unlike the single shared empty view.
            int layoutId = viewType == TYPE_LOADING ? mLoadingLayoutId : mNoMoreLayoutId;
            return new ExtraHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
        }
        final ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, delegates.get(viewType).getItemViewLayoutId());
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Reads the position at click time rather than bind time, so it stays right
                    // after inserts. It can be RecyclerView.NO_POSITION (-1) while the layout is
                    // changing.
                    mOnItemClickListener.onItemClick(v, holder, holder.getAdapterPosition());
                }
            }
        });
        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long click is consumed only when a listener exists and returns true.
                return mOnItemClickListener != null
                        && mOnItemClickListener.onItemLongClick(v, holder, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        // The empty and no-more rows need no binding.
        if (viewType == TYPE_EMPTY || viewType == TYPE_NO_MORE) {
            return;
        }
        if (viewType == TYPE_LOADING) {
            // The footer came into view: ask once for the next page until it arrives.
            if (!mLoading && mOnLoadMoreListener != null) {
                mLoading = true;
                mOnLoadMoreListener.onLoadMoreRequested();
            }
            return;
        }
        // The cast holds because every delegate row's holder is made by
        // ViewHolder.createViewHolder in onCreateViewHolder.
        delegates.get(viewType).convert((ViewHolder) holder, mDatas.get(position), position);
    }

    private static class ExtraHolder extends RecyclerView.ViewHolder {
        ExtraHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMoreRequested();
    }
}
