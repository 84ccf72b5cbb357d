/*
 * Binds a FrameLayout-rooted chat screen with two included layouts, a RecyclerView, a
 * MaterialToolbar and a ViewStub. bind finds the five IDs in order, wrapping each included view in
 * its own binding class right after it is found. It throws a NullPointerException naming the first
 * ID it cannot find. The stub is kept as a ViewStub, so its layout is not part of the hierarchy
 * until inflate is called on it.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.valvorix.betting.R;

public final class FragmentNonMatchChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ItemChatReplyBinding incChatReply;

  @NonNull
  public final ItemChatNotAuthBinding incNotAuth;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * After ViewStub.inflate the stub is no longer in its parent, so this field keeps the detached
   * stub rather than the inflated view.
   */
  @NonNull
  public final ViewStub vsMatchCard;

  private FragmentNonMatchChatBinding(@NonNull FrameLayout rootView,
      @NonNull ItemChatReplyBinding incChatReply, @NonNull ItemChatNotAuthBinding incNotAuth,
      @NonNull RecyclerView rvData, @NonNull MaterialToolbar toolbar,
      @NonNull ViewStub vsMatchCard) {
    this.rootView = rootView;
    this.incChatReply = incChatReply;
    this.incNotAuth = incNotAuth;
    this.rvData = rvData;
    this.toolbar = toolbar;
    this.vsMatchCard = vsMatchCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNonMatchChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.incChatReply;
      View incChatReply = ViewBindings.findChildViewById(rootView, id);
      if (incChatReply == null) {
        break missingId;
      }
      // Each include is wrapped immediately after its null check, so both nested bind calls run
      // before rvData is searched.
      ItemChatReplyBinding binding_incChatReply = ItemChatReplyBinding.bind(incChatReply);

      id = R.id.incNotAuth;
      View incNotAuth = ViewBindings.findChildViewById(rootView, id);
      if (incNotAuth == null) {
        break missingId;
      }
      ItemChatNotAuthBinding binding_incNotAuth = ItemChatNotAuthBinding.bind(incNotAuth);

      id = R.id.rvData;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vsMatchCard;
      ViewStub vsMatchCard = ViewBindings.findChildViewById(rootView, id);
      if (vsMatchCard == null) {
        break missingId;
      }

      return new FragmentNonMatchChatBinding((FrameLayout) rootView, binding_incChatReply,
          binding_incNotAuth, rvData, toolbar, vsMatchCard);
    }
    // id here is the last ID assigned, which is the one whose lookup returned null. With both
    // includes present but no rvData, the message names rvData.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
