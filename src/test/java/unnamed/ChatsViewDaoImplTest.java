/*
 * Checks each DAO method against a new in-memory database per test: open builds the database, its
 * writable SQLite handle and the DAO, and close shuts the database after each test. Rows come from
 * ChatsViewExample.chat; organizations and their links are written by link in raw SQL because the
 * DAO has no method that writes them. Results are checked as chat id lists read through chatIds,
 * which also closes each cursor, or by reflection over every ChatView field.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static unnamed.ChatsViewExample.chat;
import static unnamed.ChatsViewExample.chatIds;

import androidx.sqlite.db.SupportSQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

/** Each use of the DAO, then the rules it rests on, on the schema's tables as the example opens them. */
@RunWith(RobolectricTestRunner.class)
public class ChatsViewDaoImplTest {
  private ChatsDatabase database;
  private SupportSQLiteDatabase sqlite;
  private ChatsViewDao dao;

  @Before
  public void open() {
    // A new database per test, so no rows carry over from an earlier test.
    database = ChatsViewExample.openDatabase();
    sqlite = database.getOpenHelper().getWritableDatabase();
    dao = new ChatsViewDaoImpl(database);
  }

  @After
  public void close() {
    database.close();
  }

  private void link(long chatInternalId, long organizationId, boolean isPublic) {
    // OR IGNORE lets one organization be linked to several chats, e.g. organization 10 to chats 2
    // and 4, without failing on the second insert; the flag is stored as 1 or 0.
    sqlite.execSQL("INSERT OR IGNORE INTO organizations (organization_id, is_public) VALUES (?, ?)",
        new Object[] {organizationId, isPublic ? 1 : 0});
    sqlite.execSQL("INSERT INTO chat_organization_cross_ref (chat_internal_id, organization_id)"
        + " VALUES (?, ?)", new Object[] {chatInternalId, organizationId});
  }

  /**
   * Reads every declared field, private ones included, and names the field in the failure message,
   * so a field added to ChatView is checked without changing this method.
   */
  private static void assertSameFields(ChatView expected, ChatView actual) throws Exception {
    for (Field field : ChatView.class.getDeclaredFields()) {
      field.setAccessible(true);
      assertEquals(field.getName(), field.get(expected), field.get(actual));
    }
  }

  @Test
  public void insertIsAnUpsertThatKeepsEveryFieldAndNull() throws Exception {
    // Every value differs from the others, so a value bound or read at the wrong index shows.
    final ChatView first = new ChatView(7, "c7", 11, "https://u", 12, "a7", 13L, 14, 15L, 16, true,
        false, true, 17, false, true, 18, false, true, false, "p7", true, 19L, "Seven", false, true,
        20L, 21L, 22L);
    // Puts null in every nullable slot, showing that nulls are stored and read back as null rather
    // than as 0 or an empty string.
    final ChatView second = new ChatView(7, "c7b", null, null, 31, null, null, null, 32L, 33, false,
        true, false, 34, true, false, 35, true, false, true, null, false, 36L, null, true, false,
        37L, 38L, 39L);
    dao.insert(first);
    assertSameFields(first, dao.findByChatId("c7"));
    assertSameFields(first, dao.getChatByAddresseeId("a7"));

    dao.insert(second);
    assertSameFields(second, dao.getChatByInternalId(7));
    // The second insert replaced the row rather than adding one, so the first chat id is gone.
    assertNull(dao.findByChatId("c7"));
    assertEquals(1, chatIds(sqlite.query("SELECT chat_id FROM chats_view")).size());
  }

