// Stand-in for AndroidX WorkManager's worker Result.
package F;

public class m_2 {
}
