/*
 * Maps each clip to the clip that follows it when it ends, and keeps the start state that
 * AnimationPlayer loads in setTransitions and restart.
 */
package anim.timeline;

import app.collections.IterableMap;
import app.components.ComponentHealth;
import scene.AnimationClip;

public class TransitionMap {
	static {
		ComponentHealth.allValid();
	}

	public IterableMap<AnimationClip, AnimationClip> transitions;
	public AnimationClip state;


	public TransitionMap(AnimationClip state) {
		transitions = new IterableMap<>();
		this.state = state;
	}

	public AnimationClip getTarget(AnimationClip from) {
		return transitions.get(from);
	}

	public TransitionMap addTransition(AnimationClip from, AnimationClip to) {
		transitions.put(from, to);
		return this;
	}
}
