// Stand-in for SQLCipher for Android's SQLiteException (unchecked, as the callers need).
package net.sqlcipher.database;

public class SQLiteException extends net.sqlcipher.SQLException {
    public SQLiteException(String message) {
        super(message);
    }
}
