// Stand-in for the Tasks API's Task.
package tasks;

public interface PendingTask {
    boolean isSuccessful();

    Exception getException();

    Object getResult();
}
