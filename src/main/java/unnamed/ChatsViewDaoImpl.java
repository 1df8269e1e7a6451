/*
 * Maps rows of the chats_view table to and from ChatView objects on a Room database: one upsert,
 * one update of the hidden flag, single-row lookups by chat id, addressee id or internal id,
 * several SUM(unseen) counters with different filters, and list queries that hand back raw cursors
 * ordered by sort_time. Every method goes through the one database field, and the insert adapter
 * and the hidden-flag statement are built once in the constructor and reused on every call. Each
 * read binds its arguments to a RoomSQLiteQuery from acquire(), calls
 * database.assertNotSuspendingTransaction(), runs the query, copies out what it needs, then closes
 * the cursor and releases the query in a finally block. The two writes run their statement between
 * database.beginTransaction() and database.endTransaction(), and they reach
 * database.setTransactionSuccessful() only after the statement returns normally. The
 * cursor-returning list methods skip the close and release, so their callers own those cursors.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds no mutable state of its own beyond the three final fields set once in the constructor, so
 * each call's work lives in its own local statement or borrowed statement.
 */
public final class ChatsViewDaoImpl implements ChatsViewDao {
  /**
   * Every method goes through this instance, and both statement holders below are constructed
   * against it as well, so reads, inserts and updates all target the same database.
   */
  private final RoomDatabase database;

  /**
   * Built once with the 29-column upsert text and reused by insert(), so the SQL text is not
   * rebuilt on each call.
   */
  private final EntityInsertionAdapter<ChatView> insertionAdapter;

  /**
   * Shared by all calls to updateHidden(), which takes a statement from it with acquire() and
   * always gives it back with release() in a finally block, even when the update throws.
   */
  private final SharedSQLiteStatement updateHiddenStatement;

