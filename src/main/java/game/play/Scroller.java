/*
 * Turns a horizontal drag on a button node into a position from 0 to 1 and moves the content image
 * to match. setup adds the images and replaces the button's press and release callbacks: press
 * sets scrolling, and each onUpdate while scrolling recomputes the position from the pointer,
 * places the content, and notifies positionListener and onScrollEnd. Release clears scrolling and
 * reports the last position, also to endListener. The static factories wire the volume scrollers
 * to the global volume setters and the settings saver.
 */
package game.play;

import app.components.ComponentHealth;
import app.core.Globals;
import app.ui2.Styleable;
import app.ui3.Component;
import callback.Action1;
import callback.BindingResult;
import game.util.MathUtil;
import graphic.Image;

/**
 Horizontal slider that maps its drag offset to a 0..1 position.
 The optional clip image tracks the position; listeners receive the position while dragging and on release.
 */
public class Scroller<TScroller extends Scroller<TScroller>> extends Component<TScroller>{

	static {
		ComponentHealth.allValid();
	}

	@Override
	public void onUpdate() {
		// Runs every frame while pressed, so onScrollEnd fires on each drag frame as well as on
		// release.
		if (scrolling) {
			clampPosition();
			applyPosition(position);
			if (positionListener!=null) {
				positionListener.accept(position);
			}
			if (onScrollEnd!=null) {
				onScrollEnd.run();
			}
		}
	}

	// maps the drag offset inside the track (minus margins) to 0..1
	public final void clampPosition() {
		// With a 300-wide first image and margin 30 the track runs from -120 to 120, so pointer x
		// 60 gives 0.75.
		position = MathUtil.remap(0, 1, getLocalPointer().x,
			-getFirstImage().getWidgetWidth()/2 + margin , getFirstImage().getWidgetWidth()/2 - margin);
		// The pointer can leave the track, for example x 200 in the same case, so the value is
		// clamped to 0..1.
		if (position>1) position=1;
		if (position<0) position=0;
	}

	/**
	 * stubClip may be null, in which case no overlay is created. Any press or release callback
	 * already on the node's button is replaced.
	 */
	public TScroller setup(String stubImage,String stubClip, Action1<Float> positionListener, Action1<Float> endListener)  {
		this.positionListener = positionListener;
		this.endListener = endListener;
		if (stubClip!=null) {
			overlay = addImage(stubClip);
		}
		content = addImage(stubImage);

		getNode().getButton().onPressCallback = new BindingResult(){
			@Override
			public void run() {
				scrolling = true;
				if (onScrollStart!=null) {
					onScrollStart.run();
				}
			}
		};
		getNode().getButton().onReleaseCallback = new BindingResult(){
			@Override
			public void run() {
				// Reports the position from the last clampPosition or setPosition, since release
				// does not recompute it. Order: positionListener, onScrollEnd, endListener.
				scrolling = false;
				if (positionListener!=null) {
					positionListener.accept(position);
				}
				if (onScrollEnd!=null) {
					onScrollEnd.run();
				}
				if (endListener!=null) {
					endListener.accept(position);
				}
			}
		};
		return (TScroller) this;
	}

	public final void applyPosition(float position){
		// This is the inverse of clampPosition: with a track of -120 to 120, position 0.25 places
		// the content at x -60. The overlay's right clip follows the same 0..1 value.
		content.setX(MathUtil.remap(-getFirstImage().getWidgetWidth()/2 + margin , getFirstImage().getWidgetWidth()/2 - margin,position, 0,1));

		if (overlay!=null) {
			overlay.setClipRight(position);
		}
	}

	public static <TScroller extends Scroller<TScroller>> Scroller<TScroller> createScroller(Styleable node, final String nodeStyle, String stubClip, String stubScroll,final Action1<Float> positionListener, final Action1<Float> endListener, Screen root) {
		// The stubScroll argument becomes the moving content image and stubClip the optional
		// overlay.
		return node.addButton(nodeStyle,null,root).getOrAddComponent(Scroller.class).setup(stubScroll,stubClip,positionListener,endListener);
	}

	public static <TScroller extends Scroller<TScroller>> Scroller<TScroller> createSfxVolumeScroller(Styleable node, final String nodeStyle, String stubClip, String stubScroll,Screen root) {
		// The volume setter runs on every drag frame, and the settings saver runs only on release.
		return createScroller(node,nodeStyle,stubClip,stubScroll, Globals.sfxVolumeSetter, Globals.settingsSaver,root);
	}

	public static <TScroller extends Scroller<TScroller>> Scroller<TScroller> createMusicVolumeScroller(Styleable node, final String nodeStyle, String stubClip, String stubScroll,Screen root) {
		return createScroller(node,nodeStyle,stubClip,stubScroll, Globals.musicVolumeSetter, Globals.settingsSaver,root);
	}

	public TScroller setZoom(float scale) {
		content.setScaleX(scale).setScaleY(scale);
		return (TScroller) this;
	}

	public TScroller setMargin(float margin) {
		this.margin=margin;

		// The content is re-placed because the track bounds depend on the margin.
		applyPosition(position);
		return (TScroller) this;
	}

	/**
	 * Stores the value unclamped and notifies no listeners.
	 */
	public TScroller setPosition(float position) {
		this.position = position;
		applyPosition(position);
		return (TScroller) this;
	}

	public void setToSfxVolume() {
		setPosition(Globals.configTracker.value.sfxVolume);
	}

	public void setToMusicVolume() {
		setPosition(Globals.configTracker.value.musicVolume);
	}

	/**
	 * Inset from each end of the first image's half-width that bounds the track.
	 */
	public float margin=30;
	public boolean scrolling;
	public Action1<Float> positionListener,endListener;
	/**
	 * Within 0..1 after clampPosition, but setPosition stores whatever it is given.
	 */
	public float position;
	public Image overlay,content;

	/**
	 * onScrollStart runs on press.
	 */
	public BindingResult onScrollEnd,onScrollStart;
}
