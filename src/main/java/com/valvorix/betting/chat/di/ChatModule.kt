/*
 * Wires the chat feature into Koin. Each screen fragment gets its own scope that holds its
 * presenter and, for some screens, its interactor. The creation interactor, the reload notificator
 * and the users-chats repository are app-wide singletons, while the create-chat repository and the
 * mappers are rebuilt on every lookup. Presenters take runtime values such as deep-link ids or
 * chat models as Koin parameters, pull other dependencies by type and fetch navigation objects by
 * string qualifier. Scoped definitions resolve only through their fragment's scope.
 */
package com.valvorix.betting.chat.di

import com.valvorix.betting.chat.data.mapper.MatchChatModelDataMapper
import com.valvorix.betting.chat.data.mapper.UsersChatsModelDataMapper
import com.valvorix.betting.chat.data.repository.ChatInfoRepositoryImpl
import com.valvorix.betting.chat.data.repository.CreateChatRepositoryImpl
import com.valvorix.betting.chat.data.repository.UsersChatsRepositoryImpl
import com.valvorix.betting.chat.domain.interactor.all_chats.AllChatsInteractor
import com.valvorix.betting.chat.domain.interactor.all_chats.AllChatsInteractorImpl
import com.valvorix.betting.chat.domain.interactor.chat.ChatInteractor
import com.valvorix.betting.chat.domain.interactor.chat.ChatInteractorImpl
import com.valvorix.betting.chat.domain.interactor.chat_info.ChatInfoInteractor
import com.valvorix.betting.chat.domain.interactor.chat_info.ChatInfoInteractorImpl
import com.valvorix.betting.chat.domain.interactor.chats_notificator.ChatsReloadNotificator
import com.valvorix.betting.chat.domain.interactor.chats_notificator.ChatsReloadNotificatorImpl
import com.valvorix.betting.chat.domain.interactor.create.CreateChatInteractor
import com.valvorix.betting.chat.domain.interactor.create.CreateChatInteractorImpl
import com.valvorix.betting.chat.domain.interactor.matches_chats.MatchesChatsInteractor
import com.valvorix.betting.chat.domain.interactor.matches_chats.MatchesChatsInteractorImpl
import com.valvorix.betting.chat.domain.interactor.users_chats.UsersChatsInteractor
import com.valvorix.betting.chat.domain.interactor.users_chats.UsersChatsInteractorImpl
import com.valvorix.betting.chat.domain.model.ChatModel
import com.valvorix.betting.chat.domain.model.CustomChatModel
import com.valvorix.betting.chat.domain.repository.ChatInfoRepository
import com.valvorix.betting.chat.domain.repository.CreateChatRepository
import com.valvorix.betting.chat.domain.repository.UsersChatsRepository
import com.valvorix.betting.chat.presentation.screen.all_chats.AllChatsFragment
import com.valvorix.betting.chat.presentation.screen.all_chats.AllChatsPresenter
import com.valvorix.betting.chat.presentation.screen.chat.ChatFragment
import com.valvorix.betting.chat.presentation.screen.chat.ChatPresenter
import com.valvorix.betting.chat.presentation.screen.chat_info.ChatInfoFragment
import com.valvorix.betting.chat.presentation.screen.chat_info.ChatInfoPresenter
import com.valvorix.betting.chat.presentation.screen.create.CreateChatFragment
import com.valvorix.betting.chat.presentation.screen.create.CreateChatPresenter
import com.valvorix.betting.chat.presentation.screen.flow.ChatsFlowFragment
import com.valvorix.betting.chat.presentation.screen.flow.ChatsFlowPresenter
import com.valvorix.betting.chat.presentation.screen.main.MainChatsFragment
import com.valvorix.betting.chat.presentation.screen.main.MainChatsPresenter
import com.valvorix.betting.chat.presentation.screen.matches_chats.MatchesChatsFragment
import com.valvorix.betting.chat.presentation.screen.matches_chats.MatchesChatsPresenter
import com.valvorix.betting.chat.presentation.screen.users_chats.UsersChatsFragment
import com.valvorix.betting.chat.presentation.screen.users_chats.UsersChatsPresenter
import org.koin.core.qualifier.named
import org.koin.dsl.module

