// Stand-in for AndroidX WorkManager's failure Result.
package F;

public final class j_2 extends m_2 {
}
