/*
 * Shared Room writes for any entity type T; inserts replace rows whose key conflicts, while
 * updates and deletes match existing rows by primary key.
 */
package app.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

interface BaseDao<T> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(model: T)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(models: List<T>?)

    @Update
    fun update(model: T)

    @Update
    fun update(models: List<T>?)

    @Delete
    fun delete(model: T)

    @Delete
    fun delete(models: List<T>?)
}
