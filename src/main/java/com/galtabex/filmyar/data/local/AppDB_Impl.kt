package com.galtabex.filmyar.data.local

import androidx.sqlite.SQLiteConnection

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.getColumnIndex
import androidx.sqlite.execSQL

@Suppress("ClassName", "UNCHECKED_CAST")
class AppDB_Impl : AppDB() {
    /**
     * Volatile so that a DAO assigned inside the synchronized block is visible to threads that
     * read it on the unlocked fast path.
     */
    @Volatile
    private var _appDao: AppDao? = null

    override fun createOpenDelegate(): RoomOpenDelegate {
        // Schema version 1; the first identity string is the one createAllTables writes into
        // room_master_table, so the two must change together.
        val _openDelegate = object : RoomOpenDelegate(1, "23037c0e1066206bdd5620c5e029b556", "f797a194252595a964cbbd4ba6cdb62e") {
            override fun createAllTables(connection: SQLiteConnection) {
                // Every column is NOT NULL and `id` is the primary key, matching the expected
                // columns in onValidateSchema; changing one without the other makes validation
                // fail.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `movies` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `poster` TEXT NOT NULL, `type` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE on the fixed key 42 keeps a single identity row, so running
                // this again overwrites it instead of adding a second row.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '23037c0e1066206bdd5620c5e029b556')")
            }

            override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `movies`")
            }

            override fun onCreate(connection: SQLiteConnection) {

            }

            override fun onOpen(connection: SQLiteConnection) {
                // Required on every open so the tracker can observe writes to `movies`.
                internalInitInvalidationTracker(connection)
            }

            override fun onPreMigrate(connection: SQLiteConnection) {
                // Drop the FTS content sync triggers before migrating
                val triggers = buildList {
                    // All trigger names are collected into a list first, so the reading statement
                    // is closed before any DROP changes sqlite_master.
                    connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { stmt ->
                        while (stmt.step()) {
                            add(stmt.getText(0))
                        }
                    }
                }
                for (trigger in triggers) {
                    if (trigger.startsWith("room_fts_content_sync_")) {
                        connection.execSQL("DROP TRIGGER IF EXISTS $trigger")
                    }
                }
            }

            override fun onPostMigrate(connection: SQLiteConnection) {

            }

            override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                // The last argument 1 marks these columns as coming from the entity definition;
                // columns read back from the database below use 2.
                val _columnsMovies = HashMap<String, TableInfo.Column>(6)
                // Primary key position 1 puts `id` first in the key; 0 on the other columns means
                // they are not part of it.
                _columnsMovies.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsMovies.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
                _columnsMovies.put("description", TableInfo.Column("description", "TEXT", true, 0, null, 1))
                _columnsMovies.put("poster", TableInfo.Column("poster", "TEXT", true, 0, null, 1))
                _columnsMovies.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, 1))
                _columnsMovies.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1))
                val _foreignKeysMovies = HashSet<TableInfo.ForeignKey>(0)
                val _indicesMovies = HashSet<TableInfo.Index>(0)
                val _infoMovies = TableInfo("movies", _columnsMovies, _foreignKeysMovies, _indicesMovies)

                // Read the schema the database actually has
                val _existingColumns: Map<String, TableInfo.Column> = connection.prepare("PRAGMA table_info(`movies`)").use { stmt ->
                    if (!stmt.step()) {
                        // No rows means the table does not exist, and the resulting empty column
                        // map makes the final comparison fail.
                        emptyMap()
                    } else {
                        val nameIndex = getColumnIndex(stmt, "name")
                        val typeIndex = getColumnIndex(stmt, "type")
                        val notNullIndex = getColumnIndex(stmt, "notnull")
                        val pkIndex = getColumnIndex(stmt, "pk")
                        val defaultValueIndex = getColumnIndex(stmt, "dflt_value")
                        buildMap {
                            // do-while because the step in the condition above already moved onto
                            // the first row.
                            do {
                                val name = stmt.getText(nameIndex)
                                val type = stmt.getText(typeIndex)
                                val notNull = stmt.getLong(notNullIndex) != 0L
                                val primaryKeyPosition = stmt.getLong(pkIndex).toInt()
                                val defaultValue = if (stmt.isNull(defaultValueIndex)) null else stmt.getText(defaultValueIndex)
                                put(name, TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, 2))
                            } while (stmt.step())
                        }
                    }
                }

                // Foreign key column mappings are read in one pass, then reset rewinds the
                // statement so the loop below starts again from the first row.
                val _existingForeignKeys: Set<TableInfo.ForeignKey> = connection.prepare("PRAGMA foreign_key_list(`movies`)").use { stmt ->
                    val idIndex = getColumnIndex(stmt, "id")
                    val seqIndex = getColumnIndex(stmt, "seq")
                    val tableIndex = getColumnIndex(stmt, "table")
                    val onDeleteIndex = getColumnIndex(stmt, "on_delete")
                    val onUpdateIndex = getColumnIndex(stmt, "on_update")
                    val mappings = SchemaReader.readForeignKeyFieldMappings(stmt)
                    stmt.reset()
                    buildSet {
                        while (stmt.step()) {
                            // Only the first row of each foreign key starts a new entry
                            if (stmt.getLong(seqIndex) != 0L) {
                                continue
                            }
                            // For a two-column key with id 0 the rows have seq 0 and 1, so only
                            // seq 0 adds an entry, and the filter collects both column pairs into
                            // it.
                            val id = stmt.getLong(idIndex).toInt()
                            val fromColumns = ArrayList<String>()
                            val toColumns = ArrayList<String>()
                            for (mapping in mappings.filter { it.id == id }) {
                                fromColumns.add(mapping.from)
                                toColumns.add(mapping.to)
                            }
                            add(TableInfo.ForeignKey(stmt.getText(tableIndex), stmt.getText(onDeleteIndex), stmt.getText(onUpdateIndex), fromColumns, toColumns))
                        }
                    }
                }

                // Null when the index information cannot be read
                val _existingIndices: Set<TableInfo.Index>? = connection.prepare("PRAGMA index_list(`movies`)").use { stmt ->
                    val nameIndex = getColumnIndex(stmt, "name")
                    val originIndex = getColumnIndex(stmt, "origin")
                    val uniqueIndex = getColumnIndex(stmt, "unique")
                    // A missing column gives index -1, and the whole index set becomes null.
                    if (nameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
                        return@use null
                    }
                    buildSet {
                        while (stmt.step()) {
                            // Only indices with origin "c", made by CREATE INDEX, are compared;
                            // those made by PRIMARY KEY or UNIQUE constraints are skipped.
                            if ("c" != stmt.getText(originIndex)) {
                                continue
                            }
                            // If any index cannot be read, the whole set becomes null instead of
                            // being returned partly filled.
                            val index = SchemaReader.readIndex(connection, stmt.getText(nameIndex), stmt.getLong(uniqueIndex) == 1L)
                                ?: return@use null
                            add(index)
                        }
                    }
                }

                val _existingMovies = TableInfo("movies", _existingColumns, _existingForeignKeys, _existingIndices)
                // Columns, foreign keys and indices are all compared, and the failure message
                // prints the expected and found schema side by side.
                if (!_infoMovies.equals(_existingMovies)) {
                    return RoomOpenDelegate.ValidationResult(false, "movies(com.galtabex.filmyar.data.local.MovieEntity).\n Expected:\n" + _infoMovies + "\n Found:\n" + _existingMovies)
                }
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // There are no shadow tables and no views, so only `movies` itself is tracked.
        val _shadowTablesMap = HashMap<String, String>(0)
        val _viewTables = HashMap<String, MutableSet<String>>(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "movies")
    }

    override fun clearAllTables() {
        super.performClear(false, "movies")
    }

    override fun getRequiredTypeConverters(): MutableMap<Class<*>, MutableList<Class<*>>> {
        val _typeConvertersMap = HashMap<Class<*>, MutableList<Class<*>>>()
        // Only AppDao is listed, and AppDao_Impl supplies its converter list.
        _typeConvertersMap.put(AppDao::class.java, AppDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    override fun getRequiredAutoMigrationSpecs(): MutableSet<Class<out AutoMigrationSpec>> {
        // Empty, because no auto-migration spec is needed.
        return HashSet<Class<out AutoMigrationSpec>>()
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): MutableList<Migration> {
        // No auto-migrations are supplied.
        val _autoMigrations = ArrayList<Migration>()
        return _autoMigrations
    }

    override fun getAppDao(): AppDao {
        // Fast path without a lock once the DAO exists.
        if (this._appDao != null) {
            return this._appDao!!
        } else {
            synchronized(this) {
                // Checked again under the lock, so two threads that both pass the first check
                // still create only one instance.
                if(this._appDao == null) {
                    this._appDao = AppDao_Impl(this)
                }
                return this._appDao!!
            }
        }
    }
}
