package com.valvorix.betting.game_platform.presentation.adapter

import android.view.View
import androidx.core.content.ContextCompat
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemExpandableContentBinding
import com.valvorix.betting.databinding.ItemGamePlatformChildBet1Binding
import com.valvorix.betting.databinding.ItemGamePlatformChildForecastBinding
import com.valvorix.betting.databinding.ItemGamePlatformInputBinding
import com.valvorix.betting.databinding.ItemGamePlatformInputWinnerBinding
import com.valvorix.betting.databinding.ItemGamePlatformParentBinding
import com.valvorix.betting.databinding.ItemGamePlatformParentForecastBinding
import com.valvorix.betting.game_platform.domain.model.GameForecast
import com.valvorix.betting.game_platform.domain.model.GameHeaderType
import com.valvorix.betting.game_platform.domain.model.LineGameInputModel
import com.valvorix.betting.game_platform.domain.model.ScoreGameInputModel
import com.valvorix.betting.model.ProfileModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.gone
import com.valvorix.betting.utils.setMargins
import com.valvorix.betting.utils.toIntPx
import com.valvorix.betting.utils.visible

object GamePlatformDelegates {

	fun header() = adapterDelegateViewBinding<GameHeaderInternal, DisplayableItem, ItemGamePlatformParentBinding>(
		{ inflater, root -> ItemGamePlatformParentBinding.inflate(inflater, root, false) },
	) {
		onBind {
			// Either the match model or the book model is shown, copied with the header's loaded
			// data attached.
			val gameHeader = with(item.gameHeader) {
				if (isMatch) {
					sharedGameModel.copy(loadedHeaderData = loadedHeaderData)
				} else {
					bookModel.copy(loadedHeaderData = loadedHeaderData)
				}
			}
			GamePlatformBindingFunctions.bindGameDataWithExpectedOutcomeIfShown(gameHeader, binding)
		}
	}

	/**
	 * Only the layout is shown; a Boolean? item carries no data to bind.
	 */
	fun progress() = adapterDelegate<Boolean?, DisplayableItem>(
		layout = R.layout.item_game_progress
	) {
	}

	fun gameLineInput(makeBetListener: (LineGameInputModel) -> Unit, lineDisclaimerClickListener: () -> Unit) = adapterDelegateViewBinding<GamePlatformInputLineInput, DisplayableItem, ItemGamePlatformInputWinnerBinding>(
		{ inflater, root -> ItemGamePlatformInputWinnerBinding.inflate(inflater, root, false) },
	) {
		onBind {
			binding.txtMakeBet.setOnClickListener {
				// The listener checks the flag as well as disabling the button, so a click never
				// sends a bet while betting is off.
				if (item.isBetButtonEnabled) {
					makeBetListener.invoke(item.model)
				}
			}
			binding.txtMakeBet.isEnabled = item.isBetButtonEnabled
			binding.vLineBar.setBackgroundResource(R.drawable.background_gradient_orange_line)
			GamePlatformBindingFunctions.configureGamePlatformInput(
				GamePlatformInputMapper.mapBetInputModel(item.model),
				binding.imgFirstTeamLogo,
				binding.imgSecondTeamLogo,
				binding.txtWinnerTeamName,
				binding.txtLoseTeamName,
				binding.txtWinnerTeamProbability,
				binding.txtLoseTeamProbability,
				binding.txtDraw,
				binding.txtDrawProbability,
				binding.txtExpectedOutcome,
				binding.txtMakeBet,
				binding.txtGameDescription,
				binding.txtLineDisclaimer,
				lineDisclaimerClickListener
			)
			with(binding) {
				// Disabled input is dimmed to half opacity; enabled input is restored to full,
				// since recycled views keep their old alpha.
				listOf(
					imgFirstTeamLogo,
					imgSecondTeamLogo,
					txtWinnerTeamName,
					txtLoseTeamName,
					txtWinnerTeamProbability,
					txtLoseTeamProbability,
					txtDraw,
					txtDrawProbability,
					txtExpectedOutcome
				).forEach { View ->
					View.alpha = if (item.isBetButtonEnabled) 1f else 0.5f
				}
			}
		}
	}

