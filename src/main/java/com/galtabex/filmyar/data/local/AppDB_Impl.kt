package com.galtabex.filmyar.data.local

import E0.b_2
import E0.e_2

import androidx.sqlite.SQLiteConnection as a_2

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration

import y5.d_2

@Suppress("ClassName", "UNCHECKED_CAST")
class AppDB_Impl : AppDB() {
    @Volatile
    private var _appDao: AppDao? = null

    override fun createOpenDelegate(): RoomOpenDelegate {
        // Version 1 with two schema hashes. Changing MovieEntity without raising the version makes
        // the stored hash disagree and the open fails.
        val _openDelegate = object : RoomOpenDelegate(1, "23037c0e1066206bdd5620c5e029b556", "f76bb6f6ae9eec75544e76ac2699d719") {
            override fun createAllTables(connection: a_2) {
                d_2.J(connection, "CREATE TABLE IF NOT EXISTS `movies` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `poster` TEXT NOT NULL, `type` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                d_2.J(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // This hash must equal the first hash given to the delegate above, because the
                // stored value is compared with it on later opens.
                d_2.J(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '23037c0e1066206bdd5620c5e029b556')")
            }

            override fun dropAllTables(connection: a_2) {
                d_2.J(connection, "DROP TABLE IF EXISTS `movies`")
            }

            override fun onCreate(connection: a_2) {

            }

            override fun onOpen(connection: a_2) {
                // Without this, observers of the movies table would never hear of changes made
                // through this connection.
                internalInitInvalidationTracker(connection)
            }

            override fun onPreMigrate(connection: a_2) {
                // Drop the FTS content sync triggers before migrating
                val triggers = buildList {
                    connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { stmt ->
                        while (stmt.step()) {
                            add(stmt.getText(0))
                        }
                    }
                }
                // Only triggers with this prefix are dropped, and any others survive the
                // migration.
                for (trigger in triggers) {
                    if (trigger.startsWith("room_fts_content_sync_")) {
                        d_2.J(connection, "DROP TRIGGER IF EXISTS $trigger")
                    }
                }
            }

            override fun onPostMigrate(connection: a_2) {

            }

            override fun onValidateSchema(connection: a_2): RoomOpenDelegate.ValidationResult {
                val _columnsMovies = HashMap<String, b_2>(6)
                // The expected columns must mirror the CREATE TABLE statement exactly. Only id has
                // primary key position 1, and every column is NOT NULL with no default.
                _columnsMovies.put("id", b_2("id", "INTEGER", true, 1, null, 1))
                _columnsMovies.put("name", b_2("name", "TEXT", true, 0, null, 1))
                _columnsMovies.put("description", b_2("description", "TEXT", true, 0, null, 1))
                _columnsMovies.put("poster", b_2("poster", "TEXT", true, 0, null, 1))
                _columnsMovies.put("type", b_2("type", "INTEGER", true, 0, null, 1))
                _columnsMovies.put("timestamp", b_2("timestamp", "INTEGER", true, 0, null, 1))
                val _foreignKeysMovies = HashSet<E0.c_2>(0)
                val _indicesMovies = HashSet<E0.d_2>(0)
                val _infoMovies = e_2("movies", _columnsMovies, _foreignKeysMovies, _indicesMovies)

                // Read the schema the database actually has
                val _existingColumns: Map<String, b_2> = connection.prepare("PRAGMA table_info(`movies`)").use { stmt ->
                    if (!stmt.step()) {
                        // A missing table gives no columns, so validation fails and the Found text
                        // shows the table as empty.
                        emptyMap()
                    } else {
                        val nameIndex = android.support.v4.media.session.b_2.g(stmt, "name")
                        val typeIndex = android.support.v4.media.session.b_2.g(stmt, "type")
                        val notNullIndex = android.support.v4.media.session.b_2.g(stmt, "notnull")
                        val pkIndex = android.support.v4.media.session.b_2.g(stmt, "pk")
                        val defaultValueIndex = android.support.v4.media.session.b_2.g(stmt, "dflt_value")
                        buildMap {
                            do {
                                val name = stmt.getText(nameIndex)
                                val type = stmt.getText(typeIndex)
                                val notNull = stmt.getLong(notNullIndex) != 0L
                                val primaryKeyPosition = stmt.getLong(pkIndex).toInt()
                                // A column without a declared default is recorded as null, which
                                // matches the expected null defaults.
                                val defaultValue = if (stmt.isNull(defaultValueIndex)) null else stmt.getText(defaultValueIndex)
                                put(name, b_2(name, type, notNull, primaryKeyPosition, defaultValue, 2))
                            } while (stmt.step())
                        }
                    }
                }

                val _existingForeignKeys: Set<E0.c_2> = connection.prepare("PRAGMA foreign_key_list(`movies`)").use { stmt ->
                    val idIndex = android.support.v4.media.session.b_2.g(stmt, "id")
                    val seqIndex = android.support.v4.media.session.b_2.g(stmt, "seq")
                    val tableIndex = android.support.v4.media.session.b_2.g(stmt, "table")
                    val onDeleteIndex = android.support.v4.media.session.b_2.g(stmt, "on_delete")
                    val onUpdateIndex = android.support.v4.media.session.b_2.g(stmt, "on_update")
                    val mappings = d_2.X(stmt)
                    // The statement is reset because the column mappings were read from its rows
                    // first, and the loop below has to scan them again.
                    stmt.reset()
                    buildSet {
                        while (stmt.step()) {
                            // Only the first row of each foreign key starts a new entry
                            if (stmt.getLong(seqIndex) != 0L) {
                                continue
                            }
                            val id = stmt.getLong(idIndex).toInt()
                            val fromColumns = ArrayList<String>()
                            val toColumns = ArrayList<String>()
                            // Columns of a composite key share one id, so they are gathered in the
                            // order the mappings list them.
                            for (mapping in mappings.filter { it.a == id }) {
                                fromColumns.add(mapping.c)
                                toColumns.add(mapping.d)
                            }
                            add(E0.c_2(stmt.getText(tableIndex), stmt.getText(onDeleteIndex), stmt.getText(onUpdateIndex), fromColumns, toColumns))
                        }
                    }
                }

                // Null when the index information cannot be read
                val _existingIndices: Set<E0.d_2>? = connection.prepare("PRAGMA index_list(`movies`)").use { stmt ->
                    val nameIndex = android.support.v4.media.session.b_2.g(stmt, "name")
                    val originIndex = android.support.v4.media.session.b_2.g(stmt, "origin")
                    val uniqueIndex = android.support.v4.media.session.b_2.g(stmt, "unique")
                    if (nameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
                        return@use null
                    }
                    buildSet {
                        while (stmt.step()) {
                            // Origin "c" marks indices made by CREATE INDEX. Those implied by
                            // PRIMARY KEY or UNIQUE constraints are skipped, so the empty expected
                            // set still matches.
                            if ("c" != stmt.getText(originIndex)) {
                                continue
                            }
                            val index = d_2.Y(connection, stmt.getText(nameIndex), stmt.getLong(uniqueIndex) == 1L)
                                ?: return@use null
                            add(index)
                        }
                    }
                }

                val _existingMovies = e_2("movies", _existingColumns, _existingForeignKeys, _existingIndices)
                // Any difference in columns, keys or indices rejects the schema, and the message
                // prints both forms so they can be compared.
                if (!_infoMovies.equals(_existingMovies)) {
                    return RoomOpenDelegate.ValidationResult(false, "movies(com.galtabex.filmyar.data.local.MovieEntity).\n Expected:\n" + _infoMovies + "\n Found:\n" + _existingMovies)
                }
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap = HashMap<String, String>(0)
        val _viewTables = HashMap<String, MutableSet<String>>(0)
        // Movies is the only tracked table, with no shadow or view tables to map.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "movies")
    }

    override fun clearAllTables() {
        super.performClear(false, "movies")
    }

    override fun getRequiredTypeConverters(): MutableMap<Class<*>, MutableList<Class<*>>> {
        val _typeConvertersMap = HashMap<Class<*>, MutableList<Class<*>>>()
        _typeConvertersMap.put(AppDao::class.java, AppDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    override fun getRequiredAutoMigrationSpecs(): MutableSet<Class<out AutoMigrationSpec>> {
        return HashSet<Class<out AutoMigrationSpec>>()
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): MutableList<Migration> {
        val _autoMigrations = ArrayList<Migration>()
        return _autoMigrations
    }

    override fun getAppDao(): AppDao {
        // Double-checked locking on the volatile field makes every caller get the same DAO
        // instance, created at most once.
        if (this._appDao != null) {
            return this._appDao!!
        } else {
            synchronized(this) {
                if(this._appDao == null) {
                    this._appDao = AppDao_Impl(this)
                }
                return this._appDao!!
            }
        }
    }
}
