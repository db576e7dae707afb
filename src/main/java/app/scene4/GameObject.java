/*
 * A scene-graph node built on a libGDX Group that keeps its own lists of child builders, timed
 * actions and components beside the Group's actor children. The per-frame style passes (refresh,
 * tick, show, hide, child update, rigid-body update) walk those lists with the same rewind,
 * hasMore, current, advance cursor loop and return early at a node whose active flag is false.
 * Drawing goes from draw, optionally through a scissor clip, to drawComponents, which paints
 * components before and after the Group's own draw, and that draw in turn reaches the overridden
 * drawChildren. Layout helpers turn fractions and edge distances into local positions using the
 * parent's preferred and minimum sizes. The factory methods create children, graphics and
 * Countdown-driven tweens bound to this node's handle.
 */
package app.scene4;

import com.badlogic.gdx.utils.SnapshotArray;

import app.binding.DataBinding;
import app.collections.CursorList;
import app.collections.PrintList;
import app.collections.ZippedPair;
import app.components.ComponentHealth;
import app.core.Features;
import app.core.GameState;
import app.core.Globals;
import app.core.TextStyles;
import app.motion.Button;
import app.motion.DampedMotion;
import app.scene.Tween;
import app.screen3.ScoreBanner;
import app.screen3.ScreenBuilder;
import app.ui2.Styleable;
import app.ui3.Component;
import actions.TimedAction;
import callback.Action1;
import callback.BindingResult;
import countdown.Countdown;
import countdown.SequenceCountdown;
import graphic.GraphicComponent;
import graphic.Image;
import graphic.TextLabel;
import interpolators.Interpolator;
import game.play.Screen;
import game.util.MathUtil;
import game.util.Vector2;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import widgets.Widget;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import tweens.FloatAction;
import tweens.JumpAction;
import tweens.MoveByVectorAction;
import tweens.AlphaAction;
import tweens.MoveVectorAction;
import tweens.ScaleAction;
import tweens.PulseAction;
import arcs.ArcAction;

import java.io.PrintStream;
import java.util.ArrayList;

public class GameObject extends Group{
	/**
	 * Screen size captured once when the class is initialized, so later changes to
	 * GameState.screenWidth or screenHeight are not picked up. It is the fallback preferred size
	 * for this node and for parents that have none.
	 */
	public static final Vector2 DEFAULT_SIZE;
	/**
	 * Used in place of minimumSize when none was set, both by getMinimumSize and by
	 * getParentMinimumSize.
	 */
	public static final Vector2 UNIT_SCALE;
	/**
	 * The builder that wraps this node. Every component, graphic and tween made by the factory
	 * methods gets it as owner, and unlinkDestroyed clears it once the node is removed.
	 */
	public ActorBuilder handle;
	public String name;
	/**
	 * Set only at the end of destroy; unlinkDestroyed uses it to decide which handles to drop.
	 */
	public boolean removed;
	/**
	 * Child builders in insertion order, kept apart from the Group's actor list that drawChildren
	 * iterates. Tree walks, printing and counting use this list.
	 */
	public CursorList<ActorBuilder> children;
	public CursorList<Countdown> actions;
	public CursorList<Component> components;
	public ActorBuilder parent;
	/**
	 * Gate for the per-frame tree passes; setActive keeps it in step with the Group's visibility.
	 */
	public boolean active;
	/**
	 * Null until setPreferredSize is first called; until then getPreferredSize falls back to
	 * DEFAULT_SIZE.
	 */
	public Vector2 preferredSize;
	public Vector2 minimumSize;
	/**
	 * The buttons, texts and images lists stay null until assigned elsewhere. The counting and
	 * describing methods check for null, but getButton, getFirstText and getFirstImage do not.
	 */
	public PrintList<Button> buttons;
	public PrintList<TextLabel> texts;
	public PrintList<Image> images;
	/**
	 * Created lazily by getRigidBody; once non-null it is updated by updateRigidBodyTree.
	 */
	public DampedMotion rigidBody;
	/**
	 * When true, drawComponentsAt passes 1 instead of the incoming parent alpha, so ancestors'
	 * transparency does not fade this subtree; the node's own alpha still applies.
	 */
	public boolean useUnitDelta;
	
	static{
		// Runs once per class load, before the static sizes are assigned.
		ComponentHealth.allValid();
		DEFAULT_SIZE = new Vector2(GameState.screenWidth, GameState.screenHeight);
		UNIT_SCALE = Vector2.ZERO;
	}
	/**
	 * Creates a node with no parent; the caller links it into a tree.
	 */
	public GameObject(String name){
		initialize(name);
	}
	
	/**
	 * Joins the parent's Group actors so scene2d draws it, but adds no builder to the parent's
	 * children list, which happens only through attachChild. parent and parent.node must be
	 * non-null.
	 */
	public GameObject(String name, ActorBuilder parent){
		initialize(name);
		this.parent=parent;
		parent.node.addActor(this);
	}
	
	/**
	 * Final, so the constructors' call cannot reach a subclass override. Calling it again on a
	 * live node replaces its children, actions and components lists with empty ones.
	 */
	public final void initialize(String name){
		this.name=name;
		this.children = new CursorList<>();
		this.actions = new CursorList<>();
		this.components = new CursorList<>();
		this.active=true;
	}

