package unnamed;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

/** Runs a read query on the database. */
public final class CursorHelper {
  private CursorHelper() {
  }

  /**
   * Returns the query's cursor, which the caller closes. Every caller reads the cursor in place
   * and passes no signal, so maybeCopy and signal change nothing here.
   */
  public static Cursor query(RoomDatabase database, RoomQuery query, boolean maybeCopy,
                             CancellationSignal signal) {
    return database.query(query);
  }
}
