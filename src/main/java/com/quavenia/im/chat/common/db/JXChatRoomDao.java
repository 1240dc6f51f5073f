/*
 * Stores chat rooms in the chatroom SQLite table and reads them back as JXChatroom objects. Batch
 * insert, update and delete each wrap all rows in one transaction and match rows by chatroom_id,
 * while the two readers rebuild objects column by column. Every method fetches the helper from
 * getDbHelper and gives up without throwing, returning null from readers, when the helper is null
 * or the database is null or closed. The synchronized instance methods lock the singleton, but the
 * static insert and read methods take no lock; most exceptions are caught and swallowed rather
 * than rethrown.
 */
package com.quavenia.im.chat.common.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.quavenia.im.chat.common.entity.JXChatroom;
import com.quavenia.im.util.StringUtil;
import com.quavenia.im.util.log.JXLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：聊天室表的数据库操作类
 */
public final class JXChatRoomDao extends BaseDao {

    /**
     * Private, so the only instance is the one Holder builds for getInstance; the static methods
     * need no instance.
     */
    private JXChatRoomDao() {
    }

    private final String TAG = "JXChatRoomDao";

    /**
     * 获取单例对象
     * @return 单例对象
     */
    public static JXChatRoomDao getInstance() {
        // Holder is initialized on the first call here, and JVM class initialization runs its
        // INSTANCE initializer exactly once, so the singleton is created lazily without explicit
        // locking.
        return Holder.INSTANCE;
    }

    /**
     * A null list throws NullPointerException at the isEmpty check, unlike deleteChatRooms; an
     * empty list returns before the database is touched. Being static, this method does not take
     * the lock the synchronized instance methods use.
     */
    public static void insertChatRooms(List<JXChatroom> chatrooms) {
        if (chatrooms.isEmpty()) {
            return;
        }
        SQLiteOpenHelper sqLiteOpenHelper = getDbHelper();
        // Without a helper there is nothing to write to, so the call ends without a log line,
        // unlike the null or closed database cases below.
        if (sqLiteOpenHelper == null) {
            return;
        }
        SQLiteDatabase sqLiteDatabase = sqLiteOpenHelper.getWritableDatabase();
        if (sqLiteDatabase == null) {
            JXLog.w(JXLog.Module.chatroom, "JXChatRoomDao", "insertChatRooms", "database object is null");
        } else if (!sqLiteDatabase.isOpen()) {
            JXLog.w(JXLog.Module.chatroom, "JXChatRoomDao", "insertChatRooms", "database has been closed.");
        } else {
            // All rows go in one transaction: if any step throws, setTransactionSuccessful is
            // skipped and endTransaction in finally rolls back every row inserted so far, so a
            // failure on the third of five rooms leaves none stored.
            sqLiteDatabase.beginTransaction();
            try {
                for (JXChatroom JXChatroom : chatrooms) {
                    ContentValues values = new ContentValues();
                    // String columns are left out when empty, so the insert stores the column
                    // default for them; description alone is checked only against null, so an
                    // empty description is stored as an empty string.
                    if (!TextUtils.isEmpty(JXChatroom.getChatroomId())) {
                        values.put("chatroom_id", JXChatroom.getChatroomId());
                    }
                    // date, max_size and member_size are always present, so the ContentValues is
                    // never empty and insert needs no null-column hack.
                    values.put("date", JXChatroom.getDate());
                    if (JXChatroom.getDescription() != null) {
                        values.put("description", JXChatroom.getDescription());
                    }
                    if (!TextUtils.isEmpty(JXChatroom.getJid())) {
                        values.put("jid", JXChatroom.getJid());
                    }
                    values.put("max_size", JXChatroom.getMaxSize());
                    values.put("member_size", JXChatroom.getMemberSize());
                    if (!TextUtils.isEmpty(JXChatroom.getOwner())) {
                        values.put("owner", JXChatroom.getOwner());
                    }
                    if (!TextUtils.isEmpty(JXChatroom.getStatus())) {
                        values.put("status", JXChatroom.getStatus());
                    }
                    if (!TextUtils.isEmpty(JXChatroom.getSubject())) {
                        values.put("subject", JXChatroom.getSubject());
                    }
                    // SQLiteDatabase.insert reports a failed row by returning -1 rather than
                    // throwing, so such a row is only logged with rowId -1 while the loop and the
                    // commit go on for the others.
                    long rowId = sqLiteDatabase.insert("chatroom", null, values);
                    JXLog.d(JXLog.Module.chatroom, "JXChatRoomDao", "insertChatRooms", "insertChatRooms rowId:" + rowId);
                }
                sqLiteDatabase.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                JXLog.e(JXLog.Module.chatroom, "JXChatRoomDao", "insertChatRooms", "insertChatRooms error.", e);
            } finally {
                sqLiteDatabase.endTransaction();
            }
        }
    }

