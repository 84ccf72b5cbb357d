/*
 * Lists every blog post section the app can show, pairing each with the request value sent for it
 * and the title and icon resources used to draw it. Instances cross Parcels by name: writeToParcel
 * stores the constant's name and CREATOR looks it up again with valueOf, so reordering constants
 * keeps parcels readable, but renaming one breaks the reading of parcels written earlier.
 */
package com.valvorix.betting.blog.domain.enums

import android.os.Parcel
import android.os.Parcelable
import com.valvorix.betting.R

/**
 * Enum class which contains type of post list
 *
 * @param sectionValue String request parameter
 * @param titleRes title String resource id
 * @param drawableRes icon drawable resource id
 */
enum class PostListTypeEnum(
    val sectionValue: String,
    val titleRes: Int,
    val drawableRes: Int
) : Parcelable {
    /**
     * ANALYTICS requests the top-level "blog" section. INSIDES, ODDS, RESEARCH, US and FUN request
     * paths beneath it, as STRATEGY and TERMS do beneath "wiki".
     */
    ANALYTICS(
        "blog",
        R.string.blog_menu_category_analytics,
        R.drawable.ic_blog_category_default
    ),
    WIKI("wiki", R.string.blog_menu_category_wiki, R.drawable.ic_post_list_wiki),
    HOCKEY("hockey", R.string.blog_menu_category_hockey, R.drawable.ic_post_list_hockey),
    TENNIS("tennis", R.string.blog_menu_category_tennis, R.drawable.ic_post_list_tennis),
    BASKETBALL("basketball", R.string.blog_menu_category_basketball, R.drawable.ic_post_list_basketball),
    MMA("ufc-mma-box", R.string.blog_menu_category_mma, R.drawable.ic_post_list_mma),
    STRATEGY("wiki/strategy", R.string.blog_menu_category_strategy, R.drawable.ic_post_list_strategy),
    TERMS("wiki/terms", R.string.blog_menu_category_terms, R.drawable.ic_post_list_terms),
    INSIDES("blog/insides", R.string.blog_menu_category_insides, R.drawable.ic_post_list_insides),
    ODDS("blog/odds", R.string.blog_menu_category_odds, R.drawable.ic_post_list_odds),
    RESEARCH("blog/research", R.string.blog_menu_category_research, R.drawable.ic_post_list_research),
    US("blog/us", R.string.blog_menu_category_about_us, R.drawable.ic_post_list_us),
    FUN("blog/fun", R.string.blog_menu_category_fun, R.drawable.ic_post_list_fun);

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostListTypeEnum> =
                object : Parcelable.Creator<PostListTypeEnum> {
                    override fun createFromParcel(parcel: Parcel): PostListTypeEnum {
                        // A null string fails the !! check, and a name with no matching constant
                        // makes valueOf throw IllegalArgumentException.
                        return PostListTypeEnum.valueOf(parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<PostListTypeEnum?> {
                        return arrayOfNulls(size)
                    }
                }
    }
}
