/*
 * Turns GraphQL query results about bookmakers into the app's domain models: bookmaker cards,
 * profile pages, reviews, ratings and bonuses. Public entry points take nullable query data and
 * return an empty list or default model when something is missing, never null. The card and
 * profile paths both build a BookmakerModel through transformBook or transformFullBook, and then
 * attach reviews, ratings and pros/cons. Scores pass through transformScore, which divides raw
 * integer scores by 20 to get a one-decimal rating. Bonus shaping is handed to BookBonusesMapper,
 * rich text to StructuredTextMapper, and review authors to ProfileModelDataMapper.
 */
package com.valvorix.betting.rb.data.mapper

import com.valvorix.betting.GetBookBonusesQuery
import com.valvorix.betting.GetBookProfileQuery
import com.valvorix.betting.GetBookRatingsQuery
import com.valvorix.betting.GetBookReviewsQuery
import com.valvorix.betting.GetTopBooksQuery
import com.valvorix.betting.fragment.BookFeatureRatingFragment
import com.valvorix.betting.fragment.BookFragment
import com.valvorix.betting.fragment.BookReviewFragment
import com.valvorix.betting.fragment.BookWebsiteFragment
import com.valvorix.betting.fragment.BookWithBonusesFragment
import com.valvorix.betting.fragment.BookmakerRatingsPageFragment
import com.valvorix.betting.fragment.FullBookFragment
import com.valvorix.betting.mapper.ProfileModelDataMapper
import com.valvorix.betting.model.bookies.BookmakerModel
import com.valvorix.betting.rb.domain.model.BookBonusModel
import com.valvorix.betting.rb.domain.model.BookCombinedDataModel
import com.valvorix.betting.rb.domain.model.BookProsConsModel
import com.valvorix.betting.rb.domain.model.BookRatingModel
import com.valvorix.betting.rb.domain.model.BookReviewModel
import com.valvorix.betting.rb.domain.model.BookReviewsPaginationModel
import com.valvorix.betting.rb.domain.model.enum_.BookRatingType
import java.math.BigDecimal
import java.math.RoundingMode

