// Stand-in for the Tasks API's key of a pending callback.
package tasks;

public interface CallbackKey {
}
