/*
 * Converts GraphQL query and mutation results into blog domain models. These are post cards for
 * lists and recommendations, a title model, and a flat content list for a post page built from its
 * HTML body followed by a short comment preview. The HTML is cut into lines, and Jsoup turns each
 * line's top-level elements into image, iframe or HTML blocks. Comment authors and parent comment
 * authors go through a shared profile mapper. Each comment is marked as the viewer's own by
 * comparing ids with the given userId.
 */
package com.valvorix.betting.blog.data.mapper

import com.valvorix.betting.PostsListQuery
import com.valvorix.betting.SendPostViewedAndGetRecommendationsMutation
import com.valvorix.betting.blog.domain.model.BlogCommentsTitleModel
import com.valvorix.betting.blog.domain.model.BlogContentAllCommentsModel
import com.valvorix.betting.blog.domain.model.BlogContentModel
import com.valvorix.betting.blog.domain.model.BlogHtmlModel
import com.valvorix.betting.blog.domain.model.BlogIframeModel
import com.valvorix.betting.blog.domain.model.BlogImageModel
import com.valvorix.betting.blog.domain.model.BlogPostModel
import com.valvorix.betting.blog.domain.model.BlogTitleModel
import com.valvorix.betting.blog.domain.model.PostSectionModel
import com.valvorix.betting.fragment.CommentInfo
import com.valvorix.betting.fragment.CommentsList
import com.valvorix.betting.fragment.ParentCommentInfo
import com.valvorix.betting.fragment.PostCommentsInfo
import com.valvorix.betting.mapper.ProfileModelDataMapper
import com.valvorix.betting.model.CommentModel
import org.jsoup.Jsoup
import org.jsoup.select.Elements
import java.util.ArrayList
import java.util.Scanner

class BlogPostModelDataMapper {

    /**
     * Shared by transformComment and transformParent for mapping author profiles.
     */
    private val userModelDataMapper = ProfileModelDataMapper()

    /**
     * A null list gives an empty list; entries that transform maps to null are dropped, so the
     * result can be shorter than the input.
     */
    fun transformList(entityList: List<PostsListQuery.List>?): List<BlogPostModel> {
        val result = entityList ?: return listOf()
        return ArrayList<BlogPostModel>().apply {
            for (postInfo in result) {
                val item = this@BlogPostModelDataMapper.transform(postInfo) ?: continue
                add(item)
            }
        }
    }

    /**
     * Returns null when the postInfo fragment is missing; the h1 heading is preferred over the
     * plain title.
     */
    fun transform(entity: PostsListQuery.List?): BlogPostModel? {
        return entity?.fragments?.postInfo?.let { postInfo ->
            BlogPostModel(
                id = postInfo.id,
                title = postInfo.h1 ?: postInfo.title,
                image = postInfo.image,
                mtime = postInfo.mtime.toLong(),
                commentsCount = postInfo.commentsCount,
                disableComments = postInfo.disableComments,
                section = postInfo.section
            )
        }
    }

    /**
     * A null entity gives null; otherwise only the id, section and subsection are copied.
     */
    fun transformSection(entity: PostCommentsInfo?): PostSectionModel? {
        val result = entity ?: return null
        return PostSectionModel(
            id = result.id,
            section = result.section,
            subSection = result.subsection
        )
    }

    /**
     * Body blocks come first, and comments are added only when the list is non-empty. For five
     * comments the result ends with the title marker, three comments and the all-comments marker;
     * for three or fewer, no marker follows.
     */
    fun transform(entity: PostCommentsInfo?, userId: String): List<BlogContentModel> {
        val result: ArrayList<BlogContentModel> = ArrayList<BlogContentModel>().apply {
            addAll(transformPost(entity))
        }

        val commentsList = entity?.comments?.fragments?.commentsList?.list
        if (entity != null && !commentsList.isNullOrEmpty()) {
            result.add(BlogCommentsTitleModel())

            val commentsResult = transformComments(commentsList, userId)

            // only the first three comments are shown inline
            result.addAll(commentsResult.take(3))

            if (commentsResult.size > 3) {
                result.add(BlogContentAllCommentsModel())
            }
        }

        return result
    }

