// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (com.chad.library.adapter.base), which no
// registry serves here; not the library. Written from the app's calls (fragment/MatchListFragment,
// fragment/LiveFragment, adapter/MatchListAdapter): added to a RecyclerView as a touch listener, it
// turns a tap on one of the child views a holder registered with BaseViewHolder.addOnClickListener
// into onSimpleItemChildClick(adapter, that view, item position).
package com.chad.library.adapter.base.listener;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class OnItemChildClickListener implements RecyclerView.OnItemTouchListener {
    private float downX;
    private float downY;

    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // A tap is judged here only by how far it moved between down and up, and no view is shown
        // pressed, unlike the library, whose gesture detector marks the touched child view as
        // pressed.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getRawX();
            downY = e.getRawY();
            return false;
        }
        if (e.getActionMasked() != MotionEvent.ACTION_UP) {
            return false;
        }
        int slop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
        if (Math.abs(e.getRawX() - downX) > slop || Math.abs(e.getRawY() - downY) > slop) {
            return false;
        }
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child == null || !(rv.getAdapter() instanceof BaseQuickAdapter)) {
            return false;
        }
        RecyclerView.ViewHolder holder = rv.getChildViewHolder(child);
        if (!(holder instanceof BaseViewHolder)) {
            return false;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        int[] location = new int[2];
        for (int id : ((BaseViewHolder) holder).getChildClickViewIds()) {
            View view = ((BaseViewHolder) holder).getView(id);
            if (view == null || !view.isShown()) {
                continue;
            }
            view.getLocationOnScreen(location);
            if (e.getRawX() >= location[0] && e.getRawX() <= location[0] + view.getWidth()
                    && e.getRawY() >= location[1] && e.getRawY() <= location[1] + view.getHeight()) {
                onSimpleItemChildClick(adapter, view, holder.getAdapterPosition() - adapter.getHeaderLayoutCount());
                return true;
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
