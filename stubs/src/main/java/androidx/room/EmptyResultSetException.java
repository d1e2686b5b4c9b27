/*
 * Stand-in for androidx.room:room-rxjava2, which no registry reached here serves: thrown by the
 * code that room-compiler generates when a Single query finds no row.
 */
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
  public EmptyResultSetException(String message) {
    super(message);
  }
}
