package app.motion;

import app.core.Features;
import app.core.GameState;
import app.core.Globals;
import app.core.TextStyles;
import app.binding.DataBinding;
import callback.Action1;
import callback.BindingResult;
import app.collections.PrintList;
import app.components.ComponentHealth;
import core.Pair;
import graphic.GraphicComponent;
import graphic.Image;
import graphic.TextLabel;
import game.play.Screen;
import app.scene4.ActorBuilder;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import game.util.Vector2;

/**
 * A clickable wrapper around a graphic. It restyles the graphic as it is
 * pressed, released, enabled and disabled, and runs its action on a click.
 */
public class Button extends ActorComponent<Button>
  implements Pair<Button>
{
  // :: ChildList

  public static class ChildList extends PrintList<GraphicComponent>
  {
    static
    {
      ComponentHealth.allValid();
    }

    /**
     * Sets a batch of children to be enabled or disabled
     *
     * @param enabled Whether to enable the children
     */
    public void setChildrenEnabled(boolean enabled)
    {
      // iterate through each child available
      for (int i = 0; i < size(); i++)
      {
        // remove the child if it isn't available
        if (!get(i).isActive())
        {
          // Decrementing i makes the next pass recheck the same index, which now holds the element
          // shifted down; without it that element would be skipped.
          removeAt(i--);
        }
        // disable or enable the child here
        else get(i).setTouchEnabled(enabled);
      }
    }
  }

  /** Marks if the button is pressed or not. */
  public boolean pressed;
  /** Marks the location of where the button was pressed */
  public Vector2 pressPosition;

  // :: Name

  /** The name of the button **/
  public String buttonName;

  // :: Callback

  /** The call to run when clicked, or null */
  public BindingResult action;

  public Screen parent;

  /**
   * A {@link GraphicComponent} that is temporarily associated with the button;
   * the listeners below restyle it.
   */
  public GraphicComponent graphic;

  public String soundName;

  /** Optional additional callbacks from the {@link Button} */
  public BindingResult enableCallback, disableCallback, pressCallback,
  onPressCallback, onReleaseCallback; // may be null

  /**
   * Each listener receives graphic and runs only while graphic is non-null.
   */
  public Action1<GraphicComponent> pressListener, releaseListener,
  /** Changes the visual appearance of target graphic */
  enableListener, disableListener;

  public ChildList children = new ChildList();

  public boolean enabled;

  public static final Color HIGHLIGHT_COLOR;

  public static final Action1<GraphicComponent> GRAY25_TINT;
  public static final Action1<GraphicComponent> GRAY50_TINT;
  public static final Action1<GraphicComponent> GRAY75_TINT;
  public static final Action1<GraphicComponent> DIM_GRAY;
  public static final Action1<GraphicComponent> HIGHLIGHT;
  public static final Action1<GraphicComponent> WHITE_TINT;
  public static final Action1<GraphicComponent> SMALL_ALPHA;
  public static final Action1<GraphicComponent> HALF_ALPHA;
  public static final Action1<GraphicComponent> FULL_ALPHA;
  public static final Action1<GraphicComponent> ZERO_ALPHA;
  public static final Action1<GraphicComponent> FLIP_Y;
  public static final Action1<GraphicComponent> UNFLIP_Y;

  // :: MAIN LISTENER

  public ClickListener touchListener = new ClickListener()
  {
    @Override
    public void enter(InputEvent event, float x, float y, int pointer, Actor actor)
    {
      // press itself ignores every pointer but 0.
      triggerPress(Button.this, pointer, isOver());
    }

    @Override
    public void exit(InputEvent event, float x, float y, int pointer, Actor actor)
    {
      triggerRelease(Button.this);
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
      triggerClick(Button.this);
    }
  };

  // :: PUBLIC INTERFACES

  /**
   * Constructs a Button.
   *
   * @param builder The `positioner` to attach the button to
   * @param graphic The component to set the button to
   * @param action  The call to run when clicked
   * @param name    The name of the button, or null
   */
  public Button(ActorBuilder builder, GraphicComponent graphic, BindingResult action,
                String name)
  {
    // The super call stores builder as target, which click, press and release check for activity.
    super(builder);
    // add this button as a listener of the builder
    builder.registerButton(this);
    // set the callback
    this.action = action;
    // use the button sound
    soundName = "DM-CGS-32";
    // store the name of the button
    if (name != null)
    {
      buttonName = name;
    }
    else
    {
      // With this fallback the name is non-null after construction unless the field is reassigned.
      buttonName = "buttonName null";
    }
    // update the target
    setTarget(graphic);
  }

  /**
   * The node name is "texture_" plus region, e.g. region "play" gives "texture_play"; attachTo
   * must precede applyParent, which reads the stored parent.
   */
  public static Button createTexture(
    ActorBuilder container,
    String region, BindingResult action, Screen parent)
  {
    // add the graphic node to a container
    Image graphic = container.createImage(region);
    return graphic.target
      .createButton(graphic, action,
        "texture_" + region)
      .attachTo(parent).applyParent();
  }

  /**
   * Creates a text button attached to the given screen.
   */
  public static Button createTextButton(ActorBuilder container,
                                        String text, BitmapFont style,
                                        BindingResult action, Screen parent)
  {
    TextLabel label = container.addTextNode(text, style);
    // add the graphic node to a container
    return label.target
      .createButton(label, action,
        "text_" + text)
      .attachTo(parent).applyParent();
  }

  /**
   * Creates a text button bound to the given data and attached to the given screen.
   */
  public static Button createFontButton(ActorBuilder container,
                                        String textString,
                                        DataBinding dataBinding,
                                        BindingResult action, Screen parent)
  {
    TextLabel graphic = container.createBoundText(textString, dataBinding);
    // add the graphic node to a container
    return graphic.target.createButton(graphic, action,
      "text_" + textString)
      .attachTo(parent).applyParent();
  }

  /**
   * Runs the action of this Button if it was pressed close to where it is now.
   */
  public final void click()
  {
    String buttonName = this.buttonName;
    // Nothing runs unless a press was recorded; on a touch device, active motion input also blocks
    // the click. pressed is not cleared here, so release ends the press.
    if (!pressed || (Features.hasBasicUI() && GameState.basicUI.isSelecting)) return;
    // if not enabled or not visible, do nothing
    if (!enabled || !target.isActive() || !target.isVisible() || !target.isFocused())
    {
      return;
    }
    else if (!(getLocalPointer().distanceTo(pressPosition) < 50f))
    {
      // Reached when comparing the current offset with pressPosition does not give a value below
      // 50; the negated form also sends NaN here.
      return;
    }
    // invoke the specified callback
    if (action != null)
    {
      if (buttonName != null) Features.trackButton(buttonName);
      // Tracking and invocation happen only with an action; the sound and pressCallback below
      // still run without one.
      Features.invokeAction(action, this);
    }
    else
    {
      if (ui.Screen.registry.isDebugEnabled())
      {
        Features.logWarning("no func: " + target.getPath());
      }
    }
    if (soundName != null) Globals.playSound(soundName);
    if (pressCallback != null) pressCallback.run();
  }

  /**
   * Ends a press and restyles the target graphic with the release listener.
   */
  public final void release()
  {
    // An inactive target clears pressed but skips the listener and callback.
    if (!pressed) return;
    pressed = false;
    if (!target.isActive()) return;
    if (releaseListener != null && graphic != null)
    {
      releaseListener.accept(graphic);
    }
    // run the callback
    if (onReleaseCallback != null) onReleaseCallback.run();
  }

  /**
   * Starts a press on the first pointer and restyles the target graphic
   * with the press listener.
   *
   * @param pointer The pointer that caused the event
   * @param over    Whether the cursor is over this button
   */
  public final void press(int pointer, boolean over)
  {
    // Only pointer 0 starts a press, and a second press is ignored until release clears the flag.
    if (pointer != 0 || pressed) return;
    if (over && target.isActive())
    {
      pressed = true;
      // Saved for the comparison in click against the offset at click time.
      pressPosition = getLocalPointer();
      if (pressListener != null && graphic != null)
      {
        pressListener.accept(graphic);
      }
      if (onPressCallback != null) onPressCallback.run();
    }
  }

  /**
   * Makes this Button unavailable and
   * applies its disabled appearance.
   */
  @Override
  public Button second()
  {
    // The early return keeps repeated calls free of side effects; listener and callback fire only
    // on a real change.
    if (!enabled) return this;
    enabled = false;
    // Children are touched only while the target is active; inactive ones are pruned from the
    // list.
    if (target.isActive()) children.setChildrenEnabled(false);
    if (disableListener != null && graphic != null)
    {
      disableListener.accept(graphic);
    }
    if (disableCallback != null) disableCallback.run();
    return this;
  }

  /**
   * Makes this Button available and
   * applies its enabled appearance.
   */
  @Override
  public Button first()
  {
    // Same guard as second(): state changes once, and the listener and enableCallback fire once.
    if (enabled) return this;
    enabled = true;
    if (target.isActive()) children.setChildrenEnabled(true);
    if (enableListener != null && graphic != null)
    {
      enableListener.accept(graphic);
    }
    if (enableCallback != null) enableCallback.run();
    return this;
  }

  public final void setTarget(GraphicComponent graphic)
  {
    // add touch listeners
    addTouchListener(graphic);
    // Must be assigned before the disable listener is applied at the end of this method.
    this.graphic = graphic;

    // change the palette of the button
    pressListener = GRAY75_TINT;
    // Release and enable share the white tint, so releasing restores the enabled look.
    releaseListener = enableListener = WHITE_TINT;
    // if the application is playing on a touchscreen device
    boolean touchOnly  = ui.Screen.registry.isTouchOnly();
    disableListener = touchOnly
      ? HIGHLIGHT  // sets a special "disabled" button to a highlighted state
      : WHITE_TINT;
    // The disabled look is applied at once, whatever the enabled flag holds, so a new button
    // starts styled as disabled.
    disableListener.accept(graphic);
  }

  // :: Runners

  public Button hideChildren()
  {
    ((GraphicComponent)children.first()).setOpacity(0);
    graphic = null;
    return this;
  }

  public Button resetButton()
  {
    // Cleared before first() so re-enabling runs enableCallback without restyling any graphic.
    graphic = null;
    // With no sound name, click plays nothing.
    soundName = null;
    first(); // re-enable the button
    return this;
  }

  /**
   * Hands the action of this Button to its parent {@link Screen}.
   */
  public Button commitAction()
  {
    // Requires a prior attachTo with a non-null screen; a null parent throws NullPointerException
    // here.
    Screen parent = this.parent;
    parent.onResume = action;
    // onPause follows the action only when the screen has syncPauseAction set; otherwise it keeps
    // its value.
    if (parent.syncPauseAction) parent.onPause = action;
    return this;
  }

  // :: Parent

  public Button attachTo(Screen parent)
  {
    // Stored even when null, so applyParent then enables the button itself.
    this.parent = parent;
    if (parent == null)
    {
      // do nothing.
      // the Button would not be attached
    }
    else parent.addActor(this);
    return this;
  }

  public Button applyParent()
  {
    Screen parent = this.parent;
    // An enabled parent enables the button and a disabled one leaves its state as is; with no
    // parent no screen ever enables it, so it is enabled here.
    if (parent != null) enableIf(parent.enabled);
    else first();
    return this;
  }

  // :: Style Methods

  public static void applyGray50Tint(GraphicComponent graphic)
  {
    graphic.setBaseTint(TextStyles.gray50);
  }

  public static void flipY(GraphicComponent graphic)
  {
    // flipY and unflipY set the graphic's flipY to true and false.
    graphic.setFlipY(true);
  }

  public static void unflipY(GraphicComponent graphic)
  {
    graphic.setFlipY(false);
  }

  public static void applyGray75Tint(GraphicComponent graphic)
  {
    graphic.setBaseTint(TextStyles.gray75);
  }

  public static void applyDimGray(GraphicComponent graphic)
  {
    graphic.setBaseTint(new Color(0.875f, 0.875f, 0.875f, 1f));
  }

  public static void applyHighlightColor(GraphicComponent graphic)
  {
    graphic.setBaseTint(HIGHLIGHT_COLOR);
  }

  public static void applyWhiteTint(GraphicComponent graphic)
  {
    graphic.setBaseTint(TextStyles.white);
  }

  public static void applyAlphaSmall(GraphicComponent graphic)
  {
    // The alpha family: small 0.35, half 0.5, full 1, zero 0.
    graphic.setAlpha(0.35f);
  }

  public static void applyAlphaHalf(GraphicComponent graphic)
  {
    graphic.setAlpha(0.5f);
  }

  public static void applyAlphaFull(GraphicComponent graphic)
  {
    graphic.setAlpha(1f);
  }

  public static void applyAlphaZero(GraphicComponent graphic)
  {
    graphic.setAlpha(0f);
  }

  public static void runDimGray(GraphicComponent graphic)
  {
    applyDimGray(graphic);
  }

  public static void runZeroAlpha(GraphicComponent graphic)
  {
    applyAlphaZero(graphic);
  }

  public static void runWhiteTint(GraphicComponent graphic)
  {
    applyWhiteTint(graphic);
  }

  public static void runSmallAlpha(GraphicComponent graphic)
  {
    applyAlphaSmall(graphic);
  }

  public static void runHighlightColor(GraphicComponent graphic)
  {
    applyHighlightColor(graphic);
  }

  public static void runFlipY(GraphicComponent graphic)
  {
    flipY(graphic);
  }

  public static void runGray50Tint(GraphicComponent graphic)
  {
    applyGray50Tint(graphic);
  }

  public static void runUnflipY(GraphicComponent graphic)
  {
    unflipY(graphic);
  }

  public static void runGray25Tint(GraphicComponent graphic)
  {
    applyGray25Tint(graphic);
  }

  public static void runGray75Tint(GraphicComponent graphic)
  {
    applyGray75Tint(graphic);
  }

  public static void runFullAlpha(GraphicComponent graphic)
  {
    applyAlphaFull(graphic);
  }

  public static void runHalfAlpha(GraphicComponent graphic)
  {
    applyAlphaHalf(graphic);
  }

  // :: Trigger Methods

  public static void triggerClick(Button button)
  {
    button.click();
  }

  public static void triggerPress(Button button, int pointer, boolean over)
  {
    button.press(pointer, over);
  }

  public static void triggerRelease(Button button)
  {
    button.release();
  }

  public static void applyGray25Tint(GraphicComponent graphic)
  {
    graphic.setBaseTint(TextStyles.gray25);
  }

  // :: Accessors

  public void addTouchListener(GraphicComponent graphic)
  {
    // Stores the GraphicComponent that addEffect returns, so setChildrenEnabled can later enable,
    // disable or prune it.
    children.add(graphic.addEffect(touchListener));
  }

  /**
   * Enables this button when asked to; never disables it.
   *
   * @param enable Whether to enable this button
   * @return This {@link Button}
   */
  public Button enableIf(boolean enable) {
    if (enable) this.first(); // enables the button
    return this;
  }

  /**
   * Whether this Button is enabled.
   */
  public boolean isEnabled()
  {
    return enabled;
  }

  /**
   * Changes the routine of this Button.
   */
  public Button setAction(BindingResult action)
  {
    this.action = action;
    return this;
  }

  /** Names the button's sound. */
  public Button setSoundName(String soundName)
  {
    this.soundName = soundName;
    return this;
  }

  static {
    // Each static final must be assigned exactly once here; the action constants reuse stateless
    // singletons, so all buttons share them.
    ComponentHealth.allValid();
    HIGHLIGHT_COLOR = new Color(1f, 0.5f, 0.5f, 1f);
    GRAY25_TINT = Gray25TintAction.INSTANCE;
    GRAY50_TINT = Gray50TintAction.INSTANCE;
    GRAY75_TINT = Gray75TintAction.INSTANCE;
    DIM_GRAY = DimGrayAction.INSTANCE;
    HIGHLIGHT = HighlightColorAction.INSTANCE;
    WHITE_TINT = WhiteTintAction.INSTANCE;
    SMALL_ALPHA = SmallAlphaAction.INSTANCE;
    HALF_ALPHA = HalfAlphaAction.INSTANCE;
    FULL_ALPHA = FullAlphaAction.INSTANCE;
    ZERO_ALPHA = ZeroAlphaAction.INSTANCE;
    FLIP_Y = FlipYAction.INSTANCE;
    UNFLIP_Y = UnflipYAction.INSTANCE;
  }
}