  @Test
  public void hiddenChatLeavesCountersAndListsUntilShownAgain() {
    dao.insert(chat(1, "a", "u-a", 1, 3, 100, "pinned"));
    dao.insert(chat(2, "b", "u-b", 1, 5, 200, "pinned"));

    // With b hidden, every counter reports only a's 3 instead of 3 + 5, and each list drops b.
    assertEquals(1, dao.updateHidden("b", true));
    assertEquals(3, dao.getUnseenCount());
    assertEquals(3, dao.getUnseenCountForActiveChats());
    assertEquals(3, dao.getUnseenCountByNamespaces(Arrays.asList(1)));
    assertEquals(3, dao.getTotalUnseenCount());
    assertEquals(Arrays.asList("a"), chatIds(dao.getVisibleChats()));
    assertEquals(Arrays.asList("a"), chatIds(dao.getPinnedChatsWithOrganizations()));
    assertEquals(Arrays.asList("a"), dao.getRecentChatIds(-1));
    // A hidden chat stays readable by its chat id.
    assertTrue(dao.findByChatId("b").isHidden());

    assertEquals(0, dao.updateHidden("unknown", true));
    assertEquals(0, dao.updateHidden(null, false));
    assertEquals(1, dao.updateHidden("b", false));
    // Shown again, b comes first because its time 200 is larger than a's 100.
    assertEquals(Arrays.asList("b", "a"), dao.getRecentChatIds(-1));
  }

  @Test
  public void lookupsFindTheChatOrNull() {
    dao.insert(chat(1, "a", "u-a", 1, 3, 100));
    dao.insert(chat(2, "b", "u-b", 1, 5, 200));

    assertEquals(2, dao.findByChatId("b").getChatInternalId());
    assertEquals("b", dao.getChatByAddresseeId("u-b").getChatId());
    assertEquals("u-a", dao.getChatByInternalId(1).getAddresseeId());
    // Each lookup matches only its own column, so an addressee id given as a chat id finds
    // nothing.
    assertNull(dao.findByChatId("u-b"));
    assertNull(dao.getChatByAddresseeId("b"));
    assertNull(dao.getChatByInternalId(3));
  }

  @Test
  public void idsTranslateBothWays() {
    dao.insert(chat(1, "a", "u-a", 1, 3, 100));
    dao.insert(chat(2, "b", "u-b", 1, 5, 200));

    assertEquals(Long.valueOf(2), dao.getInternalIdByAddresseeId("u-b"));
    assertEquals(Long.valueOf(1), dao.getChatInternalIdByChatId("a"));
    assertEquals("u-b", dao.getAddresseeIdByInternalId(2));
    assertNull(dao.getInternalIdByAddresseeId("b"));
    assertNull(dao.getChatInternalIdByChatId("u-a"));
    assertNull(dao.getAddresseeIdByInternalId(3));
  }

  @Test
  public void summaryHoldsChatIdFlagsAndUnseen() {
    dao.insert(new ChatView(4, "d", null, null, 9, null, null, null, 6L, 0, false, false, true, 0,
        false, false, 0, false, false, false, null, false, 1L, null, false, false, 0L, 0L, 0L));

    final ChatView.ChatSummary summary = dao.getChatSummary(4);
    assertEquals("d", summary.getChatId());
    assertEquals(6L, summary.getFlags());
    assertEquals(9, summary.getUnseen());
    // No chat has internal id 5, so the summary is null.
    assertNull(dao.getChatSummary(5));
  }

  @Test
  public void unseenCountersSkipNonMembersAndActiveOneSkipsBlockedAndMuted() {
    // Every counter must return 0 on an empty table.
    assertEquals(0, dao.getUnseenCount());
    assertEquals(0, dao.getUnseenCountForActiveChats());
    assertEquals(0, dao.getTotalUnseenCount());
    assertEquals(0, dao.getUnseenCountByOrganization(0));

    dao.insert(chat(1, "a", "u-a", 1, 1, 100));
    dao.insert(chat(2, "b", "u-b", 1, 10, 200, "blocked"));
    dao.insert(chat(3, "c", "u-c", 1, 100, 300, "muted"));
    dao.insert(chat(4, "d", "u-d", 1, 1000, 400, "left"));

    // 1 + 10 + 100: only the left chat's 1000 is excluded, while the blocked and muted chats still
    // count.
    assertEquals(111, dao.getUnseenCount());
    // Only chat a counts; the blocked, muted and left chats are all dropped.
    assertEquals(1, dao.getUnseenCountForActiveChats());
  }