    /**
     * Existing rows are matched by chatroom_id; a room with no stored row updates nothing (count
     * 0) and is not inserted. chatroom_id itself is never rewritten, and empty strings,
     * description included here, leave the stored value unchanged because the column is omitted.
     */
    public synchronized void updateChatRooms(List<JXChatroom> chatrooms) {
        if (chatrooms.isEmpty()) {
            return;
        }
        SQLiteOpenHelper sqLiteOpenHelper = getDbHelper();
        if (sqLiteOpenHelper == null) {
            return;
        }
        SQLiteDatabase sqLiteDatabase = sqLiteOpenHelper.getWritableDatabase();
        if (sqLiteDatabase == null) {
            JXLog.w(JXLog.Module.chatroom, "JXChatRoomDao", "updateChatRooms", "database object is null");
        } else if (!sqLiteDatabase.isOpen()) {
            JXLog.w(JXLog.Module.chatroom, "JXChatRoomDao", "updateChatRooms", "database has been closed.");
        } else {
            // Same all-or-nothing transaction as insertChatRooms: an exception rolls back every
            // update made earlier in the batch.
            sqLiteDatabase.beginTransaction();
            try {
                for (JXChatroom JXChatroom : chatrooms) {
                    ContentValues values = new ContentValues();
                    String whereClause = "chatroom_id = ? ";
                    String[] whereArgs = new String[]{JXChatroom.getChatroomId()};
                    values.put("date", JXChatroom.getDate());
                    if (!TextUtils.isEmpty(JXChatroom.getDescription())) {
                        values.put("description", JXChatroom.getDescription());
                    }
                    if (!TextUtils.isEmpty(JXChatroom.getJid())) {
                        values.put("jid", JXChatroom.getJid());
                    }
                    values.put("max_size", JXChatroom.getMaxSize());
                    values.put("member_size", JXChatroom.getMemberSize());
                    if (!TextUtils.isEmpty(JXChatroom.getOwner())) {
                        values.put("owner", JXChatroom.getOwner());
                    }
                    if (!TextUtils.isEmpty(JXChatroom.getStatus())) {
                        values.put("status", JXChatroom.getStatus());
                    }
                    if (!TextUtils.isEmpty(JXChatroom.getSubject())) {
                        values.put("subject", JXChatroom.getSubject());
                    }
                    int updateCount = sqLiteDatabase.update("chatroom", values, whereClause, whereArgs);
                    // The logged count is the number of rows matched; 0 means no stored room had
                    // that id.
                    JXLog.d(JXLog.Module.chatroom, "JXChatRoomDao", "updateChatRooms", "updateChatRooms:" + updateCount);
                }
                sqLiteDatabase.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                JXLog.e(JXLog.Module.chatroom, "JXChatRoomDao", "updateChatRooms", "updateChatRooms error.", e);
            } finally {
                sqLiteDatabase.endTransaction();
            }
        }
    }

