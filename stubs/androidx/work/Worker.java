// Stand-in for AndroidX WorkManager's Worker.
package androidx.work;

public class Worker {
    public i1.a_2 n;

    public F.m_2 doWork() {
        return null;
    }

    /**
     * Returns null here, unlike WorkManager, which runs doWork on the background executor.
     */
    public i1.a_2 startWork() {
        return null;
    }
}
