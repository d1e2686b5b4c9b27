/*
 * Shows the members of one location in a list and turns the adapter's callbacks into navigation to
 * the make-admin, delete-user and invite screens. The location id comes from the navigation
 * arguments. Each resume asks the shared view model for the location, whose name becomes the
 * toolbar title and is kept for the delete dialog. Users are loaded only after a non-null owner
 * status arrives, and are loaded again whenever the view model signals that the list changed. On
 * destroy the owner status is set back to null, which the non-null observers skip.
 */
package com.torberel.app.ui.invite

import android.content.BroadcastReceiver
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.torberel.app.R
import com.torberel.app.base.BaseFragment
import com.torberel.app.database.entity.Location
import com.torberel.app.databinding.FragmentInvitedUsersBinding
import com.torberel.app.domain.invite.InviteViewModel
import com.torberel.app.ui.invite.adapter.InvitedUserAdapter
import com.torberel.app.ui.invite.adapter.InvitedUserListener
import com.torberel.app.ui.sensors.detail.model.MembersObject
import com.torberel.app.utils.broadcast.BroadcastAction
import com.torberel.app.utils.broadcast.receiver
import com.torberel.app.utils.extensions.observeNonNull
import com.torberel.app.utils.extensions.showIf
import com.torberel.app.utils.extensions.visible
import com.torberel.app.utils.paging.paginate
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class InvitedUsersListFragment :
    BaseFragment<FragmentInvitedUsersBinding>(), InvitedUserListener {

    /**
     * Obtained with Koin's sharedViewModel, so it is scoped to the host activity and its LiveData
     * outlives this fragment; the reset in onDestroy depends on that.
     */
    val viewModel: InviteViewModel by sharedViewModel()
    private val args by navArgs<InvitedUsersListFragmentArgs>()
    /**
     * Lazy, so the argument bundle is read on first use; a missing "locationId" makes
     * InvitedUsersListFragmentArgs.fromBundle throw.
     */
    private val locationId by lazy { args.locationId }
    /**
     * Stays empty until the location observer fires, so a delete opened before then passes "" as
     * "location".
     */
    private var locationName: String = ""

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentInvitedUsersBinding
        get() = FragmentInvitedUsersBinding::inflate
    override val broadcasts: List<Pair<BroadcastReceiver, BroadcastAction>> =
        listOf(receiver { } to BroadcastAction.UPDATE_INVITED_SCREEN)

    /**
     * Passing this as the listener routes the adapter's row actions to deleteUser, addUser and
     * changeUserRole below.
     */
    private val userAdapter = InvitedUserAdapter(this)

    override val vm: InviteViewModel
        get() = viewModel

    override fun setupView(binder: FragmentInvitedUsersBinding) {
        binder.apply {
            toolbar.setup(this@InvitedUsersListFragment)

            rvUsers.layoutManager = LinearLayoutManager(rvUsers.context)
            rvUsers.adapter = userAdapter
            rvUsers.paginate { }

            setupViewModel()
        }
    }

    override fun onDestroy() {
        vm.isOwner.postValue(null)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the dialogs, so the title and the stored
        // name are fetched again each time.
        vm.fetchLocation(locationId)
    }

    /**
     * Reached only through changeUserRole; the dialog gets the member id, the location id and the
     * member's email.
     */
    private fun makeAdmin(user: MembersObject) {
        findNavController().navigate(
                R.id.makeAdminDialog,
                bundleOf(
                        "userId" to user.id,
                        "locationId" to locationId,
                        "email" to user.user.email
                )
        )
    }

    override fun deleteUser(user: MembersObject) {
        findNavController().navigate(
                R.id.deleteUserDialog,
                bundleOf(
                        "userId" to user.id,
                        "locationId" to locationId,
                        "email" to user.user.email,
                        "location" to locationName
                )
        )
    }

    override fun addUser() {
        findNavController().navigate(
            R.id.inviteUserFragment,
            bundleOf(
                "locationId" to locationId
            )
        )
    }

    override fun changeUserRole(user: MembersObject) = makeAdmin(user)

    private fun setupViewModel() = vm.apply {
        // Owner status goes to the adapter before users are requested, so the adapter already has
        // it when the list arrives.
        isOwner.observeNonNull(viewLifecycleOwner) {
            userAdapter.setOwnerStatus(it)
            vm.getUsers(locationId)
        }

        invitedUsers.observeNonNull(viewLifecycleOwner) {
            // The list is shown only once a first non-null result arrives.
            binding.rvUsers.visible()
            userAdapter.updateList(it)
        }

        usersListWasChanged.observeNonNull(viewLifecycleOwner) { vm.getUsers(locationId) }

        loading.observeNonNull(viewLifecycleOwner, binding.progress::showIf)

        location.observeNonNull(viewLifecycleOwner) { showLocationData(it) }
    }

    private fun showLocationData(location: Location) {
        binding.toolbar.setTitle(location.name)
        // Saved so that deleteUser can pass the location name to its dialog.
        locationName = location.name
    }
}
