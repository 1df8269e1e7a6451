package unnamed;

import android.database.Cursor;

import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The example: a caller's use of the DAO on a few chats of its own, every method once, each result
 * printed. Run it with `mvn -q test -Dtest=ChatsViewExample`; its name keeps it out of the normal
 * test run. The tests open their database and read their cursors with the helpers here.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatsViewExample {
  /** Opens a new in-memory Room database with the project's schema. */
  static ChatsDatabase openDatabase() {
    // Robolectric runs the tests on the main thread, where Room refuses queries unless allowed.
    return Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ChatsDatabase.class)
        .allowMainThreadQueries()
        .build();
  }

  /**
   * A chat of the given state, among "hidden", "muted", "pinned", "blocked" and "left" (not a
   * member); the optional url, response time, first unseen row and profile stay null.
   */
  static ChatView chat(long internalId, String chatId, String addresseeId, Integer namespace,
                       int unseen, long sortTime, String... states) {
    final List<String> state = Arrays.asList(states);
    return new ChatView(internalId, chatId, namespace, null, unseen, addresseeId, null, null, 0L, 0,
        state.contains("muted"), false, !state.contains("left"), 2, state.contains("blocked"), false,
        2, true, false, false, null, false, sortTime, "Chat " + chatId, state.contains("pinned"),
        state.contains("hidden"), sortTime, 1L, sortTime);
  }

  /** Reads the chat_id of every row, in order, and closes the cursor. */
  static List<String> chatIds(Cursor cursor) {
    final List<String> ids = new ArrayList<>();
    try {
      while (cursor.moveToNext()) {
        ids.add(cursor.getString(cursor.getColumnIndexOrThrow("chat_id")));
      }
    } finally {
      cursor.close();
    }
    return ids;
  }

  @Test
  public void run() {
    final ChatsDatabase database = openDatabase();
    final SupportSQLiteDatabase sqlite = database.getOpenHelper().getWritableDatabase();
    final ChatsViewDao dao = new ChatsViewDaoImpl(database);

    // Organization 10 is public, 20 is private; the DAO only reads these two tables.
    sqlite.execSQL("INSERT INTO organizations (organization_id, is_public) VALUES (?, ?), (?, ?)",
        new Object[] {10, 1, 20, 0});
    sqlite.execSQL("INSERT INTO chat_organization_cross_ref (chat_internal_id, organization_id)"
        + " VALUES (?, ?), (?, ?)", new Object[] {1, 10, 5, 20});

    dao.insert(chat(1, "alice", "u-alice", 1, 3, 100, "pinned"));
    dao.insert(chat(2, "bob", "u-bob", 2, 5, 200, "muted"));
    dao.insert(chat(3, "carol", "u-carol", 1, 7, 300));
    dao.insert(chat(4, "dave", null, null, 2, 400));
    dao.insert(chat(5, "erin", "u-erin", 3, 4, 50, "pinned"));
    final ChatView saved = dao.findByChatId("dave");
    System.out.println("saved chat read back: id=" + saved.getChatInternalId() + " chat_id="
        + saved.getChatId() + " name=" + saved.getDisplayName() + " unseen=" + saved.getUnseen()
        + " namespace=" + saved.getNamespace() + " addressee=" + saved.getAddresseeId() + " url="
        + saved.getUrl());

    System.out.println("hide carol: " + dao.updateHidden("carol", true) + " row changed");

    System.out.println("by chat id bob: " + dao.findByChatId("bob").getDisplayName()
        + ", by addressee u-alice: " + dao.getChatByAddresseeId("u-alice").getChatId()
        + ", by internal id 5: " + dao.getChatByInternalId(5).getChatId()
        + ", by chat id nobody: " + dao.findByChatId("nobody"));

    System.out.println("u-bob -> " + dao.getInternalIdByAddresseeId("u-bob") + ", erin -> "
        + dao.getChatInternalIdByChatId("erin") + ", 1 -> " + dao.getAddresseeIdByInternalId(1));

    final ChatView.ChatSummary summary = dao.getChatSummary(2);
    System.out.println("summary of 2: chat_id=" + summary.getChatId() + " flags="
        + summary.getFlags() + " unseen=" + summary.getUnseen());

    System.out.println("unseen: " + dao.getUnseenCount() + ", in active chats: "
        + dao.getUnseenCountForActiveChats());

    System.out.println("unseen in namespaces [1, 2]: "
        + dao.getUnseenCountByNamespaces(Arrays.asList(1, 2)) + ", of addressees [u-alice, u-erin]: "
        + dao.getUnseenCountByAddressees(Arrays.asList("u-alice", "u-erin"))
        + ", namespace [3] or addressee [u-alice]: "
        + dao.getUnseenCountByNamespacesOrAddressees(Arrays.asList(3), Arrays.asList("u-alice")));

    System.out.println("unseen in organization 10: " + dao.getUnseenCountByOrganization(10)
        + ", without organization: " + dao.getUnseenCountByOrganization(0)
        + ", total: " + dao.getTotalUnseenCount());

    System.out.println("visible: " + chatIds(dao.getVisibleChats()) + ", pinned: "
        + chatIds(dao.getPinnedVisibleChats()));

    System.out.println("visible in organization 10: "
        + chatIds(dao.getVisibleChatsByOrganization(10)) + ", visible without private ones: "
        + chatIds(dao.getVisibleChatsWithOrganizations()) + ", pinned in organization 20: "
        + chatIds(dao.getPinnedChatsByOrganization(20)) + ", pinned without private ones: "
        + chatIds(dao.getPinnedChatsWithOrganizations()));

    System.out.println("two most recent: " + dao.getRecentChatIds(2) + ", all: "
        + dao.getRecentChatIds(-1));

    System.out.println("converters: " + ChatsViewDaoImpl.getRequiredConverters());
    database.close();
  }
}
