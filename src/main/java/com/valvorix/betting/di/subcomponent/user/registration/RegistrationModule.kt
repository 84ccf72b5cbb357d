/*
 * Provides the sign-up fragment's email registration view and presenter. Both are derived from the
 * fragment handed to the module constructor, and UserRepository is resolved from the parent graph.
 */
package com.valvorix.betting.di.subcomponent.user.registration

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import com.valvorix.betting.di.FragmentModule
import com.valvorix.betting.fragment.SignUpFragment
import com.valvorix.betting.presenter.impl.RegistrationPresenterImpl
import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.view.RegistrationViaEmailView
import dagger.Module
import dagger.Provides

@Module
class RegistrationModule(fragment: SignUpFragment) : FragmentModule(fragment) {

    @Provides
    fun provideRegistrationViaEmailView(): RegistrationViaEmailView {
        return (fragment as RegistrationViaEmailView)
    }

    @Provides
    fun provideRegistrationPresenter(repository: UserRepository, view: RegistrationViaEmailView): RegistrationPresenterImpl {
        // The fragment doubles as the lifecycle provider. The generic cast is unchecked, so only
        // the raw interface is verified.
        return RegistrationPresenterImpl(repository, view, fragment as LifecycleProvider<FragmentEvent>)
    }

}
