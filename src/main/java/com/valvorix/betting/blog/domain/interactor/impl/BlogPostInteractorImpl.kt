/*
 * Builds the screen data for one blog post by fetching the post and its recommended posts in
 * parallel, splicing the recommendations into the post's item list, and then filtering comment
 * items. A recommender error or timeout becomes an empty list, so only a failure from the post
 * repository fails the returned Single. Comment filtering runs after the merge. It either drops
 * every comment-related item when comments are disabled, or hides only the comments the user has
 * complained about.
 */
package com.valvorix.betting.blog.domain.interactor.impl

import com.valvorix.betting.blog.domain.interactor.BlogPostInteractor
import com.valvorix.betting.blog.domain.item.PostRecommendationsHeaderItem
import com.valvorix.betting.blog.domain.model.BlogCommentsTitleModel
import com.valvorix.betting.blog.domain.model.BlogContentAllCommentsModel
import com.valvorix.betting.blog.domain.model.BlogPostModel
import com.valvorix.betting.blog.domain.model.PostScreenDataModel
import com.valvorix.betting.blog.domain.repository.BlogPostRepository
import com.valvorix.betting.blog.domain.repository.RecommenderRepository
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.model.CommentModel
import com.valvorix.betting.repository.UserRepository
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class BlogPostInteractorImpl constructor(
    private val blogPostRepository: BlogPostRepository,
    private val recommenderRepository: RecommenderRepository,
    private val userRepository: UserRepository
) : BlogPostInteractor {

    override fun getPost(postId: String): Single<PostScreenDataModel> {
        // The merge must happen before filtering so the comments title is still present when the
        // insertion index is searched for.
        return getBlogPostWithRecommendations(postId).map(::handleScreenDataComments)
    }

    private fun getBlogPostWithRecommendations(id: String): Single<PostScreenDataModel> {
        return Single
            .zip(
                sendViewedPostGetRecommendations(id),
                blogPostRepository.getPost(id),
                { recommendedPosts, blogPostScreenModel ->
                    if (recommendedPosts.isEmpty()) return@zip blogPostScreenModel

                    // Recommendations go right before the comments title, or at the end of the post
                    val items = blogPostScreenModel.data.toMutableList()
                    // Example: items [Text, Image, CommentsTitle, Comment] gives index 2, so the
                    // header lands at 2, the recommendations follow, and the title shifts after
                    // them. With comments disabled or no title found, everything is appended at
                    // the end.
                    val index = if (!blogPostScreenModel.disabledComment) {
                        val commentsTitleIndex = items.indexOfFirst { it is BlogCommentsTitleModel }
                        if (commentsTitleIndex != -1) commentsTitleIndex else items.size
                    } else items.size
                    items.add(index, PostRecommendationsHeaderItem())
                    // The header was inserted at index, so the recommendations start one slot
                    // later to sit directly under it.
                    items.addAll(index + 1, recommendedPosts)

                    return@zip blogPostScreenModel.copy(data = items)
                }
            )
    }

    private fun sendViewedPostGetRecommendations(id: String): Single<List<BlogPostModel>> {
        // The timeout turns a slow recommender into an error, which onErrorReturn then turns into
        // an empty list. The zip then leaves the post unchanged.
        return recommenderRepository.sendViewedPostGetRecommendations(3, id)
            .timeout(5, TimeUnit.SECONDS)
            .onErrorReturn {
                AppLogger.error(it)
                emptyList()
            }
    }

    /**
     * If the user has not complained about any comment, the else branch keeps all items. The
     * disabled branch also removes the comments title and the all-comments item, not just the
     * comments.
     */
    private fun handleScreenDataComments(model: PostScreenDataModel): PostScreenDataModel {
        val data = if (model.disabledComment) {
            model.data.filterNot { it is CommentModel || it is BlogCommentsTitleModel || it is BlogContentAllCommentsModel }
        } else {
            val complainedComments = userRepository.complainedComments
            model.data.filterNot { content -> content is CommentModel && complainedComments.contains(content.id) }
        }
        return model.copy(data = data)
    }

    private companion object
}
