/*
 * Runs the app's Room DAO against an in-memory AppDatabase. A fresh database is built for each
 * test instance, so no rows carry over between tests. first() takes the DAO flow's current list
 * and stops collecting.
 */
package com.garbenia.myapplicationlatest.db

import android.app.Application
import androidx.room.Room
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The recent connections that the home screen lists, as the app's Room DAO stores and reads them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConnectionsDaoTest {
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()

    @Test
    fun recentConnectionsComeNewestFirstAndAtMostFive() = runBlocking {
        val dao = database.connectionsDao()
        (1..6).forEach { dao.insertConnections(ConnectionsDto("Phone $it", if (it % 2 == 0) "sent" else "received")) }

        val recent = dao.getAllConnections().first()

        // Rows 1 to 6 were inserted with even numbers as "sent"; newest first and capped at five,
        // Phone 1 drops out, and Phone 6 is "sent".
        assertEquals(listOf("Phone 6", "Phone 5", "Phone 4", "Phone 3", "Phone 2"), recent.map { it.name })
        assertEquals("sent", recent.first().type)
    }

    @Test
    fun savingAStoredIdReplacesTheRow() = runBlocking {
        val dao = database.connectionsDao()
        dao.insertConnections(ConnectionsDto("Phone", "sent"))
        val stored = dao.getAllConnections().first().single()

        // copy keeps the generated id, so this insert replaces the stored row instead of adding a
        // second.
        dao.insertConnections(stored.copy(type = "received"))

        // Equality with a new ConnectionsDto carrying the stored id shows a single row left, with
        // the new type.
        assertEquals(listOf(ConnectionsDto("Phone", "received", stored.id)), dao.getAllConnections().first())
    }
}
