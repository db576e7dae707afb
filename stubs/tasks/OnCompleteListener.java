// Stand-in for Google Play services' com.google.android.gms.tasks.OnCompleteListener under the renamed
// package the code uses.
package tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