  /**
   * Runs no query itself; it only creates the two holders that insert() and updateHidden() later
   * reuse, so it must be given the database they are meant to write to.
   */
  public ChatsViewDaoImpl(RoomDatabase database) {
    this.database = database;
    // The column list in createQuery and the bind indexes 1 to 29 in bind() must stay in the same
    // order; adding or moving a ChatView field means editing both together, or values land in the
    // wrong columns.
    this.insertionAdapter = new EntityInsertionAdapter<ChatView>(database) {
      @Override
      protected String createQuery() {
        // OR REPLACE turns the insert into an upsert: when a row clashes on a primary key or
        // unique constraint, SQLite deletes the old row and writes the new one instead of failing,
        // so calling insert() twice with the same key leaves one row holding the second call's
        // values.
        return "INSERT OR REPLACE INTO `chats_view` (`chat_internal_id`,`chat_id`,`namespace`,`url`,`unseen`,`addressee_id`,`average_response_time`,`first_unseen_row`,`flags`,`rights`,`mute`,`mute_mentions`,`is_member`,`members_count`,`is_blocked`,`is_subscriber`,`participants_count`,`can_call`,`is_admin`,`is_phone_required_for_write`,`current_profile_id`,`is_transient`,`sort_time`,`display_name`,`is_pinned`,`is_hidden`,`min_message_timestamp`,`last_seq_no`,`last_message_timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, ChatView entity) {
        statement.bindLong(1, entity.getChatInternalId());
        // A null chat id is stored as NULL; such a row can never be found again by findByChatId or
        // getChatInternalIdByChatId, because chat_id = NULL is never true in SQL.
        if (entity.getChatId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getChatId());
        }
        if (entity.getNamespace() == null) {
          statement.bindNull(3);
        } else {
          // The Integer namespace is unboxed and widened to a long only after the null check, so
          // the unboxing here cannot throw.
          statement.bindLong(3, entity.getNamespace());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUrl());
        }
        // The unseen count is the value that every SUM(unseen) query in this class adds up.
        statement.bindLong(5, entity.getUnseen());
        if (entity.getAddresseeId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAddresseeId());
        }
        if (entity.getAverageResponseTime() == null) {
          statement.bindNull(7);
        } else {
          // The Long is unboxed only on the non-null branch; for example 1500 is stored as the
          // integer 1500, and null leaves the column NULL.
          statement.bindLong(7, entity.getAverageResponseTime());
        }
        if (entity.getFirstUnseenRow() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getFirstUnseenRow());
        }
        statement.bindLong(9, entity.getFlags());
        statement.bindLong(10, entity.getRights());
        // Booleans are stored as 1 or 0; the read paths treat any nonzero value as true, so a
        // stored 1 reads back as true and 0 as false.
        statement.bindLong(11, entity.isMute() ? 1 : 0);
        statement.bindLong(12, entity.isMuteMentions() ? 1 : 0);
        statement.bindLong(13, entity.isMember() ? 1 : 0);
        // members_count is stored as is; this class only writes and reads it and never counts it.
        statement.bindLong(14, entity.getMembersCount());
        statement.bindLong(15, entity.isBlocked() ? 1 : 0);
        statement.bindLong(16, entity.isSubscriber() ? 1 : 0);
        statement.bindLong(17, entity.getParticipantsCount());
        statement.bindLong(18, entity.getCanCall() ? 1 : 0);
        statement.bindLong(19, entity.isAdmin() ? 1 : 0);
        statement.bindLong(20, entity.isPhoneRequiredForWrite() ? 1 : 0);
        // The profile id is bound the same way as the other nullable strings: NULL when absent,
        // text otherwise.
        if (entity.getCurrentProfileId() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getCurrentProfileId());
        }
        statement.bindLong(22, entity.isTransient() ? 1 : 0);
        // sort_time is the key that every list query orders by descending, so a larger value
        // places the chat nearer the top of those cursors.
        statement.bindLong(23, entity.getSortTime());
        if (entity.getDisplayName() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getDisplayName());
        }
        statement.bindLong(25, entity.isPinned() ? 1 : 0);
        // is_hidden is stored as 1 or 0 because every counter and list query filters on is_hidden
        // = 0; a chat stored with true drops out of all of them.
        statement.bindLong(26, entity.isHidden() ? 1 : 0);
        statement.bindLong(27, entity.getMinMessageTimestamp());
        statement.bindLong(28, entity.getLastSeqNo());
        // The last bind is index 29, matching the 29 placeholders in createQuery; a mismatch in
        // count shifts every following value.
        statement.bindLong(29, entity.getLastMessageTimestamp());
      }
    };
    // The holder built here is what updateHidden() borrows from, so the UPDATE text is defined
    // once and shared by every call.
    this.updateHiddenStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Changes is_hidden on every row whose chat_id matches; when no row matches nothing
        // changes and no error is raised.
        return "UPDATE chats_view SET is_hidden=? WHERE chat_id=?";
      }
    };
  }

  @Override
  public void insert(final ChatView chat) {
    // Called before beginTransaction, in the same place the read methods call it, so every database
    // access here starts with this step.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The adapter binds the 29 fields and executes the upsert; any exception from it skips
      // setTransactionSuccessful and goes straight to the finally block.
      insertionAdapter.insert(chat);
      // Reached only after a successful insert, so a failed insert never gets here.
      database.setTransactionSuccessful();
    } finally {
      // Runs whether the insert succeeded or threw, so beginTransaction is always paired with
      // endTransaction.
      database.endTransaction();
    }
  }

  @Override
  public int updateHidden(final String chatId, final boolean hidden) {
    database.assertNotSuspendingTransaction();
    // The borrowed statement must go back to the holder with release(); the outer finally below
    // guarantees that once the try is entered.
    final SupportSQLiteStatement _stmt = updateHiddenStatement.acquire();
    int _argIndex = 1;
    // true becomes 1 and false becomes 0, matching the encoding insert() uses for is_hidden.
    _stmt.bindLong(_argIndex, hidden ? 1 : 0);
    _argIndex = 2;
    // A null chat id is bound as NULL, and because chat_id = NULL never holds in SQL, the update
    // then changes no row.
    if (chatId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chatId);
    }
    // Two nested finally blocks: the inner one pairs beginTransaction with endTransaction, the
    // outer one returns the statement, so endTransaction always runs before release().
    try {
      database.beginTransaction();
      try {
        // The result is captured before setTransactionSuccessful so the returned count is the one
        // from this execution.
        final int _result = _stmt.executeUpdateDelete();
        // Only reached when the update did not throw.
        database.setTransactionSuccessful();
        return _result;
      } finally {
        // Runs on success and failure alike, closing the beginTransaction pairing before the
        // statement is handed back.
        database.endTransaction();
      }
    } finally {
      // Returns the statement to the shared holder on every path, so the next updateHidden() call
      // can borrow it again.
      updateHiddenStatement.release(_stmt);
    }
  }

  @Override
  public ChatView findByChatId(final String chatId) {
    // SELECT * gives no column order this code relies on, which is why every column index below is
    // looked up by name.
    final String _sql = "SELECT * FROM chats_view WHERE chat_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null chat id binds NULL, which matches no row, so the method then returns null.
    if (chatId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatId);
    }
    database.assertNotSuspendingTransaction();
    // The cursor is opened before the try, so the finally below only has to deal with a cursor
    // that exists.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Each index is resolved once here and reused for the row read below, rather than looking
      // the name up per access.
      final int _cursorIndexOfChatInternalId = CursorUtil.getColumnIndex(_cursor, "chat_internal_id");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndex(_cursor, "chat_id");
      final int _cursorIndexOfNamespace = CursorUtil.getColumnIndex(_cursor, "namespace");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndex(_cursor, "url");
      final int _cursorIndexOfUnseen = CursorUtil.getColumnIndex(_cursor, "unseen");
      final int _cursorIndexOfAddresseeId = CursorUtil.getColumnIndex(_cursor, "addressee_id");
      final int _cursorIndexOfAverageResponseTime = CursorUtil.getColumnIndex(_cursor, "average_response_time");
      final int _cursorIndexOfFirstUnseenRow = CursorUtil.getColumnIndex(_cursor, "first_unseen_row");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndex(_cursor, "flags");
      final int _cursorIndexOfRights = CursorUtil.getColumnIndex(_cursor, "rights");
      final int _cursorIndexOfMute = CursorUtil.getColumnIndex(_cursor, "mute");
      final int _cursorIndexOfMuteMentions = CursorUtil.getColumnIndex(_cursor, "mute_mentions");
      final int _cursorIndexOfIsMember = CursorUtil.getColumnIndex(_cursor, "is_member");
      final int _cursorIndexOfMembersCount = CursorUtil.getColumnIndex(_cursor, "members_count");
      final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndex(_cursor, "is_blocked");
      final int _cursorIndexOfIsSubscriber = CursorUtil.getColumnIndex(_cursor, "is_subscriber");
      final int _cursorIndexOfParticipantsCount = CursorUtil.getColumnIndex(_cursor, "participants_count");
      final int _cursorIndexOfCanCall = CursorUtil.getColumnIndex(_cursor, "can_call");
      final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndex(_cursor, "is_admin");
      final int _cursorIndexOfIsPhoneRequiredForWrite = CursorUtil.getColumnIndex(_cursor, "is_phone_required_for_write");
      final int _cursorIndexOfCurrentProfileId = CursorUtil.getColumnIndex(_cursor, "current_profile_id");
      final int _cursorIndexOfIsTransient = CursorUtil.getColumnIndex(_cursor, "is_transient");
      final int _cursorIndexOfSortTime = CursorUtil.getColumnIndex(_cursor, "sort_time");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndex(_cursor, "display_name");
      final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndex(_cursor, "is_pinned");
      final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndex(_cursor, "is_hidden");
      final int _cursorIndexOfMinMessageTimestamp = CursorUtil.getColumnIndex(_cursor, "min_message_timestamp");
      final int _cursorIndexOfLastSeqNo = CursorUtil.getColumnIndex(_cursor, "last_seq_no");
      final int _cursorIndexOfLastMessageTimestamp = CursorUtil.getColumnIndex(_cursor, "last_message_timestamp");
      final ChatView _result;
      // moveToFirst is false on an empty result; the method then returns null instead of a
      // ChatView.
      if (_cursor.moveToFirst()) {
        final long _tmpInternalId;
        _tmpInternalId = _cursor.getLong(_cursorIndexOfChatInternalId);
        final String _tmpChatId;
        // Nullable columns are checked with isNull first so a NULL becomes Java null rather than
        // the 0 or empty value a direct getter read would suggest.
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        }
        final Integer _tmpNamespace;
        if (_cursor.isNull(_cursorIndexOfNamespace)) {
          _tmpNamespace = null;
        } else {
          // getInt is boxed into the Integer, so a present namespace of 3 becomes Integer 3 and a
          // NULL one stays null.
          _tmpNamespace = _cursor.getInt(_cursorIndexOfNamespace);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final int _tmpUnseen;
        // unseen is read with no null check because insert() always binds a number for it.
        _tmpUnseen = _cursor.getInt(_cursorIndexOfUnseen);
        final String _tmpAddresseeId;
        if (_cursor.isNull(_cursorIndexOfAddresseeId)) {
          _tmpAddresseeId = null;
        } else {
          _tmpAddresseeId = _cursor.getString(_cursorIndexOfAddresseeId);
        }
        final Long _tmpAverageResponseTime;
        if (_cursor.isNull(_cursorIndexOfAverageResponseTime)) {
          _tmpAverageResponseTime = null;
        } else {
          _tmpAverageResponseTime = _cursor.getLong(_cursorIndexOfAverageResponseTime);
        }
        final Integer _tmpFirstUnseenRow;
        if (_cursor.isNull(_cursorIndexOfFirstUnseenRow)) {
          _tmpFirstUnseenRow = null;
        } else {
          _tmpFirstUnseenRow = _cursor.getInt(_cursorIndexOfFirstUnseenRow);
        }
        final long _tmpFlags;
        _tmpFlags = _cursor.getLong(_cursorIndexOfFlags);
        final int _tmpRights;
        _tmpRights = _cursor.getInt(_cursorIndexOfRights);
        final boolean _tmpMute;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMute);
        // Any nonzero stored value reads as true, so a 1 written by insert() round-trips as true.
        _tmpMute = _tmp != 0;
        final boolean _tmpMuteMentions;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMuteMentions);
        _tmpMuteMentions = _tmp_1 != 0;
        final boolean _tmpIsMember;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsMember);
        _tmpIsMember = _tmp_2 != 0;
        final int _tmpMembersCount;
        _tmpMembersCount = _cursor.getInt(_cursorIndexOfMembersCount);
        final boolean _tmpIsBlocked;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsBlocked);
        _tmpIsBlocked = _tmp_3 != 0;
        final boolean _tmpIsSubscriber;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsSubscriber);
        _tmpIsSubscriber = _tmp_4 != 0;
        final int _tmpParticipantsCount;
        _tmpParticipantsCount = _cursor.getInt(_cursorIndexOfParticipantsCount);
        final boolean _tmpCanCall;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfCanCall);
        _tmpCanCall = _tmp_5 != 0;
        final boolean _tmpIsAdmin;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsAdmin);
        _tmpIsAdmin = _tmp_6 != 0;
        final boolean _tmpIsPhoneRequiredForWrite;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsPhoneRequiredForWrite);
        _tmpIsPhoneRequiredForWrite = _tmp_7 != 0;
        final String _tmpCurrentProfileId;
        if (_cursor.isNull(_cursorIndexOfCurrentProfileId)) {
          _tmpCurrentProfileId = null;
        } else {
          _tmpCurrentProfileId = _cursor.getString(_cursorIndexOfCurrentProfileId);
        }
        final boolean _tmpIsTransient;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsTransient);
        _tmpIsTransient = _tmp_8 != 0;
        final long _tmpSortTime;
        // sort_time is read as a long, the same width insert() bound it with.
        _tmpSortTime = _cursor.getLong(_cursorIndexOfSortTime);
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final boolean _tmpIsPinned;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsPinned);
        _tmpIsPinned = _tmp_9 != 0;
        final boolean _tmpIsHidden;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsHidden);
        _tmpIsHidden = _tmp_10 != 0;
        final long _tmpMinMessageTimestamp;
        _tmpMinMessageTimestamp = _cursor.getLong(_cursorIndexOfMinMessageTimestamp);
        final long _tmpLastSeqNo;
        _tmpLastSeqNo = _cursor.getLong(_cursorIndexOfLastSeqNo);
        final long _tmpLastMessageTimestamp;
        _tmpLastMessageTimestamp = _cursor.getLong(_cursorIndexOfLastMessageTimestamp);
        // The argument order must match ChatView's constructor; the types line up with the locals
        // above, with nullable columns passed as boxed values or null.
        _result = new ChatView(_tmpInternalId,_tmpChatId,_tmpNamespace,_tmpUrl,_tmpUnseen,_tmpAddresseeId,_tmpAverageResponseTime,_tmpFirstUnseenRow,_tmpFlags,_tmpRights,_tmpMute,_tmpMuteMentions,_tmpIsMember,_tmpMembersCount,_tmpIsBlocked,_tmpIsSubscriber,_tmpParticipantsCount,_tmpCanCall,_tmpIsAdmin,_tmpIsPhoneRequiredForWrite,_tmpCurrentProfileId,_tmpIsTransient,_tmpSortTime,_tmpDisplayName,_tmpIsPinned,_tmpIsHidden,_tmpMinMessageTimestamp,_tmpLastSeqNo,_tmpLastMessageTimestamp);
      } else {
        _result = null;
      }
      // Returned from inside the try, so the finally block still closes the cursor and releases
      // the query before the caller receives the value.
      return _result;
    } finally {
      // Closing the cursor and then releasing the query runs on every path, including exceptions
      // thrown while mapping the row.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ChatView getChatByAddresseeId(final String addresseeId) {
    final String _sql = "SELECT * FROM chats_view WHERE addressee_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null addressee id binds NULL and so matches nothing, giving a null result.
    if (addresseeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, addresseeId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfChatInternalId = CursorUtil.getColumnIndex(_cursor, "chat_internal_id");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndex(_cursor, "chat_id");
      final int _cursorIndexOfNamespace = CursorUtil.getColumnIndex(_cursor, "namespace");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndex(_cursor, "url");
      final int _cursorIndexOfUnseen = CursorUtil.getColumnIndex(_cursor, "unseen");
      final int _cursorIndexOfAddresseeId = CursorUtil.getColumnIndex(_cursor, "addressee_id");
      final int _cursorIndexOfAverageResponseTime = CursorUtil.getColumnIndex(_cursor, "average_response_time");
      final int _cursorIndexOfFirstUnseenRow = CursorUtil.getColumnIndex(_cursor, "first_unseen_row");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndex(_cursor, "flags");
      final int _cursorIndexOfRights = CursorUtil.getColumnIndex(_cursor, "rights");
      final int _cursorIndexOfMute = CursorUtil.getColumnIndex(_cursor, "mute");
      final int _cursorIndexOfMuteMentions = CursorUtil.getColumnIndex(_cursor, "mute_mentions");
      final int _cursorIndexOfIsMember = CursorUtil.getColumnIndex(_cursor, "is_member");
      final int _cursorIndexOfMembersCount = CursorUtil.getColumnIndex(_cursor, "members_count");
      final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndex(_cursor, "is_blocked");
      final int _cursorIndexOfIsSubscriber = CursorUtil.getColumnIndex(_cursor, "is_subscriber");
      final int _cursorIndexOfParticipantsCount = CursorUtil.getColumnIndex(_cursor, "participants_count");
      final int _cursorIndexOfCanCall = CursorUtil.getColumnIndex(_cursor, "can_call");
      final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndex(_cursor, "is_admin");
      final int _cursorIndexOfIsPhoneRequiredForWrite = CursorUtil.getColumnIndex(_cursor, "is_phone_required_for_write");
      final int _cursorIndexOfCurrentProfileId = CursorUtil.getColumnIndex(_cursor, "current_profile_id");
      final int _cursorIndexOfIsTransient = CursorUtil.getColumnIndex(_cursor, "is_transient");
      final int _cursorIndexOfSortTime = CursorUtil.getColumnIndex(_cursor, "sort_time");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndex(_cursor, "display_name");
      final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndex(_cursor, "is_pinned");
      final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndex(_cursor, "is_hidden");
      final int _cursorIndexOfMinMessageTimestamp = CursorUtil.getColumnIndex(_cursor, "min_message_timestamp");
      final int _cursorIndexOfLastSeqNo = CursorUtil.getColumnIndex(_cursor, "last_seq_no");
      final int _cursorIndexOfLastMessageTimestamp = CursorUtil.getColumnIndex(_cursor, "last_message_timestamp");
      final ChatView _result;
      // An empty result gives null; otherwise only the first matching row is converted.
      if (_cursor.moveToFirst()) {
        final long _tmpInternalId;
        _tmpInternalId = _cursor.getLong(_cursorIndexOfChatInternalId);
        final String _tmpChatId;
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        }
        final Integer _tmpNamespace;
        if (_cursor.isNull(_cursorIndexOfNamespace)) {
          _tmpNamespace = null;
        } else {
          _tmpNamespace = _cursor.getInt(_cursorIndexOfNamespace);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final int _tmpUnseen;
        _tmpUnseen = _cursor.getInt(_cursorIndexOfUnseen);
        final String _tmpAddresseeId;
        if (_cursor.isNull(_cursorIndexOfAddresseeId)) {
          _tmpAddresseeId = null;
        } else {
          _tmpAddresseeId = _cursor.getString(_cursorIndexOfAddresseeId);
        }
        final Long _tmpAverageResponseTime;
        if (_cursor.isNull(_cursorIndexOfAverageResponseTime)) {
          _tmpAverageResponseTime = null;
        } else {
          _tmpAverageResponseTime = _cursor.getLong(_cursorIndexOfAverageResponseTime);
        }
        final Integer _tmpFirstUnseenRow;
        if (_cursor.isNull(_cursorIndexOfFirstUnseenRow)) {
          _tmpFirstUnseenRow = null;
        } else {
          _tmpFirstUnseenRow = _cursor.getInt(_cursorIndexOfFirstUnseenRow);
        }
        final long _tmpFlags;
        _tmpFlags = _cursor.getLong(_cursorIndexOfFlags);
        final int _tmpRights;
        _tmpRights = _cursor.getInt(_cursorIndexOfRights);
        final boolean _tmpMute;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMute);
        _tmpMute = _tmp != 0;
        final boolean _tmpMuteMentions;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMuteMentions);
        _tmpMuteMentions = _tmp_1 != 0;
        final boolean _tmpIsMember;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsMember);
        _tmpIsMember = _tmp_2 != 0;
        final int _tmpMembersCount;
        _tmpMembersCount = _cursor.getInt(_cursorIndexOfMembersCount);
        final boolean _tmpIsBlocked;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsBlocked);
        _tmpIsBlocked = _tmp_3 != 0;
        final boolean _tmpIsSubscriber;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsSubscriber);
        _tmpIsSubscriber = _tmp_4 != 0;
        final int _tmpParticipantsCount;
        _tmpParticipantsCount = _cursor.getInt(_cursorIndexOfParticipantsCount);
        final boolean _tmpCanCall;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfCanCall);
        _tmpCanCall = _tmp_5 != 0;
        final boolean _tmpIsAdmin;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsAdmin);
        _tmpIsAdmin = _tmp_6 != 0;
        final boolean _tmpIsPhoneRequiredForWrite;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsPhoneRequiredForWrite);
        _tmpIsPhoneRequiredForWrite = _tmp_7 != 0;
        final String _tmpCurrentProfileId;
        if (_cursor.isNull(_cursorIndexOfCurrentProfileId)) {
          _tmpCurrentProfileId = null;
        } else {
          _tmpCurrentProfileId = _cursor.getString(_cursorIndexOfCurrentProfileId);
        }
        final boolean _tmpIsTransient;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsTransient);
        _tmpIsTransient = _tmp_8 != 0;
        final long _tmpSortTime;
        _tmpSortTime = _cursor.getLong(_cursorIndexOfSortTime);
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final boolean _tmpIsPinned;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsPinned);
        _tmpIsPinned = _tmp_9 != 0;
        final boolean _tmpIsHidden;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsHidden);
        _tmpIsHidden = _tmp_10 != 0;
        final long _tmpMinMessageTimestamp;
        _tmpMinMessageTimestamp = _cursor.getLong(_cursorIndexOfMinMessageTimestamp);
        final long _tmpLastSeqNo;
        _tmpLastSeqNo = _cursor.getLong(_cursorIndexOfLastSeqNo);
        final long _tmpLastMessageTimestamp;
        _tmpLastMessageTimestamp = _cursor.getLong(_cursorIndexOfLastMessageTimestamp);
        // Same constructor call and argument order as in findByChatId; a change to ChatView's
        // constructor must be applied in all three lookup methods.
        _result = new ChatView(_tmpInternalId,_tmpChatId,_tmpNamespace,_tmpUrl,_tmpUnseen,_tmpAddresseeId,_tmpAverageResponseTime,_tmpFirstUnseenRow,_tmpFlags,_tmpRights,_tmpMute,_tmpMuteMentions,_tmpIsMember,_tmpMembersCount,_tmpIsBlocked,_tmpIsSubscriber,_tmpParticipantsCount,_tmpCanCall,_tmpIsAdmin,_tmpIsPhoneRequiredForWrite,_tmpCurrentProfileId,_tmpIsTransient,_tmpSortTime,_tmpDisplayName,_tmpIsPinned,_tmpIsHidden,_tmpMinMessageTimestamp,_tmpLastSeqNo,_tmpLastMessageTimestamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The query is released only after the cursor is closed, on every exit path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ChatView getChatByInternalId(final long internalId) {
    final String _sql = "SELECT * FROM chats_view WHERE chat_internal_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The primitive id is always bound as a number; an id with no row simply gives an empty cursor
    // and a null result.
    _statement.bindLong(_argIndex, internalId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfChatInternalId = CursorUtil.getColumnIndex(_cursor, "chat_internal_id");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndex(_cursor, "chat_id");
      final int _cursorIndexOfNamespace = CursorUtil.getColumnIndex(_cursor, "namespace");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndex(_cursor, "url");
      final int _cursorIndexOfUnseen = CursorUtil.getColumnIndex(_cursor, "unseen");
      final int _cursorIndexOfAddresseeId = CursorUtil.getColumnIndex(_cursor, "addressee_id");
      final int _cursorIndexOfAverageResponseTime = CursorUtil.getColumnIndex(_cursor, "average_response_time");
      final int _cursorIndexOfFirstUnseenRow = CursorUtil.getColumnIndex(_cursor, "first_unseen_row");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndex(_cursor, "flags");
      final int _cursorIndexOfRights = CursorUtil.getColumnIndex(_cursor, "rights");
      final int _cursorIndexOfMute = CursorUtil.getColumnIndex(_cursor, "mute");
      final int _cursorIndexOfMuteMentions = CursorUtil.getColumnIndex(_cursor, "mute_mentions");
      final int _cursorIndexOfIsMember = CursorUtil.getColumnIndex(_cursor, "is_member");
      final int _cursorIndexOfMembersCount = CursorUtil.getColumnIndex(_cursor, "members_count");
      final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndex(_cursor, "is_blocked");
      final int _cursorIndexOfIsSubscriber = CursorUtil.getColumnIndex(_cursor, "is_subscriber");
      final int _cursorIndexOfParticipantsCount = CursorUtil.getColumnIndex(_cursor, "participants_count");
      final int _cursorIndexOfCanCall = CursorUtil.getColumnIndex(_cursor, "can_call");
      final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndex(_cursor, "is_admin");
      final int _cursorIndexOfIsPhoneRequiredForWrite = CursorUtil.getColumnIndex(_cursor, "is_phone_required_for_write");
      final int _cursorIndexOfCurrentProfileId = CursorUtil.getColumnIndex(_cursor, "current_profile_id");
      final int _cursorIndexOfIsTransient = CursorUtil.getColumnIndex(_cursor, "is_transient");
      final int _cursorIndexOfSortTime = CursorUtil.getColumnIndex(_cursor, "sort_time");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndex(_cursor, "display_name");
      final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndex(_cursor, "is_pinned");
      final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndex(_cursor, "is_hidden");
      final int _cursorIndexOfMinMessageTimestamp = CursorUtil.getColumnIndex(_cursor, "min_message_timestamp");
      final int _cursorIndexOfLastSeqNo = CursorUtil.getColumnIndex(_cursor, "last_seq_no");
      final int _cursorIndexOfLastMessageTimestamp = CursorUtil.getColumnIndex(_cursor, "last_message_timestamp");
      final ChatView _result;
      // No row for the id means a null return; otherwise the row is mapped exactly as in the other
      // two lookups.
      if (_cursor.moveToFirst()) {
        final long _tmpInternalId;
        _tmpInternalId = _cursor.getLong(_cursorIndexOfChatInternalId);
        final String _tmpChatId;
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        }
        final Integer _tmpNamespace;
        if (_cursor.isNull(_cursorIndexOfNamespace)) {
          _tmpNamespace = null;
        } else {
          _tmpNamespace = _cursor.getInt(_cursorIndexOfNamespace);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final int _tmpUnseen;
        _tmpUnseen = _cursor.getInt(_cursorIndexOfUnseen);
        final String _tmpAddresseeId;
        if (_cursor.isNull(_cursorIndexOfAddresseeId)) {
          _tmpAddresseeId = null;
        } else {
          _tmpAddresseeId = _cursor.getString(_cursorIndexOfAddresseeId);
        }
        final Long _tmpAverageResponseTime;
        if (_cursor.isNull(_cursorIndexOfAverageResponseTime)) {
          _tmpAverageResponseTime = null;
        } else {
          _tmpAverageResponseTime = _cursor.getLong(_cursorIndexOfAverageResponseTime);
        }
        final Integer _tmpFirstUnseenRow;
        if (_cursor.isNull(_cursorIndexOfFirstUnseenRow)) {
          _tmpFirstUnseenRow = null;
        } else {
          _tmpFirstUnseenRow = _cursor.getInt(_cursorIndexOfFirstUnseenRow);
        }
        final long _tmpFlags;
        _tmpFlags = _cursor.getLong(_cursorIndexOfFlags);
        final int _tmpRights;
        _tmpRights = _cursor.getInt(_cursorIndexOfRights);
        final boolean _tmpMute;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMute);
        _tmpMute = _tmp != 0;
        final boolean _tmpMuteMentions;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMuteMentions);
        _tmpMuteMentions = _tmp_1 != 0;
        final boolean _tmpIsMember;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsMember);
        _tmpIsMember = _tmp_2 != 0;
        final int _tmpMembersCount;
        _tmpMembersCount = _cursor.getInt(_cursorIndexOfMembersCount);
        final boolean _tmpIsBlocked;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsBlocked);
        _tmpIsBlocked = _tmp_3 != 0;
        final boolean _tmpIsSubscriber;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsSubscriber);
        _tmpIsSubscriber = _tmp_4 != 0;
        final int _tmpParticipantsCount;
        _tmpParticipantsCount = _cursor.getInt(_cursorIndexOfParticipantsCount);
        final boolean _tmpCanCall;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfCanCall);
        _tmpCanCall = _tmp_5 != 0;
        final boolean _tmpIsAdmin;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsAdmin);
        _tmpIsAdmin = _tmp_6 != 0;
        final boolean _tmpIsPhoneRequiredForWrite;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsPhoneRequiredForWrite);
        _tmpIsPhoneRequiredForWrite = _tmp_7 != 0;
        final String _tmpCurrentProfileId;
        if (_cursor.isNull(_cursorIndexOfCurrentProfileId)) {
          _tmpCurrentProfileId = null;
        } else {
          _tmpCurrentProfileId = _cursor.getString(_cursorIndexOfCurrentProfileId);
        }
        final boolean _tmpIsTransient;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsTransient);
        _tmpIsTransient = _tmp_8 != 0;
        final long _tmpSortTime;
        _tmpSortTime = _cursor.getLong(_cursorIndexOfSortTime);
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final boolean _tmpIsPinned;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsPinned);
        _tmpIsPinned = _tmp_9 != 0;
        final boolean _tmpIsHidden;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsHidden);
        _tmpIsHidden = _tmp_10 != 0;
        final long _tmpMinMessageTimestamp;
        _tmpMinMessageTimestamp = _cursor.getLong(_cursorIndexOfMinMessageTimestamp);
        final long _tmpLastSeqNo;
        _tmpLastSeqNo = _cursor.getLong(_cursorIndexOfLastSeqNo);
        final long _tmpLastMessageTimestamp;
        _tmpLastMessageTimestamp = _cursor.getLong(_cursorIndexOfLastMessageTimestamp);
        _result = new ChatView(_tmpInternalId,_tmpChatId,_tmpNamespace,_tmpUrl,_tmpUnseen,_tmpAddresseeId,_tmpAverageResponseTime,_tmpFirstUnseenRow,_tmpFlags,_tmpRights,_tmpMute,_tmpMuteMentions,_tmpIsMember,_tmpMembersCount,_tmpIsBlocked,_tmpIsSubscriber,_tmpParticipantsCount,_tmpCanCall,_tmpIsAdmin,_tmpIsPhoneRequiredForWrite,_tmpCurrentProfileId,_tmpIsTransient,_tmpSortTime,_tmpDisplayName,_tmpIsPinned,_tmpIsHidden,_tmpMinMessageTimestamp,_tmpLastSeqNo,_tmpLastMessageTimestamp);
      } else {
        _result = null;
      }
      // The finally block runs after this return expression is evaluated, so the ChatView is fully
      // built before the cursor closes.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Long getInternalIdByAddresseeId(final String addresseeId) {
    // Only one column is selected, so the value is read by position 0 instead of by name.
    final String _sql = "SELECT chat_internal_id FROM chats_view WHERE addressee_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null addressee id binds NULL and therefore returns null.
    if (addresseeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, addresseeId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final Long _result;
      // Only the first matching row is read; additional chats with the same addressee are ignored.
      if (_cursor.moveToFirst()) {
        final Long _tmp;
        // The NULL check keeps a NULL column from being read as a number.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Long getChatInternalIdByChatId(final String chatId) {
    final String _sql = "SELECT chat_internal_id FROM chats_view WHERE chat_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (chatId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final Long _result;
      if (_cursor.moveToFirst()) {
        final Long _tmp;
        // Column 0 is chat_internal_id, the single column in the SELECT.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getAddresseeIdByInternalId(final long chatInternalId) {
    final String _sql = "SELECT addressee_id FROM chats_view WHERE chat_internal_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatInternalId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        final String _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          // Read as a string from position 0, the only selected column.
          _tmp = _cursor.getString(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ChatView.ChatSummary getChatSummary(final long chatInternalId) {
    final String _sql = "SELECT chat_id, flags, unseen FROM chats_view WHERE chat_internal_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatInternalId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final ChatView.ChatSummary _result;
      if (_cursor.moveToFirst()) {
        final String _tmpChatId;
        // chat_id is the only nullable one of the three; flags and unseen are read straight as
        // numbers.
        if (_cursor.isNull(0)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getString(0);
        }
        final long _tmpFlags;
        _tmpFlags = _cursor.getLong(1);
        final int _tmpUnseen;
        _tmpUnseen = _cursor.getInt(2);
        // A row with chat_id NULL still yields a ChatSummary, carrying a null chat id; only a
        // missing row yields null.
        _result = new ChatView.ChatSummary(_tmpChatId,_tmpFlags,_tmpUnseen);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getUnseenCount() {
    // An aggregate without GROUP BY returns exactly one row even when no chat matches, and SUM
    // then yields NULL for that row.
    final String _sql = "SELECT SUM(unseen) FROM chats_view WHERE (is_member = 1 OR is_subscriber = 1) AND is_hidden=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      // Column 0 holds the SUM; the else branch covers a cursor with no row at all.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getUnseenCountForActiveChats() {
    // Comparisons with <> 1 drop rows whose column is NULL as well as those equal to 1, because
    // NULL <> 1 is not true in SQL.
    final String _sql = "SELECT SUM(unseen) FROM chats_view WHERE (is_member = 1 OR is_subscriber = 1)  AND is_blocked <> 1 AND mute <> 1  AND is_hidden=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getUnseenCountByNamespaces(final List<Integer> namespaces) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // unseen <> 0 keeps chats with nothing unseen out of the sum; those rows would add 0 anyway.
    _stringBuilder.append("SELECT SUM(unseen) FROM chats_view WHERE unseen <> 0");
    _stringBuilder.append("\n");
    _stringBuilder.append("        AND is_hidden=0 AND mute <> 1");
    _stringBuilder.append("\n");
    _stringBuilder.append("        AND namespace IN (");
    // The list size is read once and used both for the placeholder count and for the argument
    // count below, so the list must not change between those two uses.
    final int _inputSize = namespaces.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size, since the query has no parameters besides the IN
    // list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    // Binds one argument per element in list order starting at index 1; for namespaces [2, 5],
    // index 1 gets 2 and index 2 gets 5.
    for (Integer _item : namespaces) {
      // A null element binds NULL, which never matches in an IN list, so it adds nothing to the
      // sum.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // SUM over the matching rows, read from column 0 of the single result row.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getUnseenCountByAddressees(final List<String> addressees) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT SUM(unseen) FROM chats_view WHERE unseen <> 0");
    _stringBuilder.append("\n");
    _stringBuilder.append("        AND is_hidden=0 AND mute <> 1");
    _stringBuilder.append("\n");
    _stringBuilder.append("        AND addressee_id IN (");
    // The size drives both the placeholder count and the argument count, which must agree for the
    // query to bind cleanly.
    final int _inputSize = addressees.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    // For addressees ["a", "b"], index 1 gets "a" and index 2 gets "b"; a null entry binds NULL
    // and matches no row.
    for (String _item : addressees) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getUnseenCountByOrganization(final long organizationId) {
    // The LEFT JOIN gives one row per chat and organization link, and WHERE org_id = ? keeps only
    // the link for the requested organization, so a chat linked to two organizations counts once
    // for each of them.
    final String _sql = "\n"
            + "        SELECT SUM(unseen), coalesce(chat_organization_cross_ref.organization_id, 0) as org_id FROM chats_view\n"
            + "        LEFT JOIN chat_organization_cross_ref ON chats_view.chat_internal_id=chat_organization_cross_ref.chat_internal_id\n"
            + "        WHERE org_id = ? AND (is_member = 1 OR is_subscriber = 1) AND is_blocked <> 1 AND mute <> 1 AND is_hidden=0\n"
            + "        LIMIT 1\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The organization id is bound to the single ? compared against the coalesced org_id alias.
    _statement.bindLong(_argIndex, organizationId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      // One aggregate row is expected; the LIMIT 1 in the SQL keeps it that way.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getTotalUnseenCount() {
    // The inner query can produce several rows for one chat when it has several organization
    // links; GROUP BY chats_view.chat_id collapses them before the outer SUM, so a chat with 4
    // unseen linked to two public organizations adds 4, not 8.
    final String _sql = "\n"
            + "        SELECT SUM(unseen)\n"
            + "        FROM(\n"
            + "            SELECT unseen, coalesce(chat_organization_cross_ref.organization_id, 0) as org_id FROM chats_view\n"
            + "            LEFT JOIN chat_organization_cross_ref ON chats_view.chat_internal_id=chat_organization_cross_ref.chat_internal_id\n"
            + "            LEFT JOIN organizations ON organizations.organization_id=chat_organization_cross_ref.organization_id\n"
            + "            WHERE (org_id = 0 OR organizations.is_public = 1) AND (is_member = 1 OR is_subscriber = 1) AND is_hidden=0\n"
            + "            AND is_blocked <> 1 AND mute <> 1 GROUP BY chats_view.chat_id )\n"
            + "        LIMIT 1\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // Reads the outer SUM; an empty cursor falls back to 0.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Cursor getVisibleChats() {
    final String _sql = "SELECT chat_internal_id, chat_id, unseen, display_name, is_pinned, mute, addressee_id, flags FROM chats_view WHERE is_hidden = 0 ORDER BY sort_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // No assertNotSuspendingTransaction call or finally block here, unlike the other reads; the
    // returned cursor and query are left to query and the caller.
    return database.query(_statement);
  }

  @Override
  public Cursor getVisibleChatsByOrganization(final long organizationId) {
    final String _sql = "SELECT\n"
            + "            chats_view.chat_internal_id,\n"
            + "            chats_view.chat_id,\n"
            + "            chats_view.unseen,\n"
            + "            chats_view.display_name,\n"
            + "            chats_view.is_pinned,\n"
            + "            chats_view.mute,\n"
            + "            chats_view.addressee_id,\n"
            + "            chats_view.flags,\n"
            + "            coalesce(chat_organization_cross_ref.organization_id, 0) as org_id\n"
            + "        FROM chats_view\n"
            + "        LEFT JOIN chat_organization_cross_ref ON chats_view.chat_internal_id=chat_organization_cross_ref.chat_internal_id\n"
            + "        WHERE org_id = ? AND chats_view.is_hidden = 0\n"
            + "        ORDER BY sort_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound to the single ? compared against the coalesced org_id.
    _statement.bindLong(_argIndex, organizationId);
    return database.query(_statement);
  }

  @Override
  public Cursor getVisibleChatsWithOrganizations() {
    final String _sql = "SELECT\n"
            + "            chats_view.chat_internal_id,\n"
            + "            chats_view.chat_id,\n"
            + "            chats_view.unseen,\n"
            + "            chats_view.display_name,\n"
            + "            chats_view.is_pinned,\n"
            + "            chats_view.mute,\n"
            + "            chats_view.addressee_id,\n"
            + "            chats_view.flags,\n"
            + "            coalesce(chat_organization_cross_ref.organization_id, 0) as org_id\n"
            + "        FROM chats_view\n"
            + "        LEFT JOIN chat_organization_cross_ref ON chats_view.chat_internal_id=chat_organization_cross_ref.chat_internal_id\n"
            + "        LEFT JOIN organizations ON organizations.organization_id = chat_organization_cross_ref.organization_id\n"
            + "        WHERE (org_id = 0 OR organizations.is_public = 1) AND chats_view.is_hidden = 0\n"
            + "        GROUP BY chats_view.chat_internal_id\n"
            + "        ORDER BY sort_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The caller owns the returned cursor and must close it.
    return database.query(_statement);
  }

  @Override
  public Cursor getPinnedVisibleChats() {
    final String _sql = "SELECT chat_internal_id, chat_id, unseen, display_name, is_pinned, mute, addressee_id, flags FROM chats_view WHERE is_hidden = 0 AND is_pinned = 1 ORDER BY sort_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.query(_statement);
  }

  @Override
  public Cursor getPinnedChatsByOrganization(final long organizationId) {
    final String _sql = "SELECT\n"
            + "            chats_view.chat_internal_id,\n"
            + "            chats_view.chat_id,\n"
            + "            chats_view.unseen,\n"
            + "            chats_view.display_name,\n"
            + "            chats_view.is_pinned,\n"
            + "            chats_view.mute,\n"
            + "            chats_view.addressee_id,\n"
            + "            chats_view.flags,\n"
            + "            coalesce(chat_organization_cross_ref.organization_id, 0) as org_id\n"
            + "        FROM chats_view\n"
            + "        LEFT JOIN chat_organization_cross_ref ON chats_view.chat_internal_id=chat_organization_cross_ref.chat_internal_id\n"
            + "        WHERE org_id = ? AND chats_view.is_hidden = 0 AND chats_view.is_pinned = 1\n"
            + "        ORDER BY sort_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organizationId);
    return database.query(_statement);
  }

  @Override
  public Cursor getPinnedChatsWithOrganizations() {
    final String _sql = "SELECT\n"
            + "            chats_view.chat_internal_id,\n"
            + "            chats_view.chat_id,\n"
            + "            chats_view.unseen,\n"
            + "            chats_view.display_name,\n"
            + "            chats_view.is_pinned,\n"
            + "            chats_view.mute,\n"
            + "            chats_view.addressee_id,\n"
            + "            chats_view.flags,\n"
            + "            coalesce(chat_organization_cross_ref.organization_id, 0) as org_id\n"
            + "        FROM chats_view\n"
            + "        LEFT JOIN chat_organization_cross_ref ON chats_view.chat_internal_id=chat_organization_cross_ref.chat_internal_id\n"
            + "        LEFT JOIN organizations ON organizations.organization_id = chat_organization_cross_ref.organization_id\n"
            + "        WHERE (org_id = 0 OR organizations.is_public = 1) AND chats_view.is_hidden = 0 AND chats_view.is_pinned = 1\n"
            + "        GROUP BY chats_view.chat_internal_id\n"
            + "        ORDER BY sort_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.query(_statement);
  }

  @Override
  public List<String> getRecentChatIds(final int limit) {
    // SQLite treats a negative LIMIT as no limit, so a call with -1 returns every visible chat id.
    final String _sql = "SELECT chat_id FROM chats_view WHERE is_hidden = 0 ORDER BY sort_time DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Sized from the cursor's row count so the list does not need to grow while filling.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // A NULL chat_id becomes a null entry in the list rather than being skipped, so the list
        // size always equals the number of rows.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getUnseenCountByNamespacesOrAddressees(final List<Integer> namespacesIds,
                                                    final List<String> addresseeIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT SUM(unseen) FROM chats_view WHERE unseen <> 0");
    _stringBuilder.append("\n");
    _stringBuilder.append("        AND is_hidden=0 AND mute <> 1");
    _stringBuilder.append("\n");
    _stringBuilder.append("        AND ( namespace IN (");
    // The namespace placeholders come first in the SQL text, so their arguments take the lowest
    // indexes.
    final int _inputSize = namespacesIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") OR addressee_id IN (");
    final int _inputSize_1 = addresseeIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") )");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // Total arguments are the two list sizes added; for namespaces [1, 2] and addressees ["a"] the
    // query has 3 arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + _inputSize_1);
    int _argIndex = 1;
    // For namespaces [1, 2] this binds 1 at index 1 and 2 at index 2.
    for (Integer _item : namespacesIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // addressee ids are bound after all namespace ids
    _argIndex = 1 + _inputSize;
    // Continuing the example, "a" goes to index 3, the first index after the two namespace
    // arguments.
    for (String _item_1 : addresseeIds) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex++;
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // One aggregate row holds the combined sum in column 0.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column here is stored as a primitive number, a boxed
   * number or a string and needs no custom type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
