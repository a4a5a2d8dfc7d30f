// Stand-in for AndroidX WorkManager's retry Result.
package F;

public final class k_2 extends m_2 {
}
