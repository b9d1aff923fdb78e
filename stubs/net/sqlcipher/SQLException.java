// Stand-in for SQLCipher for Android's net.sqlcipher.SQLException: SQLCipher's native libraries
// cannot load on this JVM, so the net.sqlcipher stand-ins hand every call on to android.database.sqlite.
package net.sqlcipher;

public class SQLException extends RuntimeException {
    public SQLException(String message) {
        super(message);
    }
}
