/*
 * Wires the book ratings screens into Koin by giving each fragment, and the main activity, its own
 * scope that holds its presenter and, for some screens, a scoped interactor, so those instances
 * live only as long as that screen's scope. Presenters pull shared dependencies by type with get()
 * and take screen-specific values from the parameters passed at injection, read in order with
 * it.componentN(). Navigation comes from a Router and a navigation holder resolved by the
 * qualifier names books_ratings_navigationRouter and books_ratings_navigationHolder. The
 * description, review editor and review interactors and the books repository are singles shared by
 * every scope.
 */
package com.valvorix.betting.rb.presentation.koin

import com.github.terrakok.cicerone.Router
import com.valvorix.betting.rb.data.repository.BooksRepositoryImpl
import com.valvorix.betting.rb.domain.interactor.book.BookInteractor
import com.valvorix.betting.rb.domain.interactor.book.BookInteractorImpl
import com.valvorix.betting.rb.domain.interactor.book_rating.BookRatingInteractor
import com.valvorix.betting.rb.domain.interactor.book_rating.BookRatingInteractorImpl
import com.valvorix.betting.rb.domain.interactor.bonuses.BookBonusesInteractor
import com.valvorix.betting.rb.domain.interactor.bonuses.BookBonusesInteractorImpl
import com.valvorix.betting.rb.domain.interactor.description.BookDescriptionInteractor
import com.valvorix.betting.rb.domain.interactor.description.BookDescriptionInteractorImpl
import com.valvorix.betting.rb.domain.interactor.review.BookReviewInteractor
import com.valvorix.betting.rb.domain.interactor.review.BookReviewInteractorImpl
import com.valvorix.betting.rb.domain.interactor.review.editor.BookReviewEditorInteractor
import com.valvorix.betting.rb.domain.interactor.review.editor.BookReviewEditorInteractorImpl
import com.valvorix.betting.rb.domain.interactor.reviews.BookReviewsInteractor
import com.valvorix.betting.rb.domain.interactor.reviews.BookReviewsInteractorImpl
import com.valvorix.betting.rb.domain.interactor.top_books.TopBooksInteractor
import com.valvorix.betting.rb.domain.interactor.top_books.TopBooksInteractorImpl
import com.valvorix.betting.rb.domain.repository.BooksRepository
import com.valvorix.betting.rb.presentation.screen.bonuses.BookBonusesFragment
import com.valvorix.betting.rb.presentation.screen.bonuses.BookBonusesPresenter
import com.valvorix.betting.rb.presentation.screen.book.BookFragment
import com.valvorix.betting.rb.presentation.screen.book.BookPresenter
import com.valvorix.betting.rb.presentation.screen.description.BookDescriptionFragment
import com.valvorix.betting.rb.presentation.screen.description.BookDescriptionPresenter
import com.valvorix.betting.rb.presentation.screen.main.BooksRatingsActivity
import com.valvorix.betting.rb.presentation.screen.main.BooksRatingsFragment
import com.valvorix.betting.rb.presentation.screen.main.MainBooksRatingsPresenter
import com.valvorix.betting.rb.presentation.screen.ratings.BookRatingsFragment
import com.valvorix.betting.rb.presentation.screen.ratings.BookRatingsPresenter
import com.valvorix.betting.rb.presentation.screen.review.BookReviewFragment
import com.valvorix.betting.rb.presentation.screen.review.BookReviewPresenter
import com.valvorix.betting.rb.presentation.screen.review_editor.BookReviewEditorFragment
import com.valvorix.betting.rb.presentation.screen.review_editor.BookReviewEditorPresenter
import com.valvorix.betting.rb.presentation.screen.reviews.BookReviewsFragment
import com.valvorix.betting.rb.presentation.screen.reviews.BookReviewsPresenter
import com.valvorix.betting.rb.presentation.screen.top.TopBooksFragment
import com.valvorix.betting.rb.presentation.screen.top.TopBooksPresenter
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Koin resolves definitions when they are requested, not when the module loads, so scoped
 * definitions can depend on singles declared further down.
 */
