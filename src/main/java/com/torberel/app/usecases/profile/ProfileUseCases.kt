/*
 * Implements ProfileFlow by forwarding every call unchanged to ProfileRepository. The expression
 * bodies infer their types from the repository, so its signatures must keep matching the
 * interface.
 */
package com.torberel.app.usecases.profile

import com.torberel.app.repository.profile.ProfileRepository
import java.io.File

class ProfileUseCases(private val repository: ProfileRepository) : ProfileFlow {
    override fun getUser() = repository.getUser()
    override fun fetchUserProfile() = repository.fetchUserProfile()
    override fun updateUserName(name: String) = repository.updateUserName(name)
    override fun updateUserEmail(email: String) = repository.updateUserEmail(email)
    /**
     * The File is handed on as it is; this layer does not check its existence, size or type.
     */
    override fun updateUserAvatar(file: File) = repository.updateUserAvatar(file)
    override fun removeUserAvatar() = repository.removeUserAvatar()
    /**
     * Order is newPassword then oldPassword; both are Strings, so swapping them here would still
     * compile.
     */
    override fun passwordChange(newPassword: String, oldPassword: String) =
        repository.passwordChange(newPassword, oldPassword)

    override fun getFormat() = repository.getFormat()
    override fun sendTimeFormat(dateTimeFormat: String) = repository.sendTimeFormat(dateTimeFormat)
    /**
     * The password is passed through for the repository to use as confirmation of the deletion.
     */
    override fun deleteUserProfile(password: String) = repository.deleteUserProfile(password)
}
