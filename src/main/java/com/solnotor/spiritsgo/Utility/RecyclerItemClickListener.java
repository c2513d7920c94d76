/*
 * Watches touches on a RecyclerView without consuming them, feeding each one to a GestureDetector.
 * A tap is reported from onInterceptTouchEvent once the detector confirms it. A long press arrives
 * later through the detector callback, which uses the view saved from the latest event.
 */
package com.solnotor.spiritsgo.Utility;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a tap or a long press on a row into onItemClick / onItemLongClick with the row's view and
 * adapter position. The rows are those of the RecyclerView the touches come from.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private final OnItemClickListener listener;
    private final GestureDetector gestureDetector;
    /**
     * Set on every intercepted event, so the long-press callback, which receives only a
     * MotionEvent, can find the row under the finger.
     */
    private RecyclerView touchedView;

    public RecyclerItemClickListener(Context context, RecyclerView recyclerView, OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returns true only when a tap is lifted, and that is what makes the intercept
                // report a click.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = touchedView.findChildViewUnder(e.getX(), e.getY());
                // A press on empty space between or below the rows reports nothing.
                if (child != null) {
                    RecyclerItemClickListener.this.listener.onItemLongClick(child, touchedView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        touchedView = view;
        View child = view.findChildViewUnder(e.getX(), e.getY());
        if (child != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(child, view.getChildAdapterPosition(child));
        }
        // Always false, so the RecyclerView still scrolls and its rows still receive their own
        // touches.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
