/*
 * Gives typed access to the views of a layout whose root is a CardView holding two ImageViews,
 * four LinearLayouts, a RecyclerView and two included sub-layouts. Only bind is offered, so
 * callers must already hold the inflated root. bind resolves each view by id in order and wraps
 * the two included views in ItemDayOverCalendarBinding through that class's bind. If any view is
 * absent, it throws naming the first absent id.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class ItemMcCalendarListBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView imgCalendarLeft;

    @NonNull
    public final ImageView imgCalendarRight;

    @NonNull
    public final LinearLayout ltCalendarImageLeft;

    @NonNull
    public final LinearLayout ltCalendarImageRight;

    @NonNull
    public final LinearLayout ltDayTextLeft;

    @NonNull
    public final LinearLayout ltDayTextRight;

    @NonNull
    public final RecyclerView rvCalendar;

    /**
     * A nested binding rather than a view: the view found under txtLeft is handed to
     * ItemDayOverCalendarBinding.bind and the result is stored here, with its root reachable
     * through getRoot().
     */
    @NonNull
    public final ItemDayOverCalendarBinding txtLeft;

    @NonNull
    public final ItemDayOverCalendarBinding txtRight;

    private ItemMcCalendarListBinding(@NonNull CardView rootView, @NonNull ImageView imgCalendarLeft,
            @NonNull ImageView imgCalendarRight, @NonNull LinearLayout ltCalendarImageLeft,
            @NonNull LinearLayout ltCalendarImageRight, @NonNull LinearLayout ltDayTextLeft,
            @NonNull LinearLayout ltDayTextRight, @NonNull RecyclerView rvCalendar,
            @NonNull ItemDayOverCalendarBinding txtLeft, @NonNull ItemDayOverCalendarBinding txtRight) {
        this.rootView = rootView;
        this.imgCalendarLeft = imgCalendarLeft;
        this.imgCalendarRight = imgCalendarRight;
        this.ltCalendarImageLeft = ltCalendarImageLeft;
        this.ltCalendarImageRight = ltCalendarImageRight;
        this.ltDayTextLeft = ltDayTextLeft;
        this.ltDayTextRight = ltDayTextRight;
        this.rvCalendar = rvCalendar;
        this.txtLeft = txtLeft;
        this.txtRight = txtRight;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMcCalendarListBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.imgCalendarLeft;
            ImageView imgCalendarLeft = ViewBindings.findChildViewById(rootView, id);
            if (imgCalendarLeft == null) {
                break missingId;
            }

            id = R.id.imgCalendarRight;
            ImageView imgCalendarRight = ViewBindings.findChildViewById(rootView, id);
            if (imgCalendarRight == null) {
                break missingId;
            }

            // These resource ids use underscores while the fields use camel case; the error
            // message reports the resource name, such as lt_calendar_image_left, not the field
            // name.
            id = R.id.lt_calendar_image_left;
            LinearLayout ltCalendarImageLeft = ViewBindings.findChildViewById(rootView, id);
            if (ltCalendarImageLeft == null) {
                break missingId;
            }

            id = R.id.lt_calendar_image_right;
            LinearLayout ltCalendarImageRight = ViewBindings.findChildViewById(rootView, id);
            if (ltCalendarImageRight == null) {
                break missingId;
            }

            id = R.id.lt_day_text_left;
            LinearLayout ltDayTextLeft = ViewBindings.findChildViewById(rootView, id);
            if (ltDayTextLeft == null) {
                break missingId;
            }

            id = R.id.lt_day_text_right;
            LinearLayout ltDayTextRight = ViewBindings.findChildViewById(rootView, id);
            if (ltDayTextRight == null) {
                break missingId;
            }

            id = R.id.rvCalendar;
            RecyclerView rvCalendar = ViewBindings.findChildViewById(rootView, id);
            if (rvCalendar == null) {
                break missingId;
            }

            id = R.id.txtLeft;
            // Held as a plain View because its only use is as the argument to the nested bind
            // below.
            View txtLeft = ViewBindings.findChildViewById(rootView, id);
            if (txtLeft == null) {
                break missingId;
            }
            // The nested bind runs before txtRight is looked up, so any exception it throws
            // propagates out of this method unchanged and txtRight is never checked.
            ItemDayOverCalendarBinding binding_txtLeft = ItemDayOverCalendarBinding.bind(txtLeft);

            id = R.id.txtRight;
            View txtRight = ViewBindings.findChildViewById(rootView, id);
            if (txtRight == null) {
                break missingId;
            }
            // Bound the same way, only after the check above has confirmed the view exists.
            ItemDayOverCalendarBinding binding_txtRight = ItemDayOverCalendarBinding.bind(txtRight);

            // Reached only after all nine lookups and both nested binds succeed; the cast requires
            // the root to be a CardView.
            return new ItemMcCalendarListBinding((CardView) rootView, imgCalendarLeft, imgCalendarRight,
                    ltCalendarImageLeft, ltCalendarImageRight, ltDayTextLeft, ltDayTextRight, rvCalendar,
                    binding_txtLeft, binding_txtRight);
        }
        // A break leaves id naming the absent view, which getResourceName formats as
        // package:type/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
