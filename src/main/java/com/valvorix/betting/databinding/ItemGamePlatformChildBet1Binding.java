package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvorix.betting.R;

/**
 * Holds item_game_platform_child_bet1, the button that loads or hides more answers to a forecast.
 * Its root is the TextView itself.
 */
public final class ItemGamePlatformChildBet1Binding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtLoadMore;

  private ItemGamePlatformChildBet1Binding(@NonNull TextView rootView, @NonNull TextView txtLoadMore) {
    this.rootView = rootView;
    this.txtLoadMore = txtLoadMore;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGamePlatformChildBet1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_game_platform_child_bet1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGamePlatformChildBet1Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView txtLoadMore = (TextView) rootView;

    return new ItemGamePlatformChildBet1Binding((TextView) rootView, txtLoadMore);
  }
}
