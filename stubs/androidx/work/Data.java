// Stand-in for AndroidX WorkManager's Data (a worker's input).
package androidx.work;

public final class Data {
    public String b(String key) {
        return null;
    }
}