  @Test
  public void listCountersSkipMutedAndBindNamespacesBeforeAddressees() {
    dao.insert(chat(1, "a", "u-a", 1, 1, 100));
    dao.insert(chat(2, "b", "u-b", 2, 10, 200));
    dao.insert(chat(3, "c", "u-c", 3, 100, 300));
    dao.insert(chat(4, "d", "u-d", 1, 1000, 400, "muted"));

    // Namespaces 1 and 2 give a's 1 + b's 10; d is in namespace 1 but muted.
    assertEquals(11, dao.getUnseenCountByNamespaces(Arrays.asList(1, 2)));
    // b's 10 + c's 100; muted d is skipped.
    assertEquals(110, dao.getUnseenCountByAddressees(Arrays.asList("u-b", "u-c", "u-d")));
    // Namespace 1 gives a's 1 and addressee u-c gives 100, so 101; the namespace list is passed
    // first.
    assertEquals(101, dao.getUnseenCountByNamespacesOrAddressees(Arrays.asList(1),
        Arrays.asList("u-c")));
    // An empty list selects no chat and gives 0.
    assertEquals(0, dao.getUnseenCountByNamespaces(Collections.emptyList()));
  }

  @Test
  public void organizationCountersCountPublicChatsOnceAndNoPrivateOnes() {
    dao.insert(chat(1, "a", "u-a", 1, 1, 100));
    dao.insert(chat(2, "b", "u-b", 1, 10, 200));
    dao.insert(chat(3, "c", "u-c", 1, 100, 300));
    link(2, 10, true);
    link(2, 11, true);
    link(3, 20, false);

    // Organization 0 selects chats with no link: only a, since b and c are linked.
    assertEquals(1, dao.getUnseenCountByOrganization(0));
    assertEquals(10, dao.getUnseenCountByOrganization(10));
    assertEquals(100, dao.getUnseenCountByOrganization(20));
    // a's 1 + b's 10, with b counted once despite two links; c is excluded because its only
    // organization is private.
    assertEquals(11, dao.getTotalUnseenCount());
  }

  @Test
  public void visibleListsComeNewestFirst() {
    dao.insert(chat(1, "a", "u-a", 1, 1, 300, "pinned"));
    dao.insert(chat(2, "b", "u-b", 1, 1, 100, "pinned"));
    dao.insert(chat(3, "c", "u-c", 1, 1, 200));

    // Ordered by the time given to chat: a 300, c 200, b 100.
    assertEquals(Arrays.asList("a", "c", "b"), chatIds(dao.getVisibleChats()));
    assertEquals(Arrays.asList("a", "b"), chatIds(dao.getPinnedVisibleChats()));
  }

  @Test
  public void organizationListsFilterByOrganizationAndDropPrivateOnes() {
    dao.insert(chat(1, "a", "u-a", 1, 1, 100, "pinned"));
    dao.insert(chat(2, "b", "u-b", 1, 1, 200, "pinned"));
    dao.insert(chat(3, "c", "u-c", 1, 1, 300, "pinned"));
    dao.insert(chat(4, "d", "u-d", 1, 1, 400));
    link(2, 10, true);
    link(2, 11, true);
    link(3, 20, false);
    link(4, 10, true);

    // d (400) and b (200) are linked to organization 10.
    assertEquals(Arrays.asList("d", "b"), chatIds(dao.getVisibleChatsByOrganization(10)));
    // c is dropped because its only organization is private; a has no link and stays.
    assertEquals(Arrays.asList("d", "b", "a"), chatIds(dao.getVisibleChatsWithOrganizations()));
    // A private organization asked for by id still lists its chat.
    assertEquals(Arrays.asList("c"), chatIds(dao.getPinnedChatsByOrganization(20)));
    // d is not pinned, and c is dropped as private.
    assertEquals(Arrays.asList("b", "a"), chatIds(dao.getPinnedChatsWithOrganizations()));
  }

  @Test
  public void recentChatIdsAreNewestFirstAndNegativeLimitTakesAll() {
    dao.insert(chat(1, "a", "u-a", 1, 1, 100));
    dao.insert(chat(2, "b", "u-b", 1, 1, 300));
    dao.insert(chat(3, "c", "u-c", 1, 1, 200));

    // Limit 2 keeps the two largest times, b 300 and c 200.
    assertEquals(Arrays.asList("b", "c"), dao.getRecentChatIds(2));
    assertEquals(Arrays.asList("b", "c", "a"), dao.getRecentChatIds(-1));
  }

  @Test
  public void noConvertersAreRequired() {
    assertTrue(ChatsViewDaoImpl.getRequiredConverters().isEmpty());
  }
}
