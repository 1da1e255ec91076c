// Stand-in for androidx.databinding's ViewDataBinding (databinding-runtime is an AAR): a type only; the app's
// mappers bind no layout.
package androidx.databinding;

public abstract class ViewDataBinding {
}