	// Draws the visible children, skipping those outside the culling area when one is set.
	@Override
	public void drawChildren(Batch batch, float parentAlpha){
		// Children receive this node's alpha times the incoming alpha; for example 0.5 times 0.8
		// gives 0.4.
		float alpha = getColor().a * parentAlpha;
		// getChildren is the Group's actor array, not the children builder list. begin() hands
		// back a snapshot so actors added or removed while drawing do not disturb the loop, and
		// the end() call at the bottom must run to release it.
		SnapshotArray actorArray = getChildren();
		Actor[] actors = (Actor[]) actorArray.begin();
		Rectangle cullingArea = getCullingArea();
		int i = 0;
		if(cullingArea != null){
			float cullLeft = cullingArea.x;
			float cullRight = cullingArea.width + cullLeft;
			float cullBottom = cullingArea.y;
			float cullTop = cullingArea.height + cullBottom;
			if(isTransform()){
				int size = actorArray.size;
				for(; i<size; i++){
					Actor actor = actors[i];
					if(actor.isVisible()){
						float actorX = actor.getX();
						float actorY = actor.getY();
						// Overlap test in this group's local coordinates, with touching edges
						// counted: for a culling area from x 0 to 100, a child at x 100 is still
						// drawn.
						if(actorX <= cullRight && actorY <= cullTop && actorX + actor.getWidth() >= cullLeft && actorY + actor.getHeight() >= cullBottom){
							actor.draw(batch, alpha);
						}
					}
				}
			}else{
				// The values read by getX() and getY() are saved and zeroed with setX and setY, each drawn
				// child gets them added to its own values for its draw call only, and everything
				// is put back. Each child must be restored before the next one draws, and this
				// object's values are restored after the loop.
				float offsetX = getX();
				float offsetY = getY();
				setX(0f);
				setY(0f);
				int size = actorArray.size;
				for(; i<size; i++){
					Actor actor = actors[i];
					if(actor.isVisible()){
						float actorX = actor.getX();
						float actorY = actor.getY();
						// The test uses the child's own position, before the offset is added.
						if(actorX <= cullRight && actorY <= cullTop && actorX + actor.getWidth() >= cullLeft && actorY + actor.getHeight() >= cullBottom){
							actor.setX(actorX + offsetX);
							actor.setY(actorY + offsetY);
							actor.draw(batch, alpha);
							actor.setX(actorX);
							actor.setY(actorY);
						}
					}
				}
				setX(offsetX);
				setY(offsetY);
			}
		}else if(isTransform()){
			int size = actorArray.size;
			for(; i<size; i++){
				Actor actor = actors[i];
				if(actor.isVisible()){
					actor.draw(batch, alpha);
				}
			}
		}else{
			// Same offset-and-restore sequence as the culled branch, applied to every visible
			// child.
			float offsetX = getX();
			float offsetY = getY();
			setX(0f);
			setY(0f);
			int size = actorArray.size;
			for(; i<size; i++){
				Actor actor = actors[i];
				if(actor.isVisible()){
					float actorX = actor.getX();
					float actorY = actor.getY();
					actor.setX(actorX + offsetX);
					actor.setY(actorY + offsetY);
					actor.draw(batch, alpha);
					actor.setX(actorX);
					actor.setY(actorY);
				}
			}
			setX(offsetX);
			setY(offsetY);
		}
		actorArray.end();
	}

	/**
	 * The order is children first, then this node's actions are destroyed, then components are
	 * removed, then the node is detached from its parent. removed is set only at the end, and
	 * unlinkDestroyed relies on it.
	 */
	public void destroy(){
		// remove() detaches this actor from its scene2d Group first, so it stops being drawn
		// before the rest of the teardown runs.
		remove();
		destroyChildren();
		destroyActions();
		disposeComponents();
		if(parent!=null){
			// Drops this node's builder from the parent's list; removeChild also clears this
			// node's parent field through handle.node.
			parent.node.removeChild(handle);
		}
		removed=true;
		onRemoved();
	}

	/**
	 * Clears the child's parent link and drops it from the builder list; the Group's actor list is
	 * not touched here.
	 */
	public ActorBuilder removeChild(ActorBuilder child){
		child.node.parent = null;
		children.remove(child);
		return child;
	}

	public final void onRemoved(){

	}
	public void resetState(){
		// Only the scene2d z-index is reset; other state is left as it is.
		setZIndex(0);
	}

	/**
	 * Linear search over the builder list, comparing wrapped nodes by identity. Returns -1 when g
	 * is not a direct child, for example when it is a grandchild.
	 */
	public int indexOfChild(GameObject g){
		for(int i=0; i<getChildCount(); i++){
			ActorBuilder a = getChildAt(i);
			if(a.node == g){
				return i;
			}
		}

		return -1;
	}


	public int getChildCount(){
		return children.items.size();
	}

	/**
	 * -1 for a root node; otherwise the index in the parent's builder list, which is also -1 if
	 * that list does not hold this node.
	 */
	public int getIndexInParent(){
		if(parent == null) return -1;
		return parent.node.indexOfChild(this);
	}

	public ActorBuilder getChildAt(int i){
		return children.items.get(i);
	}

	/**
	 * Both this and getLastChild expect at least one child.
	 */
	public ActorBuilder getFirstChild(){
		return children.items.get(0);
	}

	public ActorBuilder getLastChild(){
		return children.items.get(children.items.size()-1);
	}

	public void unlinkDestroyed(){
		// Only nodes marked removed drop their handle link, but the walk still visits every child.
		if(removed){
			// Breaks the link from the builder back to this node before dropping the builder, so
			// the builder no longer reaches a destroyed node.
			handle.node = null;
			handle = null;
		}
		children.rewind();
		while(children.hasMore()){
			children.current().node.unlinkDestroyed();
			children.advance();
		}
	}

	public ActorBuilder addChild(String name){
		// The new builder gets this node's handle as its parent, then is appended to the builder
		// list.
		ActorBuilder builder = new ActorBuilder(name, handle);
		attachChild(builder);
		return builder;
	}

	public void setClip(float width, float height){
		// Clipping stays on once set, and draw then routes through drawClipped.
		clipEnabled = true;
		clipWidth = width;
		clipHeight = height;
	}

	public void attachChild(ActorBuilder builder){
		children.add(builder);
	}

