// Stand-in for the Tasks API's OnCompleteListener.
package tasks;

public interface ResultListener {
    void onResult(PendingTask task);
}
