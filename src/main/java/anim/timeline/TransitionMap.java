package anim.timeline;

import app.collections.IterableMap;
import app.components.ComponentHealth;
import scene.Group;

/**
 * Clip graph for AnimationPlayer: each clip maps to the clip that follows it, and state is the
 * entry clip.
 */
public class TransitionMap {
	static {
		ComponentHealth.allValid();
	}

	public IterableMap<Group, Group> transitions;
	public Group state;


	public TransitionMap(Group state) {
		transitions = new IterableMap<>();
		this.state = state;
	}

	/**
	 * AnimationPlayer.advanceClip treats a null target as the end of playback.
	 */
	public Group getTarget(Group from) {
		return transitions.get(from);
	}

	public TransitionMap addTransition(Group from, Group to) {
		transitions.put(from, to);
		return this;
	}
}
