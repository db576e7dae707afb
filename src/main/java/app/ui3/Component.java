/*
 * Base for components attached to a target through ComponentWrapper, driven by posted tasks.
 * scheduleStart posts startTask, which sets ready and runs onStart; updateTask and refresh run
 * their hooks only after that. remove releases the component, detaches it from its target and
 * marks it removed.
 */
package app.ui3;

import app.components.ComponentHealth;
import app.core.Features;
import app.ui2.ComponentWrapper;
import callback.BindingResult;
import com.badlogic.gdx.graphics.g2d.Batch;
import game.util.GameLog;

public abstract class Component<TComponent extends Component<TComponent>>
  extends ComponentWrapper<TComponent>
{
  static
  {
    ComponentHealth.allValid();
  }

  public boolean visible;
  public boolean removed;
  public boolean ready = false;

  /**
   * While removed is true, another call only logs a stack trace and returns, so release and
   * detaching run once.
   */
  public final void remove()
  {
    if( this.removed ) {
      Features.log("------------------------ componentRemoved");
      Features.log(GameLog.describeException(new RuntimeException()));
      return;
    }
    // release runs before target is cleared, so it can still reach the target.
    this.release();
    this.target.removeComponent(this);
    this.target = null;
    this.removed = true;
  }

  public final void refresh()
  {
    // Does nothing until startTask has set ready.
    if( this.ready ) {
      this.onRefresh();
    }
  }

  public void onAttach()
  {
  }

  public void onRefresh()
  {
  }

  public void draw(Batch batch, float alpha)
  {
  }

  public final void drawIfVisible(Batch batch, float alpha, boolean expectedVisible)
  {
    // Lets a caller draw visible and hidden components in separate passes by choosing the flag.
    if( this.visible == expectedVisible ) {
      this.draw(batch, alpha);
    }
  }

  public TComponent show()
  {
    this.visible = true;
    // Unchecked cast that holds when TComponent is the concrete subclass itself, as the type bound
    // expects.
    return (TComponent) this;
  }

  public void release()
  {
  }

  public boolean isActive()
  {
    return removed == false;
  }

  public void onStart()
  {
  }

  public void onUpdate()
  {
  }

  public final BindingResult startTask = new BindingResult() {
    @Override
    public void run()
    {
      // ready is set before onStart, so onStart runs at most once. updateTask never clears it.
      if( ready == false ) {
        ready = true;
        onStart();
      }
    }
  };

  public final BindingResult updateTask = new BindingResult() {
    @Override
    public void run()
    {
      if( ready ) {
        onUpdate();
      }
    }
  };

  public final void scheduleStart()
  {
    Features.postCallback(this.startTask, this);
  }

  public final void scheduleUpdate()
  {
    Features.postCallback(this.updateTask, this);
  }
}
