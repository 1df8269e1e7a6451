package unnamed;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * What Room's code generator writes for ChatsDatabase, by hand: an open helper that applies the
 * project's schema to a new database, and a tracker of its tables.
 */
public final class ChatsDatabase_Impl extends ChatsDatabase {
  private static final String[] TABLES =
      {"chats_view", "organizations", "chat_organization_cross_ref"};

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration
        .builder(config.context)
        .name(config.name)
        .callback(new SupportSQLiteOpenHelper.Callback(1) {
          @Override
          public void onCreate(SupportSQLiteDatabase db) {
            try (InputStream schema = ChatsViewDao.class.getResourceAsStream("schema.sql")) {
              final String text = new String(schema.readAllBytes(), StandardCharsets.UTF_8);
              // execSQL runs one statement at a time, and the schema file holds no ';' but
              // between them.
              for (String statement : text.split(";")) {
                if (!statement.isBlank()) {
                  db.execSQL(statement);
                }
              }
            } catch (IOException e) {
              throw new UncheckedIOException(e);
            }
          }

          @Override
          public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
            // There is only version 1.
          }

          @Override
          public void onOpen(SupportSQLiteDatabase db) {
            // Room runs its reads and its table tracking on the database opened here.
            mDatabase = db;
            internalInitInvalidationTracker(db);
          }
        })
        .build());
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, TABLES);
  }

  @Override
  public void clearAllTables() {
    final SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
    for (String table : TABLES) {
      db.execSQL("DELETE FROM " + table);
    }
  }
}
