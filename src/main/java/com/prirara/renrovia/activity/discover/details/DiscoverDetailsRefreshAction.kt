/*
 * Refresh callback that asks the view model to reload the detail first, then the comments.
 */
package com.prirara.renrovia.activity.discover.details

class DiscoverDetailsRefreshAction(private val viewModel: DiscoverDetailsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.loadDetail()
        viewModel.loadComments()
    }

}
