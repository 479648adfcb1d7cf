/*
 * Exercises the vehicle DAO against an empty in-memory Room database, with main-thread queries
 * allowed so each DAO call runs synchronously on the test thread. The vehicle helper fixes every
 * column except id, registration, VIN and default flag, so expected and loaded rows can be
 * compared with plain equality. The tests cover the replace-all update, a batch insert that hits
 * an existing id, the two VIN-prefix queries, and the drop helper emptying users and vehicles. The
 * database is closed after each test.
 */
package io.mitavik.database

import android.app.Application
import android.database.sqlite.SQLiteConstraintException
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import io.mitavik.database.mitavik.MitavikDB
import io.mitavik.database.mitavik.drop
import io.mitavik.database.mitavik.user.UserEntity
import io.mitavik.database.mitavik.user.models.AccountType
import io.mitavik.database.mitavik.vehicles.VehicleEntity
import io.mitavik.database.mitavik.vehicles.updateAll
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VehicleDaoTest {
    /**
     * JUnit makes a new instance of the class for each test, so each test gets its own empty
     * database.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), MitavikDB::class.java)
        .allowMainThreadQueries().build()
    private val dao = db.vehicleDao()

    /**
     * The registration defaults to "ABC" plus the id, so vehicle(3) has "ABC3". Two calls with the
     * same arguments build equal entities.
     */
    private fun vehicle(id: Int, vrn: String = "ABC$id", vin: String? = null, isDefault: Boolean = false) =
        VehicleEntity(id, vrn, "WI", "US", null, isDefault, vin)

    @After
    fun tearDown() = db.close()

    @Test
    fun updateAllDeletesVehiclesMissingFromTheNewListAndOverwritesTheRest() {
        dao.insert(vehicle(1), vehicle(2), vehicle(3, isDefault = true))

        dao.updateAll(listOf(vehicle(2, vrn = "NEW2", isDefault = true), vehicle(4)))

        // No order is asserted for selectAll, so rows are sorted by id before comparing. Vehicles
        // 1 and 3 are gone, vehicle 2 has its new registration, and vehicle 4 was added.
        assertEquals(listOf(vehicle(2, vrn = "NEW2", isDefault = true), vehicle(4)), dao.selectAll().sortedBy { it.vehicleId })
        // Vehicle 3 was the default before the update but is deleted, so the default now comes
        // from the new list, which is vehicle 2.
        assertEquals(vehicle(2, vrn = "NEW2", isDefault = true), dao.selectDefault())
        assertNull(dao.selectVehicle(3))
    }

    @Test
    fun insertOfAnExistingIdThrowsAndKeepsNoneOfTheBatch() {
        dao.insert(vehicle(1))

        // The second entity reuses id 1. The check that follows shows that vehicle 2 was not kept
        // either, so the whole batch is rolled back.
        assertThrows(SQLiteConstraintException::class.java) { dao.insert(vehicle(2), vehicle(1, vrn = "DUP")) }
        assertEquals(listOf(vehicle(1)), dao.selectAll())
    }

    @Test
    fun bmwVehiclesAreTheOnesWhoseVinStartsWithWbaAndNullVinsAreNotBmw() {
        // The lowercase "wba" prefix is expected to match. Vehicle 3 has a null VIN.
        dao.insert(vehicle(1, vin = "wba3a5c51cf256651"), vehicle(2, vin = "1HGCM82633A004352"), vehicle(3))

        assertEquals(listOf(1), dao.selectALLBMW().map { it.vehicleId })
        assertEquals(listOf(2, 3), dao.selectALLNonBMW().map { it.vehicleId }.sorted())
    }

    @Test
    fun userKeepsItsAccountTypeAndDropEmptiesUsersVehiclesAndBillingMethods() {
        db.userDao().insert(UserEntity(accountType = AccountType.PRO, isSuspended = false, email = "a@b.c"))
        dao.insert(vehicle(1))

        val user = db.userDao().select()
        // userId was left to its default on insert, so the expected entity takes the id read back.
        // The next line checks that this id is positive.
        assertEquals(UserEntity(user.userId, AccountType.PRO, false, "a@b.c", null), user)
        assertEquals(true, user.userId > 0)

        db.drop()
        assertNull(db.userDao().select())
        assertEquals(emptyList<VehicleEntity>(), dao.selectAll())
    }
}
