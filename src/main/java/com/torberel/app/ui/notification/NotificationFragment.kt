/*
 * Shows a paged list of notifications, switching between the list and an empty state and mirroring
 * its loading flag to a shared home view model. setupView wires pull-to-refresh and back handling,
 * then calls setupListView to attach the adapter and paging, and setupViewModel to subscribe to
 * notifications, loading and date format before requesting the format and the first page. The
 * latest date format string is kept in a field and handed to the adapter whenever it changes.
 */
package com.torberel.app.ui.notification

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import com.torberel.app.base.BaseFragment
import com.torberel.app.base.OnBackPressedEnabled
import com.torberel.app.databinding.FragmentNotificationBinding
import com.torberel.app.domain.nav_home_fragment.NavigationHomeViewModel
import com.torberel.app.domain.notification.NotificationsListViewModel
import com.torberel.app.ui.notification.adapter.NotificationAdapter
import com.torberel.app.ui.notification.adapter.NotificationListener
import com.torberel.app.ui.notification.model.NotificationUiModel
import com.torberel.app.utils.extensions.gone
import com.torberel.app.utils.extensions.observeNonNull
import com.torberel.app.utils.extensions.showIf
import com.torberel.app.utils.extensions.state
import com.torberel.app.utils.extensions.visible
import com.torberel.app.utils.paging.paginate
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationFragment :
    BaseFragment<FragmentNotificationBinding>(),
    NotificationListener {

    val viewModel: NotificationsListViewModel by viewModel()
    private val notificationAdapter = NotificationAdapter(this)
    private var dateFormatStroke = ""
    /**
     * Obtained with sharedViewModel, so it is scoped to the host activity rather than this
     * fragment.
     */
    private val navHomeViewModel by sharedViewModel<NavigationHomeViewModel>()


    override fun setupView(binder: FragmentNotificationBinding) {
        with(binder) {
            swipeRefresh.setOnRefreshListener {
                // Pagination is reset before the fetch so the refresh does not continue from the
                // last loaded page.
                viewModel.resetPagination()
                viewModel.fetchNotifications()
            }

            val callback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    object : OnBackPressedEnabled {
                        override fun isEnabled(boolean: Boolean) {
                            isEnabled = boolean
                        }
                    }
                    // Back press is always consumed here and calls parent.finish() instead of
                    // popping the fragment.
                    parent.finish()
                }
            }
            onBackPressed(callback)
        }
        setupListView()
        setupViewModel()
    }

    override val vm: NotificationsListViewModel
        get() = viewModel

    override val inflater: (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> FragmentNotificationBinding
        get() = FragmentNotificationBinding::inflate

    private fun setupListView() = with(binding.rvNotification) {
        layoutManager = LinearLayoutManager(context)
        adapter = notificationAdapter
        // One fetch call serves paging, pull-to-refresh (from offset 0) and the first load.
        paginate {
            viewModel.fetchNotifications()
        }
    }

    private fun setupViewModel() = vm?.run {
        notifications
            .observeNonNull(viewLifecycleOwner) { sensors ->
                updateScreenState(sensors.state())
                notificationAdapter.updateList(sensors)
            }

        loading
            .observeNonNull(viewLifecycleOwner) {
                // The host screen sees the same loading flag; when it turns false the swipe
                // spinner is stopped too.
                navHomeViewModel.loading.postValue(it)
                if (!it) hideAllLoaders()
                binding.progressNotification.showIf(it)
            }

        // The format is stored first so the adapter and field hold the same value.
        dateFormat.observeNonNull(viewLifecycleOwner) {
            dateFormatStroke = it
            notificationAdapter.setDateFormat(dateFormatStroke)
        }

        // Both requests run after all observers are attached, so their results reach the screen.
        getFormat()
        fetchNotifications()
    }

    private fun hideAllLoaders() {
        binding.swipeRefresh.isRefreshing = false
        binding.progressNotification.gone()
    }

    private fun updateScreenState(state: Int) = with(binding) {
        // Only state 1 shows the list; any other value hides it and shows emptyState.
        when (state) {
            1 -> {
                rvNotification.visible()
                emptyState.gone()
            }
            else -> {
                rvNotification.gone()
                emptyState.visible()
            }
        }
    }

    override fun onNotificationClicked(notification: NotificationUiModel.Notification) {
    }
}
