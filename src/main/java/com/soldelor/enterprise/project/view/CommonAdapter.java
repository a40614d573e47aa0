/*
 * Binds a caller-owned list into RecyclerView rows inflated from one layout, and leaves the
 * binding of each row to the subclass's convert. Each created holder gets its click handler once,
 * and that handler forwards the attached RecyclerView and the row's current position. A scroll
 * listener added on attach keeps a flag that every bind passes to convert, so a subclass can bind
 * differently while the list moves.
 */
package com.soldelor.enterprise.project.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 通用 RecyclerView 适配器。列表按引用保存，调用方改动后 notifyDataSetChanged 即可。
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<BaseRecyclerHolder> {

    private final Context context;
    private final List<T> list;
    private final int layoutId;
    /**
     * Set when the adapter is attached and handed to the click listener; it is null before attach.
     */
    private RecyclerView recyclerView;
    /**
     * True while the list is being dragged or is settling. It is read only when a row binds, so
     * going idle does not rebind rows by itself.
     */
    private boolean isScrolling;
    private OnItemClickListener listener;

    public CommonAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    public abstract void convert(BaseRecyclerHolder holder, T item, int position, boolean isScrolling);

    @NonNull
    @Override
    public BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final BaseRecyclerHolder holder = new BaseRecyclerHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        // The position is read when the click happens, not when the row was bound, so a row that
        // has moved reports where it is now. NO_POSITION, as for a row being removed, is ignored.
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(recyclerView, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder holder, int position) {
        convert(holder, list.get(position), position, isScrolling);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked for an item from it.
        return list == null ? 0 : list.size();
    }

    //记录所在 RecyclerView 并跟踪滚动状态
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position);
    }
}
