/*
 * Declares an empty mapper class with no members or behavior.
 */
package com.valvorix.betting.mapper

class UserRegistrationModelDataMapper
