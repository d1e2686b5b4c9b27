/*
 * Manages the users of one location: inviting by email, listing members, changing a member's role
 * and removing a member. Each action builds an Rx chain from InvitedFlow, InviteUserFlow or
 * LocationsFlow and applies the presentation transformer. It then subscribes and hands the
 * subscription to toDisposable. Results go to LiveData fields, or to one-shot events through
 * notify, and the shared loading flag is set and cleared around the requests.
 */
package com.torberel.app.domain.invite

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.torberel.app.base.BasePaginationViewModel
import com.torberel.app.database.entity.Location
import com.torberel.app.database.entity.User
import com.torberel.app.ui.sensors.detail.model.MembersObject
import com.torberel.app.usecases.invite_user_use_case.InviteUserFlow
import com.torberel.app.usecases.invited.InvitedFlow
import com.torberel.app.usecases.locations.LocationsFlow
import com.torberel.app.utils.SingleLiveEvent
import com.torberel.app.utils.extensions.isOwner
import com.torberel.app.utils.extensions.notify
import com.torberel.app.utils.rx.RxTransformers
import io.reactivex.rxkotlin.subscribeBy

class InviteViewModel(
    private val flow: InvitedFlow,
    private val flowInvite: InviteUserFlow,
    private val flowLocations: LocationsFlow,
    private val rx: RxTransformers
) : BasePaginationViewModel() {
    val invitedUsers = SingleLiveEvent<List<MembersObject>>()
    val isOwner = MutableLiveData<Boolean>()
    val onUserInvited = SingleLiveEvent<Unit>()
    val location = SingleLiveEvent<Location>()
    val usersListWasChanged = SingleLiveEvent<Unit>()

    /**
     * Sends the invite through InvitedFlow using only the email, and returns the value of
     * toDisposable. On completion it fires onUserInvited and clears loading.
     */
    fun inviteUsers(locationId: Int, email: String): Boolean {
        return toDisposable(
            flow.inviteUser(email)
                .compose(rx.presentationCompletableTransformer())
                .subscribe({
                    notify(onUserInvited)
                    loading.postValue(false)
                }, this::onError)
        )
    }

    /**
     * Has the same completion handling as inviteUsers, but the request goes through InviteUserFlow
     * with the location id.
     */
    fun inviteUser(locationId: Int, userMail: String) = toDisposable(
        flowInvite.inviteUser(locationId, userMail)
            .compose(rx.presentationCompletableTransformer())
            .subscribe({
                notify(onUserInvited)
                loading.postValue(false)
            }, this::onError)
    )

    /**
     * Besides the location, success also posts isOwner, taken from the location's userRole.
     */
    fun fetchLocation(id: Int){
        loading.postValue(true)
        val disposable = flowLocations.getLocation(id)
            .compose(rx.presentationSingleTransformer())
            .compose(retrySingle())
            .subscribeBy(onError = this::onErrorRetry,
                onSuccess = {
                    loading.postValue(false)
                    location.postValue(it)
                    isOwner.postValue(it.userRole.isOwner())
                }
            )
        toDisposable(disposable)
    }

    /**
     * Retries through retrySingle, but a final failure goes to onError rather than onErrorRetry.
     */
    fun getUsers(locationId: Int){
        loading.postValue(true)
        val disposable = flowInvite.getUsers(locationId)
            .compose(rx.presentationSingleTransformer())
            .compose(retrySingle())
            .subscribeBy(
                onError = this::onError,
                onSuccess = {
                    invitedUsers.postValue(it)
                    loading.postValue(false)
                }
            )
        toDisposable(disposable)
    }

    /**
     * The value the Single emits is not used; success only fires usersListWasChanged and clears
     * loading.
     */
    fun changeUserRole(locationId: Int, userId: Int) {
        loading.postValue(true)
        val disposable = flowInvite.changeUserRole(locationId, userId)
            .compose(rx.presentationSingleTransformer())
            .subscribe({
                notify(usersListWasChanged)
                loading.postValue(false)
            }, this::onError)
        toDisposable(disposable)
    }

    /**
     * Loading turns on in doOnSubscribe, so it is set when the subscription reaches the request
     * rather than when this method is entered.
     */
    fun deleteUser(locationId: Int, userId: Int): Boolean {
        val disposable = flowInvite
            .deleteUser(locationId, userId)
            .doOnSubscribe { loading.postValue(true) }
            .compose(rx.presentationCompletableTransformer())
            .subscribe({
                notify(usersListWasChanged)
                loading.postValue(false)
            }, this::onError)
        return toDisposable(disposable)
    }

    /**
     * Finds the last member whose user id matches user.id and returns whether that member is an
     * owner, together with the list minus that member. For example, with [A(id 1), B(id 2), C(id
     * 1, owner)] and user id 1, C matches and the result is (true, [A, B]). With no match the
     * result is false and an unchanged copy.
     */
    private fun mapList(list: List<MembersObject>, user: User): Pair<Boolean, List<MembersObject>> {
        val membersObjectForLast = list.findLast {
            it.user.id == user.id
        }

        var isOwnerValue: Boolean = false
        membersObjectForLast?.let {memberObject ->
            isOwnerValue = memberObject.role.isOwner()
            Log.d("userRole", "user is admin = ${memberObject.role.isOwner()}")
        }

        // Works on a copy, so the caller's list is never changed.
        val listWithoutLast = list.toMutableList().apply {
            remove(membersObjectForLast)
        }

        return Pair(isOwnerValue, listWithoutLast)
    }
}