	public void resetActions(){
		// The node's own actions are dropped from the list without finishNow or destroyNow being
		// called. Children are handled by each builder's clearActions.
		actions.items.clear();
		for(int i=0; i<children.items.size(); i++){
			children.items.get(i).clearActions();
		}
	}

	public void refreshTree(){
		// An inactive node skips its whole subtree, even children that are themselves active.
		if(!active){
			return;
		}
		// The order is own components first, then children depth first.
		components.rewind();
		while(components.hasMore()){
			components.current().refresh();
			components.advance();
		}

		children.rewind();
		while(children.hasMore()){
			children.current().node.refreshTree();
			children.advance();
		}
	}

	/**
	 * Unlike the other passes there is no active check, so actions on inactive nodes are finished
	 * too.
	 */
	public void finishAllActions(){
		actions.rewind();
		while(actions.hasMore()){
			actions.current().finishNow();
			actions.advance();
		}
		children.rewind();
		while(children.hasMore()){
			children.current().node.finishAllActions();
			children.advance();
		}
	}

	/**
	 * Only this node's actions; destroy reaches descendants through destroyChildren.
	 */
	public void destroyActions(){
		actions.rewind();
		while(actions.hasMore()){
			actions.current().destroyNow();
			actions.advance();
		}
	}

	public void destroyChildren(){
		children.rewind();
		while(children.hasMore()){
			children.current().destroy();
			children.advance();
		}
	}

	/**
	 * bindUpdater is called on each action of active nodes, parent before children.
	 */
	public void tickActionsTree(){
		if(!active){
			return;
		}
		actions.rewind();
		while(actions.hasMore()){
			actions.current().bindUpdater();
			actions.advance();
		}
		children.rewind();
		while(children.hasMore()){
			children.current().node.tickActionsTree();
			children.advance();
		}
	}

	/**
	 * Calls scheduleStart on every component in the active part of the subtree.
	 */
	public void scheduleShowTree(){
		if(!active){
			return;
		}
		components.rewind();
		while(components.hasMore()){
			components.current().scheduleStart();
			components.advance();
		}

		children.rewind();
		while(children.hasMore()){
			children.current().node.scheduleShowTree();
			children.advance();
		}
	}

	/**
	 * Visits every active descendant; this class does no per-node work in it.
	 */
	public void updateChildrenTree(){
		if(!active){
			return;
		}
		children.rewind();
		while(children.hasMore()){
			children.current().node.updateChildrenTree();
			children.advance();
		}
	}

	/**
	 * Each component in the active subtree receives scheduleUpdate.
	 */
	public void scheduleHideTree(){
		if(!active){
			return;
		}
		components.rewind();
		while(components.hasMore()){
			components.current().scheduleUpdate();
			components.advance();
		}

		children.rewind();
		while(children.hasMore()){
			children.current().node.scheduleHideTree();
			children.advance();
		}
	}

	/**
	 * A node without a rigid body is passed through, and its children are still updated.
	 */
	public void updateRigidBodyTree(){
		if(!active){
			return;
		}
		if(rigidBody != null){
			rigidBody.update();
		}
		children.rewind();
		while(children.hasMore()){
			children.current().node.updateRigidBodyTree();
			children.advance();
		}
	}

	/**
	 * Prints only children whose actor is visible, with a count of visible descendants;
	 * printTreeAll prints every child with a full count.
	 */
	public void printTree(){
		printVisibleChildren("");
	}
	
	public void printTreeAll(){
		printAllChildren("");
	}

	public final void printVisibleChildren(String indent){
		int count = children.items.size();
		// Green when this node and every ancestor are active, red otherwise.
		System.out.println(
			(isActiveInHierarchy() 
				? TextStyles.ansiGreen
				: TextStyles.ansiRed
			)
				+ buildTreeLabel(countActiveNodes())
				+ TextStyles.ansiReset
		);

		// Filtering first lets the last visible child, rather than the last child overall, get the
		// closing branch glyph.
		PrintList<ActorBuilder> visibleChildren = new PrintList<>();
		for(int i=0; i<count; i++){
			if(children.items.get(i).isTouchable()){
				visibleChildren.add(children.items.get(i));
			}
		}

		for(int i=0; i<visibleChildren.size(); i++){
			visibleChildren.get(i).node.printBranch(indent, i == visibleChildren.size()-1);
		}
	}

	public final void printAllChildren(String indent){
		int count = children.items.size();
		System.out.println(
			(isActiveInHierarchy() 
				? TextStyles.ansiGreen
				: TextStyles.ansiRed
			)
				+ buildTreeLabel(countAllNodes())
				+ TextStyles.ansiReset
		);

		for(int i=0; i<count; i++){
			children.items.get(i).node.printBranchFull(indent, i == count-1);
		}
	}

	/**
	 * A last child adds plain spaces to the indent and others add a bar, so rows below keep the
	 * vertical line for siblings still to come.
	 */
	public final void printBranchFull(String indent, boolean isLast){
		System.out.print(TextStyles.ansiReset + indent);
		if(isLast){
			System.out.print("  └──");
			indent += "     ";
		}else{
			System.out.print("  ├──");
			indent += "  |  ";
		}
		printAllChildren(indent);
	}

	public static PrintStream treePrinter;

	/**
	 * treePrinter is created once and shared by every node; the UTF-8 stream with autoflush
	 * carries the box-drawing branch glyphs.
	 */
	public final void printBranch(String indent, boolean isLast){
		try {
			if (treePrinter == null) {
				treePrinter = new PrintStream(System.out, true, "UTF-8");
			}
		} catch (Exception e) {}

		treePrinter.print(TextStyles.ansiReset + indent);
		if(isLast){
			treePrinter.print("  └──");
			indent += "     ";
		}else{
			treePrinter.print("  ├──");
			indent += "  |  ";
		}
		printVisibleChildren(indent);
	}

