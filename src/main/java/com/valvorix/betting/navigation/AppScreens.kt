/*
 * Builds the app's Cicerone navigation targets in one place: fragment screens create their
 * fragment lazily through a factory lambda, and activity screens build an Intent from the Context
 * the navigator passes in. Callers hand the returned screen to a Router, which decides when the
 * factory runs. Parameters pass straight through to each fragment's newInstance or to the screen
 * options.
 */
package com.valvorix.betting.navigation

import android.content.Intent
import android.net.Uri
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.valvorix.betting.blog.domain.enums.PostListTypeEnum
import com.valvorix.betting.blog.presentation.fragment.BlogPostListFragment
import com.valvorix.betting.favorites.FavoritesActivity
import com.valvorix.betting.main.MainActivity
import com.valvorix.betting.more.presentation.screen.main.MainMoreFragment
import com.valvorix.betting.rb.presentation.screen.main.BooksRatingsActivity
import com.valvorix.betting.search.presentation.screen.search_list.SearchListActivity
import com.valvorix.betting.user.presentation.screen.user.UserFragment
import com.valvorix.betting.users_rating.presentation.screen.main.MainRatingFragment
import com.valvorix.betting.verification.domain.model.VerificationType
import com.valvorix.betting.verification.presentation.screen.email.EmailVerificationFragment
import com.valvorix.betting.verification.presentation.screen.email_confirmation.EmailConfirmationFragment
import com.valvorix.betting.verification.presentation.screen.main.MainVerificationFragment
import com.valvorix.betting.verification.presentation.screen.phone.PhoneVerificationFragment
import com.valvorix.betting.verification.presentation.screen.sms.SmsVerificationFragment
import com.valvorix.betting.verification.presentation.screen.success.SuccessVerificationFragment

object AppScreens {

    fun mainMoreScreen() = FragmentScreen { MainMoreFragment.newInstance() }

    /**
     * clearContainer is forwarded to the screen so the navigator can either replace the
     * container's current fragment (true) or add the new one on top of it (false); type defaults
     * to 0.
     */
    fun usersTopScreen(type: Int = 0, clearContainer: Boolean = true) =
        FragmentScreen(clearContainer = clearContainer) { MainRatingFragment.newInstance(type) }

    fun favoritesScreen() = ActivityScreen { Intent(it, FavoritesActivity::class.java) }

    fun booksRatingsScreen() = ActivityScreen { Intent(it, BooksRatingsActivity::class.java) }

    fun userProfileScreen(userId: String, expandType: String? = null, clearContainer: Boolean = true) =
        FragmentScreen(clearContainer = clearContainer) { UserFragment.newInstance(userId, expandType) }

    /**
     * Unlike the other activity screens, this one ignores the supplied Context and builds an
     * implicit ACTION_VIEW intent, so the system picks which app opens the parsed URL.
     */
    fun browseScreen(url: String) =
        ActivityScreen { Intent(Intent.ACTION_VIEW, Uri.parse(url)) }

    fun searchScreen() =
        ActivityScreen { Intent(it, SearchListActivity::class.java) }

    /**
     * Only this screen sets an explicit key, which gives the verification flow a fixed name that
     * router commands can target, for example to return to it.
     */
    fun mainVerificationScreen() =
        FragmentScreen(key = "main_verification_screen") { MainVerificationFragment.newInstance() }

    fun emailVerificationScreen() =
        FragmentScreen { EmailVerificationFragment.newInstance() }

    fun phoneVerificationScreen() =
        FragmentScreen { PhoneVerificationFragment.newInstance() }

    fun successVerificationScreen(verificationType: VerificationType) =
        FragmentScreen { SuccessVerificationFragment.newInstance(verificationType) }

    fun smsVerificationScreen() =
        FragmentScreen { SmsVerificationFragment.newInstance() }

    fun emailConfirmationScreen(tokenFromAppLink: String) =
        FragmentScreen { EmailConfirmationFragment.newInstance(tokenFromAppLink) }

    /**
     * A null plte opens the ANALYTICS list, the fragment's own default.
     */
    fun blogsScreen(plte: PostListTypeEnum? = null, clearContainer: Boolean = true) =
        FragmentScreen(clearContainer = clearContainer) {
            BlogPostListFragment.newInstance(
                plte ?: PostListTypeEnum.ANALYTICS
            )
        }

    /**
     * Starts MainActivity from the current Context; no intent flags are set here.
     */
    fun mainActivityScreen() = ActivityScreen { Intent(it, MainActivity::class.java) }
}
