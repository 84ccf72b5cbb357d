/*
 * Registers the verification feature's objects with Koin. The flow activity and six fragments each
 * get a scope keyed by their class, and each scope holds one presenter that lives as long as that
 * scope. Every presenter gets the router bound under the qualifier
 * "verification_navigationRouter". Presenters share one interactor single, which uses the
 * repository single, which uses the mapper single. Two presenters also need the app-link token,
 * which must be passed in when they are resolved.
 */
@file:JvmName("VerificationFlowModuleKt")

package com.valvorix.betting.verification.presentation.koin

import com.valvorix.betting.verification.data.mapper.VerificationDataMapper
import com.valvorix.betting.verification.data.repository.VerificationRepositoryImpl
import com.valvorix.betting.verification.domain.interactor.VerificationInteractor
import com.valvorix.betting.verification.domain.interactor.VerificationInteractorImpl
import com.valvorix.betting.verification.domain.repository.VerificationRepository
import com.valvorix.betting.verification.presentation.screen.email.EmailVerificationFragment
import com.valvorix.betting.verification.presentation.screen.email.EmailVerificationPresenter
import com.valvorix.betting.verification.presentation.screen.email_confirmation.EmailConfirmationFragment
import com.valvorix.betting.verification.presentation.screen.email_confirmation.EmailConfirmationPresenter
import com.valvorix.betting.verification.presentation.screen.flow.VerificationFlowActivity
import com.valvorix.betting.verification.presentation.screen.flow.VerificationFlowPresenter
import com.valvorix.betting.verification.presentation.screen.main.MainVerificationFragment
import com.valvorix.betting.verification.presentation.screen.main.MainVerificationPresenter
import com.valvorix.betting.verification.presentation.screen.phone.PhoneVerificationFragment
import com.valvorix.betting.verification.presentation.screen.phone.PhoneVerificationPresenter
import com.valvorix.betting.verification.presentation.screen.sms.SmsVerificationFragment
import com.valvorix.betting.verification.presentation.screen.sms.SmsVerificationPresenter
import com.valvorix.betting.verification.presentation.screen.success.SuccessVerificationFragment
import com.valvorix.betting.verification.presentation.screen.success.SuccessVerificationPresenter
import org.koin.core.qualifier.named
import org.koin.dsl.module

val verificationModule = module {
    scope(named<VerificationFlowActivity>()) {
        // The token is a Koin parameter taken from what the caller passes, so the first lookup in
        // this scope must supply a String. Later lookups in the same scope return the instance
        // already created. The router and navigator holder are found by their string qualifiers,
        // so a misspelled name fails only when the presenter is resolved.
        scoped { (tokenFromAppLink: String) ->
            VerificationFlowPresenter(
                router = get(named("verification_navigationRouter")),
                navigatorHolder = get(named("verification_navigationHolder")),
                tokenFromAppLink = tokenFromAppLink
            )
        }
    }
    scope(named<MainVerificationFragment>()) {
        scoped { MainVerificationPresenter(interactor = get(), router = get(named("verification_navigationRouter"))) }
    }
    scope(named<EmailVerificationFragment>()) {
        scoped {
            EmailVerificationPresenter(
                router = get(named("verification_navigationRouter")),
                interactor = get()
            )
        }
    }
    scope(named<PhoneVerificationFragment>()) {
        scoped {
            PhoneVerificationPresenter(
                router = get(named("verification_navigationRouter")),
                interactor = get()
            )
        }
    }
    scope(named<SuccessVerificationFragment>()) {
        scoped {
            SuccessVerificationPresenter(
                router = get(named("verification_navigationRouter")),
                interactor = get()
            )
        }
    }
    scope(named<SmsVerificationFragment>()) {
        scoped {
            SmsVerificationPresenter(
                interactor = get(),
                router = get(named("verification_navigationRouter"))
            )
        }
    }
    scope(named<EmailConfirmationFragment>()) {
        // This follows the same parameter rule as the flow presenter: the first lookup in this
        // fragment's scope must pass the token String.
        scoped { (tokenFromAppLink: String) ->
            EmailConfirmationPresenter(
                router = get(named("verification_navigationRouter")),
                interactor = get(),
                tokenFromAppLink = tokenFromAppLink
            )
        }
    }
    // This is bound to the interface type, so get() in every presenter above returns this one
    // shared instance. checkSessionRepository is resolved by type from the container.
    single<VerificationInteractor> {
        VerificationInteractorImpl(
            verificationRepository = get(),
            checkSessionRepository = get()
        )
    }
    // service and utils are resolved by type from the container, and mapper is the single declared
    // below. Koin resolves definitions lazily, so their order in this module does not matter.
    single<VerificationRepository> {
        VerificationRepositoryImpl(
            service = get(),
            utils = get(),
            mapper = get()
        )
    }
    single {
        VerificationDataMapper()
    }
}
