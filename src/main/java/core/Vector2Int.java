/*
 * Mutable integer 2D point with unit offsets for the eight grid directions, where up is +y. It
 * converts an offset back to a Direction, and a FieldSerializer exposes x and y as named int
 * fields. Direction.ToVector2Int returns these same constant instances.
 */
package core;

import app.collections.PrintList;
import app.components.ComponentHealth;
import app.serial.FieldBinding;
import app.serial.FieldSerializer;
import json.IntField;

public class Vector2Int {

	public int x;
	public int y;

	static {
		ComponentHealth.allValid();
	}
	
	/**
	 * The fields are public and mutable, so writing to a constant changes every later
	 * Direction.ToVector2Int result and every toDirection comparison.
	 */
	public static final Vector2Int RIGHT = new Vector2Int( 1, 0 );
	public static final Vector2Int LEFT = new Vector2Int( -1, 0 );
	public static final Vector2Int UP = new Vector2Int( 0, 1 );
	public static final Vector2Int DOWN = new Vector2Int( 0, -1 );
	public static final Vector2Int UP_LEFT = new Vector2Int( -1, 1 );
	public static final Vector2Int UP_RIGHT = new Vector2Int( 1, 1 );
	public static final Vector2Int DOWN_LEFT = new Vector2Int( -1, -1 );
	public static final Vector2Int DOWN_RIGHT = new Vector2Int( 1, -1 );
	public static final Vector2Int ZERO = new Vector2Int( 0, 0 );

	public Vector2Int() {
		this.x = 0;
		this.y = 0;
	}

	/**
	 * Compares coordinates with the eight unit offsets only. (0,0) and (2,0) return null, and
	 * (1,1) returns up_right.
	 */
	public Direction toDirection() {
		for ( Direction direction : Direction.ListOf8() ) {
			if ( direction.ToVector2Int().equalsCoords( this ) ) {
				return direction;
			}
		}
		return null;
	}

	public Vector2Int( int x, int y ) {
		this.x = x;
		this.y = y;
	}

	/**
	 * The result is negative when exactly one component is negative, and int multiplication
	 * overflows for large values.
	 */
	public int area() {
		return this.x * this.y;
	}

	/**
	 * equals and hashCode are not overridden, so hash-based collections compare Vector2Int objects
	 * by identity; use this method for value comparison.
	 */
	public boolean equalsCoords(Vector2Int other) {
		return this.x == other.x && this.y == other.y;
	}

	public Vector2Int subtract(Vector2Int other) {
		return new Vector2Int(this.x - other.x, this.y - other.y);
	}

	public Vector2Int scale(int factor) {
		return new Vector2Int(this.x * factor, this.y * factor);
	}

	@Override
	public String toString() {
		return this.x + "," + this.y;
	}

	/**
	 * Binds the names "x" and "y" to the public fields. setValue unboxes the Integer, so passing
	 * null throws.
	 */
	public static final FieldSerializer<Vector2Int> DESCRIPTOR=new FieldSerializer<Vector2Int>(Vector2Int.class){
		@Override
		public void declareFields(PrintList<FieldBinding<Vector2Int>> fields){
			fields.add(new IntField<Vector2Int>("x"){
				@Override public Integer getValue(Vector2Int o){
					return o.x;
				}

				@Override public void setValue(Vector2Int o,Integer v){
					o.x=v;
				}
			});

			fields.add(new IntField<Vector2Int>("y"){
				@Override public Integer getValue(Vector2Int o){
					return o.y;
				}

				@Override public void setValue(Vector2Int o,Integer v){
					o.y=v;
				}
			});
		}
	};

}
