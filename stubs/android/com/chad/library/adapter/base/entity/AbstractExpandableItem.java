// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (com.chad.library.adapter.base), which no
// registry serves here; not the library. Written from the app's calls (adapter/MatchListAdapter,
// adapter/item/ProgressTournamentItem, model/TournamentModel): an expandable row keeping its
// sub-rows in a list, collapsed at first.
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractExpandableItem<T> implements IExpandable<T> {
    protected boolean mExpandable = false;
    protected List<T> mSubItems;

    @Override
    public boolean isExpanded() {
        return mExpandable;
    }

    @Override
    public void setExpanded(boolean expanded) {
        mExpandable = expanded;
    }

    @Override
    public List<T> getSubItems() {
        return mSubItems;
    }

    public boolean hasSubItem() {
        return mSubItems != null && mSubItems.size() > 0;
    }

    public void setSubItems(List<T> list) {
        mSubItems = list;
    }

    public T getSubItem(int position) {
        if (hasSubItem() && position < mSubItems.size()) {
            return mSubItems.get(position);
        }
        return null;
    }

    public int getSubItemPosition(T subItem) {
        return mSubItems != null ? mSubItems.indexOf(subItem) : -1;
    }

    /** The list set by setSubItems may be read-only, so it is copied into a mutable one first. */
    public void addSubItem(T subItem) {
        List<T> items = mSubItems == null ? new ArrayList<T>() : new ArrayList<T>(mSubItems);
        items.add(subItem);
        mSubItems = items;
    }

    public boolean removeSubItem(T subItem) {
        if (mSubItems == null) {
            return false;
        }
        List<T> items = new ArrayList<T>(mSubItems);
        boolean removed = items.remove(subItem);
        mSubItems = items;
        return removed;
    }
}
