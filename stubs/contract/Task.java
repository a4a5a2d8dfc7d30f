// Stand-in for AndroidX's ActivityResultContract.
package contract;

public interface Task {
}
