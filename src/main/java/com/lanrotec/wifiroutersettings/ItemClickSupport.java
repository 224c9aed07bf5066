/*
 * Gives a RecyclerView row-level clicks. It sets one shared click listener on every row view as
 * the row attaches, and forwards each click to a listener that can be swapped at any time, along
 * with the row's adapter position. Nothing here tracks the adapter's data, so callers map the
 * position to an item themselves.
 */
package com.lanrotec.wifiroutersettings;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Reports clicks on a RecyclerView's rows to one listener, with the row's adapter position.
 */
public class ItemClickSupport {

    private final RecyclerView recyclerView;
    private OnItemClickListener listener;

    /**
     * All rows share this one instance, and it reads the field at click time, so
     * setOnItemClickListener also takes effect for rows that are already bound.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1) when a view's
                // adapter position is not known, and that value is passed on unchanged.
                listener.onItemClicked(recyclerView, recyclerView.getChildAdapterPosition(v), v);
            }
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // This runs again on every attach, so recycled views keep the listener; detaching
                // clears nothing.
                view.setOnClickListener(clickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static ItemClickSupport addTo(RecyclerView recyclerView) {
        return new ItemClickSupport(recyclerView);
    }

    /**
     * Returns this so addTo(...).setOnItemClickListener(...) chains; passing null stops click
     * reporting.
     */
    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}
