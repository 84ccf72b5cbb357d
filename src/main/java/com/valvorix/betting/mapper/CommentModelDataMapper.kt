/*
 * Builds CommentModel objects from comment query fragments and maps the app's comment enums to the
 * API's generated ones. Both public transform overloads resolve the author through
 * ProfileModelDataMapper, attach one level of parent through transformParent, and set selfComment
 * by comparing the given userId with the author's id. The list overload only repeats the item
 * conversion in input order.
 */
package com.valvorix.betting.mapper

import com.valvorix.betting.enums.CommentsOrder
import com.valvorix.betting.enums.ObjectType
import com.valvorix.betting.fragment.CommentInfo
import com.valvorix.betting.fragment.CommentsList
import com.valvorix.betting.fragment.ParentCommentInfo
import com.valvorix.betting.model.CommentModel
import com.valvorix.betting.model.ProfileModel
import com.valvorix.betting.type.ObjectClass

class CommentModelDataMapper {

    /**
     * Shared by the comment, the item and the parent conversions, so the author of each level is
     * built the same way.
     */
    private val userModelDataMapper: ProfileModelDataMapper = ProfileModelDataMapper()

    /**
     * A null list gives an empty list, and the input order is kept.
     */
    fun transform(list: List<CommentsList.List>?, userId: String): List<CommentModel> =
        list?.map { transform(entity = it, userId = userId) } ?: emptyList()

    /**
     * Reads the same fields as the CommentInfo overload, but reaches them through the list item's
     * commentInfo fragment.
     */
    fun transform(entity: CommentsList.List, userId: String): CommentModel = entity.fragments.commentInfo.run {
        // With no user info the model is null, so selfComment is false, because userId is non-null.
        val model: ProfileModel? = userModelDataMapper.transform(entity.fragments.commentInfo.user?.fragments?.userInfoFragment)
        CommentModel(
            id = entity.fragments.commentInfo.id,
            user = model,
            text = entity.fragments.commentInfo.text,
            time = entity.fragments.commentInfo.ctime,
            isBanned = entity.fragments.commentInfo.isBanned,
            parent = transformParent(info = entity.fragments.commentInfo.parentComment?.fragments?.parentCommentInfo, userId = userId),
            selfComment = userId == model?.id
        )
    }

    /**
     * Used when a single CommentInfo fragment is at hand rather than a list item; the result
     * matches the list-item path.
     */
    fun transform(entity: CommentInfo, userId: String): CommentModel = entity.run {
        val model: ProfileModel? = userModelDataMapper.transform(entity.user?.fragments?.userInfoFragment)
        CommentModel(
            id = entity.id,
            user = model,
            text = entity.text,
            time = entity.ctime,
            isBanned = entity.isBanned,
            parent = transformParent(info = entity.parentComment?.fragments?.parentCommentInfo, userId = userId),
            selfComment = userId == model?.id
        )
    }

    /**
     * The parent model gets no parent of its own, so the chain stops after one level. A null info
     * gives null.
     */
    private fun transformParent(info: ParentCommentInfo?, userId: String?): CommentModel? = info?.run {
        val model: ProfileModel? = userModelDataMapper.transform(info.user?.fragments?.userInfoFragment)
        CommentModel(
            id = info.id,
            user = model,
            text = info.text,
            time = info.ctime,
            isBanned = info.isBanned,
            selfComment = userId == model?.id
        )
    }

    /**
     * Only NEW maps to NEW, and any other order value becomes OLD.
     */
    fun transformToApiType(type: CommentsOrder): com.valvorix.betting.type.CommentsOrder =
        if (type == CommentsOrder.NEW) com.valvorix.betting.type.CommentsOrder.NEW
        else com.valvorix.betting.type.CommentsOrder.OLD

    /**
     * Any object type other than the three listed maps to ObjectClass.USER.
     */
    fun transform(objectType: ObjectType): ObjectClass = when (objectType) {
        ObjectType.BOOKMAKER_REVIEW -> ObjectClass.BOOKMAKER_REVIEW
        ObjectType.BET -> ObjectClass.BET
        ObjectType.POST -> ObjectClass.POST
        else -> ObjectClass.USER
    }
}
