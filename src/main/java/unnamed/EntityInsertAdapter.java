package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Inserts one entity with the statement that createQuery() gives. It is a shared statement, so the
 * SQL is compiled once and reused by every insert(), and a call that overlaps another one gets a
 * statement of its own instead of rebinding the one in use.
 */
public abstract class EntityInsertAdapter<T> extends SharedSQLiteStatement {
  public EntityInsertAdapter(RoomDatabase database) {
    super(database);
  }

  /** Binds every placeholder of createQuery() from the entity. */
  protected abstract void bind(SqliteStatement statement, T entity);

  public final void insert(T entity) {
    final SqliteStatement statement = acquire();
    try {
      bind(statement, entity);
      statement.executeInsert();
    } finally {
      release(statement);
    }
  }
}
