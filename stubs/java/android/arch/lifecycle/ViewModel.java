// Stand-in for android.arch.lifecycle.ViewModel (not served by any registry here).
package android.arch.lifecycle;

public abstract class ViewModel {
    protected void onCleared() {
    }
}
