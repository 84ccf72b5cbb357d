/*
 * Fetches one page of comments for a given object and posts new comments, both through the
 * injected Apollo GraphQL client wrapped into RxJava singles by Rx2ApolloExtension. Both calls
 * convert the app's ObjectType through CommentModelDataMapper before sending it. The same mapper
 * turns the returned fragments into CommentModel values, together with the user id read from
 * PreferenceUtils at mapping time. Paging metadata from the comments response is mapped separately
 * into PageInfoModel.
 */
package com.valvorix.betting.repository.impl

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.valvorix.betting.AddCommentQueryMutation
import com.valvorix.betting.GetCommentsQuery
import com.valvorix.betting.apollo.Rx2ApolloExtension
import com.valvorix.betting.enums.CommentsOrder
import com.valvorix.betting.enums.ObjectType
import com.valvorix.betting.exceptions.ServerException
import com.valvorix.betting.mapper.CommentModelDataMapper
import com.valvorix.betting.mapper.PageInfoModelDataMapper
import com.valvorix.betting.model.CommentModel
import com.valvorix.betting.model.PageInfoModel
import com.valvorix.betting.repository.CommentsRepository
import com.valvorix.betting.type.CommentInput
import com.valvorix.betting.utils.preference.PreferenceUtils

import io.reactivex.Single

internal class CommentsRepositoryImpl(
    private val service: ApolloClient,
    private val preferenceUtils: PreferenceUtils,
) : CommentsRepository {

    /**
     * One mapper instance is shared by both requests: it converts enums on the way out and
     * response fragments on the way back.
     */
    private val commentModelDataMapper = CommentModelDataMapper()

    private val pageInfoModelDataMapper = PageInfoModelDataMapper()

    /**
     * Requests up to PAGE_SIZE comments after the given cursor, in the requested order. Callers
     * continue paging by passing the cursor from the PageInfoModel of the previous result.
     */
    override fun getComments(
        id: String,
        objectClass: ObjectType,
        cursor: String?,
        type: CommentsOrder
    ): Single<Pair<List<CommentModel>, PageInfoModel?>> = Rx2ApolloExtension.from(
        service.query(
            GetCommentsQuery(
                objectID = id,
                order = commentModelDataMapper.transformToApiType(type),
                first = PAGE_SIZE,
                objectClass = commentModelDataMapper.transform(objectClass),
                after = Input.optional(cursor),
            )
        ).watcher()
    )
        .map { response ->
            val comments = response.data?.commentsList?.fragments?.commentsList?.list
            // The safe-call chain yields null for comments when any level of the response is
            // missing, and that null goes straight to the mapper. Unlike addComment, this path
            // runs no checkForErrors step first.
            val commentsData =
                commentModelDataMapper.transform(comments, preferenceUtils.userId)
            val pageInfoFragment =
                response.data?.commentsList?.fragments?.commentsList?.pageInfo?.fragments?.pageInfoFragment
            // Page info follows the same null-propagating path, which is why the pair's second
            // element is nullable.
            val pageInfoData = pageInfoModelDataMapper.transform(pageInfoFragment)
            Pair(commentsData, pageInfoData)
        }

    /**
     * Posts a comment and emits the server's copy of it, mapped with the current user id; parentId
     * is optional, for example when the comment is a reply.
     */
    override fun addComment(
        text: String,
        objectClass: ObjectType,
        userId: String,
        objectId: String,
        parentId: String?
    ): Single<CommentModel> = Rx2ApolloExtension.from(
        service.mutate(
            AddCommentQueryMutation(
                comment = CommentInput(
                    objectClass = commentModelDataMapper.transform(objectClass),
                    objectID = objectId,
                    text = text,
                    userID = userId,
                    parentId = Input.optional(parentId)
                )
            )
        )
    ).flatMap { response -> Rx2ApolloExtension.checkForErrors(response) }
        .flatMap { response ->
            response.data?.addComment?.fragments?.commentInfo?.let {
                // The success path requires the commentInfo fragment; a response without it
                // becomes a ServerException named after this class.
                Single.just(commentModelDataMapper.transform(it, preferenceUtils.userId))
            } ?: Single.error(ServerException(javaClass.name))
        }

    private companion object {
        /**
         * Page size sent as `first` on every comments query, e.g. 20 comments per request.
         */
        const val PAGE_SIZE = 20
    }
}