	/**
	 * This node plus the recursive counts of children whose builders report visible; a node with
	 * two visible leaf children and one hidden child returns 3.
	 */
	public int countActiveNodes(){
		int count = 1;
		for(int i=0; i<children.items.size(); i++){
			if(children.items.get(i).isVisible()){
				count += children.items.get(i).getNode().countActiveNodes();
			}
		}
		return count;
	}
	
	/**
	 * Counts every node regardless of visibility; a node with two leaf children returns 3.
	 */
	public final int countAllNodes(){
		int count = 1;
		for(int i=0; i<children.items.size(); i++){
			count += children.items.get(i).getNode().countAllNodes();
		}
		return count;
	}

	/**
	 * Visible images of this node plus those of visible children, recursively, so an invisible
	 * child removes its entire subtree from the count.
	 */
	public int countImages(){
		int count = 0;
		if(images != null){
			for(int i=0; i<images.size(); i++){
				if(images.get(i).isVisible()){
					count++;
				}
			}
		}
		for(int i=0; i<children.items.size(); i++){
			if(children.items.get(i).isVisible()){
				count += children.items.get(i).getNode().countImages();
			}
		}
		return count;
	}

	/**
	 * Same walk as countImages, over texts.
	 */
	public int countTexts(){
		int count = 0;
		if(texts != null){
			for(int i=0; i<texts.size(); i++){
				if(texts.get(i).isVisible()){
					count++;
				}
			}
		}
		for(int i=0; i<children.items.size(); i++){
			if(children.items.get(i).isVisible()){
				count += children.items.get(i).getNode().countTexts();
			}
		}
		return count;
	}

	/**
	 * Calls remove on each of this node's components; descendants are not visited.
	 */
	public void disposeComponents(){
		components.rewind();
		while(components.hasMore()){
			components.current().remove();
			components.advance();
		}
	}

	public boolean removeComponent(Component component){
		return components.remove(component);
	}

	/**
	 * The pieces are concatenated in a fixed order: name with count, component class names, button
	 * tag, texts, images, rigid-body tag, extra info, actions. Colors switch inline through the
	 * ANSI codes.
	 */
	public final String buildTreeLabel(int visibleSubCount){
		String extraInfo = getExtraInfo();
		return  getDisplayName(visibleSubCount)
			+ TextStyles.ansiBlue + describeComponents()
			+ TextStyles.ansiYellow +  getButtonLabel()
			+ describeTexts(TextStyles.ansiYellow.toString())
			+ describeImages(TextStyles.ansiYellow.toString())
			+ getRigidBodyInfo()
			+ extraInfo
			+ describeActions(TextStyles.ansiYellow.toString());
	}

	public final String getExtraInfo(){
		return "";
	}

	/**
	 * A count above 1 is shown in brackets before the name; a leaf or a count of 1 shows only the
	 * name.
	 */
	public final String getDisplayName(int visibleSubCount){
		return (
			visibleSubCount > 1 
				? ("[" + Features.padNumber(visibleSubCount, 3) + "] " + name)
				: name
		);
	}

	/**
	 * Null buttons give an empty string, one button gives " [Button]", and three give " [3
	 * Button]".
	 */
	public final String getButtonLabel(){
		return (buttons != null
			?   " ["
				+ (buttons.size() == 1
					?   ""
					:   (buttons.size() + " ")
				)
				+ "Button]"
			: ""
		);
	}

	public final String getRigidBodyInfo(){
		return (
			rigidBody != null
				? (" " + TextStyles.ansiMagenta.decorate("[Rigidbody]"))
				: ""
		);
	}

	/**
	 * Uses simple class names, so two components of the same class show as a single "[2 Name]"
	 * entry.
	 */
	public final String describeComponents(){
		PrintList<String> componentStrings = new PrintList<>();
		for(Component c : components.items){
			componentStrings.add(c.getClass().getSimpleName());
		}
		StringBuilder builder = new StringBuilder();
		for(String c : collapseDuplicates(componentStrings)){
			builder.append(" [" + c + "]");
		}
		return builder.toString();
	}

	/**
	 * Each image is tagged with its index. The index and name are green when the image is visible
	 * and the node is active in the hierarchy, and in the given color otherwise.
	 */
	public final String describeImages(String commentColor){
		String imageDesc = "";
		if(images != null){
			for(int i=0; i<images.size(); i++){
				Image image = images.get(i);
				imageDesc += 
					" ["
					+ "Image "
					+ (image.isVisible() && isActiveInHierarchy()
						? TextStyles.ansiGreen.toString()
						: commentColor
					)
					+ i + ": " + image.getImageName() + commentColor + "]";
			}
		}

		return imageDesc;
	}
	public final String describeActions(String notActiveColor){
		// Both lists are filled in one pass and then collapsed separately, so the same tween class
		// can appear once in each group.
		PrintList<String> activeActions = new PrintList<String>();
		PrintList<String> inactiveActions = new PrintList<String>();
		for(int i=0; i<actions.items.size(); i++){
			PrintList<String> actionList = 
				actions.items.get(i).model != null
					? (
						actions.items.get(i).isRunning()
							&& isActiveInHierarchy()
								? activeActions
								: inactiveActions
					)
					: (
						actions.items.get(i).isRunning()
							&& isActiveInHierarchy()
								?   activeActions
								:   inactiveActions
					);
			// "!" marks destroyOnComplete. The tween's simple class name follows "C" when there
			// is one. Running actions in an active hierarchy are listed in green first, then the
			// rest in the given color.
			actionList.add(
				(actions.items.get(i).destroyOnComplete ? "!" : "")
				+ "C"
				+ (actions.items.get(i).model != null
					? ": " + actions.items.get(i).model.getClass().getSimpleName()
					: ""
				)
			);
		}
		StringBuilder builder = new StringBuilder();

		builder.append(TextStyles.ansiGreen);
		for(String a : collapseDuplicates(activeActions)){
			builder.append(" [" + a + "]");
		}
		builder.append(notActiveColor);
		for(String a : collapseDuplicates(inactiveActions)){
			builder.append(" [" + a + "]");
		}

		return builder.toString();
	}

