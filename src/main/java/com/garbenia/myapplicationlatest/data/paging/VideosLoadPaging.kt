package com.garbenia.myapplicationlatest.data.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.garbenia.myapplicationlatest.dataTransferUtils.VideoModel

class VideosLoadPaging(private val itemsList: List<VideoModel>) :
    PagingSource<Int,VideoModel>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, VideoModel> {
        return try {
            // Keys are item offsets, not page numbers: with loadSize 20, keys run 0, 20, 40.
            val offset: Int = params.key ?: 0
            // A prepend key is the offset where the loaded pages begin, so that page is the
            // loadSize items before it (fewer at the start of the list).
            val start = if (params is LoadParams.Prepend) maxOf(0, offset - params.loadSize) else offset
            val data =
                itemsList.slice(start until if (params is LoadParams.Prepend) offset else minOf(offset + params.loadSize, itemsList.size))
            LoadResult.Page(
                data = data,
                prevKey = if (start == 0) null else start,
                nextKey = if (start + data.size < itemsList.size) start + data.size else null,
            )
        } catch (ex: Exception) {
            LoadResult.Error(ex)
        }
    }

    override fun getRefreshKey(state: PagingState<Int,VideoModel>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }
}
