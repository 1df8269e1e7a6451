package unnamed;

import android.database.Cursor;

/** Looks up result columns by name. */
public final class ColumnIndexes {
  private ColumnIndexes() {
  }

  /** Returns the index of the named column, or -1 when the cursor has no such column. */
  public static int getColumnIndex(Cursor cursor, String name) {
    return cursor.getColumnIndex(name);
  }
}
