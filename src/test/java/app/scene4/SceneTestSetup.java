/*
 * Brings up libGDX headless the way the game starts it, with mock graphics reporting 720x1280 and
 * a proxy GL that does nothing. It sets matching sizes on GameState and StageManager, resizes a
 * new StageManager, and installs a LoadingRoot as GameState.sceneRoot. start() runs its setup only
 * once because renderer acts as the started flag, and it must run before frame(), which advances
 * the clock and the stage by one tick.
 */
package app.scene4;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import app.asset.StageManager;
import app.core.GameState;
import game.util.GameTime;
import game.util.Vector2;

/**
 * The engine as the game starts it, on a 720x1280 stage with a GL that draws nothing: the stage,
 * the sceneRoot on it, a font and a 64x64 region.
 */
public final class SceneTestSetup {
    public static LoadingRoot renderer;
    public static BitmapFont font;
    public static TextureRegion region;

    public static synchronized void start() {
        if (renderer != null) return;
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // A negative rate keeps the headless loop from rendering, so frames advance only through
        // frame().
        config.updatesPerSecond = -1;
        new HeadlessApplication(new ApplicationAdapter() {}, config);
        Gdx.graphics = new MockGraphics() {
            @Override
            public int getWidth() {
                return 720;
            }

            @Override
            public int getHeight() {
                return 1280;
            }
        };
        // Every GL call returns 1 for int, false for boolean, 0 for float, an empty string for
        // String, and null otherwise. Shader and program status queries also get 1 written into
        // their result buffer, so compile and link checks see success.
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class},
            (proxy, method, args) -> {
                if (method.getName().equals("glGetShaderiv") || method.getName().equals("glGetProgramiv")) {
                    ((IntBuffer) args[2]).put(0, 1);
                }
                Class<?> type = method.getReturnType();
                return type == int.class ? 1 : type == boolean.class ? false : type == float.class ? 0f : type == String.class ? "" : null;
            });
        // These sizes agree with the mock graphics and must be set before the StageManager is
        // built and resized.
        GameState.screenWidth = 720;
        GameState.screenHeight = 1280;
        GameState.screenCenter = new Vector2(360, 640);
        StageManager.viewportWidth = 720;
        StageManager.viewportHeight = 1280;
        new StageManager().resize(720, 1280);
        renderer = GameState.sceneRoot = new LoadingRoot();
        font = new BitmapFont();
        // A 64x64 RGBA pixmap backs the texture, and its GL upload goes to the proxy.
        region = new TextureRegion(new Texture(new Pixmap(64, 64, Pixmap.Format.RGBA8888)));
    }

    /** One frame as MainGame.render runs it: the clock advances, the stage acts and draws. */
    public static void frame(float delta) {
        // The clock advances before act, so anything that reads GameTime during this frame sees
        // the new time.
        GameTime.update(delta);
        GameState.stageManager.stage.act(delta);
        GameState.stageManager.endFrame();
    }
}
