/*
 * Implements UserDataSet as a thin layer over the Api for account actions. These cover sign-in by
 * email or a social provider, registration, session checks, password change and reset, and
 * creating, editing and reading a profile. Every method forwards its single argument by name to
 * the Api method of the same name and returns that Observable unchanged. No validation, caching or
 * retry happens here, and the calls share no state.
 */
package com.valvorix.betting.data.dataset.impl

import com.valvorix.betting.data.body.UserAuthEmailBody
import com.valvorix.betting.data.body.UserAuthSocialBody
import com.valvorix.betting.data.body.UserChangePasswordBody
import com.valvorix.betting.data.body.UserCreateProfileBody
import com.valvorix.betting.data.body.UserResetPasswordBody
import com.valvorix.betting.data.dataset.UserDataSet
import com.valvorix.betting.data.entity.UserChangePasswordEntity
import com.valvorix.betting.data.entity.UserEntity
import com.valvorix.betting.data.entity.UserProfileEntity
import com.valvorix.betting.data.entity.UserResetPasswordEntity
import com.valvorix.betting.data.net.Api
import com.valvorix.betting.data.net.response.ApiResponse

import io.reactivex.Observable

class CloudUserDataSet(private val api: Api) : UserDataSet {

    /**
     * Google, Facebook and VK sign-in all take the same UserAuthSocialBody type; the provider is
     * chosen only by which Api method is called.
     */
    override fun authViaGoogle(userAuthBody: UserAuthSocialBody): Observable<ApiResponse<UserEntity>> {
        return api.authViaGoogle(userAuthBody = userAuthBody)
    }

    /**
     * Email sign-in and registrationViaEmail share UserAuthEmailBody. Only the Api method called
     * decides whether an account is signed in or created.
     */
    override fun authViaEmail(userAuthBody: UserAuthEmailBody): Observable<ApiResponse<UserEntity>> {
        return api.authViaEmail(userAuthBody = userAuthBody)
    }

    override fun authViaFacebook(userAuthBody: UserAuthSocialBody): Observable<ApiResponse<UserEntity>> {
        return api.authViaFacebook(userAuthBody = userAuthBody)
    }

    override fun authViaVk(userAuthBody: UserAuthSocialBody): Observable<ApiResponse<UserEntity>> {
        return api.authViaVk(userAuthBody = userAuthBody)
    }

    /**
     * Returns a UserChangePasswordEntity rather than a UserEntity, so a password change does not
     * hand back updated user data.
     */
    override fun changePassword(
        body: UserChangePasswordBody
    ): Observable<ApiResponse<UserChangePasswordEntity>> {
        return api.changePassword(body = body)
    }

    /**
     * Checks a session by id alone and yields a UserEntity, the same type the sign-in calls
     * return.
     */
    override fun checkAuthSession(id: String): Observable<ApiResponse<UserEntity>> {
        return api.checkAuthSession(id = id)
    }

    /**
     * Create and edit take the same UserCreateProfileBody and both return a UserProfileEntity, so
     * only the method called tells the two apart.
     */
    override fun createUserProfile(body: UserCreateProfileBody): Observable<ApiResponse<UserProfileEntity>> {
        return api.createUserProfile(body = body)
    }

    override fun editUserProfile(body: UserCreateProfileBody): Observable<ApiResponse<UserProfileEntity>> {
        return api.editUserProfile(body = body)
    }

    override fun getProfile(id: String): Observable<ApiResponse<UserProfileEntity>> {
        return api.getProfile(id = id)
    }

    override fun registrationViaEmail(userAuthBody: UserAuthEmailBody): Observable<ApiResponse<UserEntity>> {
        return api.registrationViaEmail(userAuthBody = userAuthBody)
    }

    /**
     * Reset takes its own UserResetPasswordBody and returns a UserResetPasswordEntity, separate
     * from the change-password types.
     */
    override fun resetPassword(
        body: UserResetPasswordBody
    ): Observable<ApiResponse<UserResetPasswordEntity>> {
        return api.resetPassword(body = body)
    }

}