val chatModule = module {

    // Definitions in this block live as long as the ChatFragment's scope. Closing that scope drops
    // the presenter and interactor, and the next scope builds new ones.
    scope<ChatFragment> {
        // The two parameters are destructured by position, so the caller must pass a String and
        // then a ChatModel in parametersOf. A swapped or missing value fails when the presenter is
        // first resolved. The router is picked by the name "chats_navigationRouter", which must
        // match its registration exactly.
        scoped<ChatPresenter> { (deepLinkCustomChatId: String, chatModel: ChatModel) ->
            ChatPresenter(
                deepLinkCustomChatId,
                chatModel,
                get(),
                get(),
                get(),
                get(named("chats_navigationRouter"))
            )
        }
        // Each of the seven get() calls is resolved by the constructor parameter's type. Koin
        // looks in this scope first and then among root definitions such as the singletons below.
        scoped<ChatInteractor> { ChatInteractorImpl(get(), get(), get(), get(), get(), get(), get()) }
    }

    scope<MainChatsFragment> {
        // Built with no dependencies, so it needs nothing else registered.
        scoped<MainChatsPresenter> { MainChatsPresenter() }
    }

    scope<UsersChatsFragment> {
        // Only onlySelfChats comes from the caller, so exactly one Boolean must be passed when
        // this presenter is resolved. The other arguments come from the container.
        scoped<UsersChatsPresenter> { (onlySelfChats: Boolean) ->
            UsersChatsPresenter(
                get(),
                get(),
                get(),
                get(),
                onlySelfChats,
                get(named("chats_navigationRouter"))
            )
        }
        scoped<UsersChatsInteractor> {
            UsersChatsInteractorImpl(
                get(),
                get(),
                get()
            )
        }
    }

    scope<MatchesChatsFragment> {
        scoped<MatchesChatsPresenter> {
            MatchesChatsPresenter(
                get(),
                get(named("chats_navigationRouter"))
            )
        }
        scoped<MatchesChatsInteractor> { MatchesChatsInteractorImpl(get(), get()) }
    }

    scope<AllChatsFragment> {
        scoped<AllChatsPresenter> {
            AllChatsPresenter(
                get(),
                get(),
                get(),
                get(),
                get(named("chats_navigationRouter"))
            )
        }
        scoped<AllChatsInteractor> { AllChatsInteractorImpl(get(), get(), get(), get()) }
    }

    scope<ChatsFlowFragment> {
        // chatIdFromDeepLink and commonChatFromDeepLink must be passed in that order. Along with
        // the router, this presenter also gets the object registered under
        // "chats_navigationHolder".
        scoped<ChatsFlowPresenter> { (chatIdFromDeepLink: String, commonChatFromDeepLink: Boolean) ->
            ChatsFlowPresenter(
                get(named("chats_navigationRouter")),
                get(named("chats_navigationHolder")),
                chatIdFromDeepLink,
                commonChatFromDeepLink
            )
        }
    }

    scope<CreateChatFragment> {
        scoped<CreateChatPresenter> {
            CreateChatPresenter(
                get(),
                get(named("chats_navigationRouter"))
            )
        }
    }

    scope<ChatInfoFragment> {
        // The CustomChatModel is supplied by the caller at resolution time, while the two get()
        // calls are filled from the container.
        scoped<ChatInfoPresenter> { (customChatModel: CustomChatModel) ->
            ChatInfoPresenter(
                customChatModel,
                get(),
                get()
            )
        }
        scoped<ChatInfoInteractor> {
            ChatInfoInteractorImpl(get(), get(), get(), get())
        }
        // Because the repository is scoped here, only resolution through a ChatInfoFragment scope
        // can obtain it. ChatInfoInteractorImpl, resolved in the same scope, can receive it.
        scoped<ChatInfoRepository> {
            ChatInfoRepositoryImpl(get())
        }
    }

    // A single definition creates one instance on first request and reuses it for the life of the
    // Koin container, so every screen scope that asks for it gets the same object.
    single<CreateChatInteractor> { CreateChatInteractorImpl(get(), get(), get(), get()) }

    // As a singleton, one notificator instance is handed to every consumer, so any state it keeps
    // is shared across screens.
    single<ChatsReloadNotificator> { ChatsReloadNotificatorImpl() }

    single<UsersChatsRepository> { UsersChatsRepositoryImpl(get(), get(), get()) }

    // A factory builds a fresh instance on every get(), so no two consumers share one repository
    // object.
    factory<CreateChatRepository> { CreateChatRepositoryImpl(get(), get()) }

    // The mappers are registered without an explicit type, so they are bound under their concrete
    // classes and are also rebuilt on every request.
    factory { UsersChatsModelDataMapper(get()) }
    factory { MatchChatModelDataMapper() }

}
