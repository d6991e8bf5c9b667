// Stand-in for android.arch.lifecycle.Observer (not served by any registry here).
package android.arch.lifecycle;

public interface Observer<T> {
    void onChanged(T t);
}
