-- The tables that ChatsViewDaoImpl reads and writes. Apply each statement in turn to a new
-- database before handing it to the DAO. NOT NULL marks the columns that ChatView holds as
-- primitives.
CREATE TABLE chats_view (
  chat_internal_id INTEGER NOT NULL PRIMARY KEY,
  chat_id TEXT,
  namespace INTEGER,
  url TEXT,
  unseen INTEGER NOT NULL,
  addressee_id TEXT,
  average_response_time INTEGER,
  first_unseen_row INTEGER,
  flags INTEGER NOT NULL,
  rights INTEGER NOT NULL,
  mute INTEGER NOT NULL,
  mute_mentions INTEGER NOT NULL,
  is_member INTEGER NOT NULL,
  members_count INTEGER NOT NULL,
  is_blocked INTEGER NOT NULL,
  is_subscriber INTEGER NOT NULL,
  participants_count INTEGER NOT NULL,
  can_call INTEGER NOT NULL,
  is_admin INTEGER NOT NULL,
  is_phone_required_for_write INTEGER NOT NULL,
  current_profile_id TEXT,
  is_transient INTEGER NOT NULL,
  sort_time INTEGER NOT NULL,
  display_name TEXT,
  is_pinned INTEGER NOT NULL,
  is_hidden INTEGER NOT NULL,
  min_message_timestamp INTEGER NOT NULL,
  last_seq_no INTEGER NOT NULL,
  last_message_timestamp INTEGER NOT NULL
);

CREATE TABLE organizations (
  organization_id INTEGER NOT NULL PRIMARY KEY,
  is_public INTEGER NOT NULL
);

CREATE TABLE chat_organization_cross_ref (
  chat_internal_id INTEGER NOT NULL,
  organization_id INTEGER NOT NULL,
  PRIMARY KEY (chat_internal_id, organization_id)
);
