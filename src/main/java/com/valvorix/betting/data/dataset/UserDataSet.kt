/*
 * Contract for account operations: sign-in by email or one of three social providers,
 * registration, session checks, profile reads and writes, and password reset and change. Each call
 * returns an Observable of an ApiResponse.
 */
package com.valvorix.betting.data.dataset

import com.valvorix.betting.data.body.UserAuthEmailBody
import com.valvorix.betting.data.body.UserAuthSocialBody
import com.valvorix.betting.data.body.UserChangePasswordBody
import com.valvorix.betting.data.body.UserCreateProfileBody
import com.valvorix.betting.data.body.UserResetPasswordBody
import com.valvorix.betting.data.entity.UserChangePasswordEntity
import com.valvorix.betting.data.entity.UserEntity
import com.valvorix.betting.data.entity.UserProfileEntity
import com.valvorix.betting.data.entity.UserResetPasswordEntity
import com.valvorix.betting.data.net.response.ApiResponse
import io.reactivex.Observable

interface UserDataSet {

    fun authViaEmail(body: UserAuthEmailBody): Observable<ApiResponse<UserEntity>>

    /**
     * The VK, Facebook and Google methods all take the same token body, so only the method chosen
     * tells the provider.
     */
    fun authViaVk(body: UserAuthSocialBody): Observable<ApiResponse<UserEntity>>

    fun authViaFacebook(body: UserAuthSocialBody): Observable<ApiResponse<UserEntity>>

    fun authViaGoogle(body: UserAuthSocialBody): Observable<ApiResponse<UserEntity>>

    /**
     * Uses the same body type as authViaEmail, so registration and sign-in send identical JSON.
     */
    fun registrationViaEmail(body: UserAuthEmailBody): Observable<ApiResponse<UserEntity>>

    /**
     * Takes a raw token string rather than a request body.
     */
    fun checkAuthSession(token: String): Observable<ApiResponse<UserEntity>>

    fun getProfile(userId: String): Observable<ApiResponse<UserProfileEntity>>

    /**
     * Create and edit share one body type, and both return the profile entity.
     */
    fun createUserProfile(body: UserCreateProfileBody): Observable<ApiResponse<UserProfileEntity>>

    fun editUserProfile(body: UserCreateProfileBody): Observable<ApiResponse<UserProfileEntity>>

    /**
     * Reset takes only an email, while change takes a token and the new password.
     */
    fun resetPassword(body: UserResetPasswordBody): Observable<ApiResponse<UserResetPasswordEntity>>

    fun changePassword(body: UserChangePasswordBody): Observable<ApiResponse<UserChangePasswordEntity>>

}
