// Stand-in for AndroidX WorkManager's WorkSpec.
package O;

public final class i_2 {
}
