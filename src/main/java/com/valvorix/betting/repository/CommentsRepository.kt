/*
 * Declares reading and adding comments on an object given by its id and ObjectType.
 */
package com.valvorix.betting.repository

import com.valvorix.betting.enums.CommentsOrder
import com.valvorix.betting.enums.ObjectType
import com.valvorix.betting.model.CommentModel
import com.valvorix.betting.model.PageInfoModel
import io.reactivex.Single

/**
 * getComments takes a nullable page value and a sort order, and returns the comments paired with
 * page info that may be null. addComment takes an optional parent id and yields the created
 * CommentModel.
 */
interface CommentsRepository {

    /**
     * Get comments list
     */
    fun getComments(objectId: String, objectClass: ObjectType, page: String?, order: CommentsOrder): Single<Pair<List<CommentModel>, PageInfoModel?>>

    /**
     * Add comment
     */
    fun addComment(text: String, objectClass: ObjectType, userId: String, objectId: String, parentId: String?): Single<CommentModel>

}
