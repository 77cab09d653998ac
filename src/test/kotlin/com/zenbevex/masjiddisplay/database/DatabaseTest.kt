/*
 * Checks the DAOs against a fresh in-memory database per test instance, which is closed after each
 * test. The config test replaces the operational config twice and follows both observable flows
 * across the change. The media test shows that only active rows reach MediaRepository and that
 * deleting a row removes it from the table.
 */
package com.zenbevex.masjiddisplay.database

import com.zenbevex.masjiddisplay.inMemoryDatabase
import com.zenbevex.masjiddisplay.jakartaConfig
import com.zenbevex.masjiddisplay.tv.media.MediaRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    private val db = inMemoryDatabase()

    @After
    fun close() = db.close()

    @Test
    fun replaceOperationalConfigStoresBothAndTheFlowsFollow() = runBlocking {
        val dao = db.mosqueConfigDao()
        // A new database has no config row and no prayer settings.
        assertNull(dao.get())
        assertEquals(emptyList<PrayerSettingEntity>(), dao.getPrayerSettings())

        val settings = listOf(PrayerSettingEntity("FAJR", 2, 15), PrayerSettingEntity("DHUHR", 0, 10))
        dao.replaceOperationalConfig(jakartaConfig(), settings)
        assertEquals(jakartaConfig(), dao.observe().first())
        assertEquals(settings.toSet(), dao.observePrayerSettings().first().toSet())

        // Both flows emit again after the next change.
        val configs = async { withTimeout(10_000) { dao.observe().filterNotNull().take(2).toList() } }
        val prayerSettings = async { withTimeout(10_000) { dao.observePrayerSettings().take(2).toList() } }
        // The pause lets both collectors receive their first emission before the change, so
        // take(2) sees the old and new values. The timeouts fail the test instead of hanging if a
        // second emission never comes.
        delay(300)
        dao.replaceOperationalConfig(jakartaConfig(name = "Masjid Raya"), listOf(PrayerSettingEntity("FAJR", 5, 20)))
        assertEquals("Masjid Raya", configs.await().last().name)
        // DHUHR survives even though the second replace passes only FAJR. So
        // replaceOperationalConfig updates settings per prayer and keeps those that were not
        // given.
        assertEquals(
            setOf(PrayerSettingEntity("FAJR", 5, 20), PrayerSettingEntity("DHUHR", 0, 10)),
            prayerSettings.await().last().toSet(),
        )
        // ConfigRepository reads the same DAO, so it sees the latest name.
        assertEquals("Masjid Raya", ConfigRepository(dao).config.first()?.name)
    }

    @Test
    fun mediaRepositoryListsActiveItemsWithTheirFiles() = runBlocking {
        val dir = File("/data/media")
        val dao = db.mediaItemDao()
        dao.upsert(MediaItemEntity("a", "a.png", "image/png", 10, "sum-a", null, null, 1, true))
        dao.upsert(MediaItemEntity("b", "b.jpg", "image/jpeg", 20, "sum-b", null, null, 2, false))
        // Row b is stored with its last constructor argument false, so only a is listed, with its
        // file resolved under dir and a byteSize of 10.
        val items = MediaRepository(dao, dir).activeMediaItems.first()
        assertEquals(listOf("a"), items.map { it.id })
        assertEquals(File(dir, "a.png"), items.single().file)
        assertEquals(10L, items.single().byteSize)

        // After a is deleted no active items remain, while getAll still returns the inactive b.
        dao.deleteById("a")
        assertEquals(emptyList<String>(), MediaRepository(dao, dir).activeMediaItems.first().map { it.id })
        assertEquals(listOf("b"), dao.getAll().map { it.id })
    }
}
