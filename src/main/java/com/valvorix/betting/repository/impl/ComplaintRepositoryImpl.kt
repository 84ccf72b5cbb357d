/*
 * Files user complaints about comments, book reviews, forecasts and chat messages. The Rx path
 * first records the object id in a per-kind collection in PreferenceUtils, then sends a
 * CreateComplaintMutation unless the kind is book review. Any error on that path is logged and
 * turned into completion. The coroutine variant only sends the mutation, and its failures reach
 * the caller.
 */
package com.valvorix.betting.repository.impl

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.await
import com.valvorix.betting.CreateComplaintMutation
import com.valvorix.betting.apollo.Rx2ApolloExtension
import com.valvorix.betting.enums.ComplaintObjectClass
import com.valvorix.betting.enums.ComplaintType
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.mapper.ComplaintDataMapper
import com.valvorix.betting.repository.ComplaintRepository
import com.valvorix.betting.type.ComplaintInput
import com.valvorix.betting.utils.preference.PreferenceUtils

import io.reactivex.Completable
import io.reactivex.Single

internal class ComplaintRepositoryImpl(
    private val service: ApolloClient,
    private val complaintDataMapper: ComplaintDataMapper,
    private val preferencesUtils: PreferenceUtils
) : ComplaintRepository {

    override fun complaint(
        objectId: String,
        objectClass: ComplaintObjectClass,
        type: ComplaintType
    ): Completable {
        // Set inside the callable and returned as its result; that result alone decides whether
        // the server call follows.
        var isOnlyLocal = false
        // The local record is written before any network work, so it stays even if the mutation
        // later fails.
        return Single.fromCallable {
            when (objectClass) {
                ComplaintObjectClass.COMMENT -> {
                    // Each branch reads the stored collection, adds the id, and assigns the
                    // collection back through the same property.
                    val set = preferencesUtils.complainedComments
                    set.add(objectId)
                    preferencesUtils.complainedComments = set
                    isOnlyLocal = false
                }
                // Book review complaints are only remembered locally
                ComplaintObjectClass.BOOK_REVIEW -> {
                    val set = preferencesUtils.complainedBookReviews
                    set.add(objectId)
                    preferencesUtils.complainedBookReviews = set
                    isOnlyLocal = true
                }
                ComplaintObjectClass.BET_NST -> {
                    val set = preferencesUtils.complainedNonFootballForecasts
                    set.add(objectId)
                    preferencesUtils.complainedNonFootballForecasts = set
                    isOnlyLocal = false
                }
                ComplaintObjectClass.BET -> {
                    val set = preferencesUtils.complainedFootballForecasts
                    set.add(objectId)
                    preferencesUtils.complainedFootballForecasts = set
                    isOnlyLocal = false
                }
                else -> {
                    // Every class not matched above, chat messages included, is stored in the
                    // chat-message collection and still sent to the server.
                    val set = preferencesUtils.complainedChatMessages
                    set.add(objectId)
                    preferencesUtils.complainedChatMessages = set
                    isOnlyLocal = false
                }
            }
            isOnlyLocal
        }.flatMapCompletable { onlyLocal ->
            if (onlyLocal) {
                // Example: BOOK_REVIEW with id "42" is stored in complainedBookReviews, the
                // callable returns true, and the Completable finishes without a request.
                Completable.complete()
            } else {
                // Enums are converted only on the server path, so a mapping failure here cannot
                // undo the local record.
                val apiObjectClass = complaintDataMapper.transformToApiType(objectClass)
                val apiType = complaintDataMapper.transformToApiType(type)
                Rx2ApolloExtension.fromCompletable(
                    service.mutate(
                        CreateComplaintMutation(
                            complaint = ComplaintInput(
                                objectID = objectId,
                                objectClass = apiObjectClass,
                                type = apiType
                            )
                        )
                    )
                )
            }
        }.onErrorComplete { error ->
            AppLogger.error(error)
            // Accepting every error means callers always see completion; failures surface only in
            // the log.
            true
        }
    }

    /**
     * Sends the same mutation without a local record or error handling, so await rethrows request
     * failures to the calling coroutine.
     */
    override suspend fun complaintCoroutine(
        objectId: String,
        objectClass: ComplaintObjectClass,
        type: ComplaintType
    ) {
        val apiObjectClass = complaintDataMapper.transformToApiType(objectClass)
        val apiType = complaintDataMapper.transformToApiType(type)
        service.mutate(
            CreateComplaintMutation(
                complaint = ComplaintInput(
                    objectID = objectId,
                    objectClass = apiObjectClass,
                    type = apiType
                )
            )
        ).await()
    }
}
