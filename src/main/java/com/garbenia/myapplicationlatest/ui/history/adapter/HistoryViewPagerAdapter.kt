package com.garbenia.myapplicationlatest.ui.history.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.garbenia.myapplicationlatest.ui.history.fragment.AppsHistoryFragment
import com.garbenia.myapplicationlatest.ui.history.fragment.AudiosHistoryFragment
import com.garbenia.myapplicationlatest.ui.history.fragment.ContactsHistoryFragment
import com.garbenia.myapplicationlatest.ui.history.fragment.FilesHistoryFragment
import com.garbenia.myapplicationlatest.ui.history.fragment.ImagesHistoryFragment
import com.garbenia.myapplicationlatest.ui.history.fragment.VideosHistoryFragment

/** History tabs in HistoryFragment's order: images, videos, files, audios, contacts, apps. */
class HistoryViewPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> ImagesHistoryFragment()
            1 -> VideosHistoryFragment()
            2 -> FilesHistoryFragment()
            3 -> AudiosHistoryFragment()
            4 -> ContactsHistoryFragment()
            5 -> AppsHistoryFragment()
            else -> ImagesHistoryFragment()
        }
    }

    override fun getItemCount(): Int = 6
}
