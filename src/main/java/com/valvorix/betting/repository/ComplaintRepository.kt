/*
 * Declares reporting an object by id, class and complaint type. It comes in two forms: an RxJava
 * Completable, and a suspend function that returns nothing.
 */
package com.valvorix.betting.repository

import com.valvorix.betting.enums.ComplaintObjectClass
import com.valvorix.betting.enums.ComplaintType
import io.reactivex.Completable

interface ComplaintRepository {

    /**
     * Complaint
     */
    fun complaint(objectId: String, objectClass: ComplaintObjectClass, type: ComplaintType): Completable

    /**
     * Complaint
     */
    suspend fun complaintCoroutine(objectId: String, objectClass: ComplaintObjectClass, type: ComplaintType)
}
