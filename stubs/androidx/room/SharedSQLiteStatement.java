/*
 * Stand-in for androidx.room.SharedSQLiteStatement, beside the RoomDatabase stand-in: the real one
 * is served only inside an AAR with other member names. It compiles the SQL of e() once and lends
 * that statement out, one borrower at a time.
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
  public abstract String e();

  /**
   * Borrows the shared statement, compiled on first use; while it is lent out, a caller gets a
   * fresh statement of its own.
   */
  public SqliteStatement b() {
    if (!lent.compareAndSet(false, true)) {
      return database.compileStatement(e());
    }
    if (shared == null) {
      shared = database.compileStatement(e());
    }
    return shared;
  }

  /** Gives back a statement that b() returned. */
  public void h(SqliteStatement statement) {
    if (statement == shared) {
      lent.set(false);
    }
  }
}
