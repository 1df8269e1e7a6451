/*
 * Stand-in for androidx.room.RoomDatabase. The real room-runtime is served only as an AAR, and its
 * classes have none of the members the DAO calls, so this small class takes its place: it wraps an
 * open android.database.sqlite.SQLiteDatabase and does the real work through it.
 */
package androidx.room;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import unnamed.RoomQuery;
import unnamed.SqliteStatement;

public class RoomDatabase {
  private final SQLiteDatabase database;

  /** Takes a database whose tables already exist. */
  public RoomDatabase(SQLiteDatabase database) {
    this.database = database;
  }

  /** The check made before each access: the database must still be open. */
  public void n0() {
    if (!database.isOpen()) {
      throw new IllegalStateException("The database is closed");
    }
  }

  /** Begins a transaction. */
  public void o0() {
    database.beginTransaction();
  }

  /** Marks the current transaction successful, so u0() commits it. */
  public void P0() {
    database.setTransactionSuccessful();
  }

  /** Ends the current transaction: committed when P0() was called, rolled back otherwise. */
  public void u0() {
    database.endTransaction();
  }

  /**
   * Runs the query with its arguments bound by type and returns its cursor, which the caller
   * closes.
   */
  public Cursor L0(RoomQuery query) {
    n0();
    return database.rawQueryWithFactory((db, driver, editTable, program) -> {
      query.bindTo(program);
      return new SQLiteCursor(driver, editTable, program);
    }, query.getSql(), null, null);
  }

  /** Compiles a write statement; the DAO makes its n0() check before it borrows one. */
  SqliteStatement compileStatement(String sql) {
    return new SqliteStatement(database.compileStatement(sql));
  }
}
