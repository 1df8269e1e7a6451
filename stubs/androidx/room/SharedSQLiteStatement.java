/*
 * Stand-in for androidx.room.SharedSQLiteStatement, beside the RoomDatabase stand-in: the real one
 * is served only inside an AAR. It compiles the SQL of createQuery() once and lends that statement
 * out, one borrower at a time.
 */
package androidx.room;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.SqliteStatement;

public abstract class SharedSQLiteStatement {
  private final RoomDatabase database;
  private final AtomicBoolean lent = new AtomicBoolean(false);
  private volatile SqliteStatement shared;

  public SharedSQLiteStatement(RoomDatabase database) {
    this.database = database;
  }

  /** The SQL of the statement. */
  protected abstract String createQuery();

  /**
   * Borrows the shared statement, compiled on first use; while it is lent out, a caller gets a
   * fresh statement of its own.
   */
  public SqliteStatement acquire() {
    if (!lent.compareAndSet(false, true)) {
      return database.compileStatement(createQuery());
    }
    if (shared == null) {
      shared = database.compileStatement(createQuery());
    }
    return shared;
  }

  /** Gives back a statement that acquire() returned. */
  public void release(SqliteStatement statement) {
    if (statement == shared) {
      lent.set(false);
    }
  }
}
