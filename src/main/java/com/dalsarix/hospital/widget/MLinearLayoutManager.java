/*
 * Linear layout manager that swallows an IndexOutOfBoundsException thrown while laying out
 * children.
 */
package com.dalsarix.hospital.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * LinearLayoutManager for the message lists. Their fragments clear the adapter's list on refresh
 * before the new page arrives, without notifying; a layout pass in between would throw
 * RecyclerView's "Inconsistency detected" IndexOutOfBoundsException. That pass is skipped here,
 * and the notify that follows lays the list out again.
 */
public class MLinearLayoutManager extends LinearLayoutManager {

    public MLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Only IndexOutOfBoundsException is caught; anything else still propagates to
            // RecyclerView.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The adapter's data changed without a notify; the next notify lays it out again.
        }
    }
}
