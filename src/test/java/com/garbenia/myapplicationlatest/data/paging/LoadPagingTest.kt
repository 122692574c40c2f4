/*
 * Checks that ImagesLoadPaging and VideosLoadPaging, refreshed at key 45, give back all 100 items
 * exactly once and in order. After the refresh, pages are prepended until prevKey is null.
 * scrollBackFrom refreshes with a load size of 60 and then prepends 20 at a time.
 */
package com.garbenia.myapplicationlatest.data.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import com.garbenia.myapplicationlatest.dataTransferUtils.ImageModel
import com.garbenia.myapplicationlatest.dataTransferUtils.VideoModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The image and video paging sources, loaded as Paging 3 loads them: a refresh, then pages before it. */
class LoadPagingTest {
    private fun <T : Any> scrollBackFrom(source: PagingSource<Int, T>, key: Int): List<T> = runBlocking {
        var page = source.load(LoadParams.Refresh(key, 60, false)) as LoadResult.Page
        val items = page.data.toMutableList()
        while (page.prevKey != null) {
            page = source.load(LoadParams.Prepend(page.prevKey!!, 20, false)) as LoadResult.Page
            // Inserting at index 0 keeps source order, since each prepended page comes before
            // everything already held.
            items.addAll(0, page.data)
        }
        items
    }

    @Test
    fun scrollingBackFromALaterRefreshListsEachItemOnce() {
        val images = (0 until 100).map { ImageModel("image$it", "image $it", 1) }
        val videos = (0 until 100).map { VideoModel("video$it", "video $it", 1, 1L) }

        // Equality with the full source list fails on any gap, repeat or reordering.
        assertEquals(images, scrollBackFrom(ImagesLoadPaging(images), 45))
        assertEquals(videos, scrollBackFrom(VideosLoadPaging(videos), 45))
    }
}
