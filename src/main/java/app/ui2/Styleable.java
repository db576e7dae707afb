/*
 * Declares the node operations that ComponentWrapper implements by forwarding to its ActorBuilder.
 * Globals.playSound uses runAction from it to schedule sounds. TObject is the type that
 * setRelativeY and setPositionTo return, so those calls can be chained.
 */
package app.ui2;

import callback.Action1;
import callback.BindingResult;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import app.motion.Button;
import app.scene4.ActorBuilder;
import app.scene4.GameObject;
import countdown.Countdown;
import game.play.Screen;
import game.util.Vector2;
import graphic.Image;
import graphic.TextLabel;

public interface Styleable<TObject extends Styleable> {
    TextLabel addText(String label, BitmapFont font);
    Vector2 findAction(Styleable target);
    ActorBuilder createChild(String name);
    Countdown animateFloat(Action1<Float> update, float duration);
    GameObject getNode();
    TObject setRelativeY(float fraction);
    /**
     * Returns the Countdown, so callers such as Globals.playSound can keep configuring the
     * scheduled action.
     */
    Countdown runAction(BindingResult handler, float delay);
    Countdown scaleTo(float from, float to, float duration);
    Countdown fadeTo(float from, float to, float duration);
    boolean isActive();
    String getName();
    TextLabel addTextNode(String value, BitmapFont bitmapFont);
    Image addSprite(String region);
    float getLocalScale(float value);
    Button addButton(String region, BindingResult action, Screen screen);
    TObject setPositionTo(Vector2 point);
    TextLabel addTextNodeNamed(String name);
}
