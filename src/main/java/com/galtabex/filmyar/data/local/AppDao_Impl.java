/*
 * Implements AppDao against the `movies` table of one shared RoomDatabase. Writes build a
 * statement, bind the movie's fields by position and run it inside a suspending write transaction.
 * List reads are wrapped in flows keyed on the `movies` table, so they query again whenever that
 * table changes. Single-movie reads run blocking on the calling thread. Each read maps a row to
 * MovieEntity in the same field order: id, name, description, poster, type, timestamp. That order
 * is repeated in the bind code and in three separate row mappings, so a change to MovieEntity or
 * the table must be made in all four places.
 */
package com.galtabex.filmyar.data.local;

import androidx.room.util.SQLiteStatementUtil;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertAdapter;

import kotlin.coroutines.Continuation;

import androidx.room.coroutines.FlowUtil;

import kotlin.Unit;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDao_Impl implements AppDao {
  // Database every query in this class runs against, whether through DBUtil or FlowUtil.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every saveMovie call.
  private final EntityInsertAdapter<MovieEntity> __insertAdapterOfMovieEntity;

  public AppDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfMovieEntity = new EntityInsertAdapter<MovieEntity>() {
      @Override
      public String createQuery() {
        // OR REPLACE means saving a movie whose id already exists overwrites that row instead of
        // failing, so saveMovie works as both insert and update; the column list order fixes the
        // bind indices 1 to 6 below.
        return "INSERT OR REPLACE INTO `movies` (`id`,`name`,`description`,`poster`,`type`,`timestamp`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final MovieEntity entity) {
        // Parameters are 1-based and must follow the column list in the INSERT; each nullable text
        // field is bound as SQL NULL when it is null rather than passed to bindText.
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getDescription());
        }
        if (entity.getPoster() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getPoster());
        }
        // type and timestamp are primitives, so they are bound directly without a null check.
        statement.bindLong(5, entity.getType());
        statement.bindLong(6, entity.getTimestamp());
      }
    };
  }

  @Override
  public Object saveMovie(final MovieEntity entity,
      final Continuation<? super Unit> continuation) {
    // false marks the work as not read-only and true runs it in a transaction, so the insert
    // commits or rolls back as one unit; Unit is the suspend result.
    return androidx.room.util.DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfMovieEntity.insert(_connection, entity);
      return Unit.INSTANCE;
    }, continuation);
  }

  @Override
  public Object deleteMovie(final int id, final Continuation<? super Unit> continuation) {
    // Deleting an id that has no row changes nothing and raises no error.
    final String _sql = "DELETE FROM movies WHERE id = ?";
    return androidx.room.util.DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        // step executes the DELETE; its boolean result is not needed for a statement that returns
        // no rows.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        // Closing in finally releases the statement even when binding or stepping throws.
        _stmt.close();
      }
    }, continuation);
  }

  @Override
  public Flow<List<MovieEntity>> getAllMovies() {
    // Listing "movies" as the observed table makes the flow run queryAllMovies again after each
    // change to that table; false means the query is not wrapped in a transaction.
    return FlowUtil.createFlow(__db, false, new String[] {"movies"}, AppDao_Impl::queryAllMovies);
  }

  /**
   * getAllMovies' query on one connection: every saved movie, newest first. Static so that
   * androidx.room.E_2 (case 4) can call it as well.
   */
  public static List<MovieEntity> queryAllMovies(final SQLiteConnection _connection) {
    // Newest first by timestamp: rows with timestamps 100, 300 and 200 come out as 300, 200, 100.
    final String _sql = "SELECT * FROM movies ORDER BY timestamp DESC";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      // Columns are found by name, so the order SELECT * returns them in does not matter; a
      // missing column throws instead of reading the wrong field.
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
      final int _columnIndexOfPoster = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poster");
      final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
      final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
      final List<MovieEntity> _result = new ArrayList<MovieEntity>();
      while (_stmt.step()) {
        final MovieEntity _item;
        final int _tmpId;
        // id is read as a long and narrowed to int to fit the MovieEntity field.
        _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
        final String _tmpName;
        // Each nullable text column is checked with isNull first, so SQL NULL becomes Java null
        // and getText is called only on non-null values.
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName);
        }
        final String _tmpDescription;
        if (_stmt.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _stmt.getText(_columnIndexOfDescription);
        }
        final String _tmpPoster;
        if (_stmt.isNull(_columnIndexOfPoster)) {
          _tmpPoster = null;
        } else {
          _tmpPoster = _stmt.getText(_columnIndexOfPoster);
        }
        final int _tmpType;
        _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
        final long _tmpTimestamp;
        _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
        // Constructor arguments follow the same field order as the INSERT column list.
        _item = new MovieEntity(_tmpId,_tmpName,_tmpDescription,_tmpPoster,_tmpType,_tmpTimestamp);
        _result.add(_item);
      }
      // A table with no rows gives an empty list, not null.
      return _result;
    } finally {
      _stmt.close();
    }
  }

  @Override
  public Flow<List<MovieEntity>> getMovies(final int type) {
    // Same row mapping as queryAllMovies, limited to one type: passing 1 returns only rows whose
    // type column equals 1, still newest first.
    final String _sql = "SELECT * FROM movies WHERE type = ? ORDER BY timestamp DESC";
    // Bound to the same "movies" table, so a flow built for one type also runs again after writes
    // to rows of other types.
    return FlowUtil.createFlow(__db, false, new String[] {"movies"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, type);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfPoster = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poster");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
        final List<MovieEntity> _result = new ArrayList<MovieEntity>();
        while (_stmt.step()) {
          final MovieEntity _item;
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final String _tmpPoster;
          if (_stmt.isNull(_columnIndexOfPoster)) {
            _tmpPoster = null;
          } else {
            _tmpPoster = _stmt.getText(_columnIndexOfPoster);
          }
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          final long _tmpTimestamp;
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
          _item = new MovieEntity(_tmpId,_tmpName,_tmpDescription,_tmpPoster,_tmpType,_tmpTimestamp);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public MovieEntity getMovie(final int id) {
    final String _sql = "SELECT * FROM movies WHERE id = ? LIMIT 1";
    // true marks the read as read-only and false skips a transaction; the call blocks the caller
    // until the row is read.
    return androidx.room.util.DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfPoster = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poster");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
        final MovieEntity _result;
        // The query stops at one row, so only the first step is read.
        if (_stmt.step()) {
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final String _tmpPoster;
          if (_stmt.isNull(_columnIndexOfPoster)) {
            _tmpPoster = null;
          } else {
            _tmpPoster = _stmt.getText(_columnIndexOfPoster);
          }
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          final long _tmpTimestamp;
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
          _result = new MovieEntity(_tmpId,_tmpName,_tmpDescription,_tmpPoster,_tmpType,_tmpTimestamp);
        } else {
          // An id with no matching row gives null, so callers must handle a missing movie.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public boolean existsMovie(final int id) {
    // EXISTS always produces a single row with one column, holding 1 when a row with that id
    // exists and 0 otherwise.
    final String _sql = "SELECT EXISTS (SELECT 1 FROM movies WHERE id = ?)";
    return androidx.room.util.DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final boolean _result;
        if (_stmt.step()) {
          final int _tmp;
          // Any non-zero value counts as present: a stored id 5 yields 1 and so true, while an
          // unknown id yields 0 and so false.
          _tmp = (int) (_stmt.getLong(0));
          _result = _tmp != 0;
        } else {
          // Falls back to false if the query returns no row at all.
          _result = false;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Empty because every column above maps straight to a long or text value and needs no type
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