val booksRatingsModule = module {

    // Instances declared here are created once per BookRatingsFragment scope and are dropped when
    // that scope closes, so each fragment instance gets a fresh presenter and interactor.
    scope<BookRatingsFragment> {
        // Declaring the interface type lets the presenter's get() for BookRatingInteractor resolve
        // to this scoped instance.
        scoped<BookRatingInteractor> { BookRatingInteractorImpl(get()) }
        scoped {
            // Four dependencies are resolved by type, then the first injection parameter, then the
            // shared router; the caller must pass that parameter when requesting the presenter.
            BookRatingsPresenter(
                get(),
                get(),
                get(),
                get(),
                it.component1(),
                get(named("books_ratings_navigationRouter"))
            )
        }
    }

    scope<BookReviewsFragment> {
        // The BookReviewsInteractor interface is scoped to this fragment, like the ratings
        // interactor above.
        scoped<BookReviewsInteractor> { BookReviewsInteractorImpl(get(), get()) }
        scoped {
            // Same order as the ratings presenter: four typed dependencies, one caller parameter,
            // then the router.
            BookReviewsPresenter(
                get(),
                get(),
                get(),
                get(),
                it.component1(),
                get(named("books_ratings_navigationRouter"))
            )
        }
    }

    scope<TopBooksFragment> {
        // The interactor is scoped, so it is recreated with each TopBooksFragment scope.
        scoped<TopBooksInteractor> { TopBooksInteractorImpl(get()) }
        scoped {
            // Takes no caller parameters, only typed dependencies and the router.
            TopBooksPresenter(
                get(),
                get(),
                get(),
                get(named("books_ratings_navigationRouter"))
            )
        }
    }

    scope<BookFragment> {
        scoped<BookInteractor> { BookInteractorImpl(get(), get()) }
        scoped {
            // The router is fetched into a local first, but it is the same qualified Router every
            // other presenter here uses.
            val router: Router = get(named("books_ratings_navigationRouter"))
            // Reads three caller parameters, so injection must pass them in the order component1
            // to component3 expects.
            BookPresenter(
                get(),
                get(),
                get(),
                get(),
                get(),
                it.component1(),
                it.component2(),
                it.component3(),
                router
            )
        }
    }

    // No scoped interactor here; a BookDescriptionInteractor request resolves to the single
    // declared below.
    scope<BookDescriptionFragment> {
        scoped {
            BookDescriptionPresenter(
                get()
            )
        }
    }

    scope<BookReviewEditorFragment> {
        scoped {
            // Both arguments are resolved by type, with no caller parameters.
            BookReviewEditorPresenter(
                get(),
                get()
            )
        }
    }

    scope<BookReviewFragment> {
        scoped {
            // Uses the shared router like the other screens, with no caller parameters.
            BookReviewPresenter(
                get(),
                get(),
                get(),
                get(named("books_ratings_navigationRouter"))
            )
        }
    }

    scope<BooksRatingsActivity> {
        scoped {
            // Reads four caller parameters positionally between the router and the navigation
            // holder.
            MainBooksRatingsPresenter(
                get(named("books_ratings_navigationRouter")),
                it.component1(),
                it.component2(),
                it.component3(),
                it.component4(),
                get(named("books_ratings_navigationHolder"))
            )
        }
    }

    // This is the same presenter as in the activity scope, but it takes no caller parameters.
    // Empty strings stand in for the four, and the trailing true is an argument only this scope passes.
    scope<BooksRatingsFragment> {
        scoped {
            // Because this scope is keyed to the fragment class, it yields a separate presenter
            // instance from the activity scope's, even though the class is the same.
            MainBooksRatingsPresenter(
                get(named("books_ratings_navigationRouter")),
                "",
                "",
                "",
                "",
                get(named("books_ratings_navigationHolder")),
                true
            )
        }
    }

    scope<BookBonusesFragment> {
        // Scoped to the bonuses fragment, so each scope gets its own interactor.
        scoped<BookBonusesInteractor> {
            BookBonusesInteractorImpl(get())
        }
        scoped {
            // Takes one caller parameter after its single typed dependency.
            BookBonusesPresenter(
                get(),
                it.component1()
            )
        }
    }

    // A single is created once for the whole Koin context and shared by every scope that requests
    // it.
    single<BookDescriptionInteractor> {
        BookDescriptionInteractorImpl()
    }

    single<BookReviewEditorInteractor> {
        BookReviewEditorInteractorImpl(get(), get())
    }

    single<BookReviewInteractor> {
        BookReviewInteractorImpl(get(), get(), get(), get())
    }

    // Bound to the BooksRepository interface so any get() of that type in this module receives
    // this one shared instance.
    single<BooksRepository> {
        BooksRepositoryImpl(get(), get(), get(), get(), get())
    }

}