	/**
	 * Same scheme as describeImages, showing each label's text.
	 */
	public final String describeTexts(String commentColor){
		String textDesc = "";
		if(texts != null){
			for(int i=0; i<texts.size(); i++){
				TextLabel text = texts.get(i);
				textDesc +=
					" ["
					+ "Text "
					+ (text.isVisible() && isActiveInHierarchy()
						? TextStyles.ansiGreen.toString()
						: commentColor
					)
					+ i + ": "
					+ text.getText()
					+ commentColor + "]";
			}
		}
		return textDesc;
	}

	/**
	 * Slash-joined names from the root down, for example "root/menu/play"; a root returns just its
	 * name.
	 */
	public String getPath(){
		return ((parent != null
			? parent.node.getPath() + "/"
			: ""
		) + name);
	}

	/**
	 * Divides by this node's preferred width: 200 against a preferred width of 800 gives 0.25. A
	 * preferred width of 0 gives an infinite or NaN result.
	 */
	public float toWidthFraction(float preferredWidth){
		return preferredWidth/getPreferredSize().x;
	}

	public float toHeightFraction(float preferredHeight){
		return preferredHeight/getPreferredSize().y;
	}

	/**
	 * Same, against the parent's preferred size; parent must be set.
	 */
	public float toParentWidthFraction(float preferredWidth){
		return preferredWidth/getParentPreferredSize().x;
	}

	public float toParentHeightFraction(float preferredHeight){
		return preferredHeight/getParentPreferredSize().y;
	}

	/**
	 * The fraction goes through MathUtil.lerp between -0.5 and 0.5, is scaled by the parent's
	 * preferred width, then shifted by the parent's unscaled minimum size; setXFraction feeds
	 * this.
	 */
	public float toParentLocalX(float tX){
		return getParentPreferredSize().x * MathUtil.lerp(-0.5f, 0.5f, tX) + getParentMinimumSize().x;
	}

	public float toParentLocalY(float tY){
		return getParentPreferredSize().y * MathUtil.lerp(-0.5f, 0.5f, tY) + getParentMinimumSize().y;
	}

	public Vector2 getPositionVector(){
		return new Vector2(getX(), getY());
	}

	public Vector2 getScaleVector(){
		return new Vector2(getScaleX(), getScaleY());
	}

	/**
	 * These setters work on scale, not on actor width and height, because setWidth and setHeight
	 * below call setScaleX and setScaleY.
	 */
	public void setSize(float width, float height){
		setWidth(width);
		setHeight(height);
	}

	public void setUniformScale(float scale){
		setWidth(scale);
		setHeight(scale);
	}

	/**
	 * Resets red, green and blue to 1, so any tint set earlier is lost.
	 */
	public void setAlpha(float alpha){
		setColor(1f, 1f, 1f, alpha);
	}

	public void translate(float deltaX, float deltaY){
		setPosition(getX() + deltaX, getY() + deltaY);
	}

	public void translateX(float deltaX){
		setX(getX() + deltaX);
	}

	public void translateY(float deltaY){
		setY(getY() + deltaY);
	}

	public void translateVector(Vector2 delta){
		setPosition(getX() + delta.x, getY() + delta.y);
	}

	public void setPosition(float newX, float newY){
		super.setPosition(newX, newY);
	}

	public void setY(float y){
		super.setY(y);
	}

	public void setPositionVector(Vector2 position){
		setPosition(position.x, position.y);
	}

	public void setWidth(float width){
		setScaleX(width);
	}

	public void setHeight(float height){
		setScaleY(height);
	}

	public void rotate(float deltaAngle){
		setRotationWrapped(getRotation() + deltaAngle);
	}

	/**
	 * Brings the angle into 0 to 360 by whole turns: 370 becomes 10 and -30 becomes 330, while 360
	 * stays 360 because only values above it are reduced.
	 */
	public void setRotationWrapped(float angle){
		while(angle > 360f){
			angle-=360f;
		}
		while(angle < 0f){
			angle += 360f;
		}
		setRotation(angle);
	}

	// Merges repeated entries into a single "count name" entry.
	public final PrintList<String> collapseDuplicates(PrintList<String> strings){
		// names and counts are parallel lists and first appearance fixes the order, so
		// ["A","B","A"] becomes ["2 A","B"].
		PrintList<String> names = new PrintList<>();
		PrintList<Integer> counts = new PrintList<>();
		for(String name : strings){
			if(names.contains(name)){
				int index = names.indexOf(name);
				counts.setAt(index, counts.get(index)+1);
			}else{
				names.add(name);
				counts.add(1);
			}
		}

		PrintList<String> collapsed = new PrintList<>();
		for(ZippedPair<String, Integer> pair : names.zip(counts)){
			collapsed.add((pair.second == 1 ? "" : (pair.second + " ")) + pair.first);
		}
		return collapsed;
	}

    /**
     * The flag drives the tree passes, and setTouchable hides or shows the Group actor, so
     * drawChildren's visibility check also skips inactive nodes.
     */
    public void setActive(boolean active) {
        this.active=active;
		setTouchable(active);
    }

	/**
	 * Only scene2d visibility changes; isTouchable reads the same flag.
	 */
	public void setTouchable(boolean touchable){
		super.setVisible(touchable);
	}

    public boolean isActive(){
    	return active;
    }

	/**
	 * False as soon as this node or any ancestor is inactive.
	 */
	public boolean isActiveInHierarchy(){
		if(!active){
			return false;
		}
		
		return parent == null || parent.node.isActiveInHierarchy();
	}

