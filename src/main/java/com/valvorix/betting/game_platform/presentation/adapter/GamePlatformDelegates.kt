/*
 * Builds the AdapterDelegates4 delegates that turn each DisplayableItem of the game screen list
 * into a view-binding layout. A list adapter calls each factory function once to get a delegate.
 * It then asks each delegate's matcher whether it can take a given item. Callbacks passed in go to
 * that delegate's binder, so user actions on a row come back to the caller as a model, header type
 * or String. Two delegates share the GameForecast type. The child delegate claims only forecasts
 * whose parentId is neither null nor empty.
 */
package com.valvorix.betting.game_platform.presentation.adapter

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemGamePlatformChildForecastBinding
import com.valvorix.betting.databinding.ItemGamePlatformContentBinding
import com.valvorix.betting.databinding.ItemGamePlatformForecastBinding
import com.valvorix.betting.databinding.ItemGamePlatformHasMoreChildrenBinding
import com.valvorix.betting.databinding.ItemGamePlatformHeaderBinding
import com.valvorix.betting.databinding.ItemLineGamePlatformBinding
import com.valvorix.betting.databinding.ItemScoreGamePlatformBinding
import com.valvorix.betting.forecasts.domain.model.item.ForecastProgressItem
import com.valvorix.betting.game_platform.domain.model.GameContentModel
import com.valvorix.betting.game_platform.domain.model.GameForecast
import com.valvorix.betting.game_platform.domain.model.GameHasMoreChildrenModel
import com.valvorix.betting.game_platform.domain.model.GameHeaderTitleModel
import com.valvorix.betting.game_platform.domain.model.GameHeaderType
import com.valvorix.betting.game_platform.domain.model.LineGameInputModel
import com.valvorix.betting.game_platform.domain.model.ScoreGameInputModel
import com.valvorix.betting.model.ProfileModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

/**
 * Delegates of the game screen, each put together from its binding factory, matcher, setup block
 * and inflater in this package.
 */
object GamePlatformDelegates {

	/**
	 * The header takes no callbacks, so its row is filled from the GameHeaderTitleModel alone.
	 * Each call builds a new delegate with its own matcher instance.
	 */
	fun header() = adapterDelegateViewBinding<GameHeaderTitleModel, DisplayableItem, ItemGamePlatformHeaderBinding>(
		HeaderBindingFactory,
		HeaderMatcher(),
		HeaderInflater,
		HeaderBinder
	)

	/**
	 * Only the layout is shown; a progress item carries no data to bind.
	 */
	fun progress() = adapterDelegate<ForecastProgressItem, DisplayableItem>(
		R.layout.item_game_progress,
		ProgressIsForViewType,
		ProgressViewInflater,
		ProgressBinder
	)

	/**
	 * Of the two callbacks, only makeBetListener receives the LineGameInputModel.
	 * lineDisclaimerClickListener carries no data. Both are held by the one GameLineInputBinder,
	 * which decides when each fires.
	 */
	fun gameLineInput(makeBetListener: (LineGameInputModel) -> Unit, lineDisclaimerClickListener: () -> Unit) =
		adapterDelegateViewBinding<LineGameInputModel, DisplayableItem, ItemLineGamePlatformBinding>(
			GameLineInputBindingInflater,
			GameLineInputPredicate(),
			GameLineInputInflaterProvider,
			GameLineInputBinder(makeBetListener, lineDisclaimerClickListener)
		)

	/**
	 * Only a bet callback is needed here. It is handed the ScoreGameInputModel, and the binder
	 * named GameScoreInputBinding keeps it.
	 */
	fun gameScoreInput(makeBetListener: (ScoreGameInputModel) -> Unit) =
		adapterDelegateViewBinding<ScoreGameInputModel, DisplayableItem, ItemScoreGamePlatformBinding>(
			ScoreGameInputBinder,
			ScoreGameInputIsForViewType,
			ScoreGameInputInflater,
			GameScoreInputBinding(makeBetListener)
		)

	/**
	 * Both callbacks take a String and nothing else. The caller can tell a load-more request from
	 * a hide request only by which of the two listeners HasMoreChildrenBinder invokes.
	 */
	fun hasMoreChildren(loadMoreChildrenListener: (String) -> Unit, hideChildrenListener: (String) -> Unit) =
		adapterDelegateViewBinding<GameHasMoreChildrenModel, DisplayableItem, ItemGamePlatformHasMoreChildrenBinding>(
			HasMoreChildrenBindingFactory,
			GameHasMoreChildrenMatcher(),
			GameHasMoreChildrenInflater,
			HasMoreChildrenBinder(loadMoreChildrenListener, hideChildrenListener)
		)

	/**
	 * Expand and collapse clicks on content rows report a GameHeaderType rather than the
	 * GameContentModel. The caller therefore learns which section was toggled, not which item.
	 */
	fun infoContent(expandableClickListener: (GameHeaderType) -> Unit) =
		adapterDelegateViewBinding<GameContentModel, DisplayableItem, ItemGamePlatformContentBinding>(
			ContentBindingFactory,
			ContentMatcher(),
			ContentInflater,
			ContentBinder(expandableClickListener)
		)

	/**
	 * Answers: forecasts that have a parent.
	 */
	fun gameChildForecast(
		complaintPredictionListener: (String) -> Unit,
		editForecastListener: (GameForecast) -> Unit,
		openProfileListener: (ProfileModel) -> Unit
	) = adapterDelegateViewBinding<GameForecast, DisplayableItem, ItemGamePlatformChildForecastBinding>(
		viewBinding = { inflater, root -> ItemGamePlatformChildForecastBinding.inflate(inflater, root, false) },
		on = { item, _, _ -> item is GameForecast && !item.parentId.isNullOrEmpty() },
		block = GameChildForecastBinder(complaintPredictionListener, editForecastListener, openProfileListener)
	)

	/**
	 * Top-level forecasts: those without a parent.
	 */
	fun gameForecast(
		complaintForecastListener: (String) -> Unit,
		answerForecastListener: (GameForecast) -> Unit,
		editForecastListener: (GameForecast) -> Unit,
		openProfileListener: (ProfileModel) -> Unit
	) = adapterDelegateViewBinding<GameForecast, DisplayableItem, ItemGamePlatformForecastBinding>(
		GameForecastBindingInflater,
		GameForecastIsChildPredicate,
		GameForecastInflaterProvider,
		GameForecastClickBinder(complaintForecastListener, editForecastListener, answerForecastListener, openProfileListener)
	)
}
