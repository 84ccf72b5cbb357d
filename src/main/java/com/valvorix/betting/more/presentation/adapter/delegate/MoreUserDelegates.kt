/*
 * Builds the adapter delegates for the more screen's list of DisplayableItem: a signed-in user's
 * profile card, a sign-in prompt, a loading placeholder and an empty-state message. Each delegate
 * inflates its own view binding and attaches click handlers once, when its view holder is created.
 * Only the profile delegate fills views per item in bind. Taps call back into lambdas passed in by
 * the caller.
 */
package com.valvorix.betting.more.presentation.adapter.delegate

import android.text.SpannableStringBuilder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemLastForecastsEmptyBinding
import com.valvorix.betting.databinding.ItemMoreUserAuthBinding
import com.valvorix.betting.databinding.ItemUserDataBinding
import com.valvorix.betting.databinding.ItemUserLoaderBinding
import com.valvorix.betting.forecasts.domain.model.item.NotAuthItem
import com.valvorix.betting.model.ProfileExtendedModel
import com.valvorix.betting.more.domain.model.UserAuthItem
import com.valvorix.betting.more.domain.model.UserLoaderItem
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.domain.model.item.EmptyItem
import com.valvorix.betting.rb.presentation.model.setColorSpan
import com.valvorix.betting.utils.getColorFromRes
import com.valvorix.betting.utils.loadCircleLogo
import com.valvorix.betting.utils.textColorResource

object MoreUserDelegates {
    fun userDelegate(openProfileListener: () -> Unit) = adapterDelegateViewBinding<ProfileExtendedModel, DisplayableItem, ItemUserDataBinding>(
        viewBinding = { inflater, parent -> ItemUserDataBinding.inflate(inflater, parent, false) },
    ) {
        // Set outside bind, so the listener is attached once per created view and stays in place
        // when the view is recycled for another profile.
        binding.cvRoot.setOnClickListener {
            openProfileListener()
        }
        bind {
            with(binding) {
                // A null or empty avatar shows the bundled placeholder without loading; otherwise
                // the same placeholder is passed to the circular loader.
                if (item.avatar.isNullOrEmpty()) {
                    imgAvatar.setImageResource(R.drawable.ic_more_user_avatar)
                } else {
                    imgAvatar.loadCircleLogo(item.avatar, R.drawable.ic_more_user_avatar)
                }
                txtName.text = item.name
                txtRoiValue.text = getString(R.string.percent, item.roi.toString())
                // Zero counts as non-negative and gets the success colour; for example, an ROI of
                // -2.5 shows in the error colour.
                txtRoiValue.textColorResource(
                    if (item.roi < 0) R.color.clErrorMain else R.color.clSuccessMain
                )
                txtMoney.text = item.balance.toString()
            }
        }
    }

    fun authDelegate(authListener: () -> Unit) = adapterDelegateViewBinding<UserAuthItem, DisplayableItem, ItemMoreUserAuthBinding>(
        viewBinding = { inflater, parent -> ItemMoreUserAuthBinding.inflate(inflater, parent, false) },
    ) {
        binding.txtAuth.setOnClickListener {
            authListener()
        }
    }

    /**
     * The body is empty because the loader view shows nothing item-specific.
     */
    fun userLoaderDelegate() =
        adapterDelegateViewBinding<UserLoaderItem, DisplayableItem, ItemUserLoaderBinding>(
            viewBinding = { inflater, parent -> ItemUserLoaderBinding.inflate(inflater, parent, false) }
        ) {}

    fun emptyDelegate(openForecastsListener: () -> Unit) = adapterDelegateViewBinding<DisplayableItem, DisplayableItem, ItemLastForecastsEmptyBinding>(
        viewBinding = { inflater, parent -> ItemLastForecastsEmptyBinding.inflate(inflater, parent, false) },
        on = { item, _, _ -> item is EmptyItem || item is NotAuthItem }
    ) {
        val startText = getString(R.string.empty_more_forecasts_start)
        val clickableText = getString(R.string.empty_more_forecasts_clickable)
        val endText = getString(R.string.empty_more_forecasts_end)
        // The indices bracket only the middle string; for example, a start of length 10 and a
        // clickable part of length 6 colour 10 to 16.
        val startIndex = startText.length
        val endIndex = startIndex + clickableText.length
        val emptyMoreText = SpannableStringBuilder(startText + clickableText + endText)

        setColorSpan(
            emptyMoreText,
            getColorFromRes(context, R.color.clPrimaryMain),
            startIndex,
            endIndex
        )
        // The whole title is clickable, not just the coloured span.
        binding.txtTitle.setOnClickListener {
            openForecastsListener.invoke()
        }

        // The text is built once at creation, since it does not depend on which item is bound.
        binding.txtTitle.text = emptyMoreText
    }
}
