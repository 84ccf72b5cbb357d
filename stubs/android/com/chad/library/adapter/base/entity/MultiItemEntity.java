// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (com.chad.library.adapter.base), which no
// registry serves here; not the library. Written from the app's calls (adapter/MatchListAdapter,
// adapter/item/*): a list row that says which of the adapter's item types (layouts) it is.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
