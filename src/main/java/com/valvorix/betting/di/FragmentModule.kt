package com.valvorix.betting.di

import com.trello.rxlifecycle2.components.support.RxFragment

/**
 * Abstract. Each screen's module subclasses it and reaches the fragment through the protected
 * property.
 */
abstract class FragmentModule(protected val fragment: RxFragment)
