/*
 * Holds one row of the `movies` table: each property maps to a NOT NULL column of the same name,
 * with `id` as the primary key.
 */
package com.galtabex.filmyar.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "movies")
data class MovieEntity (
    @PrimaryKey val id:Int,
    val name:String,
    val description:String,
    val poster:String,
    val type:Int,
    val timestamp:Long
) {
    override fun toString(): String {
        return "MovieEntity(id=$id, name='$name', description='$description', poster='$poster', type=$type, timestamp=$timestamp)"
    }
}
