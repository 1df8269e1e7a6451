package unnamed;

import android.database.sqlite.SQLiteStatement;

/**
 * A compiled statement over Android's SQLiteStatement. Bindings stay in place between executions,
 * so a caller that reuses one statement rebinds every index before each run.
 */
public final class SqliteStatement {
  private final SQLiteStatement statement;

  public SqliteStatement(SQLiteStatement statement) {
    this.statement = statement;
  }

  public void bindLong(int index, long value) {
    statement.bindLong(index, value);
  }

  public void bindNull(int index) {
    statement.bindNull(index);
  }

  public void bindString(int index, String value) {
    statement.bindString(index, value);
  }

  /** Returns the number of rows the UPDATE or DELETE changed. */
  public int executeUpdateDelete() {
    return statement.executeUpdateDelete();
  }

  /** Returns the row id of the inserted row, or -1 when nothing was inserted. */
  public long executeInsert() {
    return statement.executeInsert();
  }
}
