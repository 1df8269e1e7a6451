/*
 * Carries one chat's row as an immutable value: the constructor stores each of its 29 arguments in
 * a final field as given, with no checks, and each getter returns one field unchanged. Integer,
 * Long and String fields can hold null for an absent value; the primitive ones always hold a
 * number or flag. Because nothing changes after construction, the tests can compare a written and
 * a read-back ChatView field by field. The nested ChatSummary carries just the chat id, flags and
 * unseen count.
 */
package unnamed;

/**
 * One row of chats_view. The constructor takes the 29 columns in the order of the DAO's INSERT
 * column list; nullable columns are boxed or String, the others primitive.
 */
public final class ChatView {
  /**
   * The row key in the tests: inserting another ChatView with the same value replaces the stored
   * row, so the old chat id then finds nothing.
   */
  private final long chatInternalId;
  private final String chatId;
  /**
   * Boxed so that a chat without a namespace stays null; the namespace counters select chats by
   * this value.
   */
  private final Integer namespace;
  private final String url;
  /**
   * The counters add this value over the chats they select, e.g. 1 + 10 + 100 = 111 when only the
   * fourth chat of four is left out.
   */
  private final int unseen;
  private final String addresseeId;
  private final Long averageResponseTime;
  private final Integer firstUnseenRow;
  private final long flags;
  private final int rights;
  /**
   * The tests expect muted chats to be left out of the active-chat count and the namespace and
   * addressee counters, while getUnseenCount still adds them.
   */
  private final boolean mute;
  private final boolean muteMentions;
  /**
   * False for a chat that was left; the tests expect every unseen counter to skip such chats.
   */
  private final boolean member;
  private final int membersCount;
  /**
   * Blocked chats still count in getUnseenCount but not in getUnseenCountForActiveChats.
   */
  private final boolean blocked;
  private final boolean subscriber;
  private final int participantsCount;
  private final boolean canCall;
  private final boolean admin;
  private final boolean phoneRequiredForWrite;
  private final String currentProfileId;
  /**
   * Named transientChat because transient is a Java keyword; the getter exposes it as isTransient.
   */
  private final boolean transientChat;
  /**
   * ChatsViewExample.chat sets this and the message timestamps to one value, and the visible lists
   * and recent ids come back largest value first, e.g. 300, 200, 100.
   */
  private final long sortTime;
  private final String displayName;
  private final boolean pinned;
  /**
   * Set through updateHidden; in the tests a hidden chat drops out of every counter and list but
   * can still be read by its chat id.
   */
  private final boolean hidden;
  private final long minMessageTimestamp;
  private final long lastSeqNo;
  private final long lastMessageTimestamp;

  /**
   * Arguments are stored positionally, so adjacent arguments of one type, such as the three
   * trailing longs minMessageTimestamp, lastSeqNo and lastMessageTimestamp, can be swapped by a
   * caller without a compile error.
   */
  public ChatView(long chatInternalId,
                  String chatId,
                  Integer namespace,
                  String url,
                  int unseen,
                  String addresseeId,
                  Long averageResponseTime,
                  Integer firstUnseenRow,
                  long flags,
                  int rights,
                  boolean mute,
                  boolean muteMentions,
                  boolean member,
                  int membersCount,
                  boolean blocked,
                  boolean subscriber,
                  int participantsCount,
                  boolean canCall,
                  boolean admin,
                  boolean phoneRequiredForWrite,
                  String currentProfileId,
                  boolean transientChat,
                  long sortTime,
                  String displayName,
                  boolean pinned,
                  boolean hidden,
                  long minMessageTimestamp,
                  long lastSeqNo,
                  long lastMessageTimestamp) {
    this.chatInternalId = chatInternalId;
    this.chatId = chatId;
    this.namespace = namespace;
    this.url = url;
    this.unseen = unseen;
    this.addresseeId = addresseeId;
    this.averageResponseTime = averageResponseTime;
    this.firstUnseenRow = firstUnseenRow;
    this.flags = flags;
    this.rights = rights;
    this.mute = mute;
    this.muteMentions = muteMentions;
    this.member = member;
    this.membersCount = membersCount;
    this.blocked = blocked;
    this.subscriber = subscriber;
    this.participantsCount = participantsCount;
    this.canCall = canCall;
    this.admin = admin;
    this.phoneRequiredForWrite = phoneRequiredForWrite;
    this.currentProfileId = currentProfileId;
    this.transientChat = transientChat;
    this.sortTime = sortTime;
    this.displayName = displayName;
    this.pinned = pinned;
    this.hidden = hidden;
    this.minMessageTimestamp = minMessageTimestamp;
    this.lastSeqNo = lastSeqNo;
    this.lastMessageTimestamp = lastMessageTimestamp;
  }

  public long getChatInternalId() {
    return chatInternalId;
  }

  public String getChatId() {
    return chatId;
  }

  public Integer getNamespace() {
    return namespace;
  }

  public String getUrl() {
    return url;
  }

  public int getUnseen() {
    return unseen;
  }

  public String getAddresseeId() {
    return addresseeId;
  }

  public Long getAverageResponseTime() {
    return averageResponseTime;
  }

  public Integer getFirstUnseenRow() {
    return firstUnseenRow;
  }

  public long getFlags() {
    return flags;
  }

  public int getRights() {
    return rights;
  }

  public boolean isMute() {
    return mute;
  }

  public boolean isMuteMentions() {
    return muteMentions;
  }

  public boolean isMember() {
    return member;
  }

  public int getMembersCount() {
    return membersCount;
  }

  public boolean isBlocked() {
    return blocked;
  }

  public boolean isSubscriber() {
    return subscriber;
  }

  public int getParticipantsCount() {
    return participantsCount;
  }

  public boolean getCanCall() {
    return canCall;
  }

  public boolean isAdmin() {
    return admin;
  }

  public boolean isPhoneRequiredForWrite() {
    return phoneRequiredForWrite;
  }

  public String getCurrentProfileId() {
    return currentProfileId;
  }

  public boolean isTransient() {
    return transientChat;
  }

  public long getSortTime() {
    return sortTime;
  }

  public String getDisplayName() {
    return displayName;
  }

  public boolean isPinned() {
    return pinned;
  }

  public boolean isHidden() {
    return hidden;
  }

  public long getMinMessageTimestamp() {
    return minMessageTimestamp;
  }

  public long getLastSeqNo() {
    return lastSeqNo;
  }

  public long getLastMessageTimestamp() {
    return lastMessageTimestamp;
  }

  /** The chat id, flags and unseen count of one chat, as getChatSummary reads them. */
  public static final class ChatSummary {
    private final String chatId;
    private final long flags;
    private final int unseen;

    /**
     * getChatSummary builds one of these for a matching chat and, in the tests, returns null when
     * no chat has the internal id.
     */
    public ChatSummary(String chatId, long flags, int unseen) {
      this.chatId = chatId;
      this.flags = flags;
      this.unseen = unseen;
    }

    public String getChatId() {
      return chatId;
    }

    public long getFlags() {
      return flags;
    }

    public int getUnseen() {
      return unseen;
    }
  }
}
