// Stand-in for yanzhenjie SwipeRecyclerView 1.1.x: only the members this app calls.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.List;

/**
 * setAdapter 时包一层：每行的 itemView 换成 SwipeMenuLayout（原视图 + 右侧菜单），
 * ViewHolder 本身不变，所以原 adapter 里的 getAdapterPosition 等照常可用。只支持右侧菜单。
 */
public class SwipeMenuRecyclerView extends RecyclerView {
    public static final int LEFT_DIRECTION = 1;
    public static final int RIGHT_DIRECTION = -1;

    SwipeMenuCreator menuCreator;
    SwipeMenuItemClickListener menuItemClickListener;

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeMenuCreator(SwipeMenuCreator menuCreator) {
        if (getAdapter() != null) throw new IllegalStateException("Cannot set menu creator, setAdapter has already been called.");
        this.menuCreator = menuCreator;
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener listener) {
        if (getAdapter() != null) throw new IllegalStateException("Cannot set menu item click listener, setAdapter has already been called.");
        this.menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Nothing in this stub closes a row's open menu when another row is swiped; in the library
        // the list closes the previously opened row first.
        super.setAdapter(adapter == null ? null : new Wrapper(adapter));
    }

    @SuppressWarnings("unchecked")
    private class Wrapper extends Adapter<ViewHolder> {
        private final Adapter inner;
        private final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition, toPosition);
            }
        };

        Wrapper(Adapter inner) {
            this.inner = inner;
            setHasStableIds(inner.hasStableIds());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder holder = inner.onCreateViewHolder(parent, viewType);
            if (menuCreator == null) return holder;
            SwipeMenu left = new SwipeMenu(), right = new SwipeMenu();
            menuCreator.onCreateMenu(left, right, viewType);
            if (right.items.isEmpty()) return holder;
            SwipeMenuLayout layout = new SwipeMenuLayout(parent.getContext(), holder.itemView, right, SwipeMenuRecyclerView.this);
            try {
                Field field = ViewHolder.class.getDeclaredField("itemView");
                field.setAccessible(true);
                field.set(holder, layout);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            holder.itemView.scrollTo(0, 0);
            inner.onBindViewHolder(holder, position, payloads);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            inner.onBindViewHolder(holder, position);
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public long getItemId(int position) {
            return inner.getItemId(position);
        }

        @Override
        public void onViewRecycled(ViewHolder holder) {
            inner.onViewRecycled(holder);
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            inner.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            inner.onViewDetachedFromWindow(holder);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            inner.registerAdapterDataObserver(observer);
            inner.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            inner.unregisterAdapterDataObserver(observer);
            inner.onDetachedFromRecyclerView(recyclerView);
        }
    }
}
