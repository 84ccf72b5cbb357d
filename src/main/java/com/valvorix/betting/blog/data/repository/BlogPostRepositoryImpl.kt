/*
 * Serves the blog screens from the GraphQL API through an ApolloClient. Each method builds a
 * generated query or mutation, turns the Apollo call into an RxJava Single with
 * Rx2ApolloExtension, and maps the nested response into domain models with the injected mappers.
 * The user id stored in PreferenceUtils goes to the mappers on every read, and into the comment
 * input when posting. Both comment-loading calls share one fixed page size.
 */
package com.valvorix.betting.blog.data.repository

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.valvorix.betting.AddCommentQueryMutation
import com.valvorix.betting.GetCommentsQuery
import com.valvorix.betting.PostQuery
import com.valvorix.betting.PostsListQuery
import com.valvorix.betting.apollo.Rx2ApolloExtension
import com.valvorix.betting.blog.data.mapper.BlogPostModelDataMapper
import com.valvorix.betting.blog.domain.model.BlogContentModel
import com.valvorix.betting.blog.domain.model.BlogPostModel
import com.valvorix.betting.blog.domain.model.PostScreenDataModel
import com.valvorix.betting.blog.domain.repository.BlogPostRepository
import com.valvorix.betting.enums.CommentsOrder
import com.valvorix.betting.enums.ObjectType
import com.valvorix.betting.exceptions.ServerException
import com.valvorix.betting.mapper.CommentModelDataMapper
import com.valvorix.betting.mapper.PageInfoModelDataMapper
import com.valvorix.betting.model.PageInfoModel
import com.valvorix.betting.type.CommentInput
import com.valvorix.betting.utils.preference.PreferenceUtils
import io.reactivex.Single

class BlogPostRepositoryImpl(
        private val service: ApolloClient,
        private val preferenceUtils: PreferenceUtils,
        private val mapper: BlogPostModelDataMapper,
        private val pageInfoMapper: PageInfoModelDataMapper,
        private val commentModelDataMapper: CommentModelDataMapper
) : BlogPostRepository {

    companion object {

        /**
         * Page size sent both with the post query and with each further comments page, so both
         * comment lists grow in steps of 20.
         */
        private const val COMMENTS_COUNT_PER_PAGE = 20
    }

    override fun getPost(id: String): Single<PostScreenDataModel> {
        // Comments come with the post sorted newest first. All four model fields are read from the
        // same postCommentsInfo fragment, and a missing fragment reaches the mappers as null.
        // disabledComment falls back to false in that case.
        return Rx2ApolloExtension.from(service.query(PostQuery(id, commentModelDataMapper.transformToApiType(CommentsOrder.NEW), COMMENTS_COUNT_PER_PAGE)).watcher())
                .map { response ->
                    PostScreenDataModel(
                            data = mapper.transform(response.data?.post?.fragments?.postCommentsInfo, preferenceUtils.userId),
                            disabledComment = response.data?.post?.fragments?.postCommentsInfo?.disableComments
                                    ?: false,
                            sectionModel = mapper.transformSection(response.data?.post?.fragments?.postCommentsInfo),
                            blogPostTitleModel = mapper.transformTitle(response.data?.post?.fragments?.postCommentsInfo)
                    )
                }
    }

    override fun getPostList(limit: Int, after: String?, type: String): Single<Pair<PageInfoModel?, List<BlogPostModel>>> {
        // Pages with a cursor: after is the cursor to continue from and is null on the first
        // request. The first element of the pair is the page info a caller needs for the next
        // call, and the second is the mapped post list.
        return Rx2ApolloExtension.from(service.query(PostsListQuery(limit, Input.optional(after), Input.fromNullable(type))).watcher())
                .map { response ->
                    pageInfoMapper.transform(response.data?.postsList?.pageInfo?.fragments?.pageInfoFragment) to
                            mapper.transformList(response.data?.postsList?.list)
                }
    }

    override fun getComments(after: String, blogId: String, commentsOrder: CommentsOrder): Single<Triple<PageInfoModel?, List<BlogContentModel>, Set<String>>> {
        // Loads one more page of a post's comments in the chosen order, for the POST object type,
        // starting from the cursor after.
        return Rx2ApolloExtension.from(service.query(GetCommentsQuery(blogId, commentModelDataMapper.transformToApiType(commentsOrder), COMMENTS_COUNT_PER_PAGE, commentModelDataMapper.transform(ObjectType.POST), Input.fromNullable(after)))
                .watcher())
                .map {
                    // The third element is the set of complained comment ids held in preferences.
                    // It is read when each response is mapped, not when the call is built.
                    Triple(
                            pageInfoMapper.transform(it.data?.commentsList?.fragments?.commentsList?.pageInfo?.fragments?.pageInfoFragment),
                            mapper.transformComments(it.data?.commentsList?.fragments?.commentsList?.list, preferenceUtils.userId),
                            preferenceUtils.complainedComments
                    )
                }
    }

    override fun postComment(blogId: String, text: String, parentId: String?): Single<BlogContentModel> {
        // The comment is sent under the stored user id, with parentId wrapped as optional input.
        // The response passes through checkForErrors before its data is read.
        return Rx2ApolloExtension.from(service.mutate(AddCommentQueryMutation(CommentInput(commentModelDataMapper.transform(ObjectType.POST), blogId, text, preferenceUtils.userId, Input.optional(parentId)))))
                .flatMap { with(Rx2ApolloExtension) { it.checkForErrors() } }
                .flatMap {
                    // A response without the added comment's fragment becomes a ServerException
                    // carrying this class's name. So the Single fails rather than emitting a model
                    // built from nothing.
                    it.data?.addComment?.fragments?.commentInfo?.let { Single.just(mapper.transformComment(it, preferenceUtils.userId)) }
                            ?: Single.error(ServerException(javaClass.name))
                }
    }
}