class BooksRatingsMapper(
	private val userDataMapper: ProfileModelDataMapper,
	private val structuredTextMapper: StructuredTextMapper,
	private val bonusesMapper: BookBonusesMapper,
) {
	/**
	 * Only the bookmakers of the first item are used. An i of -1, or one larger than the list,
	 * keeps every bookmaker; otherwise the first i are kept, so 0 gives an empty list and other
	 * negative values make take throw.
	 */
	fun transformBooks(
		list: List<GetTopBooksQuery.Item>?,
		i: Int,
		userId: String,
	): List<BookmakerModel> {
		return list?.firstOrNull()?.bookmakers?.let { bookmakers ->
			if (bookmakers.isEmpty()) emptyList()
			else {
				val take = if (i == -1 || i > bookmakers.size) bookmakers else bookmakers.take(i)
				take.map { transformBookWithBonus(it.bookmaker.fragments.bookWithBonusesFragment, userId) }
			}
		} ?: emptyList()
	}

	/**
	 * Same limiting rule as the query-based overload, but it reads from a ratings-page fragment; a
	 * null fragment, missing items or no bookmakers all give an empty list.
	 */
	fun transformBooks(
		fragment: BookmakerRatingsPageFragment?,
		i: Int,
		userId: String,
	): List<BookmakerModel> {
		return fragment?.items?.firstOrNull()?.bookmakers?.let { bookmakers ->
			if (bookmakers.isEmpty()) emptyList()
			else {
				val take = if (i == -1 || i > bookmakers.size) bookmakers else bookmakers.take(i)
				take.map { transformBookWithBonus(it.bookmaker.fragments.bookWithBonusesFragment, userId) }
			}
		} ?: emptyList()
	}

	/**
	 * Builds the whole profile screen in one pass; null data yields a default
	 * BookCombinedDataModel. transformFullBook must run before transformRatings, because the
	 * common rating comes from the already converted book.
	 */
	fun transformCombinedData(
		data: GetBookProfileQuery.Data?,
		bookCount: Int,
		userId: String,
		ratingLimit: Int,
	): BookCombinedDataModel {
		return data?.let {
			val bm = it.bookmakerByWebnam?.fragments?.fullBookFragment
			val transformedBm = transformFullBook(bm, userId)
			val ratings = transformRatings(bm, ratingLimit, transformedBm.rating)
			// bookCount is applied with take, so 0 gives no other books and a negative value
			// throws.
			val bms = transformBooks(
				bookmakers = it.topBooks?.items
					?.firstOrNull()
					?.bookmakers
					?.take(bookCount),
				userId = userId,
			)
			val prosCons = transformProsCons(bm)
			val reviews = transformReviews(it.bookmakerByWebnam, userId)
			BookCombinedDataModel(
				book = transformedBm,
				reviews = reviews,
				otherBooks = bms,
				ratings = ratings,
				prosConsModel = prosCons,
			)
		} ?: BookCombinedDataModel()
	}

	/**
	 * Maps the profile query's top-book entries; the caller has already trimmed the list.
	 */
	private fun transformBooks(
		bookmakers: List<GetBookProfileQuery.Bookmaker>?,
		userId: String,
	): List<BookmakerModel> =
		bookmakers?.map { transformBookWithBonus(it.bookmaker.fragments.bookWithBonusesFragment, userId) }
			?: emptyList()

	/**
	 * Card data comes from the nested BookFragment, and bonuses are then copied in from the outer
	 * fragment. A null fragment still gives a default model, with bonuses built from null.
	 */
	private fun transformBookWithBonus(
		fragment: BookWithBonusesFragment?,
		userId: String,
	): BookmakerModel {
		val bookFragment = fragment?.fragments?.bookFragment
		return transformBook(bookFragment, userId).copy(
			bonuses = bonusesMapper.transformInnerBonuses(fragment?.bonuses)
		)
	}

	/**
	 * The headline rating is taken from the first feature rating only, and ratingsCount is the
	 * number of feature ratings. Missing logo, description and site become empty strings, and
	 * missing counts become 0.
	 */
	private fun transformBook(
		fragment: BookFragment?,
		userId: String,
	): BookmakerModel {
		if (fragment == null) return BookmakerModel()
		return BookmakerModel(
			id = fragment.id,
			bookWebName = fragment.webname,
			logo = fragment.logo ?: "",
			name = fragment.name,
			rating = transformScore(fragment.featureRatings.firstOrNull()?.fragments?.bookFeatureRatingFragment),
			reviewsCount = fragment.statistics?.fragments?.bookStatFragment?.reviewCount ?: 0,
			ratingsCount = fragment.featureRatings.size,
			bonusesCount = fragment.statistics?.fragments?.bookStatFragment?.bonusCount ?: 0,
			partner = fragment.isPartner,
			backgroundColor = fragment.primaryColor,
			selfReview = transformReview(
				fragment = fragment.viewerReview?.fragments?.bookReviewFragment,
				bookName = fragment.webname,
				userId = userId,
			),
			descriptionShort = fragment.description ?: "",
			site = transformSites(fragment.websites.firstOrNull()?.fragments?.bookWebsiteFragment),
		)
	}

	/**
	 * Same fields as transformBook, plus every bonus from the full bonus fragment and the
	 * structured body text.
	 */
	private fun transformFullBook(
		fragment: FullBookFragment?,
		userId: String,
	): BookmakerModel {
		if (fragment == null) return BookmakerModel()
		return BookmakerModel(
			id = fragment.id,
			bookWebName = fragment.webname,
			logo = fragment.logo ?: "",
			name = fragment.name,
			rating = transformScore(fragment.featureRatings.firstOrNull()?.fragments?.bookFeatureRatingFragment),
			reviewsCount = fragment.statistics?.fragments?.bookStatFragment?.reviewCount ?: 0,
			ratingsCount = fragment.featureRatings.size,
			partner = fragment.isPartner,
			backgroundColor = fragment.primaryColor,
			descriptionShort = fragment.description ?: "",
			selfReview = transformReview(
				fragment = fragment.viewerReview?.fragments?.bookReviewFragment,
				bookName = fragment.webname,
				userId = userId,
			),
			bonuses = bonusesMapper.transformAllInnerBonuses(fragment.fragments.allBonusesFragment.bonuses),
			bonusesCount = fragment.statistics?.fragments?.bookStatFragment?.bonusCount ?: 0,
			site = transformSites(fragment.websites.firstOrNull()?.fragments?.bookWebsiteFragment),
			structuredBodyItems = structuredTextMapper.transformStructuredTextModel(fragment.structuredText),
		)
	}

	/**
	 * hasSelfReview converts reviews again and stops at the first one owned by userId. bookName is
	 * taken from the caller, not from the fetched bookmaker.
	 */
	fun transformReviews(
		data: GetBookReviewsQuery.Data?,
		bookName: String,
		userId: String,
	): BookReviewsPaginationModel {
		val reviews = data?.bookmakerByWebname?.reviews
		val hasNextPage = reviews?.pageInfo?.fragments?.pageInfoFragment?.hasNextPage ?: false
		return BookReviewsPaginationModel(
			book = transformBook(data?.bookmakerByWebname?.fragments?.bookFragment, userId),
			bookReviews = reviews?.items
				?.map { transformReview(it.fragments.bookReviewFragment, bookName, userId) }
				?: emptyList(),
			hasMore = hasNextPage,
			hasSelfReview = reviews
				?.items
				?.any { transformReview(it.fragments.bookReviewFragment, bookName, userId).selfReview } ?: false
		)
	}

	/**
	 * A review is marked as the viewer's own only when userId is non-empty and equals the mapped
	 * author id; a null profile gives false. A null fragment gives BookReviewModel.createEmpty().
	 */
	private fun transformReview(
		fragment: BookReviewFragment?,
		bookName: String,
		userId: String,
	): BookReviewModel {
		if (fragment == null) return BookReviewModel.createEmpty()
		val profileModel = userDataMapper.transform(fragment.user.fragments.userInfoFragment)
		return BookReviewModel(
			id = fragment.id,
			time = fragment.createTime.toLong(),
			reviewContent = fragment.description,
			selfReview = profileModel?.let { userId.isNotEmpty() && it.id == userId } ?: false,
			score = transformScore(fragment.score),
			user = profileModel,
			bookWebName = bookName,
		)
	}

	/**
	 * An empty or missing review list gives an empty result. Otherwise every review is labelled
	 * with the full fragment's webname.
	 */
	private fun transformReviews(
		webnam: GetBookProfileQuery.BookmakerByWebnam?,
		userId: String,
	): List<BookReviewModel> = webnam?.reviews?.items
		?.takeIf { it.isNotEmpty() }
		?.let { items ->
			val bookName = webnam.fragments.fullBookFragment.webname
			items.map { transformReview(it.fragments.bookReviewFragment, bookName, userId) }
		} ?: emptyList()

	/**
	 * Delegates unchanged to BookBonusesMapper.
	 */
	fun transformBonuses(list: List<GetBookBonusesQuery.Edge>?): List<BookBonusModel> =
		bonusesMapper.transformBonuses(list)

	// Converts a raw score to a rating rounded to one decimal place
	private fun transformScore(score: Int): Double =
		BigDecimal((score / 20.0).toString()).setScale(1, RoundingMode.HALF_UP).toDouble()

	/**
	 * Inverse of the Int-to-Double conversion: multiplies by 20 and truncates toward zero, so 3.5
	 * becomes 70.
	 */
	fun transformScore(score: Double): Int = (score * 20).toInt()

	/**
	 * A null fragment gives 0.0, which the rating lists later drop as having no score.
	 */
	private fun transformScore(fragment: BookFeatureRatingFragment?): Double {
		return fragment?.let {
			// Going through toString makes HALF_UP round the decimal text rather than the binary
			// double, so 87 gives 4.35 and then 4.4.
			BigDecimal((it.score / 20.0).toString()).setScale(1, RoundingMode.HALF_UP).toDouble()
		} ?: 0.0
	}

	private fun transformProsCons(fragment: FullBookFragment?) = fragment?.let {
		BookProsConsModel(
			pros = it.pros,
			cons = it.cons,
		)
	} ?: BookProsConsModel()

	/**
	 * Output order is the common rating, then the viewer's own rating if present, then the users'
	 * average, then features 1 onward. Feature 0 is never listed on its own because its score is
	 * the common rating. With no features the result is empty; with one feature it holds only the
	 * common rating.
	 */
	private fun transformRatings(
		fragment: FullBookFragment?,
		limit: Int,
		rating: Double,
	): List<BookRatingModel> {
		if (fragment == null) return emptyList()
		val list = mutableListOf<BookRatingModel>()
		// Records whether the viewer's rating was added, so the final take can allow one extra
		// entry.
		var selfReviewLoaded = false
		fragment.featureRatings.forEachIndexed { index, gqlFeatureRatingFragment ->
			val ratingFragment = gqlFeatureRatingFragment.fragments.bookFeatureRatingFragment
			// The synthetic entries are inserted when the loop reaches these indexes, which fixes
			// their position in the list.
			when (index) {
				0 -> list.add(
					BookRatingModel(
						id = COMMON_RATING_ID,
						score = rating,
						bookRatingType = BookRatingType.COMMON_RATING,
					)
				)

				1 -> {
					fragment.viewerReview?.fragments?.bookReviewFragment?.let {
						list.add(transformSelfRating(it))
						selfReviewLoaded = true
					}
					list.add(
						BookRatingModel(
							id = USER_RATING_ID,
							score = transformScore(fragment.statistics?.fragments?.bookStatFragment?.reviewScoreAvg ?: 0),
							bookRatingType = BookRatingType.USERS_RATING,
						)
					)
					list.add(
						transformRating(
							fragment = ratingFragment,
							type = BookRatingType.DEFAULT_RATING,
						)
					)
				}

				else -> {
					list.add(
						transformRating(
							fragment = ratingFragment,
							type = BookRatingType.DEFAULT_RATING,
						)
					)
				}
			}
		}

		// The viewer's own rating does not count towards the limit
		return list.filter { it.score != 0.0 }.take(if (selfReviewLoaded) limit + 1 else limit)
	}

	/**
	 * Same ordering as transformRatings, with two differences: the common rating is feature 0's
	 * own score converted here, and no limit is applied. A null bookmaker gives an empty list.
	 */
	fun transformBookRatings(webname: GetBookRatingsQuery.BookmakerByWebname?): List<BookRatingModel> {
		if (webname == null) return emptyList()
		val list = mutableListOf<BookRatingModel>()
		webname.featureRatings.forEachIndexed { index, gqlFeatureRatingFragment ->
			val ratingFragment = gqlFeatureRatingFragment.fragments.bookFeatureRatingFragment
			when (index) {
				0 -> list.add(
					BookRatingModel(
						id = COMMON_RATING_ID,
						score = transformScore(gqlFeatureRatingFragment.fragments.bookFeatureRatingFragment.score),
						bookRatingType = BookRatingType.COMMON_RATING,
					)
				)

				1 -> {
					webname.viewerReview?.fragments?.bookReviewFragment?.let {
						list.add(transformSelfRating(it))
					}
					list.add(
						BookRatingModel(
							id = USER_RATING_ID,
							score = transformScore(
								webname.statistics?.fragments?.bookStatFragment?.reviewScoreAvg ?: 0
							),
							bookRatingType = BookRatingType.USERS_RATING,
						)
					)
					list.add(
						transformRating(
							fragment = ratingFragment,
							type = BookRatingType.DEFAULT_RATING,
						)
					)
				}

				else -> {
					list.add(
						transformRating(
							fragment = ratingFragment,
							type = BookRatingType.DEFAULT_RATING,
						)
					)
				}
			}
		}
		// Entries whose score converts to 0.0 are dropped, including a missing users' average.
		return list.filter { it.score != 0.0 }
	}

	/**
	 * The review text is used as the rating's name, and the review score is converted like any
	 * other score.
	 */
	private fun transformSelfRating(gqlBookReviewFragment: BookReviewFragment) = BookRatingModel(
		id = SELF_RATING_ID,
		name = gqlBookReviewFragment.description,
		score = transformScore(gqlBookReviewFragment.score),
		bookRatingType = BookRatingType.SELF_RATING,
	)

	/**
	 * Each feature rating keeps its own id and feature name, so these entries can be told apart
	 * from the fixed synthetic ids.
	 */
	private fun transformRating(
		fragment: BookFeatureRatingFragment,
		type: BookRatingType,
	) = BookRatingModel(
		id = fragment.id,
		name = fragment.feature.name,
		score = transformScore(fragment.score),
		bookRatingType = type,
	)

	/**
	 * Only the first website's URL is used; if there is none, the result is an empty string.
	 */
	private fun transformSites(fragment: BookWebsiteFragment?): String = fragment?.url ?: ""

	/**
	 * Fixed ids for the synthetic entries (common, users and viewer) so that they never collide
	 * with feature rating ids.
	 */
	companion object {
		private const val COMMON_RATING_ID = "common_rating_id"
		private const val USER_RATING_ID = "user_rating_id"
		private const val SELF_RATING_ID = "self_rating_id"
	}
}
