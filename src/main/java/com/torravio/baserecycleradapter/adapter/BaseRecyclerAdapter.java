/*
 * Shows a list of mixed item classes. bind registers each exact item class, and its index in the
 * registration list becomes its view type. getItemViewType maps an item back to that index, and
 * onCreateViewHolder hands the class to the factory to build the row. Items are appended through
 * addAll, and each bound row reports clicks with its current adapter position.
 */
package com.torravio.baserecycleradapter.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torravio.baserecycleradapter.viewholder.BaseViewHolder;
import com.torravio.baserecycleradapter.viewholder.BaseViewHolderFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Items of the bound classes, each shown by the row the factory creates for its class.
 */
public class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private final BaseViewHolderFactory factory;
    private final List<Class> valueClasses = new ArrayList<>();
    private final List<T> items = new ArrayList<>();
    private BaseViewHolder.OnItemClickListener itemClickListener;

    public BaseRecyclerAdapter(BaseViewHolderFactory factory) {
        this.factory = factory;
    }

    /**
     * Items of valueClass get their own view type; the factory creates their holder.
     */
    public void bind(Class valueClass, Class<? extends BaseViewHolder> holderClass) {
        // A class bound twice keeps its first index: bind(A), bind(B), bind(A) gives A type 0 and
        // B type 1.
        if (!valueClasses.contains(valueClass)) {
            valueClasses.add(valueClass);
        }
    }

    public void setItemClickListener(BaseViewHolder.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public void addAll(Collection<? extends T> newItems) {
        // The old size is the first new position: with 3 items, adding 2 notifies an insert at
        // position 3 with count 2.
        int start = items.size();
        items.addAll(newItems);
        notifyItemRangeInserted(start, newItems.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Matches the exact runtime class, not its superclasses; an unbound class gives -1, and
        // valueClasses.get(-1) in onCreateViewHolder then throws IndexOutOfBoundsException.
        return valueClasses.indexOf(items.get(position).getClass());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return factory.create(valueClasses.get(viewType), parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        holder.bindTo(items.get(position), position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // The listener and the position are read at click time, so a listener set
                    // later or a row that has since shifted still reports correctly; with no
                    // listener the click is ignored.
                    itemClickListener.onItemClick(holder.getAdapterPosition(), view);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
