/*
 * Declares an interface with no members, which BooksRatingsInteractorImp implements.
 */
package com.valvorix.betting.interactor

interface BooksRatingsInteractor
