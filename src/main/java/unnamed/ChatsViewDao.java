/*
 * Declares every read and write on chat rows: an upsert, a hidden-flag update, lookups that
 * translate between internal id, chat id and addressee id, unseen-count sums, Cursor lists and a
 * list of recent chat ids. The tests expect lookups to return null when no row matches, hence the
 * boxed Long results.
 */
package unnamed;

import android.database.Cursor;

import java.util.List;

/**
 * Reads and writes the chats_view table. The Cursor-returning lists are handed to the caller,
 * who closes them.
 */
public interface ChatsViewDao {
  void insert(ChatView chat);

  /**
   * Returns the number of rows changed: 1 for a known chat id, 0 for an unknown or null one.
   */
  int updateHidden(String chatId, boolean hidden);

  ChatView findByChatId(String chatId);

  ChatView getChatByAddresseeId(String addresseeId);

  ChatView getChatByInternalId(long internalId);

  Long getInternalIdByAddresseeId(String addresseeId);

  Long getChatInternalIdByChatId(String chatId);

  String getAddresseeIdByInternalId(long chatInternalId);

  ChatView.ChatSummary getChatSummary(long chatInternalId);

  int getUnseenCount();

  int getUnseenCountForActiveChats();

  int getUnseenCountByNamespaces(List<Integer> namespaces);

  int getUnseenCountByAddressees(List<String> addressees);

  int getUnseenCountByOrganization(long organizationId);

  int getTotalUnseenCount();

  Cursor getVisibleChats();

  Cursor getVisibleChatsByOrganization(long organizationId);

  Cursor getVisibleChatsWithOrganizations();

  Cursor getPinnedVisibleChats();

  Cursor getPinnedChatsByOrganization(long organizationId);

  Cursor getPinnedChatsWithOrganizations();

  /**
   * The tests pass -1 to get every visible chat id, and 2 for the two newest.
   */
  List<String> getRecentChatIds(int limit);

  int getUnseenCountByNamespacesOrAddressees(List<Integer> namespacesIds, List<String> addresseeIds);
}
