package com.garbenia.myapplicationlatest.data.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.garbenia.myapplicationlatest.dataTransferUtils.VideoModel

class VideosLoadPaging(private val itemsList: List<VideoModel>) :
    PagingSource<Int,VideoModel>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, VideoModel> {
        return try {
            // Keys are item offsets, not page numbers: with loadSize 20, keys run 0, 20, 40.
            val pageNo: Int = params.key ?: 0
            val data =
                itemsList.slice(pageNo until minOf(pageNo + params.loadSize, itemsList.size))
            // prevKey steps back one item, not one page, so it does not match the offsets that
            // nextKey produces.
            LoadResult.Page(
                data = data,
                prevKey = if (pageNo == 0) null else pageNo - 1,
                nextKey = if (pageNo + params.loadSize < itemsList.size) pageNo + params.loadSize else null,
            )
        } catch (ex: Exception) {
            LoadResult.Error(ex)
        }
    }

    override fun getRefreshKey(state: PagingState<Int,VideoModel>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }
}
