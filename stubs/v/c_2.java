// Stand-in for an observer wrapper of AndroidX Room's InvalidationTracker.
package v;

public final class c_2 {
}