	fun gameScoreInput(makeBetListener: (ScoreGameInputModel) -> Unit) = adapterDelegateViewBinding<GamePlatformInputScoreInput, DisplayableItem, ItemGamePlatformInputBinding>(
		{ inflater, root -> ItemGamePlatformInputBinding.inflate(inflater, root, false) },
	) {
		onBind {
			// The pickers are read at click time, so the bet carries whatever score is picked
			// then, not the initial score.
			binding.txtMakeBet.setOnClickListener {
				item.model.run {
					makeBetListener.invoke(
						ScoreGameInputModel(
							firstTeamScore = binding.firstTeamScorePicker.value,
							secondTeamScore = binding.secondTeamScorePicker.value,
							gameCoefficient = coefficient,
							sportId = sportId,
							homeTeamId = homeTeamId,
							awayTeamId = awayTeamId,
							gameId = gameId
						)
					)
				}
			}
			binding.vLineBar.setBackgroundResource(R.drawable.background_gradient_purple_line)
			GamePlatformBindingFunctions.configureGamePlatformInput(
				GamePlatformInputMapper.mapBetInputModel(item.model),
				binding.imgFirstTeamLogo,
				binding.imgSecondTeamLogo,
				binding.txtWinnerTeamName,
				binding.txtLoseTeamName,
				binding.txtTextWin,
				binding.txtTextLose,
				binding.txtDraw,
				binding.txtDrawProbability,
				binding.txtExpectedOutcome,
				binding.txtMakeBet,
				binding.txtGameDescription
			)
			// Every bind resets the pickers to the model's initial scores, so a rebind discards
			// any score picked but not yet submitted.
			binding.firstTeamScorePicker.value = item.model.firstTeamInitialScore
			binding.secondTeamScorePicker.value = item.model.secondTeamInitialScore
		}
	}

	fun hasMoreChildren(loadMoreChildrenListener: (String?) -> Unit, hideChildrenListener: (String?) -> Unit) = adapterDelegateViewBinding<BetGameLoadMoreModel, DisplayableItem, ItemGamePlatformChildBet1Binding>(
		{ inflater, root -> ItemGamePlatformChildBet1Binding.inflate(inflater, root, false) },
	) {
		onBind {
			GamePlatformBindingFunctions.configureLoadMoreButton(
				context = context,
				textView = binding.txtLoadMore,
				isExpanded = item.isExpanded,
				isEnable = item.isEnable,
				loadMoreChildrenListener = { loadMoreChildrenListener.invoke(item.gameId) },
				hideMoreChildrenListener = { hideChildrenListener.invoke(item.gameId) }
			)
		}
	}

	fun infoContent(expandableClickListener: (GameHeaderType) -> Unit) = adapterDelegateViewBinding<BaseGameHeader, DisplayableItem, ItemExpandableContentBinding>(
		{ inflater, root -> ItemExpandableContentBinding.inflate(inflater, root, false) },
	) {
		onBind {
			binding.root.setOnClickListener {
				expandableClickListener.invoke(item.headerType)
			}
			binding.txtTitle.setText(item.title)
			binding.imgCollapse.setImageDrawable(
				ContextCompat.getDrawable(
					binding.root.context,
					if (item.isExpanded) {
						R.drawable.ic_arrow_up_gray
					} else {
						R.drawable.ic_chevron_down_gray
					}
				)
			)
			GamePlatformBindingFunctions.bindLoadedHeaderModels(item, binding.flInfoContainer)
		}
	}