    /**
     * Unlike the insert and update batches, a null list is accepted and returns at once, as does
     * an empty one.
     */
    public synchronized void deleteChatRooms(List<JXChatroom> chatRooms) {
        if (chatRooms == null) {
            return;
        }
        if (chatRooms.isEmpty()) {
            return;
        }
        SQLiteOpenHelper sqLiteOpenHelper = getDbHelper();
        if (sqLiteOpenHelper == null) {
            return;
        }
        SQLiteDatabase sqLiteDatabase = sqLiteOpenHelper.getWritableDatabase();
        if (sqLiteDatabase == null) {
            JXLog.w(JXLog.Module.chatroom, "JXChatRoomDao", "deleteChatRooms", "database object is null");
        } else if (!sqLiteDatabase.isOpen()) {
            JXLog.w(JXLog.Module.chatroom, "JXChatRoomDao", "deleteChatRooms", "database has been closed.");
        } else {
            // Rooms are deleted by chatroom_id inside one transaction, so a failure part way
            // restores all rows removed earlier in the batch.
            sqLiteDatabase.beginTransaction();
            try {
                for (JXChatroom JXChatroom : chatRooms) {
                    String whereClause = "chatroom_id = ? ";
                    String[] whereArgs = new String[]{JXChatroom.getChatroomId()};
                    int deleteCount = sqLiteDatabase.delete("chatroom", whereClause, whereArgs);
                    JXLog.d(JXLog.Module.chatroom, "JXChatRoomDao", "deleteChatRooms", "deleteChatRooms count:" + deleteCount);
                }
                sqLiteDatabase.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                JXLog.e(JXLog.Module.chatroom, "JXChatRoomDao", "deleteChatRooms", "deleteChatRooms error.", e);
            } finally {
                sqLiteDatabase.endTransaction();
            }
        }
    }

    /**
     * 根据聊天室id删除对应的聊天室
     * @param chatRoomId 聊天室id
     */
    public synchronized void deleteChatRoom(String chatRoomId) {
        // A single delete with no explicit transaction; the whole body sits inside try, so even a
        // failure opening the database is logged and swallowed. An id with no stored row deletes
        // nothing and logs count 0.
        try {
            SQLiteOpenHelper sqLiteOpenHelper = getDbHelper();
            if (sqLiteOpenHelper == null) {
                return;
            }
            SQLiteDatabase sqLiteDatabase = sqLiteOpenHelper.getWritableDatabase();
            if (sqLiteDatabase == null) {
                JXLog.w(JXLog.Module.chatroom, "JXChatRoomDao", "deleteChatRoom", "database object is null");
            } else if (!sqLiteDatabase.isOpen()) {
                JXLog.w(JXLog.Module.chatroom, "JXChatRoomDao", "deleteChatRoom", "database has been closed.");
            } else {
                String whereClause = "chatroom_id = ? ";
                String[] whereArgs = new String[]{chatRoomId};
                int deleteCount = sqLiteDatabase.delete("chatroom", whereClause, whereArgs);
                JXLog.d(JXLog.Module.chatroom, "JXChatRoomDao", "deleteChatRoom", "deleteChatRoom count:" + deleteCount);
            }
        } catch (Exception e) {
            JXLog.e(JXLog.Module.chatroom, "JXChatRoomDao", "deleteChatRoom", "deleteChatRoom error, chatRoomId:" + chatRoomId, e);
            e.printStackTrace();
        }
    }

