package app.scene3;

/**
 * One keyframe of a {@link NodeAnimation}: a time and a value.
 * @see Animation
 * @see NodeAnimation
 */
public class Keyframe<T> {
	/** The time of this keyframe */
	public float time;
	/** The value at this keyframe */
	public final T value;

	/**
	 * Time can change later but value is fixed; the value object is stored as given, not copied.
	 */
	public Keyframe (float keytime, T value) {
		this.time = keytime;
		this.value = value;
	}
}