	public boolean clipEnabled;
	public float clipWidth;
	public float clipHeight;

	public float getClipWidth(){
		return clipWidth;
	}


	public float getClipHeight(){
		return clipHeight;
	}

	public final void drawComponentsAt(Batch batch, float alpha){
		if(useUnitDelta){
			drawComponents(batch, 1);
		}else{
			drawComponents(batch, alpha);
		}
	}

	/**
	 * Components are drawn once before the Group's own draw (flag false) and once after (flag
	 * true), so their output can sit under or over the children. Each receives this node's alpha
	 * times the incoming alpha.
	 */
	public final void drawComponents(Batch batch, float alpha){
		for(int i=0; i<components.items.size(); i++){
			components.items.get(i).drawIfVisible(batch, getAlpha() * alpha, false);
		}

		super.draw(batch, alpha);

		for(int i=0; i<components.items.size(); i++){
			components.items.get(i).drawIfVisible(batch, getAlpha() * alpha, true);
		}
		
	}

	public final void drawContents(Batch batch, float alpha){
		drawComponentsAt(batch, alpha);
	}

	// Draws the contents clipped to a box of the clip size centered on this object.
	public final void drawClipped(Batch batch, float alpha){
		// A clip smaller than 1 in either direction draws nothing at all, neither components nor
		// children.
		if(!(clipWidth >= 1 && clipHeight >= 1)){
			return;
		}

		// Flushes the sprites queued so far so they are drawn without the scissor.
		batch.end();
		batch.begin();

		// The clip box is centered on the position. For example, a 100x50 clip at (300, 200)
		// starts at (250, 175). The closing batch sequence runs only when clipBegin(...) returned true.
		boolean needEnded = clipBegin(
			-clipWidth/2 + getX(),
			-clipHeight/2 + getY(),
			clipWidth,
			clipHeight
		);
		drawContents(batch, alpha);

		if(needEnded){
			// The batch is flushed before clipEnd so the clipped sprites reach the screen while
			// the scissor is still active.
			batch.end();
			clipEnd();
			batch.begin();
		}
	}

	@Override
	public void draw(Batch batch, float alpha) {
		if(clipEnabled){
			drawClipped(batch, alpha);
		}else{
			drawContents(batch, alpha);
		}
	}

	/**
	 * Prefers the first image; with no images it falls back to the first text, so texts must then
	 * be set.
	 */
	public GraphicComponent getDisplay(){
		return (
			images != null && images.size() > 0
				? getFirstImage()
				: getFirstText()
		);
	}

	/**
	 * Requires buttons to be set; more than one button throws.
	 */
	public Button getButton(){
		if(buttons.size() > 1){
			throw new RuntimeException("size > 1 call first button instead");
		}else{
			return buttons.first();
		}
	}

	public TextLabel getFirstText(){
		return texts.first();
	}

	public Image getFirstImage(){
		return images.first();
	}

	/**
	 * Converts the screen size from the scene root's coordinate space into this node's.
	 */
	public Vector2 getViewportSize(){
		return GameState.sceneRoot.getNode().toCoordinatesOf(Features.getScreenSize(), this);
	}

	/**
	 * A copy of size is converted, so the caller's vector is left alone; localToActorCoordinates
	 * writes into the vector it receives.
	 */
	public Vector2 toCoordinatesOf(Vector2 size, GameObject relativeTo){
		return (
			(Vector2)localToActorCoordinates(
				relativeTo,
				new Vector2(size)
			)
		);
	}

	public Vector2 toCoordinatesOf(Vector2 size, Styleable relativeTo){
		return toCoordinatesOf(size, relativeTo.getNode());
	}

	/**
	 * The position is expressed in the parent's space, so the conversion starts from the parent
	 * node; parent must be non-null.
	 */
	public Vector2 positionIn(GameObject relativeTo){
		return parent.getNode().toCoordinatesOf(getPositionVector(), relativeTo);
	}

	public Vector2 positionIn(Styleable relativeTo){
		return positionIn(relativeTo.getNode());
	}

	public float getAlpha(){
		return getColor().a;
	}

	public void setXFraction(float x){
		setX(toParentLocalX(x));
	}

	public void setYFraction(float y){
		setY(toParentLocalY(y));
	}

	/**
	 * With a parent preferred width of 800, a distance of 200 from the left becomes the fraction
	 * 0.25 before setXFraction places it.
	 */
	public void setXFromLeft(float toParentWidth){
		setXFraction(toParentWidthFraction(toParentWidth));
	}

	public void setYFromBottom(float toParentHeight){
		setYFraction(toParentHeightFraction(toParentHeight));
	}

	/**
	 * The distance is measured down from the parent's top: with a parent height of 600, a value of
	 * 150 gives (600 - 150) / 600 = 0.75.
	 */
	public void setYFromTop(float remainingHeight){
		setYFraction(remainingParentHeightRatio(remainingHeight));
	}

	public void setXFromRight(float remainingWidth){
		setXFraction(remainingParentWidthRatio(remainingWidth));
	}

	public void setPositionFromRightTop(float width, float height){
		setXFromRight(width);
		setYFromTop(height);
	}

	public void setPositionFromLeftTop(float width, float height){
		setXFromLeft(width);
		setYFromTop(height);
	}

	/**
	 * Returns the stored vector itself, or the shared DEFAULT_SIZE, not a copy.
	 */
	public Vector2 getPreferredSize(){
		return (
			preferredSize != null
				? preferredSize
				: DEFAULT_SIZE
		);
	}

	/**
	 * An existing vector is updated in place, so references obtained earlier from getPreferredSize
	 * see the new values.
	 */
	public void setPreferredSize(float width, float height){
		if(preferredSize == null){
			preferredSize = new Vector2(width, height);
		}else{
			preferredSize.x=width;
			preferredSize.y=height;
		}
	}