    /**
     * 获取聊天室列表
     * @return 聊天室列表
     */
    public static List<JXChatroom> getChatRooms() {
        // Returns null, not an empty list, when the database is unavailable, the cursor is null or
        // reading a row throws; an empty table gives an empty list, so callers must handle both.
        SQLiteOpenHelper sqLiteOpenHelper = getDbHelper();
        if (sqLiteOpenHelper == null) {
            return null;
        }
        SQLiteDatabase sqLiteDatabase = sqLiteOpenHelper.getReadableDatabase();
        if (sqLiteDatabase == null) {
            JXLog.w(JXLog.Module.chatroom, "JXChatRoomDao", "getChatRooms", "database object is null");
            return null;
        } else if (!sqLiteDatabase.isOpen()) {
            JXLog.w(JXLog.Module.chatroom, "JXChatRoomDao", "getChatRooms", "database has been closed.");
            return null;
        }
        // The query runs before the try, so an exception from it reaches the caller instead of
        // being caught. A null projection reads every column, including members, which no method
        // in this class writes.
        Cursor cursor = sqLiteDatabase.query("chatroom", null, null, null, null, null, null);
        if (cursor != null) {
            try {
                List<JXChatroom> chatrooms = new ArrayList<>();
                while (cursor.moveToNext()) {
                    // getColumnIndex returns -1 for a missing column and the getter then throws,
                    // which the catch turns into a null result for the whole list.
                    String id = cursor.getString(cursor.getColumnIndex("_id"));
                    long date = cursor.getLong(cursor.getColumnIndex("date"));
                    String description = cursor.getString(cursor.getColumnIndex("description"));
                    String jid = cursor.getString(cursor.getColumnIndex("jid"));
                    int maxSize = cursor.getInt(cursor.getColumnIndex("max_size"));
                    int memberSize = cursor.getInt(cursor.getColumnIndex("member_size"));
                    String members = cursor.getString(cursor.getColumnIndex("members"));
                    // members is held as one comma-joined string: "u1,u2,u3" becomes three
                    // entries, while a value StringUtil.isNullOrEmpty accepts gives a null array
                    // rather than an empty one.
                    String[] membersArray = StringUtil.isNullOrEmpty(members) ? null : members.split(",");
                    String owner = cursor.getString(cursor.getColumnIndex("owner"));
                    String status = cursor.getString(cursor.getColumnIndex("status"));
                    String subject = cursor.getString(cursor.getColumnIndex("subject"));
                    String chatRoomId = cursor.getString(cursor.getColumnIndex("chatroom_id"));
                    JXChatroom JXChatroom = new JXChatroom(id, chatRoomId, subject, description, jid, status, owner, maxSize, memberSize, membersArray, date);
                    chatrooms.add(JXChatroom);
                }
                // Returning from inside try still runs finally, so the cursor is closed on success
                // as well as on error.
                return chatrooms;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }

    /**
     * 根据聊天室id获取聊天室
     * @param chatRoomId 聊天室id
     * @return 聊天室
     */
    public static JXChatroom getChatRoom(String chatRoomId) {
        // Only the first matching row is read even if several share the id; no match returns null,
        // the same result as an unavailable database or a read error. The passed chatRoomId is
        // used for the object instead of reading that column back.
        SQLiteOpenHelper sqLiteOpenHelper = getDbHelper();
        if (sqLiteOpenHelper == null) {
            return null;
        }
        SQLiteDatabase sqLiteDatabase = sqLiteOpenHelper.getReadableDatabase();
        if (sqLiteDatabase == null) {
            JXLog.w(JXLog.Module.chatroom, "JXChatRoomDao", "getChatRoom", "database object is null");
            return null;
        }
        if (!sqLiteDatabase.isOpen()) {
            JXLog.w(JXLog.Module.chatroom, "JXChatRoomDao", "getChatRoom", "database has been closed.");
            return null;
        }
        String selection = "chatroom_id = ? ";
        String[] selectionArgs = new String[]{chatRoomId};
        // As in getChatRooms, the query sits outside the try, so its exceptions propagate to the
        // caller.
        Cursor cursor = sqLiteDatabase.query("chatroom", null, selection, selectionArgs, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToNext()) {
                    String id = cursor.getString(cursor.getColumnIndex("_id"));
                    long date = cursor.getLong(cursor.getColumnIndex("date"));
                    String description = cursor.getString(cursor.getColumnIndex("description"));
                    String jid = cursor.getString(cursor.getColumnIndex("jid"));
                    int maxSize = cursor.getInt(cursor.getColumnIndex("max_size"));
                    int memberSize = cursor.getInt(cursor.getColumnIndex("member_size"));
                    String members = cursor.getString(cursor.getColumnIndex("members"));
                    String[] membersArray = StringUtil.isNullOrEmpty(members) ? null : members.split(",");
                    String owner = cursor.getString(cursor.getColumnIndex("owner"));
                    String status = cursor.getString(cursor.getColumnIndex("status"));
                    String subject = cursor.getString(cursor.getColumnIndex("subject"));
                    return new JXChatroom(id, chatRoomId, subject, description, jid, status, owner, maxSize, memberSize, membersArray, date);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }

    /**
     * 持有单例的静态内部类
     */
    private static final class Holder {

        /**
         * Built on first use of Holder, which only getInstance triggers.
         */
        private static final JXChatRoomDao INSTANCE = new JXChatRoomDao();
    }
}
