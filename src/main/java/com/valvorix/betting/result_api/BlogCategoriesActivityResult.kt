/*
 * Starts BlogCategoriesMenuActivity with the current post list type and returns the chosen type
 * through resultOk when the activity ends with RESULT_OK. The launcher is created in onCreate, so
 * the observer must be attached to the owner's lifecycle before startForResult runs.
 */
package com.valvorix.betting.result_api

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.valvorix.betting.blog.domain.enums.PostListTypeEnum
import com.valvorix.betting.blog.presentation.activity.BlogCategoriesMenuActivity
import com.valvorix.betting.utils.createIntent

class BlogCategoriesActivityResult(
    private val registry: ActivityResultRegistry,
    private val resultOk: (PostListTypeEnum) -> Unit,
) : DefaultLifecycleObserver {

    private lateinit var getBlogCategory: ActivityResultLauncher<Intent>

    override fun onCreate(owner: LifecycleOwner) {
        getBlogCategory = registry.register(
            RESULT_REGISTRY_KEY,
            owner,
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            if (result?.resultCode == Activity.RESULT_OK) {
                // The same key carries the type in both directions. If the result has no data, no
                // extras or no parcelable under that key, ANALYTICS is delivered, so on RESULT_OK
                // resultOk always gets a non-null value.
                val postListType =
                    result.data?.extras?.getParcelable<PostListTypeEnum>(KEY_POST_LIST_TYPE)
                        ?: PostListTypeEnum.ANALYTICS
                resultOk.invoke(postListType)
            }
        }
    }

    fun startForResult(activity: Activity, postListType: PostListTypeEnum) {
        getBlogCategory.launch(
            activity.createIntent(
                BlogCategoriesMenuActivity::class.java,
                KEY_POST_LIST_TYPE to postListType,
            ),
        )
    }

    companion object {

        private const val RESULT_REGISTRY_KEY = "get_blog_category_registry_key"
        private const val KEY_POST_LIST_TYPE = "key_post_list_type"
    }
}
