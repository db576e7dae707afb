// Stand-in for Google Play services' com.google.android.gms.tasks.Task under the renamed name the code
// uses (type only; e9.i_2 is the same task with its members).
package tasks;

public abstract class Task<T> {
}
