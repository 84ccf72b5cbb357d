/*
 * Exception whose message is always the fixed text "Firebase not fetched".
 */
package com.valvorix.betting.exceptions

class FirebaseNotFetchedException : Exception("Firebase not fetched")