	/**
	 * The stored minimum, or UNIT_SCALE, multiplied per component by the current scale;
	 * getParentMinimumSize uses the raw value instead.
	 */
	public Vector2 getMinimumSize(){
		return (
			minimumSize != null
				? minimumSize.multiplyComponents(getScaleVector())
				: UNIT_SCALE.multiplyComponents(getScaleVector())
		);
	}

	public void setMinimumSize(float width, float height){
		if(minimumSize == null){
			// While unset, a zero width or height leaves it unset, so the UNIT_SCALE fallback
			// stays; once it is set, zeros are stored.
			if(!(width == 0 || height == 0)){
				minimumSize = new Vector2(width, height);
			}
		}else{
			minimumSize.x=width;
			minimumSize.y=height;
		}
	}

	/**
	 * Turns a distance from the right edge into a fraction: a preferred width of 800 and a
	 * distance of 200 give 0.75.
	 */
	public float remainingWidthRatio(float remainingWidthToParent){
		return (getPreferredSize().x - remainingWidthToParent)/getPreferredSize().x;
	}

	public float remainingHeightRatio(float remainingHeightToParent){
		return (getPreferredSize().y - remainingHeightToParent)/getPreferredSize().y;
	}

	public float toLocalX(float tX){
		return getPreferredSize().x * MathUtil.lerp(-0.5f, 0.5f, tX) + getMinimumSize().x;
	}

	public float toLocalY(float tY){
		return getPreferredSize().y * MathUtil.lerp(-0.5f, 0.5f, tY) + getMinimumSize().y;
	}

	public float toLocalYFromTop(float tY){
		return toLocalY(remainingHeightRatio(tY));
	}

	public float remainingParentWidthRatio(float remainingWidthToParent){
		return (getParentPreferredSize().x - remainingWidthToParent)/getParentPreferredSize().x;
	}

	public float remainingParentHeightRatio(float remainingHeightToParent){
		return (getParentPreferredSize().y - remainingHeightToParent)/getParentPreferredSize().y;
	}

	/**
	 * Unlike getMinimumSize, this value is not scaled; parent must be non-null.
	 */
	public final Vector2 getParentMinimumSize(){
		return (
			parent.getNode().minimumSize != null
				? parent.getNode().minimumSize
				: UNIT_SCALE
		);
	}

	public final Vector2 getParentPreferredSize(){
		return (
			parent.getNode().preferredSize == null
				? DEFAULT_SIZE
				: parent.getNode().preferredSize
		);
	}

	/**
	 * Reads scene2d visibility, which setTouchable and setActive write; it is separate from the
	 * visible field below.
	 */
	public boolean isTouchable(){
		return super.isVisible();
	}
 
	public boolean isShown(){
		return visible;
	}

	public void setShown(boolean visible){
		this.visible=visible;
	}

	/**
	 * Independent of scene2d visibility; only isShown, setShown and isVisibleInHierarchy use it.
	 */
	public boolean visible = true;

	public boolean isVisibleInHierarchy(){
		if(!visible){
			return false;
		}else{
			return parent == null || parent.node.isVisibleInHierarchy();
		}
	}

	/**
	 * Applies the ScoreBanner modifier to this node's builder, then binds the ScreenBuilder
	 * component found on the resulting node.
	 */
	public ScreenBuilder getChildEffect(String text, BindingResult listener, Screen screen){
		return handle.applyModifier(ScoreBanner.INSTANCE)
			.node
			.getComponent(ScreenBuilder.class)
			.bind(
				text,
				listener,
				screen
			);
	}

	public TextLabel addChildBoundText(String name, String text, DataBinding screen){
		return addChild(name).node.createTextFromObject(text, screen);
	}

	public Button addChildImageButton(String name, String text, BindingResult listener, Screen screen){
		return addChild(name).createImageButton(text, listener, screen);
	}

	/**
	 * Loops the animation on this node itself; the child variant below does not call setLoop.
	 */
	public TimedAction addTimedAction(String animation){
		return addComponent(TimedAction.class)
			.setAnimation(animation)
			.setLoop()
			.begin();
	}

	/**
	 * The new child is named after the animation.
	 */
	public TimedAction addChildTimedAction(String animation){
		return addChild(animation).node
			.addComponent(TimedAction.class)
			.setAnimation(animation)
			.begin();
	}

	public Image addChildEmptyImage(String name){
		// Builds an image button that uses the name as its text, with no listener or screen, and
		// returns only its graphic as an Image.
		return (Image) addChildImageButton(name, name, null, null).graphic;
	}

	public TextLabel addChildTextLabel(String name, String text, BitmapFont font){
		return addChild(name).node.createText(text, font);
	}

	public Button addChildTextButton(String name, String text, BitmapFont font, BindingResult listener, Screen screen){
		return Button.createTextButton(addChild(name), text, font, listener, screen);
	}

	public Button addChildBoundTextButton(String name, String text, DataBinding reg, BindingResult listener, Screen screen){
		return Button.createFontButton(addChild(name), text, reg, listener, screen);
	}

	public DampedMotion getRigidBody(){
		// Created on first request, bound to handle, and reused after that. Its presence makes
		// updateRigidBodyTree update it and adds [Rigidbody] to the tree label.
		if(rigidBody != null){
			return rigidBody;
		}else{
			return rigidBody = new DampedMotion(handle);
		}
	}

	public TextLabel createText(String text, BitmapFont font){
		return new TextLabel(handle, text, font);
	}

	public TextLabel createTextFromObject(Object value, DataBinding binding){
		return new TextLabel(handle, value.toString(), binding);
	}

	public Button createButton(GraphicComponent gr, BindingResult listener, String text){
		return new Button(handle, gr, listener, text);
	}

