// Stand-in for AndroidX WorkManager's TaskExecutor.
package R;

public interface a_2 {
}
