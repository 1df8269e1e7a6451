package unnamed;

import android.database.sqlite.SQLiteProgram;

import java.util.Arrays;

/**
 * A read query with its arguments, each kept with its own type until the query runs: the DAO
 * compares expressions such as org_id and LIMIT that have no column affinity, where the string
 * '1' does not equal the integer 1, so arguments cannot all be bound as strings.
 */
public final class RoomQuery {
  private final String sql;

  /** Index 0 holds argument 1; an entry is null, a Long or a String. */
  private final Object[] arguments;

  private RoomQuery(String sql, int argCount) {
    this.sql = sql;
    this.arguments = new Object[argCount];
  }

  public static RoomQuery create(String sql, int argCount) {
    return new RoomQuery(sql, argCount);
  }

  public String getSql() {
    return sql;
  }

  public void bindNull(int index) {
    arguments[index - 1] = null;
  }

  public void bindLong(int index, long value) {
    arguments[index - 1] = value;
  }

  public void bindString(int index, String value) {
    arguments[index - 1] = value;
  }

  /** Binds the arguments to the compiled program, each with the type it was given. */
  public void bindTo(SQLiteProgram program) {
    for (int i = 0; i < arguments.length; i++) {
      final Object argument = arguments[i];
      if (argument == null) {
        program.bindNull(i + 1);
      } else if (argument instanceof Long) {
        program.bindLong(i + 1, (Long) argument);
      } else {
        program.bindString(i + 1, (String) argument);
      }
    }
  }

  /** Drops the arguments once the query has run; the cursor it gave no longer needs them. */
  public void release() {
    Arrays.fill(arguments, null);
  }
}
