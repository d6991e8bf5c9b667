// Stand-in for android.arch.lifecycle.ViewModelStoreOwner (not served by any registry here).
package android.arch.lifecycle;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