	public Image createImage(TextureRegion image){
		return new Image(handle, image);
	}

	public Image createImageFromName(String name){
		return new Image(handle, name);
	}

	public void addGraphic(Widget graphic){
		addActor((Actor) graphic);
	}

	public Drawable toDrawable(){
		return new TextureRegionDrawable(getFirstImage().region);
	}

	public Button createImageButton(String text, BindingResult listener, Screen screen){
		return Button.createTexture(handle, text, listener, screen);
	}

	/**
	 * Appends to this node's actions list, which the tree passes and describeActions walk; none of
	 * the create methods in this class call it.
	 */
	public void addAction(Countdown action){
		actions.add(action);
	}
	public <TComponent extends Component> TComponent addNamedChildWithComponent(String name, Class<TComponent> componentClass){
		return addChild(name).node.addComponent(componentClass);
	}

	public Image addChildImage(String name, TextureRegion image){
		return addChild(name).node.createImage(image);
	}

	public Image createChildImage(FileHandle asset){
		// The child is named after the file name without its extension.
		return addChildImage(asset.nameWithoutExtension(), Globals.loadRegion(asset));
	}

	public Image addChildImageFromName(String name, String imageName){
		return addChild(name).node.createImageFromName(imageName);
	}

	public <TComponent extends Component> TComponent addChildWithComponent(Class<TComponent> componentClass){
		// The child is named with the class's fully qualified name.
		return addChild(componentClass.getName()).node.addComponent(componentClass);
	}
	@SuppressWarnings("unchecked")
	public <TComponent extends Component> TComponent getComponent(Class<TComponent> componentClass){
		// Returns the first component that is an instance of the class, subclasses included, or
		// null when none matches.
		for(int i=0; i<components.items.size(); i++){
			Component component = components.items.get(i);
			if(componentClass.isInstance(component)){
				return (TComponent) component;
			}
		}
		return null;
	}

	public <TComponent extends Component> TComponent addComponent(Class<TComponent> componentClass){
		TComponent ret = (TComponent)Features.newInstance(componentClass);
		components.add(ret);
		// target is set before onAttach, so onAttach can already use the owning builder.
		ret.target = handle;
		ret.onAttach();
		return ret;
	}

	public boolean removeAction(Countdown countdown){
		return actions.remove(countdown);
	}

	public Countdown createWaitAction(float durationSeconds){
		// No tween is given, so the countdown only runs for the duration.
		return new Countdown<>().start(handle, null, durationSeconds, false);
	}

	public Countdown createFloatAction(Action1<Float> callback, float duration){
		// The float and alpha factories set linear interpolation; the other factories leave the
		// Countdown's default.
		return new Countdown<>().start(handle, new FloatAction().create(handle, callback), duration, false).setInterpolation(Interpolator.LINEAR);
	}

	public Countdown createAlphaAction(float from, float to, float duration){
		return new Countdown<>().start(handle, new AlphaAction().create(handle, from, to), duration, false).setInterpolation(Interpolator.LINEAR);
	}

	public Countdown createMoveToVector(Vector2 target, float duration){
		// The start is the position at the time of this call, not when the action begins.
		return createMoveVector(getPositionVector(), target, duration);
	}

	public Countdown createAlphaToAction(float to, float duration){
		return createAlphaAction(getAlpha(), to, duration);
	}

	public Countdown createMoveVector(Vector2 from, Vector2 to, float duration){
		return new Countdown<>().start(handle, new MoveVectorAction().create(handle, from, to), duration, false);
	}

	public Countdown createMoveUpAction(float up, float duration){
		return createMoveByVector(new Vector2(0f, up), duration);
	}

	public Countdown createMoveByVector(Vector2 vectorDelta, float duration){
		return new Countdown<>().start(handle, new MoveByVectorAction().create(handle, vectorDelta), duration, false);
	}

	public Countdown createScaleAction(float from, float to, float duration){
		return new Countdown<>().start(handle, new ScaleAction().create(handle, from, to), duration, false);
	}

	public SequenceCountdown createScaleSequence(float... scales){
		// Each step scales from one value to the next, and the last returns to the first: (1, 1.2,
		// 0.9) gives 1 to 1.2, 1.2 to 0.9 and 0.9 to 1. A single value makes one step from it to
		// itself.
		ArrayList<Tween> tweens = new ArrayList<>();
		for(int i=0; i<scales.length; i++){
			tweens.add(
				new ScaleAction().create(
					handle,
					scales[i],
					i == scales.length-1
						? scales[0]
						: scales[i+1]
				)
			);
		}
		SequenceCountdown sequence = new SequenceCountdown();
		sequence.start(handle, tweens, 0.5f);
		return sequence;
	}

	public Countdown createArcAction(Vector2 center, Vector2 dir, float radius, float startAngle, float arcAngle, float duration){
		return new Countdown<>().start(handle, new ArcAction().create(handle, center, dir, radius, startAngle, arcAngle), duration, false);
	}

	public Countdown createPulseAction(float speed, float halfDistance, float duration){
		return new Countdown<>().start(handle, new PulseAction().create(handle, speed, halfDistance), duration, false);
	}

	public Countdown createJumpAction(float minimumHeight, float maximumHeight, float duration){
		return new Countdown<>().start(handle, new JumpAction().create(handle, minimumHeight, maximumHeight), duration, false);
	}

	public Countdown createSemicircleAction(Vector2 center, Vector2 dir, float radius, float duration){
		// A half circle: start angle 0 and an arc of 180.
		return createArcAction(center, dir, radius, 0f, 180f, duration);
	}


	public Countdown createActionOf(BindingResult callback, float duration){
		// A countdown with no tween and the callback set as its finish listener.
		return new Countdown<>().start(handle, null, duration, false).setFinishListener(callback);
	}

}
