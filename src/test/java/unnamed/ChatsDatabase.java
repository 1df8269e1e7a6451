package unnamed;

import androidx.room.RoomDatabase;

/**
 * The caller's Room database, as an app declares it. Room's builder creates it from
 * ChatsDatabase_Impl, which it finds by that name.
 */
public abstract class ChatsDatabase extends RoomDatabase {
}
