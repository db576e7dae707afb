/*
 * Moves and spins the target actor on each update. Velocity is decayed by damping, a downward
 * spring pull is added to it, and the target is translated. Spin speed decays by friction and the
 * target is rotated. Every step scales by the delta time for timeScaleMode, which
 * useOverrideTimeScale switches. Setters return this for chaining.
 */
package app.motion;

import app.components.ComponentHealth;
import app.core.Features;
import app.scene4.ActorBuilder;
import game.util.GameTime;
import game.util.Vector2;

// A motion that damps over time
public class DampedMotion extends ActorComponent<DampedMotion> {

	static { ComponentHealth.allValid(); }

	public float spinSpeed;
	/**
	 * Static, so this translation multiplier is shared by every instance.
	 */
	public static float maxSpeed = 100f;

	public float springStrength;
	public Vector2 velocity;
	public float damping = 1f;
	public boolean enabled = true;
	public float friction;
	public float scale2 = 1f;

	public GameTime.TimeOverride timeScaleMode;
	
	public DampedMotion(ActorBuilder builder) {
		super(builder);
		velocity = new Vector2();
	}

	public void applySpin() {
		if (spinSpeed == 0)
			return;
		
		// Spin speed decays by friction each frame, never below zero
		float decay = 1f - friction * Features.deltaTime(timeScaleMode);
		// Clamped so a long frame cannot reverse the spin speed's sign: friction 4 with deltaTime 0.5
		// gives 1 - 2 = -1, which becomes 0 and stops the motion.
		if (decay < 0)
			decay = 0;

		spinSpeed *= decay;

		target.rotateBy(spinSpeed * Features.deltaTime(timeScaleMode));
	}

	public void update() {
		if (!enabled)
			return;
		// Velocity is handled before spin. A disabled motion skips both.
		updateVelocity();
		applySpin();
	}

	public void updateVelocity() {
		// With zero velocity the method returns early, so the spring pull is not added to a body
		// at rest.
		if (velocity.x == 0 && velocity.y == 0)
			return;

		// Clamped in the same way as the spin decay. With damping 1 and delta time 0.25, drag is
		// 0.75.
		float drag = 1f - damping * Features.deltaTime(timeScaleMode);

		if (drag < 0f)
			drag = 0;

		velocity = Vector2.multiply(velocity, drag);

		if (springStrength > 0) {
			Vector2 spring = Vector2.down(springStrength);
			spring = Vector2.multiply(spring, Features.deltaTime(timeScaleMode));

			velocity = velocity.plus(spring);
		}

		// With velocity (1,0), delta time 0.02 and maxSpeed 100, the target moves 2 units along x.
		target.translate(Vector2.multiply(velocity, Features.deltaTime(timeScaleMode) * maxSpeed));
	}

	public DampedMotion useOverrideTimeScale() {
		timeScaleMode = GameTime.TimeOverride.overrideTimeScale;
		return this;
	}

	public DampedMotion setSpinSpeed(float spinSpeed) {
		this.spinSpeed = spinSpeed;
		return this;
	}

	public DampedMotion setDamping(float value) {
		damping = value;
		return this;
	}

	public DampedMotion setVelocity(Vector2 velocity) {
		this.velocity = velocity;
		return this;
	}
}
