// Stand-in for SQLCipher for Android's key hook. The stand-in database has no cipher, so no key is
// applied and the hook is not run.
package net.sqlcipher.database;

public interface SQLiteDatabaseHook {
    void preKey(SQLiteDatabase database);

    void postKey(SQLiteDatabase database);
}
