/*
 * Stand-in for androidx.room.RoomDatabase. The real room-runtime is served only as an AAR, so this
 * small class takes its place: it wraps an open android.database.sqlite.SQLiteDatabase and does the
 * real work through it.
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
  public void assertNotSuspendingTransaction() {
    if (!database.isOpen()) {
      throw new IllegalStateException("The database is closed");
    }
  }

  /** Begins a transaction. */
  public void beginTransaction() {
    database.beginTransaction();
  }

  /** Marks the current transaction successful, so endTransaction() commits it. */
  public void setTransactionSuccessful() {
    database.setTransactionSuccessful();
  }

  /**
   * Ends the current transaction: committed when setTransactionSuccessful() was called, rolled back
   * otherwise.
   */
  public void endTransaction() {
    database.endTransaction();
  }

  /**
   * Runs the query with its arguments bound by type and returns its cursor, which the caller
   * closes.
   */
  public Cursor query(RoomQuery query) {
    assertNotSuspendingTransaction();
    return database.rawQueryWithFactory((db, driver, editTable, program) -> {
      query.bindTo(program);
      return new SQLiteCursor(driver, editTable, program);
    }, query.getSql(), null, null);
  }

  /** Compiles a write statement; the DAO makes its open check before it borrows one. */
  SqliteStatement compileStatement(String sql) {
    return new SqliteStatement(database.compileStatement(sql));
  }
}