    private fun transformPost(entity: PostCommentsInfo?): List<BlogContentModel> {
        // Without HTML there is no body content, and transform then adds only comments.
        val html = entity?.html ?: return listOf()

        val result = ArrayList<BlogContentModel>()


        val lines = mutableListOf<String>()
        // Splitting by line means each line is parsed as its own document, so an element written
        // across several lines is not read as a whole.
        val scanner = Scanner(html)
        while (scanner.hasNextLine()) {
            val line = scanner.nextLine()
            lines.add(line)
        }
        scanner.close()

        for (line in lines) {
            val html = Jsoup.parse(line)
            val body = html.body()
            for (item in body.children()) {
                // Only direct children of the body are examined; tags not listed here are kept as
                // raw HTML.
                when (item.tagName()) {
                    "iframe" -> result.add(BlogIframeModel(src = item.absUrl("src")))
                    "img" -> result.add(BlogImageModel(src = item.absUrl("src")))
                    "h1", "h2", "h3" -> result.add(BlogHtmlModel(value = item.toString()))

                    "p" -> {
                        // A paragraph holding an image becomes an image block; otherwise one
                        // holding an iframe becomes an iframe block. Both use the first match's
                        // src, and text paragraphs stay as HTML.
                        val elements: Elements = Jsoup.parse(item.toString()).body().select("p")
                        if (elements.select("img").isNullOrEmpty()) {
                            if (elements.select("iframe").isNullOrEmpty()) {
                                result.add(BlogHtmlModel(value = elements.toString()))
                            } else {
                                val url: String? = elements.select("iframe").first()?.absUrl("src")
                                result.add(BlogIframeModel(src = url))
                            }
                        } else {
                            result.add(BlogImageModel(elements.select("img").first()?.absUrl("src")))
                        }
                    }
                    else -> result.add(BlogHtmlModel(value = item.toString()))
                }
            }
        }
        return result
    }

    fun transformComments(list: List<CommentsList.List>?, userId: String): List<BlogContentModel> {
        val result = list ?: return listOf()
        return result.map { entity -> transformComment(entity.fragments.commentInfo, userId) }
    }

    /**
     * selfComment is false when the author is missing, since a null id never equals the non-null
     * userId.
     */
    fun transformComment(entity: CommentInfo, userId: String): BlogContentModel {
        val user = userModelDataMapper.transform(entity.user?.fragments?.userInfoFragment)
        return CommentModel(
            id = entity.id,
            user = user,
            text = entity.text,
            time = entity.ctime,
            isBanned = entity.isBanned,
            parent = transformParent(entity.parentComment?.fragments?.parentCommentInfo, userId),
            selfComment = userId == user?.id
        )
    }

    /**
     * The parent's own parent is not mapped, so nesting stops at one level; a null entity gives
     * null.
     */
    private fun transformParent(entity: ParentCommentInfo?, userId: String): CommentModel? {
        val user = entity?.user?.fragments?.userInfoFragment

        return entity?.let {
            val profile = userModelDataMapper.transform(user)
            CommentModel(
                id = it.id,
                user = profile,
                text = it.text,
                time = it.ctime,
                isBanned = it.isBanned,
                selfComment = userId == profile?.id
            )
        }
    }

    /**
     * Applies the same card mapping as the single transform to recommendations; entries without
     * postInfo are skipped, and a null response gives an empty list.
     */
    fun transform(data: SendPostViewedAndGetRecommendationsMutation.Data?): List<BlogPostModel> =
        ArrayList<BlogPostModel>().apply {
            data?.sendUserInteractions?.recommendations?.forEach { item ->
                item.fragments.postInfo?.let { postInfo ->
                    BlogPostModel(
                        id = postInfo.id,
                        title = postInfo.h1 ?: postInfo.title,
                        image = postInfo.image,
                        mtime = postInfo.mtime.toLong(),
                        commentsCount = postInfo.commentsCount,
                        disableComments = postInfo.disableComments,
                        section = postInfo.section
                    )
                }?.let(::add)
            }
        }

    /**
     * Tolerates a null post: the title, time and image become null, the comment count 0 and
     * disableComments false.
     */
    fun transformTitle(post: PostCommentsInfo?): BlogTitleModel =
        BlogTitleModel(
            title = post?.h1 ?: post?.title,
            time = post?.mtime?.toLong(),
            commentsCount = post?.commentsCount ?: 0,
            image = post?.image,
            disableComments = post?.disableComments ?: false
        )

    companion object
}
