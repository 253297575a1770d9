/*
 * Tests the Room DAO against a database built the way the app builds it, with main-thread queries
 * allowed. One test saves, replaces, queries and deletes rows and checks their order. The other
 * collects a flow of all movies and checks that it emits again after an insert. Each test instance
 * opens its own database and close releases it afterwards.
 */
package com.galtabex.filmyar.data

import androidx.room.Room
import com.galtabex.filmyar.data.local.AppDB
import com.galtabex.filmyar.data.local.MovieEntity
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDaoTest {
    // Built as the app builds it, on the hand-written AppDB_Impl.
    private val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDB::class.java, "movies_db")
        .allowMainThreadQueries()
        .fallbackToDestructiveMigration()
        .build()
    private val dao = db.appDao

    /**
     * Text fields derive from the id, so rows are told apart by id alone. The type and timestamp
     * arguments are what the queries filter and order on.
     */
    private fun movie(id: Int, type: Int, timestamp: Long) =
        MovieEntity(id, "name $id", "description $id", "/images/poster-$id.png", type, timestamp)

    @After
    fun close() = db.close()

    @Test
    fun savesQueriesAndDeletesNewestFirst() = runBlocking {
        dao.saveMovie(movie(1, 1, 100))
        dao.saveMovie(movie(2, 2, 300))
        dao.saveMovie(movie(3, 1, 200))
        // Saving an existing id replaces the row.
        dao.saveMovie(movie(1, 1, 400).copy(name = "renamed"))

        // Newest timestamp first: id 1 (now 400), id 2 (300), id 3 (200). Filtering on type 1
        // below leaves ids 1 and 3.
        assertEquals(listOf(1, 2, 3), dao.getAllMovies().first().map { it.id })
        assertEquals(listOf(1, 3), dao.getMovies(1).first().map { it.id })
        assertEquals("renamed", dao.getMovie(1)!!.name)
        assertTrue(dao.existsMovie(2))

        dao.deleteMovie(2)
        assertFalse(dao.existsMovie(2))
        assertNull(dao.getMovie(2))
        assertEquals(listOf(1, 3), dao.getAllMovies().first().map { it.id })
    }

    @Test
    fun flowEmitsAgainWhenTheTableChanges() = runBlocking {
        dao.saveMovie(movie(5, 2, 10))
        // take(2) stops collecting after the initial list and one further emission.
        val lists = async { dao.getAllMovies().take(2).toList() }
        // Wait for the first emission before changing the table.
        while (dao.getAllMovies().first().isEmpty()) Unit
        // Gives the async collector time to take its first list before the insert, so that list is
        // [5] rather than [6, 5].
        Thread.sleep(200)
        dao.saveMovie(movie(6, 2, 20))
        // The second list is [6, 5] because id 6 has timestamp 20, newer than 10.
        assertEquals(listOf(listOf(5), listOf(6, 5)), lists.await().map { list -> list.map { it.id } })
    }
}
