package com.valvivio.flavor.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.prirara.renrovia.R
import com.valvivio.flavor.adapter.page.MainMessagePagerAdapter

/**
 * The messages tab of the home screen: pages the message fragments of MainMessagePagerAdapter; its buttons jump to
 * the next unread conversation, clear the unread marks and open the friends list of the message page.
 */
class MainMessageFragment : BaseFragment() {

    private val pagerAdapter by lazy { MainMessagePagerAdapter(childFragmentManager) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_main_message_tab, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ViewPager>(R.id.view_pager)!!.adapter = pagerAdapter
        view.findViewById<View>(R.id.ib_message)!!.setOnClickListener { messagePage().jumpToUnread() }
        view.findViewById<View>(R.id.ib_clear)!!.setOnClickListener { messagePage().showUnreadDialog() }
        view.findViewById<View>(R.id.ib_friends)!!.setOnClickListener { messagePage().openFriendsContact() }
    }

    private fun messagePage() = pagerAdapter.getItem(0) as MainMessageMessageFragment

    /**
     * The message page tells whether it holds unread messages: the jump-to-unread button shows only then.
     */
    fun onUserVisibilityChanged(hasUnread: Boolean) {
        view?.findViewById<View>(R.id.ib_message)?.visibility = if (hasUnread) View.VISIBLE else View.GONE
    }

    companion object {
        fun newInstance() = MainMessageFragment()
    }
}