	fun gameChildForecast(
		complaintPredictionListener: (String) -> Unit,
		editForecastListener: (GameForecast) -> Unit,
		openProfileListener: (ProfileModel) -> Unit
	) = adapterDelegateViewBinding<GameForecast, DisplayableItem, ItemGamePlatformChildForecastBinding>(
		viewBinding = { inflater, root -> ItemGamePlatformChildForecastBinding.inflate(inflater, root, false) },
		on = { item, _, _ -> item is GameForecast && !item.parentId.isNullOrEmpty() },
	) {
		// These values are read once per view holder and reused on every bind; each drawable
		// instance serves only this holder's divider.
		val profileRadius = context.resources.getDimension(R.dimen.profile_radius)
		val singleForecastLine = getDrawable(R.drawable.background_child_bet_big)
		val firstForecastLine = getDrawable(R.drawable.background_bet_child_top_corners)
		val lastForecastLine = getDrawable(R.drawable.background_bet_child_bottom_corners)
		val defaultForecastLine = getDrawable(R.drawable.background_bet_child)
		val margin16dp = context.resources.getDimension(R.dimen.margin_16dp).toInt()
		val margin32dp = context.resources.getDimension(R.dimen.margin_32dp).toInt()

		// Click listeners are attached once at creation and read the item bound at click time, so
		// they always act on the current item. With no user the row opens editing; otherwise the
		// profile opens, with an empty id when the user's id is null.
		binding.clRoot.setOnClickListener {
			val user = item.user
			if (user == null) {
				editForecastListener.invoke(item)
			} else {
				openProfileListener.invoke(ProfileModel(user.id ?: ""))
			}
		}
		binding.txtComplaintBet.setOnClickListener {
			complaintPredictionListener.invoke(item.id)
		}
		binding.imgEdit.setOnClickListener {
			editForecastListener.invoke(item)
		}

		onBind {
			GamePlatformBindingFunctions.bindUserInfo(item.user, binding.imgAvatar, binding.txtRoi, binding.txtName, profileRadius, binding.fvBetsStatistics)
			GamePlatformBindingFunctions.bindForecast(item, binding.txtMatch, binding.txtPrediction, binding.txtTime, context.resources)

			// Order matters: a forecast that is both first and last must get the single drawable
			// before the first-only or last-only cases are tried.
			binding.vDivider.background = when {
				item.lastChildForecast && item.firstChildForecast -> singleForecastLine
				item.firstChildForecast -> firstForecastLine
				item.lastChildForecast -> lastForecastLine
				else -> defaultForecastLine
			}

			// For the last forecast without load-more, the bottom margin goes either to the
			// divider (16dp, others' forecast) or to the root (32dp, own forecast), never both;
			// other rows get 0 on both.
			binding.vDivider.setMargins(bottomMargin = if (item.lastForecastWithoutLoadMore && !item.selfForecast) margin16dp else 0)
			binding.clRoot.setMargins(bottomMargin = if (item.lastForecastWithoutLoadMore && item.selfForecast) margin32dp else if (!item.lastForecastWithoutLoadMore) 0 else margin16dp)

			binding.imgEdit.visible(item.editEnable)
			binding.txtComplaintBet.visible(!item.selfForecast)
		}
	}

	fun gameForecast(
		complaintForecastListener: (String) -> Unit,
		answerForecastListener: (GameForecast) -> Unit,
		editForecastListener: (GameForecast) -> Unit,
		openProfileListener: (ProfileModel) -> Unit
	) = adapterDelegateViewBinding<GameForecast, DisplayableItem, ItemGamePlatformParentForecastBinding>(
		viewBinding = { inflater, root -> ItemGamePlatformParentForecastBinding.inflate(inflater, root, false) },
		on = { item, _, _ -> item is GameForecast && item.parentId.isNullOrEmpty() },
	) {
		val profileRadius = context.resources.getDimension(R.dimen.profile_radius)

		onBind {
			GamePlatformBindingFunctions.bindUserInfo(item.user, binding.imgAvatar, binding.txtRoi, binding.txtName, profileRadius, binding.fvBetsStatistics)
			// The last forecast without load-more gets 16dp below its child container; the others
			// get 8dp.
			binding.clContainerChildForecast.setMargins(bottomMargin = if (item.lastForecastWithoutLoadMore) 16.toIntPx else 8.toIntPx)
			binding.clRoot.setOnClickListener {
				val user = item.user
				if (user == null) {
					editForecastListener.invoke(item)
				} else {
					openProfileListener.invoke(ProfileModel(user.id ?: ""))
				}
			}
			binding.clContainerChildForecast.setOnClickListener {
				answerForecastListener.invoke(item)
			}
			binding.txtComplaintForecast.setOnClickListener {
				complaintForecastListener.invoke(item.id)
			}
			GamePlatformBindingFunctions.bindForecast(item, binding.txtMatch, binding.txtPrediction, binding.txtTime, context.resources)
			// Edit and complaint are never shown together: an editable forecast hides complaint,
			// otherwise complaint shows unless the forecast is the user's own.
			if (item.editEnable) {
				binding.imgEdit.apply {
					visibility = View.VISIBLE
					setOnClickListener {
						editForecastListener.invoke(item)
					}
				}
				binding.txtComplaintForecast.gone()
			} else {
				binding.imgEdit.gone()
				binding.txtComplaintForecast.visible(!item.selfForecast)
			}

		}
	}
}
