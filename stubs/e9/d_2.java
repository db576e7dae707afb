// Stand-in for Google Play services' com.google.android.gms.tasks.OnCompleteListener under its
// obfuscated name: a = onComplete(task).
package e9;

public interface d_2<T> {
    void a(i_2<T> task);
}
