/*
 * Supplies the six pages of a ViewPager2 host, creating a new gallery fragment for each page index
 * in a fixed order: photos, videos, files, audio, contacts, apps.
 */
package com.garbenia.myapplicationlatest.ui.gallery.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.garbenia.myapplicationlatest.ui.gallery.fragments.appfragment.AppsFragment
import com.garbenia.myapplicationlatest.ui.gallery.fragments.audiofragment.AudiosFragment
import com.garbenia.myapplicationlatest.ui.gallery.fragments.contactfragment.ContactsFragment
import com.garbenia.myapplicationlatest.ui.gallery.fragments.filesfragment.FilesFragment
import com.garbenia.myapplicationlatest.ui.gallery.fragments.photofragment.PhotosFragment
import com.garbenia.myapplicationlatest.ui.gallery.fragments.videofragment.VideosFragment

class ViewPagerAdapter(fragment: FragmentActivity) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> PhotosFragment()
            1 -> VideosFragment()
            2 -> FilesFragment()
            3 -> AudiosFragment()
            4 -> ContactsFragment()
            // Any position outside 0 to 5 falls back to a photos page, though the pager only asks
            // for positions below getItemCount.
            5 -> AppsFragment()
            else -> PhotosFragment()
        }
    }

    /**
     * This count must match the branches in createFragment; raising it without adding a branch
     * adds pages that show photos.
     */
    override fun getItemCount(): Int {
        return 6
    }
}
