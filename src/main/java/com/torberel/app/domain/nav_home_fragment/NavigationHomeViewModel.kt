/*
 * Declares a view model with no members of its own, inheriting everything from BaseViewModel.
 */
package com.torberel.app.domain.nav_home_fragment

import com.torberel.app.base.BaseViewModel

class NavigationHomeViewModel : BaseViewModel() {
}
